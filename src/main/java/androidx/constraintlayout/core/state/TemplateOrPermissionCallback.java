/*
 * One class serves two roles, fixed by the constructor used. An instance made from a HomeFrg
 * serves as a list item click listener. One made from a MediaMenuFrg serves as the callback for a
 * multiple-permission request. Both keep their fragment in the single target field, and each
 * callback method casts it back to the fragment it expects.
 */
package androidx.constraintlayout.core.state;

import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;

import com.daldanex.app.act.EditWordAct;
import com.daldanex.app.bean.FileBean;
import com.daldanex.app.frg.HomeFrg;
import com.daldanex.app.frg.MediaMenuFrg;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.Map;

import app.helper.ClickThrottle;

/**
 * The chosen constructor fixes the job: a template tap on the home page, or the result of the
 * media menu's permission request.
 */
public final class TemplateOrPermissionCallback
        implements RecyclerArrayAdapter.OnItemClickListener, ActivityResultCallback<Map<String, Boolean>> {

    /**
     * Typed as Object so both constructors can store into it. The casts in the callbacks throw
     * ClassCastException if the instance is used in the other constructor's role.
     */
    public final Object target;

    public TemplateOrPermissionCallback(HomeFrg homeFrg) {
        this.target = homeFrg;
    }

    public TemplateOrPermissionCallback(MediaMenuFrg mediaMenuFrg) {
        this.target = mediaMenuFrg;
    }

    /**
     * Opens the tapped template in the editor under the "bean" extra; a rapid second tap is dropped.
     */
    @Override
    public void onItemClick(int position) {
        // Checked before anything else, so a dropped tap does no list lookup and starts no
        // activity.
        if (ClickThrottle.isRapidClick()) {
            return;
        }
        HomeFrg homeFrg = (HomeFrg) target;
        // The position indexes the adapter's items list directly. The FileBean object itself goes
        // into the intent, so putExtra takes it as a Serializable or Parcelable.
        FileBean bean = homeFrg.adapter.items.get(position);
        homeFrg.startActivity(new Intent(homeFrg.getActivity(), EditWordAct.class).putExtra("bean", bean));
    }

    /**
     * All asked permissions granted: the gallery or camera opens. Otherwise the dialog that leads
     * to the app's settings shows.
     */
    @Override
    public void onActivityResult(Map<String, Boolean> result) {
        MediaMenuFrg mediaMenuFrg = (MediaMenuFrg) target;
        // An empty map counts as denied, as does any false value: {a: true, b: false} shows the
        // dialog, while {a: true} opens the chooser.
        if (!result.isEmpty() && !result.containsValue(false)) {
            mediaMenuFrg.launchImageChooser();
        } else {
            mediaMenuFrg.showPermissionDialog();
        }
    }
}
