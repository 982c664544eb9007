/*
 * Tests the home screen. On start it requests storage and camera permissions with code 39 and
 * shows a banner ad when online. Each tile starts its screen or intent, and back needs two presses
 * within the hint's window. Other tests turn the network off, pre-grant a permission, and leave
 * the rate tile only a browser to answer.
 */
package com.landeza.infosys.imissyougif;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.unity3d.services.banners.BannerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestBase {
    /**
     * The store link; the quote share test also uses it.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=com.landeza.infosys.imissyougif";

    @Test
    public void homeAsksPermissionsShowsTheBannerAndOpensEachTile() {
        MISSU_MainActivity home = start(MISSU_MainActivity.class, intent(MISSU_MainActivity.class));
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(39, request.requestCode);
        // assertArrayEquals also checks the order of the three permissions.
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, request.requestedPermissions);
        LinearLayout banner = home.findViewById(R.id.bottomBanner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The banner container holds the Unity Ads BannerView as its first child.
        assertTrue(banner.getChildAt(0) instanceof BannerView);

        click(home, R.id.layGif);
        assertEquals(MISSU_GifGridActivity.class.getName(), next(home).getComponent().getClassName());
        click(home, R.id.layImage);
        Intent images = next(home);
        assertEquals(MISSU_ImageGridActivity.class.getName(), images.getComponent().getClassName());
        // The image tile opens the grid in sticker mode, dir "20".
        assertEquals("20", images.getStringExtra("dir"));
        click(home, R.id.layStatus);
        assertEquals(MISSU_StatusActivity.class.getName(), next(home).getComponent().getClassName());
        click(home, R.id.layCreation);
        assertEquals(MISSU_CreationActivity.class.getName(), next(home).getComponent().getClassName());
        click(home, R.id.layShare);
        // The share tile starts a chooser that wraps the send carrying the store link.
        Intent share = next(home).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(STORE, share.getStringExtra(Intent.EXTRA_TEXT));
        click(home, R.id.layRate);
        // Rate first tries the market: scheme.
        assertEquals(Uri.parse("market://details?id=com.landeza.infosys.imissyougif"), next(home).getData());
    }

    @Test
    public void backLeavesOnlyWhileTheHintShows() {
        MISSU_MainActivity home = start(MISSU_MainActivity.class, intent(MISSU_MainActivity.class));
        // The first press only shows the hint.
        home.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // Three seconds pass, so the hint has lapsed and the next press shows it again instead of
        // leaving.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        home.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(home.isFinishing());
        // A third press straight after the second finishes the screen.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void offlineHidesTheBannerAndGrantedPermissionsAreNotAsked() {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network reads as offline, which hides the banner.
        shadowOf(network).setActiveNetworkInfo(null);
        // Granting READ_EXTERNAL_STORAGE alone is enough for no permission request to be made.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MISSU_MainActivity home = start(MISSU_MainActivity.class, intent(MISSU_MainActivity.class));
        assertEquals(View.GONE, home.findViewById(R.id.bottomBanner).getVisibility());
        assertNull(shadowOf(home).getLastRequestedPermission());
    }

    @Test
    public void rateOpensTheWebPageWhenNoStoreAppAnswers() {
        MISSU_MainActivity home = start(MISSU_MainActivity.class, intent(MISSU_MainActivity.class));
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(STORE));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the https store page has a resolver. With activity checking on, the market: intent
        // fails and the screen must fall back to the web link.
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(home, R.id.layRate);
        assertEquals(Uri.parse(STORE), next(home).getData());
    }
}
