/*
 * Sends GET requests, form POST requests and multipart uploads through one shared OkHttp client,
 * and hands each result back through an Android Handler. Each request method builds a Request
 * tagged with the caller's TAG. It may then show a progress dialog, and it always enqueues the
 * request with an OKHttpCallback. The callback parses the body as JSON and clears stored login
 * fields when the result field is -1. It then posts either the JSON object under the caller's
 * message code or an error string under BaseMessage.REQUEST_ERROR_MESSAGE. Concurrent requests
 * share one dialog through refCount, which synObj guards, so the first counted request shows the
 * dialog and the last one to finish dismisses it.
 */
package com.dorrivex.xiaobl_android.http;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;

import com.dorrivex.xiaobl_android.base.BaseMessage;
import com.dorrivex.xiaobl_android.progess.ProgressDialogHandler;
import com.dorrivex.xiaobl_android.utils.PrefsUtil;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * http网络请求帮助类
 */
public class OKHttpClientUtil {
    public static final String TAG = OKHttpClientUtil.class.getSimpleName();
    /**
     * A single client serves every request, so the timeouts set in the static block apply to all
     * calls.
     */
    public static OkHttpClient client = new OkHttpClient();
    public static final String TYPE = "application/octet-stream";
    private static final int PIC_SIZE = 1024;
    private static OKHttpClientUtil instance;
    /**
     * Non-null only while a dialog is up. It is reset to null on dismissal, so the next counted
     * request creates a fresh handler.
     */
    private ProgressDialogHandler progressDialogHandler;
    private Object synObj = new Object();
    /**
     * Number of requests started with isProgress true whose callback has not yet run.
     */
    private int refCount = 0;

    static {
        // Each phase gets 15 seconds. Exceeding one surfaces as a SocketTimeoutException, which
        // onFailure reports with the timeout text.
        client.setConnectTimeout(15, TimeUnit.SECONDS);
        client.setReadTimeout(15, TimeUnit.SECONDS);
        client.setWriteTimeout(15, TimeUnit.SECONDS);
    }

    /**
     * 获取OKHttpClientUtil实例，单例
     *
     * @return
     */
    public static OKHttpClientUtil getInstance() {

        if (instance == null) {
            instance = new OKHttpClientUtil();
        }
        return instance;
    }


    // 根据需求设置MediaType  
    private static final MediaType jsonMediaType = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
    /**
     * Text type for the "length" part that bitmapToInputStream adds.
     */
    private static final MediaType stringMediaType = MediaType.parse("text/plain; charset=utf-8");
    private static final MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("application/octet-stream; charset=utf-8");

    /**
     * 显示ProgressDialog
     *
     * @param context
     */
    private void sendShowProgressDialogMes(Context context, String TAG, RequestCancelListener requestCancelListener, boolean cancellable) {
        // The show step and the increment share the lock with dismissProgressDialog, so a callback
        // finishing at the same moment cannot null the handler between the check and the
        // increment.
        synchronized (synObj) {
            if (progressDialogHandler == null) {
                progressDialogHandler = new ProgressDialogHandler(context, TAG, requestCancelListener, cancellable);
                // SHOW_PROGRESS_DIALOG shows the dialog; DISMISS_PROGRESS_DIALOG in the callback
                // dismisses it.
                progressDialogHandler.obtainMessage(ProgressDialogHandler.SHOW_PROGRESS_DIALOG).sendToTarget();
            }
            // The count rises even when the dialog already exists. For example, two counted
            // requests give 2, and the dialog closes only after both callbacks run.
            refCount++;
        }
    }

    /**
     * Resets the count without dismissing. After this, the next counted callback sees zero and
     * closes any dialog that is still open.
     */
    public void clearRefCount() {
        refCount = 0;
    }

    private void dismissProgressDialog() {
        synchronized (synObj) {
            // The guard keeps the count from going below zero.
            if (refCount > 0)
                refCount--;
            // For example, a count of 2 drops to 1 and the dialog stays; a count of 1 drops to 0,
            // which sends DISMISS and drops the handler.
            if (refCount == 0 && progressDialogHandler != null) {
                progressDialogHandler.obtainMessage(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG).sendToTarget();
                progressDialogHandler = null;
            }
        }
    }

