package com.jude.easyrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import recycler.scroll.RecyclerScrollDispatcher;

/**
 * Stand-in for the list library's recycler view, which no registry serves: a frame around one
 * RecyclerView, whose scroll events go to scrollListener and then to each of scrollListeners.
 */
public class EasyRecyclerView extends FrameLayout {

    public RecyclerView.OnScrollListener scrollListener;

    public List<RecyclerView.OnScrollListener> scrollListeners = new ArrayList<>();

    private final RecyclerView recyclerView;

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.addOnScrollListener(new RecyclerScrollDispatcher(this));
        addView(recyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Only passes the adapter on; the library's view also watches it to switch between its
     * progress, empty and list views.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }
}
