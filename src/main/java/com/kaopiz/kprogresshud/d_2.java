package com.kaopiz.kprogresshud;

// Rotates the spinner by one step and reschedules itself while it spins.
public class d_2 implements Runnable {

    public final e_2 a;

    public d_2(e_2 spinner) {
        this.a = spinner;
    }

    @Override
    public void run() {
        a.a += 30.0f;
        // Keeps the angle below 360: 330 + 30 wraps to 0.
        a.a = a.a < 360 ? a.a : a.a - 360;
        a.invalidate();
        // Stops rescheduling once the view detaches.
        if (a.c) {
            a.postDelayed(this, a.b);
        }
    }

}
