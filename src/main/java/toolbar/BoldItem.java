/*
 * Bold toolbar item that keeps its own view and checked flag in public fields and gives the base
 * class a bold StyleSpan to apply.
 */
package toolbar;

import android.content.Context;
import android.graphics.Typeface;
import android.text.style.StyleSpan;
import android.view.View;

import com.chinalwb.are.AREditText;

import editor.toolbar.StyleItem;

/**
 * Bold item for ToolBar
 */
public class BoldItem extends StyleItem {

    /**
     * Returned by getView and marked selected by AppUtils.updateCheckStatus.
     */
    public View view;
    public boolean checked;
    /**
     * Not set by this constructor; clicks change text only after it is assigned.
     */
    public AREditText editText;

    public BoldItem(Context context) {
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
        // A new span on each call, so each styled range gets its own object.
        return new StyleSpan(Typeface.BOLD);
    }
}
