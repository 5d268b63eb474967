/*
 * Records which of two popup options was tapped on the media menu fragment, closes the popup, then
 * asks the fragment to request permissions. Mode 0 stores 0, and any other mode stores 1, so the
 * stored value is only ever 0 or 1.
 */
package listeners;

import android.view.View;
import android.widget.PopupWindow;

import com.daldanex.app.frg.MediaMenuFrg;

public final class PopupOptionClickListener implements View.OnClickListener {

    public final MediaMenuFrg mediaMenuFrg;
    public final PopupWindow popupWindow;

    public final int mode;

    public PopupOptionClickListener(MediaMenuFrg mediaMenuFrg, PopupWindow popupWindow, int mode) {
        this.mediaMenuFrg = mediaMenuFrg;
        this.popupWindow = popupWindow;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        // 记录所选选项，关闭弹窗后继续处理
        switch (mode) {
            case 0:
                mediaMenuFrg.mode = 0;
                popupWindow.dismiss();
                mediaMenuFrg.requestPermissions();
                break;
            default:
                mediaMenuFrg.mode = 1;
                popupWindow.dismiss();
                mediaMenuFrg.requestPermissions();
                break;
        }
    }
}
