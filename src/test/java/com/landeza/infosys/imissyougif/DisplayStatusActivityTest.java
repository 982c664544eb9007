/*
 * Opens the single-quote screen at a row of EmojiNames.statusTexts and walks its buttons. Next and
 * back step through the array, copy fills the clipboard, share sends the store link plus the
 * quote, and text_img hands the quote to the image grid through AppConstants.statusText. The
 * second test checks both ends of the array and the WhatsApp button when no app can answer.
 */
package com.landeza.infosys.imissyougif;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppConstants;
import unnamed.EmojiNames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DisplayStatusActivityTest extends AppTestBase {
    static final String[] QUOTES = EmojiNames.statusTexts;

    static MISSU_DisplayStatusActivity open(int row) {
        // The row index travels as a string under "Text", which is how the status list sends it.
        return start(MISSU_DisplayStatusActivity.class, intent(MISSU_DisplayStatusActivity.class, "Text", String.valueOf(row)));
    }

    static String shown(MISSU_DisplayStatusActivity screen) {
        return ((TextView) screen.findViewById(R.id.textview1)).getText().toString();
    }

    @Test
    public void quoteStepsCopiesSharesAndGoesToTextOnImage() {
        MISSU_DisplayStatusActivity screen = open(3);
        assertEquals(QUOTES[3], shown(screen));
        // Starting from 3, next gives 4 and two backs give 2, so copy, share and text_img below
        // all act on QUOTES[2].
        click(screen, R.id.next);
        assertEquals(QUOTES[4], shown(screen));
        click(screen, R.id.back);
        click(screen, R.id.back);
        assertEquals(QUOTES[2], shown(screen));

        click(screen, R.id.copy);
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(QUOTES[2], clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copy text", ShadowToast.getTextOfLatestToast());

        click(screen, R.id.share);
        Intent share = next(screen);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(MainActivityTest.STORE + "\n" + QUOTES[2], share.getStringExtra(Intent.EXTRA_TEXT));

        click(screen, R.id.text_img);
        Intent grid = next(screen);
        assertEquals(MISSU_ImageGridActivity.class.getName(), grid.getComponent().getClassName());
        // Dir "10" opens the grid in text mode, the mode whose rows lead to the text editor.
        assertEquals("10", grid.getStringExtra("dir"));
        assertEquals(QUOTES[2], AppConstants.statusText);
        click(screen, R.id.ivBack);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void endsStopWithAToastAndMissingWhatsappIsReported() {
        int last = QUOTES.length - 1;
        MISSU_DisplayStatusActivity screen = open(last);
        click(screen, R.id.next);
        assertEquals("This is the last quote", ShadowToast.getTextOfLatestToast());
        assertEquals(QUOTES[last], shown(screen));
        screen = open(0);
        click(screen, R.id.back);
        assertEquals("This is the first quote", ShadowToast.getTextOfLatestToast());
        assertEquals(QUOTES[0], shown(screen));

        // With activity checking on, an intent that no activity resolves cannot start, so the
        // WhatsApp intent fails and the screen must report it.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(screen, R.id.whatsapp);
        assertEquals("Whatsapp not install", ShadowToast.getTextOfLatestToast());
    }
}
