package com.chinalwb.are.spans;

import android.text.style.UnderlineSpan;

/** Stand-in for the rich-text editor library's underline span. */
public class AreUnderlineSpan extends UnderlineSpan {
}
