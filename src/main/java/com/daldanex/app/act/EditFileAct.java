/*
 * Lists every file from AppUtils.getFileList in an edit-mode FileListAdapter so the user can check
 * files, then delete or share them. The selection state is the isChecked flag on each FileBean.
 * updateButtonStates turns the checked count into the alpha of the delete and share buttons, and
 * onClick reads that alpha back as the enabled test, so it must run after any change to the
 * selection. Leaving the screen, by back or by cancel, posts a MessageEvent of type 8 on the
 * default EventBus.
 */
package com.daldanex.app.act;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.biggerlens.wordedit.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.daldanex.app.adapter.FileListAdapter;
import com.daldanex.app.bean.FileBean;

import event.MessageEvent;
import app.helper.ClickThrottle;
import app.helper.ConfirmDialog;
import app.helper.DocumentUtils;
import listener.DeleteCheckedListener;
import util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

    /**
     * 文件编辑页面
     * 支持文件的批量选择、删除和分享操作
     */
    public class EditFileAct extends BaseAct implements View.OnClickListener {
    
        /**
         * 文件列表的RecyclerView
         * 显示可编辑的文件列表
         */
        public EasyRecyclerView recyclerView;
    
        /**
         * 文件列表适配器
         * 用于管理文件列表的显示和选择状态
         */
        public FileListAdapter adapter;
    
        /**
         * 删除操作的布局容器
         * 包含删除按钮
         */
        public LinearLayoutCompat deleteLayout;
    
        /**
         * 分享操作的布局容器
         * 包含分享按钮
         */
        public LinearLayoutCompat shareLayout;
    
        /**
         * 全选/取消全选的文本控件
         * 用于控制所有文件的选择状态
         */
        public AppCompatTextView selectAllText;
    
        /**
         * 取消按钮的文本控件
         * 用于退出编辑模式
         */
        public AppCompatTextView cancelText;
    
        /**
         * 页面创建时的初始化方法
         * 设置布局、初始化控件、设置事件监听器和加载数据
         */
        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            // Runs BaseAct's status bar styling before the layout is set.
            super.onCreate(savedInstanceState);
            // 设置编辑文件页面的布局文件
            setContentView(R.layout.edit_file_layout);
    
            // ----------------- 控件初始化 -----------------
            // 获取文件列表的RecyclerView控件
            recyclerView = findViewById(R.id.rv_main);
            // 获取删除操作的布局容器
            deleteLayout = findViewById(R.id.ll_delete);
            // 获取分享操作的布局容器
            shareLayout = findViewById(R.id.ll_share);
            // 获取全选/取消全选的文本控件
            selectAllText = findViewById(R.id.tv_all);
            // 获取取消按钮的文本控件
            cancelText = findViewById(R.id.tv_cancel);
    
            // ----------------- 点击事件监听器 -----------------
            // 为全选/取消全选按钮设置点击监听器
            selectAllText.setOnClickListener(this);
            // 为取消按钮设置点击监听器
            cancelText.setOnClickListener(this);
            // 为删除按钮设置点击监听器
            deleteLayout.setOnClickListener(this);
            // 为分享按钮设置点击监听器
            shareLayout.setOnClickListener(this);
    
            // 设置适配器
            // 设置列表为垂直方向
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            // The layout manager is set before the adapter so the list can lay out its rows as
            // soon as data arrives.
            recyclerView.setLayoutManager(layoutManager);
            // 初始化文件列表适配器，进入编辑模式
            adapter = new FileListAdapter(this);
            // Edit mode is switched on before the adapter is attached.
            adapter.editMode = true;
            // 设置文件选择监听器
            adapter.selectionListener = new DeleteCheckedListener(this, 0);
            // clear() runs before addAll, so the list ends up holding exactly the fetched files,
            // with no rows added twice.
            recyclerView.setAdapter(adapter);
            // 获取所有文件列表
            List<FileBean> fileBeans = AppUtils.getFileList();
            // 清空适配器数据
            adapter.clear();
            // 将文件列表设置到适配器中
            adapter.addAll(fileBeans);
        }
    
        /**
         * 更新按钮状态
         * 根据当前选中的文件数量更新删除和分享按钮的状态
         */
        public final void updateButtonStates() {
            // Counts the checked beans by scanning all of the adapter's data. Example: with three
            // files and two of them checked, count is 2, so the else branch leaves delete at full
            // alpha and dims share.
            int count = 0; List<FileBean> fileBeans = adapter.getAllData(); for (FileBean bean : fileBeans) { if (bean.isChecked) count++; }
    
            // 如果选中项为0，则禁用删除和分享按钮
            if (count == 0) {
                // 0.4 marks a button as disabled. onClick only acts when the alpha equals exactly
                // 1.0f, so these two values must stay in step with that test.
                deleteLayout.setAlpha(0.4f);
                shareLayout.setAlpha(0.4f);
            } else if (count == 1) { // 如果选中项为1，则启用删除和分享按钮
                // Exactly one checked file is the only case in which share gets full alpha.
                shareLayout.setAlpha(1f);
                deleteLayout.setAlpha(1f);
            } else { // 如果选中项大于1，则只启用删除按钮，禁用分享按钮
                shareLayout.setAlpha(0.4f);
                deleteLayout.setAlpha(1f);
            }
        }
    
        /**
         * Sets the flag on every bean in the given list and redraws the whole list. It does not
         * touch the buttons, so each caller runs updateButtonStates afterwards.
         */
        public final void setAllChecked(List<FileBean> fileBeans, boolean checked) {
            for (FileBean bean : fileBeans) { bean.isChecked = checked; }
            adapter.notifyDataSetChanged();
        }
    
    
        /**
         * 返回按钮点击事件处理方法
         * 发送事件通知其他页面
         */
        @Override
        public void onBackPressed() {
            // The event is posted after the default back handling, so it goes out even while the
            // activity is finishing.
            super.onBackPressed();
            MessageEvent event = new MessageEvent();
            // 发送类型为8的事件
            event.type = 8;
            EventBus.getDefault().post(event);
        }
    
        /**
         * 视图点击事件处理方法
         * 处理全选/取消全选、取消、删除和分享按钮的点击事件
         *
         * @param v 被点击的视图
         */
        @Override
        public void onClick(View v) {
            // 防止快速点击
            if (ClickThrottle.isRapidClick()) return;
            // Clicks that ClickThrottle reports as rapid have already returned above, so each case
            // runs at most once per accepted click.
            switch (v.getId()) {
                // 点击全选/取消全选按钮
                case R.id.tv_all: {
                    // 获取所有文件列表项
                    List<FileBean> fileBeans = adapter.getAllData();
                    // 如果文件列表为空，则直接返回
                    if (fileBeans.size() == 0) return;
                    // 遍历检查是否所有文件都被选中
                    boolean isSelectAll = true;
                    // Stops at the first unchecked bean. Example: if the second of three beans is
                    // unchecked, isSelectAll becomes false and the tap checks all three.
                    for (FileBean bean : fileBeans) {
                        if (!bean.isChecked) { isSelectAll = false; break; }
                    }
    
                    // 根据全选状态切换选择状态
                    if (!isSelectAll) { selectAllText.setText(R.string.cancel_all); setAllChecked(fileBeans, true); updateButtonStates(); return; }
                    // Reached only when every bean was already checked, so the tap unchecks them
                    // all and the label goes back to select-all.
                    selectAllText.setText(R.string.select_all);
                    // 清除所有选择
                    setAllChecked(fileBeans, false);
                    updateButtonStates();
                    break;
                }
                // 点击取消按钮，退出编辑模式
                case R.id.tv_cancel:
                    // Cancel goes through onBackPressed, so it also posts the type 8 event.
                    onBackPressed();
                    break;
                // 点击删除按钮，如果按钮可用则显示确认对话框
                case R.id.ll_delete:
                    // 只有在删除按钮可点击时才执行删除操作
                    if (deleteLayout.getAlpha() == 1.0f) {
                        // Deletion happens only through the confirm dialog. This listener is built
                        // with 1, while the adapter's selection listener from onCreate uses 0.
                        ConfirmDialog.showConfirmDialog(this, new DeleteCheckedListener(this, 1));
                    }
                    break;
                // 点击分享按钮，分享选中的文件
                case R.id.ll_share:
                    // 只有在分享按钮可点击时才执行分享操作
                    if (shareLayout.getAlpha() == 1.0f) {
                        // 收集选中的文件路径
                        List<String> paths = new ArrayList<>();
                        // 遍历文件列表，收集选中的文件路径
                        List<FileBean> fileBeans = adapter.getAllData();
                        // Collects bean.name for each checked bean, in list order.
                        for (FileBean bean : fileBeans) { if (bean.isChecked) paths.add(bean.name); }
                        // 如果没有选中文件，则直接返回
                        if (paths.size() == 0) return;
                        // 分享选中的文件
                        DocumentUtils.sharePdf(this, paths.get(0));
                    }
                    // Share has full alpha only when exactly one bean is checked, so just the
                    // first collected path is passed to sharePdf.
                    break;
    
            }
    
        }
    }
