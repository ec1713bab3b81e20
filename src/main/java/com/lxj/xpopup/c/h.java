/*
 * Implements every method of interface i with an empty body, and d with a constant false, so an
 * instance does nothing when any callback fires.
 */
package com.lxj.xpopup.c;

import com.lxj.xpopup.core.BasePopupView;

/**
 * Description: 默认空实现的监听，用于用户不想实现所有接口的情况
 */
public class h implements i {
    @Override
    public void a(BasePopupView popupView) {

    }

    @Override
    public void b(BasePopupView popupView, int offset, float percent, boolean offsetPx) {

    }

    @Override
    public void c(BasePopupView popupView, int position) {

    }

    /**
     * Returns false for any popup view passed, including null.
     */
    @Override
    public boolean d(BasePopupView popupView) {
        return false;
    }

    @Override
    public void e(BasePopupView popupView) {

    }

    @Override
    public void f(BasePopupView popupView) {

    }

    @Override
    public void g(BasePopupView popupView) {

    }

    @Override
    public void h(BasePopupView popupView) {

    }
}
