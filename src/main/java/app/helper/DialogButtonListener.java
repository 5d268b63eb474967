/*
 * Click handler shared by the confirm dialog's buttons: it maps an action code to a boolean
 * result, hands that to the callback, then dismisses the dialog.
 */
package app.helper;

import android.app.Dialog;
import android.view.View;

public final class DialogButtonListener implements View.OnClickListener {

    public final int    action;

    public final ConfirmDialog.ConfirmCallback callback;

    public final Dialog dialog;

    @Override
    public final void onClick(View v) {
        // Codes 0 and 2 report false, while 1 and every other value report true; the callback runs
        // before dismiss, so it sees the dialog still showing.
        switch (this.action) {
            case 0:
                this.callback.onResult(false);
                this.dialog.dismiss();
                return;
            case 1:
                this.callback.onResult(true);
                this.dialog.dismiss();
                return;
            case 2:
                this.callback.onResult(false);
                this.dialog.dismiss();
                return;
            default:
                this.callback.onResult(true);
                this.dialog.dismiss();
                return;
        }
    }

    public DialogButtonListener(ConfirmDialog.ConfirmCallback callback, Dialog dialog, int action) {
        this.action = action;
        this.callback = callback;
        this.dialog = dialog;
    }

}
