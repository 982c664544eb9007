package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

// A round handle drawn on a corner of the selected sticker
public class StickerIcon extends StickerImage {
    // Corner: 0 left-top, 1 right-top, 2 left-bottom, 3 right-bottom
    public int gravity;
    // Centre in view coordinates, set by the sticker view from the selected sticker's corner
    public float x, y;
    /**
     * In pixels, not scaled for density; also the touch radius.
     */
    public float radius = 30f;
    public StickerIconEvent iconEvent;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StickerIcon(Drawable drawable, int gravity) {
        super(drawable);
        this.gravity = gravity;
        paint.setColor(0xCC333333);
    }

    public void setIconEvent(StickerIconEvent iconEvent) {
        this.iconEvent = iconEvent;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawCircle(x, y, radius, paint);
        if (drawable == null) return;
        // The picture fills 70% of the circle. Example: radius 30 gives a 42 px square.
        int r = (int) (radius * 0.7f);
        drawable.setBounds((int) x - r, (int) y - r, (int) x + r, (int) y + r);
        drawable.draw(canvas);
    }

    @Override
    public boolean contains(float px, float py) {
        float dx = px - x, dy = py - y;
        // Compares squared distances to avoid a square root; the rim counts as inside.
        return dx * dx + dy * dy <= radius * radius;
    }
}
