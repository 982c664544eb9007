package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

// Base of everything drawn on the sticker view: a drawable placed by a matrix
public abstract class Sticker {
    public Drawable drawable;
    // Maps the drawable's own box (0,0 to width,height) onto the view: place, size and turn
    public Matrix matrix = new Matrix();
    // Mirrored left to right about its own centre
    public boolean flippedHorizontally;

    public Drawable getDrawable() {
        return drawable;
    }

    public Sticker setDrawable(Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    public int getWidth() {
        // Negative intrinsic sizes, such as -1 for a drawable with no size, become 0.
        return drawable == null ? 0 : Math.max(drawable.getIntrinsicWidth(), 0);
    }

    public int getHeight() {
        return drawable == null ? 0 : Math.max(drawable.getIntrinsicHeight(), 0);
    }

    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        // Mirrored inside the sticker's own box after the matrix. The matrix itself is unchanged,
        // so hit-testing and corners ignore the flip.
        if (flippedHorizontally) canvas.scale(-1f, 1f, getWidth() / 2f, getHeight() / 2f);
        drawContent(canvas);
        canvas.restore();
    }

    // Draws in the sticker's own coordinates; the matrix and flip are already applied
    protected void drawContent(Canvas canvas) {
        if (drawable == null) return;
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
    }

    // True when the view point (x, y) falls inside the sticker's box
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        // A matrix that cannot be inverted, for example one scaled to zero, never reports a hit.
        if (!matrix.invert(inverse)) return false;
        float[] p = {x, y};
        inverse.mapPoints(p);
        // Edges count as inside.
        return p[0] >= 0 && p[0] <= getWidth() && p[1] >= 0 && p[1] <= getHeight();
    }

    // Corners in view coordinates, in icon gravity order: left-top, right-top, left-bottom, right-bottom
    public float[] getMappedPoints() {
        float w = getWidth(), h = getHeight();
        // This order is what icon gravity 0..3 and the border drawing index into.
        float[] p = {0, 0, w, 0, 0, h, w, h};
        matrix.mapPoints(p);
        return p;
    }

    public PointF getMappedCenter() {
        float[] p = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(p);
        return new PointF(p[0], p[1]);
    }
}
