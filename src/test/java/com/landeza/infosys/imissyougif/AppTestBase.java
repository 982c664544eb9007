/*
 * Sets up an external storage root under target/sdcard with a Pictures folder, mounted before
 * every test, and tears Glide down after each test. Screens are started through Robolectric's full
 * lifecycle with start, using intents built by intent. Tests inspect them with next, click, read
 * and await, which idle the main looper by hand so that posted work runs.
 */
package com.landeza.infosys.imissyougif;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What every screen's tests share: one external storage root, as on a device, and helpers to
 * start a screen and read what it started.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Made absolute when the test instance is created, based on the directory the tests run in.
     */
    public File sdcard = new File("target/sdcard").getAbsoluteFile();

    @Before
    public void mountStorage() {
        // Wipes whatever the previous test left, so each test starts with only an empty Pictures
        // folder.
        delete(sdcard);
        new File(sdcard, Environment.DIRECTORY_PICTURES).mkdirs();
        // The app's external root and its public directories both point at this one folder.
        ShadowEnvironment.setExternalStorageDirectory(sdcard.toPath());
        ShadowEnvironment.setExternalStoragePublicDirectory(sdcard.toPath());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void stopGlide() {
        // Releases Glide's shared instance, so the next test builds a fresh one.
        Glide.tearDown();
    }

    public static void delete(File file) {
        // listFiles returns null for plain files and missing paths, which ends the recursion;
        // children go first because a folder must be empty before it can be deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup takes the activity through create, start, postCreate, resume and visible before
        // returning it.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    public static Intent intent(Class<? extends Activity> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // Extras come as key, value pairs: intent(S.class, "a", "1") puts "1" under "a".
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return intent;
    }

    public static Intent next(Activity activity) {
        // Each call removes and returns the next started intent, or null when none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idles the main looper so work posted by the click runs before the test checks the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The bytes behind a shared content link, read as the receiving app reads them. */
    public static byte[] read(Uri link) throws IOException {
        // Only content links are accepted, which is what a receiving app would get; a file link
        // fails here.
        assertEquals("content", link.getScheme());
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(link)) {
            return in.readAllBytes();
        }
    }

    /** Runs the main looper until the condition holds, while Glide works on its own threads. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 1000 tries, 10 ms apart, so about ten seconds plus idling time pass before the
        // test fails.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }
}
