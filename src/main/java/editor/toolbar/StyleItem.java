/*
 * covers reads whether a selection already has this item's style, and applySelection adds or
 * removes the style according to isChecked. The static restyle, takeOff and isSameStyle helpers
 * are shared with ValueStyleTool. Every write first removes same-style spans from the range, so
 * spans written here never overlap others of their style.
 */
package editor.toolbar;

import android.content.Context;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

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
        if (isChecked()) {
            restyle(editable, start, end, createSpan());
        } else if (start >= 0 && end >= 0) {
            // A negative offset means there is no selection. restyle makes the same check itself.
            takeOff(editable, start, end, createSpan());
        }
    }

    /**
     * Whether the item's style covers every character of the selection; at a bare cursor, whether
     * text typed there would take it.
     */
    public boolean covers(Spanned text, int selStart, int selEnd) {
        // Only the type and value of this span matter here. It is never attached to the text.
        Object style = createSpan();
        int start = Math.min(selStart, selEnd);
        int end = Math.max(selStart, selEnd);
        if (start == end) {
            for (CharacterStyle span : text.getSpans(start, end, CharacterStyle.class)) {
                int flags = text.getSpanFlags(span) & Spanned.SPAN_POINT_MARK_MASK;
                // Example: a span over 2..5 set EXCLUSIVE_INCLUSIVE covers a cursor at 5, as its
                // end grows with typed text. It does not cover a cursor at 2, as its start neither
                // lies before 2 nor is inclusive.
                boolean startTakes = text.getSpanStart(span) < start
                        || flags == Spanned.SPAN_INCLUSIVE_EXCLUSIVE || flags == Spanned.SPAN_INCLUSIVE_INCLUSIVE;
                boolean endTakes = text.getSpanEnd(span) > start
                        || flags == Spanned.SPAN_EXCLUSIVE_INCLUSIVE || flags == Spanned.SPAN_INCLUSIVE_INCLUSIVE;
                if (isSameStyle(span, style) && startTakes && endTakes) {
                    return true;
                }
            }
            return false;
        }
        // Spans of the style may lie side by side: each step goes to the furthest end among the
        // spans over the first character not yet covered.
        for (int covered = start; covered < end; ) {
            int reach = covered;
            for (CharacterStyle span : text.getSpans(covered, covered + 1, CharacterStyle.class)) {
                if (isSameStyle(span, style) && text.getSpanStart(span) <= covered) {
                    reach = Math.max(reach, text.getSpanEnd(span));
                }
            }
            // Example: spans over 0..4 and 4..9 cover the selection 1..8 in two steps, to 4 and
            // then to 9. If the second span ran over 5..9 instead, the step from 4 would find
            // nothing, and the result would be false.
            if (reach == covered) {
                return false;
            }
            covered = reach;
        }
        return true;
    }

    /**
     * A range's span grows with text typed at its end. At a bare cursor the span is empty, and
     * only an inclusive start keeps the typed text inside it.
     */
    public static int flagsFor(int start, int end) {
        // Example: a selection 3..7 gets EXCLUSIVE_INCLUSIVE, so typing at 7 is styled and typing
        // at 3 is not. A cursor at 5 gets an empty INCLUSIVE_INCLUSIVE span that takes in whatever
        // is typed there.
        return start == end ? Spanned.SPAN_INCLUSIVE_INCLUSIVE : Spanned.SPAN_EXCLUSIVE_INCLUSIVE;
    }

    /**
     * Puts the span over the range in place of the spans of its style there.
     */
    public static void restyle(Editable editable, int start, int end, Object span) {
        if (start >= 0 && end >= 0) {
            // Removing first keeps the new span from lying over one of the same style. Example: a
            // cursor at 5 inside a span over 0..10 splits it into 0..5 and 5..10 around the new
            // empty span.
            takeOff(editable, start, end, span);
            editable.setSpan(span, start, end, flagsFor(start, end));
        }
    }

    /**
     * Takes the style's spans off the range; their parts outside it keep the style. Spans are
     * never left nested, as text read back from HTML would show the outer one.
     */
    public static void takeOff(Editable editable, int start, int end, Object style) {
        // getSpans returns an array, so removing spans inside the loop does not disturb the
        // iteration.
        for (CharacterStyle span : editable.getSpans(start, end, CharacterStyle.class)) {
            if (!isSameStyle(span, style)) {
                continue;
            }
            int spanStart = editable.getSpanStart(span);
            int spanEnd = editable.getSpanEnd(span);
            editable.removeSpan(span);
            if (spanStart < start) {
                // The piece before the range reuses the removed object and does not grow at its
                // end, since the text right after it no longer has the style.
                editable.setSpan(span, spanStart, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (spanEnd > end) {
                // The piece after the range needs a new object, because setting the same object
                // again would move the earlier piece instead of adding a second one. Example:
                // taking 3..6 off a span over 0..10 leaves 0..3 and a copy over 6..10.
                editable.setSpan(copyOf(span), end, spanEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
    }

    private static Object copyOf(CharacterStyle span) {
        // Copies keep the value: the typeface style, the colour, or the size together with its dip
        // flag.
        if (span instanceof StyleSpan) {
            return new StyleSpan(((StyleSpan) span).getStyle());
        } else if (span instanceof ForegroundColorSpan) {
            return new ForegroundColorSpan(((ForegroundColorSpan) span).getForegroundColor());
        } else if (span instanceof AbsoluteSizeSpan) {
            return new AbsoluteSizeSpan(((AbsoluteSizeSpan) span).getSize(), ((AbsoluteSizeSpan) span).getDip());
        } else if (span instanceof StrikethroughSpan) {
            return new StrikethroughSpan();
        }
        return new UnderlineSpan();
    }

    /**
     * Spans read back from HTML are the framework's own classes, so a style matches its span's
     * class in either direction, and a StyleSpan matches only the same typeface style.
     */
    public static boolean isSameStyle(Object span, Object style) {
        // Example: bold does not match italic, but a red ForegroundColorSpan does match a blue
        // one, so restyling with a new colour takes off every colour span in the range.
        if (style instanceof StyleSpan) {
            return span instanceof StyleSpan && ((StyleSpan) span).getStyle() == ((StyleSpan) style).getStyle();
        }
        return span.getClass().isInstance(style) || style.getClass().isInstance(span);
    }
}
