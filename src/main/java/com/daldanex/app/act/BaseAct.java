/*
 * Base activity that gives every subclass dark status bar icons on a white status bar. onCreate
 * tries two vendor-specific reflection paths in separate try blocks, so a failure in one never
 * skips the other. It then always applies the standard light-status-bar flag and StatusBarUtils.
 * Subclasses call super.onCreate before their own setup so this styling is in place first.
 */
package com.daldanex.app.act;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.helper.StatusBarUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

    /**
     * 基础Activity类
     * 提供统一的状态栏样式处理功能
     */
    public class BaseAct extends AppCompatActivity {
        
        /**
         * Activity创建时的初始化方法
         * 继承自AppCompatActivity的onCreate方法
         */
        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            // Runs the AppCompat setup before any window changes below.
            super.onCreate(savedInstanceState);
            
            // 获取当前窗口对象
            Window window = getWindow();
            // 获取窗口的Class对象，用于动态调用方法
            Class clazz = window.getClass();
            // The vendor LayoutParams class is looked up by name; on devices without it, the
            // lookup throws and the empty catch leaves the window unchanged.
            try {
                // 尝试适配小米手机的状态栏暗色状态处理
                Class clazzLayoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                // 获取状态栏暗色状态的标志字段
                Field field = clazzLayoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                // 设置状态栏为暗色状态
                int darkModeFlag = field.getInt(clazzLayoutParams);
                // The method is looked up on the window's runtime class because setExtraFlags is
                // not part of the public Window API.
                Method setExtraFlags = clazz.getMethod("setExtraFlags", int.class, int.class);
                // The flag is passed as both value and mask, so only that one bit is set and the
                // other extra flags are left as they were.
                setExtraFlags.invoke(getWindow(), darkModeFlag, darkModeFlag);
            } catch (Exception e) {
                // 捕获可能的ClassNotFoundException、IllegalAccessException、NoSuchFieldException等异常
            }
            // A separate try block, so this path is still attempted when the first one fails.
            try {
                // 尝试适配魅族手机的状态栏暗色状态处理
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                // 获取状态栏暗色状态的标志字段
                Field darkFlagField = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                // 获取状态栏标志字段
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                // Both fields are hidden declared fields, so they must be made accessible before
                // they can be read or written.
                darkFlagField.setAccessible(true);
                meizuFlags.setAccessible(true);
                // 获取当前状态栏标志值
                int bit = meizuFlags.getInt(lp);
                // The field is static, so it is read with a null instance.
                int value = darkFlagField.getInt(null);
                // 设置状态栏为暗色状态
                meizuFlags.setInt(lp, bit | value);
                // The modified params are written back, because changing the copy returned by
                // getAttributes alone does not update the window.
                getWindow().setAttributes(lp);
            } catch (Exception ex) {
                // 捕获可能的NoSuchFieldException、IllegalAccessException等异常
            }
    
            // 标准Android处理方式，设置状态栏图标为黑色
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            // 设置状态栏颜色为白色
            StatusBarUtils.applyStatusBarColor(this, Color.WHITE, 0);
        }
    }
