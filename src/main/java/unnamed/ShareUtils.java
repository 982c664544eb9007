package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Home's Share and Rate tiles.
 */
public class ShareUtils {

    // Sends the app's store link as text, through the chooser.
    public static void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        // The chooser lists the apps every time, even when the user has a default.
        activity.startActivity(Intent.createChooser(intent, "Share app using"));
    }

    // Opens the app's page in the store app, or on the web when no store app answers.
    public static void rateApp(Activity activity) {
        try {
            // market: links open in a store app; without one, startActivity throws and the web
            // page is used instead.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            // This call can itself throw when nothing handles web links.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }
}
