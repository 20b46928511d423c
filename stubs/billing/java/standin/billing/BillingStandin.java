// Stand-in for the Alipay/WeChat payment SDKs (billing is not rebuilt): answers unpaid unless a test sets answersPaid; when paid it notifies the stand-in server as a payment service would.
package standin.billing;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class BillingStandin {
    public static final String TAG = BillingStandin.class.getSimpleName();
    /** The payment service's notification to the shop's server. */
    private static final String NOTIFY_URL = "http://api.orders.example/Standin/PayNotify";

    /** The only switch: false answers unpaid; tests alone set it to true to answer paid. */
    public static boolean answersPaid = false;

    private static final OkHttpClient client = new OkHttpClient();

    public interface PayCallback {
        /** Called on the main looper. */
        void onPayResult(boolean paid);
    }

    /**
     * Pays the order of the given amount by the given type ("0" Alipay, "1" WeChat). Unpaid is
     * answered at once; paid is answered after the stand-in server has been notified.
     */
    public static void pay(final String orderNum, String totalFee, String payType, final PayCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        Log.e(TAG, "pay " + orderNum + " " + totalFee + " payType " + payType + " -> " + (answersPaid ? "paid" : "unpaid"));
        if (!answersPaid) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onPayResult(false);
                }
            });
            return;
        }
        Request request = new Request.Builder()
                .url(NOTIFY_URL)
                .post(new FormEncodingBuilder().add("OrderNum", orderNum).build())
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                Log.e(TAG, "PayNotify failed for " + orderNum, e);
                answer();
            }

            @Override
            public void onResponse(Response response) throws IOException {
                response.body().close();
                answer();
            }

            private void answer() {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onPayResult(true);
                    }
                });
            }
        });
    }
}
