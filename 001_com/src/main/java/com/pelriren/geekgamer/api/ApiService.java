package com.pelriren.geekgamer.api;

import com.pelriren.geekgamer.bean.NotificationInfoBean;

import io.reactivex.Observable;
import retrofit2.http.GET;

/**
 * The notice service: the vendor notices shown on the home screen.
 */
public interface ApiService {

    @GET("notification_bar_info.json")
    Observable<NotificationInfoBean> getNotificationBarInfo();
}
