/*
 * Drives EditWordAct's font menu on a new document holding "hello world" and a newline. "hello" is
 * selected before ib_font opens the menu and the keyboard is put down. Most tests compare the
 * spans on the hello range with the selected state of the menu buttons, which the menu keeps in
 * step with the editor's selection. The controller is kept so tests can pause, resume and recreate
 * the activity and check that the menu reads the editor state again.
 */
package com.daldanex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.biggerlens.wordedit.R;
import com.chinalwb.are.AREditText;
import com.daldanex.app.act.EditWordAct;
import com.daldanex.app.frg.FontColorFrg;
import com.daldanex.app.frg.FontMenuFrg;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.helper.AppConfig;
import editor.toolbar.StyleItem;

/** The editor's font menu: styles, sizes, colours, alignment and line spacing. */
@RunWith(RobolectricTestRunner.class)
public class FontMenuTest {

    /**
     * Kept for lifecycle steps; act is the activity it held at setup.
     */
    private ActivityController<EditWordAct> controller;
    private EditWordAct act;
    private FontMenuFrg menu;
    private AREditText editText;
    /**
     * Start offset of "hello" in the editor text; the selected range runs from hello to hello + 5.
     */
    private int hello;

    @Before
    public void openTheMenuOnASelection() throws Exception {
        controller = Docs.openController(null);
        act = controller.get();
        Docs.type(act, "hello world\n");
        editText = act.editor.getARE();
        hello = editText.getText().toString().indexOf("hello");
        editText.setSelection(hello, hello + 5);
        Ui.tap(act, R.id.ib_font);
        Docs.keyboardDown(act);
        menu = act.fontMenu;
    }

    /**
     * Spans of the given type that overlap the hello range, in the order getSpans returns them.
     */
    private <T> T[] spansOnHello(Class<T> type) {
        return editText.getText().getSpans(hello, hello + 5, type);
    }

    @Test
    public void fontButtonOpensTheMenuInThePanel() {
        assertEquals(1, act.panelMode);
        assertTrue(act.fontButton.isSelected());
        assertTrue(menu.isVisible());
        assertEquals(View.VISIBLE, act.actionLayout.getVisibility());
        // actionLayout takes the keyboard height stored in AppConfig under keyBord_height, or 0
        // when nothing is stored.
        assertEquals(AppConfig.getAppConfig().getInt("keyBord_height", 0), act.actionLayout.getHeight());
    }

    @Test
    public void eachStyleTogglesOnTheSelectionAndOffAgain() {
        // Buttons and sample spans are paired by index. Each style must appear exactly once on
        // hello after one press and be gone after a second press.
        View[] buttons = {menu.boldLayout, menu.italicLayout, menu.underlineLayout, menu.strikeLayout};
        Object[] styles = {new StyleSpan(Typeface.BOLD), new StyleSpan(Typeface.ITALIC), new UnderlineSpan(), new StrikethroughSpan()};
        for (int i = 0; i < buttons.length; i++) {
            Ui.tap(buttons[i]);
            assertTrue(buttons[i].isSelected());
            assertEquals(1, countStyle(styles[i]));
            Ui.tap(buttons[i]);
            assertFalse(buttons[i].isSelected());
            assertEquals(0, countStyle(styles[i]));
        }
    }

