package editor.toolbar;

import android.text.Editable;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.chinalwb.are.AREditText;

/**
 * Text colour: the colour set last colours the selection, and the text typed after it.
 */
public class ColorListener implements ToolItem {

    public AREditText editText;

    public int color;

    public ColorListener(AREditText editText) {
        this.editText = editText;
    }

    public void setColor(int color) {
        this.color = color;
        applySelection(editText.getEditableText(), editText.getSelectionStart(), editText.getSelectionEnd());
    }

    @Override
    public void applySelection(Editable editable, int start, int end) {
        StyleItem.restyle(editable, start, end, new ForegroundColorSpan(color));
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