    /**
     * 网络请求Get方法
     *
     * @param context
     * @param url        请求地址
     * @param handler    解析
     * @param TAG        项目标识
     * @param message    Handler传输数据
     * @param paramsMap  请求参数
     * @param isProgress 判断是否开启转圈进度条
     */
    public void get(Context context, String url, Handler handler, String TAG, final int message, Map<String, String> paramsMap, boolean isProgress, RequestCancelListener requestCancelListener) {
        // paramsMap values are URL-encoded into the query string. The tag carries the same TAG
        // that is given to ProgressDialogHandler.
        Request request = new Request.Builder()
                .get()
                .url(getUrlAddParams(url, paramsMap))
                .tag(TAG)
                .build();
        // The dialog is shown before enqueueing so the count is raised before any callback can
        // lower it. Otherwise a fast response could dismiss first and leave the dialog open.
        if (isProgress)
            sendShowProgressDialogMes(context, TAG, requestCancelListener, true);
        // isProgress is passed as counted, so only a callback whose request raised refCount lowers
        // it.
        client.newCall(request).enqueue(new OKHttpCallback(handler, message, context, isProgress));
    }

    /**
     * 网络请求Post方式
     * 返回结果为json格式
     *
     * @param context
     * @param url        请求地址
     * @param handler    解析
     * @param TAG        项目标识
     * @param message    Handler传输数据
     * @param paramsMap  请求参数
     * @param isProgress 判断是否开启转圈进度条
     */
    public void postJson(Context context, String url, Handler handler, String TAG, final int message, Map<String, Object> paramsMap, boolean isProgress, RequestCancelListener requestCancelListener) {
        // 传输参数的方法                  
        FormEncodingBuilder encode = new FormEncodingBuilder();
        // Fields are sent form-urlencoded; the JSON refers to the response. paramsMap must be
        // non-null, and each value must be non-null for toString to succeed.
        for (String str : paramsMap.keySet()) {
            encode.add(str, paramsMap.get(str).toString());
        }
        RequestBody requestBody = encode.build();
        Request postRequest = new Request.Builder()
                .post(requestBody)
                .url(url)
                .tag(TAG)
                .build();
        if (isProgress)
            sendShowProgressDialogMes(context, TAG, requestCancelListener, true);
        client.newCall(postRequest).enqueue(new OKHttpCallback(handler, message, context, isProgress));
    }

    /**
     * 多参数文件上传  
     *
     * @param context
     * @param url        请求地址
     * @param handler    解析
     * @param TAG        项目标识
     * @param message    Handler传输数据
     * @param isProgress 判断是否开启转圈进度条
     * @param token      传输参数
     * @param file       传输参数  
     */
    public void uploadFile(Context context, String url, Handler handler, String TAG, final int message, boolean isProgress, RequestCancelListener requestCancelListener, String token, File file) {
        // These lines only log. The upload goes ahead whether or not the file exists.
        Log.e("<------>", "-----><-----");
        Log.e("<---file--->", "" + file);
        File f = new File(file + "");
        if (f.exists()) {
            Log.e("<---file--->", "true");
        } else {
            Log.e("<---file--->", "false");
        }
        Log.e("<------>", "-----><-----");
        // The file goes out as an octet-stream part named "head" with the fixed filename test.png,
        // followed by a text part named "token".
        RequestBody fileBody = RequestBody.create(MediaType.parse(TYPE), file);
        RequestBody requestBody = new MultipartBuilder().type(MultipartBuilder.FORM)
                .addPart(Headers.of("Content-Disposition", "form-data; name=\"head\";filename=\"test.png\""), fileBody)
                .addPart(Headers.of("Content-Disposition", "form-data; name=\"token\""), RequestBody.create(null, token))
                .build();
        final Request requestPostFile = new Request.Builder()
                .url(url)
                .post(requestBody)
                .tag(TAG)
                .build();
        if (isProgress)
            sendShowProgressDialogMes(context, TAG, requestCancelListener, true);
        client.newCall(requestPostFile).enqueue(new OKHttpCallback(handler, message, context, isProgress));
    }

    /**
     * get提交请求的参数整合到URL里面，appClient/app/entry?clienttype=1&infotype=0&params={}
     *
     * @param url
     * @param paramsMap
     * @return URL
     */
    public static String getUrlAddParams(String url, Map<String, String> paramsMap) {
        // A null map returns url unchanged. An empty map yields url plus a trailing "?".
        if (paramsMap != null) {
            try {
                // "?" is always appended, so url must not already contain a query.
                url += "?";
                boolean isFirst = true;
                for (Iterator<String> i = paramsMap.keySet().iterator(); i.hasNext(); ) {
                    String key = i.next();
                    if (isFirst) {
                        // Keys are appended as given and only values are encoded. For example,
                        // "a/entry" with {clienttype=1, infotype=0} becomes
                        // "a/entry?clienttype=1&infotype=0", in the map's iteration order.
                        url += key + "=" + URLEncoder.encode(paramsMap.get(key), "UTF-8");
                        isFirst = false;
                    } else {
                        url += "&" + key + "=" + URLEncoder.encode(paramsMap.get(key), "UTF-8");
                    }

                }
            } catch (UnsupportedEncodingException e) {

            }
        }
        return url;
    }

