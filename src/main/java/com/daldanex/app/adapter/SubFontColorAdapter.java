/*
 * Shows a plain grid of color circles, one per FontColorBean. Unlike the main font color adapter,
 * it has one view type, no selection highlight and no position-based background.
 */
package com.daldanex.app.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.biggerlens.wordedit.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.daldanex.app.bean.FontColorBean;
import com.daldanex.app.view.CircleView;

public class SubFontColorAdapter extends RecyclerArrayAdapter<FontColorBean> {


    public SubFontColorAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder<FontColorBean> OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new SubColorViewHolder(parent);
    }

    public class SubColorViewHolder extends BaseViewHolder<FontColorBean>{

        public CircleView colorView=$(R.id.v_main);

        public SubColorViewHolder(ViewGroup parent) {
            super(parent, R.layout.font_color_item);
        }

        @Override
        public void setData(FontColorBean fontColorBean) {

            // Only the color is bound; any background in the shared font_color_item layout stays
            // as inflated.
            colorView.setColor(fontColorBean.color);

        }
    }
}
