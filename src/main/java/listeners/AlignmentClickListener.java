/*
 * Turns a click on one of three alignment rows into two calls on the font menu. First it marks the
 * matching row as selected by its view id, then it applies the matching Layout.Alignment. Mode 0
 * gives ALIGN_NORMAL, mode 1 gives ALIGN_CENTER, and any other value falls through to
 * ALIGN_OPPOSITE.
 */
package listeners;

import android.text.Layout;
import android.view.View;

import com.daldanex.app.frg.FontMenuFrg;

/**
 * 文本对齐点击监听器：用于处理左对齐、居中对齐和右对齐的点击事件
 */
public final class AlignmentClickListener implements View.OnClickListener {
    // 模式常量：LEFT_ALIGN(0x00) 左对齐, CENTER_ALIGN(0x01) 居中对齐, 其他值为右对齐
    private static final int LEFT_ALIGN = 0x00;
    private static final int CENTER_ALIGN = 0x01;

    // 当前模式
    public final int mode;

    // 字体菜单Fragment实例
    public final FontMenuFrg fontMenu;

    /**
     * 构造函数
     * @param fontMenu 字体菜单Fragment
     * @param mode 模式：LEFT_ALIGN(0x00) 左对齐, CENTER_ALIGN(0x01) 居中对齐, 其他值为右对齐
     */
    public AlignmentClickListener(FontMenuFrg fontMenu, int mode) {
        this.fontMenu = fontMenu;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        // 根据模式选择不同的对齐方式
        switch (mode) {
            case LEFT_ALIGN:
                // 左对齐
                selectLayout(fontMenu.alignLeftLayout);
                fontMenu.applyAlignment(Layout.Alignment.ALIGN_NORMAL);
                break;
            case CENTER_ALIGN:
                // 居中对齐
                selectLayout(fontMenu.alignCenterLayout);
                fontMenu.applyAlignment(Layout.Alignment.ALIGN_CENTER);
                break;
            // Any mode other than 0 or 1, such as 2 or -1, is taken as right alignment.
            default:
                // 右对齐
                selectLayout(fontMenu.alignRightLayout);
                fontMenu.applyAlignment(Layout.Alignment.ALIGN_OPPOSITE);
                break;
        }
    }

    /**
     * 选中指定的布局
     * @param layout 要选中的布局
     */
    private void selectLayout(View layout) {
        // 调用FontMenuFrg的updateSelection方法
        fontMenu.updateSelection(layout.getId());
    }
}
