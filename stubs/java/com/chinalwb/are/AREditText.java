package com.chinalwb.are;

import android.content.Context;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Stand-in for the rich-text editor library's edit text, which no registry serves: a plain
 * AppCompatEditText whose styles are the spans on its text.
 */
public class AREditText extends AppCompatEditText {

    /** The flag the app clears while it appends a whole document, and sets again after. */
    public static boolean f_3 = true;

    public AREditText(Context context) {
        super(context);
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
    }
}
