/*
 * File helpers for the editor's documents under the app-specific external Documents directory.
 * They pick the next free document name, write text into a temp subfolder, render a ScrollView to
 * a bitmap, save that bitmap as a one-page PDF in a pdf subfolder, and share or delete that PDF.
 * savePdf, sharePdf and deleteWordFiles all build the same path Documents/pdf/<name>.pdf, so a
 * document and its PDF are linked only by file name.
 */
package app.helper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.os.Environment;
import android.util.Log;
import android.widget.ScrollView;

import androidx.core.content.FileProvider;

import com.biggerlens.wordedit.R;
import com.daldanex.app.app.App;

import util.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;

public class DocumentUtils {

    static {
        new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
    }

    /**
     * Scratch flag for nextWordFileName, reset for each candidate name; being static, it is shared
     * by every caller.
     */
    public static boolean nameTaken = false;

    public static String nextWordFileName() {
        File file = App.instance.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        if (!file.exists()) {
            file.mkdir();
        }
        String next = App.instance.getString(R.string.word_name, 1);

        File[] files = file.listFiles();
        if (files != null && files.length > 0) {
            // Tries numbers 1 through n+1 for n directory entries and returns the first formatted
            // name that no entry has; e.g. entries named for 1 and 3 mark 1 as taken, so the name
            // for 2 is returned.
            for (int i = 0; i < files.length + 1; i++) {
                next = App.instance.getString(R.string.word_name, i + 1);
                nameTaken = false;
                for (int j = 0; j < files.length; j++) {
                    if (files[j].getName().equals(next)) {
                        nameTaken = true;
                    }
                }
                if (nameTaken) {
                    continue;
                }
                return next;
            }
        }
        // Reached when the directory is empty or cannot be listed, giving the name for 1, or when
        // every candidate was taken, giving the last one tried.
        return next;
    }
    /**
     * Deletes the document at filepath and the PDF that savePdf would have written under the same
     * file name; failed deletions, missing files included, are ignored.
     */
    public static void deleteWordFiles(String filepath) {
        File document = new File(filepath);
        String pdfDir = App.instance.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + "/" + "pdf";
        File pdf = new File(pdfDir, document.getName() + ".pdf");
        document.delete();
        pdf.delete();
    }

    public static Bitmap captureScrollView(ScrollView scrollView) {
        // Sums the measured heights of the children to get the full content height rather than the
        // visible height; a total of zero makes Bitmap.createBitmap throw
        // IllegalArgumentException.
        int height = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getMeasuredHeight();
            // Each child is given an opaque white background, so areas without one do not come out
            // black in the alpha-less RGB_565 bitmap; this change stays on the live views.
            scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#ffffff"));
        }
        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), height, Bitmap.Config.RGB_565);
        Canvas c = new Canvas(bitmap);
        scrollView.draw(c);
        return bitmap;
    }

    /**
     * Writes content to Documents/temp/<name> only when no such file exists; an existing file is
     * left untouched and logged, and I/O errors are logged rather than thrown.
     */
    public static void writeTempFile(String name, String content) {
        try {
            File tempDir = App.instance.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
            // mkdir creates one level only, so the Documents directory is made before its temp
            // subfolder.
            if (!tempDir.exists()) {
                tempDir.mkdir();
            }
            File tempFile = new File(tempDir, "temp");
            if (!tempFile.exists()){
                tempFile.mkdir();
            }

            File file = new File(tempFile, name);
            if (file.exists()) {
                Log.e(DocumentUtils.class.getSimpleName(), file.getAbsolutePath() + "已存在");
                return;
            }
            if (file.createNewFile()) {
                try (FileWriter fw = new FileWriter(file)) {
                    fw.write(content);
                }
            } else {
                Log.e(DocumentUtils.class.getSimpleName(), file.getAbsolutePath() + "创建失败");
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(DocumentUtils.class.getSimpleName(), e.getMessage());
        }
    }

    public static void sharePdf(Context context, String fileName) {
        // Looks up the PDF at the same Documents/pdf/<fileName>.pdf path that savePdf writes to.
        String path = App.instance.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + "/" + "pdf";
        File file = new File(path, fileName + ".pdf");
        if (file.exists()) {

            Intent share_intent = new Intent();
            share_intent.setAction(Intent.ACTION_SEND);
            // The file is handed over as a FileProvider content URI under this authority, since
            // other apps cannot be given a plain path into app storage.
            share_intent.putExtra(Intent.EXTRA_STREAM,
                    FileProvider.getUriForFile(App.instance, "com.biggerlens.wordedit.fileprovider", file));
            share_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//表示该Uri赋予给其他应用程序的读取权限
            share_intent.setType("application/pdf");

            // setFlags replaces every flag set so far, including the read grant added above, so
            // the grant is added again next; NEW_TASK lets a non-Activity context start the
            // chooser.
            share_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            share_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(Intent.createChooser(share_intent,
                    App.instance.getString(R.string.share_file)));
        } else {
            // When the PDF is missing, nothing is generated here; the user only sees a toast.
            AppUtils.showToast(App.instance.getString(R.string.file_no));
        }
    }

    /**
     * Writes the bitmap as a one-page PDF whose page size equals the bitmap's pixel size, replaces
     * any earlier PDF of that name, and returns the file's absolute path.
     */
    public static String savePdf(Bitmap bitmap, String fileName) {
        PdfDocument document = new PdfDocument();
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo
                .Builder(bitmap.getWidth(), bitmap.getHeight(), 1)
                .create();
        PdfDocument.Page page = document.startPage(pageInfo);

        Canvas canvas = page.getCanvas();
        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#ffffff"));
        // Fills the page white before the bitmap is drawn at the top-left corner.
        canvas.drawPaint(paint);

        bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true);
        paint.setColor(Color.BLUE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        document.finishPage(page);

        File pdfDir = App.instance.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        if (!pdfDir.exists()) {
            pdfDir.mkdir();
        }

        File pdfFileDir = new File(pdfDir, "pdf");
        if (!pdfFileDir.exists()){
            pdfFileDir.mkdir();
        }

        File pdfFile = new File(pdfFileDir, fileName + ".pdf");
        if (pdfFile.exists()) {
            pdfFile.delete();
        }

        // On an IOException the stack trace is printed, and the path is still returned.
        try (FileOutputStream out = new FileOutputStream(pdfFile)) {
            document.writeTo(out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        document.close();
        return pdfFile.getAbsolutePath();
    }

}
