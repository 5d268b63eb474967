package com.chinalwb.are.spans;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.style.ImageSpan;

/**
 * Stand-in for the rich-text editor library's image span: an image span that remembers where its
 * picture came from, so that the HTML of the text keeps the image.
 */
public class AreImageSpan extends ImageSpan {

    /** Where the picture comes from. */
    public enum ImageType {
        URI, URL, RES
    }

    private final String source;

    public AreImageSpan(Context context, Bitmap bitmap, Uri uri) {
        super(context, bitmap);
        this.source = uri.toString();
    }

    public AreImageSpan(Context context, Bitmap bitmap, String url) {
        super(context, bitmap);
        this.source = url;
    }

    public AreImageSpan(Context context, int resourceId) {
        super(context, resourceId);
        this.source = "android.resource://" + context.getPackageName() + "/" + resourceId;
    }

    @Override
    public String getSource() {
        return source;
    }
}
