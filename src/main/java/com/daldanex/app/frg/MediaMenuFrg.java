/*
 * Inserts an image into the editor from the gallery or the camera; mode chooses which, with
 * DEFAULT_MODE meaning gallery and any other value meaning camera. requestPermissions asks for
 * storage access, plus the camera in camera mode, and its result goes to
 * TemplateOrPermissionCallback. launchImageChooser posts a type-9 event and starts the picker or
 * camera. The activity result copies the image into the app's Pictures directory, hands a file Uri
 * of the copy to the shared image tool, and posts a type-11 event. Both launchers are registered
 * as field initialisers, because registerForActivityResult must be called before the fragment is
 * started.
 */
package com.daldanex.app.frg;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.core.state.TemplateOrPermissionCallback;
import androidx.core.content.FileProvider;

import com.biggerlens.wordedit.R;
import com.chinalwb.are.fragment.BaseFrg;
import com.chinalwb.are.spans.AreImageSpan;
import com.daldanex.app.app.App;

import util.AppUtils;

import event.MessageEvent;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import listener.ActionClickListener;
import listener.DialogClickListener;

import listeners.DismissClickListener;

import manager.ToolManager;

import org.greenrobot.eventbus.EventBus;

/**
 * 图片菜单界面.
 */
public class MediaMenuFrg extends BaseFrg {

