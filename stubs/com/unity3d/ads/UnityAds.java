// Stand-in for the Unity Ads SDK, an ad service that is not rebuilt here: no ad is ever ready,
// so callers always take their no-ad path; the listener is only kept.
package com.unity3d.ads;

import android.app.Activity;

public class UnityAds {

    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum PlacementState { READY, NOT_AVAILABLE }

    public enum UnityAdsError { INTERNAL_ERROR }

    public static IUnityAdsListener listener;

    public static void initialize(Activity activity, String gameId, boolean testMode) {
    }

    public static void setListener(IUnityAdsListener l) {
        listener = l;
    }

    public static boolean isReady(String placement) {
        // Always false; the SDK gives true once loaded.
        return false;
    }

    public static void show(Activity activity, String placement) {
    }

    public static void load(String placement) {
    }
}
