package listener;

import com.daldanex.app.act.EditWordAct;

import app.helper.ConfirmDialog;
import popup.KeyboardPopup;

public final class ActivitySelectAllListener implements KeyboardPopup.KeyboardListener, ConfirmDialog.ConfirmCallback {

    public final EditWordAct activity;

    @Override
    public void onResult(boolean p1) {
        // Passes the dialog's choice unchanged to exitOrSave for this activity.
        EditWordAct.handleSaveChoice(activity, p1);
    }

    public ActivitySelectAllListener(EditWordAct inst,int id) {
        activity = inst;
    }
}
