/*
 * Checks the editor's search bar on a new document holding "aaa cat aaa". search sets the query
 * and fires the IME search action, and highlights reads back the BackgroundColorSpans in text
 * order, so a test can tell which match is current. CURRENT and OTHER are the expected colours of
 * the current match and of every other match. matchCount and currentMatchIndex are read straight
 * from the activity.
 */
package com.daldanex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.biggerlens.wordedit.R;
import com.daldanex.app.act.EditWordAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Find and replace in the editor. */
@RunWith(RobolectricTestRunner.class)
public class FindReplaceTest {

    private static final int CURRENT = -10190853;
    private static final int OTHER = -256;

    private EditWordAct act;

    @Before
    public void openTheSearchBar() throws Exception {
        // With no bean the document is new; the back test later reads it under the first
        // word_name.
        act = Docs.open(null);
        Docs.type(act, "aaa cat aaa");
        Ui.tap(act, R.id.ib_find);
    }

    /**
     * Setting the text alone does not search; the search runs on the IME search action.
     */
    private void search(String query) {
        act.searchEdit.setText(query);
        act.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Ui.idle();
    }

    /** The highlight colours, in text order. */
    private int[] highlights() {
        Spanned text = act.editor.getARE().getText();
        BackgroundColorSpan[] spans = text.getSpans(0, text.length(), BackgroundColorSpan.class);
        // getSpans gives no order, so the spans are sorted by start offset to line the colours up
        // with the matches.
        java.util.Arrays.sort(spans, (a, b) -> text.getSpanStart(a) - text.getSpanStart(b));
        int[] colours = new int[spans.length];
        for (int i = 0; i < spans.length; i++) {
            colours[i] = spans[i].getBackgroundColor();
        }
        return colours;
    }

    @Test
    public void searchHighlightsEveryMatchOverlappingOnesToo() {
        // Opening search hides the bar and tool layouts and shows searchAllLayout.
        assertEquals(View.GONE, act.barLayout.getVisibility());
        assertEquals(View.GONE, act.toolLayout.getVisibility());
        assertEquals(View.VISIBLE, act.searchAllLayout.getVisibility());
        // In "aaa cat aaa", "aa" matches at offsets 0, 1, 8 and 9 because matches may overlap,
        // giving four hits with the first one current.
        search("aa");
        assertEquals(4, act.matchCount);
        assertEquals(java.util.Arrays.toString(new int[]{CURRENT, OTHER, OTHER, OTHER}), java.util.Arrays.toString(highlights()));
        // replaceConfirmText uses the main_shape_3 background when there are matches and
        // gray_shape2 when there are none.
        assertEquals(R.drawable.main_shape_3, shadowOf(act.replaceConfirmText.getBackground()).getCreatedFromResId());

        search("dog");
        assertEquals(0, highlights().length);
        assertEquals(R.drawable.gray_shape2, shadowOf(act.replaceConfirmText.getBackground()).getCreatedFromResId());
    }

    @Test
    public void nextAndPreviousWrapAround() {
        // "aaa" matches twice, at offsets 0 and 8. Previous from index 0 wraps to 1, and next from
        // 1 wraps back to 0.
        search("aaa");
        Ui.tap(act.lastImage);
        assertEquals(1, act.currentMatchIndex);
        assertEquals(CURRENT, highlights()[1]);
        Ui.tap(act.nextImage);
        assertEquals(0, act.currentMatchIndex);
        Ui.tap(act.nextImage);
        assertEquals(1, act.currentMatchIndex);

        // With no matches, next and previous leave the index at 0.
        search("dog");
        Ui.tap(act.nextImage);
        Ui.tap(act.lastImage);
        assertEquals(0, act.currentMatchIndex);
    }

    @Test
    public void replaceChangesTheCurrentMatchAndSearchesAgain() {
        Ui.tap(act, R.id.ll_replace_switch);
        assertEquals(View.VISIBLE, act.replaceLayout.getVisibility());
        search("aaa");
        // Next moves to the second "aaa", so replacing with "b" changes only the end. The search
        // then runs again and leaves one match at index 0.
        Ui.tap(act.nextImage);
        act.replaceEdit.setText("b");
        Ui.tap(act.replaceConfirmText);
        assertTrue(act.editor.getARE().getText().toString().endsWith("aaa cat b"));
        assertEquals(1, act.matchCount);
        assertEquals(0, act.currentMatchIndex);
        Ui.tap(act, R.id.ll_search_switch);
        assertEquals(View.GONE, act.replaceLayout.getVisibility());
    }

    @Test
    public void emptyQueryOrReplacementToastsAndChangesNothing() {
        // An empty query is refused with the name_null toast and highlights nothing.
        search("");
        assertEquals(act.getString(R.string.name_null), ShadowToast.getTextOfLatestToast());
        assertEquals(0, highlights().length);

        search("cat");
        // The earlier toast had the same text, so resetting is the only way to prove the replace
        // attempt raised its own toast.
        ShadowToast.reset();
        // replaceEdit is still empty, so the replacement is refused and "cat" stays in the text.
        Ui.tap(act.replaceConfirmText);
        assertEquals(act.getString(R.string.name_null), ShadowToast.getTextOfLatestToast());
        assertTrue(act.editor.getARE().getText().toString().contains("cat"));
    }

    @Test
    public void backClosesTheSearchAndSavesNoHighlight() throws Exception {
        search("aa");
        // Leaving the editor closes the search, and the saved HTML has no background-color, so
        // highlights are never written to the file.
        Docs.backAndSave(act);
        assertEquals(View.GONE, act.searchAllLayout.getVisibility());
        String saved = Docs.read(new File(Docs.documents(), act.getString(R.string.word_name, 1)));
        assertFalse(saved.contains("background-color"));
    }

    @Test
    public void editingTheQueryOrClosingClearsTheHighlights() {
        search("aa");
        // Changing the query without searching clears the highlights and sets matchCount back to
        // 0.
        act.searchEdit.setText("a");
        assertEquals(0, highlights().length);
        assertEquals(0, act.matchCount);

        search("aa");
        // closeButton clears the highlights and brings back the bar and tool layouts.
        Ui.tap(act.closeButton);
        assertEquals(0, highlights().length);
        assertEquals(View.VISIBLE, act.barLayout.getVisibility());
        assertEquals(View.VISIBLE, act.toolLayout.getVisibility());
        assertEquals(View.GONE, act.searchAllLayout.getVisibility());
    }
}
