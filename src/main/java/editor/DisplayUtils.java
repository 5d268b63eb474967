/*
 * Static helpers over an EditText's raw characters and the display. The line helpers count line
 * breaks, not layout lines, and getLineEnd builds on getLineStart. The screen and bitmap helpers
 * give DocumentLoadTask its image sizes.
 */
package editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.EditText;

/**
 * Lines here are the text's lines between line breaks, so a wrapped line counts once.
 */
public class DisplayUtils {

    /** The line that holds the cursor, counted from 0. */
    public static int getCurrentLine(EditText editText) {
        CharSequence text = editText.getText();
        int cursor = Math.max(editText.getSelectionStart(), 0);
        int line = 0;
        for (int i = 0; i < cursor; i++) {
            if (text.charAt(i) == '\n') {
                line++;
            }
        }
        return line;
    }

    /** The offset of the line's first character. */
    public static int getLineStart(EditText editText, int line) {
        CharSequence text = editText.getText();
        int start = 0;
        for (int i = 0; i < line; i++) {
            int lineBreak = TextUtils.indexOf(text, '\n', start);
            if (lineBreak < 0) {
                // Asking for a line past the last one gives the text's length, not an error.
                return text.length();
            }
            start = lineBreak + 1;
        }
        return start;
    }

    /** The offset just past the line's last character, before its line break. */
    public static int getLineEnd(EditText editText, int line) {
        CharSequence text = editText.getText();
        int lineBreak = TextUtils.indexOf(text, '\n', getLineStart(editText, line));
        return lineBreak < 0 ? text.length() : lineBreak;
    }

    /** Width and height of the screen in pixels. */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    /** The bitmap scaled to the width, its height in proportion. */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width) {
        // Example: a 2000 by 1000 bitmap scaled to width 1032 gets height 516. The floor of 1
        // keeps a very wide bitmap from reaching height 0, which createScaledBitmap rejects.
        int height = Math.max(1, Math.round((float) bitmap.getHeight() * width / bitmap.getWidth()));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
