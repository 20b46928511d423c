/*
 * Shows and hides a single loading dialog in response to messages posted to a handler bound to the
 * main looper. The dialog is built on the first show message and dropped on dismiss, so the next
 * show builds a fresh one with the same settings. When cancellable, pressing Back closes it and
 * notifies the request-cancel listener.
 */
package com.dorrivex.xiaobl_android.progess;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dorrivex.xiaobl_android.http.RequestCancelListener;

/**
 * 网络请求的转圈进度条
 * Message 4097 shows the dialog and 4098 dismisses it. The handler runs on the main looper, so
 * both can be sent from any thread, including OkHttp's callback threads.
 */
public class ProgressDialogHandler extends Handler {
    public static final int SHOW_PROGRESS_DIALOG = 4097;
    public static final int DISMISS_PROGRESS_DIALOG = 4098;

    /**
     * Non-null only between a show message and the next dismiss message.
     */
    private ProgressDialog pd;
    private Context context;
    private RequestCancelListener requestCancelListener;
    private boolean cancellable;

    /**
     * TAG is accepted but not stored or used.
     */
    public ProgressDialogHandler(Context context, String TAG, RequestCancelListener requestCancelListener, boolean cancellable) {
        super(Looper.getMainLooper());
        this.context = context;
        this.requestCancelListener = requestCancelListener;
        this.cancellable = cancellable;
    }

    private void initProgressDialog() {
        // Makes repeated show messages harmless: only the first one after a dismiss builds and
        // shows a dialog.
        if (pd == null) {
            pd = new ProgressDialog(context);
            pd.setMessage("加载中...");
            // cancellable decides whether Back can close the dialog; touches outside it never do.
            pd.setCancelable(cancellable);
            pd.setCanceledOnTouchOutside(false);
            if (cancellable) {
                // Back pressed while loading: tell the request's owner that the user cancelled.
                pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        if (requestCancelListener != null) {
                            requestCancelListener.onCancel();
                        }
                    }
                });
            }
            if (!pd.isShowing()) {
                pd.show();
            }
        }
    }

    private void dismissProgressDialog() {
        if (pd != null) {
            if (pd.isShowing()) {
                pd.dismiss();
            }
            // Clearing the reference lets the next show message build a new dialog.
            pd = null;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Any other message code is ignored.
        switch (msg.what) {
            case SHOW_PROGRESS_DIALOG:
                initProgressDialog();
                break;
            case DISMISS_PROGRESS_DIALOG:
                dismissProgressDialog();
                break;
        }
    }
}
