/*
 * Shows the web page named by the intent's "url" extra inside the app, with JavaScript on and
 * network images blocked. Links keep loading in the same WebView, and the back button finishes the
 * screen.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dorrivex.xiaobl_android.R;

public class WebActivity extends AppCompatActivity {

    @InjectView(R.id.web_view)
    WebView webView;

    @InjectView(R.id.toolbar_left_IB)
    ImageButton toolbarLeftIB;
    @InjectView(R.id.toolbar_title_TV)
    TextView toolbarTitleTV;
    @InjectView(R.id.toolbar_right_IB)
    TextView toolbarRightIB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.inject(this);

        toolbarLeftIB.setImageResource(R.mipmap.back);
        // The title stays empty and the right item is hidden, so the toolbar shows only the back
        // button.
        toolbarTitleTV.setText("");
        toolbarRightIB.setVisibility(View.GONE);
        //不显示网页中的图片
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(true);

        // The caller must pass the page address under "url".
        String url = getIntent().getStringExtra("url");
        // The client is set before loadUrl, so links opened from the first page also stay in this
        // WebView.
        webView.setWebViewClient(new CustomWeb());
        webView.loadUrl(url);
    }

    @OnClick({R.id.toolbar_left_IB})
    public void webOnClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_IB:
                finish();
                break;
        }
    }

    //自定义的WebViewClient，点击跳转还是在当前app中
    private class CustomWeb extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            // Returning true tells the WebView that navigation is handled, since this method has
            // already loaded the URL itself.
            return true;
        }
    }
}
