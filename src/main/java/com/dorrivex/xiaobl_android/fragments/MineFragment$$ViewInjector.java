/*
 * Binds each view of the mine screen layout to its field on a MineFragment and routes clicks to
 * that fragment's User_login. inject looks every id up in source through the ButterKnife finder
 * and casts the view to the field's type. For every id except three, it also attaches a listener
 * that passes the tapped view on, and User_login then branches on that view's id. reset later sets
 * every bound field back to null, so inject must run once the layout exists and reset once the
 * fragment is done with its views.
 */
package com.dorrivex.xiaobl_android.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrivex.xiaobl_android.R;

/**
 * Holds only static methods, which ButterKnife reaches from the target class name. It writes
 * MineFragment's package-private fields directly, so it must stay in the same package as the
 * fragment.
 */
public class MineFragment$$ViewInjector {
  /**
   * target is final because every anonymous listener below captures it. source is what the finder
   * searches, here the root view the fragment passes to ButterKnife.inject. Steps run in layout
   * order with no catch, so the first missing id or wrong widget type stops the method: earlier
   * fields stay set and later ones stay null.
   */
  public static void inject(ButterKnife.Finder finder, final com.dorrivex.xiaobl_android.fragments.MineFragment target, Object source) {
    // One local is reused for every lookup; each field and listener is set from it before the next
    // lookup replaces it.
    View view;
    // findRequiredView throws when the id is absent from source; the text names the field and
    // method so that error points at what needed the view.
    view = finder.findRequiredView(source, R.id.set_info, "field 'set_info' and method 'User_login'");
    // The cast throws ClassCastException if the layout declares a different widget type under this
    // id.
    target.set_info = (ImageView) view;
    // Each listener is a separate instance holding target, so every bound view keeps a reference
    // to the fragment for as long as the view lives.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          // p0 is the clicked view itself; User_login reads its id to choose the action, so this
          // same call serves every binding below.
          target.User_login(p0);
        }
      });
    // headImage is the Fresco drawee view; the fragment sets its picture from a URI, either a
    // remote avatar or a bundled resource.
    view = finder.findRequiredView(source, R.id.head_image, "field 'headImage' and method 'User_login'");
    target.headImage = (SimpleDraweeView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.User_login(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.login, "field 'login' and method 'User_login'");
    target.login = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.User_login(p0);
        }
      });
    // right_set falls into the same branch as head_image in User_login, opening the account screen
    // or the login screen.
    view = finder.findRequiredView(source, R.id.right_set, "field 'rightSet' and method 'User_login'");
    target.rightSet = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.User_login(p0);
        }
      });
    // layout_one, like head_image and login, leads to the account screen when a token is stored.
    view = finder.findRequiredView(source, R.id.layout_one, "field 'layoutOne' and method 'User_login'");
    target.layoutOne = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.User_login(p0);
        }
      });
    // show_all_order, wait_pay_money, wait_send_account and shop_end all open one order screen;
    // User_login tells them apart only by the tab string it adds to the intent.
    view = finder.findRequiredView(source, R.id.show_all_order, "field 'showAllOrder' and method 'User_login'");
    target.showAllOrder = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.User_login(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.wait_pay_money, "field 'waitPayMoney' and method 'User_login'");
    target.waitPayMoney = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.User_login(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.wait_send_account, "field 'waitSendAccount' and method 'User_login'");
    target.waitSendAccount = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.User_login(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.shop_end, "field 'shopEnd' and method 'User_login'");
    target.shopEnd = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.User_login(p0);
        }
      });
    // Each feature row, such as my_collection, is bound as a layout here and further down as its
    // icon, second icon and label. User_login sends all four ids to one branch, so a tap on any
    // part of the row acts the same.
    view = finder.findRequiredView(source, R.id.my_collection, "field 'myCollection' and method 'User_login'");
    target.myCollection = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.User_login(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.takeout_orders, "field 'takeoutOrders' and method 'User_login'");
    target.takeoutOrders = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.User_login(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.receiving_address, "field 'receivingAddress' and method 'User_login'");
    target.receivingAddress = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.User_login(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.reserve_table_order, "field 'reserveTableOrder' and method 'User_login'");
    target.reserveTableOrder = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.User_login(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.i_posted_errands, "field 'iPostedErrands' and method 'User_login'");
    target.iPostedErrands = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.User_login(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.i_take_the_errands, "field 'iTakeTheErrands' and method 'User_login'");
    target.iTakeTheErrands = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.User_login(p0);
        }
      });
    // The one view with two fields: consumerHotLine and consumer_hot_line both receive this same
    // TextView, so text set through either shows on screen, and reset must clear both.
    view = finder.findRequiredView(source, R.id.consumer_hot_line, "field 'consumerHotLine', field 'consumer_hot_line', and method 'User_login'");
    target.consumerHotLine = (TextView) view;
    target.consumer_hot_line = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.User_login(p0);
        }
      });
    // call_consumer_hot_line is the hotline row container; its icon and label are bound near the
    // end and forward to the same method.
    view = finder.findRequiredView(source, R.id.call_consumer_hot_line, "field 'callConsumerHotLine' and method 'User_login'");
    target.callConsumerHotLine = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.User_login(p0);
        }
      });
    // From here each row's icon, second icon and label are bound in turn, in the same order for
    // every row.
    view = finder.findRequiredView(source, R.id.my_collection_image, "field 'my_collection_image' and method 'User_login'");
    target.my_collection_image = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.User_login(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.my_collection_image_2, "field 'my_collection_image_2' and method 'User_login'");
    target.my_collection_image_2 = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.User_login(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.my_collection_textview, "field 'my_collection_textview' and method 'User_login'");
    target.my_collection_textview = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.User_login(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.takeout_orders_image, "field 'takeout_orders_image' and method 'User_login'");
    target.takeout_orders_image = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.User_login(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.takeout_orders_image_2, "field 'takeout_orders_image_2' and method 'User_login'");
    target.takeout_orders_image_2 = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.User_login(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.takeout_orders_textview, "field 'takeout_orders_textview' and method 'User_login'");
    target.takeout_orders_textview = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.User_login(p0);
        }
      });
    // The receiving address row's icon, second icon and label are bound as fields only, with no
    // click listener; of that row only the receiving_address layout forwards taps.
    view = finder.findRequiredView(source, R.id.receiving_address_image, "field 'receiving_address_image'");
    target.receiving_address_image = (ImageView) view;
    view = finder.findRequiredView(source, R.id.receiving_address_image_2, "field 'receiving_address_image_2'");
    target.receiving_address_image_2 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.receiving_address_textview, "field 'receiving_address_textview'");
    target.receiving_address_textview = (TextView) view;
    // Listeners resume with the reservation row's parts, which are bound the same way as the
    // collection and takeout rows.
    view = finder.findRequiredView(source, R.id.reserve_table_order_image, "field 'reserve_table_order_image' and method 'User_login'");
    target.reserve_table_order_image = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.User_login(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.reserve_table_order_image_2, "field 'reserve_table_order_image_2' and method 'User_login'");
    target.reserve_table_order_image_2 = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.User_login(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.reserve_table_order_textview, "field 'reserve_table_order_textview' and method 'User_login'");
    target.reserve_table_order_textview = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.User_login(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.i_posted_errands_image, "field 'i_posted_errands_image' and method 'User_login'");
    target.i_posted_errands_image = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.User_login(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.i_posted_errands_image_2, "field 'i_posted_errands_image_2' and method 'User_login'");
    target.i_posted_errands_image_2 = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.User_login(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.i_posted_errands_textview, "field 'i_posted_errands_textview' and method 'User_login'");
    target.i_posted_errands_textview = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.User_login(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.i_take_the_errands_image, "field 'i_take_the_errands_image' and method 'User_login'");
    target.i_take_the_errands_image = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.User_login(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.i_take_the_errands_image_2, "field 'i_take_the_errands_image_2' and method 'User_login'");
    target.i_take_the_errands_image_2 = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.User_login(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.i_take_the_errands_textview, "field 'i_take_the_errands_textview' and method 'User_login'");
    target.i_take_the_errands_textview = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.User_login(p0);
        }
      });
    // The last two parts of the hotline row; both forward to User_login, which dials the number
    // currently shown in consumerHotLine.
    view = finder.findRequiredView(source, R.id.call_consumer_hot_line_image, "field 'call_consumer_hot_line_image' and method 'User_login'");
    target.call_consumer_hot_line_image = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.User_login(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.call_consumer_textView, "field 'call_consumer_textView' and method 'User_login'");
    target.call_consumer_textView = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.User_login(p0);
        }
      });
  }

  /**
   * Sets every field bound by inject to null, including both names of the shared hotline view; the
   * listeners stay attached to the views. MineFragment relies on login being null after this to
   * drop network replies that arrive late.
   */
  public static void reset(com.dorrivex.xiaobl_android.fragments.MineFragment target) {
    target.set_info = null;
    target.headImage = null;
    target.login = null;
    target.rightSet = null;
    target.layoutOne = null;
    target.showAllOrder = null;
    target.waitPayMoney = null;
    target.waitSendAccount = null;
    target.shopEnd = null;
    target.myCollection = null;
    target.takeoutOrders = null;
    target.receivingAddress = null;
    target.reserveTableOrder = null;
    target.iPostedErrands = null;
    target.iTakeTheErrands = null;
    // Both hotline fields point at one view, so clearing only one would leave the other holding
    // the old view.
    target.consumerHotLine = null;
    target.consumer_hot_line = null;
    target.callConsumerHotLine = null;
    target.my_collection_image = null;
    target.my_collection_image_2 = null;
    target.my_collection_textview = null;
    target.takeout_orders_image = null;
    target.takeout_orders_image_2 = null;
    target.takeout_orders_textview = null;
    target.receiving_address_image = null;
    target.receiving_address_image_2 = null;
    target.receiving_address_textview = null;
    target.reserve_table_order_image = null;
    target.reserve_table_order_image_2 = null;
    target.reserve_table_order_textview = null;
    target.i_posted_errands_image = null;
    target.i_posted_errands_image_2 = null;
    target.i_posted_errands_textview = null;
    target.i_take_the_errands_image = null;
    target.i_take_the_errands_image_2 = null;
    target.i_take_the_errands_textview = null;
    target.call_consumer_hot_line_image = null;
    // The last field cleared; a field added to inject needs a matching line here, or it keeps
    // pointing at the destroyed view.
    target.call_consumer_textView = null;
  }
}
