package unnamed;

import android.view.MotionEvent;

import com.landeza.infosys.imissyougif.MISSU_sticker.MISSU_StickerView;

// Removes the selected sticker when the finger leaves the icon
public class DeleteIconEvent implements StickerIconEvent {

    @Override
    public void onActionUp(MISSU_StickerView stickerView, MotionEvent event) {
        // Runs when the finger lifts, wherever it ends. With nothing selected, remove does
        // nothing.
        stickerView.remove(stickerView.getCurrentSticker());
    }
}
