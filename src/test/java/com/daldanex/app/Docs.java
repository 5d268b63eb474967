/*
 * Test helpers around the editor's documents folder and EditWordAct. They write and read UTF-8
 * files and build FileBeans. They also open the editor through Robolectric and wait out its
 * progress HUD, fake the soft keyboard through the keyboard popup's layout callback, type at the
 * cursor, and answer the save dialog. Ui supplies the waiting and tapping.
 */
package com.daldanex.app;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Environment;
import android.text.Editable;

import com.biggerlens.wordedit.R;
import com.daldanex.app.act.EditWordAct;
import com.daldanex.app.app.App;
import com.daldanex.app.bean.FileBean;

import androidx.core.content.FileProvider;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

/** Documents on disk and the editor around them, for the tests. */
public final class Docs {

    private Docs() {
    }

    /**
     * The app-specific external Documents folder, the same one AppUtils.getFileList lists.
     */
    public static File documents() {
        return App.instance.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
    }

    /**
     * Exported PDFs live in a pdf subfolder of Documents, named after the document with .pdf
     * added.
     */
    public static File pdf(String name) {
        return new File(documents(), "pdf/" + name + ".pdf");
    }

    public static File write(File file, String text) throws Exception {
        // Missing parent folders are created first, so writes into pdf or any new subfolder
        // succeed.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    public static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /**
     * Only name and path are set; time keeps its default.
     */
    public static FileBean bean(File file) {
        FileBean bean = new FileBean();
        bean.name = file.getName();
        bean.path = file.getAbsolutePath();
        return bean;
    }

    /** Opens the editor on the bean (null: a new document named as MainAct names it) and waits until it has loaded. */
    public static EditWordAct open(FileBean bean) throws Exception {
        return openController(bean).get();
    }

    /** FileProvider keeps its roots for the process, while each test has new app folders. */
    public static void forgetFileProviderRoots() {
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    public static ActivityController<EditWordAct> openController(FileBean bean) throws Exception {
        // Cleared before every launch so that content URIs resolve against this test's folders
        // rather than an earlier test's.
        forgetFileProviderRoots();
        if (bean == null) {
            bean = new FileBean();
            // Passing 1 to the word_name format gives the first default name, the name the save
            // tests later look up on disk.
            bean.name = App.instance.getString(R.string.word_name, 1);
        }
        // setup has brought the activity to resumed by the time the wait starts.
        ActivityController<EditWordAct> controller = Robolectric.buildActivity(EditWordAct.class,
                new Intent(App.instance, EditWordAct.class).putExtra("bean", bean)).setup();
        EditWordAct act = controller.get();
        // When no HUD is shown, as for an empty or missing file, the wait ends at once.
        Ui.await(() -> !act.progressHud.isShowing());
        return controller;
    }

    /** The soft keyboard comes up, 200 pixels high, as the keyboard popup measures it. */
    public static void keyboardUp(EditWordAct act) {
        keyboard(act, 200);
    }

    /** The soft keyboard goes down again. */
    public static void keyboardDown(EditWordAct act) {
        keyboard(act, 0);
    }

    /** The popup's visible frame ends the keyboard's height above the tallest frame seen. */
    private static void keyboard(EditWordAct act, int height) {
        Rect frame = new Rect();
        // maxBottom becomes the current frame bottom plus the height, so the popup measures
        // exactly that keyboard: a bottom of 1000 gives 1200 and a 200 pixel keyboard, and height
        // 0 reads as keyboard down.
        act.keyboardPopup.contentView.getWindowVisibleDisplayFrame(frame);
        act.keyboardPopup.maxBottom = frame.bottom + height;
        // Called directly because no real layout pass happens under the test runner.
        act.keyboardPopup.onGlobalLayout();
        Ui.idle();
    }

    /** Types at the cursor with the soft keyboard up. */
    public static void type(EditWordAct act, CharSequence text) {
        keyboardUp(act);
        // Inserts at the selection start without replacing a selected range.
        Editable editable = act.editor.getARE().getEditableText();
        editable.insert(act.editor.getARE().getSelectionStart(), text);
        Ui.idle();
    }

    /** Back, then "save" in the save dialog; waits until the editor has closed. */
    public static void backAndSave(EditWordAct act) throws Exception {
        // Back with changes opens the save dialog; idling lets it show before it is looked up.
        act.onBackPressed();
        Ui.idle();
        Ui.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        Ui.await(act::isFinishing);
    }
}
