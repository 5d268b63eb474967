/*
 * Shows a modal yes/no dialog built from the confirm_view layout and reports the user's choice
 * through ConfirmCallback, with DialogButtonListener doing the reporting and dismissal.
 */
package app.helper;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.biggerlens.wordedit.R;

public class ConfirmDialog {

    public interface ConfirmCallback {

        void onResult(boolean confirmed);
    }

    public static void showConfirmDialog(Context context, ConfirmCallback callback) {
        final Dialog dialog = new Dialog(context, R.style.transparentFrameWindowStyle);

        dialog.setContentView(R.layout.confirm_view);
        // Back presses and outside taps leave the dialog open, so it is closed here only by its
        // two buttons.
        dialog.setCancelable(false);

        View cancelButton = dialog.findViewById(R.id.tv_cancel);
        View confirmButton = dialog.findViewById(R.id.tv_confirm);

        // Cancel uses action 2, which reports false; confirm uses 3, which falls to the default
        // branch and reports true.
        cancelButton.setOnClickListener(new DialogButtonListener(callback, dialog, 2));

        confirmButton.setOnClickListener(new DialogButtonListener(callback, dialog, 3));

        dialog.show();
    }


}
