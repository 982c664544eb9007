/*
 * Lets the user place text and picture stickers over one background image and save the result as a
 * PNG. onCreate runs init, which finds the views, loads the background named by the launching
 * intent, adds a default status-text sticker and wires the buttons; a banner is loaded only when a
 * network is reported at creation. The fields text, textColor and typeface hold the current text
 * style: touching a text sticker, adding text or a status, and picking a font or colour all update
 * them, and each font, colour or text edit builds a new TextSticker from them and passes it to
 * stickerView.replace. The bottom panels linText and linMenu are switched by textbtn, done and the
 * back key so that one of them is visible at a time.
 */
package com.landeza.infosys.imissyougif;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputType;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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

import unnamed.FontPickerAdapter;
import unnamed.EmojiAdapter;
import unnamed.ColorDialog;
import unnamed.ColorDialogListener;
import unnamed.StickerIcon;
import unnamed.DeleteIconEvent;
import unnamed.StickerImage;
import unnamed.MaterialDialog;
import unnamed.FlipIconEvent;
import unnamed.Sticker;
import unnamed.TextSticker;
import unnamed.ScaleIconEvent;
import unnamed.AppConstants;
import unnamed.EmojiNames;

/**
 * Registers itself as the colour dialog and font picker listener, so their results come back
 * through onColorSelected, onDialogDismissed and onFontSelected.
 */
