/*
 * Cancellation callback, passed to ProgressDialogHandler along with each progress dialog.
 */
package com.dorrivex.xiaobl_android.http;

public interface RequestCancelListener {
    /**
     * 请求被取消回调
     */
    public void onCancel();
}