    /**
     * Counts spans that StyleItem.isSameStyle matches to the sample and that start at or before
     * hello, so they cover the range from its start. A span starting inside the range is not
     * counted.
     */
    private int countStyle(Object style) {
        int count = 0;
        for (Object span : spansOnHello(Object.class)) {
            if (StyleItem.isSameStyle(span, style) && ((Spanned) editText.getText()).getSpanStart(span) <= hello) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void styleMarksFollowTheSelection() {
        // world starts six characters after hello: five letters and the space.
        int world = hello + 6;
        // Italic is set directly on the text, without the menu, so the test can check that the
        // buttons follow selection changes.
        editText.getText().setSpan(new StyleSpan(Typeface.ITALIC), world, world + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setSelection(world + 2);
        assertTrue(menu.italicLayout.isSelected() && !menu.boldLayout.isSelected());
        editText.setSelection(hello + 2);
        assertFalse(menu.italicLayout.isSelected());
        // A selection that is only partly italic does not mark the italic button.
        editText.setSelection(hello + 2, world + 2);
        assertFalse("partly italic", menu.italicLayout.isSelected());

        editText.setSelection(world, world + 5);
        assertTrue(menu.italicLayout.isSelected());
        // With all of world selected, the press removes italic from the whole word.
        Ui.tap(menu.italicLayout);
        assertEquals(0, editText.getText().getSpans(world, world + 5, StyleSpan.class).length);
    }

    @Test
    public void stylingOffPartOfARangeKeepsTheRest() {
        // Bolds hello, then unbolds its middle from hello + 1 to hello + 3. Bold must stay on the
        // first and last parts, so the span is split in two.
        Ui.tap(menu.boldLayout);
        editText.setSelection(hello + 1, hello + 3);
        Ui.tap(menu.boldLayout);
        Spanned text = editText.getText();
        assertEquals(1, text.getSpans(hello, hello + 1, StyleSpan.class).length);
        assertEquals(0, text.getSpans(hello + 1, hello + 3, StyleSpan.class).length);
        assertEquals(1, text.getSpans(hello + 3, hello + 5, StyleSpan.class).length);
    }

    @Test
    public void sizeGridMarksAndAppliesTheSize() {
        View sizes = menu.getView().findViewById(R.id.rv_size);
        RecyclerView grid = Ui.recycler(sizes);
        assertEquals(6, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Item 2 of the six-column grid stands for the third size_values entry, parsed as an int.
        int size = Integer.parseInt(act.getResources().getStringArray(R.array.size_values)[2]);
        Ui.tap(Ui.item(sizes, 2));
        assertEquals(size, menu.sizeAdapter.selectedSize);
        assertTrue(Ui.item(sizes, 2).isSelected());
        AbsoluteSizeSpan[] spans = spansOnHello(AbsoluteSizeSpan.class);
        // The last AbsoluteSizeSpan found on hello must carry the picked size.
        assertEquals(size, spans[spans.length - 1].getSize());
    }

    @Test
    public void colourGridAndTheMoreColoursPage() {
        View colours = menu.getView().findViewById(R.id.rv_color);
        RecyclerView grid = Ui.recycler(colours);
        assertEquals(7, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Item 2 of the seven-column grid is the third color_values entry. The grid's last item
        // opens FontColorFrg in place of the menu.
        int red = Color.parseColor(act.getResources().getStringArray(R.array.color_values)[2]);
        Ui.tap(Ui.item(colours, 2));
        assertEquals(red, menu.colorAdapter.selectedColor);
        assertEquals(red, spansOnHello(ForegroundColorSpan.class)[0].getForegroundColor());

        Ui.tap(Ui.item(colours, menu.colorAdapter.getItemCount() - 1));
        FontColorFrg more = (FontColorFrg) act.getSupportFragmentManager().findFragmentByTag(FontColorFrg.class.getName());
        assertTrue(more.isVisible() && menu.isHidden());
        // Waits out the page transition, after which topBackLayout is no longer translated.
        Ui.idleFor(1000);
        assertEquals(0f, act.topBackLayout.getTranslationX(), 0f);
        View page = more.getView().findViewById(R.id.rv_color);
        assertEquals(6, ((GridLayoutManager) Ui.recycler(page).getLayoutManager()).getSpanCount());
        // The more-colours page has six columns and reads color_values2. Picking item 4 applies
        // that colour, marks it in the main grid, removes FontColorFrg and shows the menu again
        // with barLayout untranslated.
        int picked = Color.parseColor(act.getResources().getStringArray(R.array.color_values2)[4]);
        Ui.tap(Ui.item(page, 4));
        Ui.idleFor(1000);
        assertEquals(picked, spansOnHello(ForegroundColorSpan.class)[0].getForegroundColor());
        assertEquals(picked, menu.colorAdapter.selectedColor);
        assertNull(act.getSupportFragmentManager().findFragmentByTag(FontColorFrg.class.getName()));
        assertTrue(menu.isVisible());
        assertEquals(0f, act.barLayout.getTranslationX(), 0f);

        // Opening the page again and pressing ib_back also removes it and returns to the menu.
        Ui.tap(Ui.item(colours, menu.colorAdapter.getItemCount() - 1));
        assertNotNull(act.getSupportFragmentManager().findFragmentByTag(FontColorFrg.class.getName()));
        Ui.tap(act, R.id.ib_back);
        assertNull(act.getSupportFragmentManager().findFragmentByTag(FontColorFrg.class.getName()));
        assertTrue(menu.isVisible());
    }

    @Test
    public void alignmentGoesOnTheCursorsLine() {
        // Text before any alignment, used below to spot the inserted character.
        String text = editText.getText().toString();
        // Centre applies to the line holding the selection, and only the centre button ends up
        // marked.
        Ui.tap(menu.alignCenterLayout);
        AlignmentSpan[] spans = editText.getText().getSpans(hello, hello + 5, AlignmentSpan.class);
        assertEquals(Layout.Alignment.ALIGN_CENTER, spans[spans.length - 1].getAlignment());
        assertTrue(menu.alignCenterLayout.isSelected() && !menu.alignLeftLayout.isSelected() && !menu.alignRightLayout.isSelected());

        // At the very end, after the trailing newline, the line is empty. Aligning right there
        // inserts a zero-width space to carry the span, and ALIGN_OPPOSITE means right in
        // left-to-right text.
        editText.setSelection(text.length());
        Ui.tap(menu.alignRightLayout);
        assertEquals(text + "\u200b", editText.getText().toString());
        spans = editText.getText().getSpans(text.length(), text.length() + 1, AlignmentSpan.class);
        assertEquals(Layout.Alignment.ALIGN_OPPOSITE, spans[spans.length - 1].getAlignment());
        assertTrue(menu.alignRightLayout.isSelected() && !menu.alignCenterLayout.isSelected());
    }

    @Test
    public void lineSpacingIsSetAndMarkedAgainOnResume() {
        // line2Text sets a line spacing multiplier of 2.
        Ui.tap(menu.line2Text);
        assertEquals(2f, editText.getLineSpacingMultiplier(), 0f);
        assertTrue(menu.line2Text.isSelected() && !menu.line1Text.isSelected());

        // Spacing is then changed on the editor directly; after a pause and resume the menu marks
        // line3Text to match.
        editText.setLineSpacing(0, 3f);
        controller.pause().resume();
        assertTrue(menu.line3Text.isSelected() && !menu.line2Text.isSelected());
    }

    @Test
    public void aRecreatedEditorRestoresTheMenuOnItsNewEditor() {
        // recreate() builds a new activity. The restored FontMenuFrg, found by its class-name tag,
        // must point at the new editor's AREditText rather than the old one.
        controller.recreate();
        EditWordAct again = controller.get();
        FontMenuFrg restored = (FontMenuFrg) again.getSupportFragmentManager().findFragmentByTag(FontMenuFrg.class.getName());
        assertSame(again.editor.getARE(), restored.editText);
    }
}
