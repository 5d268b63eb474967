/*
 * Builds the font menu page for an AREditText: bold, italic, underline and strikethrough toggles,
 * three alignment buttons, five line-spacing choices, and grids of sizes and colours read from
 * resources. onCreateView wires each view to its listener and to the shared ToolManager items, and
 * registers with EventBus; onDestroyView unregisters. EventMain then keeps the colour and size
 * highlights and the alignment in step with events of types 4, 5 and 6. Alignment is stored as an
 * AlignmentSpan over the cursor's line. onResume highlights the spacing choice that matches the
 * editor's current line-spacing multiplier.
 */
package com.daldanex.app.frg;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.AlignmentSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.biggerlens.wordedit.R;
import com.chinalwb.are.AREditText;
import com.chinalwb.are.fragment.BaseFrg;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.daldanex.app.act.EditWordAct;
import com.daldanex.app.adapter.FontColorAdapter;
import com.daldanex.app.adapter.FontSizeAdapter;
import com.daldanex.app.bean.FontColorBean;
import com.daldanex.app.bean.FontSizeBean;

import editor.DisplayUtils;

import event.MessageEvent;

import java.util.ArrayList;
import java.util.Locale;

import listeners.ActionCallbackListener;
import listeners.AlignmentClickListener;
import listeners.DoubleSpacingListener;
import listeners.FontColorClickListener;
import listeners.OneHalfSpacingListener;
import listeners.SingleSpacingListener;
import listeners.TripleSpacingListener;
import listeners.TwoHalfSpacingListener;

import manager.ToolManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import toolbar.BoldClickListener;
import toolbar.BoldItem;
import editor.toolbar.ColorListener;
import editor.toolbar.FontSizeListener;
import editor.toolbar.ItalicClickListener;
import editor.toolbar.ItalicItem;
import editor.toolbar.StrikethroughClickListener;
import editor.toolbar.StrikethroughItem;
import editor.toolbar.UnderlineClickListener;
import editor.toolbar.UnderlineItem;

/**
 * 字体菜单界面.
 */
public class FontMenuFrg extends BaseFrg {
    // 工具栏控件
    public LinearLayoutCompat boldLayout, italicLayout, underlineLayout, strikeLayout;
    /**
     * The three alignment buttons act as one group, and updateSelection keeps exactly one of them
     * selected.
     */
    public LinearLayoutCompat alignLeftLayout, alignCenterLayout, alignRightLayout;

    /**
     * The five line-spacing choices for multipliers 1, 1.5, 2, 2.5 and 3 form a second group,
     * which is also kept to one selected item.
     */
    public AppCompatTextView line1Text, line15Text, line2Text, line25Text, line3Text;

    public FontSizeAdapter sizeAdapter;
    public FontColorAdapter colorAdapter;

    public EasyRecyclerView sizeRecycler, colorRecycler;

    // 编辑输入区
    public AREditText editText;

    /**
     * When the editor is passed in here, onCreateView keeps it and does not look it up from the
     * activity.
     */
    public FontMenuFrg(AREditText editText) {
        this.editText = editText;
    }

    /**
     * For the fragment manager, which restores the fragment after the activity is recreated;
     * onCreateView then takes the new activity's editor.
     */
    public FontMenuFrg() {
    }

