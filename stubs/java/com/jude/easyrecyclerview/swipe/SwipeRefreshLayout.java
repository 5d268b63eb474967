package com.jude.easyrecyclerview.swipe;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import widget.loading.CircleImageView;

/**
 * Stand-in for the list library's pull-to-refresh layout, which no registry serves: a frame whose
 * refresh circle grows with the progress of the pull animation.
 */
public class SwipeRefreshLayout extends FrameLayout {

    private final CircleImageView circleView;

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        circleView = new CircleImageView(context, Color.WHITE);
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        addView(circleView, new LayoutParams(size, size, Gravity.CENTER_HORIZONTAL));
    }

    public void setAnimationProgress(float progress) {
        circleView.setScaleX(progress);
        circleView.setScaleY(progress);
    }
}
