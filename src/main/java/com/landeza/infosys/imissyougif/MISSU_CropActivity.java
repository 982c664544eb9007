/*
 * Lets the user crop an image to a square, rotate it and hand the result back through a static
 * field; the image's file path arrives in the intent extra image. onCreate sets the layout, and
 * setupViews loads the bitmap into the CropImageView and routes all five buttons to onClick. A
 * bottom banner is then loaded when a network is available. Done stores the cropped bitmap in
 * AppConstants.galleryBitmap and finishes with RESULT_OK, so the caller reads the image from there
 * rather than from result data.
 */
package com.landeza.infosys.imissyougif;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.isseiaoki.simplecropview.CropImageView;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import java.io.File;

import unnamed.AppConstants;
import unnamed.BitmapLoader;

public class MISSU_CropActivity extends Activity implements View.OnClickListener {

    public com.isseiaoki.simplecropview.CropImageView cropImageView;
    /**
     * Refers to this activity and serves as the context for BitmapLoader.
     */
    public Activity activity = this;
    public com.unity3d.services.banners.BannerView bannerView;
    public LinearLayout bottomBanner;
    public LinearLayout bannerContainer;

    public final void setupViews() {
        cropImageView = findViewById(R.id.cropImageView);

        // Init buttons
        findViewById(R.id.buttonDone).setOnClickListener(this);
        findViewById(R.id.buttonCancel).setOnClickListener(this);
        findViewById(R.id.buttonRotateLeft).setOnClickListener(this);
        findViewById(R.id.buttonRotateRight).setOnClickListener(this);
        findViewById(R.id.ivBack).setOnClickListener(this);

        // load the image whose path came with the intent
        try {
            Bitmap bitmap = null;
            Intent intent = getIntent();
            String img_path = intent.getStringExtra("image");
            // If loading throws, the error is only printed and bitmap stays null.
            try {
                BitmapLoader loader = new BitmapLoader(activity);
                bitmap = loader.load(new File(img_path));
                cropImageView.setImageBitmap(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs whether or not loading succeeded, so after a failure the view is given null.
            cropImageView.setImageBitmap(bitmap);
            // Square mode keeps the crop frame at a 1:1 ratio.
            cropImageView.setCropMode(CropImageView.CropMode.SQUARE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // check network is available or not
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService( MISSU_CropActivity.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    // load banner
    public final void loadBanner(){
        // Create a new BannerView
        bannerView = new BannerView(MISSU_CropActivity.this, getString(R.string.banner_id), new UnityBannerSize(320, 50));
        bottomBanner = findViewById(R.id.bottomBanner);
        bottomBanner.addView(bannerView);
        // load banner
        bannerView.load();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonDone:
                // The static field is the only channel for the result; setResult carries no intent
                // data.
                AppConstants.galleryBitmap = cropImageView.getCroppedBitmap();
                MISSU_CropActivity.this.setResult(Activity.RESULT_OK);
                finish();
                break;
            case R.id.buttonRotateLeft:
                // The two rotate buttons turn the image 90 degrees counter-clockwise and
                // clockwise.
                cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
                break;
            case R.id.buttonRotateRight:
                cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                break;
            case R.id.buttonCancel:
                // onBackPressed finishes with no result set, so the caller sees RESULT_CANCELED.
                this.onBackPressed();
                break;
            case R.id.ivBack:
                this.finish();
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.missu_activity_crop);
        setupViews();


        bannerContainer = findViewById(R.id.baannnerbottom);
        // The banner is decided once, after setupViews, from the network state at creation.
        if(isNetworkAvailable()){
            // load banner
            loadBanner();
            bannerContainer.setVisibility(View.VISIBLE);
        }else{
            bannerContainer.setVisibility(View.GONE);
        }
    }
}
