package listener;

import android.os.Environment;
import android.util.Log;

import com.biggerlens.wordedit.R;
import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.JsonObject;
import com.daldanex.app.act.EditWordAct;
import com.daldanex.app.app.App;
import com.daldanex.app.bean.FileBean;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import app.helper.DocumentUtils;
import event.MessageEvent;
import util.AppUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * actionId picks the step: 0 focuses the editor, 1 saves the document and PDF, 3 reports a save
 * that failed, any other value runs closeAfterSave.
 */
public final class EditWordTask implements Runnable {

    public final int actionId;

    public final EditWordAct activity;

    @Override
    public final void run() {
        switch (this.actionId) {
            case 0: {
                activity.editor.requestFocus();
                KeyboardUtils.showSoftInput(activity);
                break;
            }
            case 1:
                // Saved as JSON, with the line spacing multiplier under "space" and the editor
                // HTML under "content".
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("space", activity.editor.getARE().getLineSpacingMultiplier());
                jsonObject.addProperty("content", activity.editor.getHtml());
                String fileName = DocumentUtils.nextWordFileName();
                FileBean fileBean = activity.fileBean;
                // New or original documents get a generated name; other documents keep their name
                // and so are overwritten.
                if (fileBean != null && fileBean.isOriginal==false) {
                    fileName = fileBean.name;
                }
                String content = jsonObject.toString();
                // Set once the JSON is in the file; without it nothing below runs.
                boolean written = false;
                // Write the JSON content into the documents directory, replacing any existing file
                writeFile: {
                    try {
                        File externalFilesDir = App.instance.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
                        if (!externalFilesDir.exists()) {
                            externalFilesDir.mkdir();
                        }
                        File file = new File(externalFilesDir, fileName);
                        if (!file.exists()) {
                            if (!file.createNewFile()) {
                                Log.e(DocumentUtils.class.getSimpleName(),
                                        file.getAbsolutePath() + "\u521b\u5efa\u5931\u8d25");
                                // Leaving the block skips the JSON write, and the save fails.
                                break writeFile;
                            }
                        } else {
                            // An existing file is deleted and recreated; if recreation fails the
                            // save fails.
                            file.delete();
                            if (!file.createNewFile()) {
                                Log.e(DocumentUtils.class.getSimpleName(),
                                        file.getAbsolutePath() + "\u521b\u5efa\u5931\u8d25");
                                break writeFile;
                            }
                        }
                        try (FileWriter writer = new FileWriter(file)) {
                            writer.write(content);
                        }
                        written = true;
                    } catch (IOException e) {
                        e.printStackTrace();
                        Log.e(DocumentUtils.class.getSimpleName(), e.getMessage());
                    }
                }
                if (!written) {
                    activity.runOnUiThread(new EditWordTask(activity, 3));
                    break;
                }
                // The PDF is captured from the editor's scroll view and uses the same file name.
                DocumentUtils.savePdf(DocumentUtils.captureScrollView(activity.editor.getmAreScrollView()), fileName);
                MessageEvent messageEvent = new MessageEvent();
                // Posted once the document is written.
                messageEvent.type = 8;
                EventBus.getDefault().post(messageEvent);
                // runOnUiThread ensures closeAfterSave, step 2, runs on the UI thread whichever
                // thread ran this save.
                activity.runOnUiThread(new EditWordTask(activity,2));
                break;
            case 3:
                // The editor stays open with its text, and says that nothing was saved.
                activity.progressHud.dismiss();
                activity.editor.getARE().setFocusableInTouchMode(true);
                AppUtils.showToast(App.instance.getString(R.string.save_fail));
                break;
            default:
                EditWordAct.closeAfterSave(activity);
        }
    }

    public EditWordTask(EditWordAct target,int index) {
        actionId = index;
        activity = target;
    }

}