public class MISSU_TextOnImageActivity extends Activity
        implements ColorDialogListener, FontPickerAdapter.FontPickerListener {

    /**
     * Canvas holding every sticker; its createBitmap output is what the save button writes to
     * disk.
     */
    public MISSU_StickerView stickerView;
    /**
     * baannnerbottom is shown or hidden by the network check, while bottomBanner is the container
     * the BannerView is added to.
     */
    public LinearLayout bottomBanner, linMenu, linText, baannnerbottom;
    /**
     * Asset file names under MISSU_font, in the same order the font adapter shows them, so a
     * picker position indexes straight into this list.
     */
    public List<String> fontList;
    public RecyclerView recyclerView_Font;
    /**
     * Resource id taken from the "Drawable" extra when the background does not come from the
     * gallery.
     */
    public int drawable_id;
    public BannerView bannerView;
    public ImageView ivBack, ivSave, stickerbtn, textbtn, statusbtn, addColor, addFont, addText, updateFont, done;
    public ImageView img;
    /**
     * text, textColor and typeface form the current style that every rebuilt text sticker copies.
     */
    public String text;
    public int textColor;
    /**
     * textSticker is the latest sticker made by addText or the status list; defaultSticker is the
     * one added at startup and is handled separately on touch-down.
     */
    public TextSticker textSticker, defaultSticker;
    public Typeface typeface;
    public FontPickerAdapter adapter_font;
    public EmojiAdapter adapter;
    /**
     * Backs the sticker grid; the grid's item listener reads this field at tap time, so it must
     * hold the list of the tab currently shown.
     */
    public List<Bitmap> bitmaps;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before init, since bindViews looks every view up in it.
        setContentView(R.layout.missu_activity_text_on_image);
        init();

        // The banner area is found here rather than in bindViews, and network state is checked
        // only once, so a later connection does not bring the banner back.
        baannnerbottom = findViewById(R.id.baannnerbottom);
        if (isNetworkAvailable()) {
            loadBanner();
            baannnerbottom.setVisibility(View.VISIBLE);
        } else {
            baannnerbottom.setVisibility(View.GONE);
        }
    }

    /**
     * The order matters. bindViews must run first because every later step uses the views it
     * finds. setupDefaultText adds a sticker to stickerView, and setupFontList fills recyclerView_Font.
     */
    public final void init() {

        bindViews();
        bindData();
        setupDefaultText();
        bindListeners();
        setupFontList();
    }

    /**
     * Builds the horizontal font row from the asset folder; if listing the folder fails, the list
     * stays empty and the row shows no fonts.
     */
    public final void setupFontList() {

        fontList = new ArrayList<>();
        // Starting from an empty array lets the loop run zero times when list throws.
        String[] favouriteFontListFromAsset = new String[0];
        try {
            // Names come back relative to the folder, which is why onFontSelected prefixes
            // "MISSU_font/" when loading one.
            favouriteFontListFromAsset = getApplicationContext().getAssets().list("MISSU_font");
        } catch (IOException e) {
            e.printStackTrace();
        }
        for (String font : favouriteFontListFromAsset) {
            fontList.add(font);
        }
        recyclerView_Font.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapter_font = new FontPickerAdapter(this, fontList);
        // With this activity as listener, a tap on a font cell arrives in onFontSelected with that
        // cell's position.
        adapter_font.setListener(this);
        recyclerView_Font.setAdapter(adapter_font);
        adapter_font.notifyDataSetChanged();
    }

    /**
     * Chooses the background source and sets up the sticker canvas: its handle icons, white
     * background, and the touch listener that keeps the style fields in step with the touched
     * sticker.
     */
    public final void bindData() {

        // The launching intent must carry a "Bitmap1" string extra, because equals is called on it
        // directly; the value "gallery" selects the shared AppConstants.galleryBitmap and any
        // other value selects a drawable.
        if (getIntent().getStringExtra("Bitmap1").equals("gallery")) {
            img.setImageBitmap(AppConstants.galleryBitmap);
        } else {
            // Without a "Drawable" extra the background falls back to missu_gif8, loaded through
            // Glide.
            drawable_id = getIntent().getIntExtra("Drawable", R.drawable.missu_gif8);
            Glide.with(getApplicationContext()).load(drawable_id).into(img);
        }
        // Delete, scale and flip handles shown around the selected sticker
        StickerIcon deleteIcon = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.missu_sticker_ic_close_white_18dp), 0);
        deleteIcon.setIconEvent(new DeleteIconEvent());
        StickerIcon zoomIcon = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.missu_sticker_ic_scale_white_18dp), 3);
        zoomIcon.setIconEvent(new ScaleIconEvent());
        StickerIcon flipIcon = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.missu_sticker_ic_flip_white_18dp), 1);
        flipIcon.setIconEvent(new FlipIconEvent());
        stickerView.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipIcon));
        stickerView.setBackgroundColor(Color.WHITE);
        stickerView.setLocked(false);
        stickerView.setConstrained(true);
        stickerView.setOnStickerOperationListener(new MISSU_StickerView.OnStickerOperationListener() {

            @Override
            public void onStickerTouchedDown(Sticker sticker) {
                // Text, colour and font of the touched text sticker become the current ones
                if (sticker instanceof TextSticker) {
                    // For the startup sticker only the style is copied; any other touched text
                    // sticker is first passed to replace and redrawn, and then its style is copied
                    // the same way.
                    if (sticker.equals(defaultSticker)) {

                        text = ((TextSticker) sticker).getText();
                        textColor = ((TextSticker) sticker).getTextColor();
                        typeface = ((TextSticker) sticker).getTypeface();
                    } else {

                        stickerView.replace(sticker);
                        stickerView.invalidate();
                        text = ((TextSticker) sticker).getText();
                        textColor = ((TextSticker) sticker).getTextColor();
                        typeface = ((TextSticker) sticker).getTypeface();
                    }
                }
            }

            // The remaining callbacks are left empty, so adding, dragging, zooming, flipping or
            // deleting a sticker leaves text, textColor and typeface unchanged.
            @Override
            public void onStickerAdded(Sticker sticker) {

            }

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
            public void onStickerDoubleTapped(Sticker sticker) {

            }
        });
    }

    /**
     * Must run before anything else in init, since every later step uses these fields; it also
     * starts with the text panel shown and the menu hidden, the state the back key checks for.
     */
    public final void bindViews() {
        stickerView = findViewById(R.id.sticker_view);
        img = findViewById(R.id.img);
        ivBack = findViewById(R.id.ivBack);
        ivSave = findViewById(R.id.ivSave);
        stickerbtn = findViewById(R.id.stickerbtn);
        textbtn = findViewById(R.id.textbtn);
        statusbtn = findViewById(R.id.statusbtn);
        linText = findViewById(R.id.Lintext);
        linMenu = findViewById(R.id.linMenu);
        addColor = findViewById(R.id.addColor);
        addFont = findViewById(R.id.addFont);
        addText = findViewById(R.id.addText);
        updateFont = findViewById(R.id.updateFont);
        done = findViewById(R.id.done);

        linMenu.setVisibility(View.GONE);
        linText.setVisibility(View.VISIBLE);
        recyclerView_Font = findViewById(R.id.recyclerview_font);
        // Tells the RecyclerView that its size does not depend on the adapter's contents.
        recyclerView_Font.setHasFixedSize(true);
    }

    public final void bindListeners() {

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves the editor without saving; unsaved stickers are lost.
                finish();
            }
        });

        ivSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The saved image is what stickerView renders, including the white background set
                // in bindData and all stickers on it.
                Bitmap bitmap = stickerView.createBitmap();
                // The folder is the external storage root plus the app name; the pattern
                // yyyyMMdd_HHmmss gives a 15-character name (8 digits, underscore, 6 digits) plus
                // ".png", so two saves in the same second share one name and the second overwrites
                // the first.
                String root = Environment.getExternalStorageDirectory().toString() + File
                        .separator + getResources().getString(R.string.app_name) + File.separator;
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");
                String date = format.format(new Date());
                File imageFile = new File(root, date + ".png");
                File dir = new File(root);
                // mkdir creates only the last folder level and its result is not checked; if the
                // folder still does not exist, opening the stream fails and the "Image not saved"
                // toast appears.
                if (!dir.exists()) {
                    dir.mkdir();
                }
                // A failure while writing the file is shown instead of the path.
                try (FileOutputStream out = new FileOutputStream(imageFile)) {
                    // PNG is lossless, so the quality value of 100 has no effect on the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_LONG).show();
                    return;
                }
                // A failure to register is dropped: the file is saved at the path all the same.
                try {
                    ContentValues values = new ContentValues(3);
                    // The DATA column holds the absolute path, letting the media store index the
                    // file already written rather than receive a copy.
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
                    values.put(MediaStore.Images.Media.DATA,
                            imageFile.getAbsolutePath());
                    getContentResolver()
                            .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                    values);
                } catch (Exception e) {
                }
                Toast.makeText(getApplicationContext(), "Image saved to path:: " + imageFile.getAbsolutePath(), Toast.LENGTH_LONG).show();
            }
        });

        stickerbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStickerDialog();
            }
        });

        textbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the text tools again; the font row keeps whatever visibility it had.
                linMenu.setVisibility(View.GONE);
                linText.setVisibility(View.VISIBLE);
            }
        });

        statusbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
                View alertLayout = inflater.inflate(R.layout.missu_dialog_status, null);

                // The dialog gets the myDialog theme through the wrapper, while the layout itself
                // is inflated with the application context.
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(new ContextThemeWrapper(MISSU_TextOnImageActivity.this, R.style.myDialog));
                alertDialogBuilder.setView(alertLayout);

                final AlertDialog alertDialog = alertDialogBuilder.create();
                final ListView listview = alertLayout.findViewById(R.id.list_status);
                final Button btnCancel = alertLayout.findViewById(R.id.btnCancel);
                // Copies EmojiNames.statusTexts into its own list so that the tapped row position
                // maps straight to a string.
                final List<String> statusList = new ArrayList<>(Arrays.asList(EmojiNames.statusTexts));
                final ArrayAdapter adapter = new ArrayAdapter<String>(MISSU_TextOnImageActivity.this, R.layout.missu_adapter_status_item, statusList);
                listview.setAdapter(adapter);
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
                listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The chosen status also goes into the shared AppConstants.statusText,
                        // which setupDefaultText reads the next time this activity is created.
                        AppConstants.statusText = statusList.get(position);
                        // The new sticker is stored in textSticker and added selected, so later
                        // font and colour changes apply to it.
                        textSticker = new TextSticker(MISSU_TextOnImageActivity.this);
                        text = AppConstants.statusText;
                        // Adding a status resets the style to black Arial, discarding any font or
                        // colour picked earlier.
                        textColor = Color.BLACK;
                        typeface = Typeface.createFromAsset(getAssets(), "MISSU_font" + "/" + "Arial.ttf");
                        getTextSticker().setDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.missu_sticker_transparent_background));
                        getTextSticker().setText(AppConstants.statusText);
                        getTextSticker().setTypeface(typeface);
                        getTextSticker().setTextColor(Color.BLACK);
                        getTextSticker().resizeText();
                        stickerView.addSticker(getTextSticker());
                        alertDialog.dismiss();

                    }
                });
                alertDialog.show();
            }
        });

        addFont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only reveals the font row; done and the back key hide it again as INVISIBLE,
                // which keeps its space in the layout.
                recyclerView_Font.setVisibility(View.VISIBLE);
            }
        });
        addText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MaterialDialog.Builder builder = new MaterialDialog.Builder(MISSU_TextOnImageActivity.this);
                builder.inputType(InputType.TYPE_CLASS_TEXT);
                builder.input("Add text", "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {

                        // Empty input adds no sticker and leaves the style fields unchanged.
                        if (input.length() == 0) {
                        } else {
                            textSticker = new TextSticker(MISSU_TextOnImageActivity.this);
                            // The typed text becomes the current text, so later font and colour
                            // picks rebuild the sticker with it.
                            text = String.valueOf(input);
                            textColor = Color.BLACK;
                            typeface = Typeface.createFromAsset(getAssets(), "MISSU_font" + "/" + "Arial.ttf");
                            getTextSticker().setDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.missu_sticker_transparent_background));
                            getTextSticker().setText(String.valueOf(input));
                            getTextSticker().setTypeface(typeface);
                            getTextSticker().setTextColor(Color.BLACK);
                            getTextSticker().resizeText();
                            stickerView.addSticker(getTextSticker());

                        }
                    }
                });
                builder.show();
            }
        });

        updateFont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only a selected text sticker is edited; with a picture sticker or nothing
                // selected, the toast asks for text.
                if (stickerView.getCurrentSticker() instanceof TextSticker) {
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(MISSU_TextOnImageActivity.this);
                    builder.inputType(InputType.TYPE_CLASS_TEXT);
                    // The dialog is pre-filled with the current text, which is that of the last
                    // text sticker touched or added.
                    builder.input("", text, new MaterialDialog.InputCallback() {
                        @Override
                        public void onInput(MaterialDialog dialog, CharSequence input) {

                            if (input.length() == 0) {
                            } else {
                                // A fresh sticker is built from the current colour and typeface
                                // and passed to replace. It has the transparent frame from
                                // its construction, like newly added ones.
                                final TextSticker sticker = new TextSticker(MISSU_TextOnImageActivity.this);
                                if (!input.equals("")) {
                                    text = String.valueOf(input);
                                }
                                // The new text takes the current colour and typeface, so editing
                                // the words keeps the style the sticker was given before.
                                sticker.setText(text);
                                // The colour and typeface are set before resizeText, as in
                                // onFontSelected and onColorSelected.
                                sticker.setTextColor(textColor);
                                sticker.setTypeface(typeface);
                                sticker.resizeText();
                                stickerView.replace(sticker);
                            }
                        }
                    });
                    builder.show();
                } else {
                    Toast.makeText(getApplicationContext(), "Please add text first", Toast.LENGTH_LONG).show();
                }
            }
        });

        addColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ColorDialog.Builder builder = ColorDialog.newBuilder();
                // Dialog id 0 is set here. onColorSelected receives a dialog index, but it ignores
                // that index and applies the colour to the selected text sticker.
                builder.setDialogType(0);
                builder.setAllowPresets(false);
                builder.setDialogId(0);
                builder.setColor(Color.BLACK);
                // With the alpha slider the picked colour can carry transparency, and
                // onColorSelected copies that value into textColor unchanged.
                builder.setShowAlphaSlider(true);
                builder.show(MISSU_TextOnImageActivity.this);
            }
        });

        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Closes the text tools and shows the main menu; the font row is hidden too so it
                // does not stay on screen over the menu.
                linText.setVisibility(View.GONE);
                linMenu.setVisibility(View.VISIBLE);
                recyclerView_Font.setVisibility(View.INVISIBLE);
            }
        });

    }

    /**
     * Applies the font at position pos to the selected text sticker; for example pos 2 loads
     * "MISSU_font/" plus the third name in fontList. With no text sticker selected only the toast
     * appears and typeface is left unchanged.
     */
    @Override
    public void onFontSelected(int pos) {
        if (stickerView.getCurrentSticker() instanceof TextSticker) {
            typeface = Typeface.createFromAsset(getAssets(), "MISSU_font" + "/" + fontList.get(pos));
            final TextSticker sticker = new TextSticker(this);
            // The rebuilt sticker takes its words and colour from the fields, not from the
            // selected sticker, so the fields must match the selection, which the touch-down
            // listener keeps true.
            sticker.setText(text);
            sticker.setTypeface(typeface);
            sticker.setTextColor(textColor);
            sticker.resizeText();
            stickerView.replace(sticker);

        } else {
            Toast.makeText(getApplicationContext(), "Please add text first", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onColorSelected(int index, int color) {
        if (stickerView.getCurrentSticker() instanceof TextSticker) {
            textColor = color;
            final TextSticker sticker = new TextSticker(this);
            sticker.setText(text);
            sticker.setTypeface(typeface);
            sticker.setTextColor(color);
            sticker.resizeText();
            stickerView.replace(sticker);
        }
    }



    @Override
    public void onDialogDismissed(int dialogId) {

    }
    /**
     * Opens a full-screen translucent picker with seven category tabs; each tab reloads bitmaps
     * from its own asset folder and gives the grid a new adapter, and tapping a cell adds that
     * bitmap as a picture sticker and closes the dialog.
     */
    public final void openStickerDialog() {
        final Dialog dialog = new Dialog(MISSU_TextOnImageActivity.this, android.R.style.Theme_Translucent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.missu_sticker_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(true);
        // The back key closes the picker, but a touch outside it does not.
        dialog.setCanceledOnTouchOutside(false);
        final ImageView dialog_back = dialog.findViewById(R.id.back_dialog);
        dialog_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        final LinearLayout c1 = dialog.findViewById(R.id.c1);
        final LinearLayout c2 = dialog.findViewById(R.id.c2);
        final LinearLayout c3 = dialog.findViewById(R.id.c3);
        final LinearLayout c4 = dialog.findViewById(R.id.c4);
        final LinearLayout c5 = dialog.findViewById(R.id.c5);
        final LinearLayout c6 = dialog.findViewById(R.id.c6);
        final LinearLayout c7 = dialog.findViewById(R.id.c7);
        bitmaps = new ArrayList<>();
        final GridView gridView = dialog.findViewById(R.id.gridStickerList);
        // The first list made above is replaced at once; the picker opens on the small emoji set,
        // the same folder the first tab loads.
        bitmaps = AppConstants.loadStickers(MISSU_TextOnImageActivity.this, "MISSU_small_emoji");
        adapter = new EmojiAdapter(getApplicationContext(), bitmaps);
        gridView.setAdapter(adapter);

        c1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tapped tab is always passed first, so it alone gets the highlight colour.
                highlightTab(c1, c2, c3, c4, c5, c6, c7);

                // The old list is cleared and the field then points at a freshly loaded one, which
                // the item listener will read on the next tap.
                bitmaps.clear();
                bitmaps = AppConstants.loadStickers(MISSU_TextOnImageActivity.this, "MISSU_small_emoji");
                adapter = new EmojiAdapter(getApplicationContext(), bitmaps);
                gridView.setAdapter(adapter);
            }
        });

        c2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                highlightTab(c2, c1, c3, c4, c5, c6, c7);

                bitmaps.clear();
                bitmaps = AppConstants.loadStickers(MISSU_TextOnImageActivity.this, "MISSU_love");
                adapter = new EmojiAdapter(getApplicationContext(), bitmaps);
                gridView.setAdapter(adapter);
            }
        });

        c3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                highlightTab(c3, c2, c1, c4, c5, c6, c7);

                bitmaps.clear();
                bitmaps = AppConstants.loadStickers(MISSU_TextOnImageActivity.this, "MISSU_animal");
                adapter = new EmojiAdapter(getApplicationContext(), bitmaps);
                gridView.setAdapter(adapter);
            }
        });

        c4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                highlightTab(c4, c2, c3, c1, c5, c6, c7);

                bitmaps.clear();
                bitmaps = AppConstants.loadStickers(MISSU_TextOnImageActivity.this, "MISSU_emoji");
                adapter = new EmojiAdapter(getApplicationContext(), bitmaps);
                gridView.setAdapter(adapter);
            }
        });

        c5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                highlightTab(c5, c2, c3, c4, c1, c6, c7);

                bitmaps.clear();
                bitmaps = AppConstants.loadStickers(MISSU_TextOnImageActivity.this, "MISSU_boom");
                adapter = new EmojiAdapter(getApplicationContext(), bitmaps);
                gridView.setAdapter(adapter);
            }
        });

        c6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                highlightTab(c6, c2, c3, c4, c5, c1, c7);

                bitmaps.clear();
                bitmaps = AppConstants.loadStickers(MISSU_TextOnImageActivity.this, "MISSU_hat");
                adapter = new EmojiAdapter(getApplicationContext(), bitmaps);
                gridView.setAdapter(adapter);

            }
        });

        c7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                highlightTab(c7, c2, c3, c4, c5, c6, c1);

                bitmaps.clear();
                bitmaps = AppConstants.loadStickers(MISSU_TextOnImageActivity.this, "MISSU_birthday");
                adapter = new EmojiAdapter(getApplicationContext(), bitmaps);
                gridView.setAdapter(adapter);
            }
        });


        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {


                // i is the grid position, so the third cell (i = 2) turns bitmaps.get(2) into the
                // drawable for a new picture sticker.
                BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmaps.get(i));
                final StickerImage sticker = new StickerImage(drawable);
                stickerView.addSticker(sticker);
                // One pick per opening: the picker closes right after adding the sticker.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * While the text panel is shown, the first back press only switches to the menu and hides the
     * font row; the next one closes the activity.
     */
    @Override
    public void onBackPressed() {
        if (linText.getVisibility() == View.VISIBLE) {
            linText.setVisibility(View.GONE);
            linMenu.setVisibility(View.VISIBLE);
            recyclerView_Font.setVisibility(View.INVISIBLE);
        } else {
            super.onBackPressed();
        }

    }

    /**
     * Reports true when an active network exists and is connected or connecting, and false when
     * there is no active network at all.
     */
    public boolean isNetworkAvailable() {

        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isConnectedOrConnecting())
            return true;
        else
            return false;
    }
    public final void loadBanner() {
        // The banner size is fixed at 320 by 50, and its placement id is read from the banner_id
        // string resource.
        bannerView = new BannerView(this, this.getString(R.string.banner_id), new UnityBannerSize(320, 50));
        bottomBanner = findViewById(R.id.bottomBanner);
        // The view is attached to its container before load is called on it.
        bottomBanner.addView(bannerView);
        bannerView.load();
    }

    // The first layout is highlighted, the rest get the normal tab colour
    public final void highlightTab(LinearLayout a, LinearLayout b, LinearLayout c, LinearLayout d, LinearLayout e, LinearLayout f, LinearLayout g) {

        a.setBackgroundColor(getResources().getColor(R.color.light));
        b.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        c.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        d.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        e.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        f.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        g.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
    }

    /**
     * Seeds the current style (black Arial and AppConstants.statusText) and adds the startup
     * sticker, so text edits, font picks and colour picks have values to work with before any
     * sticker is touched.
     */
    public final void setupDefaultText(){
        textColor = Color.BLACK;
        typeface = Typeface.createFromAsset(getAssets(), "MISSU_font" + "/" + "Arial.ttf");
        text = AppConstants.statusText;
        defaultSticker = new TextSticker(this);
        defaultSticker.setDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.missu_sticker_transparent_background));
        defaultSticker.setText(AppConstants.statusText);
        // Only this sticker gets an explicit text size of 8, set before resizeText; stickers added
        // later are sized by resizeText alone.
        defaultSticker.setTextSize(8.0F);
        defaultSticker.setTextColor(textColor);
        defaultSticker.setTypeface(typeface);
        defaultSticker.setTextColor(Color.BLACK);
        defaultSticker.resizeText();
        stickerView.addSticker(defaultSticker);
    }
    /**
     * Returns the sticker most recently made by addText or the status list; both callers assign
     * the field just before using it.
     */
    private TextSticker getTextSticker() {
        return textSticker;
    }
}
