/*
 * Debounces clicks by reporting whether a click arrives within 500 ms of the last accepted click.
 */
package app.helper;

public class ClickThrottle {

    public static long lastClickTime;

    public static boolean isRapidClick() {
        long currentTime = System.currentTimeMillis();
        long timeSinceLastClick = currentTime - lastClickTime;

        // A rejected click does not move lastClickTime, so the 500 ms window always runs from the
        // last accepted click.
        if (timeSinceLastClick <= 500L) {
            return true;
        } else {
            lastClickTime = System.currentTimeMillis();
            return false;
        }
    }
}
