/*
 * Collects a name and hands it back to the caller. On submit, the trimmed text from the phone
 * field is rejected with a toast if it is empty. Otherwise it is saved through PrefsUtil under
 * "TrueName", with "markk" set to 2, placed in the result intent as "second", and the activity
 * finishes with result code 44. The back button finishes without setting a result.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.utils.PrefsUtil;

public class SettingNameActivity extends AppCompatActivity {

    @InjectView(R.id.toolbar_left_IB)
    ImageView toolbarLeftIB;
    @InjectView(R.id.toolbar_right_IB)
    TextView toolbarRightIB;
    @InjectView(R.id.phone)
    EditText phone;
    @InjectView(R.id.submit)
    Button submit;
    /**
     * Passed to setResult, so the caller receives 44 as the resultCode and can tell this reply
     * from SettingInfo's 22.
     */
    private final int  REQUE_STCODEES=44;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_info_my_accounts);
        ButterKnife.inject(this);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String trueName = phone.getText().toString().trim();
                // The text is trimmed first, so input of only spaces is treated as empty, and the
                // screen stays open after the toast.
                if (trueName.equals("")) {
                    Toast.makeText(SettingNameActivity.this, "输入不为空", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    int markk=2;
                    // Shares the "markk" key with SettingInfo, which writes 1; the stored value
                    // shows which of the two screens submitted last.
                    PrefsUtil.setInt(SettingNameActivity.this, "markk", markk);
                    PrefsUtil.setString(SettingNameActivity.this, "TrueName", trueName);
                    Intent intent = new Intent();
                    intent.putExtra("second", trueName);
                    // setResult must come before finish for the code and the "second" extra to
                    // reach the caller.
                    SettingNameActivity.this.setResult(REQUE_STCODEES, intent);
                    SettingNameActivity.this.finish();
                }
            }
        });
        toolbarLeftIB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving this way sets no result, so the caller gets RESULT_CANCELED and no
                // "second" extra.
                SettingNameActivity.this.finish();
            }
        });


    }



}
