/*
 * Toggles the bold item on click, mirrors the new state on its button, then applies bold to the
 * current selection.
 */
package toolbar;

import android.view.View;

import util.AppUtils;

/**
 * Bold button click listener
 */
public class BoldClickListener implements View.OnClickListener {

    public final BoldItem item;

    public BoldClickListener(BoldItem item) {

        this.item = item;
    }

    @Override
    public void onClick(View v) {
        item.setChecked(!item.isChecked());
        AppUtils.updateCheckStatus(item, item.isChecked());

        // While editText is unassigned, only the checked state and button change.
        if (item.editText != null) {
            item.applySelection(
                    item.editText.getEditableText(),
                    item.editText.getSelectionStart(),
                    item.editText.getSelectionEnd());
        }
    }
}
