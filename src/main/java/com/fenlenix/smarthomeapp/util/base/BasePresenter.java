package com.fenlenix.smarthomeapp.util.base;

import android.os.Handler;

import com.fenlenix.smarthomeapp.core.api.ApiService;
import com.fenlenix.smarthomeapp.core.api.ApiServiceProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Holds the view and every request subscription so detachView can drop them all together.
 */
public class BasePresenter<V extends BaseView> {

    public V view;
    protected ApiService dataManager;
    public io.reactivex.disposables.a_2 disposables;
    public Handler handler;

    public BasePresenter(V view) {
        this.view = view;
        dataManager = ApiServiceProvider.getInstance().getApiService();
    }

    @SuppressWarnings("unchecked")
    public void subscribe(Observable<?> observable, BaseObserver observer) {
        // Created lazily, because unsubscribe sets it to null after disposing and a disposed
        // container would reject new subscriptions.
        if (disposables == null) {
            disposables = new io.reactivex.disposables.a_2();
        }

        disposables.c(observable.subscribeOn(io.reactivex.b0.a_2.b())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }

    public void detachView() {
        this.view = null;
        unsubscribe();
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }

    public void unsubscribe() {
        if (disposables != null) {
            disposables.d();
            disposables = null;
        }
    }
}
