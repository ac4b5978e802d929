package com.pelriren.geekgamer.api;

import com.pelriren.geekgamer.bean.OTAListBean;

import io.reactivex.Observable;
import retrofit2.http.GET;

/**
 * The firmware lists of one device model, relative to "<ota dir>/<model>/".
 */
public interface AliyunOSSApi {

    @GET("release_ota_update_android.json")
    Observable<OTAListBean> getRelease_ota_List();

    @GET("trial_version_ota_update_android.json")
    Observable<OTAListBean> getTrial_version_ota_List();
}
