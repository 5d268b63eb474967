/*
 * Settings screen that routes each row tap by view id. The about and contact rows open other
 * activities, and the privacy and user agreement rows open WebLoadAct with a title and page
 * address. The recommend row sends a view intent for a download page, and the back button calls
 * onBackPressed. The rating row opens the app's store page only after checking for a market
 * handler. It then retries without a fixed store package and shows a toast when nothing works.
 */
package com.daldanex.app.act;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.biggerlens.wordedit.R;
import com.daldanex.app.app.App;

import app.helper.ClickThrottle;

import util.AppUtils;

public class SetAct extends BaseAct implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // Taps that ClickThrottle reports as rapid are dropped before any row is handled.
        if(ClickThrottle.isRapidClick())return;
        switch (v.getId()){
            case R.id.ll_about:
                startActivity(new Intent(SetAct.this,AboutAct.class));
                break;
            case R.id.ll_private:
                WebLoadAct.start(this,getString(R.string.private_pro), "https://privacy.appmaker.example/app/privacy?name=fileEdit&os=android&language=zh");
                break;
            case R.id.ll_user:
                WebLoadAct.start(this, getString(R.string.terms_for_usage), " https://privacy.appmaker.example/app/userAgreement?name=fileEdit&os=android&language=zh");
                break;
            case R.id.ll_recommend:
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.appmaker.example/app_download?name=phoneclone"));
                startActivity(intent);
                break;
            case R.id.ll_connect:
                startActivity(new Intent(SetAct.this,ConnectAct.class));
                break;
            case R.id.ll_grade:
                // Only open the store if some app can handle market:// links
                Context context = App.instance;
                Intent marketIntent = new Intent();
                // The probe URI uses a fixed package id and serves only to count matching
                // activities; the real page uses this app's package name.
                marketIntent.setData(Uri.parse("market://details?id=android.browser"));
                if (context.getPackageManager().queryIntentActivities(marketIntent, PackageManager.MATCH_DEFAULT_ONLY).size() != 0) {
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent intent2 = new Intent(Intent.ACTION_VIEW, uri);
                    // When AppUtils.getMarketPackage names a store, the first attempt is pinned to
                    // that store app.
                    if (AppUtils.getMarketPackage() != null) {
                        intent2.setPackage(AppUtils.getMarketPackage());
                    }
                    // NEW_TASK lets the store page open in its own task.
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        startActivity(intent2);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // The retry builds the same intent without setPackage, so any market
                        // handler may take it if the pinned store failed.
                        uri = Uri.parse("market://details?id=" + getPackageName());
                        intent2 = new Intent(Intent.ACTION_VIEW, uri);
                        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            startActivity(intent2);
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            // The same toast appears when the retry fails and when no handler was
                            // found at all.
                            AppUtils.showToast(getString(R.string.no_market));
                        }
                    }
                } else {
                    AppUtils.showToast(getString(R.string.no_market));
                }
                break;
            case R.id.ib_left:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_layout);
        findViewById(R.id.ll_about).setOnClickListener(this);
        findViewById(R.id.ll_private).setOnClickListener(this);
        findViewById(R.id.ll_user).setOnClickListener(this);
        findViewById(R.id.ll_connect).setOnClickListener(this);
        findViewById(R.id.ll_grade).setOnClickListener(this);
        findViewById(R.id.ll_recommend).setOnClickListener(this);
        // All seven views share this activity as their listener, so onClick needs a case for each
        // id.
        findViewById(R.id.ib_left).setOnClickListener(this);
    }
}
