/*
 * Exercises the sticker-and-text editor and its MISSU_StickerView. The editor tests open it on
 * missu_wallpaper3, add text through an AlertDialog whose view is an EditText, pick a sticker from
 * a grid dialog, restyle text through a font list and a colour dialog, and save a PNG that the
 * share screen receives. The view test places, replaces, flips, scales, drags and deletes stickers
 * with raw touch events, reading positions through getMappedPoints and getMappedCenter. The
 * helpers use ShadowDialog.getLatestDialog, so each must run right after the step that opened its
 * dialog.
 */
package com.landeza.infosys.imissyougif;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.landeza.infosys.imissyougif.MISSU_sticker.MISSU_StickerView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import unnamed.AppConstants;
import unnamed.Sticker;
import unnamed.StickerImage;
import unnamed.TextSticker;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics so the saved picture's pixels can be read back.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerTextActivityTest extends AppTestBase {

    static MISSU_StickerTextActivity open() {
        return start(MISSU_StickerTextActivity.class, intent(MISSU_StickerTextActivity.class).putExtra("Drawable", R.drawable.missu_wallpaper3));
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static EditText edit() {
        // The dialog's custom view is the EditText itself.
        return (EditText) shadowOf((AlertDialog) dialog()).getView();
    }

    static void ok() {
        ((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs work posted by the button before the test inspects the stickers.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(String text) {
        edit().setText(text);
        ok();
    }

    static void pickLove(Activity a) {
        click(a, R.id.stickerbtn);
        Dialog d = dialog();
        // Category c2 holds two stickers, and the first of them is added.
        d.findViewById(R.id.c2).performClick();
        GridView grid = d.findViewById(R.id.gridStickerList);
        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        // Choosing a sticker closes the dialog.
        assertFalse(d.isShowing());
    }

    static void fontThenRed(Activity a) {
        click(a, R.id.addFont);
        RecyclerView fonts = a.findViewById(R.id.recyclerview_font);
        assertEquals(View.VISIBLE, fonts.getVisibility());
        // The font at position 1 must differ from the current one, since the test expects the
        // typeface to change.
        fonts.findViewHolderForAdapterPosition(1).itemView.performClick();
        click(a, R.id.addColor);
        ((SeekBar) dialog().getWindow().getDecorView().findViewWithTag("red")).setProgress(255);
        ok();
    }

    static int visibility(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    @Test
    public void editorAddsTextAndALoveStickerAndSavesThePictureForSharing() throws Exception {
        MISSU_StickerTextActivity a = open();
        await(() -> ((ImageView) a.findViewById(R.id.img)).getDrawable() != null);
        MISSU_StickerView view = a.findViewById(R.id.sticker_view);
        click(a, R.id.textbtn);
        // The text panel replaces the main menu until done is tapped.
        assertEquals(View.VISIBLE, visibility(a, R.id.Lintext));
        assertEquals(View.GONE, visibility(a, R.id.linMenu));
        type("Hello");
        assertEquals("Hello", ((TextSticker) view.stickers.get(0)).getText());
        click(a, R.id.done);
        assertEquals(View.GONE, visibility(a, R.id.Lintext));
        assertEquals(View.VISIBLE, visibility(a, R.id.linMenu));
        pickLove(a);
        assertTrue(view.stickers.get(1) instanceof StickerImage);

        // A plain file where the save folder belongs keeps the folder from being made. Saving then
        // fails with a toast and starts nothing.
        File blocker = new File(sdcard, AppConstants.FOLDER_NAME);
        assertTrue(blocker.createNewFile());
        click(a, R.id.savebtn);
        assertNull(next(a));
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        assertTrue(blocker.delete());
        click(a, R.id.savebtn);
        Intent share = next(a);
        assertEquals(MISSU_ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("2", share.getStringExtra("iden"));
        File png = new File(share.getStringExtra("Bitmap"));
        // The saved PNG lands in FOLDER_NAME under sdcard and goes to the share screen with "iden"
        // "2".
        assertEquals(new File(sdcard, AppConstants.FOLDER_NAME), png.getParentFile());
        byte[] bytes = Files.readAllBytes(png.toPath());
        Bitmap saved = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        PointF c = view.stickers.get(1).getMappedCenter();
        // The pixel under the image sticker's mapped centre must match the expected value, so
        // stickers are drawn into the saved picture.
        assertEquals(0xFFF44336, saved.getPixel((int) c.x, (int) c.y));
        assertEquals(0xFFE1E185, saved.getPixel(5, 5));
    }

    @Test
    public void textIsEditedInPlaceTakesFontAndColourAndBackClosesThePanelFirst() {
        MISSU_StickerTextActivity a = open();
        MISSU_StickerView view = a.stickerView;
        click(a, R.id.updateFont);
        // Editing with no text sticker only warns.
        assertEquals("Please add text first", ShadowToast.getTextOfLatestToast());
        click(a, R.id.textbtn);
        // Empty text adds no sticker.
        type("");
        assertTrue(view.stickers.isEmpty());
        click(a, R.id.addText);
        type("Hello");
        PointF centre = view.getCurrentSticker().getMappedCenter();
        click(a, R.id.updateFont);
        // The edit dialog is prefilled with the current text.
        assertEquals("Hello", edit().getText().toString());
        type("Bye");
        TextSticker text = (TextSticker) view.getCurrentSticker();
        assertEquals("Bye", text.getText());
        // The new text replaces the sticker in place: the centre is the same and there is still
        // one sticker.
        assertEquals(centre, text.getMappedCenter());
        assertEquals(1, view.stickers.size());

        fontThenRed(a);
        TextSticker styled = (TextSticker) view.stickers.get(0);
        assertEquals("Bye", styled.getText());
        assertNotEquals(text.getTypeface(), styled.getTypeface());
        assertEquals(0xFFFF0000, styled.getTextColor());
        pickLove(a);
        fontThenRed(a);
        // Font and colour go to the text sticker at index 0 even after the image sticker was
        // added. They restyle it without swapping the object.
        assertSame(styled, view.stickers.get(0));
        assertTrue(view.stickers.get(1) instanceof StickerImage);

        // Back first closes the text panel; only the second press finishes.
        a.onBackPressed();
        assertEquals(View.GONE, visibility(a, R.id.Lintext));
        assertEquals(View.VISIBLE, visibility(a, R.id.linMenu));
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    /**
     * A sticker made from a solid w x h bitmap.
     */
    static Sticker square(Activity a, int w, int h, int color) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return new StickerImage(new BitmapDrawable(a.getResources(), b));
    }

    static float width(Sticker s) {
        float[] p = s.getMappedPoints();
        // p[0] and p[2] are the x values of the first two mapped corners, so this is the width
        // while the sticker is unrotated.
        return p[2] - p[0];
    }

    static void touch(View v, int action, float x, float y) {
        // A single-pointer event with times and meta state of 0.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    static void tap(View v, float x, float y) {
        touch(v, ACTION_DOWN, x, y);
        touch(v, ACTION_UP, x, y);
    }

    @Test
    public void stickersArePlacedReplacedAndHandledByTheirCornerIcons() {
        MISSU_StickerTextActivity a = open();
        MISSU_StickerView small = new MISSU_StickerView(a);
        Sticker wide = square(a, 200, 100, Color.BLUE);
        small.addSticker(wide);
        // The sticker is added before the view has a size, and layout must still place it.
        small.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        small.layout(0, 0, 100, 100);
        assertSame(wide, small.getCurrentSticker());
        assertEquals(new PointF(50, 50), wide.getMappedCenter());
        // Fitted to the 100 x 100 view, the 200-wide sticker is scaled by 0.5 to width 100 and
        // centred at (50, 50).
        assertEquals(100, width(wide), 0.01);
        small.flipCurrentSticker();
        Sticker other = square(a, 50, 50, Color.RED);
        // The replacement takes the old centre and width, so the 50-wide square is scaled by 2 to
        // 100, and it keeps the flip.
        assertTrue(small.replace(other));
        assertSame(other, small.getCurrentSticker());
        assertEquals(new PointF(50, 50), other.getMappedCenter());
        assertEquals(100, width(other), 0.01);
        assertTrue(other.flippedHorizontally);

        MISSU_StickerView view = a.stickerView;
        Sticker s = square(a, 96, 96, Color.BLUE);
        view.addSticker(s);
        float[] p = s.getMappedPoints();
        PointF c = s.getMappedCenter();
        // Tapping the icon at the second mapped corner flips the sticker.
        tap(view, p[2], p[3]);
        assertTrue(s.flippedHorizontally);
        touch(view, ACTION_DOWN, p[6], p[7]);
        // Dragging the fourth corner to twice its offset from the centre doubles the size, from 96
        // to 192, with the centre fixed.
        touch(view, ACTION_UP, 2 * p[6] - c.x, 2 * p[7] - c.y);
        assertEquals(192, width(s), 0.01);
        assertEquals(c, s.getMappedCenter());
        touch(view, ACTION_DOWN, c.x, c.y);
        // Dragging the body moves the centre by the same (20, 10).
        touch(view, ACTION_MOVE, c.x + 20, c.y + 10);
        assertEquals(new PointF(c.x + 20, c.y + 10), s.getMappedCenter());
        touch(view, ACTION_MOVE, c.x + 300, c.y + 10);
        touch(view, ACTION_UP, c.x + 300, c.y + 10);
        // A drag of 300 to the right stops with the centre on the view's right edge.
        assertEquals(new PointF(view.getWidth(), c.y + 10), s.getMappedCenter());

        // Reads the corners again after the moves.
        p = s.getMappedPoints();
        Bitmap picture = view.createBitmap();
        // createBitmap renders the stickers: 5 px inside the right edge, at the centre's height,
        // is still blue.
        assertEquals(Color.BLUE, picture.getPixel(view.getWidth() - 5, (int) c.y));
        // Ten pixels outside the first corner matches the (1, 1) background, so nothing of the
        // sticker is drawn there.
        assertEquals(picture.getPixel(1, 1), picture.getPixel((int) p[0] - 10, (int) p[1] - 10));
        view.setLocked(true);
        // While the view is locked, the first corner ignores taps; once unlocked, the same tap
        // deletes the sticker.
        tap(view, p[0], p[1]);
        assertEquals(1, view.stickers.size());
        view.setLocked(false);
        tap(view, p[0], p[1]);
        assertTrue(view.stickers.isEmpty());
    }
}
