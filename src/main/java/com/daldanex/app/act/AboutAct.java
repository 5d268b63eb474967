/*
 * Shows the about screen: it inflates the about layout on top of the status bar styling from
 * BaseAct and hands clicks on the top-left button to an ActionClickListener built with this
 * activity.
 */
package com.daldanex.app.act;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.biggerlens.wordedit.R;

import listener.ActionClickListener;

    /**
     * 关于应用页面
     */
    public class AboutAct extends BaseAct {
    
        /**
         * 页面创建时的初始化方法
         * 设置布局文件和左侧按钮的点击监听器
         */
        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // 设置关于页面的布局文件
            setContentView(R.layout.about_layout);
    
            // ----------------- 顶部导航栏控件 -----------------
            // 设置左侧按钮点击监听器
            findViewById(R.id.ib_left).setOnClickListener(new ActionClickListener(this));
    
        }
    }
