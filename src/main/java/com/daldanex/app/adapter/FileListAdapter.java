/*
 * Binds FileBean rows for a file list whose layout depends on the shared editMode flag. In edit
 * mode each row shows a checkbox that mirrors bean.isChecked, and the whole row is clickable.
 * Otherwise the checkbox is removed and only the more button takes clicks. Both modes show the
 * name and the bean's time, formatted down to the minute.
 */
package com.daldanex.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.biggerlens.wordedit.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.daldanex.app.bean.FileBean;

import filelist.FileItemClickListener;
import listener.DeleteCheckedListener;
import listeners.OpenFileListener;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 首页文件列表Adapter
 */
public class FileListAdapter extends RecyclerArrayAdapter<FileBean> {

    /**
     * Read on every bind, so after it is toggled the list must be rebound for rows to switch
     * layout.
     */
    public boolean editMode;

    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");

    public OpenFileListener itemActionListener;
    public DeleteCheckedListener selectionListener;

    public FileListAdapter(Context context) {
        super(context);

    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

        return new FileViewHolder(parent);
    }

    public class FileViewHolder extends BaseViewHolder {

        /**
         * The base class $ helper finds these views once per holder in the file_item layout.
         */
        public AppCompatTextView nameView = $(R.id.tv_name),
                timeView = $(R.id.tv_time);

        public AppCompatImageButton moreButton = $(R.id.ib_more);

        public AppCompatCheckBox checkBox = $(R.id.cb_main);

        public FileListAdapter adapter = FileListAdapter.this;

        public FileViewHolder(ViewGroup parent) {
            super(parent, R.layout.file_item);
        }

        @Override
        public void setData(Object o) {
            FileBean bean = (FileBean) o;

            if (editMode) {

                checkBox.setVisibility(View.VISIBLE);

                // INVISIBLE rather than GONE keeps the button's space, so the name and time do not
                // shift when edit mode starts.
                moreButton.setVisibility(View.INVISIBLE);

                checkBox.setChecked(bean.isChecked);

                // The same listener class gets this holder and its bean, with 0 here and 1 on the
                // more button.
                itemView.setOnClickListener(new FileItemClickListener(this, bean, 0));


            } else {

                checkBox.setVisibility(View.GONE);

                moreButton.setVisibility(View.VISIBLE);

                moreButton.setOnClickListener(new FileItemClickListener(this, bean, 1));

            }

            nameView.setText(bean.name);

            // new Date takes milliseconds since the epoch, so bean.time must be stored in that
            // unit, not seconds.
            timeView.setText(dateFormat.format(new Date(bean.time)));
        }
    }
}
