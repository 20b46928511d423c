/*
 * Callbacks that get the wheel when its scrolling starts and when it finishes.
 */
package com.dorrivex.xiaobl_android.wheel;

public interface OnWheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
