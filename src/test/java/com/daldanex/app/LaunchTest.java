/*
 * Drives the app's real start path under Robolectric. start() finds the launcher activity from the
 * package's launch intent, runs it to the resumed state and idles the main looper, so the
 * agreement dialog it posts is already showing. The tests then work that dialog through its views
 * and clickable spans. They follow the intents queued on each activity's shadow, and read the
 * stored "userAgree" flag from AppConfig to check what a later start does.
 */
package com.daldanex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.biggerlens.wordedit.R;
import com.daldanex.app.act.LaunchAct;
import com.daldanex.app.act.MainAct;
import com.daldanex.app.act.WebLoadAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.helper.AppConfig;

/** The start path: the agreement on a fresh install, and later starts. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private ActivityController<? extends Activity> start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher class comes from the manifest rather than a fixed name, and asSubclass
        // gives buildActivity the Activity type it needs.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, launch).setup();
        // setup only brings the activity to resume; idling runs the work it posted, such as
        // showing the dialog, before the caller looks for it.
        Ui.idle();
        return controller;
    }

    @Test
    public void agreeOpensMainActAndLaterStartsSkipTheDialog() throws Exception {
        Activity launch = start().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Spanned content = (Spanned) ((TextView) dialog.findViewById(R.id.tv_content)).getText();
        assertTrue(content.toString().contains(launch.getString(R.string.app_name)));
        // Two clickable spans: the user agreement and privacy links that
        // agreementLinksOpenTheirPages clicks.
        assertEquals(2, content.getSpans(0, content.length(), ClickableSpan.class).length);
        dialog.setCancelable(true);

        Ui.tap(dialog.findViewById(R.id.tv_agree));
        assertFalse(dialog.isShowing());
        // The choice is kept in AppConfig under "userAgree", which the second start below reads.
        assertTrue(AppConfig.getAppConfig().getBoolean("userAgree", false));
        assertTrue(launch.isFinishing());
        // nextStarted takes the intent off the launch activity's queue, so each started intent can
        // be read only once.
        Intent main = Ui.nextStarted(launch);
        assertEquals(MainAct.class.getName(), main.getComponent().getClassName());

        MainAct mainAct = Robolectric.buildActivity(MainAct.class, main).setup().get();
        Ui.idle();
        assertEquals(4, Ui.count(mainAct.findViewById(R.id.rv_main)));
        assertTrue(mainAct.homeIcon.isSelected());

        // With the agreement stored, the second start shows no dialog and starts nothing at once.
        // MainAct follows only within 1000 ms of looper time, and this launch activity then
        // finishes.
        Activity second = start().get();
        assertNull(Ui.nextStarted(second));
        Ui.idleFor(1000);
        assertEquals(MainAct.class.getName(), Ui.nextStarted(second).getComponent().getClassName());
        assertTrue(second.isFinishing());
    }

    @Test
    public void dialogCannotBeCancelledAndDeclineClosesTheApp() throws Exception {
        Activity launch = start().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(dialog).isCancelable());

        Ui.tap(dialog.findViewById(R.id.tv_no_agree));
        assertFalse(dialog.isShowing());
        assertTrue(launch.isFinishing());
        assertNull(Ui.nextStarted(launch));
        // contains, together with a default of true, proves that false was written rather than the
        // key being absent.
        assertTrue(AppConfig.getAppConfig().contains("userAgree"));
        assertFalse(AppConfig.getAppConfig().getBoolean("userAgree", true));
    }

    @Test
    public void agreementLinksOpenTheirPages() throws Exception {
        LaunchAct launch = (LaunchAct) start().get();
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        String[][] links = {
                {"User Agreement", launch.getString(R.string.terms_for_usage), "userAgreement"},
                {"Privacy Policy", launch.getString(R.string.private_pro), "privacy?"}};
        for (String[] link : links) {
            // Each link is found by its English phrase in the dialog text, then by the single
            // clickable span over that phrase.
            int at = text.toString().indexOf(link[0]);
            ClickableSpan[] spans = text.getSpans(at, at + link[0].length(), ClickableSpan.class);
            assertEquals(1, spans.length);
            // Clicking a span starts WebLoadAct with title and url extras; each pass of the loop
            // takes its own intent off the queue.
            spans[0].onClick(content);
            Intent web = Ui.nextStarted(launch);
            assertEquals(WebLoadAct.class.getName(), web.getComponent().getClassName());
            assertEquals(link[1], web.getStringExtra("title"));
            assertTrue(web.getStringExtra("url").contains(link[2]));
        }
    }
}
