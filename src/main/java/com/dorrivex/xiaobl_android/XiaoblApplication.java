package com.dorrivex.xiaobl_android;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;

import org.litepal.LitePal;

/**
 * Starts what the screens need before any of them: Fresco for the SimpleDraweeViews and the
 * LitePal database behind CartDB and TakeCartDB.
 */
public class XiaoblApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Fresco.initialize(this);
        LitePal.initialize(this);
    }
}
