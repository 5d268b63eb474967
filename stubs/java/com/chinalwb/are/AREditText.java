package com.chinalwb.are;

import android.content.Context;

import androidx.appcompat.widget.AppCompatEditText;

import editor.toolbar.StyleItem;
import editor.toolbar.ToolItem;
import manager.ToolManager;
import util.AppUtils;

/**
 * Stand-in for the rich-text editor library's edit text, which no registry serves: a plain
 * AppCompatEditText whose styles are the spans on its text, and which tells the app's style tools
 * when the selection moves.
 */
public class AREditText extends AppCompatEditText {

    /** The flag the app clears while it appends a whole document, and sets again after. */
    public static boolean monitoring = true;

    public AREditText(Context context) {
        super(context);
    }

    /**
     * Each style tool of the open editor is checked, and its button marked, as its style covers
     * the new selection.
     */
    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        for (ToolItem tool : ToolManager.getInstance().tools) {
            if (tool instanceof StyleItem) {
                tool.setChecked(((StyleItem) tool).covers(getText(), selStart, selEnd));
                if (tool.getView() != null) {
                    AppUtils.updateCheckStatus(tool, tool.isChecked());
                }
            }
        }
    }
}
