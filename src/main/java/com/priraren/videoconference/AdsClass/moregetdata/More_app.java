/*
 * Gson model for that reply: the JSON "DATA" array maps to a list of Moreapp_data and "MESSAGE" to
 * a string. data stays null when DATA is absent.
 */
package com.priraren.videoconference.AdsClass.moregetdata;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class More_app {
    @SerializedName("DATA")
    private List<Moreapp_data> data = null;
    @SerializedName("MESSAGE")
    private String message;

    public List<Moreapp_data> getData() {
        return data;
    }

    public void setData(List<Moreapp_data> data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
