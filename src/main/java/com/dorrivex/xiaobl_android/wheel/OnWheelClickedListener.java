package com.dorrivex.xiaobl_android.wheel;

/**
 * Interface for listener that will be invoked when user click on wheel item.
 */
public interface OnWheelClickedListener {

    /**
     * Callback method to notify listener that wheel item was clicked
     *
     * @param wheel: the wheel view
     * @param itemIndex: the index of clicked item
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
