/*
 * Shows a six-column grid of font colors parsed from a string array resource. When an EventBus
 * message of type 3 arrives, the fragment removes itself and shows the font menu fragment again.
 * It listens on EventBus from view creation until view destruction. Item clicks go to a
 * FontColorItemListener that receives this fragment.
 */
package com.daldanex.app.frg;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;

import com.biggerlens.wordedit.R;
import com.chinalwb.are.fragment.BaseFrg;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.daldanex.app.adapter.SubFontColorAdapter;
import com.daldanex.app.bean.FontColorBean;

import event.MessageEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 字体颜色页面
 */
public class FontColorFrg extends BaseFrg {

    public static final int MODE_DEFAULT =0;


    public SubFontColorAdapter colorAdapter;

    public EasyRecyclerView colorList;

    public ColorListener colorListener;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.font_color_page,container,false);

        //注册EventBus
        EventBus.getDefault().register(this);

        colorList=view.findViewById(R.id.rv_color);

        //设置RecyclerView
        colorList.setLayoutManager(new GridLayoutManager(getActivity(),6, GridLayoutManager.VERTICAL,false));

        colorList.setAdapter(colorAdapter =new SubFontColorAdapter(getActivity()));

        colorAdapter.itemClickListener=new FontColorItemListener(this);

        // Each entry must be in a format Color.parseColor accepts, such as #RRGGBB or #AARRGGBB;
        // an unparseable one throws IllegalArgumentException and view creation fails.
        String[] colors=getResources().getStringArray(R.array.color_values2);

        List<FontColorBean> beans=new ArrayList<>();
        for (String str : colors) {

            FontColorBean bean=new FontColorBean();
            bean.color=Color.parseColor(str);

            beans.add(bean);
        }

        /** 数据填充 */
        colorAdapter.addAll(beans);

        return view;
    }

    /**
     * MAIN thread mode runs the fragment transaction on the UI thread whatever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMain(MessageEvent event){
        switch (event.type){

            case 3:

                dismissToFontMenu();

                break;

            default:
                break;

        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Balances the register call in onCreateView, so a later recreated view can register
        // again.
        EventBus.getDefault().unregister(this);
    }

    public interface ColorListener{


    }

    public final void dismissToFontMenu(){

        /** 退回到字体菜单 */
        FragmentManager fm =getFragmentManager();

        // getFragmentManager returns null when the fragment is not attached, and then nothing
        // happens.
        if(fm!=null){

            FragmentTransaction ft=fm.beginTransaction();

            // The font menu is found by its class name used as a tag, so it must have been added
            // under exactly that tag; the custom animations apply to this removal and show.
            ft.setCustomAnimations(R.anim.slide_left_out13, R.anim.slide_left_out12).remove(this).show(fm.findFragmentByTag(FontMenuFrg.class.getName())).commit();
        }
    }
}
