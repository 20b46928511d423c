/*
 * Shows each URL of the list as one picture page of a ViewPager, centre-cropped and loaded by
 * Glide with a cross-fade. Every page is a new plain ImageView that is added to the container on
 * creation and removed again when the pager drops it.
 */
package com.dorrivex.xiaobl_android.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Detail-screen picture pager: one page per image URL (the split PicUrl); an empty list shows no
 * pages.
 */
public class PromotionDatailsVPAdapter extends PagerAdapter {
    private List<String> urls;
    private Context context;

    public PromotionDatailsVPAdapter(List<String> urls, Context context) {
        this.urls = urls;
        this.context = context;
    }

    @Override
    public int getCount() {
        return urls == null ? 0 : urls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page key, so identity is the whole
        // test.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Glide loads asynchronously, so a page stays blank until its image arrives.
        Glide.with(context).load(Uri.parse(urls.get(position))).crossFade().into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Without this the container would keep views of pages the pager has already dropped.
        container.removeView((View) object);
    }
}
