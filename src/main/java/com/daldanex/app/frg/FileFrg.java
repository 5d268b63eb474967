/*
 * Shows the home file list. It builds a vertical list backed by FileListAdapter, fills it from
 * AppUtils.getFileList, and refills it whenever an EventBus message of type 8 arrives. The
 * fragment is registered on EventBus from view creation until view destruction, so reloads only
 * happen while its view exists. Clicks go to OpenFileListener and ActionClickListener objects that
 * receive this fragment.
 */
package com.daldanex.app.frg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.biggerlens.wordedit.R;
import com.chinalwb.are.fragment.BaseFrg;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.daldanex.app.adapter.FileListAdapter;
import com.daldanex.app.bean.FileBean;

import event.MessageEvent;
import listener.ActionClickListener;
import listeners.OpenFileListener;
import util.AppUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页文件页面
 */
public class FileFrg extends BaseFrg {

    public static final int MODE_NONE=0;

    public FileListAdapter adapter;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.file_page,container,false);

        //注册EventBus
        EventBus.getDefault().register(this);

        AppCompatImageButton editButton=view.findViewById(R.id.iv_edit);

        EasyRecyclerView recyclerView=view.findViewById(R.id.rv_main);

        //RecyclerView设置
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false));

        recyclerView.setAdapter(adapter =new FileListAdapter(getActivity()));

        //设置监听器
        adapter.itemClickListener=new OpenFileListener(this,0);
        // Two listeners of the same class, created with 0 for the item click and 1 for the item
        // action.
        adapter.itemActionListener=new OpenFileListener(this,1);

        editButton.setOnClickListener(new ActionClickListener(this));

        // Initial fill; the adapter must already exist because reloadFiles uses it directly.
        reloadFiles();

        return view;

    }

    /**
     * MAIN thread mode makes reloadFiles touch the adapter on the UI thread even when the event is
     * posted from a background thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMain(MessageEvent event){
        switch (event.type){

            //加载文件列表
            case 8:

                reloadFiles();

                break;

            default:
                break;
        }
    }

    public final void reloadFiles(){

        /** 加载数据 */
        List<FileBean> beans= AppUtils.getFileList();

        // adapter.clear() runs before addAll. Keep this order when changing how reloads work.
        adapter.clear();

        // Clearing first means a reload replaces the list instead of appending to it, so no entry
        // shows twice.
        adapter.addAll(beans);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        EventBus.getDefault().unregister(this);
    }
}
