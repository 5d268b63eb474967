/*
 * Runs a rich-text document editor screen: onCreate reads a file's text and hands it to a
 * background load task, and a bottom bar swaps a panel between the soft keyboard, a font menu
 * fragment and a media menu fragment. Formatting tools are built once against the editor's text
 * view and stored in the ToolManager singleton, which EventMain later uses to apply font size and
 * color values that arrive as EventBus messages. A find-and-replace bar rebuilds background-color
 * spans and a list of match positions on each search, and tracks the selected match by index.
 * Leaving with content and recorded changes goes through a save dialog, where saving runs on a
 * worker thread.
 */
package com.daldanex.app.act;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.motion.widget.DocumentLoadTask;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.biggerlens.wordedit.R;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chinalwb.are.AREditText;
import com.chinalwb.are.AREditor;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.daldanex.app.bean.FileBean;
import com.daldanex.app.bean.ReplaceBean;
import com.daldanex.app.frg.FontMenuFrg;
import com.daldanex.app.frg.MediaMenuFrg;

import util.AppUtils;
import app.helper.AppConfig;
import app.helper.DialogButtonListener;
import app.helper.DocumentUtils;
import editor.toolbar.AlignmentTool;
import editor.toolbar.ColorListener;
import editor.toolbar.FontSizeListener;
import editor.toolbar.ImageItem;
import editor.toolbar.ImageTool;
import editor.toolbar.ItalicItem;
import editor.toolbar.StrikethroughItem;
import editor.toolbar.UnderlineItem;
import event.MessageEvent;
import listener.SaveChoiceListener;
import listener.SearchTextWatcher;
import listener.EditWordTask;
import listener.SearchActionListener;
import manager.ToolManager;
import popup.KeyboardPopup;
import popup.ShowPopupTask;
import toolbar.BoldItem;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditWordAct extends BaseAct implements View.OnClickListener {

    public ConstraintLayout mainLayout;
    public LinearLayoutCompat barLayout;
    public AppCompatImageButton leftButton;
    public AppCompatImageButton moreButton;
    public AppCompatImageButton keyButton;
    public AppCompatImageButton fontButton;
    public AppCompatImageButton mediaButton;
    public AppCompatImageButton findButton;
    public FrameLayout actionLayout;
    /**
     * Read by updateToolSelection and the ib_key case to choose between hiding and showing the
     * soft keyboard; this class only reads it.
     */
    public boolean keyboardVisible;

    public ConstraintLayout topBackLayout;

    public AREditor editor;

    public KeyboardPopup keyboardPopup;

    public FontMenuFrg fontMenu;
    public MediaMenuFrg mediaMenu;

    /**
     * Which panel the bottom bar has open: 0 for none or the keyboard, 1 for the font menu and 2
     * for the media menu, as set in onClick; hidePanel puts it back to 0.
     */
    public int panelMode = 0;

    public FragmentTransaction transaction;
    /**
     * The fragment last put into fl_action by showFragment, hidden before another one is added or
     * shown so only one menu is visible at a time.
     */
    public Fragment currentFragment;
    public FileBean fileBean;
    public KProgressHUD progressHud;


    public ConstraintLayout toolLayout;
    public LinearLayoutCompat searchAllLayout;
    public AppCompatImageButton closeButton;
    public AppCompatEditText searchEdit;
    public AppCompatImageView lastImage;
    public AppCompatImageView nextImage;
    public LinearLayoutCompat replaceLayout;
    public AppCompatEditText replaceEdit;
    public AppCompatTextView replaceText;
    public LinearLayoutCompat searchSwitch;
    public LinearLayoutCompat replaceSwitch;
    public AppCompatTextView searchText;
    public View searchDot;
    public View replaceDot;
    public AppCompatTextView replaceConfirmText;


    /**
     * Start and length of each match from the last highlightMatches run, in text order; the
     * replace case looks up the selected match here by currentMatchIndex.
     */
    public ArrayList<ReplaceBean> replaceBeans;

    /**
     * Index into replaceBeans of the selected match, kept in 0..matchCount-1 by the iv_last and
     * iv_next cases, which wrap around at either end.
     */
    public int currentMatchIndex = 0;
    public int matchCount = 0;

    /**
     * Set only by event type 11 in EventMain; onBackPressed offers the save dialog only when this
     * is true.
     */
    public boolean hasChanges = false;

    /**
     * Dismisses the progress HUD if one was created and then leaves through exitEditor, which
     * bypasses the save-dialog check in onBackPressed.
     */
    public static void closeAfterSave(EditWordAct act) {
        KProgressHUD hud = act.progressHud;
        if (hud != null) {
            hud.dismiss();
        }
        act.exitEditor();
    }

    /**
     * With save true, the progress HUD is shown and the editor stops taking focus before
     * EditWordTask runs with mode 1 on a new thread; with false, the screen closes at once without
     * saving.
     */
    public static void handleSaveChoice(EditWordAct act, boolean save) {
        if (save) {
            act.showProgress();
            act.editor.getARE().setFocusable(false);
            new Thread(new EditWordTask(act, 1)).start();
        } else {
            act.exitEditor();
        }
    }

    /**
     * Dispatches EventBus messages on the main thread by their type code; types 4 and 5 pass
     * event.value to the tool registered in ToolManager, and are ignored when no tool is
     * registered there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMain(MessageEvent event) {
        switch (event.type) {
            case 2:
                slideOutMain();
                break;
            case 5:
                FontSizeListener listener = ToolManager.getInstance().fontSizeListener;
                if (listener != null) listener.setFontSize(event.value);
                break;
            case 9:
                hidePanel();
                break;
            case 4:
                ColorListener colorListener = ToolManager.getInstance().colorListener;
                if (colorListener != null) colorListener.setColor(event.value);
                break;
            case 11:
                hasChanges = true;
                break;
            case 10:
                if (searchAllLayout.isShown()) {
                    showMainBar();
                    clearHighlights();
                }
                break;
            case 1:
                // Type 1 is the reverse of slideOutMain: the bar moves one screen width to the
                // left while topBackLayout slides in from the right to 0, both over the
                // R.integer.dur duration.
                ObjectAnimator rightLeft = ObjectAnimator.ofFloat(barLayout, "translationX", 0F, -ScreenUtils.getScreenWidth());
                ObjectAnimator rightRight = ObjectAnimator.ofFloat(topBackLayout, "translationX", ScreenUtils.getScreenWidth(), 0F);
                AnimatorSet set = new AnimatorSet();
                set.playTogether(rightLeft, rightRight);
                set.setDuration(getResources().getInteger(R.integer.dur));
                set.start();
                break;
            default:
                break;
        }
    }

    /**
     * Adds the fragment to fl_action the first time, tagged with its class name, and on later
     * calls only shows it again, hiding currentFragment in both cases. When the fragment is
     * already visible it returns before any transaction, so currentFragment stays as it was.
     */
    public final void showFragment(Fragment fragment) {
        if (fragment.isVisible()) {
            return;
        }
        transaction = getSupportFragmentManager().beginTransaction();
        if (!fragment.isAdded()) {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.add(R.id.fl_action, fragment, fragment.getClass().getName());
        } else {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.show(fragment);
        }
        currentFragment = fragment;
        transaction.commit();
    }


    /**
     * All four tool buttons are always deselected, but panelMode is reset only when the panel was
     * actually on screen.
     */
    public final void hidePanel() {
        keyButton.setSelected(false);
        fontButton.setSelected(false);
        mediaButton.setSelected(false);
        findButton.setSelected(false);
        if (actionLayout.isShown()) {
            actionLayout.setVisibility(View.GONE);
            panelMode = 0;
        }
    }

    /**
     * Restores the tool layout and bottom bar in place of the search bar and closes the soft
     * keyboard using the editor view's window token.
     */
    public final void showMainBar() {
        toolLayout.setVisibility(View.VISIBLE);
        searchAllLayout.setVisibility(View.GONE);
        barLayout.setVisibility(View.VISIBLE);
        View currentFocus = editor.getARE();
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
    }

    /**
     * Brings the bar back from one screen width off the left edge to 0 while topBackLayout slides
     * out to the right.
     */
    public void slideOutMain() {
        ObjectAnimator topLeft = ObjectAnimator.ofFloat(barLayout, "translationX", -ScreenUtils.getScreenWidth(), 0F);
        ObjectAnimator topRight = ObjectAnimator.ofFloat(topBackLayout, "translationX", 0F, ScreenUtils.getScreenWidth());
        AnimatorSet set = new AnimatorSet();
        set.playTogether(topLeft, topRight);
        set.setDuration(getResources().getInteger(R.integer.dur));
        set.start();
    }

    /**
     * Removes every BackgroundColorSpan from the whole text, which covers the match highlights set
     * by highlightMatches, leaving other spans in place.
     */
    public void clearHighlights() {
        AREditText are = this.editor.getARE();
        String content = are.getText().toString();
        Editable editableText = are.getEditableText();
        int length = content.length();
        for (BackgroundColorSpan backgroundColorSpan : editableText.getSpans(0, length, BackgroundColorSpan.class)) {
            are.getEditableText().removeSpan(backgroundColorSpan);
        }
    }

    /**
     * Clears the old highlights, then walks the text with indexOf starting one character after
     * each hit. Overlapping matches therefore count: "aa" in "aaa" matches at 0 and 1. An empty
     * query matches at every index below the text length. matchCount ends as the number of hits,
     * and the replace button background switches to gray when it is 0.
     */
    public void highlightMatches() {
        clearHighlights();
        replaceBeans = new ArrayList<>();
        String query = searchEdit.getText().toString();
        AREditText are = this.editor.getARE();
        String content = are.getText().toString();
        int indexOf = content.indexOf(query, 0);
        int count = 0;
        for (int from = 0; from < content.length() && indexOf != -1; from = indexOf + 1) {
            indexOf = content.indexOf(query, from);
            if (indexOf == -1) {
                break;
            }
            // the selected match gets its own color
            int color = Color.YELLOW;
            if (count == currentMatchIndex) {
                // Only the match whose position in the walk equals currentMatchIndex gets this
                // color; with currentMatchIndex 1 and three hits, the second hit gets it and the
                // others get yellow.
                color = -10190853;
            }
            count++;
            ReplaceBean replaceBean = new ReplaceBean();
            replaceBean.start = indexOf;
            replaceBean.count = query.length();
            replaceBeans.add(replaceBean);
            // Each span covers exactly the query's characters, indexOf up to indexOf plus the
            // query length.
            are.getEditableText().setSpan(new BackgroundColorSpan(color), indexOf, query.length() + indexOf, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        this.matchCount = count;
        if (count == 0) {
            replaceConfirmText.setBackgroundResource(R.drawable.gray_shape2);
        } else {
            replaceConfirmText.setBackgroundResource(R.drawable.main_shape_3);
        }
    }

    /**
     * Opens the panel at the keyboard height stored under "keyBord_height", or at height 0 when
     * none has been stored yet; a panel already on screen keeps its current size.
     */
    public final void showKeyboardPanel() {
        if (!actionLayout.isShown()) {
            ViewGroup.LayoutParams layoutParams = actionLayout.getLayoutParams();
            layoutParams.height = AppConfig.getAppConfig().getInt("keyBord_height", 0);
            actionLayout.setLayoutParams(layoutParams);
            actionLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the HUD only when it exists, the activity is not finishing and it is not already up,
     * so repeated calls don't stack.
     */
    public void showProgress() {
        if (this.progressHud != null && !this.isFinishing() && !this.progressHud.isShowing()) {
            this.progressHud.show();
        }
    }

    /**
     * Makes room for a menu panel: a visible keyboard is hidden, otherwise the panel is opened at
     * keyboard height. Then the button for panelMode 1 or 2 is selected alone; for mode 0 the
     * selection is left unchanged.
     */
    public final void updateToolSelection() {
        if (keyboardVisible) {
            KeyboardUtils.hideSoftInput(this);
        } else {
            showKeyboardPanel();
        }
        if (panelMode == 1) {
            keyButton.setSelected(false);
            fontButton.setSelected(true);
            mediaButton.setSelected(false);
            findButton.setSelected(false);
        } else if (panelMode == 2) {
            keyButton.setSelected(false);
            fontButton.setSelected(false);
            mediaButton.setSelected(true);
            findButton.setSelected(false);
        }
    }

    @Override
    public void onBackPressed() {
        // With the search bar up, type 10 closes it and takes the highlights off, so that what is
        // saved holds none.
        MessageEvent closeSearch = new MessageEvent();
        closeSearch.type = 10;
        EventBus.getDefault().post(closeSearch);
        boolean isBlank;
        String html = editor.getHtml();
        // Content counts as blank only with no image tag in the HTML and no characters left after
        // removing line breaks and zero-width spaces, such as the one the alignment setup in
        // onCreate can insert into an empty line.
        if (!html.contains("<img")) {
            String text = editor.getARE().getText().toString();
            if (TextUtils.isEmpty(text)) {
                isBlank = true;
            } else {
                String visibleText = text.replaceAll("\n", "").replaceAll("\u200B", "");
                isBlank = TextUtils.isEmpty(visibleText) || visibleText.equals("");
            }
        } else isBlank = false;
        // The dialog cannot be dismissed from outside; its cancel and confirm buttons pass 0 and 1
        // through DialogButtonListener to the same SaveChoiceListener. Blank or unchanged content
        // closes the screen without a prompt.
        if (!isBlank && hasChanges) {
            SaveChoiceListener saveListener = new SaveChoiceListener(this, 1);
            Dialog dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
            dialog.setContentView(R.layout.save_view);
            dialog.setCancelable(false);
            dialog.findViewById(R.id.tv_cancel).setOnClickListener(new DialogButtonListener(saveListener, dialog, 0));
            dialog.findViewById(R.id.tv_confirm).setOnClickListener(new DialogButtonListener(saveListener, dialog, 1));
            dialog.show();
        } else super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_left:
                onBackPressed();
                break;
            case R.id.ib_more:
                // Saves the captured editor scroll view as a PDF named after fileBean.name and
                // then shares that file, so it needs the "bean" extra read in onCreate.
                DocumentUtils.savePdf(DocumentUtils.captureScrollView(editor.getmAreScrollView()), fileBean.name);
                DocumentUtils.sharePdf(this, fileBean.name);
                break;
            case R.id.ib_key:
                // Toggles the soft keyboard; the key button is marked selected only when the
                // keyboard is being shown.
                panelMode = 0;
                if (keyboardVisible) {
                    KeyboardUtils.hideSoftInput(this);
                } else {
                    KeyboardUtils.showSoftInput(this);
                    keyButton.setSelected(true);
                }
                break;
            case R.id.ib_font:
                panelMode = 1;
                updateToolSelection();
                showFragment(fontMenu);
                break;
            case R.id.ib_media:
                panelMode = 2;
                updateToolSelection();
                showFragment(mediaMenu);
                break;
            case R.id.ib_find:
                // Swaps the bottom bar and tools for the search bar and closes any open panel
                // before focusing the search field.
                barLayout.setVisibility(View.GONE);
                toolLayout.setVisibility(View.GONE);
                searchAllLayout.setVisibility(View.VISIBLE);
                hidePanel();
                searchEdit.requestFocus();
                break;
            case R.id.ib_back:
                slideOutMain();
                MessageEvent closeColorPage = new MessageEvent();
                // EventMain here ignores type 3 through its default branch, so this message only
                // reaches other subscribers.
                closeColorPage.type = 3;
                EventBus.getDefault().post(closeColorPage);
                break;

            case R.id.ib_close:
                showMainBar();
                clearHighlights();
                break;

            case R.id.iv_last:
                // With no matches both arrows do nothing; otherwise the index wraps, so with 3
                // matches, going back from 0 lands on 2 and going forward from 2 lands on 0, and
                // the spans are rebuilt with the new selection.
                if (this.matchCount == 0) return;
                int lastIndex = this.currentMatchIndex;
                if (lastIndex == 0) {
                    this.currentMatchIndex = this.matchCount - 1;
                } else {
                    this.currentMatchIndex = lastIndex - 1;
                }
                highlightMatches();
                break;
            case R.id.iv_next:
                if (this.matchCount == 0) return;
                int nextIndex = this.currentMatchIndex;
                if (nextIndex == this.matchCount - 1) {
                    this.currentMatchIndex = 0;
                } else {
                    this.currentMatchIndex = nextIndex + 1;
                }
                highlightMatches();
                break;
            case R.id.ll_search_switch:
                searchText.setTextColor(getResources().getColor(R.color._040C2E));
                replaceText.setTextColor(getResources().getColor(R.color._777B8E));
                searchDot.setVisibility(View.VISIBLE);
                replaceDot.setVisibility(View.INVISIBLE);
                replaceLayout.setVisibility(View.GONE);
                break;
            case R.id.ll_replace_switch:
                replaceLayout.setVisibility(View.VISIBLE);
                replaceText.setTextColor(getResources().getColor(R.color._040C2E));
                searchText.setTextColor(getResources().getColor(R.color._777B8E));
                replaceDot.setVisibility(View.VISIBLE);
                searchDot.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_replace2:
                // With no matches, or with an empty replacement (which shows a toast), the text is
                // left unchanged.
                if (this.matchCount > 0) {
                    String replacement = this.replaceEdit.getText().toString();
                    if (TextUtils.isEmpty(replacement)) {
                        AppUtils.showToast(getString(R.string.name_null));
                        return;
                    }
                    ReplaceBean replaceBean = this.replaceBeans.get(this.currentMatchIndex);
                    Editable editableText = this.editor.getARE().getEditableText();
                    int start = replaceBean.start;
                    // Deletes the selected match's characters and inserts the replacement at the
                    // same start; replacing "cat" at 4 with "dog" gives "dog" at 4..7.
                    editableText.delete(start, replaceBean.count + start).insert(replaceBean.start, replacement);
                    // Positions after the replaced text have moved, so the selection is reset to
                    // the first match and all matches are searched again.
                    this.matchCount = 0;
                    this.currentMatchIndex = 0;
                    highlightMatches();
                    return;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_word_layout);
        EventBus.getDefault().register(this);
        // The HUD spins without a fixed end and cannot be cancelled by the user, so it stays up
        // until closeAfterSave or other code dismisses it.
        progressHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(false).setAnimationSpeed(1).setDimAmount(0.2f);
        leftButton = findViewById(R.id.ib_left);
        AppCompatTextView titleText = findViewById(R.id.tv_title);
        moreButton = findViewById(R.id.ib_more);
        keyButton = findViewById(R.id.ib_key);
        fontButton = findViewById(R.id.ib_font);
        mediaButton = findViewById(R.id.ib_media);
        findButton = findViewById(R.id.ib_find);
        actionLayout = findViewById(R.id.fl_action);
        editor = findViewById(R.id.et_main);
        barLayout = findViewById(R.id.cv_bar);
        topBackLayout = findViewById(R.id.ll_top_back);
        mainLayout = findViewById(R.id.cl_main);
        toolLayout = findViewById(R.id.cl_tool);
        searchAllLayout = findViewById(R.id.ll_search_all);
        closeButton = findViewById(R.id.ib_close);
        LinearLayoutCompat searchInputLayout = findViewById(R.id.ll_search);
        searchEdit = findViewById(R.id.et_search);
        lastImage = findViewById(R.id.iv_last);
        nextImage = findViewById(R.id.iv_next);
        replaceLayout = findViewById(R.id.ll_replace);
        replaceEdit = findViewById(R.id.et_replace);
        replaceText = findViewById(R.id.tv_replace);
        searchSwitch = findViewById(R.id.ll_search_switch);
        replaceSwitch = findViewById(R.id.ll_replace_switch);
        searchText = findViewById(R.id.tv_search);
        searchDot = findViewById(R.id.v_search_dot);
        replaceDot = findViewById(R.id.v_replace_dot);
        replaceConfirmText = findViewById(R.id.tv_replace2);
        leftButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        keyButton.setOnClickListener(this);
        fontButton.setOnClickListener(this);
        mediaButton.setOnClickListener(this);
        fontButton.setOnClickListener(this);
        findButton.setOnClickListener(this);
        findViewById(R.id.ib_back).setOnClickListener(this);
        closeButton.setOnClickListener(this);
        lastImage.setOnClickListener(this);
        nextImage.setOnClickListener(this);
        replaceConfirmText.setOnClickListener(this);
        searchSwitch.setOnClickListener(this);
        replaceSwitch.setOnClickListener(this);
        searchEdit.setOnEditorActionListener(new SearchActionListener(this));
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        keyboardPopup = new KeyboardPopup(this);
        // Showing the keyboard popup is posted to the decor view's queue, so it runs after the
        // current creation pass rather than inside it.
        if (!keyboardPopup.isShowing()) {
            View decorView = keyboardPopup.activity.getWindow().getDecorView();
            decorView.post(new ShowPopupTask(keyboardPopup, decorView));
        }
        keyboardPopup.listener = new SaveChoiceListener(this, 0);
        fontMenu = new FontMenuFrg(editor.getARE());
        mediaMenu = new MediaMenuFrg();
        transaction = getSupportFragmentManager().beginTransaction();
        currentFragment = null;
        FontSizeListener fontSizeListener = new FontSizeListener(editor.getARE());
        ColorListener colorListener = new ColorListener(editor.getARE());
        ImageTool imageTool = new ImageTool(this);
        BoldItem boldItem = new BoldItem(this);
        ItalicItem italicItem = new ItalicItem(this);
        UnderlineItem underlineItem = new UnderlineItem(this);
        StrikethroughItem strikethroughItem = new StrikethroughItem(this);
        AlignmentTool leftAlignmentTool = new AlignmentTool(Layout.Alignment.ALIGN_NORMAL, editor.getARE());
        AlignmentTool centerAlignmentTool = new AlignmentTool(Layout.Alignment.ALIGN_CENTER, editor.getARE());
        AlignmentTool rightAlignmentTool = new AlignmentTool(Layout.Alignment.ALIGN_OPPOSITE, editor.getARE());
        ImageItem imageItem = new ImageItem(editor.getARE());
        imageTool.editText = editor.getARE();
        boldItem.editText = editor.getARE();
        italicItem.editText = editor.getARE();
        underlineItem.editText = editor.getARE();
        strikethroughItem.editText = editor.getARE();
        fontSizeListener.editText = editor.getARE();
        colorListener.editText = editor.getARE();
        ToolManager toolManager = ToolManager.getInstance();
        // ToolManager is a singleton, so every slot and the tools list are cleared before this
        // screen's tools are stored, so that no tool still bound to an earlier editor view is left
        // registered.
        toolManager.imageTool = null;
        toolManager.boldItem = null;
        toolManager.italicItem = null;
        toolManager.underlineItem = null;
        toolManager.strikethroughItem = null;
        toolManager.colorListener = null;
        toolManager.imageItem = null;
        toolManager.fontSizeListener = null;
        toolManager.tools.clear();
        toolManager.imageTool = imageTool;
        toolManager.boldItem = boldItem;
        toolManager.italicItem = italicItem;
        toolManager.underlineItem = underlineItem;
        toolManager.strikethroughItem = strikethroughItem;
        toolManager.colorListener = colorListener;
        toolManager.fontSizeListener = fontSizeListener;
        toolManager.imageItem = imageItem;
        toolManager.tools.add(fontSizeListener);
        toolManager.tools.add(colorListener);
        toolManager.tools.add(leftAlignmentTool);
        toolManager.tools.add(centerAlignmentTool);
        toolManager.tools.add(rightAlignmentTool);
        toolManager.tools.add(imageItem);
        toolManager.tools.add(imageTool);
        toolManager.tools.add(boldItem);
        toolManager.tools.add(italicItem);
        toolManager.tools.add(underlineItem);
        toolManager.tools.add(strikethroughItem);
        // Starting format for new text: letter spacing 0.04, black color and font size 42, applied
        // through the newly registered listeners.
        editor.getARE().setLetterSpacing(0.04F);
        toolManager.colorListener.setColor(Color.parseColor("#000000"));
        // Starts the current line with a normal alignment span, the same way the font menu's
        // alignment buttons do: any alignment spans on the line are removed first, and a
        // zero-width space is inserted when the line is empty.
        fontMenu.applyAlignment(Layout.Alignment.ALIGN_NORMAL);
        toolManager.fontSizeListener.setFontSize(42);
        this.fileBean = (FileBean) getIntent().getSerializableExtra("bean");
        if (fileBean != null) {
            String path = fileBean.path;
            StringBuilder builder = new StringBuilder();
            try {
                // Each line is preceded by the line separator, so lines "a" and "b" become a
                // separator, "a", a separator and "b". A read error is printed and whatever was
                // read before it is kept.
                BufferedReader bufferedReader = new BufferedReader(new FileReader(path));
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        break;
                    }
                    builder.append(System.lineSeparator());
                    builder.append(readLine);
                }
                bufferedReader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            String content = builder.toString();
            // Only non-empty content is loaded, under the progress HUD and on a new thread, so the
            // main thread isn't blocked while it is parsed.
            if (!TextUtils.isEmpty(content)) {
                showProgress();
                new Thread(new DocumentLoadTask(this, content)).start();
            }
        }
        // When no keyboard height has been stored yet, EditWordTask with mode 0 runs on the editor
        // 500 ms later.
        if (AppConfig.getAppConfig().getInt("keyBord_height", 0) <= 0) {
            editor.postDelayed(new EditWordTask(this, 0), 500L);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the popup's listener before dismissing it and unregisters from EventBus, so no
        // callback or message reaches this activity after destruction.
        KeyboardPopup popup = this.keyboardPopup;
        popup.listener = null;
        popup.dismiss();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Calls the base back handling directly, so leaving after the save choice does not run this
     * class's blank check and dialog again.
     */
    private void exitEditor() {
        super.onBackPressed();
    }
}
