/*
 * Serves as the launch screen and branches on a stored "userAgree" flag read through AppConfig.
 * When the flag is set, it waits one second and moves on to MainAct. Otherwise it shows a
 * non-cancelable dialog whose agreement text embeds the app's label and turns two phrases into
 * links. The two inner span classes open those pages in WebLoadAct, and the dialog's buttons go to
 * DialogClickListener with codes 0 and 1.
 */
package com.daldanex.app.act;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.biggerlens.wordedit.R;
import com.blankj.utilcode.util.Utils;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;

import app.helper.AppConfig;

import listener.DialogClickListener;

public class LaunchAct extends BaseAct {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launch_layout);
        // The false default makes a missing flag take the dialog branch.
        if (AppConfig.getAppConfig().getBoolean("userAgree", false)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(LaunchAct.this, MainAct.class));
                    // finish removes the launch screen from the back stack, so back in MainAct
                    // does not return here.
                    finish();
                }
            }, 1000);
        } else {
            Dialog dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
            dialog.setContentView(R.layout.agree_view);
            // Back presses and outside taps cannot dismiss the dialog, so the user has to use its
            // buttons.
            dialog.setCancelable(false);
            AppCompatTextView tvContent = dialog.findViewById(R.id.tv_content);
            // A transparent highlight keeps a tapped link from flashing a colored background.
            tvContent.setHighlightColor(getResources().getColor(android.R.color.transparent));
            String string = "";
            try {
                // Resolve the app's label to fill into the agreement text
                String appName = "";
                String packageName = Utils.getApp().getPackageName();
                // blank stays true for a null or all-whitespace package name, which skips the
                // label lookup and leaves appName empty.
                boolean blank = true;
                if (packageName != null) {
                    for (int i = 0; i < packageName.length(); i++) {
                        if (!Character.isWhitespace(packageName.charAt(i))) {
                            blank = false;
                            break;
                        }
                    }
                }
                if (!blank) {
                    try {
                        PackageManager packageManager = Utils.getApp().getPackageManager();
                        PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
                        if (packageInfo != null) {
                            appName = packageInfo.applicationInfo.loadLabel(packageManager).toString();
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        // If the package is not found, the text is still formatted, just with an
                        // empty label.
                        e.printStackTrace();
                    }
                }
                string = getResources().getString(R.string.agree_info, appName);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
                // The fallback loads the same string without the format argument.
                string = getResources().getString(R.string.agree_info);
            }
            SpannableStringBuilder style = new SpannableStringBuilder(string);
            // Only language codes are compared, so any Chinese locale takes this branch, not just
            // the simplified one.
            if (Locale.getDefault().getLanguage().equals(Locale.SIMPLIFIED_CHINESE.getLanguage())) {
                // Each link covers six characters from the first occurrence of its marker text; a
                // marker at index 20 gives the span 20 to 26, end exclusive.
                style.setSpan(new UserAgreementSpan(), style.toString().indexOf("《用户"), style.toString().indexOf("《用户") + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                style.setSpan(new PrivacyPolicySpan(), style.toString().indexOf("《隐私"), style.toString().indexOf("《隐私") + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // lastIndexOf links the final occurrence of each phrase. Both phrases are 14
                // characters long, so a phrase at index 40 gets the span 40 to 54.
                int indexOfUser = style.toString().lastIndexOf("User Agreement");
                style.setSpan(new UserAgreementSpan(), indexOfUser, indexOfUser + 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                int indexOfPrivate = style.toString().lastIndexOf("Privacy Policy");
                style.setSpan(new PrivacyPolicySpan(), indexOfPrivate, indexOfPrivate + 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Without LinkMovementMethod the ClickableSpans would be drawn but never receive taps.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            tvContent.setText(style);
            dialog.findViewById(R.id.tv_agree).setOnClickListener(new DialogClickListener(this, dialog,0));
            dialog.findViewById(R.id.tv_no_agree).setOnClickListener(new DialogClickListener(this, dialog,1));
            dialog.show();
        }
    }

    /**
     * As an inner class, the span can reach the activity to launch WebLoadAct with a localized
     * title.
     */
    public class UserAgreementSpan extends ClickableSpan {

        @Override
        public void onClick(@NotNull View widget) {
            WebLoadAct.start(LaunchAct.this, getString(R.string.terms_for_usage), " https://privacy.appmaker.example/app/userAgreement?name=fileEdit&os=android&language=zh");
        }

        /**
         * Overriding without calling super sets only the link color, so no underline is drawn.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.main));
        }
    }

    public class PrivacyPolicySpan extends ClickableSpan {

        @Override
        public void onClick(@NotNull View widget) {
            WebLoadAct.start(LaunchAct.this, getString(R.string.private_pro), "https://privacy.appmaker.example/app/privacy?name=fileEdit&os=android&language=zh");
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.main));
        }
    }
}
