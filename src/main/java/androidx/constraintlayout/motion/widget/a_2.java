package androidx.constraintlayout.motion.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;

import com.daldanex.app.act.EditWordAct;
import com.daldanex.app.bean.FIleStringBean;
import com.google.gson.Gson;

import editor.DisplayUtils;
import listener.ContentAppendTask;
import util.AppUtils;

/**
 * Runs off the main thread: parses a saved document ({"space": line spacing, "content": HTML}),
 * turns its HTML into spans with each image read from its src, and hands them to
 * ContentAppendTask on the UI thread.
 */
public final class a_2 implements Runnable {

    public final EditWordAct activity;

    public final String content;

    public a_2(EditWordAct activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void run() {
        FIleStringBean bean = new Gson().fromJson(content, FIleStringBean.class);
        // Images are as wide as ImageItem inserts them: the screen less 16dp.
        int imageWidth = DisplayUtils.getScreenSize(activity)[0] - AppUtils.dpToPx(16, activity);
        Spanned spanned = Html.fromHtml(bean.content, Html.FROM_HTML_MODE_COMPACT, source -> {
            Bitmap bitmap = BitmapFactory.decodeFile(Uri.parse(source).getPath());
            if (bitmap == null) {
                return null;
            }
            Drawable drawable = new BitmapDrawable(activity.getResources(), DisplayUtils.scaleBitmap(bitmap, imageWidth));
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            return drawable;
        }, null);
        // The editor already starts with the zero-width space that the saved text starts with,
        // and the line break that closes the last paragraph is no line of the document.
        int start = spanned.length() > 0 && spanned.charAt(0) == '\u200B' ? 1 : 0;
        int end = spanned.length() > start && spanned.charAt(spanned.length() - 1) == '\n' ? spanned.length() - 1 : spanned.length();
        spanned = (Spanned) spanned.subSequence(start, end);
        activity.runOnUiThread(new ContentAppendTask(activity, bean, spanned));
    }
}
