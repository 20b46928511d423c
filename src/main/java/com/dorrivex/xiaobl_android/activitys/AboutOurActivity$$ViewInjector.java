/*
 * Binds AboutOurActivity's toolbar and WebView by id; the back button forwards its clicks to the
 * activity's onClick. reset nulls the fields.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrivex.xiaobl_android.R;

/**
 * Each findRequiredView call throws, naming the field in its message, when the layout lacks that
 * id, so a removed or renamed view fails here at injection rather than later as a null field.
 */
public class AboutOurActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorrivex.xiaobl_android.activitys.AboutOurActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_left_IB, "field 'toolbarLeftIB' and method 'onClick'");
    target.toolbarLeftIB = (ImageButton) view;
    // The anonymous listener captures target, which must be final for that; reset clears only the
    // fields and leaves this listener on the view.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toolbar_title_TV, "field 'toolbarTitleTV'");
    target.toolbarTitleTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
    target.webView = (WebView) view;
  }

  public static void reset(com.dorrivex.xiaobl_android.activitys.AboutOurActivity target) {
    target.toolbarLeftIB = null;
    target.toolbarTitleTV = null;
    target.webView = null;
  }
}
