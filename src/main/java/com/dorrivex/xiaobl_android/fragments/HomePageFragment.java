/*
 * Runs a screen built from network data: a picture carousel, a navigation grid, a grid of listed
 * items, several advert image slots and a search box in the toolbar. onViewCreated sends five
 * OkHttpFunctions requests that share one BannerListHandler, each tagged with its own what code.
 * The handler parses each reply with JsonParserUtil into the fragment's lists, then notifies
 * adapters or loads images. Clicks on the grid and on the advert slots read those same lists and
 * turn the stored URLs into activity launches, and pull-down or pull-up on the scroll view repeats
 * the requests. EventBus events open order screens, but only while the view exists, because
 * registration spans onViewCreated to onDestroyView.
 */
package com.dorrivex.xiaobl_android.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.activitys.EventActivity;
import com.dorrivex.xiaobl_android.activitys.MainActivity;
import com.dorrivex.xiaobl_android.activitys.MallActivity;
import com.dorrivex.xiaobl_android.activitys.MerchActivity;
import com.dorrivex.xiaobl_android.activitys.MerchTableActivity;
import com.dorrivex.xiaobl_android.activitys.NewsActivity;
import com.dorrivex.xiaobl_android.activitys.PromotionActivity;
import com.dorrivex.xiaobl_android.activitys.PromotionDetailsActivity;
import com.dorrivex.xiaobl_android.activitys.RecommendActivity;
import com.dorrivex.xiaobl_android.activitys.ReserveTableOrderActivity;
import com.dorrivex.xiaobl_android.activitys.SearchListActivity;
import com.dorrivex.xiaobl_android.activitys.ShowAllOrderActivity;
import com.dorrivex.xiaobl_android.activitys.TableServiceActivity;
import com.dorrivex.xiaobl_android.activitys.TakeoutOrdersActivity;
import com.dorrivex.xiaobl_android.activitys.WebActivity;
import com.dorrivex.xiaobl_android.adapter.HomePageGridViewAdapter;
import com.dorrivex.xiaobl_android.adapter.HomePageGridViewAdapter2;
import com.dorrivex.xiaobl_android.entitys.Banner;
import com.dorrivex.xiaobl_android.entitys.ContactUs;
import com.dorrivex.xiaobl_android.entitys.HomeNavigition;
import com.dorrivex.xiaobl_android.entitys.HomePageAdver;
import com.dorrivex.xiaobl_android.entitys.IndexSell;
import com.dorrivex.xiaobl_android.entitys.SalesPromotion;
import com.dorrivex.xiaobl_android.http.OkHttpFunctions;
import com.dorrivex.xiaobl_android.utils.EventUtils;
import com.dorrivex.xiaobl_android.utils.JsonParserUtil;
import com.dorrivex.xiaobl_android.utils.MatchUtil;
import com.dorrivex.xiaobl_android.utils.NetworkUtil;
import com.dorrivex.xiaobl_android.utils.PrefsUtil;
import com.dorrivex.xiaobl_android.widget.CustomGridView;
import com.dorrivex.xiaobl_android.widget.MyCarouselPic;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class HomePageFragment extends Fragment {


	public final static String TAG = HomePageFragment.class.getSimpleName();
	@InjectView(R.id.fragment_home_page_GV)
	CustomGridView fragmentHomePageGV;
	@InjectView(R.id.fragment_home_page_GV2)
	CustomGridView fragmentHomePageGV2;
	@InjectView(R.id.fragment_home_page_carousel_MCP)
	MyCarouselPic fragmentHomePageCarouselMCP;
	@InjectView(R.id.fragment_home_SDV)
	ImageView fragmentHomeSDV;
	@InjectView(R.id.fragment_home_page_SDV)
	ImageView fragmentHomePageSDV;
	@InjectView(R.id.home_page_refresh)
	PullToRefreshScrollView homePageRefresh;
	@InjectView(R.id.home_page_recommend_SDV)
	ImageView recommendSDV;
	@InjectView(R.id.home_page_news_SDV)
	ImageView newsSDV;
	@InjectView(R.id.home_page_express_SDV)
	ImageView expressSDV;
	@InjectView(R.id.toolbar_left_IB)
	ImageButton toolbarLeftIB;
	@InjectView(R.id.toolbar_right_IB)
	ImageButton toolbarRightIB;
	@InjectView(R.id.toolbar_search_ET)
	EditText toolbarSearchET;
	@InjectView(R.id.toolbar_search_RL)
	RelativeLayout toolbarSearchRL;
	@InjectView(R.id.tool_bar)
	Toolbar toolbar;
	@InjectView(R.id.fragment_home_page_marketing_LL)
	LinearLayout promotionLL;//营销活动布局
	@InjectView(R.id.home_page_recommend_LL)
	LinearLayout recommendLL;
	@InjectView(R.id.home_page_errands_LL)
	LinearLayout errandsLL;//找跑腿啦
	@InjectView(R.id.no_RL)
	RelativeLayout noRL;
	private HomePageGridViewAdapter2 adapter2;
	private BannerListHandler bannerListHandler;
	/**
	 * ack starts at 1 for each new fragment instance, so only the first onViewCreated of an
	 * instance writes 1 to the "marks" preference. marks then holds whatever that preference reads
	 * back.
	 */
	private int ack = 1, marks;
	/**
	 * These lists are created once per fragment instance and kept across view re-creation. The
	 * adapters wrap the list objects themselves, so the handler must change their contents in
	 * place with clear and addAll rather than assign new lists.
	 */
	private List<Banner> bannerList = new ArrayList<Banner>();
	private List<IndexSell> indexSellList = new ArrayList<>();
	private List<HomePageAdver> homePageAdverList = new ArrayList<HomePageAdver>();
	private List<SalesPromotion> salesPromotionList = new ArrayList<SalesPromotion>();
	private List<HomeNavigition> homeNavigitions = new ArrayList<>();//首页商品分类列表
	private HomePageGridViewAdapter homePageGridViewAdapter;
	/**
	 * pageIndex starts at 1 and only grows, by one per pull-up. The first load and pull-down reuse
	 * its current value, so after two pull-ups a pull-down asks for page 3 with a page size of 20.
	 */
	private int pageIndex = 1, pageSize = 20;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The layout is inflated without being attached. ButterKnife.inject then fills every
		// @InjectView field and wires the @OnClick and @OnItemClick methods, so none of those
		// fields may be used before this call.
		View view = inflater.inflate(R.layout.fragment_home_page, container, false);
		ButterKnife.inject(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// This registration pairs with the unregister call in onDestroyView, so the onEvent
		// methods receive events only while the view exists.
		EventBus.getDefault().register(this);

		toolbarLeftIB.setImageResource(R.mipmap.news);
		toolbarSearchRL.setVisibility(View.VISIBLE);
		toolbarRightIB.setImageResource(R.mipmap.tel);
		//将焦点转移至toolbar,取消搜素
		toolbar.setFocusable(true);
		toolbar.setFocusableInTouchMode(true);
		toolbar.requestFocus();
		((MainActivity) getActivity()).setShowRadioGroup();
		// The handler is created here, on the main thread, so its messages are handled on that
		// thread. It has to exist before the requests below are sent, because each request is
		// given it.
		bannerListHandler = new BannerListHandler();
		if (ack == 1) {
			PrefsUtil.setInt(getActivity(), "marks", 1);
			ack = ack + 1;
		}
		marks = PrefsUtil.getInt(getActivity(), "marks");
		PrefsUtil.getString(getActivity(), "token");
		// Without a connection no request is sent and noRL is shown instead. The adapters are
		// still attached below, over lists that stay empty.
		if (NetworkUtil.isNetworkConnected(getActivity())) {

			// Each request carries the what code that BannerListHandler switches on: indexSelling
			// 8, salesPromotion 9, bannerList 5, homePageAdver 119 and homeNavigation 133. These
			// first-load calls pass true as the fifth argument, while the refresh calls pass
			// false.
			OkHttpFunctions.getInstance().indexSelling(getActivity(), bannerListHandler, TAG, 8, true, null, pageIndex, pageSize);
			OkHttpFunctions.getInstance().salesPromotion(getActivity(), bannerListHandler, TAG, 9, true, null);
			OkHttpFunctions.getInstance().bannerList(getActivity(), bannerListHandler, TAG, 5, true, null);
			OkHttpFunctions.getInstance().homePageAdver(getActivity(), bannerListHandler, TAG, 119, true, null);
			OkHttpFunctions.getInstance().homeNavigation(getActivity(), bannerListHandler, TAG, 133, true, null);
		} else {
			noRL.setVisibility(View.VISIBLE);
		}
		// The adapter wraps homeNavigitions itself, which the 133 reply refills before calling
		// notifyDataSetChanged.
		homePageGridViewAdapter = new HomePageGridViewAdapter(getActivity(), homeNavigitions);
		fragmentHomePageGV.setAdapter(homePageGridViewAdapter);

		//刷新
		homePageRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {

				// Pull-down repeats four of the first-load requests with the current pageIndex.
				// The navigation grid request (133) is not sent again.
				OkHttpFunctions.getInstance().indexSelling(getActivity(), bannerListHandler, TAG, 8, false, null, pageIndex, pageSize);
				OkHttpFunctions.getInstance().bannerList(getActivity(), bannerListHandler, TAG, 5, false, null);
				OkHttpFunctions.getInstance().salesPromotion(getActivity(), bannerListHandler, TAG, 9, false, null);
				OkHttpFunctions.getInstance().homePageAdver(getActivity(), bannerListHandler, TAG, 119, false, null);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				// Each pull-up asks for the next page of 20; the handler replaces
				// indexSellList with the reply, which holds every row up to the end of that page.
				pageIndex++;
				//上拉加载更多
				OkHttpFunctions.getInstance().indexSelling(getActivity(), bannerListHandler, TAG, 8, false, null, pageIndex, pageSize);

			}
		});


		// adapter2 wraps indexSellList, whose contents the 8 reply replaces before notifying.
		adapter2 = new HomePageGridViewAdapter2(indexSellList, getActivity());
		fragmentHomePageGV2.setAdapter(adapter2);

		toolbarSearchET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean flag = false;
				// Only the keyboard's search action is handled. For any other action flag stays
				// false, so the EditText applies its default handling.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					//点击了搜索键
					//隐藏软键盘
					View view = getActivity().getCurrentFocus();
					// getCurrentFocus returns null when nothing has focus, so the keyboard is
					// hidden only when a focused view exists.
					if (view != null) {
						InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					}
					// The trimmed text decides the outcome. "  tea " opens SearchListActivity with
					// "tea" and then clears the box. Input of only spaces trims to "" and shows a
					// toast instead.
					String text = toolbarSearchET.getText().toString().trim();
					if (text != null && !text.equals("")) {
						//跳转搜索界面
						Intent intent = new Intent(getActivity(), SearchListActivity.class);
						intent.putExtra("text", text);
						startActivity(intent);
						toolbarSearchET.setText("");
					} else {
						Toast.makeText(getActivity(), "请输入搜索关键词", Toast.LENGTH_SHORT).show();
					}
					// The search action counts as consumed whether or not a search was started.
					flag = true;
				}
				return flag;
			}
		});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Resetting the views nulls every bound field; a network reply arriving later still
		// reaches the handler, which ignores it while no view exists.
		ButterKnife.reset(this);
		EventBus.getDefault().unregister(this);
	}

	/**
	 * position indexes homeNavigitions directly, so it assumes the grid shows that list in order.
	 * A null URL does nothing. A URL not starting with "xmb" opens WebActivity, and the three
	 * MatchUtil checks below still run on that same URL independently.
	 */
	@OnItemClick(R.id.fragment_home_page_GV)
	public void gridViewItemClick(int position) {
		if (homeNavigitions.get(position).getUrl() != null) {
			if (!homeNavigitions.get(position).getUrl().startsWith("xmb")) {
				Intent intent = new Intent(getActivity(), WebActivity.class);
				intent.putExtra("url", homeNavigitions.get(position).getUrl());
				startActivity(intent);
			}
			if (MatchUtil.isNav(homeNavigitions.get(position).getUrl())) {
				String[] u = homeNavigitions.get(position).getUrl().split("//");
				String ids = u[1].substring(
						u[1].indexOf("=") + 1,
						u[1].length());
				switch (Integer.parseInt(ids)){
					case 3:
						startActivity(new Intent(getActivity(), MallActivity.class));
						break;
					case 4:
						startActivity(new Intent(getActivity(), PromotionActivity.class));
						break;
					case 6:
						startActivity(new Intent(getActivity(), MerchTableActivity.class));
						break;
					case 7:
						startActivity(new Intent(getActivity(), MerchActivity.class));
						break;
					case 8:
						startActivity(new Intent(getActivity(), EventActivity.class));
						break;
					case 10:
						Toast.makeText(getActivity(),"更多精彩，尽请期待",Toast.LENGTH_SHORT).show();

						break;
				}



			}
			if (MatchUtil.isDinner(homeNavigitions.get(position).getUrl())) {
				String[] bannerUrl = homeNavigitions.get(position).getUrl().split("//");
				// Same extraction as above: everything after the first "=" becomes the ComID
				// passed to TableServiceActivity.
				String i = bannerUrl[1].substring(
						bannerUrl[1].indexOf("=") + 1,
						bannerUrl[1].length());
				Intent intent = new Intent(getActivity(), TableServiceActivity.class);
				intent.putExtra("ComID", Integer.parseInt(i));
				startActivity(intent);
			}
			if (MatchUtil.isProject(homeNavigitions.get(position).getUrl())) {
				String[] bannerUrl = homeNavigitions.get(position).getUrl().split("//");
				String ids = bannerUrl[1].substring(
						bannerUrl[1].indexOf("=") + 1,
						bannerUrl[1].length() - 1).split("&")[0].split("=")[0];
				Log.e("HomeLisenter1", ids);
				String mearchid = bannerUrl[1].substring(
						bannerUrl[1].lastIndexOf("=") + 1,
						bannerUrl[1].length());
				Log.e("MatchUtil", mearchid);

				// An empty mearchid, as when the URL ends in "=", sends only ComID. Otherwise
				// mearchID is added as well.
				if (mearchid == null || mearchid.equals("")) {
					Intent intent = new Intent(getActivity(), PromotionDetailsActivity.class);
					intent.putExtra("ComID", Integer.parseInt(ids));
					startActivity(intent);
				} else {
					Intent intent = new Intent(getActivity(), PromotionDetailsActivity.class);
					intent.putExtra("ComID", Integer.parseInt(ids));
					intent.putExtra("mearchID", Integer.parseInt(mearchid));
					startActivity(intent);
				}
			}
		}
	}

	/**
	 * 结算完成跳转至 订单详情
	 * @param event
	 */
	public void onEvent(EventUtils.SettlementDestroyEvent event) {
		// EventBus picks the onEvent overload by the posted event's type. This one opens
		// ShowAllOrderActivity with CurrentTab passed as the string "0".
		Intent intent1 = new Intent(getActivity(), ShowAllOrderActivity.class);
		intent1.putExtra("CurrentTab", "0");
		startActivity(intent1);
	}

	/**
	 *
	 * 预约完成跳转至 订包详情
	 * @param event
	 */
	public void onEvent(EventUtils.SubscribeDestroyEvent event) {
		Intent intent = new Intent(getActivity(), ReserveTableOrderActivity.class);
		startActivity(intent);
	}
	/**
	 *  配送订单下单成功跳至外卖主页
	 * @param event
	 */
	public void onEvent(EventUtils.SettlementTakeDestroyEvent event) {
		Intent intent = new Intent(getActivity(), TakeoutOrdersActivity.class);
		startActivity(intent);
	}

	/**
	 * One handler serves seven views, told apart by id. The token is read once per click. A null
	 * token blocks the news button here and one branch of the errands slot below.
	 */
	@OnClick({R.id.toolbar_left_IB, R.id.toolbar_right_IB, R.id.fragment_home_SDV, R.id.fragment_home_page_SDV, R.id.home_page_news_SDV, R.id.home_page_recommend_LL, R.id.home_page_errands_LL})
	public void onClick(View view) {
		String token = PrefsUtil.getString(getActivity(), "token");
		switch (view.getId()) {
			case R.id.toolbar_left_IB:
				//跳转资讯
				if (token != null) {
					Intent intent = new Intent(getActivity(), NewsActivity.class);
					startActivity(intent);
				} else {
					Toast.makeText(getActivity(), "您还没有登录哦", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.toolbar_right_IB:
				//拨打电话给客服
				OkHttpFunctions.getInstance().phoneNum(getActivity(), bannerListHandler, TAG, 114, true, null);
				break;
			case R.id.fragment_home_SDV:
				// Each advert slot scans the whole advert list and acts on entries of its own
				// type. This slot takes type 6, the same type whose image the 119 reply loads into
				// fragmentHomeSDV. The loop does not stop at a match, so several adverts of one
				// type would each start their activities.
				for (HomePageAdver homePageAdver : homePageAdverList) {
					// Adverts whose URL lacks "//", ":" or "?" are skipped before the URL is split.
					if (!isSlotUrlParsable(homePageAdver.getUrl())) {
						continue;
					}
					// The parsable check guarantees that homeUrl has an index 1 and that both
					// substring calls below find their character. Without it, indexOf returns -1
					// and substring(0, -1) throws.
					String[] homeUrl = homePageAdver.getUrl().split("//");
					homeUrl[0].substring(0, homeUrl[0].indexOf(":"));
					homeUrl[1].substring(0, homeUrl[1].indexOf("?"));
					String type = homeUrl[1].substring(
							homeUrl[1].indexOf("=") + 1,
							homeUrl[1].length());
					if (homePageAdver.getType() == 6) {
						if (homePageAdver != null) {
							// In this slot 6 opens PromotionActivity, 3 opens MainActivity with
							// flag 130, and 4 opens RecommendActivity with flag 1309. Any other
							// number starts nothing.
							if (MatchUtil.isStoreClassify(homePageAdver.getUrl())) {
								if (Integer.parseInt(type) == 6) {
									Intent intent = new Intent(getActivity(), PromotionActivity.class);
									startActivity(intent);
								}
								if (Integer.parseInt(type) == 3) {
									Intent it = new Intent(getActivity(), MainActivity.class);
									it.putExtra("flag", 130);
									startActivity(it);
								}
								if (Integer.parseInt(type) == 4) {
									Intent iii = new Intent(getActivity(), RecommendActivity.class);
									iii.putExtra("flag", 1309);
									startActivity(iii);
								}
							}
							if (MatchUtil.isProject(homePageAdver.getUrl())) {
								// Same id extraction as in gridViewItemClick: a piece such as
								// "c?id=12&m=5" yields "12".
								String ids = homeUrl[1].substring(
										homeUrl[1].indexOf("=") + 1,
										homeUrl[1].length() - 1).split("&")[0].split("=")[0];

								Intent intent = new Intent(getActivity(), PromotionDetailsActivity.class);
								intent.putExtra("ComID", Integer.parseInt(ids));
								startActivity(intent);
							}
							if (MatchUtil.isDinner(homePageAdver.getUrl())) {
								String i = homeUrl[1].substring(
										homeUrl[1].indexOf("=") + 1,
										homeUrl[1].length());
								Intent intent = new Intent(getActivity(), TableServiceActivity.class);
								intent.putExtra("ComID", Integer.parseInt(i));
								startActivity(intent);
							}
						}
					}
				}

				break;
			case R.id.fragment_home_page_SDV:
				for (HomePageAdver homePageAdver : homePageAdverList) {
					if (!isSlotUrlParsable(homePageAdver.getUrl())) {
						continue;
					}
					String[] homeUrl = homePageAdver.getUrl().split("//");
					homeUrl[0].substring(0, homeUrl[0].indexOf(":"));
					homeUrl[1].substring(0, homeUrl[1].indexOf("?"));
					String type = homeUrl[1].substring(
							homeUrl[1].indexOf("=") + 1,
							homeUrl[1].length());
					// The type 5 slot maps 3 to RecommendActivity with no flag and 4 to
					// MainActivity with flag 130, the reverse of the type 6 slot.
					if (homePageAdver.getType() == 5) {
						if (homePageAdver != null) {
							if (MatchUtil.isStoreClassify(homePageAdver.getUrl())) {
								if (Integer.parseInt(type) == 6) {
									Intent intent = new Intent(getActivity(), PromotionActivity.class);
									startActivity(intent);
								}
								if (Integer.parseInt(type) == 3) {
									Intent iii = new Intent(getActivity(), RecommendActivity.class);
									startActivity(iii);
								}
								if (Integer.parseInt(type) == 4) {
									Intent it = new Intent(getActivity(), MainActivity.class);
									it.putExtra("flag", 130);
									startActivity(it);
								}
							}
							if (MatchUtil.isProject(homePageAdver.getUrl())) {
								String ids = homeUrl[1].substring(
										homeUrl[1].indexOf("=") + 1,
										homeUrl[1].length() - 1).split("&")[0].split("=")[0];

								Intent intent = new Intent(getActivity(), PromotionDetailsActivity.class);
								intent.putExtra("ComID", Integer.parseInt(ids));
								startActivity(intent);
							}
							if (MatchUtil.isDinner(homePageAdver.getUrl())) {
								String i = homeUrl[1].substring(
										homeUrl[1].indexOf("=") + 1,
										homeUrl[1].length());
								Intent intent = new Intent(getActivity(), TableServiceActivity.class);
								intent.putExtra("ComID", Integer.parseInt(i));
								startActivity(intent);
							}
						}
					}
				}
				break;

			case R.id.home_page_news_SDV:
				for (HomePageAdver homePageAdver : homePageAdverList) {
					if (!isSlotUrlParsable(homePageAdver.getUrl())) {
						continue;
					}
					String[] homeUrl = homePageAdver.getUrl().split("//");
					homeUrl[0].substring(0, homeUrl[0].indexOf(":"));
					homeUrl[1].substring(0, homeUrl[1].indexOf("?"));
					String type = homeUrl[1].substring(
							homeUrl[1].indexOf("=") + 1,
							homeUrl[1].length());
					// The news slot takes type 2 adverts and uses the same number mapping as the
					// type 6 slot.
					if (homePageAdver.getType() == 2) {
						if (homePageAdver != null) {
							if (MatchUtil.isStoreClassify(homePageAdver.getUrl())) {
								if (Integer.parseInt(type) == 6) {
									Intent intent = new Intent(getActivity(), PromotionActivity.class);
									startActivity(intent);
								}
								if (Integer.parseInt(type) == 3) {
									Intent it = new Intent(getActivity(), MainActivity.class);
									it.putExtra("flag", 130);
									startActivity(it);
								}
								if (Integer.parseInt(type) == 4) {
									Intent iii = new Intent(getActivity(), RecommendActivity.class);
									iii.putExtra("flag", 1309);
									startActivity(iii);
								}
							}
							if (MatchUtil.isProject(homePageAdver.getUrl())) {
								String ids = homeUrl[1].substring(
										homeUrl[1].indexOf("=") + 1,
										homeUrl[1].length() - 1).split("&")[0].split("=")[0];

								Intent intent = new Intent(getActivity(), PromotionDetailsActivity.class);
								intent.putExtra("ComID", Integer.parseInt(ids));
								startActivity(intent);
							}
							if (MatchUtil.isDinner(homePageAdver.getUrl())) {
								String i = homeUrl[1].substring(
										homeUrl[1].indexOf("=") + 1,
										homeUrl[1].length());
								Intent intent = new Intent(getActivity(), TableServiceActivity.class);
								intent.putExtra("ComID", Integer.parseInt(i));
								startActivity(intent);
							}
						}
					}
				}
				break;
			case R.id.home_page_recommend_LL:
				for (HomePageAdver homePageAdver : homePageAdverList) {
					if (!isSlotUrlParsable(homePageAdver.getUrl())) {
						continue;
					}
					String[] homeUrl = homePageAdver.getUrl().split("//");
					homeUrl[0].substring(0, homeUrl[0].indexOf(":"));
					homeUrl[1].substring(0, homeUrl[1].indexOf("?"));
					String type = homeUrl[1].substring(
							homeUrl[1].indexOf("=") + 1,
							homeUrl[1].length());
					if (homePageAdver.getType() == 3) {
						if (homePageAdver != null) {
							// In onClick, only this slot opens non-"xmb" URLs in WebActivity, and
							// the MatchUtil checks below still run on the same URL afterwards.
							if (!homePageAdver.getUrl().startsWith("xmb")) {
								Intent intent = new Intent(getActivity(), WebActivity.class);
								intent.putExtra("url", homePageAdver.getUrl());
								startActivity(intent);
							}
							// Here 3 gives MainActivity with flag 130 and 4 gives
							// RecommendActivity with no flag.
							if (MatchUtil.isStoreClassify(homePageAdver.getUrl())) {
								if (Integer.parseInt(type) == 6) {
									Intent intent = new Intent(getActivity(), PromotionActivity.class);
									startActivity(intent);
								}
								if (Integer.parseInt(type) == 3) {
									Intent it = new Intent(getActivity(), MainActivity.class);
									it.putExtra("flag", 130);
									startActivity(it);
								}
								if (Integer.parseInt(type) == 4) {
									Intent iii = new Intent(getActivity(), RecommendActivity.class);
									startActivity(iii);
								}
							}
							if (MatchUtil.isProject(homePageAdver.getUrl())) {
								String ids = homeUrl[1].substring(
										homeUrl[1].indexOf("=") + 1,
										homeUrl[1].length() - 1).split("&")[0].split("=")[0];

								Intent intent = new Intent(getActivity(), PromotionDetailsActivity.class);
								intent.putExtra("ComID", Integer.parseInt(ids));
								startActivity(intent);
							}
							if (MatchUtil.isDinner(homePageAdver.getUrl())) {
								String i = homeUrl[1].substring(
										homeUrl[1].indexOf("=") + 1,
										homeUrl[1].length());
								Intent intent = new Intent(getActivity(), TableServiceActivity.class);
								intent.putExtra("ComID", Integer.parseInt(i));
								startActivity(intent);
							}
						}
					}
				}

				break;

			case R.id.home_page_errands_LL:
				for (HomePageAdver homePageAdver : homePageAdverList) {
					if (!isSlotUrlParsable(homePageAdver.getUrl())) {
						continue;
					}
					String[] homeUrl = homePageAdver.getUrl().split("//");
					homeUrl[0].substring(0, homeUrl[0].indexOf(":"));
					homeUrl[1].substring(0, homeUrl[1].indexOf("?"));
					String type = homeUrl[1].substring(
							homeUrl[1].indexOf("=") + 1,
							homeUrl[1].length());
					// The errands slot takes type 4 adverts, the type whose image the 119 reply
					// loads into expressSDV.
					if (homePageAdver.getType() == 4) {
						if (homePageAdver != null) {
							if (MatchUtil.isStoreClassify(homePageAdver.getUrl())) {
								if (Integer.parseInt(type) == 6) {
									Intent intent = new Intent(getActivity(), PromotionActivity.class);
									startActivity(intent);
								}
								if (Integer.parseInt(type) == 3) {
									Intent iii = new Intent(getActivity(), RecommendActivity.class);
									startActivity(iii);
								}
								if (Integer.parseInt(type) == 4) {
									// For the number 4 the token decides: with a token
									// MainActivity opens with flag 130, and with a null token a
									// toast appears instead.
									if (token != null) {
										Intent it = new Intent(getActivity(), MainActivity.class);
										it.putExtra("flag", 130);
										startActivity(it);
									} else {
										Toast.makeText(getActivity(), "您还没有登录哦!", Toast.LENGTH_SHORT).show();
									}
								}
							}
							if (MatchUtil.isProject(homePageAdver.getUrl())) {
								String ids = homeUrl[1].substring(
										homeUrl[1].indexOf("=") + 1,
										homeUrl[1].length() - 1).split("&")[0].split("=")[0];

								Intent intent = new Intent(getActivity(), PromotionDetailsActivity.class);
								intent.putExtra("ComID", Integer.parseInt(ids));
								startActivity(intent);
							}
							if (MatchUtil.isDinner(homePageAdver.getUrl())) {
								String i = homeUrl[1].substring(
										homeUrl[1].indexOf("=") + 1,
										homeUrl[1].length());
								Intent intent = new Intent(getActivity(), TableServiceActivity.class);
								intent.putExtra("ComID", Integer.parseInt(i));
								startActivity(intent);
							}
						}
					}
				}

				break;
		}
	}

	private boolean isSlotUrlParsable(String url) {
		String[] parts = url.split("//");
		return parts.length > 1 && parts[0].indexOf(":") >= 0 && parts[1].indexOf("?") >= 0;
	}

	/**
	 * Built in onViewCreated on the main thread, so handleMessage runs there and may update views.
	 * result, message and resultMap are overwritten by every message and are read only inside the
	 * same case.
	 */
	public class BannerListHandler extends Handler {
		int result;
		String message;
		Map<String, Object> resultMap;

		@Override
		public void handleMessage(Message msg) {
			// Dropping the message here also leaves the lists with their previous contents.
			if (getView() == null || getActivity() == null) {
				return;
			}
			// The cases handled are 5, 8, 119, 114 and 133. Any other what value matches no case
			// and has no effect.
			switch (msg.what) {
				case 5:
					//轮播
					resultMap = JsonParserUtil.parserBannerList((JSONObject) msg.obj);
					result = (int) resultMap.get("result");
					message = (String) resultMap.get("message");
					if (result == 1) {
						List<Banner> banner = (List<Banner>) resultMap.get("dataList");
						// An empty list keeps the previous banners, and initData still runs with
						// them, so a successful but empty reply shows the old carousel again.
						if (banner.size() != 0) {
							bannerList.clear();
							bannerList.addAll(banner);
						}
						fragmentHomePageCarouselMCP.initData(bannerList);
					}

					// The refresh spinner stops on every reply, whether it succeeded or failed.
					homePageRefresh.onRefreshComplete();

					break;

				case 8:
					resultMap = JsonParserUtil.parserIndexSelling((JSONObject) msg.obj);
					result = (int) resultMap.get("result");
					message = (String) resultMap.get("message");
					if (result == 1) {
						List<IndexSell> indexSells = (List<IndexSell>) resultMap.get("dataList");
						// An empty page keeps the rows already shown and skips the notify. A
						// non-empty one replaces the whole list rather than appending to it.
						if (indexSells.size() != 0) {
							indexSellList.clear();
							indexSellList.addAll(indexSells);
							adapter2.notifyDataSetChanged();
						}
					}
					homePageRefresh.onRefreshComplete();
					break;

				case 119:
					resultMap = JsonParserUtil.parserHomePageAdver((JSONObject) msg.obj);
					result = (int) resultMap.get("result");
					message = (String) resultMap.get("message");
					if (result == 1) {
						List<HomePageAdver> adverList = (List<HomePageAdver>) resultMap.get("data");
						// As with the other lists, an empty reply keeps the previous adverts, and
						// the image loop below then runs over them.
						if (adverList.size() != 0) {
							homePageAdverList.clear();
							homePageAdverList.addAll(adverList);
						}
						//更新ui
						if (homePageAdverList != null) {
							// Each advert goes to one image view by type: 2 to newsSDV, 3 to
							// recommendSDV, 4 to expressSDV and 6 to fragmentHomeSDV, each from
							// its image URL. Type 5 shows the bundled home5 image in
							// fragmentHomePageSDV. When several adverts share a type, the later
							// Glide load into the same view replaces the earlier one.
							for (int i = 0; i < homePageAdverList.size(); i++) {
								HomePageAdver homePageAdver = homePageAdverList.get(i);
								if (homePageAdver.getType() == 2) {
									Glide.with(getActivity()).load(Uri.parse(homePageAdver.getImgUrl())).crossFade().into(newsSDV);
								}
								if (homePageAdver.getType() == 3) {
									Glide.with(getActivity()).load(Uri.parse(homePageAdver.getImgUrl())).crossFade().into(recommendSDV);
								}
								if (homePageAdver.getType() == 4) {
									Glide.with(getActivity()).load(Uri.parse(homePageAdver.getImgUrl())).crossFade().into(expressSDV);
								}
								if (homePageAdver.getType() == 5) {
									Glide.with(getActivity()).load(R.mipmap.home5).crossFade().into(fragmentHomePageSDV);
								}
								if (homePageAdver.getType() == 6) {
									Glide.with(getActivity()).load(Uri.parse(homePageAdver.getImgUrl())).crossFade().into(fragmentHomeSDV);

								}
							}
						}
					}
					break;

				case 114://拨打电话
					resultMap = JsonParserUtil.parserContact((JSONObject) msg.obj);
					result = (int) resultMap.get("result");
					message = (String) resultMap.get("message");
					if (result == 1) {
						// contactUs is final so that the button listener can capture it.
						// Confirming builds a "tel:" URI and opens the dialer with ACTION_DIAL,
						// which only fills in the number and does not place the call.
						final ContactUs contactUs = (ContactUs) resultMap.get("data");
						new AlertDialog.Builder(getActivity())
								.setTitle("电话:" + contactUs.getPhone())
								.setIcon(android.R.drawable.ic_dialog_info)
								.setPositiveButton("确定", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialogInterface, int i) {
										// 点击"确认"后的操作
										Intent intent = new Intent(Intent.ACTION_DIAL);
										String str = "tel:" + contactUs.getPhone();
										intent.setData(Uri.parse(str));
										startActivity(intent);
									}
								}).setNegativeButton("取消", null).show();


					} else {
						// On failure, the message from the parsed reply is shown as a toast.
						Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
					}
					break;
				case 133://首页商品分类列表
					resultMap = JsonParserUtil.parserNavigition((JSONObject) msg.obj);
					result = (int) resultMap.get("result");
					message = (String) resultMap.get("message");
					if (result == 1) {
						List<HomeNavigition> navigitions = (List<HomeNavigition>) resultMap.get("data");
						// An empty navigation list leaves the grid as it was. A failed reply shows
						// the parser's message instead.
						if (navigitions.size() != 0) {
							homeNavigitions.clear();
							homeNavigitions.addAll(navigitions);
							homePageGridViewAdapter.notifyDataSetChanged();
						}
					} else {
						Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
					}
					break;
			}
		}
	}


}
