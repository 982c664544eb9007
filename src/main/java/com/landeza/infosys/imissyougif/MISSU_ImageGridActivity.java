/*
 * Shows fifteen bundled wallpapers in a two-column grid and sends a tapped one to an editing
 * screen chosen by the "dir" extra. With "10", a button to add a photo from the camera or gallery
 * also appears. That path runs through showAddPhotoDialog, which fixes photoFile, and then
 * onActivityResult: a gallery pick is copied into photoFile, while a camera shot is written there
 * directly. Either one then goes to the crop screen under request code 4, and its OK result opens
 * the text-on-image screen. photoFile is saved and restored across recreation, so a pending camera
 * result still finds its file.
 */
package com.landeza.infosys.imissyougif;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import unnamed.ImageItem;
import unnamed.MediaUris;
import unnamed.StreamUtils;

public class MISSU_ImageGridActivity extends Activity implements View.OnClickListener {
    public WallpaperAdapter wallpaperAdapter;
    public ArrayList<ImageItem> wallpapers = new ArrayList<>();
    public ImageView backButton;
    public FloatingActionButton addPhotoButton;

    public TextView titleText;

    /**
     * Mode from the starting intent. It must be present, since initViews and the tap handler call
     * equals on it. "10" shows add-photo and sends taps to MISSU_TextOnImageActivity; any other
     * value sends them to MISSU_StickerTextActivity.
     */
    public String dir;

    /**
     * Resource id of the last tapped wallpaper, copied into the next screen's "Drawable" extra.
     */
    public int selectedDrawable;

    public RecyclerView recyclerView;
    public Handler handler = new Handler();
    public Runnable adRunnable;

    public long adDelayMillis = 3000; //3 secondes

    /**
     * Request codes for camera (0) and gallery (1) results. The crop screen uses 4, which must
     * stay distinct from both so onActivityResult can tell the three apart.
     */
    public int cameraRequestCode = 0;
    public int galleryRequestCode = 1;

    /**
     * Shared target of the add-photo flow. The camera writes into it, the gallery copy overwrites
     * it, and its path is handed to the crop screen.
     */
    public File photoFile;

    public BannerView bannerView;
    public LinearLayout bannerContainer;
    public LinearLayout bottomBanner;

    public final void initWallpapers() {
        this.wallpapers.add(new ImageItem(R.drawable.missu_wallpaper1,"1"));
        this.wallpapers.add(new ImageItem(R.drawable.missu_wallpaper2,"2"));
        this.wallpapers.add(new ImageItem(R.drawable.missu_wallpaper3,"3"));
        this.wallpapers.add(new ImageItem(R.drawable.missu_wallpaper4,"4"));
        this.wallpapers.add(new ImageItem(R.drawable.missu_wallpaper5,"5"));
        this.wallpapers.add(new ImageItem(R.drawable.missu_wallpaper6,"6"));
        this.wallpapers.add(new ImageItem(R.drawable.missu_wallpaper7,"7"));
        this.wallpapers.add(new ImageItem(R.drawable.missu_wallpaper8,"8"));
        this.wallpapers.add(new ImageItem(R.drawable.missu_wallpaper9,"9"));
        this.wallpapers.add(new ImageItem(R.drawable.missu_wallpaper10,"10"));
        this.wallpapers.add(new ImageItem(R.drawable.missu_wallpaper11,"11"));
        this.wallpapers.add(new ImageItem(R.drawable.missu_wallpaper12,"12"));
        this.wallpapers.add(new ImageItem(R.drawable.missu_wallpaper13,"13"));
        this.wallpapers.add(new ImageItem(R.drawable.missu_wallpaper14,"14"));
        this.wallpapers.add(new ImageItem(R.drawable.missu_wallpaper15,"15"));
        // The adapter shares this list, and fifteen items fill eight rows, the last one holding a
        // single cell.
        this.wallpaperAdapter = new WallpaperAdapter(this.wallpapers);
        this.recyclerView.setAdapter(this.wallpaperAdapter);
    }

