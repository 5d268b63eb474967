package listener;

import android.text.Spanned;
import android.text.TextUtils;

import com.chinalwb.are.AREditText;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.daldanex.app.act.EditWordAct;
import com.daldanex.app.bean.FIleStringBean;

/**
 * Appends loaded document content to the editor with its saved line spacing, then dismisses the
 * progress HUD.
 */
public final class ContentAppendTask implements Runnable {

    public final EditWordAct activity;

    public final FIleStringBean content;

    public final Spanned spanned;

    @Override
    public final void run() {
        EditWordAct wordAct = activity;
        FIleStringBean stringBean = content;
        Spanned spans = spanned;
        // Spacing is set before the append so the new text is laid out with it; extra spacing is 0
        // and the multiplier comes from the file.
        wordAct.editor.getARE().setLineSpacing(0, stringBean.space);
        AREditText.monitoring = false;
        wordAct.editor.getARE().getEditableText().append(spans);
        AREditText.monitoring = true;
        wordAct.editor.getARE().requestLayout();
        String contentHtml = wordAct.editor.getARE().getText().toString();
        if (TextUtils.isEmpty(contentHtml) == false) {
            if (TextUtils.isEmpty(((contentHtml.replaceAll("\n", "")).replaceAll("\u200B", ""))) == false) {
                if (((contentHtml.replaceAll("\n", "")).replaceAll("\u200B", "")).equals("")) {
                }
            }
        }
        KProgressHUD hud = wordAct.progressHud;
        // The HUD may be null; it is dismissed last, after layout has been requested.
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
