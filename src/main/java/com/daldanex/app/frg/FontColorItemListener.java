/*
 * Handles a tap on one colour cell of FontColorFrg. It first posts a MessageEvent of type 2. If
 * the fragment has a colour listener, it sends the tapped colour to the editor's colour tool and
 * marks that colour as selected in FontMenuFrg's colour grid. In every case it finishes by calling
 * dismissToFontMenu on the fragment.
 */
package com.daldanex.app.frg;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.daldanex.app.adapter.FontColorAdapter;

import event.MessageEvent;

import listeners.FontColorClickListener;

import org.greenrobot.eventbus.EventBus;

import editor.toolbar.ColorListener;

/**
 * 字体颜色处理.
 */
public class FontColorItemListener implements RecyclerArrayAdapter.OnItemClickListener {

    public final FontColorFrg frg;

    public FontColorItemListener(FontColorFrg fontColorFrg) {
        this.frg = fontColorFrg;
    }

    /**
     * position indexes frg.colorAdapter.items, so it must be a valid position in that list.
     */
    @Override
    public void onItemClick(int position) {
        // 消息提交.
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.type = 2;
        EventBus.getDefault().post(messageEvent);

        FontColorFrg.ColorListener colorListener = frg.colorListener;
        if (colorListener != null) {
            int color = frg.colorAdapter.items.get(position).color;
            // The cast requires the fragment's listener to be a FontColorClickListener; any other
            // implementation throws ClassCastException here.
            FontColorClickListener clickListener = (FontColorClickListener) colorListener;
            FontMenuFrg menuFrg = clickListener.fontMenuFrg;
            ColorListener colorTool = clickListener.colorListener;
            colorTool.setColor(color);
            FontColorAdapter adapter = menuFrg.colorAdapter;
            adapter.selectedColor = color;
            adapter.notifyDataSetChanged();
        }
        // Runs whether or not a colour listener was set.
        frg.dismissToFontMenu();
    }
}