    @SuppressLint("RestrictedApi")
    public final void initViews() {
        this.recyclerView = findViewById(R.id.mRecycleview);
        this.backButton = findViewById(R.id.ivBack);
        this.titleText = findViewById(R.id.textview);
        this.addPhotoButton = findViewById(R.id.fab);
        titleText.setText(getResources().getString(R.string.gm));

        this.dir = getIntent().getStringExtra("dir");

        // Example: MISSU_MainActivity sends "20", so the button is hidden and taps go to the
        // sticker screen.
        if (this.dir.equals("10")) {
            this.addPhotoButton.setVisibility(View.VISIBLE);

        } else {
            this.addPhotoButton.setVisibility(View.GONE);
        }
        this.recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2, GridLayoutManager.VERTICAL, false));
        // Sets the adapter after the layout manager above is in place.
        initWallpapers();
        this.backButton.setOnClickListener(this);

        handler.postDelayed(adRunnable, adDelayMillis);

        this.addPhotoButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MISSU_ImageGridActivity.this.showAddPhotoDialog();
            }
        });
    }

    /**
     * Reads the "_data" column from the first row that the resolver returns for the uri. It
     * returns null only when the query yields no cursor.
     */
    public String getPathFromUri(Uri contentUri) {
        String[] proj = {"_data"};
        Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);
        if (cursor == null) {
            return null;
        }
        // getColumnIndexOrThrow throws IllegalArgumentException when the provider has no such
        // column.
        int column_index = cursor.getColumnIndexOrThrow("_data");
        cursor.moveToFirst();
        String path = cursor.getString(column_index);
        cursor.close();
        return path;
    }

    public boolean isOnline() {
        NetworkInfo netInfo = ((ConnectivityManager) getSystemService
            (Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    public final void showBanner() {
        bannerView = new BannerView(this, getString(R.string.banner_id), new UnityBannerSize(320, 50));
        bannerContainer = findViewById(R.id.bottomBanner);
        bannerContainer.addView(bannerView);
        bannerView.load();
    }

    public final void showAddPhotoDialog() {
        // Rebuilt each time the dialog opens, always at the same Pictures path, so each new photo
        // overwrites the previous temp_photo.jpg.
        this.photoFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "temp_photo.jpg");
        // The listener below tells the choices apart by label text, so a label changed here must
        // change in its equals test too.
        final CharSequence[] items = new CharSequence[]{"Take Photo", "Choose from Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("Take Photo")) {
                    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    try {
                        Uri uri;
                        // "mounted" is the value of Environment.MEDIA_MOUNTED; when storage is
                        // mounted, the camera writes into photoFile.
                        if ("mounted".equals(Environment.getExternalStorageState())) {
                            // getUriForFile throws IllegalArgumentException unless this authority
                            // matches a FileProvider declared for the app and the file lies under
                            // one of its configured paths.
                            uri = FileProvider.getUriForFile(MISSU_ImageGridActivity.this.getApplicationContext(), MISSU_ImageGridActivity.this.getApplicationContext().getPackageName() + ".my.package.name.provider", MISSU_ImageGridActivity.this.photoFile);
                        } else
                            uri = FileProvider.getUriForFile(MISSU_ImageGridActivity.this.getApplicationContext(), MISSU_ImageGridActivity.this.getApplicationContext().getPackageName() + ".my.package.name.provider", new File(MISSU_ImageGridActivity.this.getPathFromUri(MediaUris.imageUri)));
                        // "output" is the value of MediaStore.EXTRA_OUTPUT. The camera writes the
                        // full image to that uri, which is why the camera branch in
                        // onActivityResult never reads the result intent.
                        intent.putExtra("output", uri);
                        MISSU_ImageGridActivity.this.startActivityForResult(intent, MISSU_ImageGridActivity.this.cameraRequestCode);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(MISSU_ImageGridActivity.this, "No camera app found", Toast.LENGTH_LONG).show();
                    }
                } else if (items[item].equals("Choose from Gallery")) {
                    // ACTION_PICK limited to images; the chosen item's content uri comes back in
                    // data.getData().
                    Intent intent = new Intent("android.intent.action.PICK");
                    intent.setType("image/*");
                    MISSU_ImageGridActivity.this.startActivityForResult(intent, MISSU_ImageGridActivity.this.galleryRequestCode);
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode == RESULT_OK) {
            Intent intent;
            // Example: a gallery pick returns code 1, the image is copied into photoFile, the crop
            // screen opens with code 4, and its OK result lands in the last branch.
            if (requestCode == this.galleryRequestCode) {
                // Copying the picked content to a file gives the crop screen a path, the same as
                // on the camera path.
                try (InputStream in = getContentResolver().openInputStream(data.getData());
                     FileOutputStream fileOutputStream = new FileOutputStream(this.photoFile)) {
                    StreamUtils.copy(in, fileOutputStream);
                    // The copy is closed before the crop screen reads it; if it fails, try closes
                    // the streams.
                    fileOutputStream.close();
                    in.close();
                    intent = new Intent(this, MISSU_CropActivity.class);
                    intent.putExtra("image", this.photoFile.getPath());
                    startActivityForResult(intent, 4);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Image not loaded", Toast.LENGTH_LONG).show();
                } catch (IOException e1) {
                    e1.printStackTrace();
                    Toast.makeText(this, "Image not loaded", Toast.LENGTH_LONG).show();
                }
            } else if (requestCode == this.cameraRequestCode) {
                intent = new Intent(this, MISSU_CropActivity.class);
                intent.putExtra("image", this.photoFile.getPath());
                startActivityForResult(intent, 4);
            } else if (requestCode == 4) {
                // back from the crop screen
                intent = new Intent(this, MISSU_TextOnImageActivity.class);
                // Only the "gallery" marker is passed, not a path; compare "drawable" in the
                // wallpaper tap handler.
                intent.putExtra("Bitmap1","gallery");
                startActivity(intent);
            }
        }
    }

    public void onClick(View v) {
        if (v.getId() != R.id.ivBack) {
            return;
        }
        onBackPressed();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.missu_activity_select_gif);
        initViews();
        // The camera may write into photoFile while this screen is recreated.
        if (savedInstanceState != null) {
            // Replaces photoFile with the saved path. initViews runs first but does not touch
            // photoFile, so the order is harmless.
            photoFile = (File) savedInstanceState.getSerializable("photoFile");
        }

        // Here the shown or hidden strip (R.id.baannnerbottom) and the banner container
        // (R.id.bottomBanner) are different views.
        bottomBanner = findViewById(R.id.baannnerbottom);

        if (isOnline()) {
            showBanner();
            bottomBanner.setVisibility(View.VISIBLE);
        } else {
            bottomBanner.setVisibility(View.GONE);
        }

    }

    /**
     * File is Serializable, so it fits in the Bundle. It stays null if the dialog was never
     * opened; the key must match the one read in onCreate.
     */
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("photoFile", photoFile);
    }

    public void onPause() {
        // Cancels a pending post of adRunnable while paused; a null runnable is skipped.
        if (adRunnable != null) {
            handler.removeCallbacks(adRunnable);
        }
        super.onPause();
    }

    public class WallpaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public ArrayList<ImageItem> items;

        public WallpaperAdapter(ArrayList<ImageItem> items) {
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new WallpaperViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.missu_adapter_image_item, parent, false));
        }

        /**
         * Binds only the resource id into the ImageView.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            ((WallpaperViewHolder) holder).imageView.setImageResource(this.items.get(i).imageResId);
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        public class WallpaperViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            public ImageView imageView;

            public WallpaperViewHolder(View itemView) {
                super(itemView);
                this.imageView = itemView.findViewById(R.id.ivImage);
                this.imageView.setOnClickListener(this);
            }


            /**
             * The route depends on dir: "10" opens the text-on-image screen, anything else opens
             * the sticker screen, and both pass the tapped drawable.
             */
            public void onClick(View v) {
                if (v.getId() != R.id.ivImage) {
                    return;
                }
                // getAdapterPosition maps the reused holder back to its current row in items.
                MISSU_ImageGridActivity.this.selectedDrawable = WallpaperAdapter.this.items.get(getAdapterPosition()).imageResId;
                if (MISSU_ImageGridActivity.this.dir.equals("10")) {
                    Intent intent = new Intent(MISSU_ImageGridActivity.this.getApplicationContext(), MISSU_TextOnImageActivity.class);
                    intent.putExtra("Drawable", selectedDrawable);
                    // The "drawable" marker tells the next screen to use the "Drawable" id, not
                    // the "gallery" photo. The return keeps the sticker intent from also starting.
                    intent.putExtra("Bitmap1","drawable");
                    MISSU_ImageGridActivity.this.startActivity(intent);
                    return;
                }
                Intent intent = new Intent(MISSU_ImageGridActivity.this.getApplicationContext(), MISSU_StickerTextActivity.class);
                intent.putExtra("Drawable", selectedDrawable);
                MISSU_ImageGridActivity.this.startActivity(intent);
            }
        }
    }


}
