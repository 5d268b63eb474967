/*
 * Process-wide holder for the current editor's toolbar items and listeners, reached through a
 * lazily created singleton. Its fields are public and stay null until assigned.
 */
package manager;

import java.util.ArrayList;
import java.util.List;

import editor.toolbar.ColorListener;
import editor.toolbar.FontSizeListener;
import editor.toolbar.ImageItem;
import editor.toolbar.ImageTool;
import editor.toolbar.ItalicItem;
import editor.toolbar.StrikethroughItem;
import editor.toolbar.ToolItem;
import editor.toolbar.UnderlineItem;
import toolbar.BoldItem;

/**
 * The tools of the open editor, set by EditWordAct and read by its menus.
 */
public class ToolManager {

    private static ToolManager instance;

    public ImageTool imageTool;
    public BoldItem boldItem;
    public ItalicItem italicItem;
    public UnderlineItem underlineItem;
    public StrikethroughItem strikethroughItem;
    public ColorListener colorListener;
    public FontSizeListener fontSizeListener;
    public ImageItem imageItem;

    /**
     * The list reference is final, but any caller may add to or clear its contents.
     */
    public final List<ToolItem> tools = new ArrayList<>();

    /**
     * Synchronized so that two first callers cannot each create an instance; every later call
     * returns the same object.
     */
    public static synchronized ToolManager getInstance() {
        if (instance == null) {
            instance = new ToolManager();
        }
        return instance;
    }
}
