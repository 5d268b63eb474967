package com.kaopiz.kprogresshud;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.ImageView;

public class e_2 extends ImageView implements Indeterminate {

    // whether the rotation keeps running
    public boolean c;
    // current rotation angle in degrees
    public float a;
    // delay between rotation steps in milliseconds
    public int b;
    // task that advances the rotation
    public Runnable d;


    public e_2(Context context) {
        super(context);
        setImageResource(R.drawable.kprogresshud_spinner);
        // 1000/12 in integer math is 83ms. Twelve 30-degree steps make roughly one turn per
        // second.
        this.b = 1000 / 12;
        this.d = new d_2(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Set before posting, so the first run already reposts itself.
        c = true;
        post(d);
    }

    @Override
    public void onDetachedFromWindow() {
        c = false;
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Rotating before super.onDraw spins the image about the view's center.
        canvas.rotate(a, getWidth() / 2, getHeight() / 2);
        super.onDraw(canvas);
    }

    @Override
    public void setAnimationSpeed(float scale) {
        // 1000/12 is truncated to 83 first, so a scale of 2 gives a 41ms delay.
        b = (int) (1000 / 12 / scale);
    }
}
