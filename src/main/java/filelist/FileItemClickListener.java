/*
 * Handles a click on one row of the file list in one of two ways, chosen by the mode given at
 * construction. With mode 0 it flips the row's checkbox and copies the new state into the bound
 * FileBean. If the adapter has a selection listener, it then scans every item in the owning
 * activity's adapter to choose the select-all label, and asks that activity to refresh its
 * buttons. With any other mode it opens a bottom sheet whose rename, delete and share rows each
 * get an OperationClickListener bound to the same file. If the adapter's item action listener is
 * null, nothing happens.
 */
package filelist;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.biggerlens.wordedit.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.daldanex.app.act.EditFileAct;
import com.daldanex.app.adapter.FileListAdapter;
import com.daldanex.app.bean.FileBean;
import com.daldanex.app.frg.FileFrg;

import listener.DeleteCheckedListener;

import listeners.OpenFileListener;
import listeners.OperationClickListener;

/**
 * 文件项点击监听器：用于处理文件列表中单个文件项的不同操作
 * 1. MODE_DEFAULT - 默认模式：用于文件选择和全选功能
 * 2. 其他模式 - 操作模式：用于文件操作面板（重命名、分享、删除）
 */
public final class FileItemClickListener implements View.OnClickListener {
    /* 文件项ViewHolder，包含各种控件引用 */
    public final FileListAdapter.FileViewHolder holder;

    /* 当前绑定的文件数据对象 */
    public final FileBean bean;

    /* 监听器模式常量 */
    private static final int MODE_DEFAULT = 0x00;    // 默认选择模式
    
    /* 当前监听器模式 */
    public final int mode;

    /**
     * 构造函数：创建文件项点击监听器并设置模式
     * @param holder 文件项ViewHolder，包含要处理的视图组件
     * @param bean 文件数据对象，包含文件的基本信息
     * @param mode 监听器模式：MODE_DEFAULT（默认选择）或其他值（操作面板）
     */
    public FileItemClickListener(FileListAdapter.FileViewHolder holder, FileBean bean, int mode) {
        // holder and bean are final, so a row rebound to another file needs a new listener, or its
        // clicks keep acting on the old bean.
        this.holder = holder;
        this.bean = bean;
        this.mode = mode;
    }

    /**
     * 处理点击事件
     * 这是View.OnClickListener的核心方法，根据mode执行不同逻辑
     */
    @Override
    public void onClick(View v) {
        // 根据模式执行不同的操作
        switch (mode) {
            // Reading the checkbox back after the toggle keeps bean.isChecked equal to what the
            // box shows.
            case MODE_DEFAULT:
                /* 默认选择模式 */
                // 切换复选框状态
                holder.checkBox.setChecked(!holder.checkBox.isChecked());
                // 更新文件数据对象的选中状态
                bean.isChecked = holder.checkBox.isChecked();
                
                // 通知选择状态更新
                DeleteCheckedListener selectionListener = holder.adapter.selectionListener;
                // With no selection listener, only the checkbox and the bean change, and the
                // select-all text and buttons keep their old state.
                if (selectionListener != null) {
                    // 获取监听器所属的EditFileAct实例
                    EditFileAct activity = selectionListener.activity;
                    
                    // 检查所有文件是否都已选中，更新全选按钮文本
                    boolean allSelected = true;
                    // The scan stops at the first unchecked file. For example, [checked,
                    // unchecked, checked] stops at the second item and shows select_all. An empty
                    // list leaves allSelected true, so the label shows cancel_all.
                    for (FileBean file : activity.adapter.getAllData()) {
                        if (!file.isChecked) {
                            allSelected = false;
                            break;
                        }
                    }
                    
                    // 根据是否所有文件都已选中，更新全选按钮文本
                    if (allSelected) {
                        activity.selectAllText.setText(R.string.cancel_all);
                    } else {
                        activity.selectAllText.setText(R.string.select_all);
                    }
                    
                    // 更新按钮状态
                    activity.updateButtonStates();
                }
                break;
            default:
                /* 操作模式 */
                // 显示操作面板（重命名、分享、删除等）
                OpenFileListener itemActionListener = holder.adapter.itemActionListener;
                if (itemActionListener != null) {
                    FileFrg fileFrg = itemActionListener.fileFrg;
                    BottomSheetDialog dialog = new BottomSheetDialog(fileFrg.getActivity());
                    dialog.setContentView(R.layout.operation_view);
                    // Rename passes mode 0 and share passes mode 2, while delete uses the
                    // three-argument constructor, which sets its own mode.
                    dialog.findViewById(R.id.ll_rename).setOnClickListener(new OperationClickListener(fileFrg, dialog, bean, 0));
                    dialog.findViewById(R.id.ll_delete).setOnClickListener(new OperationClickListener(fileFrg, bean, dialog));
                    dialog.findViewById(R.id.ll_share).setOnClickListener(new OperationClickListener(fileFrg, dialog, bean, 2));
                    dialog.show();
                    // 底部面板窗口背景设为透明
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                break;
        }
    }
}
