/*
 * Renames a document and its matching PDF together when the rename dialog's confirm button is
 * tapped. It reads the typed name, then checks in order: the name is non-empty, the original file
 * exists, the name differs from the current one, and no file of that name sits beside it. It also
 * checks that the PDF named after the original exists in the pdf folder under the app's external
 * documents directory, and that the new PDF name is free. Only when both renames succeed does it
 * reload the fragment's file list and close the dialog.
 */
package listeners;

import android.app.Dialog;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.biggerlens.wordedit.R;
import com.daldanex.app.app.App;
import com.daldanex.app.bean.FileBean;
import com.daldanex.app.frg.FileFrg;

import java.io.File;

import util.AppUtils;

/**
 * 文件重命名点击监听器
 * 用于处理重命名对话框中确认按钮的点击事件，执行文件重命名逻辑
 * 主要功能：
 * 1. 验证新名称的有效性和唯一性
 * 2. 同时重命名源文件和对应的PDF文件
 * 3. 更新UI显示并在成功后关闭对话框
 */
public final class RenameClickListener implements View.OnClickListener {
    /* 文件列表Fragment实例，用于在重命名成功后刷新列表 */
    public final FileFrg fileFrg;
    
    /* 名称输入框，用于获取用户输入的新文件名 */
    public final AppCompatEditText nameInput;
    
    /* 当前要重命名的文件数据对象，包含原始文件路径 */
    public final FileBean bean;
    
    /* 重命名对话框，用于在操作完成后关闭对话框 */
    public final Dialog dialog;

    /**
     * 构造函数：创建文件重命名点击监听器
     * @param fileFrg 文件列表Fragment实例，不能为null
     * @param nameInput 名称输入框，用于获取新文件名
     * @param bean 要重命名的文件数据对象
     * @param dialog 重命名对话框实例
     */
    public RenameClickListener(FileFrg fileFrg, AppCompatEditText nameInput, FileBean bean, Dialog dialog) {
        this.fileFrg = fileFrg;
        this.nameInput = nameInput;
        this.bean = bean;
        this.dialog = dialog;
    }

    /**
     * 处理重命名确认按钮的点击事件
     * 执行文件重命名逻辑，包含原始文件和PDF文件的重命名
     */
    @Override
    public void onClick(View v) {
        // 获取用户输入的新文件名
        String newName = nameInput.getText().toString();
        // TextUtils.isEmpty is true only for an empty or null string, so a name made only of
        // spaces passes this check and is used as typed.
        if (TextUtils.isEmpty(newName)) {
            // 新名称为空，显示提示信息
            AppUtils.showToast(fileFrg.getString(R.string.name_null));
        } else {
            // 执行重命名文件操作
            String oldPath = bean.path;  // 原始文件路径
            
            // 重命名结果，成功时置为true
            boolean renamed = false;
            
            // 检查原文件是否存在
            File originalFile = new File(oldPath);
            // Every failure branch shows a message and leaves renamed false, so the dialog stays
            // open for another try.
            if (!originalFile.exists()) {
                AppUtils.showToast(App.instance.getString(R.string.file_no));
            } else {
                // 检查新文件名是否与原文件名相同
                if (newName.equals(originalFile.getName())) {
                    // 新名称与原名称相同
                    AppUtils.showToast(App.instance.getString(R.string.file_name_same));
                } else {
                    // 检查文件名是否被占用
                    File newFile = new File(originalFile.getParent(), newName);
                    // newName is used exactly as typed, with no extension added. For example,
                    // renaming /d/report.docx to memo checks for /d/memo.
                    if (newFile.exists()) {
                        // 新文件已存在
                        AppUtils.showToast(App.instance.getString(R.string.exit_same));
                    } else {
                        // pdf目录路径
                        String pdfFolderPath = App.instance.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + "/pdf";
                        // pdf目录
                        File pdfFolder = new File(pdfFolderPath);
                        
                        // 原pdf文件和新pdf文件
                        File originalPdfFile = new File(pdfFolder, originalFile.getName() + ".pdf");
                        // The PDF is found by the full original file name plus ".pdf". For
                        // example, report.docx maps to pdf/report.docx.pdf, and a new name of memo
                        // maps to pdf/memo.pdf.
                        if (!originalPdfFile.exists()) {
                            AppUtils.showToast(App.instance.getString(R.string.file_no));
                        } else {
                            // 构造新的pdf文件名
                            File newPdfFile = new File(originalPdfFile.getParent(), newName + ".pdf");
                            // 检查新pdf文件名是否被占用
                            if (newPdfFile.exists()) {
                                AppUtils.showToast(App.instance.getString(R.string.exit_same));
                            } else {
                                // 重命名pdf文件
                                boolean pdfRenamedSuccess = originalPdfFile.renameTo(newPdfFile);
                                
                                // 同时重命名原文件
                                boolean originalRenamedSuccess = originalFile.renameTo(newFile);
                                
                                // 两者都成功才算成功
                                if (pdfRenamedSuccess && originalRenamedSuccess) {
                                    // Only this path sets renamed, so only a double success leads
                                    // to the list reload and the dialog closing.
                                    renamed = true;
                                } else {
                                    // The one that was renamed goes back, so the document and its
                                    // PDF keep one name.
                                    if (pdfRenamedSuccess) newPdfFile.renameTo(originalPdfFile);
                                    if (originalRenamedSuccess) newFile.renameTo(originalFile);
                                    AppUtils.showToast(App.instance.getString(R.string.rename_fail));
                                }
                            }
                        }
                    }
                }
            }
            
            // 重命名成功后，刷新文件列表并关闭对话框
            if (renamed) {
                // bean.path is not changed here and still names the old file after a successful
                // rename. The list reload runs first, then the dialog closes.
                fileFrg.reloadFiles();
                dialog.dismiss();
            }
        }
    }
}
