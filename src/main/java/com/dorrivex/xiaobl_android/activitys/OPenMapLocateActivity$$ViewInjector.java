/*
 * Binds OPenMapLocateActivity's toolbar, MapView and place list by id. The back button forwards
 * its clicks to onClick, and a tapped row passes only its position to onItemClick. reset nulls
 * the fields.
 */
package com.dorrivex.xiaobl_android.activitys;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps.MapView;
import com.dorrivex.xiaobl_android.R;

public class OPenMapLocateActivity$$ViewInjector {
  /**
   * Each view is looked up with findRequiredView, which throws with the quoted description if the
   * id is missing; the list's description also names onItemClick.
   */
  public static void inject(ButterKnife.Finder finder, final com.dorrivex.xiaobl_android.activitys.OPenMapLocateActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_left_IB, "field 'toolbarLeftIB' and method 'onClick'");
    target.toolbarLeftIB = (ImageButton) view;
    // Back clicks go to onClick, which finishes without setting a result.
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
    view = finder.findRequiredView(source, R.id.map_view, "field 'mapView'");
    target.mapView = (MapView) view;
    view = finder.findRequiredView(source, R.id.map_poi_list, "field 'mapPoiList' and method 'onItemClick'");
    // The view is cast to AdapterView<?> to attach the item listener; of the four callback
    // arguments only the position p2 is passed on, since the activity's onItemClick takes just the
    // row index and reads the place from its own list.
    target.mapPoiList = (ListView) view;
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.onItemClick(p2);
        }
      });
  }

  /**
   * reset nulls the four fields; the click and item listeners stay attached.
   */
  public static void reset(com.dorrivex.xiaobl_android.activitys.OPenMapLocateActivity target) {
    target.toolbarLeftIB = null;
    target.toolbarTitleTV = null;
    target.mapView = null;
    target.mapPoiList = null;
  }
}
