package listeners;

import android.view.View;

import com.daldanex.app.frg.FontMenuFrg;

/**
 * 3倍行距点击监听器
 * 用于处理3倍行距的点击事件，设置编辑器文本的行距为3倍
 * 实现View.OnClickListener，能够处理布局的点击事件
 */
public class TripleSpacingListener implements View.OnClickListener {
    // 字体菜单Fragment实例
    public final FontMenuFrg fontMenu;

    /**
     * 构造函数
     * @param fontMenu 字体菜单Fragment实例，用于访问编辑器和UI组件
     */
    public TripleSpacingListener(FontMenuFrg fontMenu) {
        // A click sets multiplier 3 with no extra spacing. For example, a 40px line height grows
        // to about 120px. The clicked view's id drives the highlight.
        this.fontMenu = fontMenu;
    }

    /**
     * 处理3倍行距布局的点击事件
     * @param v 被点击的视图
     */
    @Override
    public void onClick(View v) {
        // 设置编辑器文本行间距为3倍行距
        fontMenu.editText.setLineSpacing(0f, 3f);
        // 更新选中状态
        fontMenu.updateSelection(v.getId());
    }
}
