/*
 * Pays an order. The caller starts it for a result with the String extras OrderNum, total_fee and
 * payType ("0" Alipay, "1" WeChat). Billing is not rebuilt: the payment is handed to the billing
 * stand-in (standin.billing.BillingStandin), which answers on the main looper. Paid: RESULT_OK,
 * EventUtils.PayEvent for the screens waiting to close their pay dialog, and the screen closes.
 * Unpaid: a toast, RESULT_CANCELED, and the screen closes.
 */
package com.dorrivex.xiaobl_android.activitys.payment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.utils.EventUtils;

import de.greenrobot.event.EventBus;
import standin.billing.BillingStandin;

/**支付
 */

public class AlipayActivity extends AppCompatActivity {
    public static final String TAG = AlipayActivity.class.getSimpleName();

    @InjectView(R.id.toolbar_left_IB)
    ImageButton toolbarLeftIB;
    @InjectView(R.id.toolbar_title_TV)
    TextView toolbarTitleTV;
    @InjectView(R.id.pay_order_num)
    TextView payOrderNum;
    @InjectView(R.id.pay_total_fee)
    TextView payTotalFee;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alipay);
        ButterKnife.inject(this);

        String orderNum = getIntent().getStringExtra("OrderNum");
        String totalFee = getIntent().getStringExtra("total_fee");
        //支付方式(0支付宝/1微信)
        String payType = getIntent().getStringExtra("payType");

        toolbarTitleTV.setText("1".equals(payType) ? "微信支付" : "支付宝支付");
        toolbarLeftIB.setImageResource(R.mipmap.back);
        payOrderNum.setText("订单号：" + orderNum);
        payTotalFee.setText("¥" + totalFee);

        BillingStandin.pay(orderNum, totalFee, payType, new BillingStandin.PayCallback() {
            @Override
            public void onPayResult(boolean paid) {
                if (paid) {
                    setResult(RESULT_OK);
                    EventBus.getDefault().post(new EventUtils.PayEvent());
                } else {
                    Toast.makeText(AlipayActivity.this, "支付未完成", Toast.LENGTH_SHORT).show();
                    setResult(RESULT_CANCELED);
                }
                finish();
            }
        });
    }

    @OnClick({R.id.toolbar_left_IB})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_IB:
                setResult(RESULT_CANCELED);
                finish();
                break;
        }
    }
}
