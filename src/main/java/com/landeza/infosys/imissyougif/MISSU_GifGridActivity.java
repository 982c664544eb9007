/*
 * Shows sixteen bundled GIF drawables in a two-column grid. Tapping one opens the share screen for
 * that GIF, and an interstitial ad plays first when one is ready. onCreate builds the views and
 * the list, adds a bottom banner only when a network is active, and asks the ad SDK to load the
 * interstitial. Each tap stores the tapped resource id in selectedDrawable. Both the direct path
 * and the ad-finish callback read that field when they build the share intent.
 */
package com.landeza.infosys.imissyougif;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.unity3d.ads.UnityAds;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;

import unnamed.ImageItem;

public class MISSU_GifGridActivity extends Activity implements View.OnClickListener {
    public GifAdapter gifAdapter;
    public ArrayList<ImageItem> gifItems = new ArrayList<>();
    public ImageView backButton;
    /**
     * Resource id of the last tapped GIF. GifViewHolder.onClick writes it, and the share intent
     * reads it, possibly later, once an ad finishes.
     */
    public int selectedDrawable;

    public RecyclerView recyclerView;
    public Handler handler = new Handler();
    public Runnable adRunnable;
    public long adDelayMillis = 3000; //3 secondes

    public BannerView bannerView;
    public LinearLayout bannerContainer;
    public LinearLayout bottomBanner;

    public final void initViews() {
        this.recyclerView = findViewById(R.id.mRecycleview);
        this.backButton = findViewById(R.id.ivBack);
        // Two spans, vertical: the sixteen GIFs fill eight rows of two.
        this.recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2, GridLayoutManager.VERTICAL, false));
        // loadGifs uses both recyclerView and backButton, so it runs after both lookups.
        loadGifs();
        handler.postDelayed(adRunnable, adDelayMillis);
    }

    /**
     * Appends to gifItems, so a second call would list every GIF twice. The adapter keeps a
     * reference to this same list, as its constructor shows.
     */
    public final void loadGifs() {
        this.gifItems.add(new ImageItem(R.drawable.missu_gif1,"1"));
        this.gifItems.add(new ImageItem(R.drawable.missu_gif2,"2"));
        this.gifItems.add(new ImageItem(R.drawable.missu_gif3,"3"));
        this.gifItems.add(new ImageItem(R.drawable.missu_gif4,"4"));
        this.gifItems.add(new ImageItem(R.drawable.missu_gif5,"5"));
        this.gifItems.add(new ImageItem(R.drawable.missu_gif6,"6"));
        this.gifItems.add(new ImageItem(R.drawable.missu_gif7,"7"));
        this.gifItems.add(new ImageItem(R.drawable.missu_gif8,"8"));
        this.gifItems.add(new ImageItem(R.drawable.missu_gif9,"9"));
        this.gifItems.add(new ImageItem(R.drawable.missu_gif10,"10"));
        this.gifItems.add(new ImageItem(R.drawable.missu_gif11,"11"));
        this.gifItems.add(new ImageItem(R.drawable.missu_gif12,"12"));
        this.gifItems.add(new ImageItem(R.drawable.missu_gif13,"13"));
        this.gifItems.add(new ImageItem(R.drawable.missu_gif14,"14"));
        this.gifItems.add(new ImageItem(R.drawable.missu_gif15,"15"));
        this.gifItems.add(new ImageItem(R.drawable.missu_gif16,"16"));
        this.gifAdapter = new GifAdapter(this.gifItems);
        this.recyclerView.setAdapter(this.gifAdapter);
        this.backButton.setOnClickListener(this);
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

    public final void showBanner() {
        // A 320 by 50 banner for the placement id in resources, put into the bottomBanner
        // container and then loaded.
        bannerView = new BannerView(this, getString(R.string.banner_id), new UnityBannerSize(320, 50));
        bannerContainer = findViewById(R.id.bottomBanner);
        bannerContainer.addView(bannerView);
        bannerView.load();
    }

    /**
     * Only the back button uses this listener, and any other id is ignored.
     */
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

        // A different view from the bottomBanner container that showBanner fills; this one is only
        // shown or hidden.
        bottomBanner = findViewById(R.id.baannnerbottom);

        // Offline, no BannerView is created at all and the strip is hidden.
        if (isOnline()) {
            showBanner();
            bottomBanner.setVisibility(View.VISIBLE);
        } else {
            bottomBanner.setVisibility(View.GONE);
        }

        // Loads the interstitial early so that UnityAds.isReady can return true by the time a GIF
        // is tapped.
        UnityAds.load(getString(R.string.interstitial));

    }

    public void onPause() {
        // removeCallbacks cancels a pending post of adRunnable, so it does not fire while paused;
        // a null runnable is skipped.
        if (adRunnable != null) {
            handler.removeCallbacks(adRunnable);
        }
        super.onPause();
    }

    public void onResume() {
        super.onResume();
    }

    public class GifAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public ArrayList<ImageItem> items;

        public GifAdapter(ArrayList<ImageItem> items) {
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new GifViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.missu_adapetr_gif_item, parent, false));
        }

        /**
         * Only the resource id is bound; the second ImageItem argument is not shown in the grid.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            ((GifViewHolder) holder).gifImage.setImageResource(this.items.get(i).imageResId);
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        public class GifViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            public GifImageView gifImage;

            public GifViewHolder(View itemView) {
                super(itemView);
                this.gifImage = itemView.findViewById(R.id.ivImage);
                this.gifImage.setOnClickListener(this);
            }


            /**
             * Flow: record the tapped drawable, then either show the ad and defer navigation to
             * its finish callback, or open the share screen at once.
             */
            public void onClick(View v) {
                if (v.getId() != R.id.ivImage) {
                    return;
                }

                // getAdapterPosition maps this reused holder back to its current row in items.
                MISSU_GifGridActivity.this.selectedDrawable = GifAdapter.this.items.get(getAdapterPosition()).imageResId;

                // When the ad is ready, the share screen opens from onUnityAdsFinish, not here.
                if (UnityAds.isReady(getString(R.string.interstitial))) {
                    UnityAds.show(MISSU_GifGridActivity.this, getString(R.string.interstitial));
                } else {
                    Intent intent = new Intent(MISSU_GifGridActivity.this.getApplicationContext(), MISSU_ShareActivity.class);
                    intent.putExtra("Drawable", selectedDrawable);
                    intent.putExtra("iden","1");
                    MISSU_GifGridActivity.this.startActivity(intent);
                }

                // A fresh listener is installed on every tap, whether or not an ad was shown, so a
                // finish opens the share screen with the current selectedDrawable.
                UnityAds.setListener(new IUnityAdsExtendedListener() {
                    @Override
                    public void onUnityAdsClick(String s) {

                    }

                    @Override
                    public void onUnityAdsPlacementStateChanged(String s, UnityAds.PlacementState placementState, UnityAds.PlacementState placementState1) {

                    }

                    // finishState is ignored, so a skipped, completed or failed ad all open the
                    // share screen with the same extras as the direct path.
                    @Override
                    public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                        Intent intent = new Intent(MISSU_GifGridActivity.this.getApplicationContext(), MISSU_ShareActivity.class);
                        intent.putExtra("Drawable", selectedDrawable);
                        intent.putExtra("iden","1");
                        MISSU_GifGridActivity.this.startActivity(intent);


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
        }
    }
}
