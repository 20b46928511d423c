/*
 * Collects one line of text and hands it back to the caller. On submit, the trimmed text from the
 * phone field is rejected with a toast if it is empty. Otherwise it is saved through PrefsUtil
 * under "nicheng", with "markk" set to 1, placed in the result intent as "first", and the activity
 * finishes with result code 22. The toolbar back button finishes without setting any result.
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

public class SettingInfo extends AppCompatActivity {

    @InjectView(R.id.toolbar_left_IB)
    ImageView toolbarLeftIB;
    @InjectView(R.id.toolbar_right_IB)
    TextView toolbarRightIB;
    @InjectView(R.id.phone)
    EditText phone;
    @InjectView(R.id.submit)
    Button submit;
    /**
     * Passed to setResult, so the caller receives 22 as the resultCode, not as a request code.
     */
    private final int  REQUE_STCODES=22;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_info_my_account);
        ButterKnife.inject(this);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String firstName = phone.getText().toString().trim();
                // Because the text is trimmed first, spaces alone count as empty: "  " becomes "",
                // the toast shows, and the screen stays open.
                if (firstName.equals("")) {
                    Toast.makeText(SettingInfo.this, "输入不为空", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    int markk=1;
                    // SettingNameActivity writes 2 to the same "markk" key, so the key holds the
                    // value from whichever of the two screens submitted last.
                    PrefsUtil.setInt(SettingInfo.this,"markk",markk);
                    PrefsUtil.setString(SettingInfo.this,"nicheng",firstName);
                    Intent intent = new Intent();
                    intent.putExtra("first", firstName);
                    // setResult must come before finish for the caller to receive the code and the
                    // "first" extra.
                    SettingInfo.this.setResult(REQUE_STCODES, intent);
                    SettingInfo.this.finish();
                }
            }
        });
        toolbarLeftIB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing without setResult makes the caller see RESULT_CANCELED with no data.
                SettingInfo.this.finish();
            }
        });


    }



}
