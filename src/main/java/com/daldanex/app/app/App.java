/*
 * Sets up screen scaling against a 360dp-wide design when the process starts, and exposes the
 * Application as a static instance.
 */
package com.daldanex.app.app;

import android.app.Application;

import cn.leo.magic.screen.MagicScreenAdapter;

public class App extends Application {

    public static App instance;

    @Override
    public void onCreate() {
        super.onCreate();

        //initDesign
        MagicScreenAdapter.initDesignWidthInDp(360);

        // Assigned only once onCreate runs, so reads before that see null.
        instance=this;
    }
}
