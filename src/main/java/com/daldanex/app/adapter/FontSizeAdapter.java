/*
 * Shows font size options as labeled rows. The first and last rows get start and end backgrounds,
 * and the row whose size equals selectedSize is marked selected.
 */
package com.daldanex.app.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.biggerlens.wordedit.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.daldanex.app.bean.FontSizeBean;

public class FontSizeAdapter extends RecyclerArrayAdapter<FontSizeBean> {

    /**
     * Compared with FontSizeBean.size, not with its name; with the default 42, only a bean of size
     * 42 starts highlighted.
     */
    public int selectedSize= 42;

    public FontSizeAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

        return new FontSizeViewHolder(parent);
    }

    public class FontSizeViewHolder extends BaseViewHolder {

        public AppCompatTextView nameView=$(R.id.tv_name);

        public FontSizeViewHolder(ViewGroup parent) {
            super(parent, R.layout.font_size_item);
        }

        @Override
        public void setData(Object o) {
            FontSizeBean fontSizeBean= (FontSizeBean) o;

            nameView.setText(fontSizeBean.name);

            // Position picks the background: with 4 items, 0 gets the start drawable, 3 the end
            // drawable, and 1 and 2 the middle one.
            int p=getBindingAdapterPosition();

            if(p==0){

                itemView.setBackgroundResource(R.drawable.menu_start_sele);

            }else if(p==getAllData().size()-1){

                itemView.setBackgroundResource(R.drawable.menu_end_sele);
            }

            else{

                itemView.setBackgroundResource(R.drawable.menu_sele);
            }

            // Set on every bind, so recycled rows drop an old highlight.
            itemView.setSelected(selectedSize==fontSizeBean.size);
        }
    }
}