    /**
     * Set just before the camera is launched and read back in the result callback; it points at
     * the file the camera writes into.
     */
    public Uri cameraUri;
    // 权限申请
    public ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new TemplateOrPermissionCallback(this));
    // 页面结果
    public ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        // Copying first means the editor receives a Uri to a file in app storage rather than the
        // picker's or camera's own Uri.
        @Override
        public void onActivityResult(ActivityResult result) {
            AreImageSpan.ImageType imageType = AreImageSpan.ImageType.URI;
            // A cancelled or failed result, or a copy that fails, inserts nothing and posts no
            // event.
            if (result.getResultCode() == Activity.RESULT_OK) {
                // 从相册则复制选取的图片，从相机则复制拍摄的图片.
                if (mode == DEFAULT_MODE) {
                    Intent intent = result.getData();
                    // A gallery result without data gives nothing to copy, so nothing is inserted.
                    if (intent == null) {
                        return;
                    }
                    Uri imageUri = intent.getData();
                    String imagePath = copyUriToFile(MediaMenuFrg.this, imageUri);
                    if (imagePath == null) {
                        return;
                    }
                    ToolManager.getInstance().imageTool.loadImage(Uri.fromFile(new File(imagePath)), imageType);
                } else {
                    // The camera writes to cameraUri through EXTRA_OUTPUT, so this branch reads
                    // that file instead of the result data.
                    String imagePath = copyUriToFile(MediaMenuFrg.this, cameraUri);
                    if (imagePath == null) {
                        return;
                    }
                    ToolManager.getInstance().imageTool.loadImage(Uri.fromFile(new File(imagePath)), imageType);
                }
                // Reached only after an image was copied and loaded.
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.type = 11;
                EventBus.getDefault().post(messageEvent);
            }
        }
    });

    // 默认模式.
    public static final int DEFAULT_MODE = 0;

    // 打开相册或拍照, 默认是相册.
    public int mode = DEFAULT_MODE;

    // 将 Uri 指向的图片复制到应用图片目录, 失败时返回 null.
    public static String copyUriToFile(MediaMenuFrg frg, Uri imageUri) {
        // Returns the path of the copy, or null if the input or output cannot be opened or the
        // copy throws. The new name is the current time in milliseconds with a .png extension,
        // whatever the source format is.
        String newPath = null;
        InputStream is = null;
        try {
            String path = frg.requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/" + System.currentTimeMillis() + ".png";
            // 输入流
            is = frg.requireContext().getContentResolver().openInputStream(imageUri);
            // 输出流
            OutputStream os = new FileOutputStream(path);
            BufferedInputStream bis = null;
            BufferedOutputStream bos = null;
            try {
                bis = new BufferedInputStream(is);
                bos = new BufferedOutputStream(os);
                // The image is copied in chunks of at most 1024 bytes until read returns -1.
                byte [] bytes =new byte [1024];
                int len ;
                while ((len = bis.read(bytes))!=-1){
                    os.write(bytes, 0, len);
                }
                os.flush();
                // newPath is set only after the whole stream has been written and flushed, so a
                // failure part way through still returns null.
                newPath = path;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closing the buffered wrappers also closes the streams they wrap.
                closeQuietly(bis);
                closeQuietly(bos);
            }
        } catch (FileNotFoundException e) {
            // The output file could not be opened: the input is closed here.
            closeQuietly(is);
            e.printStackTrace();
        }

        return newPath;
    }

    /**
     * A null argument fails the instanceof test and is skipped. Any exception thrown by close is
     * swallowed.
     */
    public static void closeQuietly(@Nullable Closeable closeable) {
        try {
            if (closeable instanceof Closeable) {
                closeable.close();
            }
        } catch (Exception e) {
            // 忽略关闭时的异常.
        }
    }

    /**
     * 使用动态权限申请的方式来获取当前的操作权限.
     */
    public final void requestPermissions() {
        // Gallery mode asks only for storage reading; camera mode also asks for the camera.
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE};
        // 需要拍照权限.
        String[] cPermissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        // 相册模式.
        if (mode == DEFAULT_MODE) {
            permissionLauncher.launch(permissions);
        } else {
            permissionLauncher.launch(cPermissions);
        }
    }

    /**
     * 跳转到相册或相机.
     */
    public final void launchImageChooser() {
        // The type-9 event is posted before either branch, so it is sent even when the camera path
        // stops at the storage toast.
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.type = 9;
        EventBus.getDefault().post(messageEvent);

        // 相册.
        if (mode == DEFAULT_MODE) {
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            activityLauncher.launch(intent);
        } else {
            // 相机.
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                AppUtils.showToast(this.getResources().getString(R.string.storage_error));
            } else {
                /**
                 * 这里需要一个本地文件传递图片.
                 */
                File importFile = App.instance.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                // The directory must exist before the camera can create its output file there.
                if (!importFile.exists()) {
                    importFile.mkdirs();
                }
                File imageFile = new File(importFile, System.currentTimeMillis() + ".jpg");
                // The authority must match a FileProvider declared by the app. getUriForFile
                // throws IllegalArgumentException for a file outside that provider's configured
                // paths.
                cameraUri = FileProvider.getUriForFile(App.instance, "com.biggerlens.wordedit.fileprovider", imageFile);
                Intent intent = new Intent();
                // Lets the camera app use the content Uri it is given.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                activityLauncher.launch(intent);
            }
        }
    }

    /**
     * 显示权限申请对话框.
     */
    public final void showPermissionDialog() {
        // 对话框.
        Dialog permissionDialog = new Dialog(this.getActivity(), R.style.transparentFrameWindowStyle);
        // Touching outside does not dismiss the dialog; only the cancel and confirm views close or
        // act on it.
        permissionDialog.setContentView(R.layout.permission_view);
        permissionDialog.setCanceledOnTouchOutside(false);
        permissionDialog.findViewById(R.id.tv_cancel).setOnClickListener(new DismissClickListener(permissionDialog, 1));
        // Confirm goes to DialogClickListener, which receives both this fragment and the dialog.
        permissionDialog.findViewById(R.id.tv_confirm).setOnClickListener(new DialogClickListener(this, permissionDialog));
        permissionDialog.show();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.media_menu_page, container, false);
        // 相册.
        View image = rootView.findViewById(R.id.ll_pic);
        // The picture row is the only view on this page that gets a click listener.
        image.setOnClickListener(new ActionClickListener(this));
        return rootView;
    }
}
