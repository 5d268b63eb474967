/*
 * SpinView posts this task when it is attached. Each run then changes the view's shared angle
 * field, redraws the view, and posts itself again after frameDelay milliseconds.
 */
package com.kaopiz.kprogresshud;

// Rotates the spinner by one step and reschedules itself while it spins.
public class SpinTask implements Runnable {

    public final SpinView spinView;

    public SpinTask(SpinView spinView) {
        this.spinView = spinView;
    }

    @Override
    public void run() {
        spinView.angle += 30.0f;
        // Keeps the angle below 360: 330 + 30 wraps to 0.
        spinView.angle = spinView.angle < 360 ? spinView.angle : spinView.angle - 360;
        spinView.invalidate();
        // Stops rescheduling once the view detaches.
        if (spinView.running) {
            spinView.postDelayed(this, spinView.frameDelay);
        }
    }

}
