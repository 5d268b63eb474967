package com.chinalwb.are.spans;

import android.graphics.Typeface;
import android.text.style.StyleSpan;

/** Stand-in for the rich-text editor library's italic span. */
public class AreItalicSpan extends StyleSpan {

    public AreItalicSpan() {
        super(Typeface.ITALIC);
    }
}
