/*
 * Drives the text-on-image editor activity under Robolectric and checks that the preset quote
 * shows as the first sticker on the sticker view. The tests add a status from the list dialog,
 * restyle and add text stickers, and open and close the text panel and menu with back presses.
 * They also save the picture, checking the toasts and the MediaStore insert recorded by the
 * content resolver shadow. Each test starts through open, which writes the quote into the shared
 * static AppConstants.statusText before the activity is created, so every test can expect it as
 * sticker 0.
 */
package com.landeza.infosys.imissyougif;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.landeza.infosys.imissyougif.MISSU_sticker.MISSU_StickerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import unnamed.AppConstants;
import unnamed.EmojiNames;
import unnamed.StickerImage;
import unnamed.TextSticker;

import static com.landeza.infosys.imissyougif.StickerTextActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class TextOnImageActivityTest extends AppTestBase {
    /**
     * The fourth status text, which every test expects to find as sticker 0.
     */
    static final String QUOTE = EmojiNames.statusTexts[3];

    /**
     * Sets the quote before starting the activity, so it is in place when the activity reads it;
     * "Bitmap1" and the mode go to the shared intent helper, and the wallpaper drawable id is
     * added as the "Drawable" extra.
     */
    static MISSU_TextOnImageActivity open(String mode) {
        AppConstants.statusText = QUOTE;
        return start(MISSU_TextOnImageActivity.class, intent(MISSU_TextOnImageActivity.class, "Bitmap1", mode)
                .putExtra("Drawable", R.drawable.missu_wallpaper2));
    }

    /**
     * Casts sticker i to TextSticker, so calling it on a slot that holds an image sticker throws
     * ClassCastException.
     */
    static String text(MISSU_StickerView view, int i) {
        return ((TextSticker) view.stickers.get(i)).getText();
    }

    @Test
    public void editorShowsTheQuoteAddsAStatusAndSavesIntoTheAppFolder() throws Exception {
        MISSU_TextOnImageActivity a = open("drawable");
        assertEquals(View.VISIBLE, visibility(a, R.id.Lintext));
        // Waits until the ImageView has a drawable before the stickers are read.
        await(() -> ((ImageView) a.findViewById(R.id.img)).getDrawable() != null);
        MISSU_StickerView view = a.findViewById(R.id.sticker_view);
        assertEquals(QUOTE, text(view, 0));
        click(a, R.id.statusbtn);
        AlertDialog statuses = ShadowAlertDialog.getLatestAlertDialog();
        ((ListView) statuses.findViewById(R.id.list_status)).performItemClick(null, 5, 5);
        // Runs the queued main-looper work so the item click at list position 5 has taken effect;
        // the second sticker should then carry statusTexts[5] and the dialog should be closed.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(EmojiNames.statusTexts[5], text(view, 1));
        assertFalse(statuses.isShowing());

        // A plain file with the app folder's name keeps the folder from being created, so the
        // first save must fail with a toast and record no media insert.
        File blocker = new File(sdcard, a.getString(R.string.app_name));
        assertTrue(blocker.createNewFile());
        click(a, R.id.ivSave);
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(a.getContentResolver()).getInsertStatements().isEmpty());
        assertTrue(blocker.delete());
        // With the blocker deleted, the second save writes exactly one PNG, and its path must
        // appear both in the toast and in the DATA column of the MediaStore insert.
        click(a, R.id.ivSave);
        File[] saved = new File(sdcard, a.getString(R.string.app_name)).listFiles();
        assertEquals(1, saved.length);
        String path = saved[0].getAbsolutePath();
        assertTrue(path.endsWith(".png"));
        assertEquals("Image saved to path:: " + path, ShadowToast.getTextOfLatestToast());
        assertEquals(path, shadowOf(a.getContentResolver()).getInsertStatements().get(0)
                .getContentValues().getAsString(MediaStore.Images.Media.DATA));
    }

    @Test
    public void quoteTakesFontAndColourAtOnceAndThePanelAddsEditsAndCloses() {
        MISSU_TextOnImageActivity a = open("drawable");
        MISSU_StickerView view = a.stickerView;
        // Captured before styling so its typeface can be compared afterwards.
        TextSticker quote = (TextSticker) view.getCurrentSticker();
        fontThenRed(a);
        // Read again from slot 0: if styling kept the same object, both typefaces would be read
        // from it and the assertNotEquals below would fail, so styling must replace the sticker.
        TextSticker styled = (TextSticker) view.stickers.get(0);
        assertEquals(QUOTE, styled.getText());
        assertNotEquals(quote.getTypeface(), styled.getTypeface());
        // Opaque red, as set by fontThenRed.
        assertEquals(0xFFFF0000, styled.getTextColor());

        click(a, R.id.addText);
        // Empty input adds no sticker, so the count stays at 1.
        type("");
        assertEquals(1, view.stickers.size());
        click(a, R.id.addText);
        type("Hi");
        assertEquals("Hi", text(view, 1));
        // updateFont reopens the input prefilled with "Hi", and the new text replaces sticker 1 in
        // place, so the count stays at 2.
        click(a, R.id.updateFont);
        assertEquals("Hi", edit().getText().toString());
        type("Yo");
        assertEquals("Yo", text(view, 1));
        assertEquals(2, view.stickers.size());
        pickLove(a);
        assertTrue(view.stickers.get(2) instanceof StickerImage);
        // Styling while the image sticker is selected leaves it an image and leaves text sticker 1
        // as "Yo".
        fontThenRed(a);
        assertTrue(view.stickers.get(2) instanceof StickerImage);
        assertEquals("Yo", text(view, 1));

        // The first back press only closes the text panel and brings back the menu.
        a.onBackPressed();
        assertEquals(View.GONE, visibility(a, R.id.Lintext));
        assertEquals(View.VISIBLE, visibility(a, R.id.linMenu));
        click(a, R.id.textbtn);
        assertEquals(View.VISIBLE, visibility(a, R.id.Lintext));
        click(a, R.id.done);
        assertEquals(View.GONE, visibility(a, R.id.Lintext));
        // Closing the panel with done does not finish the activity; only a back press with the
        // panel already closed does.
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void galleryModeShowsTheCroppedPhoto() {
        // Gallery mode must show the very bitmap held in AppConstants.galleryBitmap, hence
        // assertSame on the drawable's bitmap.
        AppConstants.galleryBitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        MISSU_TextOnImageActivity a = open("gallery");
        assertSame(AppConstants.galleryBitmap, ((BitmapDrawable) a.img.getDrawable()).getBitmap());
        assertEquals(QUOTE, text(a.stickerView, 0));
    }
}
