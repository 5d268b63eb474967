package listeners;

import android.view.View;

import com.daldanex.app.frg.FontMenuFrg;

/**
 * 单倍行距点击监听器
 * 用于处理单倍行距的点击事件，设置编辑器文本的行距为单倍行距
 * 实现View.OnClickListener，能够处理布局的点击事件
 */
public class SingleSpacingListener implements View.OnClickListener {
    // 字体菜单Fragment实例
    public final FontMenuFrg fontMenu;

    /**
     * 构造函数
     * @param fontMenu 字体菜单Fragment实例，用于访问编辑器和UI组件
     */
    public SingleSpacingListener(FontMenuFrg fontMenu) {
        // A click sets extra spacing 0 and multiplier 1, the TextView default, so this option also
        // restores normal spacing. The clicked view's id drives the highlight.
        this.fontMenu = fontMenu;
    }

    /**
     * 处理单倍行距布局的点击事件
     * @param v 被点击的视图
     */
    @Override
    public void onClick(View v) {
        // 设置编辑器文本行间距为单倍行距
        fontMenu.editText.setLineSpacing(0f, 1f);
        // 更新选中状态
        fontMenu.updateSelection(v.getId());
    }
}
