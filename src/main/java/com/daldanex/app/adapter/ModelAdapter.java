/*
 * Shows template entries as a title over a rounded image. It reuses FileBean: name becomes the
 * title and res an image resource id.
 */
package com.daldanex.app.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.biggerlens.wordedit.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.daldanex.app.bean.FileBean;
import com.daldanex.app.view.RoundImageView;

/**
 * 模板Adapter
 */
public class ModelAdapter extends RecyclerArrayAdapter<FileBean> {

    public ModelAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ModelViewHolder(parent);
    }

    public class ModelViewHolder extends BaseViewHolder {

        public RoundImageView imageView=$(R.id.iv_main);

        public AppCompatTextView titleView=$(R.id.tv_main);

        public ModelViewHolder(ViewGroup parent) {
            super(parent, R.layout.mode_item);
        }

        @Override
        public void setData(Object o) {
            // The cast assumes every item added to this adapter is a FileBean.
            FileBean bean= (FileBean) o;

            titleView.setText(bean.name);

            // bean.res must hold a drawable resource id, and it is loaded again on every bind.
            imageView.setImageResource(bean.res);
        }
    }
}
