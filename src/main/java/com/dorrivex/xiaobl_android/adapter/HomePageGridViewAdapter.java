/*
 * Feeds a grid of home-page navigation entries, each shown as an image loaded from its picture
 * address above its name. getView inflates home_page_adapter only when no cell is handed in. It
 * keeps the cell's two child views in a ViewHolder stored as the view's tag, then rebinds both
 * from the entry at the given position. Reused cells skip the findViewById lookups.
 */
package com.dorrivex.xiaobl_android.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.entitys.HomeNavigition;

import java.util.List;

public class HomePageGridViewAdapter extends BaseAdapter {
    private Context context;
    private List<HomeNavigition> homeNavigitions;

    public HomePageGridViewAdapter(Context context, List<HomeNavigition> homeNavigitions) {
        this.context = context;
        this.homeNavigitions = homeNavigitions;
    }

    @Override
    public int getCount() {
        return homeNavigitions == null ? 0 : homeNavigitions.size();
    }

    @Override
    public Object getItem(int position) {
        // With no list it returns a boxed 0 instead of null; otherwise it returns the entry
        // itself.
        return homeNavigitions == null ? 0: homeNavigitions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder ;
        if (convertView == null){
            // Inflated with a null parent and attachToRoot false, so the cell uses the layout's
            // own root without layout parameters from a parent.
            convertView = LayoutInflater.from(context).inflate(R.layout.home_page_adapter,null,false);
            holder = new ViewHolder();
            holder.homePageAdapterIV = (ImageView)convertView.findViewById(R.id.home_page_adapter_IV);
            holder.homePageAdapterTV = (TextView)convertView.findViewById(R.id.home_page_adapter_TV);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder)convertView.getTag();
        }
        // Glide cancels any earlier load aimed at this ImageView, so a reused cell ends up with
        // this entry's picture, and crossFade animates the change.
        Glide.with(context).load(Uri.parse(homeNavigitions.get(position).getPic())).crossFade().into(holder.homePageAdapterIV);
        holder.homePageAdapterTV.setText(homeNavigitions.get(position).getName());
        return convertView;
    }
    class ViewHolder{
        public ImageView homePageAdapterIV;
        public TextView homePageAdapterTV;
    }
}
