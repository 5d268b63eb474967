/*
 * Holds the editor activity given at construction so that a confirm dialog's answer is routed back
 * to it; the same object also serves as a keyboard popup listener.
 */
package listener;

import com.daldanex.app.act.EditWordAct;

import app.helper.ConfirmDialog;
import popup.KeyboardPopup;

public final class SaveChoiceListener implements KeyboardPopup.KeyboardListener, ConfirmDialog.ConfirmCallback {

    public final EditWordAct activity;

    @Override
    public void onResult(boolean save) {
        // Passes the dialog's choice unchanged to handleSaveChoice for this activity.
        EditWordAct.handleSaveChoice(activity, save);
    }

    public SaveChoiceListener(EditWordAct inst,int id) {
        activity = inst;
    }
}
