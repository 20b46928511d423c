/*
 * Shows dining tables with name and capacity and marks one selected position. While the selected
 * row is being bound, it reports that table to a TableNumListener. A table with status 1 cannot be
 * chosen: selecting it shows a toast, reports 0 and an empty name, and disables the row, while
 * other status-1 rows are drawn grey. Free rows restore the text colors captured when their holder
 * was made, so a recycled grey row does not stay grey.
 */
package com.dorrivex.xiaobl_android.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.entitys.Table;
import com.dorrivex.xiaobl_android.utils.TableNumListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 餐饮桌位
 */
public class TableAdapter extends BaseAdapter {
    private List<Table> tables;
    private Context context;
    private TableNumListener tableNumListener;
    /**
     * -1 matches no row, so nothing is selected until setSelectedPosition is called; a new
     * position shows and is reported on the next bind.
     */
    private int mPosition=-1;
    public void setSelectedPosition(int position){
        mPosition=position;
    }

    public TableAdapter(List<Table> tables, Context context,TableNumListener tableNumListener) {
        this.context = context;
        // Copies the given list, so later changes to the caller's list do not alter the rows.
        this.tables = new ArrayList<>();
        this.tables.addAll(tables);
        this.tableNumListener = tableNumListener;
    }

    @Override
    public int getCount() {
        return tables == null ? 0 : tables.size();
    }

    @Override
    public Object getItem(int i) {
        return tables == null ? 0 : tables.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.table_item, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.tableItemTV.setText(tables.get(i).getName());
        // Capacity is kept as a string. It is shown as is and parsed with Integer.parseInt when
        // the table is selected, which throws on non-numeric text.
        holder.tableItemPTV.setText(tables.get(i).getAccomNum());
                if(tables.get(i).getStatus()==1){
                    holder.tableItemIV.setVisibility(View.GONE);
                    // Booked and selected: the listener is reset to 0 people and no table name,
                    // undoing any earlier report.
                    if(mPosition == i ){
                        Toast.makeText(context, "该桌位已被预定", Toast.LENGTH_SHORT).show();
                        tableNumListener.popleNum(0);
                        tableNumListener.tableNum("");
                        // The row is disabled; a recycled view is re-enabled when it is bound to
                        // a free table.
                        view.setEnabled(false);
                    }else {
                        // Booked but not selected: grey border and grey text on all three labels.
                        holder.tableRootRL.setBackgroundResource(R.drawable.border_grey_1);
                        holder.tableItemTV.setTextColor(context.getResources().getColor(R.color.text_color_1));
                        holder.tableItemPTV.setTextColor(context.getResources().getColor(R.color.text_color_1));
                        holder.textView.setTextColor(context.getResources().getColor(R.color.text_color_1));
                    }
                }else {
                // Free table: restore the layout's original text colors, which a booked row may
                // have greyed in this recycled view.
                view.setEnabled(true);
                holder.tableItemTV.setTextColor(holder.nameColors);
                holder.tableItemPTV.setTextColor(holder.numColors);
                holder.textView.setTextColor(holder.renColors);
                // Selected free table: shows the mark and red border, then reports its capacity
                // and name. Because this runs during getView, each rebind reports them again.
                if(mPosition == i ){
                    holder.tableItemIV.setVisibility(View.VISIBLE);
                    holder.tableRootRL.setBackgroundResource(R.drawable.border_red_1);
                    tableNumListener.popleNum(Integer.parseInt(tables.get(i).getAccomNum()));
                    tableNumListener.tableNum(tables.get(i).getName());
                }else {
                    holder.tableItemIV.setVisibility(View.GONE);
                    holder.tableRootRL.setBackgroundResource(R.drawable.border);
                }
                }

        return view;
    }

    static class ViewHolder {

        @InjectView(R.id.table_item_RL)
        RelativeLayout tableRootRL;
        @InjectView(R.id.table_item_TV)
        TextView tableItemTV;
        @InjectView(R.id.table_item_p_TV)
        TextView tableItemPTV;
        @InjectView(R.id.table_item_IV)
        ImageView tableItemIV;
        @InjectView(R.id.table_item_ren_TV)
        TextView textView;
        ColorStateList nameColors;
        ColorStateList numColors;
        ColorStateList renColors;

        /**
         * Captures the layout's own color lists before any bind recolors the labels, so free rows
         * can restore them.
         */
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
            nameColors = tableItemTV.getTextColors();
            numColors = tableItemPTV.getTextColors();
            renColors = textView.getTextColors();
        }
    }
}
