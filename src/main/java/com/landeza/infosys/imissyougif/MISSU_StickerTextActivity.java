/*
 * Lets the user lay picture stickers and text stickers over a background picture chosen by the
 * launching Intent, then renders the result to a PNG file and opens the share screen with that
 * file's path. onCreate binds the views, wires the click handlers, sets up the sticker view and
 * fills the font list, in that order. The fields text, customColor and customTypeface hold the
 * style of the text sticker being edited. They are set when text is added, when a text sticker is
 * touched, or when a color or font is picked. Each restyle (color, font or new text) builds a
 * fresh TextSticker from those fields and hands it to the sticker view's replace call. A bottom
 * banner is loaded only if a network connection exists when the screen is created.
 */
package com.landeza.infosys.imissyougif;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.landeza.infosys.imissyougif.MISSU_sticker.MISSU_StickerView;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import unnamed.AppConstants;
import unnamed.ColorDialog;
import unnamed.ColorDialogListener;
import unnamed.DeleteIconEvent;
import unnamed.EmojiAdapter;
import unnamed.FlipIconEvent;
import unnamed.FontPickerAdapter;
import unnamed.MaterialDialog;
import unnamed.ScaleIconEvent;
import unnamed.Sticker;
import unnamed.StickerIcon;
import unnamed.StickerImage;
import unnamed.TextSticker;

/**
 * Serves as the listener for both the color dialog and the font picker adapter, so their picks
 * come back through onColorSelected and onFontSelected.
 */
public class MISSU_StickerTextActivity extends Activity implements ColorDialogListener, FontPickerAdapter.FontPickerListener {
    public MISSU_StickerView stickerView;
    public ImageView image, stickerButton, textButton, saveButton, colorButton, fontButton, addTextButton, updateFontButton, doneButton, backButton;
    /**
     * Assigned only by the add-text dialog; restyles build new stickers and leave this field
     * pointing at the sticker first added.
     */
    public TextSticker currentTextSticker;
    public LinearLayout textLayout, menuLayout;
    public RecyclerView fontRecyclerView;
    /**
     * File names found in the MISSU_font asset folder; a font picker position indexes straight
     * into this list.
     */
    public List<String> fontNames;

    public FontPickerAdapter fontAdapter;
    /**
     * Text of the text sticker being edited, reused whenever that sticker is rebuilt with a new
     * color or font.
     */
    public String text;
    /**
     * Resource id of the background picture, read from the "Drawable" Intent extra.
     */
    public int drawable;
    public LinearLayout adContainer;
    //ADstart
    public BannerView bannerView;
    /**
     * Layout that receives the banner view created in loadBanner.
     */
    public LinearLayout bottomBanner;


    @Override
    public void onColorSelected(int position, int color) {
        // Only a selected text sticker takes the color; with a picture sticker or nothing selected,
        // a color pick does nothing.
        if (stickerView.getCurrentSticker() instanceof TextSticker) {
            // The color is stored first so that later font or text updates rebuild the sticker
            // with it.
            customColor = color;
            // The sticker is rebuilt from the stored text and typeface rather than edited in
            // place.
            TextSticker sticker = new TextSticker(MISSU_StickerTextActivity.this);
            sticker.setText(text)
                    .setTypeface(customTypeface)
                    .setTextColor(customColor);
            // Called after all three setters so that it works from the final text and typeface.
            sticker.resizeText();
            stickerView.replace(sticker);

        }
    }


