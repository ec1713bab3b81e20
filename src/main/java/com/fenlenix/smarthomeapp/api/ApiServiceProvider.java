/*
 * Creates one shared ApiService through Retrofit, backed by an OkHttp client whose interceptor
 * logs each request and response with its duration. The base URL comes from the system property
 * smarthome.api.url when it is set. JSON conversion and RxJava2 call adaptation are attached to
 * the Retrofit builder. Callers get the service with getInstance() and then getApiService().
 */
package com.fenlenix.smarthomeapp.api;

import android.util.Log;

import com.fenlenix.smarthomeapp.util.base.converter.JsonConverterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ApiServiceProvider {
    private static ApiServiceProvider instance;
    private ApiService apiService;

    private ApiServiceProvider() {

        Interceptor httpLoggingInterceptor;
        // Times each call and logs the request, its headers, the response body and the elapsed
        // milliseconds.
        httpLoggingInterceptor = chain -> {

            Request request = chain.request();
            long t1 = System.currentTimeMillis();
            Response response = chain.proceed(chain.request());
            long t2 = System.currentTimeMillis();
            // Responses without a body pass through unchanged and nothing is logged for them.
            if (response.body() == null) {
                return response;
            }
            MediaType mediaType = response.body().contentType();
            // string() reads and consumes the whole body into memory, so the response has to be
            // rebuilt before it is returned.
            String content = response.body().string();


            Log.e("ApiRetrofit", "----------Request Start----------------");
            Log.e("ApiRetrofit", "| " + request.toString() + request.headers().toString());
            Log.e("ApiRetrofit", "| Response:" + content);
            Log.e("ApiRetrofit", "----------Request End:" + (t2 - t1) + "毫秒----------");
            Response.Builder newBuilder = response.newBuilder();
            // Wraps the saved text in a new body with the original media type so the converter
            // downstream can still read it.
            newBuilder.body(ResponseBody.create(mediaType, content));
            return newBuilder.build();
        };
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.addInterceptor(httpLoggingInterceptor);
        // Connect, write and read each time out after 10 seconds.
        clientBuilder.connectTimeout(10, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(10, TimeUnit.SECONDS);
        clientBuilder.readTimeout(10, TimeUnit.SECONDS);
        clientBuilder.retryOnConnectionFailure(true);

        OkHttpClient client = clientBuilder.build();
        // The default URL is used only when the smarthome.api.url system property is absent.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("smarthome.api.url", "https://gateway.example:8787/"))
                .addConverterFactory(JsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();
        apiService = retrofit.create(ApiService.class);

    }

    public static ApiServiceProvider getInstance() {
        // The null check and the construction both happen under one lock, so concurrent first
        // calls build a single provider.
        synchronized (Object.class) {
            if (instance == null) {
                instance = new ApiServiceProvider();
            }
        }
        return instance;
    }

    public ApiService getApiService() {
        return apiService;
    }
}
