/*
 * Adapts an RxJava observer to a BaseView. It shows the loading indicator when the subscription
 * starts and hides it on completion or error, unless showProgress is false or no view was given.
 * Each emitted item goes to onSuccess. Any error is classified into a BaseException, and only its
 * message is passed to onFailure.
 */
package com.fenlenix.smarthomeapp.util.base;

import com.google.gson.JsonParseException;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

public abstract class BaseObserver<T> extends io.reactivex.observers.DisposableObserver<T> {

    private BaseView view;
    private boolean showProgress = true;

    public BaseObserver(BaseView view) {
        this.view = view;
    }

    /**
     * With false, onStart, onComplete and onError all leave the view's loading indicator alone.
     */
    public BaseObserver(BaseView view, boolean showProgress) {
        this.view = view;
        this.showProgress = showProgress;
    }


    // Called when the subscription starts: shows the loading indicator
    @Override
    protected void onStart() {
        if (view != null && showProgress)
            view.showLoading();
    }

    @Override
    public void onComplete() {
        if (view != null && showProgress)
            view.hideLoading();
    }


    @Override
    public void onError(Throwable e) {
        // Loading is hidden before classifying, so the dialog closes even if classification or
        // onFailure throws.
        if (view != null && showProgress)
            view.hideLoading();
        BaseException baseExcept;

        if (e != null) {

            // Order matters here. A BaseException passes through unchanged. SocketTimeoutException
            // extends InterruptedIOException, so a timeout gets code 1004. The codes stay inside
            // the BaseException, because onFailure receives only its message.
            if (e instanceof BaseException) {
                baseExcept = (BaseException) e;

            } else if (e instanceof HttpException) {
                baseExcept = new BaseException("网络问题", e, 1002);

            } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
                baseExcept = new BaseException("连接错误", e, 1003);

            } else if (e instanceof InterruptedIOException) {
                baseExcept = new BaseException("连接超时", e, 1004);

            } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
                baseExcept = new BaseException("解析数据失败", e, 1001);

            } else {
                baseExcept = new BaseException("未知错误", e, 1005);
            }

        } else {
            // A null error still produces the unknown-error message instead of failing.
            baseExcept = new BaseException("未知错误", null, 1005);
        }

        onFailure(baseExcept.getErrorMsg());
    }

    /**
     * A multi-item Observable calls this once per item, so onSuccess can run several times before
     * onComplete.
     */
    @Override
    public void onNext(T model) {
        onSuccess(model);
    }


    public abstract void onSuccess(T model);

    public abstract void onFailure(String error);
}