    @Override
    public void onFontSelected(int position) {
        if (stickerView.getCurrentSticker() instanceof TextSticker) {
            // Because the adapter was built from fontNames, position 2 in the picker loads
            // "MISSU_font/" plus the third listed file name.
            Typeface typeface = Typeface.createFromAsset(getAssets(), "MISSU_font/" + fontNames.get(position));
            customTypeface = typeface;
            TextSticker sticker = new TextSticker(MISSU_StickerTextActivity.this);
            sticker.setText(text)
                    .setTypeface(typeface)
                    .setTextColor(customColor);
            sticker.resizeText();
            stickerView.replace(sticker);

        } else {
            // Unlike a color pick, a font pick with no text sticker selected is refused with a
            // message.
            Toast.makeText(getApplicationContext(), "Please add text first", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onDialogDismissed(int dialogId) {

    }

    @Override
    public void onBackPressed() {
        // While text editing is open, back returns to the main menu and hides the font strip
        // instead of closing the screen, as the done button does.
        if (textLayout.getVisibility() == View.VISIBLE) {
            textLayout.setVisibility(View.GONE);
            menuLayout.setVisibility(View.VISIBLE);
            fontRecyclerView.setVisibility(View.INVISIBLE);

        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.missu_activity_sticker_text);
        // Must follow setContentView, since bindViews looks up views in that layout.
        initViews();
        adContainer=findViewById(R.id.baannnerbottom);
        // Connectivity is checked once here; a connection that appears later does not bring the
        // banner in.
        if (isNetworkAvailable())
        {
            loadBanner();
            adContainer.setVisibility(View.VISIBLE);
        }
        else
        {
            adContainer.setVisibility(View.GONE);

        }


    }

    /**
     * bindViews has to run first because the other three steps use the views it looks up.
     */
    public final void initViews() {
        bindViews();
        setClickListeners();
        setupStickerView();
        setupFontList();
    }

    public final void setClickListeners() {

        //Opening Sticker Dialog //Imageview
        stickerButton.setOnClickListener(v -> showStickerDialog());

        //Opening add Text Dialog
        textButton.setOnClickListener(v -> {

            // Text mode swaps the main menu for the text tools; the done button and back restore
            // the menu.
            menuLayout.setVisibility(View.GONE);
            textLayout.setVisibility(View.VISIBLE);
            showAddTextDialog();
        });

        //Save Button
        saveButton.setOnClickListener(v -> saveAndShareImage());

        // Only reveals the font strip; done and back hide it with INVISIBLE, which keeps its space
        // in the layout.
        fontButton.setOnClickListener(v -> {
            fontRecyclerView.setVisibility(View.VISIBLE);
        });

        addTextButton.setOnClickListener(v -> showAddTextDialog());

        // Edits the selected text sticker; the input dialog opens prefilled with the stored text.
        updateFontButton.setOnClickListener(v -> {
            if (stickerView.getCurrentSticker() instanceof TextSticker) {
                new MaterialDialog.Builder(MISSU_StickerTextActivity.this)
                        .inputType(InputType.TYPE_CLASS_TEXT)
                        .input("", text, new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                // Empty input closes the dialog and leaves the sticker unchanged.
                                if (input.length() != 0) {
                                    TextSticker sticker = new TextSticker(MISSU_StickerTextActivity.this);
                                    if (!input.equals("")) {
                                        text = String.valueOf(input);
                                    }
                                    // The stored color and typeface are reapplied, so only the
                                    // wording changes.
                                    sticker.setText(text);
                                    sticker.setTextColor(customColor);
                                    sticker.setTypeface(customTypeface);
                                    sticker.resizeText();
                                    stickerView.replace(sticker);
                                }
                            }
                        })
                        .show();
            } else {
                Toast.makeText(getApplicationContext(), "Please add text first", Toast.LENGTH_LONG).show();

            }
        });

        // The picker opens preset to black, not the sticker's current color; with the activity as
        // ColorDialogListener the pick arrives in onColorSelected.
        colorButton.setOnClickListener(view -> {
            ColorDialog.Builder builder = ColorDialog.newBuilder();
            builder.setDialogType(0);
            builder.setAllowPresets(false);
            builder.setDialogId(0);
            builder.setColor(Color.BLACK);
            builder.setShowAlphaSlider(true);
            builder.show(MISSU_StickerTextActivity.this);
        });

        doneButton.setOnClickListener(view -> {
            textLayout.setVisibility(View.GONE);
            menuLayout.setVisibility(View.VISIBLE);
            fontRecyclerView.setVisibility(View.INVISIBLE);
        });

        // Unlike the system back key, this icon closes the screen even while text mode is open.
        backButton.setOnClickListener(view -> finish());


    }


    public final void setupFontList() {
        fontNames=new ArrayList<>();
        // Starts as an empty array so that a failed listing leaves the font picker empty instead
        // of looping over null.
        String[] listFile = new String[0];
        AssetManager mgr = getApplicationContext().getAssets();
        try {
            listFile = mgr.list("MISSU_font");
        } catch (IOException e) {
            e.printStackTrace();
        }

        for (String f : listFile) {
            fontNames.add(f);
        }

        // Fonts are shown as a horizontal strip.
        fontRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        fontAdapter = new FontPickerAdapter(MISSU_StickerTextActivity.this, fontNames);
        fontAdapter.setListener(this);
        fontRecyclerView.setAdapter(fontAdapter);
        fontAdapter.notifyDataSetChanged();
    }

    public final void setupStickerView() {


        Intent bgintent = getIntent();
        // Falls back to missu_gif8 when the launcher supplies no "Drawable" extra.
        drawable = bgintent.getIntExtra("Drawable", R.drawable.missu_gif8);
        // Loading with the application context ties the Glide request to the application's
        // lifecycle, not this activity's.
        Glide.with(this.getApplicationContext())
                .load(drawable)
                .into(image);

        // Each handle pairs a drawable with an int and an event object that runs when the handle
        // is tapped.
        StickerIcon closeIcon = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.missu_sticker_ic_close_white_18dp), 0);
        closeIcon.setIconEvent(new DeleteIconEvent());


