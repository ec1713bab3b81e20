/*
 * Callback interface with a no-argument method and one taking an int and two floats.
 */
package com.lxj.xpopup.c;

public interface d {
    void g();
    void i(int x, float y, float percent);
}
