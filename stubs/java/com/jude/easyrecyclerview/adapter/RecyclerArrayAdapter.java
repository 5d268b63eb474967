package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stand-in for the list library's array adapter, which no registry serves: a list of items, each
 * bound by the holder that the subclass makes, and an item click listener.
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public List<T> items = new ArrayList<>();

    /** The header views, shown before the items. */
    public List<Object> headers = new ArrayList<>();

    /** Guards the items. */
    public final Object lock = new Object();

    /** Whether a change of the items redraws the list. */
    public boolean notifyOnChange = true;

    public OnItemClickListener itemClickListener;

    /**
     * The context is ignored in this stub; the library's adapter keeps it for getContext.
     */
    public RecyclerArrayAdapter(Context context) {
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public int getViewType(int position) {
        return 0;
    }

    public void clear() {
        synchronized (lock) {
            items.clear();
        }
        if (notifyOnChange) {
            notifyDataSetChanged();
        }
    }

    public void addAll(Collection<? extends T> added) {
        int start;
        synchronized (lock) {
            start = items.size();
            items.addAll(added);
        }
        if (notifyOnChange) {
            notifyItemRangeInserted(headers.size() + start, added.size());
        }
    }

    public List<T> getAllData() {
        return items;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition() - headers.size();
            if (itemClickListener != null && position >= 0) {
                itemClickListener.onItemClick(position);
            }
        });
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.setData(items.get(position - headers.size()));
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(position - headers.size());
    }

    @Override
    public int getItemCount() {
        // Headers and items only; the library's adapter also counts its footers.
        return headers.size() + items.size();
    }
}
