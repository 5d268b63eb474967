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
public final class SelectAllListener implements ConfirmDialog.ConfirmCallback {

    public final EditFileAct activity;

    @Override
    public void onResult(boolean p1) {
        EditFileAct editFile = activity;
        // A false result leaves files and UI untouched.
        if (p1 == true) {
            List<FileBean> list = editFile.adapter.getAllData();
            int i = 0;
            while (i < list.size()) {
                FileBean bean = list.get(i);
                if (bean.isChecked) {
                    DocumentUtils.deleteWordFiles(bean.path);
                }
                i = i + 1;
            }
            editFile.selectAllText.setText(R.string.select_all);
            // Nothing is selected after deletion, so delete and share are dimmed to 0.4 and the
            // label goes back to select all.
            editFile.deleteLayout.setAlpha((float) 0.4);
            editFile.shareLayout.setAlpha((float) 0.4);
            // The list is fetched after the deletions, so removed files are left out.
            List<FileBean> fileBeans = AppUtils.getFileList();
            editFile.adapter.clear();
            editFile.adapter.addAll(fileBeans);
        }
    }

    public SelectAllListener(EditFileAct target,int actionId) {
        activity = target;
    }
}
