package com.kaopiz.kprogresshud;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import util.AppUtils;

public class b_2 extends View implements Determinate {

    // paint for the outlined track
    public Paint a;
    // paint for the filled progress bar
    public Paint b;

    // inset of the progress bar inside the track
    public float g;

    // max value
    public int e = 100;
    // current progress
    public int f_3 = 0;
    // bounds of the progress bar
    public RectF d;

    // bounds of the track
    public RectF c;

    public b_2(Context context) {
        super(context);
        this.a = new Paint(Paint.ANTI_ALIAS_FLAG);
        a.setStyle(Paint.Style.STROKE);
        a.setStrokeWidth(AppUtils.dpToPx(2f, getContext()));
        a.setColor(0xffffffff);

        b = new Paint(Paint.ANTI_ALIAS_FLAG);
        b.setStyle(Paint.Style.FILL);
        b.setColor(0xffffffff);

        g = AppUtils.dpToPx(5f, getContext());
        // Before layout, getWidth() is 0 and progress is 0, so the bar starts with right edge 0,
        // left of g, and draws nothing until setProgress.
        d = new RectF(g, g, (getWidth() - g) * f_3 / e, getHeight() - g);

        c = new RectF();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A corner radius of half the height gives pill-shaped ends.
        canvas.drawRoundRect(c, c.height() / 2, c.height() / 2, a);
        canvas.drawRoundRect(d, d.height() / 2, d.height() / 2, b);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int desiredWidth = AppUtils.dpToPx(100f, getContext());
        final int desiredHeight = AppUtils.dpToPx(20f, getContext());
        setMeasuredDimension(desiredWidth, desiredHeight);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int p = AppUtils.dpToPx(2f, getContext());
        // A 2dp inset keeps the 2dp track stroke inside the view bounds.
        c.set(p, p, w - p, h - p);
    }

    @Override
    public void setMax(int max) {
        // Does not update d, so the new max applies only from the next setProgress.
        this.e = max;
    }

    @Override
    public void setProgress(int progress) {
        this.f_3 = progress;
        // Right edge = (width - g) * progress / max. Width 300px, g 15px, 50 of 100 gives 142.5.
        // If max is 0, the division is in float and gives Infinity or NaN.
        d.set(g, g, (getWidth() - g) * this.f_3 / e, getHeight() - g);
        invalidate();
    }
}
