/*
 * Holds a view and the shared ApiService, and ties RxJava requests to the view's lifetime.
 * subscribe runs each request on the io scheduler, delivers results on the main thread and
 * collects the disposables. detachView drops the view, disposes every pending request and clears
 * the handler's queue.
 */
package com.fenlenix.smarthomeapp.util.base;

import android.os.Handler;

import com.fenlenix.smarthomeapp.api.ApiService;
import com.fenlenix.smarthomeapp.api.ApiServiceProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class BasePresenter<V extends BaseView> {

    public V view;
    /**
     * dataManager and apiService hold the same ApiService instance taken from the provider.
     */
    protected ApiService dataManager;
    protected ApiService apiService;
    public io.reactivex.disposables.CompositeDisposable disposables;
    public Handler handler;

    public BasePresenter(V view) {
        this.view = view;
        dataManager = ApiServiceProvider.getInstance().getApiService();
        apiService = dataManager;
    }

    @SuppressWarnings("unchecked")
    public void subscribe(Observable<?> observable, BaseObserver observer) {
        // Created lazily, and again after unsubscribe sets it to null, so the presenter can
        // subscribe after an earlier unsubscribe.
        if (disposables == null) {
            disposables = new io.reactivex.disposables.CompositeDisposable();
        }

        disposables.add(observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }

    public void detachView() {
        this.view = null;
        unsubscribe();
        // handler stays null unless a subclass assigns it. When it is set, all its pending
        // callbacks and messages are removed.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }

    public void unsubscribe() {
        if (disposables != null) {
            disposables.dispose();
            disposables = null;
        }
    }
}
