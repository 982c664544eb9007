/*
 * Backs a grid with a list of bitmaps, one ImageView per cell; each position also serves as the
 * item id, and getItem returns the bitmap itself.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

/**
 * The sticker dialog's grid: one picture a cell.
 */
public class EmojiAdapter extends BaseAdapter {
    public Context context;
    public List<Bitmap> bitmaps;

    public EmojiAdapter(Context context, List<Bitmap> bitmaps) {
        this.context = context;
        this.bitmaps = bitmaps;
    }

    @Override
    public int getCount() {
        return bitmaps.size();
    }

    @Override
    public Object getItem(int position) {
        return bitmaps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell comes in as convertView and is reused with its size and scale type; only
        // the picture is swapped.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            // 72 dp in px, so a density-3 screen gets a 216 px square.
            int size = (int) (72 * context.getResources().getDisplayMetrics().density);
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        imageView.setImageBitmap(bitmaps.get(position));
        return imageView;
    }
}
