/*
 * Confirm callback for the file list screen. A yes answer walks the adapter's current data and
 * deletes the files of checked entries. It then resets the select-all label, dims delete and
 * share, and replaces the adapter's content with a fresh listing of the documents folder.
 */
package listener;

import com.biggerlens.wordedit.R;
import com.daldanex.app.act.EditFileAct;
import com.daldanex.app.bean.FileBean;

import java.util.List;

import app.helper.ConfirmDialog;
import app.helper.DocumentUtils;
import util.AppUtils;

/**
 * After confirmation, deletes every checked file, then resets the selection controls and reloads
 * the list.
 */
public final class DeleteCheckedListener implements ConfirmDialog.ConfirmCallback {

    /**
     * The screen whose adapter and controls this callback changes; set once by the constructor.
     */
    public final EditFileAct activity;

    @Override
    public void onResult(boolean confirmed) {
        // A false result leaves files and UI untouched.
        if (confirmed) {
            List<FileBean> list = activity.adapter.getAllData();
            int i = 0;
            // Index loop over the adapter's own list; entries are only read here and are dropped
            // later by clear.
            while (i < list.size()) {
                FileBean bean = list.get(i);
                if (bean.isChecked) {
                    DocumentUtils.deleteWordFiles(bean.path);
                }
                i = i + 1;
            }
            activity.selectAllText.setText(R.string.select_all);
            // Nothing is selected after deletion, so delete and share are dimmed to 0.4 and the
            // label goes back to select all.
            activity.deleteLayout.setAlpha(0.4f);
            activity.shareLayout.setAlpha(0.4f);
            // The list is fetched after the deletions, so removed files are left out.
            List<FileBean> fileBeans = AppUtils.getFileList();
            activity.adapter.clear();
            activity.adapter.addAll(fileBeans);
        }
    }

    public DeleteCheckedListener(EditFileAct target,int actionId) {
        activity = target;
    }
}
