/*
 * Covers the image grid in its two modes. Dir "10" lists 15 backgrounds with an add-photo button
 * and opens the text editor; dir "20" hides the button and opens the sticker editor. The add-photo
 * path runs camera or gallery, then the crop screen, then the text editor, linked by activity
 * results with request codes 0, 1 and 4. The static helpers here (row, png, assertScreen, started)
 * are shared with the other screen tests.
 */
package com.landeza.infosys.imissyougif;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class ImageGridActivityTest extends AppTestBase {

    /** The i-th row of the screen's RecyclerView, laid out. */
    static View row(Activity activity, int i) {
        // Idles first so that posted adapter updates land before layout.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.mRecycleview);
        // A RecyclerView only binds holders once it has been measured and laid out. Without this,
        // findViewHolderForAdapterPosition can return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    static void png(Bitmap bitmap, File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 does not change the bytes.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static void assertScreen(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** Opens the add-photo dialog, taps its item and returns what that started. */
    static IntentForResult addPhoto(MISSU_ImageGridActivity grid, int item) {
        click(grid, R.id.fab);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Item 0 is the camera and item 1 the gallery; item 2 starts nothing.
        shadowOf(dialog).clickOnItem(item);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        return started(grid);
    }

    /** The next activity started for a result, taken off both of Robolectric's lists. */
    static IntentForResult started(Activity activity) {
        // Dropping the plain entry keeps a later next() from returning this same intent again.
        next(activity);
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    File photo() {
        return new File(sdcard, "Pictures/temp_photo.jpg");
    }

    @Test
    public void aTapOpensTheTextEditorInTextModeAndTheStickerEditorOtherwise() {
        MISSU_ImageGridActivity text = start(MISSU_ImageGridActivity.class, intent(MISSU_ImageGridActivity.class, "dir", "10"));
        assertEquals(15, text.recyclerView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, text.findViewById(R.id.fab).getVisibility());
        row(text, 2).performClick();
        Intent editor = next(text);
        assertScreen(MISSU_TextOnImageActivity.class, editor);
        assertEquals(R.drawable.missu_wallpaper3, editor.getIntExtra("Drawable", 0));
        // Built-in backgrounds are marked "drawable"; the photo path below ends with "gallery"
        // instead.
        assertEquals("drawable", editor.getStringExtra("Bitmap1"));

        MISSU_ImageGridActivity stickers = start(MISSU_ImageGridActivity.class, intent(MISSU_ImageGridActivity.class, "dir", "20"));
        assertEquals(View.GONE, stickers.findViewById(R.id.fab).getVisibility());
        row(stickers, 0).performClick();
        Intent sticker = next(stickers);
        assertScreen(MISSU_StickerTextActivity.class, sticker);
        assertEquals(R.drawable.missu_wallpaper1, sticker.getIntExtra("Drawable", 0));
    }

    @Test
    public void aPhotoGoesThroughTheCropToTheTextEditor() {
        // Built through a controller so the test can recreate the screen in the middle of the
        // flow.
        ActivityController<MISSU_ImageGridActivity> screen = Robolectric.buildActivity(MISSU_ImageGridActivity.class, intent(MISSU_ImageGridActivity.class, "dir", "10")).setup();
        MISSU_ImageGridActivity grid = screen.get();
        IntentForResult camera = addPhoto(grid, 0);
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.intent.getAction());
        assertEquals(0, camera.requestCode);
        // The camera is told to write to the app's file provider URI for the fixed temp photo.
        assertEquals(Uri.parse("content://com.landeza.infosys.imissyougif.my.package.name.provider/pictures/temp_photo.jpg"),
                camera.intent.getParcelableExtra("output"));
        shadowOf(grid).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        // A cancelled capture starts nothing.
        assertNull(next(grid));

        // The screen is recreated while the camera app is open.
        grid = screen.recreate().get();
        // Called directly on the new instance with no data, so the crop must still be given the
        // photo at its fixed path.
        grid.onActivityResult(camera.requestCode, Activity.RESULT_OK, null);
        IntentForResult crop = started(grid);
        assertScreen(MISSU_CropActivity.class, crop.intent);
        assertEquals(photo().getPath(), crop.intent.getStringExtra("image"));
        assertEquals(4, crop.requestCode);
        shadowOf(grid).receiveResult(crop.intent, Activity.RESULT_OK, null);
        Intent editor = next(grid);
        assertScreen(MISSU_TextOnImageActivity.class, editor);
        assertEquals("gallery", editor.getStringExtra("Bitmap1"));
    }

    @Test
    public void aPickedPictureIsCopiedForTheCropAndCancelStartsNothing() throws Exception {
        MISSU_ImageGridActivity grid = start(MISSU_ImageGridActivity.class, intent(MISSU_ImageGridActivity.class, "dir", "10"));
        // Item 2 closes the dialog and starts nothing.
        assertNull(addPhoto(grid, 2));
        IntentForResult pick = addPhoto(grid, 1);
        assertEquals("android.intent.action.PICK", pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        assertEquals(1, pick.requestCode);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        byte[] bytes = {1, 2, 3, 4, 5};
        // The picked content holds five known bytes. The screen must copy them unchanged to the
        // temp photo before it starts the crop.
        shadowOf(grid.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(bytes));
        shadowOf(grid).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(bytes, Files.readAllBytes(photo().toPath()));
        IntentForResult crop = started(grid);
        assertScreen(MISSU_CropActivity.class, crop.intent);
        assertEquals(photo().getPath(), crop.intent.getStringExtra("image"));
        assertEquals(4, crop.requestCode);
    }
}
