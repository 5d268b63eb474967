/*
 * Handles a click on the strikethrough button by inverting the StrikethroughItem's checked state
 * and reporting the new state through AppUtils.updateCheckStatus. If editText is set, it then
 * calls applySelection with the editor's text and selection bounds.
 */
package editor.toolbar;

import android.view.View;

import util.AppUtils;

/**
 * StrikeThrough button click listener
 */
public class StrikethroughClickListener implements View.OnClickListener {

    public final StrikethroughItem item;

    public StrikethroughClickListener(StrikethroughItem item) {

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
