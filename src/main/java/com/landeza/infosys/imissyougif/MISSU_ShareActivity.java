/*
 * Shows one greeting, either a still image decoded from a file path or an animated drawable
 * resource, and lets the user share it. `onCreate` inflates the layout, runs `initViews` to read
 * the launching intent's extras, and shows a bottom ad banner only when a network is active. The
 * share button and each app button in `onClick` call `shareMedia`, which writes the media to a
 * timestamped file and sends it through a content `Uri` to a chooser or to one app. The app
 * buttons first check that the app is installed, and any failure ends in a toast.
 */
package com.landeza.infosys.imissyougif;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.AppConstants;

public class MISSU_ShareActivity extends Activity implements View.OnClickListener{

    public ImageView shareButton,frameImage,backButton;
    public ImageView facebookButton,twitterButton,whatsappButton,instagramButton;
    /**
     * `shareType` holds the "iden" extra: "2" selects a bitmap decoded from a file path, and any
     * other value selects a drawable resource; `shareText` is rebuilt on every send.
     */
    public String shareText,shareType;
    /**
     * Set only when `shareType` is not "2"; `shareMedia` copies this resource's bytes to disk.
     */
    public int drawableResId;
    /**
     * Set only when `shareType` is "2"; `shareMedia` compresses it to PNG.
     */
    public Bitmap bitmap;
    /**
     * The file written by the latest `shareMedia` call; each call replaces it.
     */
    public File savedFile;
    public TextView titleText;
    public Handler handler = new Handler();
    /**
     * Delay before `hideRunnable` runs; `onPause` cancels a pending run.
     */
    public long delayMillis = 3000; // 3 seconds

    public Runnable hideRunnable;

    public LinearLayout bottomBanner;
    public BannerView bannerView;
    public LinearLayout bottomContainer;

    /**
     * Must run after `setContentView`, because every `findViewById` here looks in the inflated
     * layout.
     */
    public final void initViews(){
        shareButton = findViewById(R.id.ivShare);
        frameImage = findViewById(R.id.ivFrame);
        backButton = findViewById(R.id.ivBack);
        facebookButton = findViewById(R.id.facebook);
        twitterButton = findViewById(R.id.twitter);
        whatsappButton = findViewById(R.id.ivWhats);
        instagramButton = findViewById(R.id.instagram);
        titleText = findViewById(R.id.text1);
        instagramButton.setOnClickListener(this);

        // If the intent has no "iden" extra, this is null and the `equals` call below throws, so
        // the launcher must always supply it.
        shareType = getIntent().getStringExtra("iden");

        if (shareType.equals("2")){
            // `decodeFile` returns null for a path it cannot decode, and `setImageBitmap(null)`
            // then leaves the frame empty.
            bitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("Bitmap"));
            frameImage.setImageBitmap(bitmap);
            titleText.setText("Share Image");
        }
        else {
            // Falls back to missu_gif8 when no "Drawable" extra is present.
            drawableResId = getIntent().getIntExtra("Drawable",R.drawable.missu_gif8);

            // Glide sets the loaded drawable into this target, so an animated GIF resource plays
            // in the frame.
            DrawableImageViewTarget target = new DrawableImageViewTarget(frameImage);

            // The application context ties the load to the app's lifecycle rather than this
            // activity's.
            Glide.with(this.getApplicationContext())
                    .load(drawableResId)
                    .into(target);

            titleText.setText("Share Gif");
        }


        shareButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        whatsappButton.setOnClickListener(this);
        twitterButton.setOnClickListener(this);

