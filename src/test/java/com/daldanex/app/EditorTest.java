/*
 * Robolectric tests of EditWordAct end to end. Each test opens the editor through Docs and drives
 * it as a user would, or through its tool objects. It then checks files in Documents, dialogs,
 * toasts, EventBus posts, outgoing intents and keyboard state. A saved document is JSON with a
 * space field for line spacing and a content field of HTML, and a successful save also writes a
 * PDF under pdf/. The save tests register the test instance itself as a MessageEvent subscriber
 * and unregister it at the end.
 */
package com.daldanex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Editable;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.biggerlens.wordedit.R;
import com.chinalwb.are.spans.AreImageSpan;
import com.daldanex.app.act.EditWordAct;
import com.daldanex.app.bean.FileBean;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.helper.AppConfig;
import event.MessageEvent;
import manager.ToolManager;

/** The editor: open, save on back, don't save, share as PDF, and the keyboard. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    /**
     * Event types received while registered; JUnit makes a new instance for each test, so the list
     * starts empty.
     */
    private final List<Integer> posted = new ArrayList<>();

    @Subscribe
    public void onEvent(MessageEvent event) {
        posted.add(event.type);
    }

    /**
     * Writes the JSON straight into Documents under the given name, with no extension, as saved
     * documents are named.
     */
    private static File saved(String name, String json) throws Exception {
        return Docs.write(new File(Docs.documents(), name), json);
    }

    private static String text(EditWordAct act) {
        // Plain text of the editor with all spans dropped.
        return act.editor.getARE().getText().toString();
    }

    @Test
    public void openingADocumentLoadsItBehindTheProgressHud() throws Exception {
        // Escaped JSON holding space 1.5 and an HTML paragraph with one bold word; the tags vanish
        // from the plain text, which leaves Hello world.
        File doc = saved("Notes", "{\"space\": 1.5, \"content\": \"<p dir=\\\"ltr\\\">Hello <b>world</b></p>\"}");
        EditWordAct act = Docs.open(Docs.bean(doc));
        // Exactly one dialog, the progress HUD, was shown, and it has already closed.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertFalse(act.progressHud.isShowing());
        assertTrue(text(act).contains("Hello world"));
        assertEquals(1.5f, act.editor.getARE().getLineSpacingMultiplier(), 0f);
    }

    @Test
    public void anEmptyOrMissingFileLoadsNothingAndShowsNoHud() throws Exception {
        // An empty file and a file that was never written go through the same checks.
        for (File doc : new File[]{saved("Empty", ""), new File(Docs.documents(), "Missing")}) {
            EditWordAct act = Docs.open(Docs.bean(doc));
            assertTrue(ShadowDialog.getShownDialogs().isEmpty());
            // A lone zero-width space is all the editor holds when nothing was loaded.
            assertEquals("\u200b", text(act));
        }
    }

    @Test
    public void backSavesTheDocumentAndItsPdf() throws Exception {
        // Registered before the save so that its post is recorded; 8 is the event type this test
        // expects after a successful save.
        EventBus.getDefault().register(this);
        EditWordAct act = Docs.open(null);
        Docs.type(act, "First line");
        // Extra spacing 0 and multiplier 2, which must come back as space 2.0 in the JSON.
        act.editor.getARE().setLineSpacing(0, 2f);
        Docs.backAndSave(act);

        String name = act.getString(R.string.word_name, 1);
        JsonObject json = JsonParser.parseString(Docs.read(new File(Docs.documents(), name))).getAsJsonObject();
        assertEquals(2.0, json.get("space").getAsDouble(), 0);
        assertTrue(json.get("content").getAsString().contains("First line"));
        // A non-empty PDF of the same name shows that the save also exported it.
        assertTrue(Docs.pdf(name).length() > 0);
        assertTrue(posted.contains(8));
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void aSaveThatCantWriteSaysSoAndKeepsTheEditorOpen() throws Exception {
        EventBus.getDefault().register(this);
        EditWordAct act = Docs.open(null);
        Docs.type(act, "Kept");
        File documents = Docs.documents();
        // Documents is replaced by a plain file at the same path, so writing a document inside it
        // must fail.
        assertTrue(documents.delete());
        Docs.write(documents, "");
        act.onBackPressed();
        Ui.idle();
        Ui.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        // The HUD closing marks the end of the failed save attempt.
        Ui.await(() -> !act.progressHud.isShowing());
        assertEquals(act.getString(R.string.save_fail), ShadowToast.getTextOfLatestToast());
        // Neither finished nor event 8: a failed save must leave the editor open and post no
        // success event.
        assertFalse(act.isFinishing() || posted.contains(8));
        // The editor stays focusable, so the user can keep editing after the failure.
        assertTrue(act.editor.getARE().isFocusable());
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void aDocumentFromTheListOverwritesItsOwnFile() throws Exception {
        File doc = saved("Mine", "{\"space\": 1.0, \"content\": \"<p dir=\\\"ltr\\\">old</p>\"}");
        EditWordAct act = Docs.open(Docs.bean(doc));
        // Cursor placed just after old, so the typed text joins it.
        act.editor.getARE().setSelection(text(act).indexOf("old") + 3);
        Docs.type(act, " and new");
        Docs.backAndSave(act);
        assertTrue(Docs.read(doc).contains("old and new"));
        // Still a single file: the save reused the document's own path rather than creating one
        // with the default name.
        assertEquals(1, Docs.documents().listFiles(File::isFile).length);
    }

    @Test
    public void dontSaveAndUnchangedOrBlankTextCloseWithoutWriting() throws Exception {
        EditWordAct act = Docs.open(null);
        Docs.type(act, "Draft");
        act.onBackPressed();
        Ui.idle();
        // Cancel in the save dialog finishes the editor without writing.
        Ui.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        assertTrue(act.isFinishing());

        EditWordAct unchanged = Docs.open(null);
        // Text added without raising the keyboard leaves the change flag unset, so back closes at
        // once with no dialog.
        unchanged.editor.getARE().append("typed without the keyboard's report");
        unchanged.onBackPressed();
        assertTrue(unchanged.isFinishing());

        EditWordAct blank = Docs.open(null);
        // Only line breaks and a zero-width space count as blank, so back closes without asking.
        Docs.type(blank, "\n\u200b\n");
        blank.onBackPressed();
        assertTrue(blank.isFinishing());
        // None of the three editors wrote a document.
        assertEquals(0, Docs.documents().listFiles(File::isFile).length);
    }

    @Test
    public void formattingSurvivesSavingAndReopening() throws Exception {
        // A real PNG in a Pictures folder beside Documents, so the image span's file URI points at
        // an existing file.
        File picture = new File(Docs.documents().getParentFile(), "Pictures/photo.png");
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        EditWordAct act = Docs.open(null);
        Docs.type(act, "bold italic under strike red big\ncentre");
        String all = text(act);
        Editable text = act.editor.getARE().getEditableText();
        // Each pair is a word from the typed text and the span to set over it.
        Object[][] styles = {{"bold", new StyleSpan(Typeface.BOLD)}, {"italic", new StyleSpan(Typeface.ITALIC)},
                {"under", new UnderlineSpan()}, {"strike", new StrikethroughSpan()}};
        for (Object[] style : styles) {
            int at = all.indexOf((String) style[0]);
            text.setSpan(style[1], at, at + ((String) style[0]).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Colour and size go through the tool listeners, which act on the current selection, so
        // each word is selected first.
        act.editor.getARE().setSelection(all.indexOf("red"), all.indexOf("red") + 3);
        ToolManager.getInstance().colorListener.setColor(Color.RED);
        act.editor.getARE().setSelection(all.indexOf("big"), all.indexOf("big") + 3);
        ToolManager.getInstance().fontSizeListener.setFontSize(54);
        int centre = all.indexOf("centre");
        // The centre span runs from centre to the end of the text and grows with edits at either
        // edge.
        text.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), centre, all.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        act.editor.getARE().setLineSpacing(0, 2f);
        // Cursor moved to the end, so the image is inserted after all the text.
        act.editor.getARE().setSelection(text.length());
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        // The inserted span is built from the file URI; after reopening, its source is checked
        // against that URI.
        ToolManager.getInstance().imageItem.insertImageSpan(new AreImageSpan(act, bitmap, Uri.fromFile(picture)));
        Docs.backAndSave(act);

        File saved = new File(Docs.documents(), act.getString(R.string.word_name, 1));
        EditWordAct reopened = Docs.open(Docs.bean(saved));
        Spanned back = reopened.editor.getARE().getText();
        String again = back.toString();
        assertEquals(Typeface.BOLD, span(back, again.indexOf("bold"), StyleSpan.class).getStyle());
        assertEquals(Typeface.ITALIC, span(back, again.indexOf("italic"), StyleSpan.class).getStyle());
        assertNotNull(span(back, again.indexOf("under"), UnderlineSpan.class));
        assertNotNull(span(back, again.indexOf("strike"), StrikethroughSpan.class));
        assertColourAndSize(back);
        assertEquals(Layout.Alignment.ALIGN_CENTER, span(back, again.indexOf("centre"), AlignmentSpan.class).getAlignment());
        assertEquals(2f, reopened.editor.getARE().getLineSpacingMultiplier(), 0f);
        // Exactly one image comes back, so a round trip neither drops nor duplicates it.
        ImageSpan[] images = back.getSpans(0, back.length(), ImageSpan.class);
        assertEquals(1, images.length);
        assertEquals(Uri.fromFile(picture).toString(), images[0].getSource());

        // Raising the keyboard marks the document changed, so back asks to save instead of
        // closing.
        Docs.keyboardUp(reopened);
        Docs.backAndSave(reopened);
        EditWordAct second = Docs.open(Docs.bean(saved));
        // The second round trip must keep the text identical.
        assertEquals("saving and reopening again adds nothing", again, text(second));
        assertColourAndSize(second.editor.getARE().getText());
        Docs.keyboardUp(second);
        Docs.backAndSave(second);
        // File content after the second save; a third unchanged round trip must write exactly the
        // same text.
        String file = Docs.read(saved);
        EditWordAct third = Docs.open(Docs.bean(saved));
        Docs.keyboardUp(third);
        Docs.backAndSave(third);
        assertEquals(file, Docs.read(saved));
    }

    /** The red word and the word set to 54 px are drawn so, and the rest at the 42 px default. */
    private static void assertColourAndSize(Spanned text) {
        String all = text.toString();
        assertEquals(Color.RED, span(text, all.indexOf("red"), ForegroundColorSpan.class).getForegroundColor());
        // Uncoloured text comes back with an explicit black ForegroundColorSpan.
        assertEquals(Color.BLACK, span(text, all.indexOf("big"), ForegroundColorSpan.class).getForegroundColor());
        assertEquals(54, span(text, all.indexOf("big"), AbsoluteSizeSpan.class).getSize());
        assertEquals(42, span(text, all.indexOf("red"), AbsoluteSizeSpan.class).getSize());
    }

    /** The last span of the type over the character at the offset. */
    private static <T> T span(Spanned text, int at, Class<T> type) {
        // Queries the one-character range at the offset; with no matching span the result is null,
        // which the assertNotNull checks rely on.
        T[] spans = text.getSpans(at, at + 1, type);
        return spans.length == 0 ? null : spans[spans.length - 1];
    }

    @Test
    public void shareWritesThePdfOfTheEditorsCaptureAndOpensTheChooser() throws Exception {
        EditWordAct act = Docs.open(null);
        Docs.type(act, "Shared text");
        // The more button starts sharing; the chooser is the next intent the activity started.
        Ui.tap(act, R.id.ib_more);

        Intent chooser = Ui.nextStarted(act);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        // The read grant lets the receiving app open the content URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // The authority must match the FileProvider declared for the app.
        assertEquals("com.biggerlens.wordedit.fileprovider", stream.getAuthority());

        View capture = act.editor.getmAreScrollView();
        try (PDDocument pdf = Loader.loadPDF(Docs.pdf(act.getString(R.string.word_name, 1)))) {
            PDPage page = pdf.getPage(0);
            // Page width matches the scroll view and page height the editor's measured height,
            // each within half a point.
            assertEquals(capture.getWidth(), page.getMediaBox().getWidth(), 0.5);
            assertEquals(act.editor.getARE().getMeasuredHeight(), page.getMediaBox().getHeight(), 0.5);
            COSName name = page.getResources().getXObjectNames().iterator().next();
            BufferedImage image = ((PDImageXObject) page.getResources().getXObject(name)).getImage();
            boolean inked = false;
            // Looks for any pixel that is not pure white, ignoring alpha, and stops at the first;
            // a blank capture fails.
            for (int x = 0; x < image.getWidth() && !inked; x++) {
                for (int y = 0; y < image.getHeight() && !inked; y++) {
                    inked = (image.getRGB(x, y) & 0xFFFFFF) != 0xFFFFFF;
                }
            }
            assertTrue("the page shows the text", inked);
        }
    }

    @Test
    public void keyboardHeightIsStoredAndThePanelsOpenAtIt() throws Exception {
        EditWordAct act = Docs.open(null);
        Docs.keyboardUp(act);
        // The measured height is persisted under keyBord_height, the key as the app spells it.
        assertEquals(200, AppConfig.getAppConfig().getInt("keyBord_height", 0));
        assertTrue(act.keyButton.isSelected() && act.keyboardVisible && act.hasChanges);
        // The main layout's bottom margin follows the keyboard height.
        assertEquals(200, ((ViewGroup.MarginLayoutParams) act.mainLayout.getLayoutParams()).bottomMargin);
        // The bar has its own layout params, so changing the main margin cannot move it.
        assertNotSame(act.mainLayout.getLayoutParams(), act.barLayout.getLayoutParams());

        Docs.keyboardDown(act);
        assertFalse(act.keyButton.isSelected() || act.keyboardVisible);
        assertEquals(0, ((ViewGroup.MarginLayoutParams) act.mainLayout.getLayoutParams()).bottomMargin);
        // With the keyboard down, the font panel opens in its place at the stored 200 pixel
        // height.
        Ui.tap(act, R.id.ib_font);
        assertEquals(View.VISIBLE, act.actionLayout.getVisibility());
        assertEquals(200, act.actionLayout.getLayoutParams().height);
        assertTrue(act.fontButton.isSelected());
        Ui.tap(act, R.id.ib_media);
        // Panel buttons are exclusive: selecting media deselects font.
        assertTrue(act.mediaButton.isSelected() && !act.fontButton.isSelected());

        Ui.tap(act, R.id.ib_key);
        assertTrue(act.keyButton.isSelected());
        InputMethodManager input = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
        assertTrue(shadowOf(input).isSoftInputVisible());
        Docs.keyboardUp(act);
        // A second key tap while the keyboard is up hides it again.
        Ui.tap(act, R.id.ib_key);
        assertFalse(shadowOf(input).isSoftInputVisible());
    }

    @Test
    public void withNoStoredHeightTheEditorAsksForTheKeyboard() throws Exception {
        EditWordAct act = Docs.open(null);
        InputMethodManager input = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
        assertFalse(act.editor.getARE().isFocused());
        // Focus and the soft keyboard arrive only after a delay; 500 ms of looper time is enough
        // for both.
        Ui.idleFor(500);
        assertTrue(act.editor.getARE().isFocused());
        assertTrue(shadowOf(input).isSoftInputVisible());
    }
}
