/*
 * Animation that applies no view transformation; on each frame it hands interpolatedTime to
 * refreshLayout.setAnimationProgress. With a linear interpolator, halfway through the duration the
 * progress is 0.5.
 */
package widget.loading;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.jude.easyrecyclerview.swipe.SwipeRefreshLayout;

/**
 * Passes the animation progress to the refresh layout.
 */

public class SwipeProgressAnimation extends Animation {

    public final SwipeRefreshLayout refreshLayout;

    public SwipeProgressAnimation(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        refreshLayout.setAnimationProgress(interpolatedTime);
    }

}
