/*
 * Opens a tapped file list entry in the editor. After a throttle check, it reads the FileBean at
 * that position from the fragment's adapter and starts EditWordAct with the bean under the extra
 * key "bean".
 */
package listeners;

import android.content.Intent;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.daldanex.app.act.EditWordAct;
import com.daldanex.app.bean.FileBean;
import com.daldanex.app.frg.FileFrg;

import app.helper.ClickThrottle;

/**
 * 文件列表项点击监听器
 * 处理文件列表中项的点击事件
 * 
 * 主要功能：
 * 1. 处理文件项点击事件
 * 2. 打开文件编辑器
 */
public final class OpenFileListener implements RecyclerArrayAdapter.OnItemClickListener {
    /* 文件列表Fragment实例，用于访问列表数据和操作工具方法 */
    public final FileFrg fileFrg;
    
    /**
     * 构造函数：创建文件列表项点击监听器
     *
     */
    public OpenFileListener(FileFrg fileFrg, int mode) {
        this.fileFrg = fileFrg;
    }

    /**
     * 处理文件列表项的点击事件
     * 当用户点击文件列表中的某个项时调用
     * 
     * @param position 被点击的文件项在列表中的位置索引
     */
    @Override
    public void onItemClick(int position) {
    	// 防止快速连续点击
        if (ClickThrottle.isRapidClick()) {
            // A tap counted as rapid returns here, so no editor is started for it.
            return;
        }
        // 获取点击位置的文件数据对象
        FileBean bean = fileFrg.adapter.items.get(position);
        // 创建Intent启动文件编辑器页面
        Intent intent = new Intent(fileFrg.getActivity(), EditWordAct.class)
                .putExtra("bean", bean);  // 传递文件数据对象到编辑页面
        // 启动编辑页面
        fileFrg.startActivity(intent);
    }
    
}
