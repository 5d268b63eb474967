/*
 * Detects the soft keyboard's height with an invisible popup that has zero width and full height
 * and whose window resizes when the keyboard opens. On each layout it compares the visible frame's
 * bottom with the largest bottom seen so far, and a positive gap means the keyboard is up. When a
 * listener is set, it reaches the listener's EditWordAct and updates that activity's toolbar
 * buttons, main-layout bottom margin and panel, and saves the height in AppConfig. The popup must
 * be shown, as ShowPopupTask does, for layouts to reach it.
 */
package popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.daldanex.app.act.EditWordAct;

import app.helper.AppConfig;

import listener.SaveChoiceListener;

public class KeyboardPopup extends PopupWindow implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Largest visible-frame bottom seen so far, taken as the bottom with no keyboard; it starts at
     * 0 and only grows.
     */
    public int maxBottom;

    public KeyboardListener listener;

    public Activity activity;

    public View contentView;

    public KeyboardPopup(Activity activity) {
        super(activity);
        this.activity = activity;

        this.contentView = new View(activity);
        setContentView(contentView);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);

        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setWidth(0);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // ADJUST_RESIZE makes this popup's window shrink by the keyboard height, which is what
        // moves the visible frame's bottom.
        setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        );

        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);

        int bottom = rect.bottom;

        if (bottom > maxBottom){
            maxBottom = bottom;
        }

        // E.g. a baseline bottom of 2000 and a current bottom of 1200 give a keyboard height of
        // 800 px.
        int keyboardHeight = maxBottom - bottom;

        if (null != listener) {

            // The listener must be an SaveChoiceListener, or this cast throws
            // ClassCastException.
            EditWordAct act = ((SaveChoiceListener) listener).activity;

            act.keyboardVisible =  keyboardHeight > 0;
            if (keyboardHeight > 0) {
                // 键盘弹出
                act.keyButton.setSelected(true);
                act.fontButton.setSelected(false);
                act.mediaButton.setSelected(false);
                act.findButton.setSelected(false);

                act.hasChanges = true;

                LinearLayout.LayoutParams params = (LinearLayoutCompat.LayoutParams)act.mainLayout.getLayoutParams();

                // Raising the main layout's bottom margin by the keyboard height keeps it above
                // the keyboard; its layout params must be LinearLayoutCompat.LayoutParams, or the
                // cast throws.
                params.bottomMargin = keyboardHeight;
                act.mainLayout.setLayoutParams(params);

                // The height is saved under "keyBord_height" in the app_config preferences.
                AppConfig.getAppConfig().edit().putInt("keyBord_height", keyboardHeight).apply();

                if (act.actionLayout.isShown()) {
                    act.actionLayout.setVisibility(View.GONE);
                    act.panelMode = 0;
                }
            }
            else {
                // After the keyboard closes, panel modes 1 and 2 reopen the panel through
                // showKeyboardPanel, and mode 0 hides the action layout.
                if (act.panelMode == 1) {
                    act.showKeyboardPanel();
                } else if (act.panelMode == 2) {
                    act.showKeyboardPanel();
                } else if (act.panelMode == 0) {
                    act.actionLayout.setVisibility(View.GONE);
                }

                LinearLayout.LayoutParams params =
                        (LinearLayoutCompat.LayoutParams)act.mainLayout.getLayoutParams();

                params.bottomMargin = 0;
                act.mainLayout.setLayoutParams(params);

                act.keyButton.setSelected(false);
            }
        }
    }
    public interface KeyboardListener {
    }
}
