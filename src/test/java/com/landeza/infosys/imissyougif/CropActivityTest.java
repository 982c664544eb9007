/*
 * Feeds the crop screen a 200x100 picture that is red left of x = 100 and blue to the right. It
 * checks the square returned after Done, after a turn either way, and that Cancel and the back
 * icon finish with no result. done() is the shared exit step: it asserts RESULT_OK and reads the
 * 100x100 square from AppConstants.galleryBitmap rather than from a result intent.
 */
package com.landeza.infosys.imissyougif;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import unnamed.AppConstants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Native graphics: the legacy Bitmap shadow does not turn pixels. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropActivityTest extends AppTestBase {

    /** The crop screen on a 200x100 picture, red on the left and blue on the right. */
    MISSU_CropActivity crop() throws Exception {
        Bitmap picture = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 100; y++) {
                picture.setPixel(x, y, x < 100 ? Color.RED : Color.BLUE);
            }
        }
        // The same path the image grid tests use for the photo they hand to the crop screen.
        File file = new File(sdcard, "Pictures/temp_photo.jpg");
        ImageGridActivityTest.png(picture, file);
        return start(MISSU_CropActivity.class, intent(MISSU_CropActivity.class, "image", file.getPath()));
    }

    Bitmap done(MISSU_CropActivity crop) {
        click(crop, R.id.buttonDone);
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Bitmap square = AppConstants.galleryBitmap;
        // The square's side is the picture's shorter side, 100.
        assertEquals(100, square.getWidth());
        assertEquals(100, square.getHeight());
        return square;
    }

    @Test
    public void doneHandsBackTheCentredSquare() throws Exception {
        MISSU_CropActivity crop = crop();
        Bitmap shown = ((BitmapDrawable) ((ImageView) crop.findViewById(R.id.cropImageView)).getDrawable()).getBitmap();
        assertEquals(200, shown.getWidth());
        assertEquals(Color.BLUE, shown.getPixel(150, 50));
        Bitmap square = done(crop);
        // The square is centred and covers x 50 to 150 of the picture. Square x 25 maps to picture
        // x 75 (red), and x 75 maps to 125 (blue).
        assertEquals(Color.RED, square.getPixel(25, 50));
        assertEquals(Color.BLUE, square.getPixel(75, 50));
    }

    @Test
    public void turnsTurnTheSquareAndCancelOrBackLeaveWithoutAResult() throws Exception {
        MISSU_CropActivity right = crop();
        click(right, R.id.buttonRotateRight);
        Bitmap square = done(right);
        // Turning right moves the red left half to the top, so (50, 25) is red and (50, 75) is
        // blue. Turning left puts blue on top.
        assertEquals(Color.RED, square.getPixel(50, 25));
        assertEquals(Color.BLUE, square.getPixel(50, 75));
        MISSU_CropActivity left = crop();
        click(left, R.id.buttonRotateLeft);
        assertEquals(Color.BLUE, done(left).getPixel(50, 25));

        // Both exits must finish with RESULT_CANCELED.
        for (int leave : new int[]{R.id.buttonCancel, R.id.ivBack}) {
            MISSU_CropActivity crop = crop();
            click(crop, leave);
            assertTrue(crop.isFinishing());
            assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
        }
    }
}
