// Stand-in for the colour-picker library's listener (the served library needs the unserved
// pre-AndroidX support library or a FragmentActivity); ColorDialog calls it on the activity.
package unnamed;

public interface ColorDialogListener {
    void onColorSelected(int dialogId, int color);

    void onDialogDismissed(int dialogId);
}
