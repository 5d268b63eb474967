/*
 * Click handler for an UnderlineItem. The checked flag is inverted first and sent to
 * AppUtils.updateCheckStatus. applySelection then runs over the editor's current selection, and is
 * skipped while the item's editText is null.
 */
package editor.toolbar;

import android.view.View;

import util.AppUtils;

public class UnderlineClickListener implements View.OnClickListener {

    public final UnderlineItem item;

    public UnderlineClickListener(UnderlineItem item) {

        this.item = item;
    }

    @Override
    public void onClick(View v) {
        item.setChecked(!item.isChecked());
        AppUtils.updateCheckStatus(item, item.isChecked());

        if (item.editText != null) {
            item.applySelection(
                    item.editText.getEditableText(),
                    item.editText.getSelectionStart(),
                    item.editText.getSelectionEnd());
        }
    }

}
