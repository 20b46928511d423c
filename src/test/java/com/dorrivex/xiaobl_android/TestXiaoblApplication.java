package com.dorrivex.xiaobl_android;

import com.facebook.soloader.SoLoader;

/** Robolectric runs this in place of XiaoblApplication: Fresco's SoLoader needs test mode here. */
public class TestXiaoblApplication extends XiaoblApplication {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
