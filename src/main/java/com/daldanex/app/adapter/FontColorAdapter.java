/*
 * Lists font color swatches followed by one final entry that is drawn as a separate more item.
 * getViewType gives the last position type 3, which OnCreateViewHolder maps to
 * MoreColorViewHolder. Every other position gets a circular swatch whose selected state follows
 * selectedColor.
 */
package com.daldanex.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import com.biggerlens.wordedit.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.daldanex.app.bean.FontColorBean;
import com.daldanex.app.view.CircleView;

public class FontColorAdapter extends RecyclerArrayAdapter<FontColorBean> {

    /** 当前选中的颜色 */
    public int selectedColor=Color.BLACK;

    public FontColorAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder<FontColorBean> OnCreateViewHolder(ViewGroup parent, int viewType) {

        // Must match the 3 that getViewType returns for the last position.
        if(viewType==3) return new MoreColorViewHolder(parent);

        return new ColorViewHolder(parent);
    }

    @Override
    public int getViewType(int position) {

        /** 最后一个是更多item，所以用另一样式显示 */

        if(position==getAllData().size()-1) return 3;


        // Example: with 5 beans, positions 0 to 3 are type 0 and position 4 is type 3, so the last
        // bean's color is never shown.
        return 0;
    }

    public class ColorViewHolder extends BaseViewHolder<FontColorBean> {

        public CircleView colorView=$(R.id.v_main);

        public ColorViewHolder(ViewGroup parent) {
            super(parent, R.layout.font_color_item);
        }

        @Override
        public void setData(FontColorBean fontColorBean) {

            colorView.setColor(fontColorBean.color);

            // The holder's current position picks the background, so the first swatch gets the
            // rounded start drawable.
            int p=getBindingAdapterPosition();

            if(p==0){

                itemView.setBackgroundResource(R.drawable.menu_start_sele);

            }else if(p==getAllData().size()-1){

                itemView.setBackgroundResource(R.drawable.menu_end_sele);
            }

            else{

                itemView.setBackgroundResource(R.drawable.menu_sele);
            }

            // Selection is only recomputed on bind, so changing selectedColor needs a rebind to
            // move the highlight.
            itemView.setSelected(fontColorBean.color==selectedColor);
        }
    }

    public class MoreColorViewHolder extends BaseViewHolder<FontColorBean>{

        public MoreColorViewHolder(ViewGroup parent) {
            super(parent, R.layout.font_color_more_item);
        }

        /**
         * Nothing to bind: the more item is a static layout, and the bean at this position is
         * ignored.
         */
        @Override
        public void setData(FontColorBean fontColorBean) {

        }
    }
}
