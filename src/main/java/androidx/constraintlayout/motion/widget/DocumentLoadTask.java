/*
 * Gson turns the saved text into a FIleStringBean, and Html.fromHtml builds spans from its content
 * with two hooks. An image getter decodes each file and scales it to the editor's image width. A
 * tag handler installs FontSizeFilter so that text sizes come back. The leading zero-width space
 * and the trailing line break are then trimmed, and only after that is the result posted to the UI
 * thread, the only thread that may touch the views.
 */
package androidx.constraintlayout.motion.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import com.daldanex.app.act.EditWordAct;
import com.daldanex.app.bean.FIleStringBean;
import com.google.gson.Gson;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.XMLFilterImpl;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import editor.DisplayUtils;
import listener.ContentAppendTask;
import util.AppUtils;

/**
 * Runs off the main thread: parses a saved document ({"space": line spacing, "content": HTML}),
 * turns its HTML into spans with each image read from its src, and hands them to
 * ContentAppendTask on the UI thread.
 */
public final class DocumentLoadTask implements Runnable {

    public final EditWordAct activity;

    public final String content;

    public DocumentLoadTask(EditWordAct activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void run() {
        FIleStringBean bean = new Gson().fromJson(content, FIleStringBean.class);
        // Images are as wide as ImageItem inserts them: the screen less 16dp.
        int imageWidth = DisplayUtils.getScreenSize(activity)[0] - AppUtils.dpToPx(16, activity);
        // Html reads a span's colour but not its font-size: the leading unknown tag hands the
        // parser to a filter that reads it, ahead of Html's own handler.
        float density = activity.getResources().getDisplayMetrics().density;
        // Html calls this for every unknown tag, once when it opens and once when it closes. The
        // instanceof check keeps the first filter in place, so later calls never wrap one filter
        // inside another.
        Html.TagHandler fontSizes = (opening, tag, output, reader) -> {
            if (!(reader.getContentHandler() instanceof FontSizeFilter)) {
                reader.setContentHandler(new FontSizeFilter(reader.getContentHandler(), output, density));
            }
        };
        Spanned spanned = Html.fromHtml("<sizes/>" + bean.content, Html.FROM_HTML_MODE_COMPACT, source -> {
            Bitmap bitmap = BitmapFactory.decodeFile(Uri.parse(source).getPath());
            // A file that BitmapFactory cannot decode gives a null bitmap, and so no drawable for
            // that image.
            if (bitmap == null) {
                return null;
            }
            Drawable drawable = new BitmapDrawable(activity.getResources(), DisplayUtils.scaleBitmap(bitmap, imageWidth));
            // A new drawable's bounds are empty, so without this the image would take no room. The
            // bounds are the scaled bitmap's own size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            return drawable;
        }, fontSizes);
        // The editor already starts with the zero-width space that the saved text starts with,
        // and the line break that closes the last paragraph is no line of the document.
        int start = spanned.length() > 0 && spanned.charAt(0) == '\u200B' ? 1 : 0;
        // Example: a zero-width space, then Hello, then a line break is 7 characters long, so
        // start is 1 and end is 6, which leaves Hello. An empty result keeps both at 0, and a lone
        // zero-width space trims to nothing.
        int end = spanned.length() > start && spanned.charAt(spanned.length() - 1) == '\n' ? spanned.length() - 1 : spanned.length();
        spanned = (Spanned) spanned.subSequence(start, end);
        activity.runOnUiThread(new ContentAppendTask(activity, bean, spanned));
    }

    /**
     * Puts the span that FontSizeListener sets, an AbsoluteSizeSpan in px, over each span whose
     * style has a font-size. Html.toHtml writes that size in px divided by the screen density.
     */
    private static final class FontSizeFilter extends XMLFilterImpl {

        /**
         * Only whole numbers written right after the colon match. Something like font-size: 16px
         * or font-size:16.5px finds nothing, so that span gets no size.
         */
        private static final Pattern FONT_SIZE = Pattern.compile("font-size:(\\d+)px");

        private final Editable output;

        private final float density;

        /** For each open span: where it starts, and its size in px, or 0 when it sets none. */
        private final Deque<int[]> spans = new ArrayDeque<>();

        FontSizeFilter(ContentHandler html, Editable output, float density) {
            setContentHandler(html);
            this.output = output;
            this.density = density;
        }

        @Override
        public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
            if (localName.equalsIgnoreCase("span")) {
                // String.valueOf turns a missing style attribute into the text null, which never
                // matches, so such a span records size 0.
                Matcher size = FONT_SIZE.matcher(String.valueOf(atts.getValue("", "style")));
                // The start is taken before Html's handler sees the tag, so it marks where the
                // span's text begins. Example: with density 2.75, font-size:16px gives
                // round(44.0), which is 44 px.
                spans.push(new int[]{output.length(), size.find() ? Math.round(Integer.parseInt(size.group(1)) * density) : 0});
            }
            super.startElement(uri, localName, qName, atts);
        }

        @Override
        public void endElement(String uri, String localName, String qName) throws SAXException {
            // Html's own handler runs first, so output already holds all of the span's text when
            // the size span is laid over it.
            super.endElement(uri, localName, qName);
            if (localName.equalsIgnoreCase("span")) {
                // Spans nest properly, so the innermost open span is the one on top of the stack.
                int[] span = spans.pop();
                // An empty span, or one without a size, adds nothing. The exclusive flags keep
                // text appended later from growing the size span.
                if (span[1] > 0 && output.length() > span[0]) {
                    output.setSpan(new AbsoluteSizeSpan(span[1]), span[0], output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
    }
}
