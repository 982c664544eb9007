/*
 * Lists fixed status texts from `EmojiNames.statusTexts` and opens `MISSU_DisplayStatusActivity`
 * for the tapped row, passing the row index. `onCreate` builds the list, shows a bottom banner
 * only when a network is active, and preloads an interstitial ad. When a row is tapped, the
 * activity shows the ad if it is ready and opens the detail screen only after the ad finishes;
 * otherwise it opens the detail screen at once.
 */
package com.landeza.infosys.imissyougif;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.unity3d.ads.UnityAds;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import unnamed.EmojiNames;

public class MISSU_StatusActivity extends Activity {

    public RecyclerView recyclerView;
    public ImageView backButton;

    public BannerView bannerView;
    public LinearLayout bottomBanner;
    public LinearLayout bottomContainer;


    public final void initViews() {
        recyclerView = findViewById(R.id.recyclerview);
        backButton = findViewById(R.id.ivBack);


        // The adapter keeps the array itself, and the row count equals the array length.
        StatusAdapter statusAdapter = new StatusAdapter(MISSU_StatusActivity.this, EmojiNames.statusTexts);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(statusAdapter);

        // `finish` closes this screen and returns to the one below it.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Same check as in the share screen: no active network gives false, and connecting counts as
     * available.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Must run after `setContentView`, because the bottomBanner container is looked up in the
     * inflated layout.
     */
    public final void loadBanner() {

        bannerView = new BannerView(this, getString(R.string.banner_id), new UnityBannerSize(320, 50));
        bottomBanner = findViewById(R.id.bottomBanner);
        bottomBanner.addView(bannerView);
        bannerView.load();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.missu_activity_status);
        initViews();

        bottomContainer = findViewById(R.id.baannnerbottom);
        if (isNetworkAvailable()) {
            loadBanner();
            bottomContainer.setVisibility(View.VISIBLE);
        }
        else {
            bottomContainer.setVisibility(View.GONE);
        }

        // Preloads the interstitial placement so that `isReady` can be true on the first tap.
        UnityAds.load(getString(R.string.interstitial));

    }

    /**
     * Binds each string to one row and wires each row to the ad-then-detail flow.
     */
    public class StatusAdapter extends RecyclerView.Adapter<StatusAdapter.StatusViewHolder> {

        public Context context;
        public String[] items;

        public StatusAdapter(Context context, String[] items) {
            this.items = items;
            this.context = context;
        }

        @Override
        public void onBindViewHolder(StatusViewHolder holder, final int position) {
            holder.titleView.setText(items[position]);
            holder.titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the ad is ready, navigation waits for `onUnityAdsFinish`; otherwise the
                    // detail screen opens right away.
                    if (UnityAds.isReady(getString(R.string.interstitial))) {
                        UnityAds.show(MISSU_StatusActivity.this, getString(R.string.interstitial));
                    }
                    else
                    {
                        Intent intent = new Intent(context, MISSU_DisplayStatusActivity.class);
                        // The index goes as a string, so row 4 sends "4", and the detail screen
                        // must parse it back.
                        intent.putExtra("Text", String.valueOf(position));
                        context.startActivity(intent);
                    }
                    // A new listener is registered on every tap after the show call; it ignores
                    // `finishState`, so a completed, skipped or errored ad all lead to the detail
                    // screen.
                    UnityAds.setListener(new IUnityAdsExtendedListener() {
                        @Override
                        public void onUnityAdsReady(String s) {

                        }

                        @Override
                        public void onUnityAdsStart(String s) {

                        }

                        @Override
                        public void onUnityAdsClick(String s) {

                        }

                        @Override
                        public void onUnityAdsPlacementStateChanged(String s, UnityAds.PlacementState placementState, UnityAds.PlacementState placementState1) {
                        }

                        @Override
                        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                            Intent intent = new Intent(context, MISSU_DisplayStatusActivity.class);
                            intent.putExtra("Text", String.valueOf(position));
                            context.startActivity(intent);
                        }

                        @Override
                        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

                        }
                    });
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.length;
        }

        @Override
        public StatusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // `attachToRoot` is false because `RecyclerView` attaches the row view itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.missu_adapter_status, parent, false);
            return new StatusViewHolder(view);
        }

        public class StatusViewHolder extends RecyclerView.ViewHolder {
            public TextView titleView;

            public StatusViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.textview1);
            }
        }
    }
}
