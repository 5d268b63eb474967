/*
 * Keeps its state in public fields: isChecked and setChecked read and write checked, getView
 * returns view, and createSpan builds a fresh AreItalicSpan on each call. view and editText are
 * not assigned in this class.
 */
package editor.toolbar;

import android.content.Context;
import android.view.View;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.spans.AreItalicSpan;

/**
 * Italic item for ToolBar
 */
public class ItalicItem extends StyleItem {

    public View view;
    public boolean checked;
    public AREditText editText;

    public ItalicItem(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public Object createSpan() {
        return new AreItalicSpan();
    }
}
