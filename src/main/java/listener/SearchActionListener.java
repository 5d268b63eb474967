/*
 * Runs the editor's search when the soft keyboard's search key is pressed. A blank query only
 * shows a toast; otherwise the activity highlights matches from the first one.
 */
package listener;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.biggerlens.wordedit.R;
import com.daldanex.app.act.EditWordAct;

import util.AppUtils;

public final class SearchActionListener implements TextView.OnEditorActionListener {

    /**
     * Editor activity whose search index and highlights this listener drives.
     */
    public final EditWordAct activity;

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Only the search action runs a search, but every action is reported as handled because
        // true is always returned.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // TextUtils.isEmpty is true only for zero length, so a query of spaces is not blank
            // and still searches.
            if (TextUtils.isEmpty(view.getText().toString())) {
                AppUtils.showToast(activity.getString(R.string.name_null));
            } else {
                // Starts again from the first match; an empty query shows a toast instead.
                activity.currentMatchIndex = 0;
                activity.highlightMatches();
            }
        }
        return true;
    }

    public SearchActionListener(EditWordAct inst) {
        activity = inst;
    }

}
