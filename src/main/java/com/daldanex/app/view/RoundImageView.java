/*
 * The shape is read once from the XML attributes. Every draw rebuilds the clip path for the
 * current size and lets the image view draw inside it.
 */
package com.daldanex.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.biggerlens.wordedit.R;

/**
 * An image view clipped to a circle (type circle) or to a rectangle with rounded corners of the
 * given radius (type round).
 */
public class RoundImageView extends AppCompatImageView {

    public static final int TYPE_CIRCLE = 0;

    public final float radius;
    public final int type;
    public final Path clip = new Path();

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        radius = array.getDimension(R.styleable.RoundImageView_radius, 0);
        // Any value other than TYPE_CIRCLE, including the default 1, gives the rounded rectangle.
        // A missing radius gives 0, which means square corners.
        type = array.getInt(R.styleable.RoundImageView_type, 1);
        array.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The path is reused between draws, so it is cleared first, or the old shapes would add to
        // the clip.
        clip.reset();
        if (type == TYPE_CIRCLE) {
            clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        } else {
            clip.addRoundRect(0, 0, getWidth(), getHeight(), radius, radius, Path.Direction.CW);
        }
        // restore undoes the clip afterwards, so only the image that super draws is clipped.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
