/*
 * Fetches notification-bar data over the network and exposes it to observers through a LiveData.
 * getNotificationInfo() runs the request on an RxJava io thread and receives the result on the
 * Android main thread. It publishes the bean to homeLiveData only when the bean's status flag is
 * true, so observers of getHomeLiveData() see only results that pass that check. The
 * LifecycleOwner is only stored and returned through its setter and getter.
 */
package com.pelriren.geekgamer.viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.pelriren.geekgamer.api.ApiService;
import com.pelriren.geekgamer.bean.NotificationInfoBean;
import com.pelriren.geekgamer.utils.NetworkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class HomeViewModel extends ViewModel {

    private LifecycleOwner lifecycleOwner;

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    /**
     * Each call builds a new service from the NetworkUtils builder with the fixed base URL and
     * starts a fresh request; the result is delivered to homeLiveData rather than returned.
     */
    public void getNotificationInfo() {
        NetworkUtils.getInstance()
                .getBuilder("https://notice-data.example/")
                .build().create(ApiService.class)
                .getNotificationBarInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NotificationInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NotificationInfoBean notificationInfoBean) {
                        // A bean whose isStatus() is false is dropped, so the LiveData keeps
                        // whatever value it held before.
                        if (notificationInfoBean.isStatus()) {
                            homeLiveData.postValue(notificationInfoBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private MutableLiveData<NotificationInfoBean> homeLiveData = new MutableLiveData<>();

    public MutableLiveData<NotificationInfoBean> getHomeLiveData() {
        return homeLiveData;
    }

}
