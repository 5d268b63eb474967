/*
 * Holds one Layout.Alignment and sets an AlignmentSpan.Standard of it over whatever range it is
 * given. It has no toolbar view and never reports itself checked.
 */
package editor.toolbar;

import android.text.Editable;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.AlignmentSpan;
import android.view.View;

import com.chinalwb.are.AREditText;

/**
 * One text alignment, applied to a range of the editor's text.
 */
public class AlignmentTool implements ToolItem {

    public Layout.Alignment alignment;

    public AREditText editText;

    public AlignmentTool(Layout.Alignment alignment, AREditText editText) {
        this.alignment = alignment;
        this.editText = editText;
    }

    @Override
    public void applySelection(Editable editable, int start, int end) {
        // Inclusive at both ends, so text typed at either edge is aligned too. Alignment spans
        // already in the range are not removed.
        editable.setSpan(new AlignmentSpan.Standard(alignment), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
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
