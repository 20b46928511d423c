/*
 * Looks up HelperCenterActivity's back icon, back row and WebView in its layout, stores them in
 * the annotated fields and makes each one forward its clicks to the activity's onClick; reset
 * nulls the fields.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dorrivex.xiaobl_android.R;

public class HelperCenterActivity$$ViewInjector {
  /**
   * findRequiredView throws with the quoted description if an id is absent from source, so the
   * layout must contain all three views.
   */
  public static void inject(final ButterKnife.Finder finder, final HelperCenterActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onClick'");
    target.backLayout = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.web_view, "field 'webView' and method 'onClick'");
    target.webView = (WebView) view;
    // The WebView also gets a listener, though the activity's switch ignores its id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are cleared; the listeners set in inject remain on the views.
   */
  public static void reset(HelperCenterActivity target) {
    target.back = null;
    target.backLayout = null;
    target.webView = null;
  }
}
