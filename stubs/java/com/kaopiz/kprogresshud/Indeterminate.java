package com.kaopiz.kprogresshud;

/** Stand-in for the progress HUD library's interface of a progress view that only spins. */
public interface Indeterminate {

    void setAnimationSpeed(float scale);
}
