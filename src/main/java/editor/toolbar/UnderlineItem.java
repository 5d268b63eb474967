/*
 * Underline toggle for the toolbar: checked backs isChecked and setChecked, getView returns the
 * view field, and createSpan returns a newly built AreUnderlineSpan per call. view and editText
 * start null and are not assigned in this class.
 */
package editor.toolbar;

import android.content.Context;
import android.view.View;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.spans.AreUnderlineSpan;

public class UnderlineItem extends StyleItem {

    public View view;
    public boolean checked;
    public AREditText editText;

    public UnderlineItem(Context context) {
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
        return new AreUnderlineSpan();
    }

}
