/*
 * A 100 by 20dp pill-shaped bar for determinate progress. onSizeChanged fixes the outlined track,
 * and setProgress recomputes the filled rectangle from progress and max, then redraws. onDraw
 * draws the track and then the fill over it, both as white rounded rectangles.
 */
package com.kaopiz.kprogresshud;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import util.AppUtils;

public class BarView extends View implements Determinate {

    // paint for the outlined track
    public Paint outlinePaint;
    // paint for the filled progress bar
    public Paint progressPaint;

    // inset of the progress bar inside the track
    public float inset;

    // max value
    public int max = 100;
    // current progress
    public int progress = 0;
    // bounds of the progress bar
    public RectF progressRect;

    // bounds of the track
    public RectF outlineRect;

    public BarView(Context context) {
        super(context);
        this.outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(AppUtils.dpToPx(2f, getContext()));
        outlinePaint.setColor(0xffffffff);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setColor(0xffffffff);

        // Space between the track and the fill on the top, left and bottom, as the rectangle
        // formulas use it.
        inset = AppUtils.dpToPx(5f, getContext());
        // Before layout, getWidth() is 0 and progress is 0, so the bar starts with right edge 0,
        // left of the inset, and draws nothing until setProgress.
        progressRect = new RectF(inset, inset, (getWidth() - inset) * progress / max, getHeight() - inset);

        // Empty until onSizeChanged sets it from the view's size.
        outlineRect = new RectF();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A corner radius of half the height gives pill-shaped ends.
        canvas.drawRoundRect(outlineRect, outlineRect.height() / 2, outlineRect.height() / 2, outlinePaint);
        // The fill is drawn after the track, so it lies on top. Example: at 20dp high the fill is
        // 10dp high, so its ends round with a 5dp radius.
        canvas.drawRoundRect(progressRect, progressRect.height() / 2, progressRect.height() / 2, progressPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int desiredWidth = AppUtils.dpToPx(100f, getContext());
        final int desiredHeight = AppUtils.dpToPx(20f, getContext());
        // The parent's measure spec is ignored, so the bar is always this size.
        setMeasuredDimension(desiredWidth, desiredHeight);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int p = AppUtils.dpToPx(2f, getContext());
        // A 2dp inset keeps the 2dp track stroke inside the view bounds.
        outlineRect.set(p, p, w - p, h - p);
    }

    @Override
    public void setMax(int max) {
        // Does not update progressRect, so the new max applies only from the next setProgress.
        this.max = max;
    }

    @Override
    public void setProgress(int progress) {
        this.progress = progress;
        // Right edge = (width - inset) * progress / max. Width 300px, inset 15px, 50 of 100 gives
        // 142.5. If max is 0, the division is in float and gives Infinity or NaN.
        progressRect.set(inset, inset, (getWidth() - inset) * this.progress / max, getHeight() - inset);
        invalidate();
    }
}
