package com.kaopiz.kprogresshud;

/** Stand-in for the progress HUD library's interface of a progress view with a known end. */
public interface Determinate {

    void setMax(int max);

    void setProgress(int progress);
}
