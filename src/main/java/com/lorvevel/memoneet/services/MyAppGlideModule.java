/*
 * Overrides registerComponents so that each call passes y.class, InputStream.class and a new
 * b.g.a.b.a.a.a_2 to registry.c.
 */
package com.lorvevel.memoneet.services;

import android.content.Context;

import b.e.a.c_2;
import b.e.a.g_2;
import b.e.a.o.a;
import b.i.d.i0.y;

import java.io.InputStream;

public class MyAppGlideModule extends a {
    @Override
    public void registerComponents(Context context, c_2 glide, g_2 registry) {
        registry.c(y.class, InputStream.class, new b.g.a.b.a.a.a_2());
    }
}
