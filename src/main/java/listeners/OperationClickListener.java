/*
 * Runs one of the three actions in the file operations bottom sheet for a single file, chosen by
 * the mode fixed at construction. Rename closes the sheet and opens a non-cancelable dialog: its
 * cancel button only dismisses it, and its confirm button hands the typed name to
 * RenameClickListener. Delete shows a confirmation dialog whose ActionCallbackListener, once
 * confirmed, removes the file from the list and deletes it, then closes the sheet. Any other mode
 * closes the sheet and shares the file by its name.
 */
package listeners;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.ShowSoftInputTask;

import com.biggerlens.wordedit.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.daldanex.app.bean.FileBean;
import com.daldanex.app.frg.FileFrg;

import app.helper.ConfirmDialog;
import app.helper.DocumentUtils;

/**
 * 文件操作菜单项点击监听器
 * 用于处理底部操作面板中的各种文件操作按钮
 * 
 * 主要功能：
 * 1. 处理文件重命名操作
 * 2. 处理文件删除操作
 * 3. 处理文件分享操作
 */
public final class OperationClickListener implements View.OnClickListener {
    /* 文件列表Fragment实例，用于更新UI和调用文件操作方法 */
    public final FileFrg fileFrg;
    
    /* 关联的底部操作面板对话框，用于在操作完成后关闭 */
    public final BottomSheetDialog target;
    
    /* 当前操作的文件数据对象，包含文件的基本信息 */
    public final FileBean bean;
    
    /* 操作模式常量定义 */
    private static final int MODE_RENAME = 0x00;  // 重命名操作模式
    /**
     * Any mode equal to 1 deletes, so passing 1 to the four-argument constructor acts the same as
     * the three-argument one.
     */
    private static final int MODE_DELETE = 0x01;  // 删除操作模式
    
    /* 当前操作模式 */
    public final int mode;

    /**
     * 重命名/分享操作构造函数
     * @param fileFrg 文件列表Fragment实例
     * @param target 底部操作面板对话框
     * @param bean 文件数据对象
     * @param mode 操作模式：MODE_RENAME为重命名，其他值（删除模式除外）为分享
     */
    public OperationClickListener(FileFrg fileFrg, BottomSheetDialog target, FileBean bean, int mode) {
        // Mode 0 renames; any value other than 0 or 1 shares, for example the 2 passed by the file
        // list row.
        this.fileFrg = fileFrg;          // 设置文件列表Fragment实例
        this.target = target;            // 设置底部面板对话框
        this.bean = bean;                // 设置文件数据对象
        this.mode = mode;                // 设置操作模式
    }

    /**
     * 删除操作专用构造函数
     * @param fileFrg 文件列表Fragment实例
     * @param bean 文件数据对象
     * @param target 底部操作面板对话框
     */
    public OperationClickListener(FileFrg fileFrg, FileBean bean, BottomSheetDialog target) {
        this.fileFrg = fileFrg;          // 设置文件列表Fragment实例
        this.bean = bean;                // 设置文件数据对象
        this.target = target;            // 设置底部面板对话框
        this.mode = MODE_DELETE;         // 设置为删除操作模式
    }

    /**
     * 处理点击事件
     * 这是View.OnClickListener的核心方法，根据不同的操作模式执行相应操作
     * 
     * @param v 被点击的菜单项视图
     */
    @Override
    public void onClick(View v) {
        // 根据操作模式执行不同的文件操作
        switch (mode) {
            // The sheet closes first so only the rename dialog remains. Because
            // setCancelable(false) stops the back key from closing it, the dialog ends only
            // through the cancel button or a successful rename.
            case MODE_RENAME:
                /* 文件重命名操作 */
                // 关闭底部操作面板
                target.dismiss();
                // 创建自定义重命名对话框
                Dialog renameDialog = new Dialog(fileFrg.getActivity(), R.style.transparentFrameWindowStyle);
                // 设置对话框布局资源
                renameDialog.setContentView(R.layout.rename_view);
                // 禁止点击外部关闭对话框，防止意外操作
                renameDialog.setCancelable(false);
                
                // 获取输入框引用
                AppCompatEditText editText = renameDialog.findViewById(R.id.et_name);
                
                // 取消按钮
                View cancel = renameDialog.findViewById(R.id.tv_cancel);
                // 确认按钮
                View confirm = renameDialog.findViewById(R.id.tv_confirm);
                
                // 设置取消按钮点击监听器，使用通用的对话框关闭监听器
                cancel.setOnClickListener(new DismissClickListener(renameDialog, 0x00));
                // 设置确认按钮点击监听器，处理重命名逻辑
                confirm.setOnClickListener(new RenameClickListener(fileFrg, editText, bean, renameDialog));
                
                // 显示对话框
                renameDialog.show();
                
                // 对话框显示后对输入框进行处理
                editText.post(new ShowSoftInputTask(editText));
                break;
            // The confirmation callback holds the fragment and bean itself, so dismissing the
            // sheet right after showing the dialog does not affect the delete.
            case MODE_DELETE:
                /* 文件删除操作 */
                // 显示确认对话框，并设置回调处理删除逻辑
                ConfirmDialog.showConfirmDialog(fileFrg.getActivity(), new ActionCallbackListener(fileFrg, bean));
                // 关闭底部操作面板
                target.dismiss();
                break;
            // Sharing passes bean.name, not bean.path, to DocumentUtils.sharePdf.
            default:
                /* 文件分享操作 */
                // 关闭底部操作面板
                target.dismiss();
                // 调用分享功能
                DocumentUtils.sharePdf(fileFrg.getActivity(), bean.name);
                break;
        }
    }
}