    /**
     * 将Bitmap 转换为流
     *
     * @param bitmap
     * @return
     */
    private static InputStream bitmapToInputStream(Bitmap bitmap, MultipartBuilder multipartBuilder) {

        // A null bitmap returns null and leaves the builder untouched.
        if (bitmap == null)
            return null;
        BufferedInputStream bufferedInputStream = null;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
            // Compression starts at full JPEG quality.
            int options = 100;
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, output);
            // The size in KB is taken by integer division, so the loop continues while the output
            // exceeds 1024 KB. For example, 1500 KB at quality 100 triggers a retry at 90, then at
            // 80, and so on.
            while (output.toByteArray().length / 1024 > PIC_SIZE) { // 循环判断如果压缩后图片是否大于PIC_SIZE,大于继续压缩
                output.reset();//重置output即清空output
                options -= 10;//每次都减少10
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, output);//这里压缩options%，把压缩后的数据存放到output中
            }
            byte[] bytes = output.toByteArray();

            bufferedInputStream = new BufferedInputStream(new ByteArrayInputStream(bytes));

            // As a side effect, a "length" text part holding the final byte count is added to the
            // caller's builder.
            multipartBuilder.addPart(Headers.of("Content-Disposition", "form-data; name=\"length\""), RequestBody.create(stringMediaType, String.valueOf(bytes.length)));


            return bufferedInputStream;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Reached only after an exception. It returns null if the failure came before the stream
        // was built.
        return bufferedInputStream;
    }
            
    /** 
     *  处理请求返回数据的Callback类 
     */  
    private class OKHttpCallback implements Callback {
        private Handler handler;
        private int message;
        private Context context;
        /**
         * True when the request raised refCount, so this callback must lower it once.
         */
        private boolean counted;

        /**
         * This constructor leaves counted false, so the callback never touches the dialog count.
         */
        public OKHttpCallback(final Handler handler, final int message, Context context) {
            this.handler = handler;
            this.message = message;
            this.context = context;
        }

        public OKHttpCallback(final Handler handler, final int message, Context context, boolean counted) {
            this(handler, message, context);
            this.counted = counted;
        }

        @Override
        public void onFailure(final Request request, final IOException e) {
            String result;
            boolean isCancel = false;
            // Default text for any failure that is not a timeout.
            result = "访问出错，请重试~";
            // A timeout is recognized whether thrown directly or wrapped as the cause.
            if (e instanceof SocketTimeoutException || e.getCause() instanceof SocketTimeoutException)
                result = "访问超时，请重试~";
            // A SocketException cause whose message is "Socket closed" counts as a cancellation,
            // so no error message is sent. The dialog is still dismissed if the request was
            // counted.
            if (e.getCause() instanceof SocketException) {
                if (e.getMessage().equals("Socket closed")) {
                    isCancel = true;
                }
            }
            // Dismisses the dialog once the last request counted in refCount has finished.
            if (counted)
                dismissProgressDialog();
            // A null handler means the caller wants no result.
            if (handler != null && !isCancel)
                handler.obtainMessage(BaseMessage.REQUEST_ERROR_MESSAGE, result).sendToTarget();
        }

        @Override
        public void onResponse(final Response response) throws IOException {
            // The body is read in full as a string. OkHttp runs this on its own background thread,
            // so results reach the UI through the handler.
            String responseResult = response.body().string();
            Log.e("onResponse", "----------------->" + responseResult);
            JSONObject responseJsonResult = null;
            try {
                // A body that is not JSON leaves responseJsonResult null, and the handler still
                // receives the message with a null object.
                responseJsonResult = new JSONObject(responseResult);
                // A missing result field defaults to 0, which leaves stored data alone.
                int result = responseJsonResult.optInt("result", 0);
                // A result of -1 removes the saved token and profile fields, so they must be
                // stored again afterwards.
                if (result == -1) {
                    PrefsUtil.remove(context, "token");
                    PrefsUtil.remove(context, "name");
                    PrefsUtil.remove(context, "phone");
                    PrefsUtil.remove(context, "addresss");
                    PrefsUtil.remove(context, "id");
                }
            } catch (JSONException e) {

            }
            // The dialog is dismissed before the result is posted, on success as well as on
            // failure.
            if (counted)
                dismissProgressDialog();
            if (handler != null)
                handler.obtainMessage(message, responseJsonResult).sendToTarget();
        }

    }

}
