/*
 * Keeps an ordered list of stickers drawn over the frame's children, one of them selected, and
 * turns single-finger touches into selecting, dragging, tapping and icon gestures. addSticker
 * places a sticker at once or, before the view has a size, queues it in pending until
 * onSizeChanged places it. dispatchDraw paints the children, then the stickers in list order, then
 * the selection's border and corner icons, which updateIcons positions from the selected sticker's
 * mapped corners. A touch down records the gesture's start (downMatrix, startCenter,
 * startDistance, startAngle), and moves and icon events such as zoomAndRotateCurrentSticker
 * rebuild the matrix from that start.
 */
package com.landeza.infosys.imissyougif.MISSU_sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.Sticker;
import unnamed.StickerIcon;

// Frame that draws movable stickers over its children (the background image)
public class MISSU_StickerView extends FrameLayout {
    /**
     * Drawing order: later entries are drawn on top and are hit first on touch down.
     */
    public List<Sticker> stickers = new ArrayList<>();
    // Added before the view had a size; placed in onSizeChanged
    public List<Sticker> pending = new ArrayList<>();
    /**
     * Handles drawn at the selected sticker's corners; setIcons replaces this list with its own
     * copy.
     */
    public List<StickerIcon> icons = new ArrayList<>();
    /**
     * Null means nothing is selected, and then the border, icons and drags are all skipped.
     */
    public Sticker currentSticker;
    /**
     * locked makes onTouchEvent ignore every touch; constrained keeps a dragged sticker's centre
     * inside the view's bounds.
     */
    public boolean locked, constrained;
    public OnStickerOperationListener listener;
    // True while createBitmap draws, so no border or icons end up in the picture
    public boolean hideSelection;
    public Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    // Touch state of the current gesture
    public StickerIcon currentIcon;
    /**
     * Finger position at touch down, and its distance and angle in degrees from the selected
     * sticker's centre at that moment.
     */
    public float downX, downY, startDistance, startAngle;
    public PointF startCenter = new PointF();
    /**
     * The selected sticker's matrix at touch down; each move applies the total offset from the
     * start to it, not a step from the last move.
     */
    public Matrix downMatrix = new Matrix();
    /**
     * Set once the finger has gone past touchSlop; a gesture that never does counts as a tap on
     * release.
     */
    public boolean moved;
    /**
     * lastTapTime is the release time of the previous single tap, which is compared with the next
     * touch-down time.
     */
    public long downTime, lastTapTime;
    public Sticker lastTapSticker;
    public int touchSlop;

    public MISSU_StickerView(Context context) {
        this(context, null);
    }

