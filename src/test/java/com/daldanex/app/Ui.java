/*
 * Static helpers through which the tests act on screen and step Robolectric's paused main looper.
 * They cover taps, idling, waiting on background work, reading lists and text, and taking started
 * intents off an activity's shadow.
 */
package com.daldanex.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.helper.ClickThrottle;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the tests do on screen, as a user would. */
public final class Ui {

    private Ui() {
    }

    public static void idle() {
        // Runs every main-looper task due now without moving the clock; delayed posts need
        // idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A tap long after the last one, so ClickThrottle lets it through. */
    public static void tap(View view) {
        ClickThrottle.lastClickTime = 0;
        view.performClick();
        // Idling after the click lets the work it posted run before the caller asserts.
        idle();
    }

    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Idles the main looper until the condition holds, while background threads work. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 1000 rounds of a 10 ms sleep, about ten seconds of real time. Each round idles
        // the main looper so that results posted by background threads get handled.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        // A last idle and check, so a condition met during the final sleep still passes.
        idle();
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /** The item view at the adapter position of a list (EasyRecyclerView or RecyclerView). */
    public static View item(View list, int position) {
        RecyclerView recycler = recycler(list);
        // Lays the list out at its current width and up to 4000 px tall so that holders exist. A
        // position beyond that height has no holder, and itemView then throws.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(recycler.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        recycler.layout(recycler.getLeft(), recycler.getTop(), recycler.getRight(), recycler.getTop() + recycler.getMeasuredHeight());
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    public static int count(View list) {
        // For a RecyclerArrayAdapter this count includes its headers.
        return recycler(list).getAdapter().getItemCount();
    }

    /** The RecyclerView of a list: the list itself, or the one inside an EasyRecyclerView. */
    public static RecyclerView recycler(View list) {
        // An EasyRecyclerView must hold its RecyclerView as its first child.
        return list instanceof RecyclerView ? (RecyclerView) list : (RecyclerView) ((ViewGroup) list).getChildAt(0);
    }

    public static Intent nextStarted(Activity activity) {
        // Removes the next started intent from the shadow's queue; null when none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
