package androidx.appcompat.widget;

import com.blankj.utilcode.util.KeyboardUtils;

/**
 * Posted once the rename dialog shows: focuses its name field and opens the keyboard for it.
 */
public final class c_2 implements Runnable {

    public final AppCompatEditText editText;

    public c_2(AppCompatEditText editText) {
        this.editText = editText;
    }

    @Override
    public void run() {
        editText.requestFocus();
        KeyboardUtils.showSoftInput(editText);
    }
}
