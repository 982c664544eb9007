/*
 * Checks the share screen for a bundled GIF ("iden" "1" with a drawable) and for a saved picture
 * ("iden" "2" with a file path). Share writes one file into AppConstants.storagePath/shareFolder
 * and sends it through a chooser; shared() finds that file and checks its name. The app buttons
 * show a toast while their package is absent, and send to that package once the package manager
 * lists it.
 */
package com.landeza.infosys.imissyougif;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;

import unnamed.AppConstants;
import unnamed.StreamUtils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShareActivityTest extends AppTestBase {

    static MISSU_ShareActivity gif() {
        Intent intent = intent(MISSU_ShareActivity.class, "iden", "1");
        intent.putExtra("Drawable", R.drawable.missu_gif5);
        return start(MISSU_ShareActivity.class, intent);
    }

    /** The one file written into the share folder, checked against the name's pattern. */
    static File shared(String pattern) {
        File[] files = new File(AppConstants.storagePath, AppConstants.shareFolder).listFiles();
        // Exactly one file is expected, so each test starts with an empty share folder.
        assertEquals(1, files.length);
        // The file name doubles as the failure message, showing which file broke the pattern.
        assertTrue(files[0].getName(), files[0].getName().matches(pattern));
        return files[0];
    }

    static String title(MISSU_ShareActivity share) {
        return ((TextView) share.findViewById(R.id.text1)).getText().toString();
    }

    @Test
    public void gifShowsAndIsSharedAsItsOwnBytesThroughTheChooser() throws Exception {
        MISSU_ShareActivity share = gif();
        assertEquals("Share Gif", title(share));
        ImageView frame = share.findViewById(R.id.ivFrame);
        // The frame is filled later, so await polls until it has a drawable.
        await(() -> frame.getDrawable() != null);

        click(share, R.id.ivShare);
        Intent chooser = next(share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        File file = shared("GIF_.*\\.gif");
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (InputStream in = share.getResources().openRawResource(R.drawable.missu_gif5)) {
            StreamUtils.copy(in, raw);
        }
        // The file must equal the raw resource byte for byte, so the GIF is copied, not
        // re-encoded.
        assertArrayEquals(raw.toByteArray(), Files.readAllBytes(file.toPath()));
        assertArrayEquals(raw.toByteArray(), read(send.getParcelableExtra(Intent.EXTRA_STREAM)));
        click(share, R.id.ivBack);
        assertTrue(share.isFinishing());
    }

    @Test
    public void savedPictureIsSharedAsAPngOfItsSize() throws Exception {
        File picture = new File(sdcard, "picture.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MISSU_ShareActivity share = start(MISSU_ShareActivity.class,
                intent(MISSU_ShareActivity.class, "iden", "2", "Bitmap", picture.getPath()));
        assertEquals("Share Image", title(share));
        click(share, R.id.ivShare);
        // A saved picture is written as Image_*.png and keeps its 40x30 size.
        Bitmap written = BitmapFactory.decodeFile(shared("Image_.*\\.png").getPath());
        assertEquals(40, written.getWidth());
        assertEquals(30, written.getHeight());
    }

    @Test
    public void appButtonsSendToTheirAppOnlyWhenItIsInstalled() {
        MISSU_ShareActivity share = gif();
        // Each row holds the button id, the package the send targets, and the label used in the
        // toast.
        Object[][] apps = {{R.id.facebook, "com.facebook.katana", "Facebook"}, {R.id.twitter, "com.twitter.android", "Twitter"},
                {R.id.ivWhats, "com.whatsapp", "WhatsApp"}, {R.id.instagram, "com.instagram.android", "Instagram"}};
        for (Object[] app : apps) {
            click(share, (int) app[0]);
            assertEquals(app[2] + " doesn't installed", ShadowToast.getTextOfLatestToast());
            // Nothing is started while the package is missing.
            assertNull(next(share));
            PackageInfo info = new PackageInfo();
            info.packageName = (String) app[1];
            // Once the package is installed, the same button starts a send whose package is set to
            // it. Installed packages remain for the later rows.
            shadowOf(share.getPackageManager()).installPackage(info);
            click(share, (int) app[0]);
            Intent send = next(share);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(app[1], send.getPackage());
        }
    }
}
