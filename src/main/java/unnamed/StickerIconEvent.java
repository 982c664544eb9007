package unnamed;

import android.view.MotionEvent;

import com.landeza.infosys.imissyougif.MISSU_sticker.MISSU_StickerView;

// What an icon does during a touch gesture that started on it
public interface StickerIconEvent {
    default void onActionDown(MISSU_StickerView stickerView, MotionEvent event) {
    }

    default void onActionMove(MISSU_StickerView stickerView, MotionEvent event) {
    }

    /**
     * Only onActionUp is required; down and move do nothing unless overridden.
     */
    void onActionUp(MISSU_StickerView stickerView, MotionEvent event);
}
