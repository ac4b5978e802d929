/*
 * Downloads the release and trial OTA lists from a public OSS bucket through AliyunOSSApi and
 * caches each one in a static field, so later calls are answered from memory. Each request runs on
 * the RxJava io scheduler. When a list arrives, filterArea removes entries meant for the other
 * region, and then the list is cached and handed to the callback. A failure only reaches
 * downloadFailed and leaves the cache empty, so the next call tries again.
 */
package com.pelriren.geekgamer.utils;

import static com.galbemex.common.util.LogUtils.LOGD;

import android.text.TextUtils;

import com.pelriren.geekgamer.Interface.IOtaListStatus;
import com.pelriren.geekgamer.api.AliyunOSSApi;
import com.pelriren.geekgamer.bean.OTAListBean;
import com.prirario.utils.LanguageEnvironment;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * OTA 列表下载工具
 * 支持发行版和试用版
 */
public class OtaDownloadUtils {
    private final static String TAG = "OtaDownloadUtils";
    /**
     * Cached, filtered release list. It stays null until a download succeeds, and nothing here
     * clears it, so once it is set no later call fetches again.
     */
    public static OTAListBean mRlsOtaList;
    /**
     * Trial-list cache, filled the same way by downloadTrialList.
     */
    public static OTAListBean mTrialOtaList;

    public static void downloadRlsList(String path, String device_id, IOtaListStatus iOtaListStatus) {
        LOGD(TAG, "downloadRlsList: path-> " + path + ", model-> " + device_id);
        // With a cached list, the callback fires at once on the caller's own thread, not on an io
        // thread as it does after a network fetch.
        if (mRlsOtaList != null) {
            LOGD(TAG, "downloadRlsList: Already downloaded.");
            if (null != iOtaListStatus) {
                iOtaListStatus.downloadSuccess(mRlsOtaList);
            }
            return;
        }

        String deviceid = device_id;
        // Every '*' is removed from the id used for the URL folder, so "X1*" becomes "X1". The
        // trial download keeps the id unchanged.
        if (device_id.contains("*")) {
            deviceid = device_id.replace("*", "");
        }
        String url = "https://ota-public.oss-cn-shenzhen.aliyuncs.com/" + path + "/" + deviceid + "/";

        AliyunOSSApi aliyunOSSApi = NetworkUtils.getInstance()
                .getBuilder(url)
                .build()
                .create(AliyunOSSApi.class);
        aliyunOSSApi.getRelease_ota_List()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<OTAListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LOGD(TAG, "downloadRlsList: onSubscribe.");
                    }

                    @Override
                    public void onNext(OTAListBean otaList) {

                        // The received list is filtered in place before it is cached, so both the
                        // cache and the callback see only entries that fit the region.
                        filterArea(otaList);

                        mRlsOtaList = otaList;
                        if (null != iOtaListStatus) {
                            iOtaListStatus.downloadSuccess(otaList);
                        }
                        LOGD(TAG, "downloadRlsList: onNext. " + otaList);

                    }

                    @Override
                    public void onError(Throwable e) {
                        LOGD(TAG, "downloadRlsList: onError !!! " + e.getMessage());
                        // Nothing is cached on error, so the next call sends the request again.
                        if (null != iOtaListStatus) {
                            iOtaListStatus.downloadFailed(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        LOGD(TAG, "downloadRlsList: onComplete.");
                    }
                });
    }

    /**
     * 移除与当前系统地区不匹配的 OTA 条目
     */
    private static void filterArea(OTAListBean otaListBean) {
        // 获取系统语言, eg: zh
        String language = LanguageEnvironment.getLanguage();
        // 获取系统国家, eg: CN
        String country = LanguageEnvironment.getCountry();

        // Entries to remove are collected first, because removing from ota_list while iterating
        // over it would throw ConcurrentModificationException.
        ArrayList<OTAListBean.OtaBean> otaBeans = new ArrayList<>();
        for (OTAListBean.OtaBean otabean : otaListBean.ota_list) {
            // Entries with a blank region, or "all" in any letter case, fit every region and are
            // never marked for removal.
            if (TextUtils.isEmpty(otabean.area_version_control)) continue;
            if (otabean.area_version_control.toLowerCase().compareTo("all") == 0) continue;
            String ares_ver_con = otabean.area_version_control;
            // 系统环境为中文
            if ("CN".compareTo(country) == 0 && "zh".compareTo(language) == 0) {
                if (ares_ver_con.toLowerCase().compareTo("cn") != 0) {
                    otaBeans.add(otabean);
                }
            } else {
                if (ares_ver_con.toLowerCase().compareTo("os") != 0) {
                    otaBeans.add(otabean);
                }
            }
        }

        for (OTAListBean.OtaBean otaBean : otaBeans) {
            // The entry's version is also removed from version_list, so the two lists stay in
            // step.
            otaListBean.version_list.remove(otaBean.version);
            otaListBean.ota_list.remove(otaBean);
        }
    }

    public static void downloadTrialList(String path, String device_id, IOtaListStatus iOtaListStatus) {
        LOGD(TAG, "downloadTrialList: path-> " + path + ", model-> " + device_id);
        if (mTrialOtaList != null) {
            LOGD(TAG, "downloadTrialList: Already downloaded.");
            if (null != iOtaListStatus) {
                iOtaListStatus.downloadSuccess(mTrialOtaList);
            }
            return;
        }

        String url = "https://ota-public.oss-cn-shenzhen.aliyuncs.com/"
                + path + "/" + device_id + "/";

        NetworkUtils.getInstance()
                .getBuilder(url)
                .build()
                .create(AliyunOSSApi.class)
                .getTrial_version_ota_List()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<OTAListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LOGD(TAG, "downloadTrialList: onSubscribe.");
                    }

                    @Override
                    public void onNext(OTAListBean otaListBean) {

                        // The same region filtering as for the release list is applied before the
                        // list is cached.
                        filterArea(otaListBean);

                        LOGD(TAG, "onNext: " + otaListBean);

                        // The list is cached before the callback runs, so a call made from inside
                        // downloadSuccess already hits the cache.
                        mTrialOtaList = otaListBean;
                        if (null != iOtaListStatus) {
                            iOtaListStatus.downloadSuccess(otaListBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LOGD(TAG, "onError: msg-> " + e.getMessage());
                        if (null != iOtaListStatus) {
                            iOtaListStatus.downloadFailed(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        LOGD(TAG, "downloadTrialList: onComplete.");
                    }
                });
    }
}
