/*
 * Colors an activity's status bar with a color darkened by an alpha amount; dimColor does the
 * darkening.
 */
package app.helper;

import android.app.Activity;
import android.graphics.Color;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;

public class StatusBarUtils {

    public static void applyStatusBarColor(Activity activity, @ColorInt int color, @IntRange(from = 0L, to = 255L) int alpha) {
        // Drawing system bar backgrounds must be on and translucent status must be off for
        // setStatusBarColor to take effect.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().setStatusBarColor(dimColor(color, alpha));
    }

    public static int dimColor(@ColorInt int color, int alpha) {
        if (alpha == 0) {
            return color;
        } else {
            // Scales each channel by 1 - alpha/255 with rounding and returns the result fully
            // opaque; e.g. alpha 128 turns red 200 into 100, alpha 255 gives black, and alpha 0
            // returns the input untouched.
            float ratio = 1.0F - alpha / 255.0F;
            int r = Color.red(color);
            int g = Color.green(color);
            int b = Color.blue(color);
            r = (int) (r * ratio + 0.5D);
            g = (int) (g * ratio + 0.5D);
            b = (int) (b * ratio + 0.5D);
            return Color.argb(255, r, g, b);
        }
    }
}
