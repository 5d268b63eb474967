/*
 * An image that turns while it is attached to a window. Attaching sets running and posts the
 * SpinTask, which advances angle and reposts itself every frameDelay milliseconds. onDraw rotates
 * the canvas by that angle, and detaching clears running so the loop ends.
 */
package com.kaopiz.kprogresshud;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.ImageView;

public class SpinView extends ImageView implements Indeterminate {

    // whether the rotation keeps running
    public boolean running;
    // current rotation angle in degrees
    public float angle;
    // delay between rotation steps in milliseconds
    public int frameDelay;
    // task that advances the rotation
    public Runnable spinTask;


    public SpinView(Context context) {
        super(context);
        setImageResource(R.drawable.kprogresshud_spinner);
        // 1000/12 in integer math is 83ms. Twelve 30-degree steps make roughly one turn per
        // second.
        this.frameDelay = 1000 / 12;
        // One task instance per view. setAnimationSpeed changes frameDelay, which the task reads
        // each time it reposts.
        this.spinTask = new SpinTask(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Set before posting, so the first run already reposts itself.
        running = true;
        post(spinTask);
    }

    @Override
    public void onDetachedFromWindow() {
        // Cleared before super, so the task's next run sees it and does not post again.
        running = false;
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Rotating before super.onDraw spins the image about the view's center.
        canvas.rotate(angle, getWidth() / 2, getHeight() / 2);
        super.onDraw(canvas);
    }

    @Override
    public void setAnimationSpeed(float scale) {
        // 1000/12 is truncated to 83 first, so a scale of 2 gives a 41ms delay.
        frameDelay = (int) (1000 / 12 / scale);
    }
}
