package listeners;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.daldanex.app.adapter.FileListAdapter;
import com.daldanex.app.bean.FileBean;
import com.daldanex.app.bean.FontSizeBean;
import com.daldanex.app.frg.FileFrg;
import com.daldanex.app.frg.FontMenuFrg;

import app.helper.ConfirmDialog;
import app.helper.DocumentUtils;
import editor.toolbar.FontSizeListener;

/**
 * 操作回调监听器：实现多种回调接口，用于处理文件删除确认和字号选择回调
 * 1. 文件操作：实现确认对话框回调，处理文件删除确认
 * 2. 字体操作：实现字号适配器回调，处理字号选择
 */
public final class ActionCallbackListener implements ConfirmDialog.ConfirmCallback, RecyclerArrayAdapter.OnItemClickListener {
    /* 目标对象，根据不同用途指定不同类型 */
    public final Object target;
    
    /* 回调数据对象，根据不同用途传递不同数据 */
    public final Object data;

    /**
     * 构造函数：文件操作
     * @param fileFrg 文件列表Fragment实例
     * @param fileBean 文件数据对象
     */
    public ActionCallbackListener(FileFrg fileFrg, FileBean fileBean) {
        // Each constructor pairs target and data for one interface only. A file pair works only in
        // onResult and a font pair only in onItemClick; the other method throws ClassCastException.
        this.target = fileFrg;       // 设置目标为文件列表Fragment
        this.data = fileBean;          // 设置回调数据为文件操作数据
    }
    
    /**
     * 构造函数：字体操作
     * @param fontMenuFrg 字体菜单Fragment实例
     * @param fontSizeListener 字体大小监听器
     */
    public ActionCallbackListener(FontMenuFrg fontMenuFrg, FontSizeListener fontSizeListener) {
        this.target = fontMenuFrg;        // 设置目标为字体菜单Fragment
        this.data = fontSizeListener;           // 设置回调数据为字体大小监听器
    }

    /**
     * 实现确认对话框回调：处理文件删除确认结果
     * @param confirm 用户确认结果，true表示确认删除，false表示取消删除
     */
    @Override
    public void onResult(boolean confirm) {
        // 获取文件列表Fragment和文件数据对象
        FileFrg fileFrg = (FileFrg) target;
        FileBean fileBean = (FileBean) data;
        
        // Cancel changes nothing. On confirm, the files on disk are deleted after the list update,
        // even when the bean was not in the list.
        if (confirm) {
            // 用户确认删除，从列表中删除文件
            FileListAdapter adapter = fileFrg.adapter;
            // The index is taken before removal so the notification reports the row's old slot. If
            // the bean is not found, remove returns false and nothing is notified.
            int position = adapter.items.indexOf(fileBean);
            // Removal and notification run under the same lock.
            synchronized (adapter.lock) {
                if (adapter.items.remove(fileBean)) {
                    if (adapter.notifyOnChange) {
                        // 列表位置需加上头部项数量
                        adapter.notifyItemRemoved(adapter.headers.size() + position);
                    }
                }
            }
            // 删除文件
            DocumentUtils.deleteWordFiles(fileBean.path);
        }
    }

    /**
     * 实现字号适配器回调：处理字号项点击事件
     * @param position 被点击的字号项位置
     */
    @Override
    public void onItemClick(int position) {
        // 获取字体菜单Fragment和字体大小监听器
        FontMenuFrg fontMenuFrg = (FontMenuFrg) target;
        // The selected size is stored before notifyDataSetChanged, so the rebound rows show the
        // new choice. Only after that is the size passed on to the editor.
        FontSizeListener fontSizeListener = (FontSizeListener) data;
        
        // 获取点击位置的字号数据
        FontSizeBean bean = fontMenuFrg.sizeAdapter.items.get(position);
        // 更新适配器中的选中字号
        fontMenuFrg.sizeAdapter.selectedSize = bean.size;
        // 通知适配器数据已更新，刷新UI
        fontMenuFrg.sizeAdapter.notifyDataSetChanged();
        // 调用监听器回调，应用选中的字号
        fontSizeListener.setFontSize(bean.size);
    }
}
