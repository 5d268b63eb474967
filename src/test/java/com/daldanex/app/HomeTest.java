/*
 * Covers MainAct's home tab. On start it writes a main.jpg picture and four templates into a temp
 * folder under the documents folder, and lists the templates in a three-column grid. The tests
 * follow a template into EditWordAct and back, check how new documents are named, and check the
 * bottom bar, which switches the ViewPager2 between the home and documents pages and opens SetAct.
 * Each test builds its own MainAct through startMain.
 */
package com.daldanex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.style.ImageSpan;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.biggerlens.wordedit.R;
import com.daldanex.app.act.EditWordAct;
import com.daldanex.app.act.MainAct;
import com.daldanex.app.act.SetAct;
import com.daldanex.app.bean.FileBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import app.helper.DocumentUtils;

/** MainAct's home tab: templates, new documents and the bottom bar. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private MainAct startMain() {
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        Ui.idle();
        return main;
    }

    @Test
    public void startWritesTheTemplatesAndTheHomeTabListsThem() throws Exception {
        File temp = new File(Docs.documents(), "temp");
        // A stale file is placed in temp before start; afterwards temp must hold exactly the four
        // template names, so the stale file is gone.
        Docs.write(new File(temp, "stale"), "old");
        MainAct main = startMain();

        // The picture must be written, non-empty, into the app's external Pictures folder.
        File picture = new File(main.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "main.jpg");
        assertTrue(picture.length() > 0);
        String[] names = {main.getString(R.string.temp1), main.getString(R.string.temp2),
                main.getString(R.string.temp3), main.getString(R.string.temp4)};
        assertEquals(new HashSet<>(Arrays.asList(names)), new HashSet<>(Arrays.asList(temp.list())));
        String temp1 = Docs.read(new File(temp, names[0]));
        // Template 1 embeds the picture as an img whose src is the picture's file URI, with the
        // quotes escaped as JSON. It has no imagePath key.
        assertTrue(temp1.contains("<img src=\\\"" + Uri.fromFile(picture) + "\\\""));
        assertFalse(temp1.contains("imagePath"));

        RecyclerView list = Ui.recycler(main.findViewById(R.id.rv_main));
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(4, list.getAdapter().getItemCount());
        // Row order is not fixed, so each row's label is matched to its template index, and its
        // thumbnail is checked against temp1 to temp4 by that index.
        for (int i = 0; i < 4; i++) {
            android.view.View item = Ui.item(list, i);
            int template = Arrays.asList(names).indexOf(Ui.text(item.findViewById(R.id.tv_main)));
            int[] thumbnails = {R.drawable.temp1, R.drawable.temp2, R.drawable.temp3, R.drawable.temp4};
            ImageView thumbnail = item.findViewById(R.id.iv_main);
            assertEquals(thumbnails[template], shadowOf(thumbnail.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void existingTemplateFileIsKept() throws Exception {
        startMain();
        // writeTempFile leaves an existing file alone, so the first content stays.
        DocumentUtils.writeTempFile("Mine", "first");
        DocumentUtils.writeTempFile("Mine", "second");
        assertEquals("first", Docs.read(new File(Docs.documents(), "temp/Mine")));
    }

    @Test
    public void tappingATemplateOpensItAndSavingKeepsTheTemplate() throws Exception {
        MainAct main = startMain();
        android.view.View list = main.findViewById(R.id.rv_main);
        String temp1 = main.getString(R.string.temp1);
        int position = 0;
        // Finds temp1's row by its label because the order is not assumed; if no row matches, the
        // loop runs past the last row.
        while (!Ui.text(Ui.item(list, position).findViewById(R.id.tv_main)).equals(temp1)) {
            position++;
        }
        Ui.tap(Ui.item(list, position));
        Intent open = Ui.nextStarted(main);
        assertEquals(EditWordAct.class.getName(), open.getComponent().getClassName());
        // A click right after the first one starts nothing, so rapid repeats are ignored.
        Ui.item(list, position).performClick();
        assertNull("a rapid second tap starts nothing", Ui.nextStarted(main));
        FileBean bean = (FileBean) open.getSerializableExtra("bean");
        assertEquals(temp1, bean.name);
        String template = Docs.read(new File(bean.path));

        // The opened template shows its text, exactly one image and a line spacing of 1.0.
        EditWordAct editor = Docs.open(bean);
        CharSequence text = editor.editor.getARE().getText();
        assertTrue(text.toString().contains("Travel Journal"));
        assertEquals(1, editor.editor.getARE().getText().getSpans(0, text.length(), ImageSpan.class).length);
        assertEquals(1.0f, editor.editor.getARE().getLineSpacingMultiplier(), 0f);

        // Saving an edited template writes a new document under the first word_name and leaves the
        // template file unchanged.
        Docs.type(editor, "Day 3");
        Docs.backAndSave(editor);
        String saved = main.getString(R.string.word_name, 1);
        assertTrue(Docs.read(new File(Docs.documents(), saved)).contains("Day 3"));
        assertEquals(template, Docs.read(new File(bean.path)));
    }

    @Test
    public void newDocumentTakesTheFirstFreeName() throws Exception {
        MainAct main = startMain();
        // With nothing saved, a new document gets word_name 1. Once a file of that name exists,
        // the next one gets word_name 2.
        Ui.tap(main, R.id.iv_add);
        FileBean first = (FileBean) Ui.nextStarted(main).getSerializableExtra("bean");
        assertEquals(main.getString(R.string.word_name, 1), first.name);

        Docs.write(new File(Docs.documents(), first.name), "{}");
        Ui.tap(main, R.id.iv_add);
        assertEquals(main.getString(R.string.word_name, 2), ((FileBean) Ui.nextStarted(main).getSerializableExtra("bean")).name);
    }

    @Test
    public void bottomBarSwitchesTabsAndSettingsOpen() {
        MainAct main = startMain();
        ViewPager2 pager = main.findViewById(R.id.vp_main);
        // Swiping is turned off, so only the bottom bar moves the pager. The bar marks the icon
        // and label of the selected tab.
        assertFalse(pager.isUserInputEnabled());
        Ui.tap(main, R.id.ll_file);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(main.fileIcon.isSelected() && main.fileLabel.isSelected());
        assertFalse(main.homeIcon.isSelected());
        Ui.tap(main, R.id.ll_home);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(main.homeIcon.isSelected() && !main.fileLabel.isSelected());

        // iv_set starts SetAct.
        Ui.tap(main, R.id.iv_set);
        assertEquals(SetAct.class.getName(), Ui.nextStarted(main).getComponent().getClassName());
    }
}
