package unnamed;

import android.view.MotionEvent;

import com.landeza.infosys.imissyougif.MISSU_sticker.MISSU_StickerView;

// Mirrors the selected sticker left to right
public class FlipIconEvent implements StickerIconEvent {

    @Override
    public void onActionUp(MISSU_StickerView stickerView, MotionEvent event) {
        // Acts only when the finger lifts; with nothing selected the flip does nothing.
        stickerView.flipCurrentSticker();
    }
}
