/*
 * Fragment adapter for a two-page pager bound to the given FragmentActivity; the pager asks
 * createFragment for each page as it needs it.
 */
package listener;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.daldanex.app.act.MainAct;
import com.daldanex.app.frg.FileFrg;
import com.daldanex.app.frg.HomeFrg;

public class MainPagerAdapter extends FragmentStateAdapter {

    public MainPagerAdapter(MainAct mainAct, FragmentActivity fas) {
        super(fas);
    }

    // 返回最大容量
    @Override
    public int getItemCount() {
        return 2;
    }

    @Override
    @NonNull
    public Fragment createFragment(int position) {
        // Position 0 gets a new HomeFrg; any other position, which given a count of 2 can only be
        // 1, gets a new FileFrg.
        if(position == 0){
            return new HomeFrg();
        }
        else {
            return new FileFrg();
        }
    }
}
