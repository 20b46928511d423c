/*
 * Binds the views of MyAccountActivity's layout to its fields by resource id and sends clicks on
 * six of them to the activity's single OnClick method. inject looks up each view through the
 * Finder, casts it to the field's type and, for the clickable ones, attaches a listener that
 * forwards the clicked view. reset then sets every field that inject bound back to null.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrivex.xiaobl_android.R;

public class MyAccountActivity$$ViewInjector {
  /**
   * source is the object the Finder searches; findRequiredView throws with the given description
   * when the id is absent, so a layout without one of these ids makes injection fail at once.
   */
  public static void inject(ButterKnife.Finder finder, final com.dorrivex.xiaobl_android.activitys.MyAccountActivity target, Object source) {
    // The one local is reused for each lookup; each listener captures target, not view, so
    // reassigning it later does not change where clicks go.
    View view;
    view = finder.findRequiredView(source, R.id.account_name, "field 'accountName'");
    target.accountName = (TextView) view;
    view = finder.findRequiredView(source, R.id.account_name_to, "field 'accountNameTo'");
    target.accountNameTo = (ImageView) view;
    view = finder.findRequiredView(source, R.id.nice_name, "field 'niceName' and method 'OnClick'");
    target.niceName = (LinearLayout) view;
    // The listener passes the clicked view itself, so OnClick can tell the six sources apart by
    // switching on its id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    // Views that get no click handler are cast and assigned directly, without going through the
    // local.
    target.headImage = (SimpleDraweeView) finder.findRequiredView(source, R.id.head_image, "field 'headImage'");
    view = finder.findRequiredView(source, R.id.head_image_layout, "field 'headImageLayout' and method 'OnClick'");
    target.headImageLayout = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    target.rellayNameSet = (TextView) finder.findRequiredView(source, R.id.rellay_name_set, "field 'rellayNameSet'");
    view = finder.findRequiredView(source, R.id.rellay_name_set_to, "field 'rellayNameSetTo'");
    target.rellayNameSetTo = (ImageView) view;
    view = finder.findRequiredView(source, R.id.really_name_layout, "field 'reallyNameLayout' and method 'OnClick'");
    target.reallyNameLayout = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    target.userSex = (TextView) finder.findRequiredView(source, R.id.user_sex, "field 'userSex'");
    view = finder.findRequiredView(source, R.id.user_sex_to, "field 'userSexTo'");
    target.userSexTo = (ImageView) view;
    view = finder.findRequiredView(source, R.id.user_sex_layout, "field 'userSexLayout' and method 'OnClick'");
    target.userSexLayout = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.back_account, "field 'backAccount' and method 'OnClick'");
    target.backAccount = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toolbar_left_IB, "field 'toolbarLeftIB' and method 'OnClick'");
    target.toolbarLeftIB = (ImageButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    target.toolbarTitleTV = (TextView) finder.findRequiredView(source, R.id.toolbar_title_TV, "field 'toolbarTitleTV'");
  }

  /**
   * Only the field references are cleared; the listeners set in inject stay attached to the views.
   */
  public static void reset(com.dorrivex.xiaobl_android.activitys.MyAccountActivity target) {
    target.accountName = null;
    target.accountNameTo = null;
    target.niceName = null;
    target.headImage = null;
    target.headImageLayout = null;
    target.rellayNameSet = null;
    target.rellayNameSetTo = null;
    target.reallyNameLayout = null;
    target.userSex = null;
    target.userSexTo = null;
    target.userSexLayout = null;
    target.backAccount = null;
    target.toolbarLeftIB = null;
    target.toolbarTitleTV = null;
  }
}
