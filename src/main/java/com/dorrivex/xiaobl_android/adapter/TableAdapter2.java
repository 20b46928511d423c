/*
 * Shows dining tables with their name and capacity, greys out booked ones, and highlights the one
 * selected table. setSelectedPosition only records a position, and getView acts on it whenever
 * that row is bound. A free selected row reports its capacity and name to the TableNumListener. A
 * booked selected row shows a toast, reports 0 and an empty name, and is disabled. Unlike
 * TableAdapter1, this class has no one-time flag, so these effects repeat on every bind of the
 * selected row. Each ViewHolder keeps the original text colours so a recycled view can be restored
 * after showing a booked table.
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

public class TableAdapter2 extends BaseAdapter {
    private Context context;
    private List<Table> tables;
    private int flag = 0;
    private TableNumListener tableNumListener;

    /**
     * Copies the given list into a new ArrayList, so the adapter does not see later edits to the
     * caller's list. A null argument throws from addAll.
     */
    public TableAdapter2(List<Table> tables, Context context,
                         TableNumListener tableNumListener) {
        this.context = context;
        this.tables = new ArrayList<>();
        this.tableNumListener = tableNumListener;
        this.tables.addAll(tables);
    }

    private int selectedPosition = -1;

    /**
     * Only the index is stored. For a booked row the toast and the listener reset run each time
     * the row is bound, for example when it is scrolled out and back in.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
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
        // The position doubles as the row id.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            // Inflating with the parent and attachToRoot false applies the parent's layout params
            // without adding the view. The tag keeps the holder for reuse.
            view = LayoutInflater.from(context).inflate(R.layout.table_item, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.tableItemTV.setText(tables.get(i).getName());
        viewHolder.tableItemPTV.setText(tables.get(i).getAccomNum());
        tables.get(i).getStatus();
        // The view is re-enabled on every bind because a recycled view may still be disabled from
        // showing the selected booked row.
        view.setEnabled(true);
        if (tables.get(i).getStatus() == 1) {//判断该桌位是否已被预定
            viewHolder.tableItemIV.setVisibility(View.GONE);
            if (selectedPosition == i) {
                Toast.makeText(context, "该桌位已被预定", Toast.LENGTH_SHORT).show();
                tableNumListener.popleNum(0);
                tableNumListener.tableNum("");
                // This disabled state is cleared again at the start of each bind.
                view.setEnabled(false);
            } else {
                // Grey colours are reset to the layout defaults in the free-table branch.
                viewHolder.relativeLayout.setBackgroundResource(R.drawable.border_grey_1);
                viewHolder.tableItemTV.setTextColor(context.getResources().getColor(R.color.table_border));
                viewHolder.tableItemPTV.setTextColor(context.getResources().getColor(R.color.table_border));
                viewHolder.textView.setTextColor(context.getResources().getColor(R.color.table_border));
            }
        } else {
            // Restores the colours read when the holder was created, in case this recycled view
            // last showed a booked table in grey.
            viewHolder.tableItemTV.setTextColor(viewHolder.defaultItemColors);
            viewHolder.tableItemPTV.setTextColor(viewHolder.defaultPColors);
            viewHolder.textView.setTextColor(viewHolder.defaultRenColors);
            if (selectedPosition == i) {//选中的桌位高亮显示
                viewHolder.tableItemIV.setVisibility(View.VISIBLE);
                viewHolder.relativeLayout.setBackgroundResource(R.drawable.border_red_1);
                // The capacity string is parsed to an int (for example, "6" becomes 6) and throws
                // NumberFormatException if it is not a whole number. Both listener calls happen on
                // every bind of this row.
                tableNumListener.popleNum(Integer.parseInt(tables.get(i).getAccomNum()));
                tableNumListener.tableNum(tables.get(i).getName());
            } else {
                viewHolder.tableItemIV.setVisibility(View.GONE);
                viewHolder.relativeLayout.setBackgroundResource(R.drawable.border);
            }
        }
        return view;
    }

    static class ViewHolder {
        @InjectView(R.id.table_item_TV)
        TextView tableItemTV;
        @InjectView(R.id.table_item_p_TV)
        TextView tableItemPTV;
        @InjectView(R.id.table_item_RL)
        RelativeLayout relativeLayout;
        @InjectView(R.id.table_item_IV)
        ImageView tableItemIV;
        @InjectView(R.id.table_item_ren_TV)
        TextView textView;
        ColorStateList defaultItemColors;
        ColorStateList defaultPColors;
        ColorStateList defaultRenColors;

        /**
         * The colours are read right after injection, while the text views still carry the
         * layout's own colours.
         */
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
            defaultItemColors = tableItemTV.getTextColors();
            defaultPColors = tableItemPTV.getTextColors();
            defaultRenColors = textView.getTextColors();
        }
    }
}
