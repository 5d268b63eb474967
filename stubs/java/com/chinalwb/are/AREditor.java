package com.chinalwb.are;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import editor.toolbar.StyleItem;

/**
 * Stand-in for the rich-text editor library's editor view, which no registry serves: a scroll view
 * around one AREditText, whose text it gives as HTML.
 */
public class AREditor extends FrameLayout {

    private final ScrollView scrollView;

    private final AREditText editText;

    public AREditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new AREditText(context);
        editText.setGravity(Gravity.TOP | Gravity.START);
        // A white page, which the app's PDF capture paints white again
        editText.setBackgroundColor(Color.WHITE);
        scrollView = new ScrollView(context);
        scrollView.setFillViewport(true);
        scrollView.addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(scrollView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public AREditText getARE() {
        return editText;
    }

    public ScrollView getmAreScrollView() {
        return scrollView;
    }

    /**
     * One paragraph per line, each run with one colour and one size. Html writes only alignments
     * that cover whole lines: each alignment is widened to the lines it touches.
     */
    public String getHtml() {
        SpannableStringBuilder text = new SpannableStringBuilder(editText.getText());
        for (AlignmentSpan span : text.getSpans(0, text.length(), AlignmentSpan.class)) {
            int start = TextUtils.lastIndexOf(text, '\n', text.getSpanStart(span) - 1) + 1;
            int end = text.getSpanEnd(span);
            int lineBreak = TextUtils.indexOf(text, '\n', Math.max(start, end - 1));
            text.removeSpan(span);
            text.setSpan(span, start, lineBreak < 0 ? text.length() : lineBreak + 1, Spanned.SPAN_PARAGRAPH);
        }
        // Each run keeps only the colour and the size that draw it, the ones set last: Html would
        // write every span over it, and read nested spans back inner first.
        for (Class<?> kind : new Class<?>[]{ForegroundColorSpan.class, AbsoluteSizeSpan.class}) {
            Object[] spans = text.getSpans(0, text.length(), kind);
            int[][] ranges = new int[spans.length][];
            for (int i = 0; i < spans.length; i++) {
                ranges[i] = new int[]{text.getSpanStart(spans[i]), text.getSpanEnd(spans[i])};
                text.removeSpan(spans[i]);
            }
            for (int i = 0; i < spans.length; i++) {
                StyleItem.restyle(text, ranges[i][0], ranges[i][1], spans[i]);
            }
        }
        return Html.toHtml(text, Html.TO_HTML_PARAGRAPH_LINES_INDIVIDUAL);
    }
}
