/*
 * Handles dialog buttons for two screens and picks the step by actionId. For a LaunchAct, 0
 * records userAgree as true and moves on to MainAct, while 1 records false and just closes. For a
 * MediaMenuFrg, the step opens this app's system details settings page. Every step dismisses the
 * dialog first.
 */
package listener;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.daldanex.app.act.LaunchAct;
import com.daldanex.app.act.MainAct;
import com.daldanex.app.app.App;
import com.daldanex.app.frg.MediaMenuFrg;

import app.helper.AppConfig;

public final class DialogClickListener implements View.OnClickListener {

    public final int actionId;

    public final Object target;

    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0: {
                final LaunchAct launcher = (LaunchAct) target;
                dialog.dismiss();
                AppConfig.getAppConfig().edit().putBoolean("userAgree", true).apply();
                launcher.startActivity(new Intent(launcher, MainAct.class));
                // finish removes LaunchAct, so Back from MainAct does not return to it.
                launcher.finish();
                break;
            }
            case 1:
                LaunchAct launcher = (LaunchAct) target;
                dialog.dismiss();
                AppConfig.getAppConfig().edit().putBoolean("userAgree", false).apply();
                launcher.finish();
                break;
            default:
                final MediaMenuFrg mediaMenuFrg = (MediaMenuFrg) target;
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // Example: for the package com.example.app, the data URI is
                // package:com.example.app.
                intent.setData(Uri.parse("package:" + App.instance.getPackageName()));
                mediaMenuFrg.startActivity(intent);
        }
    }

    /**
     * id must be 0 or 1. Any other value reaches the default branch, whose MediaMenuFrg cast fails
     * with a ClassCastException.
     */
    public DialogClickListener(LaunchAct target,Dialog dialog,int id) {
        actionId = id;
        this.target = target;
        this.dialog = dialog;
    }

    public DialogClickListener(MediaMenuFrg target,Dialog dialog) {
        actionId = 2;
        this.target = target;
        this.dialog = dialog;
    }

}
