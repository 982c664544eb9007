/*
 * Drives the saved-creations screen through Robolectric. creations() writes two PNGs and a
 * subfolder into a folder named after the app under sdcard, then starts the screen. The tests tap
 * rows and their popup menus. For a delete, menu() and answer() must run in that order, because
 * answer() acts on the latest alert dialog that the Delete entry opens. The tests then check the
 * intents the screen starts, the files left on disk and whether the grid is shown.
 */
package com.landeza.infosys.imissyougif;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CreationActivityTest extends AppTestBase {
    /**
     * Set by creations(). The tests build expected paths from it, so it is only meaningful after
     * that call.
     */
    File folder;

    MISSU_CreationActivity creations() throws Exception {
        folder = new File(sdcard, RuntimeEnvironment.getApplication().getString(R.string.app_name));
        // The subfolder sits beside the pictures, yet the grid counts two items, so folders are
        // not listed as creations.
        new File(folder, "sub").mkdirs();
        String[] names = {"a.png", "b.png"};
        for (int i = 0; i < names.length; i++) {
            // Of two widths, so that each file's bytes tell it apart.
            ImageGridActivityTest.png(Bitmap.createBitmap(8 + i, 8, Bitmap.Config.ARGB_8888), new File(folder, names[i]));
        }
        return start(MISSU_CreationActivity.class, intent(MISSU_CreationActivity.class));
    }

    /** Taps the menu entry ("Delete" 0, "Share" 1) of the i-th row. */
    static void menu(MISSU_CreationActivity screen, int i, int entry) {
        // row() lays the list out first. The application shadow then records the popup that the
        // more button shows.
        ImageGridActivityTest.row(screen, i).findViewById(R.id.more).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        LinearLayout items = (LinearLayout) popup.getContentView();
        // Checks the label before clicking, so a reordered menu fails here instead of silently
        // running the other action.
        assertEquals(entry == 0 ? "Delete" : "Share", ((TextView) items.getChildAt(entry)).getText().toString());
        items.getChildAt(entry).performClick();
    }

    static void answer(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure to delete ?.", shadowOf(dialog).getMessage().toString());
        dialog.getButton(button).performClick();
        // Runs the work posted by the button, so file and adapter changes are visible to the next
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aTapOpensTheShareScreenAndTheMenuShares() throws Exception {
        MISSU_CreationActivity screen = creations();
        RecyclerView grid = screen.findViewById(R.id.mRecycleview);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(2, grid.getAdapter().getItemCount());
        // Row 1 is b.png, so the share screen must get its absolute path under "Bitmap" and "2" as
        // its "iden".
        ImageGridActivityTest.row(screen, 1).performClick();
        Intent share = next(screen);
        ImageGridActivityTest.assertScreen(MISSU_ShareActivity.class, share);
        assertEquals(new File(folder, "b.png").getAbsolutePath(), share.getStringExtra("Bitmap"));
        assertEquals("2", share.getStringExtra("iden"));

        menu(screen, 0, 1);
        // The Share entry starts a chooser whose EXTRA_INTENT holds the send. Its stream must
        // carry row 0's bytes, which differ from b.png's because the two pictures have different
        // widths.
        Intent send = next(screen).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertArrayEquals(Files.readAllBytes(new File(folder, "a.png").toPath()), read(send.getParcelableExtra(Intent.EXTRA_STREAM)));
    }

    @Test
    public void deleteAsksThenRemovesTheFileAndHidesAnEmptyGrid() throws Exception {
        MISSU_CreationActivity screen = creations();
        RecyclerView grid = screen.findViewById(R.id.mRecycleview);
        File first = new File(folder, "a.png");
        menu(screen, 0, 0);
        // Cancelling keeps the file, which shows the dialog stands between the menu and the
        // deletion.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(first.exists());
        menu(screen, 0, 0);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(first.exists());
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, grid.getVisibility());
        // After the first delete, row 0 is b.png. Removing it empties the list, and an empty list
        // hides the grid.
        menu(screen, 0, 0);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(folder, "b.png").exists());
        assertEquals(View.GONE, grid.getVisibility());
    }

    @Test
    public void noFolderHidesTheGrid() {
        // Skips creations(), so this test writes no pictures and no creations folder.
        MISSU_CreationActivity screen = start(MISSU_CreationActivity.class, intent(MISSU_CreationActivity.class));
        assertEquals(View.GONE, screen.findViewById(R.id.mRecycleview).getVisibility());
    }
}
