/*
 * Binds WebActivity's four views by id and routes the back button's clicks to webOnClick; reset
 * nulls the same four fields. findRequiredView names the field when a view is missing from the
 * layout.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrivex.xiaobl_android.R;

public class WebActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final WebActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
    target.webView = (WebView) view;
    view = finder.findRequiredView(source, R.id.toolbar_left_IB, "field 'toolbarLeftIB' and method 'webOnClick'");
    target.toolbarLeftIB = (ImageButton) view;
    // Only the back button gets a listener; webOnClick switches on its id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.webOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toolbar_title_TV, "field 'toolbarTitleTV'");
    target.toolbarTitleTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.toolbar_right_IB, "field 'toolbarRightIB'");
    target.toolbarRightIB = (TextView) view;
  }
  /**
   * Drops the view references only; the WebView is not stopped or destroyed here.
   */
  public static void reset(WebActivity target) {
    target.webView = null;
    target.toolbarLeftIB = null;
    target.toolbarTitleTV = null;
    target.toolbarRightIB = null;
  }
}
