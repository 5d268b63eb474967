package com.kaopiz.kprogresshud;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import util.AppUtils;

public class c_2 extends View implements Determinate {

    // paint for the filled pie slice
    public Paint a;
    // paint for the surrounding circle
    public Paint b;
    // bounds of the pie slice
    public RectF c;

    // max value
    public int d = 100;
    // current progress
    public int e = 0;

    public c_2(Context context) {
        super(context);
        this.a = new Paint(Paint.ANTI_ALIAS_FLAG);
        a.setStyle(Paint.Style.FILL_AND_STROKE);
        a.setStrokeWidth(AppUtils.dpToPx(0.1f, getContext()));
        a.setColor(0xffffffff);

        this.b = new Paint(Paint.ANTI_ALIAS_FLAG);
        b.setStyle(Paint.Style.STROKE);
        b.setStrokeWidth(AppUtils.dpToPx(2f, getContext()));
        b.setColor(0xffffffff);
        c = new RectF();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Float math: e=50, d=100 gives 180 degrees. A d of 0 gives Infinity or NaN rather than an
        // exception.
        float angle = 360f * e / d;
        // useCenter=true draws a filled wedge from 12 o'clock rather than a bare arc.
        canvas.drawArc(c, 270, angle, true, a);
        int p = AppUtils.dpToPx(4f, getContext());
        // The radius uses the same 4dp inset as the pie bounds, so the ring outlines the pie's
        // edge.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2 - p, b);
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
        int arcRectangleDiameterPixels = AppUtils.dpToPx(4, getContext());
        c.set(arcRectangleDiameterPixels, arcRectangleDiameterPixels, w - arcRectangleDiameterPixels, h - arcRectangleDiameterPixels);
    }

    @Override
    public void setMax(int max) {
        this.d = max;
    }

    @Override
    public void setProgress(int progress) {
        this.e = progress;
        invalidate();
    }
}
