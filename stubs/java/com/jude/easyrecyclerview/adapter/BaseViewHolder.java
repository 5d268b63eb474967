package com.jude.easyrecyclerview.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** Stand-in for the list library's view holder: inflates its layout into the parent and binds one item. */
public abstract class BaseViewHolder<M> extends ItemViewFinder {

    public BaseViewHolder(ViewGroup parent, int layoutRes) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    public abstract void setData(M data);
}

/**
 * Holders extend BaseViewHolder raw, which erases its own generic methods: $ lives here, outside
 * the generic class, so that it still returns the type its caller assigns.
 */
abstract class ItemViewFinder extends RecyclerView.ViewHolder {

    ItemViewFinder(View itemView) {
        super(itemView);
    }

    /** Finds a child of the item view. */
    protected <V extends View> V $(int id) {
        return itemView.findViewById(id);
    }
}
