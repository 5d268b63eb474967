/*
 * Inserts images into an AREditText at its current selection. loadImage fetches URI or URL images
 * through Glide, passes each bitmap with a target width of screenWidth less 16dp to
 * DisplayUtils.scaleBitmap, and wraps the result in an AreImageSpan; RES images are wrapped
 * directly. Each successful path ends in insertImageSpan, which puts the image alone on a centered
 * line. isChecked and setChecked hold no state.
 */
package editor.toolbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Editable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AlignmentSpan;
import android.text.style.ImageSpan;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chinalwb.are.AREditText;
import com.chinalwb.are.spans.AreImageSpan;

import editor.DisplayUtils;
import util.AppUtils;

public class ImageItem implements ToolItem {

    /**
     * Static, so each constructor call overwrites it for every instance.
     */
    public static int screenWidth;

    /**
     * Static, so the latest constructor call picks the context that all instances load through.
     */
    public static RequestManager glideManager;

    public Context context;
    public AREditText editText;

    public ImageItem(AREditText editText) {
        this.context = editText.getContext();
        this.editText = editText;
        glideManager = Glide.with(context);
        screenWidth = DisplayUtils.getScreenSize(context)[0];
    }

    @Override
    public View getView() {
        return null;
    }

    /**
     * uriOrUrl must match type: a Uri for URI, a String for URL, an Integer for RES, or the cast
     * throws ClassCastException; any other type value does nothing.
     */
    public void loadImage(final Object uriOrUrl,
                          final AreImageSpan.ImageType type) {

        SimpleTarget<Bitmap> simpleTarget = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource,
                                        Transition<? super Bitmap> transition) {

                if (resource == null) {
                    return;
                }
                int newImageWidth = screenWidth - AppUtils.dpToPx(16, context);

                Bitmap bitmap = DisplayUtils.scaleBitmap(resource, newImageWidth);

                AreImageSpan imageSpan = null;

                if (type == AreImageSpan.ImageType.URI)  {

                    imageSpan = new AreImageSpan(context, bitmap, (Uri) uriOrUrl);

                } else if (type == AreImageSpan.ImageType.URL) {

                    imageSpan = new AreImageSpan(context, bitmap, (String) uriOrUrl);
                }

                if (imageSpan != null) {
                    insertImageSpan(imageSpan);
                }
            }
        };

        // Glide loads asynchronously, so insertImageSpan runs later and uses the selection as it
        // stands when the bitmap arrives, not when loadImage was called.
        if (type == AreImageSpan.ImageType.URI) {

            glideManager.asBitmap()
                    .load((Uri)uriOrUrl)
                    .centerCrop()
                    .into(simpleTarget);

        } else if (type == AreImageSpan.ImageType.URL) {

            glideManager.asBitmap()
                    .load((String)uriOrUrl)
                    .centerCrop()
                    .into(simpleTarget);
        } else if (type == AreImageSpan.ImageType.RES)  {

            AreImageSpan imageSpan = new AreImageSpan(context, (int)uriOrUrl);
            insertImageSpan(imageSpan);
        }
    }

    public final void insertImageSpan(ImageSpan imageSpan) {
        Editable editable = editText.getEditableText();
        int start = editText.getSelectionStart();//<< if no selection, start == end
        int end = editText.getSelectionEnd();

        String zeroWidthSpace = "\u200b";

        AlignmentSpan alignmentSpan = new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER);
        // Four characters: newline, zero-width space, newline, zero-width space. The image and the
        // centering both cover index 1, which sits alone on its line.
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append('\n');
        ssb.append(zeroWidthSpace);
        ssb.append('\n');
        ssb.append(zeroWidthSpace);
        ssb.setSpan(imageSpan, 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(alignmentSpan, 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Inclusive at both ends, so text typed right after the trailing zero-width space falls
        // inside this normal-alignment span.
        ssb.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_NORMAL),
                3, 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // Example: with the cursor at 5, start and end are both 5, the four characters go in
        // there, and the image lands at index 6. A negative selection inserts nothing.
        if (start >= 0 && end >= 0) {
            editable.replace(start, end, ssb);
            editText.requestLayout();
        }
    }

    @Override
    public boolean isChecked() {
        return false;
    }

    @Override
    public void setChecked(boolean checked) {
        //we don't need this
    }

    @Override
    public void applySelection(Editable editable, int start, int end) {
        //we don't need this
    }
}
