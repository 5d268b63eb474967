/*
 * Appends already-built Spanned text to an EditWordAct's editor using the saved line spacing, then
 * dismisses the progress HUD if one exists.
 */
package listener;

import android.text.Spanned;

import com.chinalwb.are.AREditText;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.daldanex.app.act.EditWordAct;
import com.daldanex.app.bean.FIleStringBean;

public final class ContentAppendTask implements Runnable {

    public final EditWordAct activity;

    public final FIleStringBean content;

    public final Spanned spanned;

    @Override
    public final void run() {
        // content.space is the line-spacing multiplier, with no extra spacing added.
        activity.editor.getARE().setLineSpacing(0, content.space);
        // The static AREditText.monitoring flag is off only for the append, so the bulk insert
        // happens with monitoring disabled.
        AREditText.monitoring = false;
        activity.editor.getARE().getEditableText().append(spanned);
        AREditText.monitoring = true;
        activity.editor.getARE().requestLayout();
        KProgressHUD hud = activity.progressHud;
        if (hud != null) {
            hud.dismiss();
        }
    }

    public ContentAppendTask(EditWordAct wordAct,FIleStringBean content,Spanned spanned) {
        activity = wordAct;
        this.content = content;
        this.spanned = spanned;
    }

}
