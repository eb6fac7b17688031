/*
 * Connects the app's Glide module to Glide: component registration is forwarded to one
 * MyAppGlideModule instance, and request managers come from AppRequestManager's constructor.
 */
package com.bumptech.glide;

import android.content.Context;

import app.request.AppRequestManager;
import b.e.a.GeneratedAppGlideModule;
import b.e.a.c_2;
import b.e.a.g_2;
import b.e.a.n.RequestManagerFactory;
import com.lorvevel.memoneet.services.MyAppGlideModule;

/**
 * What a Glide build generates from the app's @GlideModule (MyAppGlideModule): Glide loads it by this name, applies
 * the module's registrations and creates the app's AppRequestManager as its request manager.
 */
public final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final MyAppGlideModule appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        // The context is unused; the one module instance serves every registerComponents call.
        appGlideModule = new MyAppGlideModule();
    }

    @Override
    public void registerComponents(Context context, c_2 glide, g_2 registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public RequestManagerFactory getRequestManagerFactory() {
        // A constructor reference, so each factory call builds a new AppRequestManager.
        return AppRequestManager::new;
    }
}
