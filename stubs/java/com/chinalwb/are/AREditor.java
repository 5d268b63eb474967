package com.chinalwb.are;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AlignmentSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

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
     * One paragraph per line. Html writes only alignments that cover whole lines: each alignment
     * is widened to the lines it touches.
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
        return Html.toHtml(text, Html.TO_HTML_PARAGRAPH_LINES_INDIVIDUAL);
    }
}
