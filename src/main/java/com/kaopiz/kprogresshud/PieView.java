/*
 * A 40dp disc for determinate progress: a white wedge grows clockwise from 12 o'clock inside a 2dp
 * white ring. setProgress stores the value and redraws, and onSizeChanged fixes the wedge's bounds
 * 4dp inside the view.
 */
package com.kaopiz.kprogresshud;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import util.AppUtils;

public class PieView extends View implements Determinate {

    // paint for the filled pie slice
    public Paint piePaint;
    // paint for the surrounding circle
    public Paint circlePaint;
    // bounds of the pie slice
    public RectF bounds;

    // max value
    public int max = 100;
    // current progress
    public int progress = 0;

    public PieView(Context context) {
        super(context);
        this.piePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Filled and stroked, so a 0.1dp hairline outlines the wedge on top of its fill.
        piePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        piePaint.setStrokeWidth(AppUtils.dpToPx(0.1f, getContext()));
        piePaint.setColor(0xffffffff);

        this.circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(AppUtils.dpToPx(2f, getContext()));
        circlePaint.setColor(0xffffffff);
        bounds = new RectF();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Float math: progress 50 of max 100 gives 180 degrees. A max of 0 gives Infinity or NaN
        // rather than an exception.
        float angle = 360f * progress / max;
        // useCenter=true draws a filled wedge from 12 o'clock rather than a bare arc.
        canvas.drawArc(bounds, 270, angle, true, piePaint);
        int p = AppUtils.dpToPx(4f, getContext());
        // The radius uses the same 4dp inset as the pie bounds, so the ring outlines the pie's
        // edge.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2 - p, circlePaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int desiredWidth = AppUtils.dpToPx(40f, getContext());
        // Always 40dp square, whatever the parent's measure spec allows.
        setMeasuredDimension(desiredWidth, desiredWidth);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int inset = AppUtils.dpToPx(4, getContext());
        // Example: at 40dp the wedge's circle has a 16dp radius, the same as the ring drawn in
        // onDraw.
        bounds.set(inset, inset, w - inset, h - inset);
    }

    @Override
    public void setMax(int max) {
        // There is no invalidate here, so a new max shows only when the view is next drawn, for
        // example after setProgress.
        this.max = max;
    }

    @Override
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }
}
