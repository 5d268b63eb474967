/*
 * Checks SetAct's rows and the screens they open: WebLoadAct for the agreement pages, AboutAct,
 * ConnectAct, and two intents that leave the app. Taps go through Ui.tap, which clears
 * ClickThrottle's last click time. Every started intent is taken, in order, off the activity's
 * shadow queue with Ui.nextStarted. The grade row depends on whether any activity can handle a
 * market link, which the last test supplies by registering one with the shadow package manager.
 */
package com.daldanex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.webkit.WebView;

import com.biggerlens.wordedit.R;
import com.daldanex.app.act.AboutAct;
import com.daldanex.app.act.ConnectAct;
import com.daldanex.app.act.SetAct;
import com.daldanex.app.act.WebLoadAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The settings screen and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * JUnit builds a new instance for each test, so every test gets its own freshly set up SetAct.
     */
    private final SetAct set = Robolectric.buildActivity(SetAct.class).setup().get();

    @Test
    public void webPageShowsItsTitleAndLoadsItsUrl() {
        // WebLoadAct takes its title and url from these extras.
        Intent intent = new Intent().putExtra("title", "Terms").putExtra("url", "https://example.org/terms");
        WebLoadAct web = Robolectric.buildActivity(WebLoadAct.class, intent).setup().get();
        assertEquals("Terms", Ui.text(web.findViewById(R.id.tv_title)));
        WebView view = web.findViewById(R.id.web_main);
        assertTrue(view.getSettings().getJavaScriptEnabled());
        // The shadow records the URL passed to loadUrl, because no page is fetched.
        assertEquals("https://example.org/terms", shadowOf(view).getLastLoadedUrl());
        Ui.tap(web, R.id.ib_left);
        assertTrue(web.isFinishing());
    }

    @Test
    public void rowsOpenTheirScreensAndRapidTapsAreDropped() {
        Ui.tap(set, R.id.ll_about);
        // A second direct click straight after, without Ui.tap clearing the throttle, is dropped,
        // so exactly one AboutAct start is queued.
        set.findViewById(R.id.ll_about).performClick();
        assertEquals(AboutAct.class.getName(), Ui.nextStarted(set).getComponent().getClassName());
        assertNull(Ui.nextStarted(set));

        Ui.tap(set, R.id.ll_private);
        Intent privacy = Ui.nextStarted(set);
        assertEquals(WebLoadAct.class.getName(), privacy.getComponent().getClassName());
        assertEquals(set.getString(R.string.private_pro), privacy.getStringExtra("title"));
        // The privacy page and the user agreement both open in WebLoadAct, with titles from string
        // resources and urls under /app/.
        assertTrue(privacy.getStringExtra("url").contains("/app/privacy?"));

        Ui.tap(set, R.id.ll_user);
        Intent terms = Ui.nextStarted(set);
        assertEquals(set.getString(R.string.terms_for_usage), terms.getStringExtra("title"));
        assertTrue(terms.getStringExtra("url").contains("/app/userAgreement?"));

        Ui.tap(set, R.id.ll_recommend);
        Intent recommend = Ui.nextStarted(set);
        assertEquals(Intent.ACTION_VIEW, recommend.getAction());
        // Recommend opens a view intent on a download link rather than one of the app's screens.
        assertTrue(recommend.getDataString().contains("app_download"));

        Ui.tap(set, R.id.ll_connect);
        assertEquals(ConnectAct.class.getName(), Ui.nextStarted(set).getComponent().getClassName());

        Ui.tap(set, R.id.ib_left);
        assertTrue(set.isFinishing());

        AboutAct about = Robolectric.buildActivity(AboutAct.class).setup().get();
        Ui.tap(about, R.id.ib_left);
        assertTrue(about.isFinishing());
    }

    @Test
    public void contactCopiesTheEmail() {
        ConnectAct connect = Robolectric.buildActivity(ConnectAct.class).setup().get();
        Ui.tap(connect, R.id.tv_email);
        ClipboardManager clipboard = (ClipboardManager) connect.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip's first item must hold exactly the email string resource.
        assertEquals(connect.getString(R.string.email), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(connect.getString(R.string.copy_success), ShadowToast.getTextOfLatestToast());
        Ui.tap(connect, R.id.ib_left);
        assertTrue(connect.isFinishing());
    }

    @Test
    public void gradeWithoutAStoreToastsNoMarket() {
        Ui.tap(set, R.id.ll_grade);
        // By default Robolectric resolves no market link, so the app starts nothing and shows the
        // no_market toast.
        assertNull(Ui.nextStarted(set));
        assertEquals(set.getString(R.string.no_market), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gradeOpensTheStoreOnThisApp() {
        ComponentName store = new ComponentName("com.example.store", "com.example.store.Details");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("market");
        // A store activity whose filter takes VIEW on the market scheme lets the grade intent
        // resolve.
        shadowOf(set.getPackageManager()).addActivityIfNotPresent(store);
        shadowOf(set.getPackageManager()).addIntentFilterForActivity(store, filter);

        Ui.tap(set, R.id.ll_grade);
        Intent grade = Ui.nextStarted(set);
        assertEquals(Intent.ACTION_VIEW, grade.getAction());
        assertEquals(Uri.parse("market://details?id=" + set.getPackageName()), grade.getData());
        // The intent is bound to the store's package and carries NEW_TASK.
        assertEquals("com.example.store", grade.getPackage());
        assertTrue((grade.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
