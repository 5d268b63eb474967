/*
 * Toggles an ItalicItem on each click. It flips the checked flag and hands the new value to
 * AppUtils.updateCheckStatus. Then, only when the item has an editText, it passes that editor's
 * text and current selection to applySelection.
 */
package editor.toolbar;

import android.view.View;

import util.AppUtils;

/**
 * Italic button click listener
 */
public class ItalicClickListener implements View.OnClickListener {

    public final ItalicItem item;

    public ItalicClickListener(ItalicItem item) {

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
