/*
 * Builds a Retrofit client for a base URL resolved through ServerSetting, converting JSON with
 * Gson. Each getClient call creates a new OkHttpClient whose interceptor passes every response
 * through getResponseString. That method reads the whole body into memory and decodes a copy,
 * which leaves the body still readable by Retrofit's converter.
 */
package com.priraren.videoconference.AdsClass.moregetdata;

import com.priraren.videoconference.ServerSetting;
import okio.Buffer;
import okio.BufferedSource;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIClient {

    public static Retrofit getClient(String BASE_URL) {


        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Response response = chain.proceed(request);

                // The returned string is discarded; the call forces the full body into the
                // source's buffer.
                getResponseString(response);

                return response;
            }
        });
        OkHttpClient client = builder.build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ServerSetting.resolve(BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        return retrofit;
    }


    /**
     * Reads the entire body and decodes a clone of the buffer, so the source keeps its bytes for
     * the next reader.
     */
    public static String getResponseString(Response response) {
        ResponseBody responseBody = response.body();
        BufferedSource source = responseBody.source();
        try {
            // Requesting Long.MAX_VALUE bytes reads until the body is exhausted. An IOException is
            // printed and decoding goes on with whatever was buffered.
            source.request(Long.MAX_VALUE);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Buffer buffer = source.getBuffer();
        Charset UTF8 = Charset.forName("UTF-8");
        Charset charset = UTF8;
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            // Uses the charset parameter of the Content-Type header, or UTF-8 when the header
            // names none.
            charset = contentType.charset(UTF8);
        }
        if (charset != null)
            return buffer.clone().readString(charset);
        else
            return " ";
    }
}
