package com.kaopiz.kprogresshud;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import util.AppUtils;

public class a_2 extends View implements Determinate {

    // paint for the progressed arc
    public Paint a;
    // paint for the remaining arc
    public Paint b;
    // bounds of both arcs
    public RectF c;

    // max value
    public int d = 100;
    // current progress
    public int e = 0;


    public a_2(Context context) {
        super(context);
        this.a = new Paint(Paint.ANTI_ALIAS_FLAG);
        a.setStyle(Paint.Style.STROKE);
        a.setStrokeWidth(AppUtils.dpToPx(3f, getContext()));
        a.setColor(0xffffffff);
        this.b = new Paint(Paint.ANTI_ALIAS_FLAG);
        b.setStyle(Paint.Style.STROKE);
        b.setStrokeWidth(AppUtils.dpToPx(3f, getContext()));
        b.setColor(context.getResources().getColor(R.color.kprogresshud_grey_color));
        c = new RectF();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Float math avoids integer truncation: e=25, d=100 gives 90 degrees. If d is 0, this
        // yields Infinity or NaN instead of throwing.
        float angle = 360f * e / d;
        // 270 is the 12 o'clock position, so progress grows clockwise from the top. The grey arc
        // starts where it ends, and together they close the circle.
        canvas.drawArc(c, 270, angle, false, a);
        canvas.drawArc(c, 270 + angle, 360 - angle, false, b);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Always 40dp square, whatever the parent's measure spec allows.
        int size = AppUtils.dpToPx(40, getContext());
        setMeasuredDimension(size, size);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int arcRectangleDiameterPixels = AppUtils.dpToPx(4, getContext());
        // A 4dp inset keeps the 3dp stroke, half of which lies outside the path, from clipping at
        // the view edge.
        c.set(arcRectangleDiameterPixels, arcRectangleDiameterPixels, w - arcRectangleDiameterPixels, h - arcRectangleDiameterPixels);
    }

    @Override
    public void setMax(int max) {
        // Does not invalidate, so a new max shows only on the next redraw.
        this.d = max;
    }

    @Override
    public void setProgress(int progress) {
        this.e = progress;
        invalidate();
    }
}
