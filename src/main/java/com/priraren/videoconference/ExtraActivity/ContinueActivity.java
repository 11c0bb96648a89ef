/*
 * Shows the continue screen, with a Continue card and a terms/privacy line in which two phrases
 * are tappable and bold. onCreate applies the saved language, inflates the layout and checks each
 * required view by hand before wrapping them in a CallbackHub. Back presses and the Continue tap
 * go to handlers built with this activity. If any required view is missing, it throws a
 * NullPointerException that names the missing id.
 */
package com.priraren.videoconference.ExtraActivity;

import kotlin.text.StringsKt;

import androidx.core.content.ContextCompat;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.priraren.videoconference.AdsClass.MyApplication;
import com.priraren.videoconference.R;
import com.priraren.videoconference.AppPrefs;
import com.priraren.videoconference.BaseActivity;
import com.priraren.videoconference.PolicyClickableSpan;
import com.priraren.videoconference.ClickDispatcher;
import com.priraren.videoconference.BackPressedCallback;
import com.priraren.videoconference.ToastUtils;
import com.priraren.videoconference.CallbackHub;

import java.util.Locale;

public final class ContinueActivity extends BaseActivity {
    public CallbackHub binding;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Locale locale = new Locale(AppPrefs.getLanguageCode(this));
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        // i tracks which view lookup failed, so the exception at the end can name it.
        int i = R.id.tvContinue;
        View inflate = getLayoutInflater().inflate(R.layout.activity_continue, null, false);
        CardView cardView = (CardView) ToastUtils.findChildViewById(R.id.cvContinue, inflate);
        if (cardView != null) {
            TextView textView = (TextView) ToastUtils.findChildViewById(R.id.tvContinue, inflate);
            if (textView != null) {
                TextView textView2 = (TextView) ToastUtils.findChildViewById(R.id.tvPrivacyPolicy, inflate);
                if (textView2 != null) {
                    // In the hub, primaryRef is the Continue text and secondaryRef is the privacy
                    // text, and later steps cast them back on that basis.
                    this.binding = new CallbackHub((RelativeLayout) inflate, textView, textView2);
                    setContentView((RelativeLayout) inflate);
                    getOnBackPressedDispatcher().addCallback(new BackPressedCallback(this, 0));
                    getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
                    getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.white));
                    CallbackHub callbackHub = this.binding;
                    ((TextView) callbackHub.primaryRef).setOnClickListener(new ClickDispatcher(this, 0));
                    Log.e("VideoMeeting--", "Continue_Act_onCreate");
                    MyApplication.mFirebaseAnalytics.logEvent("Continue_Act_onCreate", new Bundle());
                    String string = getString(R.string.privacy_policies);
                    SpannableString spannableString = new SpannableString(string);
                    // Make "Terms" and "Privacy Policy" clickable and bold
                    int termsStart = StringsKt.indexOf(string, "Terms", 0, false);
                    // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, and StyleSpan(1) is
                    // Typeface.BOLD.
                    spannableString.setSpan(new PolicyClickableSpan(this, 0), termsStart, termsStart + 5, 33);
                    spannableString.setSpan(new StyleSpan(1), termsStart, termsStart + 5, 33);
                    int privacyStart = StringsKt.indexOf(string, "Privacy Policy", 0, false);
                    spannableString.setSpan(new PolicyClickableSpan(this, 1), privacyStart, privacyStart + 14, 33);
                    spannableString.setSpan(new StyleSpan(1), privacyStart, privacyStart + 14, 33);
                    CallbackHub callbackHub2 = this.binding;
                    ((TextView) callbackHub2.secondaryRef).setText(spannableString);
                    CallbackHub callbackHub3 = this.binding;
                    TextView textView3 = (TextView) callbackHub3.secondaryRef;
                    // Without LinkMovementMethod, the TextView would not deliver taps to the
                    // ClickableSpans.
                    textView3.setMovementMethod(LinkMovementMethod.getInstance());
                    return;
                }
                i = R.id.tvPrivacyPolicy;
            }
        } else {
            i = R.id.cvContinue;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
