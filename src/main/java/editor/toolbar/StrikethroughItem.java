/*
 * Holds the strikethrough toggle in public fields. view and editText are assigned from outside
 * this class, and checked changes through setChecked. createSpan hands back a new
 * StrikethroughSpan each time it is called.
 */
package editor.toolbar;

import android.content.Context;
import android.text.style.StrikethroughSpan;
import android.view.View;

import com.chinalwb.are.AREditText;

/**
 * Strikethrough item for ToolBar
 */
public class StrikethroughItem extends StyleItem {

    public View view;
    public boolean checked;
    public AREditText editText;

    public StrikethroughItem(Context context) {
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
        return new StrikethroughSpan();
    }
}
