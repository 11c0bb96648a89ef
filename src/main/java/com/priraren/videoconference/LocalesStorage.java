package com.priraren.videoconference;

import android.content.Context;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The app's locales as stored in its own file, for platforms that keep none. */
public final class LocalesStorage {
    static final String FILE = "androidx.appcompat.app.AppCompatDelegate.application_locales_record_file";

    /** The stored language tags, comma-separated; empty when none are stored. */
    public static String readLocales(Context context) {
        try (FileInputStream in = context.openFileInput(FILE)) {
            Matcher match = Pattern.compile("application_locales=\"([^\"]*)\"").matcher(new String(in.readAllBytes(), "UTF-8"));
            return match.find() ? match.group(1) : "";
        } catch (IOException e) {
            return "";
        }
    }
}