        StickerIcon scaleIcon = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.missu_sticker_ic_scale_white_18dp), 3);
        scaleIcon.setIconEvent(new ScaleIconEvent());

        StickerIcon flipIcon = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.missu_sticker_ic_flip_white_18dp), 1);
        flipIcon.setIconEvent(new FlipIconEvent());


        // All three handles are installed in one call, as a single list.
        stickerView.setIcons(Arrays.asList(closeIcon, scaleIcon, flipIcon));
        stickerView.setBackgroundColor(Color.WHITE);
        stickerView.setLocked(false);
        stickerView.setConstrained(true);

        stickerView.setOnStickerOperationListener(new MISSU_StickerView.OnStickerOperationListener() {

            @Override
            public void onStickerClicked(Sticker sticker) {


            }

            @Override
            public void onStickerDeleted(Sticker sticker) {

            }

            @Override
            public void onStickerDragFinished(Sticker sticker) {

            }

            @Override
            public void onStickerZoomFinished(Sticker sticker) {

            }

            @Override
            public void onStickerFlipped(Sticker sticker) {

            }

            @Override
            public void onStickerAdded(Sticker sticker) {


            }

            @Override
            public void onStickerDoubleTapped(Sticker sticker) {

            }

            @Override
            public void onStickerTouchedDown(Sticker sticker) {
                // Touching a text sticker copies its text, color and typeface into the fields, so
                // the next restyle starts from this sticker rather than from the one edited
                // before.
                if (sticker instanceof TextSticker) {
                    Log.e("text", "sticker");
                    stickerView.replace(sticker);
                    stickerView.invalidate();
                    text = ((TextSticker) sticker).getText();
                    customColor = ((TextSticker) sticker).getTextColor();
                    customTypeface = ((TextSticker) sticker).getTypeface();
                }

            }


        });

    }

    public final void bindViews() {
        stickerView = findViewById(R.id.sticker_view);
        image = findViewById(R.id.img);
        stickerButton = findViewById(R.id.stickerbtn);
        textButton = findViewById(R.id.textbtn);
        saveButton = findViewById(R.id.savebtn);
        textLayout = findViewById(R.id.Lintext);
        menuLayout = findViewById(R.id.linMenu);
        colorButton = findViewById(R.id.addColor);
        fontButton = findViewById(R.id.addFont);
        addTextButton = findViewById(R.id.addText);
        updateFontButton = findViewById(R.id.updateFont);
        doneButton = findViewById(R.id.done);
        backButton = findViewById(R.id.ivBack);
        fontRecyclerView = findViewById(R.id.recyclerview_font);
        fontRecyclerView.setHasFixedSize(true);
        // Created empty here so the field is not null before the sticker dialog first fills it.
        stickerBitmaps=new ArrayList<Bitmap>();
    }

    public Typeface customTypeface;
    public int customColor;


    /**
     * Renders the sticker view to a bitmap and writes it as a PNG into AppConstants.FOLDER_NAME on
     * external storage. The file name comes from the date and time to the second, so two saves in
     * the same second share a name, and the later one overwrites the earlier because
     * FileOutputStream replaces existing files.
     */
    public final void saveAndShareImage() {
        Bitmap bitmap = stickerView.createBitmap();
        String pathofBmp = Environment.getExternalStorageDirectory().toString() +
                File.separator + AppConstants.FOLDER_NAME + File.separator;
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
                .format(new Date());
        File file = new File(pathofBmp, timeStamp + ".png");
        File dir = new File(pathofBmp);
        // mkdir creates only the last folder level and its result is not checked; a failure shows
        // up as the write error below.
        if (!dir.exists()) {
            dir.mkdir();
        }
        // A write failure is shown, and the share screen does not start.
        try (FileOutputStream fos = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_LONG).show();
            return;
        }
        // The share screen receives the saved file's absolute path under "Bitmap" and the value
        // "2" under "iden".
        Intent intent = new Intent(getApplicationContext(), MISSU_ShareActivity.class);
        intent.putExtra("iden", "2");
        intent.putExtra("Bitmap", file.getAbsolutePath());
        startActivity(intent);
    }

    public List<Bitmap> stickerBitmaps;
    public EmojiAdapter stickerAdapter;

    /**
     * Opens a full-screen translucent dialog with seven category tabs over one sticker grid. Each
     * tab reloads stickerBitmaps from its own asset folder and sets a new adapter. Tapping a grid
     * cell wraps that bitmap in a drawable, adds it to the sticker view as a picture sticker and
     * closes the dialog. The grid opens on the MISSU_small_emoji set.
     */
    public final void showStickerDialog() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.missu_sticker_dialog);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        dialog.setCancelable(true);
        // The dialog closes through the close icon or the back key, but not by tapping outside it.
        dialog.setCanceledOnTouchOutside(false);
        ImageView close = dialog.findViewById(R.id.back_dialog);
        close.setOnClickListener(view -> dialog.dismiss());
        final LinearLayout tab1 = dialog.findViewById(R.id.c1);
        final LinearLayout tab2 = dialog.findViewById(R.id.c2);
        final LinearLayout tab3 = dialog.findViewById(R.id.c3);
        final LinearLayout tab4 = dialog.findViewById(R.id.c4);
        final LinearLayout tab5 = dialog.findViewById(R.id.c5);
        final LinearLayout tab6 = dialog.findViewById(R.id.c6);
        final LinearLayout tab7 = dialog.findViewById(R.id.c7);
        stickerBitmaps = new ArrayList<Bitmap>();
        final GridView gridView = dialog.findViewById(R.id.gridStickerList);

        // The list created just above is replaced at once by the one loadStickers returns.
        stickerBitmaps = AppConstants.loadStickers(this, "MISSU_small_emoji");
        stickerAdapter = new EmojiAdapter(getApplicationContext(), stickerBitmaps);
        gridView.setAdapter(stickerAdapter);
        // All seven tab handlers follow the same steps: highlight the tab, empty the old list,
        // load the new one, and set a new adapter built on that list.
        tab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                selectTab(tab1, tab2, tab3, tab4, tab5, tab6, tab7);
                // Empties the list the old adapter holds before the field is pointed at the
                // freshly loaded one.
                stickerBitmaps.clear();
                stickerBitmaps = AppConstants.loadStickers(MISSU_StickerTextActivity.this, "MISSU_small_emoji");
                stickerAdapter = new EmojiAdapter(MISSU_StickerTextActivity.this.getApplicationContext(), stickerBitmaps);
                gridView.setAdapter(stickerAdapter);

            }
        });
        tab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                selectTab(tab2, tab1, tab3, tab4, tab5, tab6, tab7);
                stickerBitmaps.clear();
                stickerBitmaps = AppConstants.loadStickers(MISSU_StickerTextActivity.this, "MISSU_love");
                stickerAdapter = new EmojiAdapter(MISSU_StickerTextActivity.this.getApplicationContext(), stickerBitmaps);
                gridView.setAdapter(stickerAdapter);

            }
        });
        tab3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTab(tab3, tab2, tab1, tab4, tab5, tab6, tab7);
                stickerBitmaps.clear();
                stickerBitmaps = AppConstants.loadStickers(MISSU_StickerTextActivity.this, "MISSU_animal");
                stickerAdapter = new EmojiAdapter(MISSU_StickerTextActivity.this.getApplicationContext(), stickerBitmaps);
                gridView.setAdapter(stickerAdapter);

            }
        });
        tab4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                selectTab(tab4, tab2, tab3, tab1, tab5, tab6, tab7);
                stickerBitmaps.clear();
                stickerBitmaps = AppConstants.loadStickers(MISSU_StickerTextActivity.this, "MISSU_emoji");
                stickerAdapter = new EmojiAdapter(MISSU_StickerTextActivity.this.getApplicationContext(), stickerBitmaps);
                gridView.setAdapter(stickerAdapter);

            }
        });
        tab5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTab(tab5, tab2, tab3, tab4, tab1, tab6, tab7);
                stickerBitmaps.clear();
                stickerBitmaps = AppConstants.loadStickers(MISSU_StickerTextActivity.this, "MISSU_boom");
                stickerAdapter = new EmojiAdapter(MISSU_StickerTextActivity.this.getApplicationContext(), stickerBitmaps);
                gridView.setAdapter(stickerAdapter);

            }
        });
        tab6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTab(tab6, tab2, tab3, tab4, tab5, tab1, tab7);
                stickerBitmaps.clear();
                stickerBitmaps = AppConstants.loadStickers(MISSU_StickerTextActivity.this, "MISSU_hat");
                stickerAdapter = new EmojiAdapter(MISSU_StickerTextActivity.this.getApplicationContext(), stickerBitmaps);
                gridView.setAdapter(stickerAdapter);

            }
        });
        tab7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTab(tab7, tab2, tab3, tab4, tab5, tab6, tab1);
                stickerBitmaps.clear();
                stickerBitmaps = AppConstants.loadStickers(MISSU_StickerTextActivity.this, "MISSU_birthday");
                stickerAdapter = new EmojiAdapter(MISSU_StickerTextActivity.this.getApplicationContext(), stickerBitmaps);
                gridView.setAdapter(stickerAdapter);

            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Reads the field at click time, so position indexes whichever list the latest tab
                // loaded; this holds only because every tab sets the list and the adapter
                // together.
                final Bitmap b = stickerBitmaps.get(position);
                BitmapDrawable drawable = new BitmapDrawable(getResources(), b);

                stickerView.addSticker(new StickerImage(drawable));
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    // Highlights the first tab and resets the other six to the default color
    public final void selectTab(LinearLayout selected, LinearLayout second, LinearLayout third, LinearLayout fourth, LinearLayout fifth, LinearLayout sixth, LinearLayout seventh) {
        // Only the first argument matters; the tab3 handler, for example, passes (tab3, tab2,
        // tab1, tab4, tab5, tab6, tab7), so tab3 gets R.color.light and the rest get colorPrimary.
        selected.setBackgroundColor(getResources().getColor(R.color.light));
        second.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        third.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        fourth.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        fifth.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        sixth.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        seventh.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
    }

    /**
     * Every new text sticker starts black in MISSU_font/Arial.ttf, and the stored color and
     * typeface are reset to match, whatever was picked for earlier stickers.
     */
    public final void showAddTextDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(MISSU_StickerTextActivity.this)
                .inputType(InputType.TYPE_CLASS_TEXT)
                .input("Add text", "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        // Empty input adds nothing.
                        if (input.length() != 0) {
                            currentTextSticker = new TextSticker(MISSU_StickerTextActivity.this);
                            text = String.valueOf(input);
                            customColor = Color.BLACK;
                            customTypeface = Typeface.createFromAsset(getAssets(), "MISSU_font/" + "Arial.ttf");
                            // Gives the sticker a transparent background drawable before its text
                            // is set.
                            currentTextSticker.setDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.missu_sticker_transparent_background));
                            currentTextSticker.setText(String.valueOf(input))
                                    .setTypeface(customTypeface)
                                    .setTextColor(Color.BLACK);
                            currentTextSticker.resizeText();
                            // The new sticker is added selected, which turns on the color, font
                            // and update actions that check the selected sticker.
                            stickerView.addSticker(currentTextSticker);

                        }
                    }
                });


        builder.show();
    }

    /**
     * Returns true when the active network is connected or still connecting, and false when no
     * network is active.
     */
    public boolean isNetworkAvailable()
    {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
    /**
     * Builds a 320x50 banner with the id from R.string.banner_id, adds it to bottomBanner and
     * starts loading it.
     */
    public final void loadBanner() {
        bannerView = new BannerView(this,
                getString(R.string.banner_id),
                new UnityBannerSize(320,50));
        bottomBanner = findViewById(R.id.bottomBanner);
        bottomBanner.addView(bannerView);
        bannerView.load();
    }

}
