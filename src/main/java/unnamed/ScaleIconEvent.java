package unnamed;

import android.view.MotionEvent;

import com.landeza.infosys.imissyougif.MISSU_sticker.MISSU_StickerView;

// Scales and turns the selected sticker about its centre following the finger
public class ScaleIconEvent implements StickerIconEvent {

    @Override
    public void onActionMove(MISSU_StickerView stickerView, MotionEvent event) {
        stickerView.zoomAndRotateCurrentSticker(event);
    }

    @Override
    public void onActionUp(MISSU_StickerView stickerView, MotionEvent event) {
        // Applies the final finger position once more before reporting, so the listener sees the
        // finished transform.
        stickerView.zoomAndRotateCurrentSticker(event);
        stickerView.notifyZoomFinished();
    }
}
