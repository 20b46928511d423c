/*
 * Callbacks for clicks on the toolbar's home and right-side buttons.
 */
package com.dorrivex.xiaobl_android.utils;

/**
 * Description：toolbar按钮点击监听
 */

public interface ToolbarMenuClickListener {
    void onHomeClick();
    void onRightClick();
}
