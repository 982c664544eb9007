/*
 * Starts the GIF grid and checks that it lays out 16 GIFs in two columns. It then taps one to
 * check the share intent, and checks that the back icon finishes the screen.
 */
package com.landeza.infosys.imissyougif;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class GifGridActivityTest extends AppTestBase {

    @Test
    public void gridShowsSixteenGifsInTwoColumnsAndATapSharesThatGif() {
        MISSU_GifGridActivity grid = start(MISSU_GifGridActivity.class, intent(MISSU_GifGridActivity.class));
        RecyclerView list = grid.findViewById(R.id.mRecycleview);
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(16, list.getAdapter().getItemCount());
        // Adapter position 2 maps to missu_gif3, so positions count from 0 while drawable numbers
        // start at 1. An "iden" of "1" marks a GIF share.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ivImage).performClick();
        Intent share = next(grid);
        assertEquals(MISSU_ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("1", share.getStringExtra("iden"));
        assertEquals(R.drawable.missu_gif3, share.getIntExtra("Drawable", 0));
        click(grid, R.id.ivBack);
        assertTrue(grid.isFinishing());
    }
}
