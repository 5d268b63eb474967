/*
 * Each run first gives the held edit text focus and then asks KeyboardUtils to show the soft
 * keyboard for it, since the keyboard serves the focused view.
 */
package androidx.appcompat.widget;

import com.blankj.utilcode.util.KeyboardUtils;

/**
 * Posted once the rename dialog shows: focuses its name field and opens the keyboard for it.
 */
public final class ShowSoftInputTask implements Runnable {

    public final AppCompatEditText editText;

    public ShowSoftInputTask(AppCompatEditText editText) {
        this.editText = editText;
    }

    @Override
    public void run() {
        editText.requestFocus();
        KeyboardUtils.showSoftInput(editText);
    }
}
