package com.pelriren.geekgamer.utils;

import com.weltalia.library_base.di.NetWorkModule;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit builders with a Gson converter and an RxJava2 call adapter on one shared OkHttpClient.
 * The host a caller names is replaced by the app's one cloud setting (NetWorkModule.baseUrl),
 * a file-store bucket host by that bucket's folder there; its path is kept.
 */
public class NetworkUtils {

    private static volatile NetworkUtils sInstance;

    private final OkHttpClient mClient;

    private NetworkUtils() {
        mClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
    }

    public static NetworkUtils getInstance() {
        if (sInstance == null) {
            synchronized (NetworkUtils.class) {
                if (sInstance == null) {
                    sInstance = new NetworkUtils();
                }
            }
        }
        return sInstance;
    }

    public Retrofit.Builder getBuilder(String baseUrl) {
        String cloud = NetWorkModule.getBaseUrl();
        HttpUrl url = HttpUrl.get(baseUrl);
        String path = url.encodedPath();
        // a file-store host names its bucket first (<bucket>.oss-<region>...): the bucket's folder
        int oss = url.host().indexOf(".oss-");
        if (oss > 0) cloud = NetWorkModule.bucketUrl(url.host().substring(0, oss));
        return new Retrofit.Builder()
                .baseUrl(cloud.endsWith("/") ? cloud + path.substring(1) : cloud + path)
                .client(mClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    }
}
