/*
 * A 40dp ring that shows determinate progress. setProgress stores the value and redraws, and
 * onSizeChanged fixes the arc bounds. onDraw splits the full circle into a white arc for the
 * progress and a grey arc for the rest.
 */
package com.kaopiz.kprogresshud;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import util.AppUtils;

public class AnnularView extends View implements Determinate {

    // paint for the progressed arc
    public Paint progressPaint;
    // paint for the remaining arc
    public Paint remainingPaint;
    // bounds of both arcs
    public RectF bounds;

    // max value
    public int max = 100;
    // current progress
    public int progress = 0;


    public AnnularView(Context context) {
        super(context);
        this.progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(AppUtils.dpToPx(3f, getContext()));
        // Opaque white. The remaining arc takes its grey from the kprogresshud_grey_color
        // resource.
        progressPaint.setColor(0xffffffff);
        this.remainingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        remainingPaint.setStyle(Paint.Style.STROKE);
        remainingPaint.setStrokeWidth(AppUtils.dpToPx(3f, getContext()));
        remainingPaint.setColor(context.getResources().getColor(R.color.kprogresshud_grey_color));
        // Empty until onSizeChanged sets it, so arcs drawn before layout show nothing.
        bounds = new RectF();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Float math avoids integer truncation: progress 25 of max 100 gives 90 degrees. If max is
        // 0, this
        // yields Infinity or NaN instead of throwing.
        float angle = 360f * progress / max;
        // 270 is the 12 o'clock position, so progress grows clockwise from the top. The grey arc
        // starts where it ends, and together they close the circle.
        canvas.drawArc(bounds, 270, angle, false, progressPaint);
        // Example: with an angle of 90 the grey arc starts at 360 degrees, the 3 o'clock position,
        // and sweeps the remaining 270.
        canvas.drawArc(bounds, 270 + angle, 360 - angle, false, remainingPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super is called to complete the measure pass, and its result is overwritten right after.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Always 40dp square, whatever the parent's measure spec allows.
        int size = AppUtils.dpToPx(40, getContext());
        setMeasuredDimension(size, size);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int inset = AppUtils.dpToPx(4, getContext());
        // A 4dp inset keeps the 3dp stroke, half of which lies outside the path, from clipping at
        // the view edge.
        bounds.set(inset, inset, w - inset, h - inset);
    }

    @Override
    public void setMax(int max) {
        // Does not invalidate, so a new max shows only on the next redraw.
        this.max = max;
    }

    @Override
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }
}
