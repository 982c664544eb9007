// Stand-in for the Unity Ads banner view (the SDK is not rebuilt here): an empty view of the
// banner's size that never loads an ad.
package com.unity3d.services.banners;

import android.app.Activity;
import android.view.View;

public class BannerView extends View {

    public UnityBannerSize size;

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        this.size = size;
    }

    // The banner's size, in dp.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension((int) (size.width * density), (int) (size.height * density));
    }

    /**
     * Does nothing; the SDK's load fetches an ad.
     */
    public void load() {
    }
}
