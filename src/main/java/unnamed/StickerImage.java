/*
 * A sticker that draws the given drawable through the base class's matrix.
 */
package unnamed;

import android.graphics.drawable.Drawable;

// A picture sticker
public class StickerImage extends Sticker {

    public StickerImage(Drawable drawable) {
        this.drawable = drawable;
    }
}
