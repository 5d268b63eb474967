/*
 * Shows the files found in the app's external Documents/temp directory as a three-column grid.
 * Each file becomes a FileBean. Names that match the temp1 to temp4 strings get the matching
 * drawable, and other names get DEFAULT_VALUE. Item taps go to TemplateOrPermissionCallback, and
 * the settings icon goes to SettingsClickListener.
 */
package com.daldanex.app.frg;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.core.state.TemplateOrPermissionCallback;
import androidx.recyclerview.widget.GridLayoutManager;

import com.biggerlens.wordedit.R;
import com.chinalwb.are.fragment.BaseFrg;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.daldanex.app.adapter.ModelAdapter;
import com.daldanex.app.app.App;
import com.daldanex.app.bean.FileBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import listeners.SettingsClickListener;

/**
 * 主界面.
 */
public class HomeFrg extends BaseFrg {
    // 主界面列表
    public EasyRecyclerView mainRecycler;
    // 主界面列表适配器
    public ModelAdapter adapter;
    /**
     * Used as the drawable id for files that match no known template name.
     */
    public static final int DEFAULT_VALUE = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.home_page, container, false);
        mainRecycler = rootView.findViewById(R.id.rv_main);
        GridLayoutManager glm = new GridLayoutManager(this.getActivity(), 3, GridLayoutManager.VERTICAL, false);
        mainRecycler.setLayoutManager(glm);
        adapter = new ModelAdapter(this.getActivity());
        mainRecycler.setAdapter(adapter);
        // 列表点击.
        adapter.itemClickListener = new TemplateOrPermissionCallback(this);
        View setLayout = rootView.findViewById(R.id.iv_set);
        //点击事件处理.
        setLayout.setOnClickListener(new SettingsClickListener(this));

        File extFile = App.instance.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        File importFile = new File(extFile, "temp");
        // With no temp directory the grid is returned with no items.
        if (!importFile.exists()) {
            return rootView;
        }
        File[] fileArray = importFile.listFiles();
        // listFiles returns null when the path is not a directory or cannot be read; both cases,
        // and an empty directory, give an empty grid.
        if (fileArray == null || fileArray.length <= 0) {
            adapter.clear();
            adapter.addAll(new ArrayList<>());
            return rootView;
        }
        List<FileBean> fileList = new ArrayList<>();
        for (File itm : fileArray) {
            FileBean fileBean = new FileBean();
            fileBean.name = itm.getName();
            fileBean.path = itm.getAbsolutePath();
            String name = fileBean.name;
            // Names are compared exactly with the localised strings. A file whose name differs in
            // any character falls through to the default.
            if (name.equals(getString(R.string.temp1))) {
                fileBean.res = R.drawable.temp1;
            } else if (name.equals(getString(R.string.temp2))) {
                fileBean.res = R.drawable.temp2;
            } else if (name.equals(getString(R.string.temp3))) {
                fileBean.res = R.drawable.temp3;
            } else if (name.equals(getString(R.string.temp4))) {
                fileBean.res = R.drawable.temp4;
            } else {
                fileBean.res = DEFAULT_VALUE;
            }
            // Every file listed from this directory is marked original.
            fileBean.isOriginal = true;
            fileList.add(fileBean);
        }
        adapter.clear();
        // listFiles gives no fixed order, so reversing only flips whatever order the file system
        // returned.
        Collections.reverse(fileList);
        adapter.addAll(fileList);
        return rootView;
    }
}
