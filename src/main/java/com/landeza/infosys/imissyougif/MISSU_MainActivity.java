/*
 * Home screen. It initializes the Unity Ads SDK, shows a bottom banner when a network is active,
 * loads the interstitial, and wires six tiles: the GIF grid, the wallpaper grid, status,
 * creations, sharing the app and rating it. The GIF and wallpaper tiles show the interstitial when
 * it is ready and open their screen from the ad's finish callback; otherwise they open it at once.
 * Storage and camera permissions are requested at the end of onCreate, and that same call attaches
 * the tile listeners. Leaving takes two back presses within two seconds.
 */
package com.landeza.infosys.imissyougif;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import unnamed.ShareUtils;

public class MISSU_MainActivity extends Activity {

    /**
     * Passed to UnityAds.initialize as its test-mode flag.
     */
    public Boolean testMode = false;

    /**
     * Set by the first back press and cleared by a task posted 2000 ms later.
     */
    public boolean backPressedOnce = false;

    public BannerView bannerView;
    public LinearLayout bannerContainer;
    public LinearLayout bottomBanner;

    /**
     * Asks only when READ_EXTERNAL_STORAGE is denied on API 23 and up; click listeners are
     * attached either way.
     */
    public final void requestPermissionsIfNeeded() {

        // Runtime permission requests exist from API 23 (M); below that, nothing is asked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only READ_EXTERNAL_STORAGE is checked. If it is granted, no request is made, even
            // when CAMERA is still denied.
            if (ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_DENIED) {
                // All three are requested together under code 39, which comes back in
                // onRequestPermissionsResult.
                requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"}, 39);
            }
        }
        setClickListeners();
    }


    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // grantResults is empty when the request is interrupted; the length check also guards the
        // [0] read.
        if (grantResults.length <= 0) {
            return;
        }
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            return;
        }
    }

    public final void setClickListeners() {
        findViewById(R.id.layGif).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // When the ad is ready, the GIF grid opens from onUnityAdsFinish; otherwise it
                // opens now. The listener below is installed on every tap either way.
                if (UnityAds.isReady(getString(R.string.interstitial))) {
                    UnityAds.show(MISSU_MainActivity.this, getString(R.string.interstitial));
                } else {
                    MISSU_MainActivity.this.startActivity(new Intent(MISSU_MainActivity.this.getApplicationContext(), MISSU_GifGridActivity.class));
                }

                UnityAds.setListener(new IUnityAdsExtendedListener() {
                    @Override
                    public void onUnityAdsClick(String s) {

                    }

                    @Override
                    public void onUnityAdsPlacementStateChanged(String s, UnityAds.PlacementState placementState, UnityAds.PlacementState placementState1) {

                    }

                    // finishState is ignored, so a skipped, completed or failed ad all open the
                    // GIF grid.
                    @Override
                    public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                        MISSU_MainActivity.this.startActivity(new Intent(MISSU_MainActivity.this.getApplicationContext(), MISSU_GifGridActivity.class));
                    }

                    @Override
                    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

                    }

                    @Override
                    public void onUnityAdsReady(String s) {

                    }

                    @Override
                    public void onUnityAdsStart(String s) {

                    }
                });
            }
        });

        // Same ad-or-open flow as the GIF tile, but it opens the wallpaper grid.
        findViewById(R.id.layImage).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (UnityAds.isReady(getString(R.string.interstitial))) {
                    UnityAds.show(MISSU_MainActivity.this, getString(R.string.interstitial));
                } else {
                    Intent intent = new Intent(MISSU_MainActivity.this.getApplicationContext(), MISSU_ImageGridActivity.class);
                    // "20" makes MISSU_ImageGridActivity hide the add-photo button and send taps
                    // to the sticker screen.
                    intent.putExtra("dir", "20");
                    MISSU_MainActivity.this.startActivity(intent);
                }

                UnityAds.setListener(new IUnityAdsExtendedListener() {
                    @Override
                    public void onUnityAdsClick(String s) {

                    }

                    @Override
                    public void onUnityAdsPlacementStateChanged(String s, UnityAds.PlacementState placementState, UnityAds.PlacementState placementState1) {

                    }

                    // As with the GIF tile, any finish state opens the wallpaper grid with "dir" =
                    // "20".
                    @Override
                    public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                        Intent intent = new Intent(MISSU_MainActivity.this.getApplicationContext(), MISSU_ImageGridActivity.class);
                        intent.putExtra("dir", "20");
                        MISSU_MainActivity.this.startActivity(intent);
                    }

                    @Override
                    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

                    }

                    @Override
                    public void onUnityAdsReady(String s) {

                    }

                    @Override
                    public void onUnityAdsStart(String s) {

                    }
                });
            }
        });

        // The status, creation, share and rate tiles show no ad.
        findViewById(R.id.layStatus).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MISSU_MainActivity.this.startActivity(new Intent(MISSU_MainActivity.this.getApplicationContext(), MISSU_StatusActivity.class));
            }
        });
        findViewById(R.id.layCreation).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MISSU_MainActivity.this.startActivity(new Intent(MISSU_MainActivity.this.getApplicationContext(), MISSU_CreationActivity.class));
            }
        });
        findViewById(R.id.layShare).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ShareUtils.shareApp(MISSU_MainActivity.this);
            }
        });

        findViewById(R.id.layRate).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ShareUtils.rateApp(MISSU_MainActivity.this);
            }
        });
    }

    /**
     * A network that is still connecting counts as online. With no active network,
     * getActiveNetworkInfo returns null and the result is false.
     */
    public boolean isOnline() {
        NetworkInfo netInfo = ((ConnectivityManager) getSystemService
            (Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * A 320 by 50 banner for the placement id in resources, put into the bottomBanner container
     * and then loaded.
     */
    public final void showBanner() {
        bannerView = new BannerView(this, getString(R.string.banner_id), new UnityBannerSize(320, 50));
        bannerContainer = findViewById(R.id.bottomBanner);
        bannerContainer.addView(bannerView);
        bannerView.load();
    }

    public void onBackPressed() {
        // Only a second press while the hint shows (Toast.LENGTH_SHORT, 2 seconds) exits.
        if (this.backPressedOnce) {
            super.onBackPressed();
            return;
        }
        this.backPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
        // Example: a press at 0 s shows the hint, a press at 1.5 s exits, and a press at 2.5 s
        // only shows the hint again. The Handler runs on the main looper, so the reset happens on
        // the UI thread.
        new Handler().postDelayed(() -> backPressedOnce = false, 2000);
    }


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both are set before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.missu_activity_start);
        // Initialize comes first, so the load call below and the isReady checks in the tile
        // listeners have an initialized SDK.
        UnityAds.initialize(this, getString(R.string.unity_id), testMode);
        // A listener with empty callbacks; each GIF or wallpaper tile tap installs its own in
        // place of this one.
        UnityAds.setListener(new IUnityAdsListener() {
            @Override
            public void onUnityAdsReady(String s) {
            }

            @Override
            public void onUnityAdsStart(String s) {

            }

            @Override
            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {

            }

            @Override
            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

            }
        });

        // On this screen, the view shown or hidden and the container that showBanner fills have
        // the same id, R.id.bottomBanner.
        bottomBanner = findViewById(R.id.bottomBanner);

        if (isOnline()) {
            showBanner();
            bottomBanner.setVisibility(View.VISIBLE);
        } else {
            bottomBanner.setVisibility(View.GONE);
        }
        // Loads the interstitial so isReady can return true by the time a tile is tapped.
        UnityAds.load(getString(R.string.interstitial));

        // Runs after setContentView, since setClickListeners inside it looks up the tile views by
        // id.
        requestPermissionsIfNeeded();

    }
}
