/*
 * Eight-method callback contract in which each method takes the BasePopupView concerned. b also
 * takes an int, a float and a boolean, c takes an int position, and d returns a boolean.
 */
package com.lxj.xpopup.c;

import com.lxj.xpopup.core.BasePopupView;

public interface i {

    void a(BasePopupView popupView);

    void b(BasePopupView popupView, int offset, float percent, boolean offsetPx);

    void c(BasePopupView popupView, int position);

    boolean d(BasePopupView popupView);

    void e(BasePopupView popupView);

    void f(BasePopupView popupView);

    void g(BasePopupView popupView);

    void h(BasePopupView popupView);
}
