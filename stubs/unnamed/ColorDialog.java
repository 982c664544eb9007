// Stand-in for a colour-picker dialog library (the served versions need the unserved pre-AndroidX
// support library or a FragmentActivity): a plain AlertDialog with alpha/red/green/blue SeekBars
// and a swatch; "OK" hands the colour to the activity, which must be a ColorDialogListener.
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class ColorDialog {

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private int dialogId;
        private int color = Color.BLACK;
        private boolean showAlpha;

        /**
         * Ignores its argument in this stub, so the dialog always opens as the ARGB bars, while
         * the library's builder uses the type to choose between its preset palette and its custom
         * picker.
         */
        public Builder setDialogType(int type) {
            return this;
        }

        public Builder setAllowPresets(boolean allow) {
            return this;
        }

        public Builder setDialogId(int id) {
            dialogId = id;
            return this;
        }

        public Builder setColor(int c) {
            color = c;
            return this;
        }

        public Builder setShowAlphaSlider(boolean show) {
            showAlpha = show;
            return this;
        }

        public AlertDialog show(final Activity activity) {
            LinearLayout layout = new LinearLayout(activity);
            layout.setOrientation(LinearLayout.VERTICAL);
            int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
            layout.setPadding(pad, pad, pad, pad);

            final View swatch = new View(activity);
            swatch.setTag("swatch");
            swatch.setBackgroundColor(color);
            layout.addView(swatch, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, pad * 3));

            final SeekBar alpha = bar(activity, layout, "alpha", Color.alpha(color), showAlpha);
            final SeekBar red = bar(activity, layout, "red", Color.red(color), true);
            final SeekBar green = bar(activity, layout, "green", Color.green(color), true);
            final SeekBar blue = bar(activity, layout, "blue", Color.blue(color), true);

            SeekBar.OnSeekBarChangeListener changed = new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    swatch.setBackgroundColor(Color.argb(alpha.getProgress(), red.getProgress(), green.getProgress(), blue.getProgress()));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            };
            alpha.setOnSeekBarChangeListener(changed);
            red.setOnSeekBarChangeListener(changed);
            green.setOnSeekBarChangeListener(changed);
            blue.setOnSeekBarChangeListener(changed);

            AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setView(layout)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            int picked = Color.argb(alpha.getProgress(), red.getProgress(), green.getProgress(), blue.getProgress());
                            ((ColorDialogListener) activity).onColorSelected(dialogId, picked);
                        }
                    })
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface d) {
                            ((ColorDialogListener) activity).onDialogDismissed(dialogId);
                        }
                    })
                    .create();
            dialog.show();
            return dialog;
        }

        // a 0..255 bar starting at value; added to the layout only when shown
        private SeekBar bar(Activity activity, LinearLayout layout, String tag, int value, boolean shown) {
            SeekBar bar = new SeekBar(activity);
            bar.setTag(tag);
            bar.setMax(255);
            bar.setProgress(value);
            if (shown) {
                layout.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            return bar;
        }
    }
}