    public MISSU_StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        borderPaint.setColor(0xFF888888);
        borderPaint.setStrokeWidth(2f);
    }

    public interface OnStickerOperationListener {
        void onStickerAdded(Sticker sticker);

        void onStickerClicked(Sticker sticker);

        void onStickerDeleted(Sticker sticker);

        void onStickerDragFinished(Sticker sticker);

        void onStickerZoomFinished(Sticker sticker);

        void onStickerFlipped(Sticker sticker);

        void onStickerDoubleTapped(Sticker sticker);

        void onStickerTouchedDown(Sticker sticker);
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
    }

    public void setIcons(List<StickerIcon> icons) {
        this.icons = new ArrayList<>(icons);
        invalidate();
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public Sticker getCurrentSticker() {
        return currentSticker;
    }

    // Adds the sticker centred and shrunk to fit, and selects it
    public void addSticker(Sticker sticker) {
        // With no size yet, place would fit the sticker to a zero view and give scale 0, so it
        // waits in pending; it still joins stickers and is selected now.
        if (getWidth() > 0 && getHeight() > 0) place(sticker);
        else pending.add(sticker);
        stickers.add(sticker);
        currentSticker = sticker;
        if (listener != null) listener.onStickerAdded(sticker);
        invalidate();
    }

    public void place(Sticker sticker) {
        // Centres the sticker, then shrinks it about the view centre only when it is too big. For
        // example, a 400 x 200 sticker in a 300 x 600 view is moved to (-50, 200) and scaled by
        // min(1, 0.75, 3) = 0.75, which leaves it 300 x 150 and centred.
        float w = getWidth(), h = getHeight(), sw = sticker.getWidth(), sh = sticker.getHeight();
        sticker.matrix.reset();
        // A sticker with no size keeps the identity matrix, at the view's top-left.
        if (sw <= 0 || sh <= 0) return;
        float scale = Math.min(1f, Math.min(w / sw, h / sh));
        sticker.matrix.postTranslate((w - sw) / 2f, (h - sh) / 2f);
        sticker.matrix.postScale(scale, scale, w / 2f, h / 2f);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero size would place pending stickers at scale 0, so they keep waiting for a real
        // size.
        if (w <= 0 || h <= 0) return;
        for (Sticker s : pending) place(s);
        pending.clear();
    }

    // Puts the sticker in place of the selected one, same centre, width, turn and flip
    public boolean replace(Sticker sticker) {
        Sticker old = currentSticker;
        if (old == null || sticker == null) return false;
        if (sticker != old) {
            float ow = old.getWidth(), oh = old.getHeight(), nw = sticker.getWidth(), nh = sticker.getHeight();
            // A new sticker with no width keeps scale 1 instead of dividing by zero.
            float f = nw > 0 ? ow / nw : 1f;
            // Read the pre steps from the bottom up: move the new sticker's centre to its origin,
            // scale it by the width ratio, move it to the old sticker's centre, then apply the old
            // matrix. If the old sticker is 200 wide and the new one 100, f = 2, so both show the
            // same width, and the height follows the new sticker's own aspect ratio.
            sticker.matrix.set(old.matrix);
            sticker.matrix.preTranslate(ow / 2f, oh / 2f);
            sticker.matrix.preScale(f, f);
            sticker.matrix.preTranslate(-nw / 2f, -nh / 2f);
            sticker.flippedHorizontally = old.flippedHorizontally;
            stickers.set(stickers.indexOf(old), sticker);
            // A sticker still waiting for a size is swapped in the queue as well, so onSizeChanged
            // places the new one.
            if (pending.remove(old)) pending.add(sticker);
            currentSticker = sticker;
        }
        invalidate();
        return true;
    }

    public boolean remove(Sticker sticker) {
        // Returns false for null or for a sticker not in the list, and the listener is not called.
        if (sticker == null || !stickers.remove(sticker)) return false;
        pending.remove(sticker);
        if (currentSticker == sticker) currentSticker = null;
        if (listener != null) listener.onStickerDeleted(sticker);
        invalidate();
        return true;
    }

    // Mirrors the selected sticker left to right about its centre
    public void flipCurrentSticker() {
        if (currentSticker == null) return;
        // Only the flag changes; Sticker.draw mirrors about the sticker's centre, so the matrix
        // and the hit box stay as they were.
        currentSticker.flippedHorizontally = !currentSticker.flippedHorizontally;
        if (listener != null) listener.onStickerFlipped(currentSticker);
        invalidate();
    }

    // Scales and turns the selected sticker about its centre, relative to where the gesture started
    public void zoomAndRotateCurrentSticker(MotionEvent event) {
        // startDistance is the distance from touch down to the sticker's centre; below 1 px the
        // ratio would blow up, so nothing happens.
        if (currentSticker == null || startDistance < 1f) return;
        float dx = event.getX() - startCenter.x, dy = event.getY() - startCenter.y;
        // For example, touch down 100 px right of the centre and the finger now 150 px above it:
        // scale 1.5 and angle -90, so the sticker grows by half and turns 90 degrees
        // counter-clockwise on screen.
        float scale = (float) Math.hypot(dx, dy) / startDistance;
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        // Starts again from the touch-down matrix each time, so scale and angle are totals for the
        // whole gesture.
        currentSticker.matrix.set(downMatrix);
        currentSticker.matrix.postScale(scale, scale, startCenter.x, startCenter.y);
        currentSticker.matrix.postRotate(angle - startAngle, startCenter.x, startCenter.y);
        invalidate();
    }

    public void notifyZoomFinished() {
        if (listener != null && currentSticker != null) listener.onStickerZoomFinished(currentSticker);
    }

    // Picture of the background, children and stickers without border or icons
    public Bitmap createBitmap() {
        // The bitmap takes the view's current size; hideSelection is true only during this draw,
        // so dispatchDraw skips the border and icons.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        hideSelection = true;
        draw(new Canvas(bitmap));
        hideSelection = false;
        return bitmap;
    }

    // Puts each icon on its corner of the selected sticker
    public void updateIcons() {
        if (currentSticker == null) return;
        // Corner g sits at p[2g], p[2g + 1]; a gravity outside 0 to 3 is clamped to the nearest
        // valid corner.
        float[] p = currentSticker.getMappedPoints();
        for (StickerIcon icon : icons) {
            int g = Math.max(0, Math.min(3, icon.gravity));
            icon.x = p[g * 2];
            icon.y = p[g * 2 + 1];
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker s : stickers) s.draw(canvas);
        if (currentSticker == null || hideSelection) return;
        float[] p = currentSticker.getMappedPoints();
        // Joining corners 0, 1, 3, 2 in that order traces the outline, because the points come as
        // left-top, right-top, left-bottom, right-bottom.
        canvas.drawLine(p[0], p[1], p[2], p[3], borderPaint);
        canvas.drawLine(p[2], p[3], p[6], p[7], borderPaint);
        canvas.drawLine(p[6], p[7], p[4], p[5], borderPaint);
        canvas.drawLine(p[4], p[5], p[0], p[1], borderPaint);
        // Icons are placed again on every draw, so they follow the sticker as it moves.
        updateIcons();
        for (StickerIcon icon : icons) icon.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while locked lets the touch go to other views.
        if (locked) return false;
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                downTime = event.getEventTime();
                moved = false;
                currentIcon = null;
                if (currentSticker != null) {
                    // Icons are placed first so the hit test uses where they are drawn now; if
                    // several icons are hit, the last one in the list wins.
                    updateIcons();
                    for (StickerIcon icon : icons) if (icon.contains(x, y)) currentIcon = icon;
                }
                if (currentIcon == null) {
                    // A touch that misses every icon clears the selection, then selects the
                    // topmost sticker under the finger, or none.
                    currentSticker = null;
                    for (int i = stickers.size() - 1; i >= 0; i--) {
                        if (stickers.get(i).contains(x, y)) {
                            currentSticker = stickers.get(i);
                            break;
                        }
                    }
                    if (currentSticker != null && listener != null) listener.onStickerTouchedDown(currentSticker);
                }
                if (currentSticker != null) {
                    // Start of a drag or of a scale/turn gesture
                    downMatrix.set(currentSticker.matrix);
                    startCenter = currentSticker.getMappedCenter();
                    // zoomAndRotateCurrentSticker divides by this distance and subtracts this
                    // angle during the gesture.
                    startDistance = (float) Math.hypot(x - startCenter.x, y - startCenter.y);
                    startAngle = (float) Math.toDegrees(Math.atan2(y - startCenter.y, x - startCenter.x));
                }
                if (currentIcon != null && currentIcon.iconEvent != null) currentIcon.iconEvent.onActionDown(this, event);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Once past touchSlop the gesture stays a move, even if the finger comes back.
                if (!moved && Math.hypot(x - downX, y - downY) > touchSlop) moved = true;
                if (currentIcon != null) {
                    if (currentIcon.iconEvent != null) currentIcon.iconEvent.onActionMove(this, event);
                } else if (currentSticker != null && moved) {
                    currentSticker.matrix.set(downMatrix);
                    currentSticker.matrix.postTranslate(x - downX, y - downY);
                    if (constrained) {
                        // Only the centre is clamped, so up to half of the sticker can leave the
                        // view; a centre dragged to x = -40 is pushed back 40 px to x = 0.
                        PointF c = currentSticker.getMappedCenter();
                        float cx = Math.max(0, Math.min(getWidth(), c.x)), cy = Math.max(0, Math.min(getHeight(), c.y));
                        currentSticker.matrix.postTranslate(cx - c.x, cy - c.y);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (currentIcon != null) {
                    if (currentIcon.iconEvent != null) currentIcon.iconEvent.onActionUp(this, event);
                } else if (currentSticker != null) {
                    if (moved) {
                        if (listener != null) listener.onStickerDragFinished(currentSticker);
                    } else {
                        if (listener != null) listener.onStickerClicked(currentSticker);
                        // This touch's down time is compared with the release of the last single
                        // tap on the same sticker; a double tap clears lastTapSticker, so a third
                        // tap starts a new pair.
                        if (currentSticker == lastTapSticker && downTime - lastTapTime <= ViewConfiguration.getDoubleTapTimeout()) {
                            if (listener != null) listener.onStickerDoubleTapped(currentSticker);
                            lastTapSticker = null;
                        } else {
                            lastTapSticker = currentSticker;
                            lastTapTime = event.getEventTime();
                        }
                    }
                }
                currentIcon = null;
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture only drops the icon, and no listener or icon up event is
                // called.
                currentIcon = null;
                return true;
        }
        return true;
    }
}
