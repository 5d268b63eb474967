package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import util.AppUtils;

/**
 * Stand-in for the progress HUD library, which no registry serves: shows a spinner (SpinView) on a
 * dark square in a dialog over a dimmed screen.
 */
public class KProgressHUD {

    public enum Style {
        SPIN_INDETERMINATE
    }

    private final Context context;

    private final Dialog dialog;

    private final FrameLayout frame;

    private Indeterminate indicator;

    private float dimAmount;

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    private KProgressHUD(Context context) {
        this.context = context;
        this.dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        frame = new FrameLayout(context);
        frame.setBackgroundColor(context.getResources().getColor(R.color.kprogresshud_default_color));
        int size = AppUtils.dpToPx(80, context);
        dialog.setContentView(frame, new FrameLayout.LayoutParams(size, size));
    }

    /**
     * The style argument is ignored in this stub, which always shows a SpinView, unlike the
     * library, which picks a different view for each style.
     */
    public KProgressHUD setStyle(Style style) {
        SpinView spinner = new SpinView(context);
        int size = AppUtils.dpToPx(40, context);
        frame.removeAllViews();
        frame.addView(spinner, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        indicator = spinner;
        return this;
    }

    public KProgressHUD setCancellable(boolean cancellable) {
        dialog.setCancelable(cancellable);
        return this;
    }

    public KProgressHUD setAnimationSpeed(int scale) {
        indicator.setAnimationSpeed(scale);
        return this;
    }

    public KProgressHUD setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public KProgressHUD show() {
        if (!isShowing()) {
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(dimAmount);
            dialog.show();
        }
        return this;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
