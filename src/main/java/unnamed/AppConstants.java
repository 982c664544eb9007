package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Values shared between the screens, and the lookups of saved pictures and sticker assets.
 */
public class AppConstants {

    // The quote that the text-on-image editor starts with.
    public static String statusText;
    // The crop screen's result, shown by the text-on-image editor.
    public static Bitmap galleryBitmap;

    /**
     * Read once, when the class loads.
     */
    public static String storagePath = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static String shareFolder = "MissingYouShare";
    public static String downloadFolder = "Download";
    // Same text as app_name, so the sticker editor's pictures appear in My Creations.
    public static String FOLDER_NAME = "Missing You";

    /**
     * The paths of the files in that folder of external storage, by name; empty when the folder
     * is missing.
     */
    public static ArrayList<String> getFilePaths(String folder) {
        ArrayList<String> paths = new ArrayList<>();
        // The folder is resolved relative to the external storage root.
        File[] files = new File(Environment.getExternalStorageDirectory(), folder).listFiles();
        // listFiles returns null when the folder is missing, is not a directory, or cannot be
        // read.
        if (files == null) {
            return paths;
        }
        // File order is path order, compared character by character.
        Arrays.sort(files);
        for (File file : files) {
            // Subfolders are skipped.
            if (file.isFile()) {
                paths.add(file.getAbsolutePath());
            }
        }
        return paths;
    }

    /**
     * The pictures of an assets folder, in name order.
     */
    public static ArrayList<Bitmap> loadStickers(Context context, String assetFolder) {
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        try {
            String[] names = context.getAssets().list(assetFolder);
            Arrays.sort(names);
            for (String name : names) {
                InputStream in = context.getAssets().open(assetFolder + "/" + name);
                // A file that does not decode adds null to the list.
                bitmaps.add(BitmapFactory.decodeStream(in));
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmaps;
    }
}
