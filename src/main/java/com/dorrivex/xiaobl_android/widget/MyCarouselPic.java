/*
 * Shows banners in a ViewPager with a row of indicator dots, both bound by ButterKnife after
 * inflation. initData installs the adapter, rebuilds the dots, starts auto-advance and attaches
 * page and touch listeners. Auto-advance is a Handler loop that moves one page each 2000 ms until
 * stopCycle clears the queue. lastPosition links dot creation to the page listener.
 */
package com.dorrivex.xiaobl_android.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.adapter.CarouselViewPager;
import com.dorrivex.xiaobl_android.entitys.Banner;

import java.util.List;

public class MyCarouselPic extends RelativeLayout {

	@InjectView(R.id.my_carousel_vp)
	ViewPager myCarouselVp;

	@InjectView(R.id.my_carousel_point_ll)
	LinearLayout myCarouselPointLl;

	private int lastPosition;

	private ViewPager.OnPageChangeListener pageChangeListener;

	// 开始轮播
	private Handler handler = new Handler() {
		// Each message posts the next one, so the loop runs until stopCycle. The message code is
		// never read.
		public void handleMessage(Message msg) {
			// 1.跳转到下一个页面
			int currentPosition = myCarouselVp.getCurrentItem();
			currentPosition++;
			myCarouselVp.setCurrentItem(currentPosition);
			// 2.再发消息
			handler.sendEmptyMessageDelayed(3, 2000);
		}
	};

	public MyCarouselPic(Context context) {
		this(context, null);
	}

	public MyCarouselPic(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MyCarouselPic(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		LayoutInflater.from(context).inflate(R.layout.my_carousel_pic, this, true);
		ButterKnife.inject(this);
	}

	// 开始轮播
	public void startCycle() {
		// 先停止轮播 在轮播
		stopCycle();
		// Stopping first leaves at most one pending message, so repeated calls don't stack loops
		// and speed up paging.
		handler.sendEmptyMessageDelayed(0, 2000);
	}

	// 停止轮播
	public void stopCycle() {
		// A null token removes every message and callback queued on this handler.
		handler.removeCallbacksAndMessages(null);
	}

	/**
	 * A null or empty list changes nothing, including any running cycle.
	 */
	public void initData(final List<Banner> bannerList) {
		// ViewPager的数据加载
		if (null != bannerList && !bannerList.isEmpty()) {
			// This drops the listener from an earlier call, which still indexes the old list's
			// dots.
			if (pageChangeListener != null) {
				myCarouselVp.removeOnPageChangeListener(pageChangeListener);
			}
			myCarouselVp.setAdapter(new CarouselViewPager(bannerList, getContext()));
			// The start is a multiple of the size, for example 3 × 10000 = 30000, so position %
			// size gives dot 0 and there is room to swipe backwards.
			myCarouselVp.setCurrentItem(bannerList.size() * 10000);

			// 创建点
			myCarouselPointLl.removeAllViews();
			// The dots are rebuilt with dot 0 enabled, so tracking restarts there.
			lastPosition = 0;
			for (int i = 0; i < bannerList.size(); i++) {
				// 注意: 自动创建的View的LayoutParams都是空需要自己创建
				ImageView imageView = new ImageView(getContext());
				// 设置点是否可点击 注意必须设置可点击后才有相应的状态
				imageView.setClickable(true);
				imageView.setImageResource(R.drawable.cycle_view_point_selector);
				// -2 is WRAP_CONTENT for both width and height.
				LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(-2, -2);
				if (i > 0) { // 给非0的点加边距
					linearLayoutParams.leftMargin = 8;
					// Only the first dot starts enabled, and the page listener moves the enabled
					// state.
					imageView.setEnabled(false);
				}
				imageView.setLayoutParams(linearLayoutParams);
				myCarouselPointLl.addView(imageView);
			}
			// 开始轮播
			startCycle();
			// 页面切换时更新指示点
			pageChangeListener = new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageScrollStateChanged(int state) {
				}

				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				}

				@Override
				public void onPageSelected(int position) {
					// For example, with 3 banners, page 30004 maps to dot 1.
					position = position % bannerList.size();// 1--->0
					// 设置当前的点可用
					myCarouselPointLl.getChildAt(position).setEnabled(true);
					// 上一次位置变为不可用
					myCarouselPointLl.getChildAt(lastPosition).setEnabled(false);
					// 记录新的位置
					lastPosition = position;
				}
			};
			myCarouselVp.addOnPageChangeListener(pageChangeListener);
			// 设置事件监听
			myCarouselVp.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Down pauses paging while the finger is held, and up or cancel resumes it.
					switch (event.getAction()) {
						case MotionEvent.ACTION_DOWN:
							// 有的时候的手势操作,让其停下来;
							stopCycle();
							break;
						case MotionEvent.ACTION_UP:
						case MotionEvent.ACTION_CANCEL:
							// 继续轮播
							startCycle();
							break;
						default:
							break;
					}
					// Returning false leaves the event to the ViewPager, so swiping still works.
					return false;
				}
			});
		}
	}
}
