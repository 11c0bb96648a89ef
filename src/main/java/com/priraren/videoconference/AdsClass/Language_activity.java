/*
 * Shows a two-language picker and saves the choice. onCreate applies the saved language to the
 * resources, wires both language rows and the done button to ClickDispatcher, and marks the
 * current choice. Each tap then goes through onViewClicked, which either moves the selection or,
 * on done, saves and leaves the screen.
 */
package com.priraren.videoconference.AdsClass;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.priraren.videoconference.AppPrefs;
import com.priraren.videoconference.BaseActivity;
import com.priraren.videoconference.ClickDispatcher;
import com.priraren.videoconference.Common.Activity.HomeActivity;
import com.priraren.videoconference.ExtraActivity.IntroActivity;
import com.priraren.videoconference.R;

import java.util.Locale;

/**
 * The language list. The choice is saved as LanguageCode and LanguageName with isCheckLanguage;
 * opened with "language" = "splash" it goes on to the intro (or Home once the intro was seen),
 * with "setting" it goes back to Home, which shows the new language.
 */
public final class Language_activity extends BaseActivity {
    public String languageCode;
    public TextView tvEnglish;
    public TextView tvSpanish;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The locale has to be set before setContentView, so that the layout's strings are loaded
        // in the saved language.
        languageCode = AppPrefs.getLanguageCode(this);
        Configuration configuration = new Configuration();
        configuration.locale = new Locale(languageCode);
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        setContentView(R.layout.activity_language);
        tvEnglish = findViewById(R.id.tvEnglish);
        tvSpanish = findViewById(R.id.tvSpanish);
        tvEnglish.setOnClickListener(new ClickDispatcher(this, 3));
        tvSpanish.setOnClickListener(new ClickDispatcher(this, 3));
        findViewById(R.id.btnDone).setOnClickListener(new ClickDispatcher(this, 3));
        showSelection();
    }

    public final void showSelection() {
        tvEnglish.setSelected("en".equals(languageCode));
        tvSpanish.setSelected("es".equals(languageCode));
    }

    public static void onViewClicked(Language_activity activity, View view) {
        if (view.getId() != R.id.btnDone) {
            // Any view other than done counts as a language row: tvSpanish selects es, and every
            // other id falls back to en.
            activity.languageCode = view.getId() == R.id.tvSpanish ? "es" : "en";
            activity.showSelection();
            return;
        }
        // The saved name is the on-screen text of the chosen row, so it is in the language the
        // screen was loaded in.
        String name = activity.languageCode.equals("es") ? activity.tvSpanish.getText().toString() : activity.tvEnglish.getText().toString();
        AppPrefs.getPreferences(activity).edit()
                .putString("LanguageCode", activity.languageCode)
                .putString("LanguageName", name)
                .putBoolean("isCheckLanguage", true)
                .apply();
        Intent intent;
        // The intro opens only when this screen came from splash and the intro has not been seen.
        // Otherwise Home opens with CLEAR_TOP, which brings an existing Home forward and closes
        // the screens above it.
        if ("splash".equals(activity.getIntent().getStringExtra("language")) && !AppPrefs.isIntroShown(activity)) {
            intent = new Intent(activity, IntroActivity.class);
        } else {
            intent = new Intent(activity, HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        activity.startActivity(intent);
        activity.finish();
    }
}
