/*
 * Declares the Retrofit call that form-posts an account name to index.php and parses the reply as
 * More_app.
 */
package com.priraren.videoconference.AdsClass.moregetdata;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface APIInterface {

    @FormUrlEncoded
    @POST("index.php")
    Call<More_app> getmore_list(@Field("account_name") String account_name);

}
