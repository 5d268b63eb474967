/*
 * Checks MainAct's documents tab against real files. Each test starts from two saved documents,
 * "Old" and "New", one minute apart, each with a matching PDF, and works on the FileFrg found once
 * the ll_file tab is active. The name and operation helpers pick rows by position, so every test
 * relies on the newest-first order that the first test checks. Rename, delete and share go through
 * a row's ib_more dialog. The edit-mode test replays the intent MainAct starts into its own
 * EditFileAct and checks that its deletions show up back in the tab.
 */
package com.daldanex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.biggerlens.wordedit.R;
import com.daldanex.app.act.EditFileAct;
import com.daldanex.app.act.EditWordAct;
import com.daldanex.app.act.MainAct;
import com.daldanex.app.bean.FileBean;
import com.daldanex.app.frg.FileFrg;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import event.MessageEvent;

/** The documents tab and its edit mode. */
@RunWith(RobolectricTestRunner.class)
public class FilesTest {

    /**
     * Fixed base modification time. Tests only use offsets from it (60_000 and 120_000 ms later)
     * to set the list order, and the first test formats it to check the displayed time.
     */
    private static final long NOON = 1765800000000L;

    private MainAct main;
    /**
     * Stays null if no FileFrg is attached, and then the rv_main lookup in setup fails.
     */
    private FileFrg files;
    private View list;

    /** A saved document with its PDF, modified at the given time. */
    private static File saved(String name, long time) throws Exception {
        // The document body is JSON with a space value and HTML content whose paragraph is the
        // name, so each document has different content. The PDF goes to the path Docs.pdf pairs
        // with the same name.
        File doc = Docs.write(new File(Docs.documents(), name), "{\"space\": 1.0, \"content\": \"<p>" + name + "</p>\"}");
        Docs.write(Docs.pdf(name), "%PDF");
        // Set after both writes, since a write stamps the current time. The list order and the
        // time column both read this value.
        doc.setLastModified(time);
        return doc;
    }

