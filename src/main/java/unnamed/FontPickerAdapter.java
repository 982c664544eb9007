/*
 * Builds one plain TextView per row in code. On each bind it sets the row's text to the file name
 * without its .ttf and its typeface to one loaded from that asset file. A tap passes the row's
 * adapter position to the listener given to setListener; with no listener, taps do nothing.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The editors' font list: each font file of assets/MISSU_font, named in its own typeface.
 */
public class FontPickerAdapter extends RecyclerView.Adapter<FontPickerAdapter.FontViewHolder> {
    public Context context;
    public List<String> fontFiles;
    public FontPickerListener listener;

    public interface FontPickerListener {
        void onFontSelected(int position);
    }

    public FontPickerAdapter(Context context, List<String> fontFiles) {
        this.context = context;
        this.fontFiles = fontFiles;
    }

    public void setListener(FontPickerListener listener) {
        this.listener = listener;
    }

    @Override
    public FontViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        // The width fits the name and the height fills the list.
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Padding is in raw px, not dp.
        textView.setPadding(24, 0, 24, 0);
        textView.setGravity(android.view.Gravity.CENTER);
        textView.setTextColor(0xFF000000);
        textView.setTextSize(18);
        return new FontViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(FontViewHolder holder, int position) {
        String file = fontFiles.get(position);
        // Removes every .ttf in the name, so hand.ttf shows as hand; any other extension stays.
        holder.nameView.setText(file.replace(".ttf", ""));
        // A new typeface is created from the asset on every bind, including when a recycled row is
        // bound again.
        holder.nameView.setTypeface(Typeface.createFromAsset(context.getAssets(), "MISSU_font/" + file));
    }

    @Override
    public int getItemCount() {
        return fontFiles.size();
    }

    public class FontViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView nameView;

        public FontViewHolder(TextView itemView) {
            super(itemView);
            nameView = itemView;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // getAdapterPosition gives NO_POSITION (-1) while a row is being removed or the
                // data has changed, and that value is passed on unchanged.
                listener.onFontSelected(getAdapterPosition());
            }
        }
    }
}
