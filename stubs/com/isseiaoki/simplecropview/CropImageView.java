// Stand-in for SimpleCropView's CropImageView (the library is not served): an ImageView that turns
// its picture by quarter turns and crops the largest centred square of it.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {

    public enum CropMode { SQUARE }

    public enum RotateDegrees { ROTATE_90D, ROTATE_M90D }

    public Bitmap source;
    public CropMode cropMode = CropMode.SQUARE;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        source = bm;
        super.setImageBitmap(bm);
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
    }

    // turn the picture a quarter right (ROTATE_90D) or left (ROTATE_M90D)
    public void rotateImage(RotateDegrees rotation) {
        if (source == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation == RotateDegrees.ROTATE_90D ? 90 : -90);
        setImageBitmap(Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true));
    }

    // the largest centred square of the (turned) picture
    public Bitmap getCroppedBitmap() {
        if (source == null) {
            return null;
        }
        // Always the centred square, ignoring cropMode; SimpleCropView crops to the user's frame.
        int size = Math.min(source.getWidth(), source.getHeight());
        return Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
    }
}
