package editor.toolbar;

import android.text.Editable;
import android.view.View;

/**
 * Toolbar item, e.g. image, italic, underline.
 */
public interface ToolItem {

    /**
     * Applies this item to the given range of the editable text.
     */
    void applySelection(Editable editable, int start, int end);

    /**
     * The view shown in the toolbar; ImageItem returns null here.
     */
    View getView();

    boolean isChecked();

    void setChecked(boolean checked);
}
