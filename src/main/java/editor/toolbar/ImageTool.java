/*
 * Builds an ImageItem on the activity's editor, reached through getARE, so images go into that
 * editor's text.
 */
package editor.toolbar;

import com.daldanex.app.act.EditWordAct;

/**
 * The image item of an editor screen, inserting into that screen's editor.
 */
public class ImageTool extends ImageItem {

    public ImageTool(EditWordAct activity) {
        super(activity.editor.getARE());
    }
}