    /**
     * Runs on the main thread, so it can change adapters and spans directly. Type 4 carries a
     * colour and type 5 a size; each redraws its grid with the new highlight. Type 6 carries an
     * alignment code, where 1 is left, 2 is centre and 3 is right.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMain(MessageEvent event) {
        switch (event.type) {
            case 4:
                colorAdapter.selectedColor = event.value;
                colorAdapter.notifyDataSetChanged();
                break;
            case 5:
                sizeAdapter.selectedSize = event.value;
                sizeAdapter.notifyDataSetChanged();
                break;
            case 6:
                // Any other alignment code leaves this default and changes no button, but the
                // left-aligned span is still applied below.
                Layout.Alignment align = Layout.Alignment.ALIGN_NORMAL;
                switch (event.value) {
                    case 1:
                        updateSelection(alignLeftLayout.getId());
                        align = Layout.Alignment.ALIGN_NORMAL;
                        break;
                    case 2:
                        updateSelection(alignCenterLayout.getId());
                        align = Layout.Alignment.ALIGN_CENTER;
                        break;
                    case 3:
                        updateSelection(alignRightLayout.getId());
                        align = Layout.Alignment.ALIGN_OPPOSITE;
                        break;
                }
                applyAlignment(align);
                break;
        }
    }

    /**
     * Replaces the alignment of the line that holds the cursor. Any AlignmentSpan.Standard
     * overlapping that line's character range is removed before the new span is set, so a line
     * never keeps two conflicting alignments.
     */
    public void applyAlignment(Layout.Alignment align) {
        // 获取光标所在的当前行
        int index = DisplayUtils.getCurrentLine(editText);
        // 获取光标当前行的起始字符下标
        int start = DisplayUtils.getLineStart(editText, index);
        // 获取光标当前行的结束字符下标
        int end = DisplayUtils.getLineEnd(editText, index);

        Editable editable = editText.getEditableText();
        // 移除之前对齐属性的 span
        AlignmentSpan[] existedSpans = editable.getSpans(start, end, AlignmentSpan.Standard.class);
        // getSpans normally returns an empty array rather than null; the check only guards the
        // loop.
        if (existedSpans != null) {
            for (AlignmentSpan span : existedSpans) {
                editable.removeSpan(span);
            }
        }
        // 创建新的 span
        AlignmentSpan aSpan = new AlignmentSpan.Standard(align);
        // 如果当前行没有字符，插入一个零宽字符
        if (start == end) {
            // An empty line has start == end, so a span on it would cover no text. The zero-width
            // space gives the span one character to hold, and end is read again so that it
            // includes that character.
            editable.insert(start, "\u200B");
            end = DisplayUtils.getLineEnd(editText, index);
        }
        // 设置新的span到editable
        editable.setSpan(aSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }

    /**
     * The id selects which group to update. An alignment id changes only the three alignment
     * buttons, and a spacing id changes only the five spacing texts. An id that matches none of
     * these leaves every view unchanged.
     */
    public void updateSelection(int clickViewId) {
        if (clickViewId == R.id.ll_left) {
            alignLeftLayout.setSelected(true);
            alignCenterLayout.setSelected(false);
            alignRightLayout.setSelected(false);
        } else if (clickViewId == R.id.ll_mid) {
            alignLeftLayout.setSelected(false);
            alignCenterLayout.setSelected(true);
            alignRightLayout.setSelected(false);
        } else if (clickViewId == R.id.ll_right) {
            alignLeftLayout.setSelected(false);
            alignCenterLayout.setSelected(false);
            alignRightLayout.setSelected(true);
        } else if (clickViewId == R.id.tv_line1) {
            line1Text.setSelected(true);
            line15Text.setSelected(false);
            line2Text.setSelected(false);
            line25Text.setSelected(false);
            line3Text.setSelected(false);
        } else if (clickViewId == R.id.tv_line1_5) {
            line1Text.setSelected(false);
            line15Text.setSelected(true);
            line2Text.setSelected(false);
            line25Text.setSelected(false);
            line3Text.setSelected(false);
        } else if (clickViewId == R.id.tv_line2) {
            line1Text.setSelected(false);
            line15Text.setSelected(false);
            line2Text.setSelected(true);
            line25Text.setSelected(false);
            line3Text.setSelected(false);
        } else if (clickViewId == R.id.tv_line2_5) {
            line1Text.setSelected(false);
            line15Text.setSelected(false);
            line2Text.setSelected(false);
            line25Text.setSelected(true);
            line3Text.setSelected(false);
        } else if (clickViewId == R.id.tv_line3) {
            line1Text.setSelected(false);
            line15Text.setSelected(false);
            line2Text.setSelected(false);
            line25Text.setSelected(false);
            line3Text.setSelected(true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.font_menu_page, container, false);
        // The no-argument constructor leaves editText null, so the editor is taken from the host
        // activity. This cast fails if the host is not an EditWordAct.
        if (editText == null) {
            editText = ((EditWordAct) requireActivity()).editor.getARE();
        }
        // Each created view registers once, and onDestroyView removes that registration.
        EventBus.getDefault().register(this);
        boldLayout = view.findViewById(R.id.ll_b);
        italicLayout = view.findViewById(R.id.ll_i);
        underlineLayout = view.findViewById(R.id.ll_U);
        strikeLayout = view.findViewById(R.id.ll_s);
        alignLeftLayout = view.findViewById(R.id.ll_left);
        alignCenterLayout = view.findViewById(R.id.ll_mid);
        alignRightLayout = view.findViewById(R.id.ll_right);
        line1Text = view.findViewById(R.id.tv_line1);
        line15Text = view.findViewById(R.id.tv_line1_5);
        line2Text = view.findViewById(R.id.tv_line2);
        line25Text = view.findViewById(R.id.tv_line2_5);
        line3Text = view.findViewById(R.id.tv_line3);
        sizeRecycler = view.findViewById(R.id.rv_size);
        colorRecycler = view.findViewById(R.id.rv_color);
        // Left alignment and single spacing are the starting highlights; onResume may then move
        // the spacing highlight to match the editor.
        alignLeftLayout.setSelected(true);
        // Six size cells per row; the colour grid below uses seven.
        GridLayoutManager glm = new GridLayoutManager(this.getActivity(), 6, GridLayoutManager.VERTICAL, false);
        sizeRecycler.setLayoutManager(glm);
        sizeAdapter = new FontSizeAdapter(this.getActivity());
        sizeRecycler.setAdapter(sizeAdapter);

        GridLayoutManager ggm = new GridLayoutManager(this.getActivity(), 7, GridLayoutManager.VERTICAL, false);
        colorRecycler.setLayoutManager(ggm);
        colorAdapter = new FontColorAdapter(this.getActivity());
        colorRecycler.setAdapter(colorAdapter);

        line1Text.setSelected(true);
        line1Text.setOnClickListener(new SingleSpacingListener(this));
        line15Text.setOnClickListener(new OneHalfSpacingListener(this));
        line2Text.setOnClickListener(new DoubleSpacingListener(this));
        line25Text.setOnClickListener(new TwoHalfSpacingListener(this));
        line3Text.setOnClickListener(new TripleSpacingListener(this));

        // The alignment listeners are given 0, 1 and 2 for left, centre and right.
        alignLeftLayout.setOnClickListener(new AlignmentClickListener(this, 0));
        alignCenterLayout.setOnClickListener(new AlignmentClickListener(this, 1));
        alignRightLayout.setOnClickListener(new AlignmentClickListener(this, 2));

        // ToolManager is a shared instance. Each style item gets this page's layout as its view,
        // so the item and its click listener work on the buttons of this page.
        ToolManager toolManager = ToolManager.getInstance();
        ColorListener colorListener = toolManager.colorListener;
        FontSizeListener fontSizeListener = toolManager.fontSizeListener;

        BoldItem boldItem = toolManager.boldItem;
        boldItem.view = boldLayout;
        boldLayout.setOnClickListener(new BoldClickListener(boldItem));
        ItalicItem italicItem = toolManager.italicItem;
        italicItem.view = italicLayout;
        italicLayout.setOnClickListener(new ItalicClickListener(italicItem));
        StrikethroughItem strikethroughItem = toolManager.strikethroughItem;
        strikethroughItem.view = strikeLayout;
        strikeLayout.setOnClickListener(new StrikethroughClickListener(strikethroughItem));
        UnderlineItem underlineItem = toolManager.underlineItem;
        underlineItem.view = underlineLayout;
        underlineLayout.setOnClickListener(new UnderlineClickListener(underlineItem));

        // A tapped size goes to the shared font-size listener, and a tapped colour goes to the
        // shared colour listener through FontColorClickListener.
        sizeAdapter.itemClickListener = new ActionCallbackListener(this, fontSizeListener);
        colorAdapter.itemClickListener = new FontColorClickListener(this, colorListener, 0);

        String[] fontSizes;
        // Only the language code is compared, so every Chinese locale shows the size names. Other
        // locales show the numeric values as labels.
        boolean chinese = Locale.getDefault().getLanguage().equals(Locale.SIMPLIFIED_CHINESE.getLanguage());
        if (chinese) {
            fontSizes = getResources().getStringArray(R.array.size_names);
        } else {
            fontSizes = getResources().getStringArray(R.array.size_values);
        }
        // The numbers always come from size_values, indexed by the label's position. size_names
        // must therefore be no longer than size_values, and every value must parse as an int, or
        // this loop throws.
        String[] sizeValueArray = getResources().getStringArray(R.array.size_values);
        ArrayList<FontSizeBean> fontSizeList = new ArrayList<>();
        for (int index = 0; index < fontSizes.length; index++) {
            String fontSizeName = fontSizes[index];
            int fontSizeValue = Integer.parseInt(sizeValueArray[index]);
            FontSizeBean fontSize = new FontSizeBean();
            fontSize.name = fontSizeName;
            fontSize.size = fontSizeValue;
            fontSizeList.add(fontSize);
        }
        sizeAdapter.addAll(fontSizeList);

        String[] fontColors = getResources().getStringArray(R.array.color_values);
        ArrayList<FontColorBean> fontColorList = new ArrayList<>();
        for (String fontColor : fontColors) {
            FontColorBean fontColorBean = new FontColorBean();
            // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
            // IllegalArgumentException on anything it cannot parse.
            fontColorBean.color = Color.parseColor(fontColor);
            fontColorList.add(fontColorBean);
        }
        colorAdapter.addAll(fontColorList);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // 获取光标位置
        int selectStart = editText.getSelectionStart();
        int selectEnd = editText.getSelectionEnd();

        // Feeds the unchanged selection back through the editor's selection callback when the page
        // becomes visible again.
        editText.onSelectionChanged(selectStart, selectEnd);
        float lineSpacing = editText.getLineSpacingMultiplier();
        // These are exact float comparisons. The five multipliers are exactly representable, so
        // they match. Any other value, for example 1.2, leaves the spacing highlight unchanged.
        if (lineSpacing == 1.0f) {
            updateSelection(line1Text.getId());
        } else if (lineSpacing == 1.5f) {
            updateSelection(line15Text.getId());
        } else if (lineSpacing == 2f) {
            updateSelection(line2Text.getId());
        } else if (lineSpacing == 2.5f) {
            updateSelection(line25Text.getId());
        } else if (lineSpacing == 3f) {
            updateSelection(line3Text.getId());
        }
    }
}
