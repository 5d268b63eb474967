package listeners;

import android.app.Dialog;
import android.view.View;

/**
 * 对话框关闭点击监听器
 * 用于处理各种类型的对话框关闭操作，支持两种不同的关闭场景：
 * 1. MODE_DEFAULT - 默认模式：用于文件操作相关对话框的关闭
 * 2. 其他模式 - 媒体菜单对话框的关闭
 */
public final class DismissClickListener implements View.OnClickListener {
    /* 对话框实例，需要被关闭的目标对话框 */
    public final Dialog target;
    
    /* 监听器模式常量 */
    private static final int MODE_DEFAULT = 0x00;    // 默认模式：文件操作对话框
    
    /* 当前监听器模式 */
    public final int mode;

    /**
     * 构造函数：创建对话框关闭监听器并设置模式
     * @param target 需要关闭的目标对话框，不能为null
     * @param mode 监听器模式：MODE_DEFAULT（默认文件操作）或其他值（媒体菜单）
     */
    public DismissClickListener(Dialog target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    /**
     * 处理点击事件
     * 这是View.OnClickListener的核心方法，根据mode执行对话框关闭
     */
    @Override
    public void onClick(View v) {
        // Both branches only call dismiss(), so every mode value, unknown ones included, behaves
        // the same. Mode only tells callers apart by label.
        switch (mode) {
            case MODE_DEFAULT:
                /* 默认文件操作对话框模式 */
                // 关闭对话框，不添加任何动画或特殊处理
                target.dismiss();
                break;
            default:
                /* 媒体菜单对话框模式 */
                // 关闭对话框
                target.dismiss();
                break;
        }
    }
}
