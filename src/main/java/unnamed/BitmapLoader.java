/*
 * Reads only the picture's bounds first, doubles the sample size until the integer-divided width
 * and height both fit the display, then decodes with that sample size. When the bounds can't be
 * read, they are -1, so the loop never runs and the second decode uses sample 1.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

import java.io.File;

/**
 * Decodes a picture scaled down by powers of two until it fits the screen.
 */
public class BitmapLoader {
    public Activity activity;

    public BitmapLoader(Activity activity) {
        this.activity = activity;
    }

    public Bitmap load(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int sample = 1;
        // A 4000 x 3000 picture on a 1080 x 1920 screen gives 2000 > 1080 at sample 2, then 1000
        // and 750 fit at sample 4.
        while (options.outWidth / sample > metrics.widthPixels
                || options.outHeight / sample > metrics.heightPixels) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(file.getPath(), options);
    }
}
