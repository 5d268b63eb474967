/*
 * Opens the settings screen from the home fragment. Each click is first checked against
 * ClickThrottle. If the click is not treated as rapid, SetAct is started with an intent built on
 * the fragment's activity.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import com.daldanex.app.act.SetAct;
import com.daldanex.app.frg.HomeFrg;

import app.helper.ClickThrottle;

/**
 * 设置页面点击监听器
 * 用于处理首页中进入设置页面的点击事件
 * 
 * 主要功能：
 * 1. 处理设置入口点击事件
 * 2. 防止快速重复点击
 * 3. 启动设置Activity（SetAct）
 */
public class SettingsClickListener implements View.OnClickListener {
    
    // 首页Fragment实例，用于启动Activity和访问Fragment相关功能
    public final HomeFrg homeFrg;
    
     /**
     * 构造函数，创建设置页面点击监听器
     * @param homeFrg 首页Fragment实例，不能为null
     */
    public SettingsClickListener(HomeFrg homeFrg) {
        this.homeFrg = homeFrg;
    }
    
    /**
     * 处理设置入口点击事件
     * 防止快速点击后启动设置Activity
     * 
     * @param v 被点击的View对象
     */
    @Override
    public void onClick(View v) {
        // 防止快速点击，如果当前是快速点击状态，直接返回
        if (ClickThrottle.isRapidClick()) {
            // A click counted as rapid returns here without starting anything.
            return;
        }
        
        // 启动设置Activity，跳转到设置页面
        Intent intent = new Intent(homeFrg.getActivity(), SetAct.class);
        // 启动新的Activity
        homeFrg.startActivity(intent);
    }
}
