/*
 * Watches the search field and, on every edit, resets the editor activity's search state, so
 * matches found for an older query are never shown for a changed one; only onTextChanged does any
 * work.
 */
package listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.biggerlens.wordedit.R;
import com.daldanex.app.act.EditWordAct;

public class SearchTextWatcher implements TextWatcher {

    public final EditWordAct activity;

    public SearchTextWatcher(EditWordAct act) {
        activity = act;
    }

    /**
     * The before and after hooks stay empty because the reset in onTextChanged already covers
     * every change.
     */
    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Any change to the search text invalidates earlier results: the confirm button goes gray,
     * counts reset, and highlights are cleared.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.replaceConfirmText.setBackgroundResource(R.drawable.gray_shape2);
        activity.matchCount = 0;
        activity.currentMatchIndex = 0;
        activity.clearHighlights();
    }

}
