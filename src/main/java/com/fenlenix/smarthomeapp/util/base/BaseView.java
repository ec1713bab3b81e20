/*
 * Loading and toast callbacks that BaseObserver drives and that activities and fragments
 * implement.
 */
package com.fenlenix.smarthomeapp.util.base;

public interface BaseView {

    void showLoading();

    void hideLoading();

    void showToast(String error);
}
