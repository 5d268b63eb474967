/*
 * Shows a contact screen whose email text can be tapped to copy it. onCreate binds the email text
 * and the top-left button to this activity, and onClick dispatches on the view id: the button goes
 * back, and the email copies the R.string.email text as plain text to the system clipboard and
 * then shows a confirmation toast.
 */
package com.daldanex.app.act;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.biggerlens.wordedit.R;

import util.AppUtils;

    /**
     * 联系页面
     * 显示联系邮箱信息并提供复制功能
     */
    public class ConnectAct extends BaseAct implements View.OnClickListener {
    
        /**
         * 页面创建时的初始化方法
         * 初始化布局组件和点击监听器
         */
        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            // Called first so that BaseAct's status bar styling runs before this layout is set.
            super.onCreate(savedInstanceState);
            // 设置连接页面的布局文件
            setContentView(R.layout.connect_layout);
    
            // ----------------- 页面控件初始化 -----------------
            // 获取邮箱文本视图
            AppCompatTextView emailText = findViewById(R.id.tv_email);
            // 设置邮箱文本视图的点击监听器
            emailText.setOnClickListener(this);
    
            // 设置左侧导航按钮点击监听器
            findViewById(R.id.ib_left).setOnClickListener(this);
        }
    
    
        /**
         * 视图点击事件处理方法
         * 处理左侧导航按钮和邮箱文本的点击事件
         *
         * @param v 被点击的视图
         */
        @Override
        public void onClick(View v) {
            // Both listeners point at this activity, so the view id decides the action, and any
            // other id falls through and does nothing.
            switch (v.getId()) {
                // 点击左侧导航按钮
                case R.id.ib_left:
                    // The top-left button behaves the same as the system back key.
                    onBackPressed();
                    break;
                // 点击邮箱文本视图
                case R.id.tv_email:
                    // 获取系统剪贴板管理器
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // 创建邮箱地址的剪贴板数据
                    ClipData clip = ClipData.newPlainText("Label", getString(R.string.email));
                    // 将邮箱地址复制到剪贴板
                    clipboard.setPrimaryClip(clip);
                    // 显示复制成功的提示信息
                    AppUtils.showToast(getString(R.string.copy_success));
                    // The toast is shown only after setPrimaryClip has returned.
                    break;
            }
        }
    }
