/*
 * Static helpers for the app: toasts, asset text, store lookup, document listing, dp conversion
 * and toolbar button state. Several read App.instance as their context, so it must be set before
 * they are called.
 */
package util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.daldanex.app.app.App;
import com.daldanex.app.bean.FileBean;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import editor.toolbar.ToolItem;

public class AppUtils {

    /**
     * Uses the application context, so the toast does not depend on any activity being alive.
     */
    public static void showToast(String message) {
        Toast.makeText(App.instance, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The asset's text as UTF-8, or "" when it cannot be read.
     */
    public static String readAsset(Context context, String name) {
        // try-with-resources closes the stream on both the success path and the failure path;
        // readAllBytes loads the whole asset at once.
        try (InputStream in = context.getAssets().open(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The package of an installed store that opens market:// links, or null when there is none.
     */
    public static String getMarketPackage() {
        // The link carries this app's own package id, so the query finds activities that can show
        // this app's store page.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + App.instance.getPackageName()));
        List<ResolveInfo> stores = App.instance.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // When several stores match, the first entry in the returned list wins.
        return stores.isEmpty() ? null : stores.get(0).activityInfo.packageName;
    }

    /**
     * The saved documents: the files directly in the Documents folder, folders left out, newest
     * first.
     */
    public static List<FileBean> getFileList() {
        List<FileBean> beans = new ArrayList<>();
        // listFiles gives null when the folder cannot be listed, and that case yields an empty
        // list.
        File[] files = App.instance.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    FileBean bean = new FileBean();
                    bean.name = file.getName();
                    bean.path = file.getAbsolutePath();
                    bean.time = file.lastModified();
                    beans.add(bean);
                }
            }
        }
        // The order comes from FileBean's natural ordering.
        Collections.sort(beans);
        return beans;
    }

    public static int dpToPx(float dp, Context context) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.625 is 26.25,
        // plus 0.5 is 26.75, which is cast to 26.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Marks the item's button selected while the item is checked.
     */
    public static void updateCheckStatus(ToolItem item, boolean checked) {
        item.getView().setSelected(checked);
    }
}
