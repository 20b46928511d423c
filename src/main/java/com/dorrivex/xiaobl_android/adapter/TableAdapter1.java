/*
 * Shows a list of dining tables, each with its name and capacity. Booked tables are greyed out,
 * and the one selected table is highlighted. A caller supplies a TableNumListener and chooses a
 * row with setSelectedPosition, but nothing reaches the listener until getView next binds that
 * row. A free selected row sends its capacity and name to the listener. A booked selected row
 * shows a toast, sends 0 and an empty name, and disables the view. The flag field keeps that toast
 * to one per selection, and the ViewHolder keeps each text view's original colours so a recycled
 * row can drop the grey styling.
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

public class TableAdapter1 extends BaseAdapter {

    private Context context;
    private List<Table> tables;
    private int flag = 0;
    private TableNumListener tableNumListener;

    /**
     * The constructor copies the given list into its own ArrayList, so later changes to the
     * caller's list are not seen. A null list makes addAll throw, so tables is never null after
     * construction.
     */
    public TableAdapter1(List<Table> tables, Context context,
                         TableNumListener tableNumListener) {
        this.context = context;
        this.tables = new ArrayList<>();
        this.tables.addAll(tables);
        this.tableNumListener = tableNumListener;
    }

    //为便于设定选中状态，添加mPosition
    private int mPosition = -1;

    /**
     * Setting flag to 1 arms the one-time toast for a booked table, and getView clears it on the
     * first bind of that row. Example: selecting booked row 3 shows the toast once, and later
     * scrolls that rebind row 3 only disable the view.
     */
    public void setSelectedPosition(int position) {
        mPosition = position;
        flag = 1;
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
        // The id is just the position, so ids follow the list order and are not tied to a
        // particular table.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // The view is inflated against the parent with attachToRoot false, so it gets the parent's
        // layout params without being added to it. The holder is stored as the tag so that
        // recycled views skip the view lookups.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.table_item, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.tableItemTV.setText(tables.get(i).getName());
        viewHolder.tableItemPTV.setText(tables.get(i).getAccomNum());
        // Every bind re-enables the view first, because a recycled view may last have been
        // disabled as the selected booked row.
        view.setEnabled(true);
        // Listener calls happen inside getView; for a booked row they fire once per
        // setSelectedPosition, for a free row again every time the selected row is rebound.
        if (tables.get(i).getStatus() == 1) {//判断该桌位是否已被预定
            viewHolder.tableItemIV.setVisibility(View.GONE);
            if (mPosition == i) {
                // flag is still 1 only on the first bind after setSelectedPosition. Clearing it
                // here stops the toast and the listener reset from repeating on each rebind.
                if (flag == 1) {
                    flag = 0;
                    Toast.makeText(context, "该桌位已被预定", Toast.LENGTH_SHORT).show();
                    tableNumListener.popleNum(0);
                    tableNumListener.tableNum("");
                }
                // This disabled state is cleared again at the start of each bind.
                view.setEnabled(false);
            } else {
                // Booked rows are greyed; the free branch restores the original colours.
                viewHolder.relativeLayout.setBackgroundResource(R.drawable.border_grey_1);
                viewHolder.tableItemTV.setTextColor(context.getResources().getColor(R.color.table_border));
                viewHolder.tableItemPTV.setTextColor(context.getResources().getColor(R.color.table_border));
                viewHolder.textView.setTextColor(context.getResources().getColor(R.color.table_border));
            }
        } else {
            // These are the colours captured when the holder was built. Setting them undoes the
            // grey text if this recycled view last showed a booked table.
            viewHolder.tableItemTV.setTextColor(viewHolder.tableItemColors);
            viewHolder.tableItemPTV.setTextColor(viewHolder.tableItemPColors);
            viewHolder.textView.setTextColor(viewHolder.textViewColors);
            if (mPosition == i) {
                viewHolder.tableItemIV.setVisibility(View.VISIBLE);
                viewHolder.relativeLayout.setBackgroundResource(R.drawable.border_red_1);
                // The capacity text is parsed as an int (for example, "4" gives 4). A value that
                // is not a whole number throws NumberFormatException. Both listener calls repeat
                // each time this row is bound.
                tableNumListener.popleNum(Integer.parseInt(tables.get(i).getAccomNum()));
                tableNumListener.tableNum(tables.get(i).getName());
            } else {
                viewHolder.tableItemIV.setVisibility(View.GONE);
                viewHolder.relativeLayout.setBackgroundResource(R.drawable.border);
            }
        }
        return view;
    }

    /**
     * Holds one row's views. The three ColorStateList fields store the text colours the layout
     * gave each TextView before any bind changed them.
     */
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
        ColorStateList tableItemColors;
        ColorStateList tableItemPColors;
        ColorStateList textViewColors;

        ViewHolder(View view) {
            // Injection has to come first, because the colour reads below dereference the injected
            // text views.
            ButterKnife.inject(this, view);
            tableItemColors = tableItemTV.getTextColors();
            tableItemPColors = tableItemPTV.getTextColors();
            textViewColors = textView.getTextColors();
        }
    }
}
