/*
 * Holds the shared-storage content URI for images in one static field.
 */
package unnamed;

import android.net.Uri;
import android.provider.MediaStore;

public class MediaUris {
    public static Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
}
