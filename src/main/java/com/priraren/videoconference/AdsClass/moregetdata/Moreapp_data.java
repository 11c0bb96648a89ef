/*
 * Gson model for one more-apps entry. Its five fields are filled from the JSON keys named in
 * SerializedName, not from the Java names, and are read only through getters. A missing key leaves
 * its field null.
 */
package com.priraren.videoconference.AdsClass.moregetdata;

import com.google.gson.annotations.SerializedName;

/** One app of the more-apps list. */
public class Moreapp_data {
    @SerializedName("app_name")
    private String appName;
    @SerializedName("app_icon")
    private String appIcon;
    @SerializedName("app_description")
    private String appDescription;
    @SerializedName("app_banner")
    private String appBanner;
    @SerializedName("app_link")
    private String appLink;

    public String getAppName() {
        return appName;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public String getAppDescription() {
        return appDescription;
    }

    public String getAppBanner() {
        return appBanner;
    }

    public String getAppLink() {
        return appLink;
    }
}
