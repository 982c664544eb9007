/*
 * Checks that the quote list shows every entry of EmojiNames.statusTexts. It also checks that
 * tapping row 3 opens the quote screen with "Text" set to "3", the string index that screen reads.
 */
package com.landeza.infosys.imissyougif;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import unnamed.EmojiNames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StatusActivityTest extends AppTestBase {

    @Test
    public void listShowsTheQuotesAndATapOpensThatQuote() {
        MISSU_StatusActivity status = start(MISSU_StatusActivity.class, intent(MISSU_StatusActivity.class));
        RecyclerView list = status.findViewById(R.id.recyclerview);
        assertEquals(EmojiNames.statusTexts.length, list.getAdapter().getItemCount());
        // Position 3 holds statusTexts[3], so rows follow the array order.
        TextView row = list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.textview1);
        assertEquals(EmojiNames.statusTexts[3], row.getText().toString());
        row.performClick();
        Intent quote = next(status);
        assertEquals(MISSU_DisplayStatusActivity.class.getName(), quote.getComponent().getClassName());
        assertEquals("3", quote.getStringExtra("Text"));
        click(status, R.id.ivBack);
        assertTrue(status.isFinishing());
    }
}
