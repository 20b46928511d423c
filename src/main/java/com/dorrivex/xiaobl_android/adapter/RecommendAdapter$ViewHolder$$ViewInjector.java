/*
 * Binds the seven views of one RecommendAdapter row to the fields of its ViewHolder, and clears
 * them again. inject looks up each view by layout id through the finder and casts it to the
 * field's type; reset sets every field back to null.
 */
package com.dorrivex.xiaobl_android.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrivex.xiaobl_android.R;

public class RecommendAdapter$ViewHolder$$ViewInjector {
  /**
   * The quantity view's id ends in _TV, but it is cast to EditText, so the layout must put an
   * EditText there or the cast throws ClassCastException. The last argument of each lookup names
   * the field when the finder reports that a required view is absent.
   */
  public static void inject(ButterKnife.Finder finder, final RecommendAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recommend_item_SDV, "field 'imageSDV'");
    target.imageSDV = (ImageView) view;
    view = finder.findRequiredView(source, R.id.recommend_item_name_TV, "field 'nameTV'");
    target.nameTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.recommend_item_long_TV, "field 'longTV'");
    target.longTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.recommend_item_jine_TV, "field 'jineTV'");
    target.jineTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.recommend_item_minus_TV, "field 'recommendMinusTV'");
    target.recommendMinusTV = (TextView) view;
    view = finder.findRequiredView(source, R.id.recommend_item_cart_TV, "field 'recommendItemCartET'");
    target.recommendItemCartET = (EditText) view;
    view = finder.findRequiredView(source, R.id.recommend_item_add_TV, "field 'recommendItemAddTV'");
    target.recommendItemAddTV = (TextView) view;
  }

  public static void reset(RecommendAdapter.ViewHolder target) {
    target.imageSDV = null;
    target.nameTV = null;
    target.longTV = null;
    target.jineTV = null;
    target.recommendMinusTV = null;
    target.recommendItemCartET = null;
    target.recommendItemAddTV = null;
  }
}
