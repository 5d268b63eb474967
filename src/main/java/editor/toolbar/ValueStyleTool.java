/*
 * Subclasses supply only createSpan from their current value. applyToSelection reads the editor's
 * selection, and restyle replaces any span of the same class there with the new one, so the last
 * value set wins.
 */
package editor.toolbar;

import android.text.Editable;
import android.view.View;

import com.chinalwb.are.AREditText;

/**
 * A style with a value, such as a colour or a size: the value set last styles the selection, and
 * the text typed after it.
 */
public abstract class ValueStyleTool implements ToolItem {

    public AREditText editText;

    public ValueStyleTool(AREditText editText) {
        this.editText = editText;
    }

    /**
     * A new span of the current value.
     */
    public abstract Object createSpan();

    /**
     * Styles the editor's selection with the current value.
     */
    public void applyToSelection() {
        // With no selection both ends are -1, and restyle does nothing.
        applySelection(editText.getEditableText(), editText.getSelectionStart(), editText.getSelectionEnd());
    }

    @Override
    public void applySelection(Editable editable, int start, int end) {
        StyleItem.restyle(editable, start, end, createSpan());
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
