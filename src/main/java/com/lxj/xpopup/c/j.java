/*
 * Declares getting a File for a Context and uri, and handling a uri with an ImageView at a
 * position.
 */
package com.lxj.xpopup.c;

import android.content.Context;
import android.widget.ImageView;

import java.io.File;

public interface j {
    File a(Context context, Object uri);

    void b(int position, Object uri, ImageView imageView);
}
