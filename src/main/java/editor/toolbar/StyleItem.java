package editor.toolbar;

import android.content.Context;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;

/**
 * A character style that a toolbar button turns on and off, such as italic or underline.
 */
public abstract class StyleItem implements ToolItem {

    public Context context;

    public StyleItem(Context context) {
        this.context = context;
    }

    /**
     * A new span of this item's style.
     */
    public abstract Object createSpan();

    /**
     * Checked: the range gets the style, and text typed at its end takes it too. Unchecked: the
     * style is taken off the range and stays on the text around it.
     */
    @Override
    public void applySelection(Editable editable, int start, int end) {
        if (start < 0 || end < 0) {
            return;
        }
        Object style = createSpan();
        if (isChecked()) {
            editable.setSpan(style, start, end, flagsFor(start, end));
            return;
        }
        for (CharacterStyle span : editable.getSpans(start, end, CharacterStyle.class)) {
            if (!isSameStyle(span, style)) {
                continue;
            }
            int spanStart = editable.getSpanStart(span);
            int spanEnd = editable.getSpanEnd(span);
            editable.removeSpan(span);
            if (spanStart < start) {
                editable.setSpan(createSpan(), spanStart, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (spanEnd > end) {
                editable.setSpan(createSpan(), end, spanEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
    }

    /**
     * A range's span grows with text typed at its end. At a bare cursor the span is empty, and
     * only an inclusive start keeps the typed text inside it.
     */
    public static int flagsFor(int start, int end) {
        return start == end ? Spanned.SPAN_INCLUSIVE_INCLUSIVE : Spanned.SPAN_EXCLUSIVE_INCLUSIVE;
    }

    /**
     * Spans read back from HTML are the framework's own classes, so a style matches its span's
     * class in either direction, and a StyleSpan matches only the same typeface style.
     */
    public static boolean isSameStyle(Object span, Object style) {
        if (style instanceof StyleSpan) {
            return span instanceof StyleSpan && ((StyleSpan) span).getStyle() == ((StyleSpan) style).getStyle();
        }
        return span.getClass().isInstance(style) || style.getClass().isInstance(span);
    }
}
