/*
 * Callback receiving the wheel view with its old and new values.
 */
package com.dorrivex.xiaobl_android.wheel;

public interface OnWheelChangedListener {

    void onChanged(WheelView wheel, int oldValue, int newValue);
}
