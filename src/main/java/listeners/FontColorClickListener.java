/*
 * Reacts to a tap in the font menu's color list. The last entry opens a FontColorFrg over the menu
 * and posts a MessageEvent of type 1. Any other entry becomes the adapter's selected color,
 * redraws the list and is passed to the ColorListener.
 */
package listeners;

import androidx.fragment.app.FragmentManager;

import com.biggerlens.wordedit.R;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.daldanex.app.adapter.FontColorAdapter;
import com.daldanex.app.bean.FontColorBean;
import com.daldanex.app.frg.FontColorFrg;
import com.daldanex.app.frg.FontMenuFrg;

import org.greenrobot.eventbus.EventBus;

import editor.toolbar.ColorListener;
import event.MessageEvent;

public final class FontColorClickListener implements RecyclerArrayAdapter.OnItemClickListener, FontColorFrg.ColorListener {

    public final FontMenuFrg fontMenuFrg;

    public final ColorListener colorListener;

    public FontColorClickListener(FontMenuFrg fontMenuFrg, ColorListener colorListener, int mode) {
        this.fontMenuFrg = fontMenuFrg;
        this.colorListener = colorListener;
    }

    @Override
    public void onItemClick(int position) {
        // 最后一项用于打开自定义颜色页面
        if (position == fontMenuFrg.colorAdapter.getAllData().size() - 1) {

            // With no fragment manager, a tap on the last entry does nothing at all, not even a
            // color change.
            FragmentManager fragmentManager = fontMenuFrg.getFragmentManager();
            if (fragmentManager != null) {
                FontColorFrg frg = new FontColorFrg();
                // The new color page gets a listener tied to the same menu and the same
                // ColorListener.
                frg.colorListener = new FontColorClickListener(fontMenuFrg, colorListener, 1);
                // One transaction adds the color page into fl_action and hides the menu rather
                // than removing it, so the menu fragment stays alive behind the page.
                fragmentManager
                        .beginTransaction()
                        .setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out)
                        .add(R.id.fl_action, frg, FontColorFrg.class.getName())
                        .hide(fontMenuFrg)
                        .commit();

                MessageEvent event = new MessageEvent();
                event.type = 1;

                EventBus.getDefault().post(event);

            }
            // Returning here keeps the last entry from ever being read as a color. For example,
            // with 9 entries, position 8 opens the page and positions 0 to 7 pick colors.
            return;
        }

        // selectedColor is set before notifyDataSetChanged so that the redraw already shows the
        // new choice.
        FontColorBean bean = fontMenuFrg.colorAdapter.items.get(position);
        FontColorAdapter adapter = fontMenuFrg.colorAdapter;
        adapter.selectedColor = bean.color;
        adapter.notifyDataSetChanged();
        colorListener.setColor(bean.color);
    }
}
