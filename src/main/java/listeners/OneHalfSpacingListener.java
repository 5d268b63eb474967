package listeners;

import android.view.View;

import com.daldanex.app.frg.FontMenuFrg;

/**
 * 1.5倍行距点击监听器
 * 用于处理1.5倍行距的点击事件，设置编辑器文本的行距为1.5倍
 * 实现View.OnClickListener，能够处理布局的点击事件
 */
public class OneHalfSpacingListener implements View.OnClickListener {
    // 字体菜单Fragment实例
    public final FontMenuFrg fontMenu;

    /**
     * 构造函数
     * @param fontMenu 字体菜单Fragment实例，用于访问编辑器和UI组件
     */
    public OneHalfSpacingListener(FontMenuFrg fontMenu) {
        // A click sets multiplier 1.5 with no extra spacing. For example, a 40px line height grows
        // to about 60px. The clicked view's id drives the highlight.
        this.fontMenu = fontMenu;
    }

    /**
     * 处理1.5倍行距布局的点击事件
     * @param v 被点击的视图
     */
    @Override
    public void onClick(View v) {
        // 设置编辑器文本行间距为1.5倍行距
        fontMenu.editText.setLineSpacing(0f, 1.5f);
        // 更新选中状态
        fontMenu.updateSelection(v.getId());
    }
}
