/*
 * Hosts the main screen: a ViewPager2 with two pages that only the bottom tabs switch, plus an add
 * button that opens EditWordAct with a new FileBean. Tab highlighting works by toggling the
 * selected state of each tab's icon and label. onCreate also prepares app-specific external
 * storage. It empties Documents/temp and writes the bundled main drawable once as
 * Pictures/main.jpg. It then writes four template files from JSON assets through
 * DocumentUtils.writeTempFile, the first one pointing at that image.
 */
package com.daldanex.app.act;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.biggerlens.wordedit.R;
import com.daldanex.app.app.App;
import com.daldanex.app.bean.FileBean;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import app.helper.ClickThrottle;
import app.helper.DocumentUtils;
import app.helper.StatusBarUtils;

import listener.MainPagerAdapter;

import util.AppUtils;

public class MainAct extends BaseAct implements View.OnClickListener {

    public ViewPager2 viewPager;
    public LinearLayoutCompat homeTab;
    public AppCompatImageView homeIcon;
    public AppCompatTextView homeLabel;
    public LinearLayoutCompat fileTab;
    public AppCompatImageView fileIcon;
    public AppCompatTextView fileLabel;
    public AppCompatImageView addButton;


    /**
     * Selects the home icon and label and clears the file tab's, so only one tab shows as active.
     */
    public final void selectHomeTab(){
        homeIcon.setSelected(true);
        homeLabel.setSelected(true);
        fileIcon.setSelected(false);
        fileLabel.setSelected(false);
    }

    @Override
    public void onClick(View v) {
        // Ignores the tap when ClickThrottle reports a rapid click, which also keeps repeated taps
        // on add from opening several editors.
        if(ClickThrottle.isRapidClick())return;
        switch (v.getId()) {
            case R.id.ll_home:
                selectHomeTab();
                // Passing false jumps straight to the page with no scroll animation.
                viewPager.setCurrentItem(0, false);
                break;
            case R.id.ll_file:
                fileIcon.setSelected(true);
                fileLabel.setSelected(true);
                homeIcon.setSelected(false);
                homeLabel.setSelected(false);
                viewPager.setCurrentItem(1, false);
                break;
            case R.id.iv_add:
                FileBean bean = new FileBean();
                // The bean carries only a generated name, and EditWordAct receives it as the
                // "bean" extra.
                bean.name = DocumentUtils.nextWordFileName();
                startActivity(new Intent(this, EditWordAct.class).putExtra("bean", bean));
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_layout);
        StatusBarUtils.applyStatusBarColor(this, getResources().getColor(R.color._F8F9FC), 0);
        viewPager = findViewById(R.id.vp_main);
        homeTab = findViewById(R.id.ll_home);
        homeIcon = findViewById(R.id.iv_home);
        homeLabel = findViewById(R.id.tv_home);
        fileTab = findViewById(R.id.ll_file);
        fileIcon = findViewById(R.id.iv_file);
        fileLabel = findViewById(R.id.tv_file);
        addButton = findViewById(R.id.iv_add);
        homeTab.setOnClickListener(this);
        fileTab.setOnClickListener(this);
        addButton.setOnClickListener(this);
        viewPager.setAdapter(new MainPagerAdapter(this, this));
        viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // Swiping is off, so pages change only through the tabs, which keeps the page and the tab
        // highlight in step.
        viewPager.setUserInputEnabled(false);
        selectHomeTab();

        File documentsDir = App.instance.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        if (documentsDir.exists()) {
            File tempDir = new File(documentsDir, "temp");
            if (tempDir.exists() && tempDir.isDirectory()) {
                // Each entry directly inside temp is deleted, while the folder itself stays.
                for (File item : tempDir.listFiles()) {
                    item.delete();
                }
            }
        }

        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.main);
        try {
            File picturesDir = App.instance.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (!picturesDir.exists()) {
                picturesDir.mkdir();
            }
            File imageFile = new File(picturesDir, "main.jpg");
            // The image is written only when main.jpg is absent, so later launches reuse it. A
            // false result from createNewFile is logged instead of written.
            if (!imageFile.exists()) {
                if (imageFile.createNewFile()) {
                    try {
                        FileOutputStream fos = new FileOutputStream(imageFile);
                        // 100 is the highest JPEG quality the compress call accepts.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.flush();
                        fos.close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.e(DocumentUtils.class.getSimpleName(), imageFile.getAbsolutePath() + "创建失败");
                }
            } else {
                Log.e(DocumentUtils.class.getSimpleName(), imageFile.getAbsolutePath() + "已存在");
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(DocumentUtils.class.getSimpleName(), e.getMessage());
        }
        // Rebuilds the same path outside the try block, so the template step below runs even if
        // writing the image failed.
        File picturesDir = App.instance.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File imageFile = new File(picturesDir, "main.jpg");
        DocumentUtils.writeTempFile(getString(R.string.temp1), AppUtils.readAsset(this, "temp1.json").replace("imagePath", Uri.fromFile(imageFile).toString()));
        DocumentUtils.writeTempFile(getString(R.string.temp2), AppUtils.readAsset(this, "temp2.json"));
        DocumentUtils.writeTempFile(getString(R.string.temp3), AppUtils.readAsset(this, "temp3.json"));
        DocumentUtils.writeTempFile(getString(R.string.temp4), AppUtils.readAsset(this, "temp4.json"));
    }
}
