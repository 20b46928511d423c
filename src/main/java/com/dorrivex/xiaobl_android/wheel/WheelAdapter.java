package com.dorrivex.xiaobl_android.wheel;

/**
 * Wheel adapter interface.
 */
public interface WheelAdapter {

    /**
     * 获取总列表项的数量
     */
    int getItemsCount();

    /**
     * 获取特定项
     *
     * @param index the item参数
     * @return 如果index在0-size之间，就返回那个item，否则返回空
     */
    String getItem(int index);
    
    /**
     * 获取列表项的最大长度
     * @return 如果没有固定列表项的最大长度，则返回-1.
     */
    int getMaximumLength();
}