        // Schedules `hideRunnable` once, `delayMillis` after the views are set up.
        handler.postDelayed(hideRunnable, delayMillis);
    }

    /**
     * Returns false when there is no active network; a connection still being set up counts as
     * available.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * `getPackageInfo` throws `NameNotFoundException` for a package that is not installed, which
     * maps to false; flag 0 asks for no extra info.
     */
    public final boolean isAppInstalled(String packageName, PackageManager packageManager) {

        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Needs the bottomBanner layout, so call it only after `setContentView`; 320 by 50 is the
     * standard banner size.
     */
    public final void loadBanner() {

        bannerView = new BannerView(this, getString(R.string.banner_id), new UnityBannerSize(320, 50));
        bottomBanner = findViewById(R.id.bottomBanner);
        bottomBanner.addView(bannerView);
        bannerView.load();
    }

    /**
     * share true writes into the shared folder and opens a send intent; share false saves into the
     * app's download folder and only shows a toast. A null or empty packageName opens the system
     * chooser instead of a fixed target app.
     */
    public final void shareMedia(boolean share, String packageName) {
        // Every step runs inside this try, so an unexpected exception shows "Share failed" rather
        // than crashing the activity.
        try {

            String filename = null;
            Date date = new Date();
            // The name has one-second resolution, for example "GIF_" plus yyMMdd_HHmmss; two saves
            // within the same second get the same name, and the second overwrites the first.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyMMdd_HHmmss");
            Log.e("identify",shareType);

            // Only "2" and "1" yield a name; any other shareType leaves filename null, and new
            // File with a null child name throws, which the outer catch reports.
            if (shareType.equals("2")){
                filename = "Image_" + simpleDateFormat.format(date) + ".png";
            }else if (shareType.equals("1")){
                filename = "GIF_" + simpleDateFormat.format(date) + ".gif";
            }

            // The app-name folder is created even when sharing, because the download folder sits
            // inside it; `mkdir` creates only one level, and its result is ignored.
            File extFileDir = new File(AppConstants.storagePath + "/"+ getResources().getString(R.string.app_name));
            if (!extFileDir.exists()) {
                extFileDir.mkdir();
            }
            File saveDir;
            if (share) {
                saveDir = new File(AppConstants.storagePath + "/"+ AppConstants.shareFolder);
            } else {
                saveDir = new File(AppConstants.storagePath + "/"+ getResources().getString(R.string.app_name)+"/"+AppConstants.downloadFolder);
            }
            if (!saveDir.exists()) {
                saveDir.mkdir();
            }
            savedFile = new File(saveDir,filename);


            if (!shareType.equals("2")) {
                // Copies the resource's stored file bytes unchanged, so a GIF keeps all its
                // frames.
                InputStream inputStream = getResources().openRawResource(drawableResId);

                BufferedInputStream bif = new BufferedInputStream(inputStream);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                int nextChar;
                // Reads one byte per call through the buffer and holds the whole file in memory
                // before the single write below.
                while ((nextChar = bif.read()) != -1) {
                    baos.write(nextChar);
                }

                FileOutputStream fos = new FileOutputStream(savedFile);
                fos.write(baos.toByteArray());
                fos.flush();
                fos.close();
                inputStream.close();
            }
            else {
                try {
                    FileOutputStream out = new FileOutputStream(savedFile);
                    // PNG is lossless, so the quality value 90 has no effect.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
                    out.close();
                } catch (IOException e) {
                    Toast.makeText(MISSU_ShareActivity.this, "Share failed", Toast.LENGTH_SHORT).show();
                    // Returns early, so no send intent is built for a file that failed to write.
                    return;
                }
            }
            if (!share) {
                // indexOf returns -1 when the path contains no "GIF", as with image saves, and
                // substring(-1) then throws; the outer catch reports a failure after the file is
                // already written, so the success toast is skipped.
                Log.e("TAG", savedFile.getPath().substring(savedFile.getPath().indexOf("GIF")));
                Toast.makeText(MISSU_ShareActivity.this, "Successfully Download..", Toast.LENGTH_SHORT).show();
            } else {
                // Rebuilt from the external storage root instead of from `saveDir`; it names the
                // file just written only when `AppConstants.storagePath` equals that root.
                String filetoshare = Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+AppConstants.shareFolder+"/"+filename;
                Log.e("file",filetoshare);
                shareText = " Create By : " + getPackageName();
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("image/*");
                // The read grant lets the receiving app open the content `Uri`; it is added only
                // on API 23 and above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                intent.putExtra(Intent.EXTRA_TEXT, shareText);
                // A content: Uri from the app's FileProvider, which the receiving app may read.
                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".my.package.name.provider", new File(filetoshare)));

                // `setPackage` limits delivery to one app; if that app cannot take the intent,
                // `startActivity` throws, and the outer catch shows "Share failed".
                if (packageName != null && !packageName.equals("")) {
                    intent.setPackage(packageName);
                    startActivity(intent);
                } else {
                    startActivity(Intent.createChooser(intent, "Share Image using"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(MISSU_ShareActivity.this, "Share failed", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; ids not listed here do nothing.
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.ivShare:
                // Null `packageName` makes `shareMedia` open the system chooser.
                shareMedia(true, null);
                break;
            case R.id.facebook:
                try {
                    // Each app button checks the install first, so an intent is never pinned to a
                    // missing package; a missing app gets its own toast instead.
                    if (isAppInstalled("com.facebook.katana", getPackageManager())) {
                        shareMedia(true, "com.facebook.katana");
                    } else {
                        Toast.makeText(this, "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(this, "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                }

                break;
            case R.id.twitter:
                try {
                    if (isAppInstalled("com.twitter.android", getPackageManager())) {
                        shareMedia(true, "com.twitter.android");
                    }
                    else {
                        Toast.makeText(this, "Twitter doesn't installed", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(this, "Twitter doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.ivWhats:
                try {
                    if (isAppInstalled("com.whatsapp", getPackageManager())) {
                        shareMedia(true, "com.whatsapp");
                    } else {
                        Toast.makeText(this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.instagram:
                try {
                    if (isAppInstalled("com.instagram.android", getPackageManager())) {
                        shareMedia(true, "com.instagram.android");
                    } else {
                        Toast.makeText(this, "Instagram doesn't installed", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(this, "Instagram doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.missu_activity_share);
        initViews();

        // `initViews` has already run, so a share screen with no network simply hides the banner
        // area.
        bottomContainer = findViewById(R.id.baannnerbottom);
        if (isNetworkAvailable()) {
            loadBanner();
            bottomContainer.setVisibility(View.VISIBLE);
        }
        else {
            bottomContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        // Cancels a pending `hideRunnable` so it does not run while the activity is paused.
        if (hideRunnable != null) {
            handler.removeCallbacks(hideRunnable);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
