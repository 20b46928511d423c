/*
 * Lists take-out promotions as rows whose quantity changes through plus and minus buttons or by
 * typing. The LitePal TakeCartDB table and a shared list of item-id strings follow those counts.
 * getView copies any stored count into the row and its Promotion, then attaches a LimitTextWatcher
 * and two ModifyOrderCountListener objects that share the holder and Promotion. The watcher clamps
 * typed input and pushes calculateSum to the hosting activity. The buttons write or delete the
 * database row and report the stored total through CartSumListener. The context must be a
 * TakeOutServiceActivity, because both the watcher and the row click cast it.
 */
package com.dorrivex.xiaobl_android.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.activitys.TakeOutDetailsActivity;
import com.dorrivex.xiaobl_android.activitys.TakeOutServiceActivity;
import com.dorrivex.xiaobl_android.database.TakeCartDB;
import com.dorrivex.xiaobl_android.entitys.Promotion;
import com.dorrivex.xiaobl_android.utils.Arith;
import com.dorrivex.xiaobl_android.utils.CartSumListener;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class TakeOutAdapter extends BaseAdapter {
	private Context context;
	/**
	 * The nums fields of these promotions are edited in place by the watcher and the buttons, and
	 * calculateSum adds them up.
	 */
	private List<Promotion> mPromotionList;
	private CartSumListener cartSumListener;
	/**
	 * Holds item ids as decimal strings and is shared with the caller. An id is added only when no
	 * equal string is present and is removed when its count reaches zero.
	 */
	private ArrayList<String> integerList;
	private int totalNum;

	public TakeOutAdapter(List<Promotion> takeOutServices, Context context,
			ArrayList<String> integerList, CartSumListener cartSumListener) {
		this.context = context;
		mPromotionList = takeOutServices;
		this.integerList = integerList;
		this.cartSumListener = cartSumListener;
	}

	@Override
	public int getCount() {
		return mPromotionList == null ? 0 : mPromotionList.size();
	}

	@Override
	public Object getItem(int position) {
		return mPromotionList == null ? 0 : mPromotionList.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.take_out_service_item, null, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
			// The old watcher must be removed before the count text is set below. Otherwise those
			// setText calls would fire it and write this row's count into the Promotion the view
			// showed before.
			if (holder.limitTextWatcher != null) {
				holder.cartTV.removeTextChangedListener(holder.limitTextWatcher);
			}
		}

		final Promotion takeServices = mPromotionList.get(position);
		Log.e("TakeOutAdapter", takeServices.getIsWai() + "");
		Glide.with(context).load(Uri.parse(takeServices.getImgUrl()))
				.crossFade().into(holder.imageSDV);
		holder.nameTV.setText(takeServices.getName());
		holder.longTV.setText(String.valueOf(takeServices.getSaleNum()));
		// Promoted items (isCu == 1) show promPrice here, while moneyTV always shows the regular
		// price.
		holder.jineTV.setText((takeServices.getIsCu() == 1) ? takeServices
				.getPromPrice() + "" : takeServices.getPrice() + "");
		holder.moneyTV.setText(String.valueOf(takeServices.getPrice()));
		// A stored cart row overrides the in-memory count, so a rebuilt list shows what was saved.
		// Copying it into the Promotion lets calculateSum include it.
		List<TakeCartDB> cartDBsleList = DataSupport.where("AID=?",
				takeServices.getID() + "").find(TakeCartDB.class);

		if (cartDBsleList.size() != 0) {
			for (TakeCartDB cartDB : cartDBsleList) {
				if (takeServices.getID() == cartDB.getAID()) {
					holder.cartTV.setText(cartDB.getNums() + "");
					takeServices.setNums(cartDB.getNums());
				}
				// Keeps the shared list free of duplicates: id 12 stays a single "12" however
				// often the row is bound.
				boolean containsId = false;
				for (String item : integerList) {
					if (item.equals(cartDB.getAID() + "")) {
						containsId = true;
						break;
					}
				}
				if (!containsId) {
					integerList.add(cartDB.getAID() + "");
				}
			}
		} else {
			holder.cartTV.setText(takeServices.getNums() + "");
		}

		// The count text must parse as a decimal integer or Integer.valueOf throws. The value only
		// decides which buttons are enabled, using a limit of 99.
		int curValue = Integer.valueOf(holder.cartTV.getText().toString());
		setAddSubBnEnable(curValue, holder, 99);

		// A new watcher is added on every bind; the previous one is removed when the row is
		// recycled, so each row carries a single watcher.
		holder.limitTextWatcher = new LimitTextWatcher(99, position, holder,
				takeServices);
		holder.cartTV.addTextChangedListener(holder.limitTextWatcher);
		holder.addTV.setOnClickListener(new ModifyOrderCountListener(true,
				holder, takeServices));

		holder.minusTV.setOnClickListener(new ModifyOrderCountListener(false,
				holder, takeServices));

		// Starts TakeOutDetailsActivity for result with request code 4. Passing the Promotion
		// through putExtra requires it to be Serializable or Parcelable.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				takeServices.getID();
				Intent intent = new Intent(context,
						TakeOutDetailsActivity.class);
				intent.putExtra("selects", true);
				Log.e("TakeOutAdapter", takeServices.getMerchId() + "");
				intent.putExtra("mearchID", takeServices.getMerchId());
				intent.putExtra("promotion", takeServices);
				((TakeOutServiceActivity) context).startActivityForResult(
						intent, 4);

			}
		});

		return convertView;
	}

	/**
	 * Adds price times count over every promotion in the list, not just the visible rows. It uses
	 * promPrice for promoted items and price otherwise. The price is turned into text and parsed
	 * back before Arith.mul, and the result is formatted with two decimals in the default locale.
	 */
	private String calculateSum() {
		double sum = 0.00;
		for (Promotion promotion : mPromotionList) {
			sum = Arith.add(
					sum,
					Arith.mul(
							Double.parseDouble((promotion.getIsCu() == 1) ? promotion
									.getPromPrice() + ""
									: promotion.getPrice() + ""),
							promotion.getNums()));
		}

		return String.format("%.2f", sum);

	}

	// 判断添加 减掉 商品按钮是否可用
	public void setAddSubBnEnable(final int curValue, final ViewHolder holder,
			final int limitNum) {

		int limit = limitNum == 0 ? 50 : limitNum;

		// A limit of 0 becomes 50. With 99, a count of 99 or more disables add, 0 or less disables
		// minus, and 1 to 98 enables both.
		if (curValue >= limit) {
			// 增加到最大值
			holder.addTV.setEnabled(false);
			holder.minusTV.setEnabled(true);
		} else if (curValue <= 0) {
			// 减少到最小值
			holder.minusTV.setEnabled(false);
			holder.addTV.setEnabled(true);
		} else {
			// 在限定范围内增减，可用
			holder.addTV.setEnabled(true);
			holder.minusTV.setEnabled(true);
		}
	}

	/**
	 * Keeps the holder and Promotion from the bind that created it. That is why getView detaches
	 * it before the view shows another item.
	 */
	private class LimitTextWatcher implements TextWatcher {
		int limitNum, position;
		ViewHolder holder;

		Promotion takeServices;

		public LimitTextWatcher(int limitNum, int position, ViewHolder holder,
				Promotion takeServices) {
			this.limitNum = limitNum;
			this.position = position;
			this.holder = holder;
			this.takeServices = takeServices;
		}

		@Override
		public void afterTextChanged(Editable s) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Empty text counts as 1. Otherwise the whole text is parsed, so any non-digit
			// character makes parseInt throw.
			int showValue = 1;
			if (s != null && !s.toString().equals("")) {
				showValue = Integer.parseInt(s.toString());
			}

			// An edit after the first character is clamped into 1..limitNum and written back. For
			// example, typing 9 after "12" gives 129, which becomes "99". Each setText here
			// re-enters this method with start 0 and a non-zero count, so no block below rewrites
			// again.
			if (s != null && !s.toString().equals("") && start > 0) {
				if (showValue <= 1) {
					showValue = 1;
					holder.cartTV.setText(String.valueOf(showValue));
					// 设置光标位置到最后
					Spannable spannable = (Spannable) holder.cartTV.getText();
					Selection.setSelection(spannable, spannable.length());
				} else if (limitNum > 0 && showValue > limitNum) {
					showValue = limitNum;
					holder.cartTV.setText(String.valueOf(showValue));
					// 设置光标位置到最后
					Spannable spannable = (Spannable) holder.cartTV.getText();
					Selection.setSelection(spannable, spannable.length());
				}

			} else if (s.toString().equals("") && start >= 0) {
				showValue = 1;
				holder.cartTV.setText(String.valueOf(showValue));
				// 设置光标位置到最后
				Spannable spannable = (Spannable) holder.cartTV.getText();
				Selection.setSelection(spannable, spannable.length());

			}

			// 首位不能为0
			if (s != null && !s.toString().equals("") && start == 0
					&& count == 0) {
				if (showValue <= 1) {
					showValue = 1;
					holder.cartTV.setText(String.valueOf(showValue));
					// 设置光标位置到最后
					Spannable spannable = (Spannable) holder.cartTV.getText();
					Selection.setSelection(spannable, spannable.length());
				} else if (limitNum > 0 && showValue > limitNum) {
					showValue = limitNum;
					holder.cartTV.setText(String.valueOf(showValue));
					// 设置光标位置到最后
					Spannable spannable = (Spannable) holder.cartTV.getText();
					Selection.setSelection(spannable, spannable.length());
				}

				if (s.toString().startsWith("0")) {
					// 首位不能为0
					holder.cartTV.setText(String.valueOf(showValue));
					// 设置光标位置到最后
					Spannable spannable = (Spannable) holder.cartTV.getText();
					Selection.setSelection(spannable, spannable.length());
				}
			}

			// Every change, rewrites included, updates the buttons and the Promotion's count. The
			// total is recomputed only while the bound position is still inside the list.
			setAddSubBnEnable(showValue, holder, limitNum);
			takeServices.setNums(showValue);

			// 计算价格
			if (mPromotionList != null && position < mPromotionList.size()) {
				((TakeOutServiceActivity) context).setTotal(calculateSum());
			}
		}
	}

	class ModifyOrderCountListener implements View.OnClickListener {
		private boolean isAdd;
		private ViewHolder holder;
		private Promotion takeServices;

		public ModifyOrderCountListener(boolean isAdd, ViewHolder holder,
				Promotion takeServices) {
			this.isAdd = isAdd;
			this.holder = holder;
			this.takeServices = takeServices;
		}

		@Override
		public void onClick(View v) {

			// Empty text becomes 1 on plus or 0 on minus. Otherwise the count moves by one without
			// a bound here; setAddSubBnEnable disables the buttons at 0 and at the limit instead.
			int num = 0;
			if ((!holder.cartTV.getText().toString().trim().equals(""))) {
				num = Integer.parseInt(holder.cartTV.getText().toString()
						.trim());

				if (isAdd) {
					num++;
					totalNum++;
				} else {
					num--;
					totalNum--;
				}
			} else {
				if (isAdd) {
					num = 1;
				} else {
					num = 0;
				}
			}
			takeServices.setNums(num);
			// This setText fires the row's LimitTextWatcher, which updates the price total. The
			// text is then read back as the value to store.
			notifyDataSetChanged();
			holder.cartTV.setText(String.valueOf(num));
			String valuecart = holder.cartTV.getText().toString().trim();
			boolean containsId = false;
			for (String item : integerList) {
				if (item.equals(takeServices.getID() + "")) {
					containsId = true;
					break;
				}
			}
			if (!containsId) {
				integerList.add(takeServices.getID() + "");
			}

			// Builds a full row from the Promotion on each click. updateAll writes it over every
			// row with this AID, otherwise save inserts it; with a count of 0 it is deleted again
			// below.
			TakeCartDB takeCartDB = new TakeCartDB();
			takeCartDB.setNum(takeServices.getSaleNum());
			takeCartDB.setPrice(Double.parseDouble(takeServices.getPrice() + ""));
			takeCartDB.setImgUrl(takeServices.getImgUrl());
			takeCartDB.setName(takeServices.getName());
			takeCartDB.setAID(takeServices.getID());
			takeCartDB.setNums(Integer.parseInt(valuecart));
			takeCartDB.setFlag1(true);
			takeCartDB.setIsCu(takeServices.getIsCu());
			takeCartDB.setMerchId(takeServices.getMerchId());
			takeCartDB.setPromPrice(Double.parseDouble(takeServices
					.getPromPrice() + ""));
			List<TakeCartDB> cartDBList = DataSupport
					.where("AID=?", takeServices.getID() + "")
					.find(TakeCartDB.class);
			TakeCartDB takeCartDs = null;
			// After the loop, takeCartDs holds the last matching row, so it is non-null exactly
			// when any row matched.
			for (int i = 0; i < cartDBList.size(); i++) {

				takeCartDs = cartDBList.get(i);

			}
			if (takeCartDs != null) {
				takeCartDB.updateAll("AID=?", takeServices.getID() + "");
			} else {
				takeCartDB.save();
			}

			// When the count reaches zero only this item's AID is removed from the list.
			if (num == 0) {
				integerList.remove(takeServices.getID() + "");
				// 删除操作
				if (DataSupport.deleteAll(TakeCartDB.class, "AID=?", takeServices
						.getID() + "") == 1) {
					Log.e("delete", "----------------->delete");
				} else {
					Log.e("dasda", "----------------->dasdas");
				}
			}
			// Reloads all stored rows, and calls setGoneTv once if none remain.
			List<TakeCartDB> cartDbsLit = DataSupport
					.findAll(TakeCartDB.class);

			if (cartDbsLit.size() == 0) {
				cartSumListener.setGoneTv();
			}

			// A row with count 0 calls setGoneTv; any other row calls setShowTv and passes the
			// summed count. The last row in the query result therefore decides the final call. For
			// example, rows with 2 and 3 set the text 5 twice.
			for (int i = 0; i < cartDbsLit.size(); i++) {
				if (cartDbsLit.size() != 0) {
					if (cartDbsLit.get(i).getNums() == 0) {
						cartSumListener.setGoneTv();
						notifyDataSetChanged();
					} else {
						cartSumListener.setShowTv();
						cartSumListener
								.setSumText(totalNums(cartDbsLit));
						Log.e("cart2", totalNums(cartDbsLit) + "");
					}
				}
			}

		}
	}

	// 统计购物车的数量
	public int totalNums(List<TakeCartDB> roomFoodDbList) {
		// Sums nums over the rows, so rows with 2 and 3 give 5 and an empty list gives 0.
		int sum = 0;
		if (roomFoodDbList.size() != 0) {

			for (TakeCartDB takeCartDB : roomFoodDbList) {
				sum += takeCartDB.getNums();
			}
		}
		return sum;
	}

	static class ViewHolder {
		ViewHolder(View convertView) {
			ButterKnife.inject(this, convertView);
		}

		@InjectView(R.id.take_out_item_SDV)
		ImageView imageSDV;
		@InjectView(R.id.take_out_item_name_TV)
		TextView nameTV;
		@InjectView(R.id.take_out_item_long_TV)
		TextView longTV;
		@InjectView(R.id.take_out_item_jine_TV)
		TextView jineTV;
		@InjectView(R.id.take_out_item_money_TV)
		TextView moneyTV;

		@InjectView(R.id.take_out_service_item_minus_TV)
		TextView minusTV;
		@InjectView(R.id.take_out_item_cart_TV)
		EditText cartTV;
		@InjectView(R.id.take_out_service_item_add_TV)
		TextView addTV;

		LimitTextWatcher limitTextWatcher;
	}
}
