/*
 * Single click listener shared by four screens, with actionId chosen by the constructor overload.
 * An AboutAct or WebLoadAct target goes back, a FileFrg target opens EditFileAct, and a
 * MediaMenuFrg target gets a popup menu. The target is kept as an Object and cast back in onClick,
 * so pairing each constructor with its id is what keeps the casts valid.
 */
package listener;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.biggerlens.wordedit.R;
import com.daldanex.app.act.AboutAct;
import com.daldanex.app.act.EditFileAct;
import com.daldanex.app.act.WebLoadAct;
import com.daldanex.app.app.App;
import com.daldanex.app.frg.FileFrg;
import com.daldanex.app.frg.MediaMenuFrg;

import app.helper.ClickThrottle;
import util.AppUtils;
import listeners.PopupOptionClickListener;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Fixed at construction: 0 for AboutAct, 1 for WebLoadAct, 2 for FileFrg, 3 for MediaMenuFrg.
     */
    public final int actionId;

    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0: {
                final AboutAct about = (AboutAct) target;
                about.onBackPressed();
                break;
            }
            case 1:
            final WebLoadAct webLoad = (WebLoadAct) target;
                webLoad.onBackPressed();
                break;
            case 2: {
                FileFrg fileFrg = (FileFrg) target;
                // When adapter.getAllData() is empty the click does nothing.
                if (fileFrg.adapter.getAllData().size() == 0) {
                    return;
                }
                // Even with data present, a click that ClickThrottle.isRapidClick flags opens
                // nothing.
                if (!ClickThrottle.isRapidClick()) {
                    Intent intent = new Intent(fileFrg.getActivity(), EditFileAct.class);
                    fileFrg.startActivity(intent);
                }
                break;
            }
            // Only the MediaMenuFrg constructor reaches here, with actionId 3.
            default:
                final MediaMenuFrg fragment = (MediaMenuFrg) target;
                // A new popup is built on every click, made focusable and outside-touchable below.
                final PopupWindow popup = new PopupWindow();
                popup.setContentView(LayoutInflater.from(fragment.getActivity()).inflate(R.layout.pop_menu_view,null));
                popup.setOutsideTouchable(true);
                int height = AppUtils.dpToPx(90, App.instance); // 转化dp
                popup.setHeight(height);
                int width = AppUtils.dpToPx(154, App.instance);
                popup.setWidth(width);
                popup.setElevation(10);
                popup.setFocusable(true);
                // Drops below the clicked view, offset 154dp across and 30dp upward, aligned
                // bottom-right.
                popup.showAsDropDown(view, AppUtils.dpToPx(154, App.instance), -AppUtils.dpToPx(30, App.instance), Gravity.BOTTOM | Gravity.RIGHT);
                // Each option gets a PopupOptionClickListener with the fragment, this popup and an
                // index: 0 for ll_gallery, 1 for ll_camera.
                popup.getContentView().findViewById(R.id.ll_gallery).setOnClickListener
                        (new PopupOptionClickListener(fragment, popup, 0));
                popup.getContentView().findViewById(R.id.ll_camera).setOnClickListener
                        (new PopupOptionClickListener(fragment, popup, 1));
                break;
        }
    }

    public ActionClickListener(AboutAct target) {
        actionId = 0;
        this.target = target;
    }

    public ActionClickListener(WebLoadAct target) {
        actionId = 1;
        this.target = target;
    }

    public ActionClickListener(FileFrg target) {
        actionId = 2;
        this.target = target;
    }

    public ActionClickListener(MediaMenuFrg target) {
        actionId = 3;
        this.target = target;
    }

}
