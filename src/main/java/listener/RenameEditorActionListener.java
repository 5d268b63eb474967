package listener;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.biggerlens.wordedit.R;
import com.daldanex.app.act.EditWordAct;

import util.AppUtils;

public final class RenameEditorActionListener implements TextView.OnEditorActionListener {

    public final EditWordAct activity;

    @Override
    public final boolean onEditorAction(TextView p1, int p2, KeyEvent p3) {
        EditWordAct wordAct = activity;
        // Only the search action runs a search, but every action is reported as handled because
        // true is always returned.
        if (p2 == EditorInfo.IME_ACTION_SEARCH) {
            if (TextUtils.isEmpty(p1.getText().toString())) {
                AppUtils.showToast(wordAct.getString(R.string.name_null));
            } else {
                // Starts again from the first match; an empty query shows a toast instead.
                wordAct.currentMatchIndex = 0;
                wordAct.highlightMatches();
            }
        }
        return true;
    }

    public RenameEditorActionListener(EditWordAct inst) {
        activity = inst;
    }

}
