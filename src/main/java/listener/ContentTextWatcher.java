package listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.biggerlens.wordedit.R;
import com.daldanex.app.act.EditWordAct;

public class ContentTextWatcher implements TextWatcher {

    public final EditWordAct activity;

    public ContentTextWatcher(EditWordAct act) {
        activity = act;
    }

    @Override
    public void afterTextChanged(Editable p1) {
    }

    @Override
    public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
    }

    /**
     * Any change to the search text invalidates earlier results: the confirm button goes gray,
     * counts reset, and highlights are cleared.
     */
    @Override
    public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
        activity.replaceConfirmText.setBackgroundResource(R.drawable.gray_shape2);
        activity.matchCount = 0;
        activity.currentMatchIndex = 0;
        activity.clearHighlights();
    }

}
