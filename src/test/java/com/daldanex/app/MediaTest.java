/*
 * Exercises inserting pictures into EditWordAct's editor. Each test starts with the picture-source
 * popup open from openTheMediaMenu and picks gallery or camera with choose. It then feeds the app
 * a result through the activity's shadow and waits for an ImageSpan to land in the editor text.
 * Pictures are real PNG files written by writePicture, because a result that points at a missing
 * file must insert nothing. Permissions are granted up front, except in the last test, where a
 * refusal is answered by hand through onRequestPermissionsResult.
 */
package com.daldanex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.AlignmentSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.PopupWindow;

import com.biggerlens.wordedit.R;
import com.daldanex.app.act.EditWordAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;

import editor.DisplayUtils;
import util.AppUtils;

/** Pictures in the editor: the gallery, the camera and a refused permission. */
@RunWith(RobolectricTestRunner.class)
public class MediaTest {

    private EditWordAct act;

    @Before
    public void openTheMediaMenu() throws Exception {
        act = Docs.open(null);
        // Typed text puts content before the cursor, so an inserted picture never starts at offset
        // 0, and the checks of the character before it stay in range.
        Docs.type(act, "text");
        Ui.tap(act, R.id.ib_media);
        Docs.keyboardDown(act);
        // Tapping the picture row opens the popup that choose reads.
        Ui.tap(act.mediaMenu.getView().findViewById(R.id.ll_pic));
    }

    private void choose(int option) {
        // The popup is the latest one the application shadow recorded; choose fails if the picture
        // row did not open it.
        PopupWindow popup = shadowOf(act.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        Ui.tap(popup.getContentView().findViewById(option));
        assertFalse(popup.isShowing());
    }

    private static void writePicture(OutputStream out) throws Exception {
        try (OutputStream stream = out) {
            // A 64 by 32 bitmap encoded as PNG, for which the quality argument is ignored. The try
            // closes the caller's stream, so a file or content stream is complete before the app
            // reads it.
            Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }

    private ImageSpan[] images() {
        Spanned text = act.editor.getARE().getText();
        return text.getSpans(0, text.length(), ImageSpan.class);
    }

    private void assertInsertedOnACentredLine() throws Exception {
        // The picture is copied off the main thread, so await keeps idling until exactly one image
        // span exists.
        Ui.await(() -> images().length == 1);
        Spanned text = act.editor.getARE().getText();
        ImageSpan image = images()[0];
        int at = text.getSpanStart(image);
        // A newline on both sides means the picture sits alone on its line.
        assertEquals('\n', text.charAt(at - 1));
        assertEquals('\n', text.charAt(at + 1));
        AlignmentSpan[] alignments = text.getSpans(at, at + 1, AlignmentSpan.class);
        // Several alignment spans may cover the picture; the last one returned is the one checked
        // for centring.
        assertEquals(Layout.Alignment.ALIGN_CENTER, alignments[alignments.length - 1].getAlignment());
        // Expected width: the first value from DisplayUtils.getScreenSize, less 16 dp in pixels.
        int width = DisplayUtils.getScreenSize(act)[0] - AppUtils.dpToPx(16, act);
        assertEquals(width, image.getDrawable().getBounds().width());
        // The source must name a .png file that exists on disk.
        assertTrue(image.getSource().endsWith(".png"));
        assertTrue(new File(Uri.parse(image.getSource()).getPath()).exists());
        assertTrue(act.hasChanges);
    }

    @Test
    public void galleryPictureIsCopiedAndInserted() throws Exception {
        shadowOf(act.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Cleared after setup's typing, so the final check shows that the insert itself set it.
        act.hasChanges = false;
        choose(R.id.ll_gallery);
        assertEquals(View.GONE, act.actionLayout.getVisibility());
        ShadowActivity.IntentForResult pick = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());

        File picked = new File(act.getCacheDir(), "picked.png");
        // picked.png does not exist yet, so this first result must insert nothing and leave
        // hasChanges false.
        shadowOf(act).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Ui.idleFor(500);
        assertEquals("a picture that can't be copied", 0, images().length);
        assertFalse(act.hasChanges);
        writePicture(new java.io.FileOutputStream(picked));
        // The same pick is delivered again once the file holds a PNG.
        shadowOf(act).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertInsertedOnACentredLine();
    }

    @Test
    public void cameraPhotoIsCopiedAndInsertedAndACancelInsertsNothing() throws Exception {
        shadowOf(act.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Mounted storage lets the camera path go on to start the capture.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        choose(R.id.ll_camera);
        ShadowActivity.IntentForResult capture = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The camera is told to write to this URI from the app's FileProvider rather than into the
        // result intent.
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.biggerlens.wordedit.fileprovider", output.getAuthority());
        assertTrue(output.getPath().endsWith(".jpg"));

        // A cancelled capture with no data must insert nothing.
        shadowOf(act).receiveResult(capture.intent, Activity.RESULT_CANCELED, null);
        Ui.idleFor(500);
        assertEquals(0, images().length);

        // PNG bytes are written under the .jpg name through the content resolver; the inserted
        // copy must still end in .png.
        writePicture(act.getContentResolver().openOutputStream(output));
        // The OK result carries no intent, so the app has to read the picture from the output URI
        // it passed.
        shadowOf(act).receiveResult(capture.intent, Activity.RESULT_OK, null);
        assertInsertedOnACentredLine();
    }

    @Test
    public void cameraWithoutExternalStorageToasts() {
        shadowOf(act.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        // With storage unmounted, no capture is started and the storage_error toast is shown
        // instead.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        choose(R.id.ll_camera);
        assertNull(shadowOf(act).getNextStartedActivityForResult());
        assertEquals(act.getString(R.string.storage_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedPermissionLeadsToTheAppsSettings() {
        // No permission was granted, so choosing the gallery requests it. Robolectric does not
        // answer the request, so the test denies it by passing the recorded request to
        // onRequestPermissionsResult.
        choose(R.id.ll_gallery);
        ShadowActivity.PermissionsRequest request = shadowOf(act).getLastRequestedPermission();
        act.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        Ui.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Ui.tap(dialog.findViewById(R.id.tv_cancel));
        assertFalse(dialog.isShowing());
        ShadowActivity.IntentForResult started;
        // Drains every started-for-result intent to show that cancelling the dialog never opened
        // the picker.
        while ((started = shadowOf(act).getNextStartedActivityForResult()) != null) {
            assertFalse(Intent.ACTION_PICK.equals(started.intent.getAction()));
        }

        // The picture row is tapped again to reopen the source popup for a second denial.
        Ui.tap(act.mediaMenu.getView().findViewById(R.id.ll_pic));
        choose(R.id.ll_gallery);
        request = shadowOf(act).getLastRequestedPermission();
        act.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        Ui.idle();
        // Confirming instead of cancelling leads to the app's own details page in the system
        // settings.
        Ui.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        Intent settings = Ui.nextStarted(act);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.parse("package:" + act.getPackageName()), settings.getData());
    }
}
