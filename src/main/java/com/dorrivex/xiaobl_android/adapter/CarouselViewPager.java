/*
 * Pages are created on demand as new ImageViews loaded by Glide and are removed from the container
 * when the pager drops them. The list given to the constructor is kept by reference, so changes to
 * it show up in later pages.
 */
package com.dorrivex.xiaobl_android.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dorrivex.xiaobl_android.entitys.Banner;
import com.dorrivex.xiaobl_android.utils.HomePageCarouseListener;

import java.util.List;

/**
 * Endless banner pager of MyCarouselPic: the count is effectively unbounded and page i shows
 * banner i % size, so the carousel can keep advancing. A tap goes through
 * HomePageCarouseListener.
 */
public class CarouselViewPager extends PagerAdapter {
    private List<Banner> bannerList;
    private Context context;

    public CarouselViewPager(List<Banner> bannerList, Context context) {
        this.bannerList = bannerList;
        this.context = context;
    }

    @Override
    public int getCount() {
        // An empty list gives zero pages, which also keeps instantiateItem from taking a modulo by
        // a zero size.
        return bannerList.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is its own ImageView, so an identity comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With three banners, page 7 shows banner 7 % 3 = 1.
        Banner banner = bannerList.get(position % bannerList.size());
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(context).load(Uri.parse(banner.getPic())).crossFade().into(imageView);
        imageView.setOnClickListener(new HomePageCarouseListener(banner, context));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
