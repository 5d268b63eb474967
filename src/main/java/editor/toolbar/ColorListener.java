/*
 * setColor stores the colour and applies it to the editor's selection at once, through restyle,
 * which replaces any colour span there.
 */
package editor.toolbar;

import android.text.style.ForegroundColorSpan;

import com.chinalwb.are.AREditText;

/**
 * Text colour: the colour set last colours the selection, and the text typed after it.
 */
public class ColorListener extends ValueStyleTool {

    public int color;

    public ColorListener(AREditText editText) {
        super(editText);
    }

    public void setColor(int color) {
        this.color = color;
        applyToSelection();
    }

    @Override
    public Object createSpan() {
        return new ForegroundColorSpan(color);
    }
}
