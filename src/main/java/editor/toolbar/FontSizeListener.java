package editor.toolbar;

import android.text.Editable;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;

import com.chinalwb.are.AREditText;

/**
 * Text size in pixels: the size set last applies to the selection, and to the text typed after it.
 */
public class FontSizeListener implements ToolItem {

    public AREditText editText;

    public int fontSize;

    public FontSizeListener(AREditText editText) {
        this.editText = editText;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
        applySelection(editText.getEditableText(), editText.getSelectionStart(), editText.getSelectionEnd());
    }

    @Override
    public void applySelection(Editable editable, int start, int end) {
        StyleItem.restyle(editable, start, end, new AbsoluteSizeSpan(fontSize));
    }

    @Override
    public View getView() {
        return null;
    }

    @Override
    public boolean isChecked() {
        return false;
    }

    @Override
    public void setChecked(boolean checked) {
        //we don't need this
    }
}
