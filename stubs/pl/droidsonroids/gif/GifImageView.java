// Stand-in for android-gif-drawable's GifImageView: the served library decodes GIFs in native code
// built for Android devices only, which can't load on the JVM that hosts the app here. This is a
// plain ImageView, so setImageResource on a GIF shows its first frame.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
