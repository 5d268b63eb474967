/*
 * Runnable that shows a KeyboardPopup at its anchor window's origin, so showing it can be posted
 * until the anchor is attached.
 */
package popup;

import android.view.Gravity;
import android.view.View;

public class ShowPopupTask implements Runnable {

    public final KeyboardPopup popup;

    public final View anchorView;

    public ShowPopupTask(KeyboardPopup popup, View anchorView) {
        this.popup = popup;
        this.anchorView = anchorView;
    }

    @Override
    public void run() {
        popup.showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, 0);
    }
}
