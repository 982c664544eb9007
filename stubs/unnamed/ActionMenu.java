// Stand-in for a quick-action pop-up menu library (not served): a PopupWindow holding a
// LinearLayout of TextViews, one per item with its icon on the left; a tap reports the item.
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ActionMenu {

    public interface Listener {
        void onItemClick(ActionItem item);
    }

    private final Context context;
    private final int orientation;
    private final List<ActionItem> items = new ArrayList<>();
    private int backgroundColor = Color.WHITE;
    private int textColor = Color.BLACK;
    private Listener listener;

    // orientation 1 is a vertical list, anything else horizontal
    public ActionMenu(Context context, int orientation) {
        this.context = context;
        this.orientation = orientation;
    }

    public void setColorRes(int colorRes) {
        backgroundColor = context.getResources().getColor(colorRes, null);
    }

    public void setTextColorRes(int colorRes) {
        textColor = context.getResources().getColor(colorRes, null);
    }

    public void addActionItem(ActionItem item) {
        items.add(item);
    }

    public void setOnActionItemClickListener(Listener l) {
        listener = l;
    }

    // below the anchor
    public void show(View anchor) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(orientation == 1 ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        layout.setBackgroundColor(backgroundColor);
        final PopupWindow popup = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        for (final ActionItem item : items) {
            TextView view = new TextView(context);
            view.setText(item.title);
            view.setTextColor(textColor);
            view.setCompoundDrawablesWithIntrinsicBounds(item.icon, 0, 0, 0);
            view.setCompoundDrawablePadding(pad);
            view.setPadding(pad, pad, pad, pad);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(item);
                    }
                    popup.dismiss();
                }
            });
            layout.addView(view);
        }
        popup.showAsDropDown(anchor);
    }
}
