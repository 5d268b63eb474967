/*
 * Round image view whose background is an oval ShapeDrawable painted in the given color, raised
 * with a 4dp elevation. Animation start and end callbacks are forwarded to animationListener when
 * one is set. setBackgroundColor recolors the oval instead of replacing it.
 */
package widget.loading;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.animation.Animation;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.ViewCompat;

public class CircleImageView extends AppCompatImageView {

    public Animation.AnimationListener animationListener;
    public int shadowWidth;

    public CircleImageView(Context context, int color) {
        super(context);
        float density = getContext().getResources().getDisplayMetrics().density;
        // Density-scaled 3.5dp cut to an int: density 2.0 gives 7, and density 1.5 gives 5.25,
        // stored as 5.
        this.shadowWidth = (int) (density * 3.5F);
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        ViewCompat.setElevation(this, density * 4.0F);
        circle.getPaint().setColor(color);
        setBackgroundDrawable(circle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onAnimationStart() {
        super.onAnimationStart();
        if (animationListener != null) {
            animationListener.onAnimationStart(getAnimation());
        }
    }

    @Override
    public void onAnimationEnd() {
        super.onAnimationEnd();
        if (animationListener != null) {
            animationListener.onAnimationEnd(getAnimation());
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        // If the background has been replaced by anything other than a ShapeDrawable, the call
        // changes nothing.
        if (getBackground() instanceof ShapeDrawable) {
            ((ShapeDrawable) getBackground()).getPaint()
                    .setColor(color);
        }
    }

}
