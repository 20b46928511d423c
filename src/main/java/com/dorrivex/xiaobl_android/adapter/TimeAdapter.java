/*
 * Shows a list of time strings with one marked as selected. setSelection stores a position.
 * Binding that row colors it font_color_a and hands its text to the TableTimeListener, while every
 * other row gets table_time.
 */
package com.dorrivex.xiaobl_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.utils.TableTimeListener;

import java.util.List;

public class TimeAdapter extends BaseAdapter {

	
	private List<String> mStr;
	private Context mContext;
	private TableTimeListener tableTimeListener;

	/**
	 * Starts at 0, so the first time counts as selected until setSelection is called.
	 */
	private int clickStatus = 0;

	public TimeAdapter(Context context, List<String> mStr,
			TableTimeListener tableTimeListener) {
		this.mContext = context;
		this.mStr = mStr;
		this.tableTimeListener = tableTimeListener;
	}

	/**
	 * Only stores the position; colors and the listener change when rows are next bound. A
	 * position outside the list leaves every row unselected and never calls the listener.
	 */
	public void setSelection(int selection) {
		this.clickStatus = selection;
	}

	@Override
	public int getCount() {
		return mStr == null ? 0 : mStr.size();
	}

	@Override
	public Object getItem(int position) {
		return mStr.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.time_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.timeItemTv.setText(mStr.get(position));
		// The row of the selected entry reports its own text to the listener,
		// so the listener keeps the selected time.
		if(clickStatus==position){
			String time = holder.timeItemTv.getText().toString().trim();
			tableTimeListener.setTime(time);
		}
		
		// Both branches set a color, so a recycled row never keeps the highlight of the position
		// it showed before.
		if (clickStatus == position) {
			holder.timeItemTv.setTextColor(mContext.getResources().getColor(
					R.color.font_color_a));

		} else {
			holder.timeItemTv.setTextColor(mContext.getResources().getColor(
					R.color.table_time));
		}

		return convertView;
	}
	static class ViewHolder {
		ViewHolder(View convertView) {
			ButterKnife.inject(this,convertView);
		}

		@InjectView(R.id.time_item_Tv)
		TextView timeItemTv;

	}
}
