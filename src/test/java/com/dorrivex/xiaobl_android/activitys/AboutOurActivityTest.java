/*
 * Checks that the help-centre and about-us screens load the server's HTML article into their
 * WebView. Both are opened from Settings, and about-us also from the register screen's agreement
 * link.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.app.Activity;
import android.webkit.WebView;

import com.dorrivex.xiaobl_android.AppTestBase;
import com.dorrivex.xiaobl_android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

import static com.dorrivex.xiaobl_android.activitys.AccountSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AboutOurActivityTest extends AppTestBase {

    /**
     * Waits up to 10 s, letting replies arrive, until the WebView has recorded a
     * loadDataWithBaseURL call, then returns the HTML string passed to it.
     */
    private static String shownArticle(Activity a) {
        WebView web = (WebView) a.findViewById(R.id.web_view);
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        ShadowWebView.LoadDataWithBaseURL page = shadowOf(web).getLastLoadDataWithBaseURL();
        return page.data;
    }

    @Test
    public void helpCenterAndAboutUsShowTheServersArticles() {
        // Logs the seed user in before the Mine tab's ⚙ is tapped.
        SettingActivity setting = openSettingFromMine();
        setting.findViewById(R.id.help_center).performClick();
        assertTrue(shownArticle(next(setting, HelperCenterActivity.class).get()).startsWith("<h3>如何下单？</h3>"));

        setting.findViewById(R.id.about_our).performClick();
        AboutOurActivity about = next(setting, AboutOurActivity.class).get();
        assertEquals("关于我们", text(about, R.id.toolbar_title_TV));
        assertTrue(shownArticle(about).contains("我们为社区居民提供外卖、商城、订桌和跑腿等本地生活服务。"));

        // the register screen's agreement link
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // The register screen is built on its own with no intent, so this link is checked apart
        // from Settings.
        reg.findViewById(R.id.protocol).performClick();
        assertTrue(shownArticle(next(reg, AboutOurActivity.class).get()).startsWith("<h3>关于我们</h3>"));
    }
}
