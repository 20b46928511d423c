/*
 * Connects the single WebView in the event details layout to EventDetailsActivity.webView; no
 * listeners are bound, and reset clears that field.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.dorrivex.xiaobl_android.R;

public class EventDetailsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final EventDetailsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.event_web_view, "field 'webView'");
    target.webView = (WebView) view;
  }

  public static void reset(EventDetailsActivity target) {
    target.webView = null;
  }
}
