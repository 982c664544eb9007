package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.landeza.infosys.imissyougif.R;

// Text wrapped and fitted inside a frame drawable
public class TextSticker extends Sticker {
    public Context context;
    public String text = "";
    public TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    // Size in px the fitting starts from, and the smallest it may shrink to
    public float textSize, minTextSize;
    // Laid-out text; null until resizeText runs (draw lays it out if needed)
    public StaticLayout layout;

    public TextSticker(Context context) {
        this.context = context;
        // The frame's intrinsic size becomes the sticker's size, unless it has none.
        drawable = ContextCompat.getDrawable(context, R.drawable.missu_sticker_transparent_background);
        // Converted to px with the display metrics at construction time.
        textSize = sp(32);
        minTextSize = sp(6);
        textPaint.setColor(0xFF000000);
    }

    public float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, context.getResources().getDisplayMetrics());
    }

    // A frame with no size of its own (e.g. a colour) gets 300 x 150 px
    @Override
    public int getWidth() {
        int w = super.getWidth();
        return w > 0 ? w : 300;
    }

    @Override
    public int getHeight() {
        int h = super.getHeight();
        return h > 0 ? h : 150;
    }

    @Override
    public TextSticker setDrawable(Drawable drawable) {
        this.drawable = drawable;
        // Clearing the layout makes the next draw refit the text to the new frame.
        layout = null;
        return this;
    }

    public TextSticker setText(String text) {
        this.text = text == null ? "" : text;
        layout = null;
        return this;
    }

    public String getText() {
        return text;
    }

    public TextSticker setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        layout = null;
        return this;
    }

    public Typeface getTypeface() {
        return textPaint.getTypeface();
    }

    public TextSticker setTextColor(int color) {
        // Needs no new layout, because the layout draws with this same paint.
        textPaint.setColor(color);
        return this;
    }

    public int getTextColor() {
        return textPaint.getColor();
    }

    // Start size in sp
    public TextSticker setTextSize(float size) {
        textSize = sp(size);
        layout = null;
        return this;
    }

    int padding() {
        // 5% of the width on each side. Example: 300 px wide gives 15 px.
        return getWidth() / 20;
    }

    // Wraps the text at the frame's width and shrinks it until it fits the frame's height
    public TextSticker resizeText() {
        int pad = padding();
        // At least 1, because StaticLayout needs a positive width.
        int width = Math.max(1, getWidth() - 2 * pad);
        int height = getHeight() - 2 * pad;
        // Never starts taller than the box. Example: textSize 96 px and box height 120 starts at
        // 96.
        float size = Math.min(textSize, Math.max(1, height));
        // The minimum is never above the start size, so the loop always ends.
        float min = Math.min(size, minTextSize);
        while (true) {
            textPaint.setTextSize(size);
            layout = new StaticLayout(text, textPaint, width, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
            // Stops when the text fits, or at the minimum size even if it still overflows.
            if (layout.getHeight() <= height || size <= min) break;
            // Steps down 1 px at a time, with a new layout each step.
            size = Math.max(min, size - 1);
        }
        return this;
    }

    @Override
    protected void drawContent(Canvas canvas) {
        super.drawContent(canvas);
        // Lays out lazily after any change that cleared the layout.
        if (layout == null) resizeText();
        canvas.save();
        // Centred vertically; text taller than the frame gets a negative offset and spills out
        // above and below.
        canvas.translate(padding(), (getHeight() - layout.getHeight()) / 2f);
        layout.draw(canvas);
        canvas.restore();
    }
}
