/*
 * setFontSize stores the size and applies it to the editor's selection at once, replacing any size
 * span there.
 */
package editor.toolbar;

import android.text.style.AbsoluteSizeSpan;

import com.chinalwb.are.AREditText;

/**
 * Text size in pixels: the size set last applies to the selection, and to the text typed after it.
 */
public class FontSizeListener extends ValueStyleTool {

    public int fontSize;

    public FontSizeListener(AREditText editText) {
        super(editText);
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
        applyToSelection();
    }

    @Override
    public Object createSpan() {
        // An AbsoluteSizeSpan built from an int alone reads it as pixels, the same unit
        // DocumentLoadTask produces when it reads text back.
        return new AbsoluteSizeSpan(fontSize);
    }
}
