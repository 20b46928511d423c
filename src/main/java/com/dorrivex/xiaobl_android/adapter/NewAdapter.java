/*
 * Feeds a list view with one row per News entry, inflating item_news and filling its title, time
 * and text views from the News getters. getView takes a recycled row's ViewHolder back from its
 * tag, so the three findViewById lookups run only when a row is first inflated. The list is held
 * by reference, so the caller changes that list and calls notifyDataSetChanged to refresh.
 */
package com.dorrivex.xiaobl_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.entitys.News;

import java.util.List;

/**
 * 我的消息 rows: title, time and text of each message.
 */
public class NewAdapter extends BaseAdapter {
    private Context context;
    private List<News> newsList;

    public NewAdapter(Context context, List<News> newsList) {
        this.context = context;
        this.newsList = newsList;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list view shows nothing rather than failing
        // before any data has been set.
        return newsList == null ? 0 : newsList.size();
    }

    @Override
    public Object getItem(int position) {
        return newsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_news, parent, false);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.item_news_title_TV);
            holder.time = (TextView) convertView.findViewById(R.id.item_news_time_TV);
            holder.content = (TextView) convertView.findViewById(R.id.item_news_content_TV);
            // Keeping the holder as the tag is what lets the else branch below skip the lookups
            // for a recycled row.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        News news = newsList.get(position);
        holder.title.setText(news.getTitle());
        holder.time.setText(news.getAddTime());
        holder.content.setText(news.getContent());
        return convertView;
    }

    /**
     * The three text views of one inflated item_news row, found once and reused each time that row
     * is recycled.
     */
    class ViewHolder {
        TextView title;
        TextView time;
        TextView content;
    }
}