    @Before
    public void openTheDocumentsTab() throws Exception {
        Docs.forgetFileProviderRoots();
        saved("Old", NOON);
        // New is one minute newer than Old, which puts it at row 0.
        saved("New", NOON + 60_000);
        // setup() takes the activity through create, start and resume, so its fragments exist
        // before the lookup below.
        main = Robolectric.buildActivity(MainAct.class).setup().get();
        Ui.tap(main, R.id.ll_file);
        // Scans every attached fragment. If more than one were a FileFrg, the last one would win.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FileFrg) {
                files = (FileFrg) fragment;
            }
        }
        // Searches inside the fragment's own view, because the home tab also has a view with the
        // id rv_main.
        list = files.getView().findViewById(R.id.rv_main);
    }

    /**
     * Text of the tv_name view in the given row of the documents list.
     */
    private String name(int row) {
        return Ui.text(Ui.item(list, row).findViewById(R.id.tv_name));
    }

    /**
     * Opens the row's ib_more dialog and picks the option with the given id. It returns the latest
     * dialog shown, which is the one that option opened.
     */
    private Dialog operation(int row, int option) {
        Ui.tap(Ui.item(list, row).findViewById(R.id.ib_more));
        Ui.tap(ShadowDialog.getLatestDialog().findViewById(option));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void listsTheDocumentsNewestFirstAndReloadsOnEvent8() throws Exception {
        // PDFs sit in a pdf folder under the documents folder, yet the list counts only the two
        // documents, so that folder is not listed.
        assertTrue(new File(Docs.documents(), "pdf").isDirectory());
        assertEquals(2, Ui.count(list));
        assertEquals("New", name(0));
        assertEquals("Old", name(1));
        // The time column uses the yyyy.MM.dd HH:mm pattern in the default time zone, applied to
        // the modification time that saved set.
        assertEquals(new SimpleDateFormat("yyyy.MM.dd HH:mm").format(new Date(NOON)),
                Ui.text(Ui.item(list, 1).findViewById(R.id.tv_time)));

        // A document written after the list has loaded appears only once a MessageEvent of type 8
        // is posted on the default EventBus. Newest, two minutes after NOON, then takes row 0.
        saved("Newest", NOON + 120_000);
        MessageEvent event = new MessageEvent();
        event.type = 8;
        EventBus.getDefault().post(event);
        Ui.idle();
        assertEquals("Newest", name(0));

        // After the reload, New has moved to row 1. Opening it starts EditWordAct with a FileBean
        // extra named bean whose path is the document file.
        Ui.tap(Ui.item(list, 1));
        Intent open = Ui.nextStarted(main);
        assertEquals(EditWordAct.class.getName(), open.getComponent().getClassName());
        assertEquals(new File(Docs.documents(), "New").getPath(), ((FileBean) open.getSerializableExtra("bean")).path);
    }

    @Test
    public void renameChecksTheNameThenRenamesTheDocumentAndItsPdf() throws Exception {
        // Row 1 is Old.
        Dialog rename = operation(1, R.id.ll_rename);
        EditText field = rename.findViewById(R.id.et_name);
        assertTrue(field.isFocused());
        View confirm = rename.findViewById(R.id.tv_confirm);
        // Each pair holds an input and the string resource name of the expected toast: an empty
        // name, the document's own name, and the other document's name. After each refusal the
        // dialog must still be open.
        String[][] refusals = {{"", "name_null"}, {"Old", "file_name_same"}, {"New", "exit_same"}};
        for (String[] refusal : refusals) {
            field.setText(refusal[0]);
            Ui.tap(confirm);
            // Looks the toast text up by resource name, so the table can hold plain names.
            assertEquals(main.getString(main.getResources().getIdentifier(refusal[1], "string", main.getPackageName())),
                    ShadowToast.getTextOfLatestToast());
            assertTrue(rename.isShowing());
        }
        // A name counts as taken when only a PDF of that name exists and no document does.
        Docs.write(Docs.pdf("Taken"), "%PDF");
        field.setText("Taken");
        Ui.tap(confirm);
        assertEquals(main.getString(R.string.exit_same), ShadowToast.getTextOfLatestToast());

        // A free name renames both the document and its PDF and closes the dialog. Row 1 shows the
        // new name because the modification times are unchanged.
        field.setText("Renamed");
        Ui.tap(confirm);
        assertFalse(rename.isShowing());
        assertTrue(new File(Docs.documents(), "Renamed").exists() && Docs.pdf("Renamed").exists());
        assertFalse(new File(Docs.documents(), "Old").exists() || Docs.pdf("Old").exists());
        assertEquals("Renamed", name(1));

        // Once its PDF is gone, renaming New is refused with file_no and the document stays.
        // Cancel closes the dialog.
        Docs.pdf("New").delete();
        rename = operation(0, R.id.ll_rename);
        ((EditText) rename.findViewById(R.id.et_name)).setText("Other");
        Ui.tap(rename.findViewById(R.id.tv_confirm));
        assertEquals(main.getString(R.string.file_no), ShadowToast.getTextOfLatestToast());
        Ui.tap(rename.findViewById(R.id.tv_cancel));
        assertFalse(rename.isShowing());
        assertTrue(new File(Docs.documents(), "New").exists());
    }

    @Test
    public void deleteAsksThenRemovesTheDocumentAndItsPdf() throws Exception {
        // Cancelling the delete confirmation leaves both the list and the file as they were.
        Ui.tap(operation(1, R.id.ll_delete).findViewById(R.id.tv_cancel));
        assertEquals(2, Ui.count(list));
        assertTrue(new File(Docs.documents(), "Old").exists());

        // Confirming removes the row, the document and its PDF.
        Ui.tap(operation(1, R.id.ll_delete).findViewById(R.id.tv_confirm));
        assertEquals(1, Ui.count(list));
        assertFalse(new File(Docs.documents(), "Old").exists() || Docs.pdf("Old").exists());
    }

    @Test
    public void shareSendsThePdfOrToastsWithoutOne() {
        // Row 0 is New, whose PDF exists. Sharing it starts a chooser that wraps an intent of type
        // application/pdf.
        operation(0, R.id.ll_share);
        Intent chooser = Ui.nextStarted(main);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("application/pdf", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());

        // With Old's PDF gone, sharing row 1 starts nothing and shows the file_no toast.
        Docs.pdf("Old").delete();
        operation(1, R.id.ll_share);
        assertNull(Ui.nextStarted(main));
        assertEquals(main.getString(R.string.file_no), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editModeSelectsDeletesAndShares() throws Exception {
        // A third document makes three rows, newest first: Third, New, Old.
        saved("Third", NOON + 120_000);
        Ui.tap(main, R.id.iv_edit);
        // Robolectric records started intents without launching them, so the EditFileAct intent is
        // replayed into its own controller.
        Intent edit = Ui.nextStarted(main);
        assertEquals(EditFileAct.class.getName(), edit.getComponent().getClassName());
        ActivityController<EditFileAct> controller = Robolectric.buildActivity(EditFileAct.class, edit).setup();
        EditFileAct act = controller.get();
        View rows = act.findViewById(R.id.rv_main);
        // In edit mode every row shows its cb_main checkbox.
        assertEquals(View.VISIBLE, Ui.item(rows, 0).findViewById(R.id.cb_main).getVisibility());

        // Share is fully opaque with one document selected and drops to 0.4 alpha with two. Delete
        // stays at full alpha for any non-empty selection.
        Ui.tap(Ui.item(rows, 0));
        assertEquals(1f, act.shareLayout.getAlpha(), 0f);
        assertEquals(1f, act.deleteLayout.getAlpha(), 0f);
        Ui.tap(Ui.item(rows, 1));
        assertEquals(0.4f, act.shareLayout.getAlpha(), 0f);
        assertEquals(1f, act.deleteLayout.getAlpha(), 0f);
        // select_all switches the label to cancel_all and back. After the second switch nothing is
        // selected, so delete is dimmed and opens no dialog, which the unchanged count of shown
        // dialogs proves.
        Ui.tap(act.selectAllText);
        assertEquals(act.getString(R.string.cancel_all), Ui.text(act.selectAllText));
        Ui.tap(act.selectAllText);
        assertEquals(act.getString(R.string.select_all), Ui.text(act.selectAllText));
        assertEquals(0.4f, act.deleteLayout.getAlpha(), 0f);
        int dialogs = ShadowDialog.getShownDialogs().size();
        Ui.tap(act.deleteLayout);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        // Selecting row 2 (Old) on its own enables share again, and sharing starts a chooser.
        Ui.tap(Ui.item(rows, 2));
        Ui.tap(act.shareLayout);
        assertEquals(Intent.ACTION_CHOOSER, Ui.nextStarted(act).getAction());

        // Adding row 0 (Third) makes two selections. Confirming the deletion removes Old and Third
        // and leaves only New.
        Ui.tap(Ui.item(rows, 0));
        Ui.tap(act.deleteLayout);
        Ui.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertEquals(1, Ui.count(rows));
        assertTrue(new File(Docs.documents(), "New").exists());
        assertFalse(new File(Docs.documents(), "Old").exists() || new File(Docs.documents(), "Third").exists());

        // Back finishes EditFileAct, and the documents tab in MainAct then shows a single row.
        act.onBackPressed();
        Ui.idle();
        assertTrue(act.isFinishing());
        assertEquals(1, Ui.count(list));
    }

    @Test
    public void editModeDoesNotOpenOnAnEmptyList() throws Exception {
        // With both files deleted and the list reloaded directly, iv_edit starts no activity.
        new File(Docs.documents(), "Old").delete();
        new File(Docs.documents(), "New").delete();
        files.reloadFiles();
        Ui.tap(main, R.id.iv_edit);
        assertNull(Ui.nextStarted(main));
    }
}
