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

    /** Item click listener. */
    public interface b_2 {
        void b(int position);
    }

    /** The items. */
    public List<T> a = new ArrayList<>();

    /** The header views, shown before the items. */
    public List<Object> b = new ArrayList<>();

    /** Guards the items. */
    public final Object e = new Object();

    /** Whether a change of the items redraws the list. */
    public boolean f = true;

    public b_2 d;

    public RecyclerArrayAdapter(Context context) {
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public int getViewType(int position) {
        return 0;
    }

    public void c() {
        synchronized (e) {
            a.clear();
        }
        if (f) {
            notifyDataSetChanged();
        }
    }

    public void clear() {
        c();
    }

    public void b(Collection<? extends T> items) {
        int start;
        synchronized (e) {
            start = a.size();
            a.addAll(items);
        }
        if (f) {
            notifyItemRangeInserted(b.size() + start, items.size());
        }
    }

    public void addAll(Collection<? extends T> items) {
        b(items);
    }

    public List<T> d() {
        return a;
    }

    public List<T> getAllData() {
        return a;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition() - b.size();
            if (d != null && position >= 0) {
                d.b(position);
            }
        });
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.setData(a.get(position - b.size()));
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(position - b.size());
    }

    @Override
    public int getItemCount() {
        return b.size() + a.size();
    }
}
