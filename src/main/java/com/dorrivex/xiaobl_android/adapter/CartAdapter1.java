/*
 * Shows cart rows held as TakeCartDB records, each with a checkbox, image, name, discount text,
 * unit price and an editable quantity between add and subtract buttons. getView binds a reused
 * ViewHolder to a record and attaches a LimitTextWatcher and two ModifyOrderCountListeners. The
 * watcher keeps the typed quantity between 1 and 50, and the listeners step it by one. Every
 * change to a check state or quantity is written into the shared dbList, summed again by
 * calculateSum and handed to the CartTotalListener. Stepper clicks also update the LitePal table
 * by AID and delete records whose quantity reaches 0.
 */
package com.dorrivex.xiaobl_android.adapter;

import android.content.Context;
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.database.TakeCartDB;
import com.dorrivex.xiaobl_android.utils.Arith;
import com.dorrivex.xiaobl_android.utils.CartTotalListener;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * des: 购物车 (时产货到)
 */
public class CartAdapter1 extends BaseAdapter {
    private Context context;
    /**
     * This is the caller's list object itself. Toggles, quantity edits and removals all change it
     * in place, and every captured position indexes into it.
     */
    private List<TakeCartDB> dbList;
    /**
     * Written only by ModifyOrderCountListener, which copies the clicked row's checkbox into it
     * just before storing the record.
     */
    private boolean flag;
    private CartTotalListener cartTotalListener;  //更新购物车各种信息的初始化


    /**
     * The initial total is reported at once, so both cartTotalListener and dbList must be non-null
     * when the adapter is built.
     */
    public CartAdapter1(Context context, List<TakeCartDB> dbList, CartTotalListener cartTotalListener) {
        this.context = context;
        this.dbList = dbList;
        this.cartTotalListener = cartTotalListener;
        cartTotalListener.setTotals(calculateSum()); //传数据
    }


    @Override
    public int getCount() {
        return dbList == null ? 0 : dbList.size();
    }

    @Override
    public Object getItem(int position) {
        // With no list it returns a boxed 0 instead of null.
        return dbList == null ? 0 : (Serializable) dbList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // A new row is inflated without a parent, and its holder is kept as the tag so that a
            // reused row skips the view lookup.
            convertView = LayoutInflater.from(context).inflate(R.layout.cart_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        TakeCartDB cartDB = dbList.get(position);
        // Both prices are built from their string form, so the text shows the value as it prints,
        // not rounded to two decimals.
        BigDecimal price = new BigDecimal(cartDB.getPrice() + "");
        BigDecimal prompPrice = new BigDecimal(cartDB.getPromPrice() + "");
        Glide.with(context).load(Uri.parse(cartDB.getImgUrl())).crossFade().into(viewHolder.listItemCartProductImageIV);
        viewHolder.listItemCartDiscountNumTV.setText(cartDB.getNum() + "");//几折
        // isCu == 1 selects the promotional price and any other value selects the regular price,
        // the same rule calculateSum uses.
        viewHolder.listItemCartPriceTV.setText(cartDB.getIsCu()==1?prompPrice+"":price+"");
        // A reused row still carries the watcher of the record it showed before. Detaching it
        // before setText keeps that record's quantity from being overwritten with this row's
        // value.
        viewHolder.listItemCartNumET.removeTextChangedListener(viewHolder.limitTextWatcher);
        viewHolder.listItemCartNumET.setText(cartDB.getNums() + "");
        viewHolder.listItemCartProductNameTV.setText(cartDB.getName());
        viewHolder.listItemCartCB.setChecked(dbList.get(position).getFlag1());
        // 限制EditText输入框的数量，限购50
        viewHolder.limitTextWatcher = new LimitTextWatcher(50, position, viewHolder,cartDB);
        // The new watcher is tied to this position and record. It is attached only after the text
        // is set, so the initial value triggers no clamping or total update.
        viewHolder.listItemCartNumET.addTextChangedListener(viewHolder.limitTextWatcher);
        // Both steppers share the holder and the record, and isAdd alone decides the direction.
        viewHolder.listItemCartAddBN.setOnClickListener(new ModifyOrderCountListener(true, viewHolder,cartDB));
        viewHolder.listItemCartSubBN.setOnClickListener(new ModifyOrderCountListener(false, viewHolder,cartDB));
        // The field was just filled from getNums, so this parses the stored quantity and uses it
        // to enable the steppers.
        int num = Integer.valueOf(viewHolder.listItemCartNumET.getText()
                .toString());
        setAddSubBnEnable(num, viewHolder, 50);

        viewHolder.listItemCartCB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the record's flag rather than reading the checkbox, then updates the
                // select-all state, the total and the list in that order.
                dbList.get(position).setFlag1(!dbList.get(position).getFlag1());
                checkChooseState();
                cartTotalListener.setTotals(calculateSum());
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    public void deleteCartItem(int position) {
        // Removes the entry from dbList only; the view, the total and the table are left as they
        // are.
        Log.e("position"+position,dbList.size()+"");
        dbList.remove(position);
    }

    /**
     * 是否全部选中
     */
    private void checkChooseState() {
        // Stops at the first unchecked record and reports false. Only when none is found, which
        // includes an empty list, is true reported.
        for (TakeCartDB cartDB : dbList) {
            if (!cartDB.getFlag1()) {
                cartTotalListener.setCbAllFalse(false);
                return;
            }
        }
        cartTotalListener.setCbAllTrue(true);
    }

    // 全选回调
    public void setAllChecked(boolean oICheckStatus) {
        // Sets every record to the given state and then resends the total; checkChooseState is not
        // called.
        for (int i = 0; i < dbList.size(); i++) {
            dbList.get(i).setFlag1(oICheckStatus);
        }
        cartTotalListener.setTotals(calculateSum());
        notifyDataSetChanged();
    }

    /**
     * 获取可编辑状态的总额
     */
    private String calculateSum() {
        // Only checked records count, each as its chosen price times its quantity, combined
        // through Arith. For example, checked rows of 3.5 × 2 and a promotional 1.2 × 3 give 10.6,
        // formatted as 10.60. An empty or all-unchecked list gives 0.00.
        double s = 0.00;

        for (TakeCartDB cartDB : dbList) {
            if (cartDB.getFlag1()) {
                s = Arith.add(s, Arith.mul(cartDB.getIsCu()==1?cartDB.getPromPrice():cartDB.getPrice(), cartDB.getNums()));
            }
        }
        return String.format("%.2f", s);
    }


    /**
     * 设置增加/减少 按钮是否可用
     */
    public void setAddSubBnEnable(int num, ViewHolder viewHolder, int limitNum) {
        // A limit of 0 falls back to 50. At or above the limit only subtract stays enabled, at 0
        // or below only add does, and otherwise both are enabled; for example, num 50 with limit
        // 50 disables add.
        if (num >= (limitNum == 0 ? 50 : limitNum)) {
            viewHolder.listItemCartAddBN.setEnabled(false);
            viewHolder.listItemCartSubBN.setEnabled(true);
        } else if (num <= 0) {
            viewHolder.listItemCartSubBN.setEnabled(false);
            viewHolder.listItemCartAddBN.setEnabled(true);
        } else {
            viewHolder.listItemCartAddBN.setEnabled(true);
            viewHolder.listItemCartSubBN.setEnabled(true);
        }
    }


    /**
     * adapter的list_item上的所有控件的实例对象 此静态类并没有任何复杂的东西！
     */
    static class ViewHolder {
        @InjectView(R.id.list_item_cart_CB)
        CheckBox listItemCartCB;
        @InjectView(R.id.list_item_cart_product_image_IV)
        ImageView listItemCartProductImageIV;
        @InjectView(R.id.list_item_cart_product_name_TV)
        TextView listItemCartProductNameTV;
        @InjectView(R.id.list_item_cart_discount_num_TV)
        TextView listItemCartDiscountNumTV;
        @InjectView(R.id.list_item_cart_price_TV)
        TextView listItemCartPriceTV;
        @InjectView(R.id.list_item_cart_sub_BN)
        TextView listItemCartSubBN;
        @InjectView(R.id.list_item_cart_num_ET)
        EditText listItemCartNumET;
        @InjectView(R.id.list_item_cart_add_BN)
        TextView listItemCartAddBN;
        /**
         * Holds the watcher currently attached to the quantity field, so getView can detach it
         * when the row is reused.
         */
        LimitTextWatcher limitTextWatcher;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }


    /**
     * 增减按钮监听器
     */
    class ModifyOrderCountListener implements View.OnClickListener {
        /**
         * Each instance serves one button of one bound row, with its record captured when getView
         * ran.
         */
        private boolean isAdd;
        private ViewHolder holder;
        private TakeCartDB cartDB;

        public ModifyOrderCountListener(boolean isAdd, ViewHolder holder, TakeCartDB cartDB) {
            this.isAdd = isAdd;
            this.holder = holder;
            this.cartDB = cartDB;
        }

        @Override
        public void onClick(View v) {
            int count = 0;
            // 获取购买数量
            String ccount = holder.listItemCartNumET.getText().toString().trim();
            // Empty text leaves count at 0 instead of stepping it.
            if (!ccount.equals("")) {
                // 拿出文本框里的数字
                count = Integer.parseInt(holder.listItemCartNumET.getText()
                        .toString().trim());
                if (isAdd) {
                    count++;
                } else {
                    count--;
                }
            }
            // setText runs the row's LimitTextWatcher, which stores the quantity and sends a total
            // first. Stepping from 1 to 0 replaces one character at start 0, which matches none of
            // its clamping branches, so 0 stays and the record is removed below.
            holder.listItemCartNumET.setText(String.valueOf(count));
            // The checkbox state goes into the shared flag and then onto the record, so the stored
            // row keeps its selection.
            if (holder.listItemCartCB.isChecked()) {
                flag = true;
            } else {
                flag = false;
            }

            cartDB.setNums(count);
            cartDB.setFlag1(flag);
            // Only whether any stored row has this AID matters; the loop keeps just the last
            // match. If one exists, updateAll writes this record's values to every row with that
            // AID.
            List<TakeCartDB> cartDBs = DataSupport.where("AID=?", cartDB.getAID() + "").find(TakeCartDB.class);
            TakeCartDB cartDB1 = null;
            for (int i = 0; i < cartDBs.size(); i++) {
                cartDB1 = cartDBs.get(i);
            }
            if (cartDB1 != null) {
                cartDB.updateAll("AID=?", cartDB.getAID() + "");
            }
            // The list refresh and the new total both happen whether or not a stored row matched.
            notifyDataSetChanged();
            cartTotalListener.setTotals(calculateSum());

            // 如果数量被减到0，直接移除
            for (int i = 0; i < dbList.size(); i++) {
                TakeCartDB goodsCartModel = dbList.get(i);
                if (goodsCartModel.getNums() == 0) {
                    int num1 = DataSupport.deleteAll(TakeCartDB.class, "AID=?", goodsCartModel.getAID() + "");
                    if (num1 == 1) {
                        Log.e("delete", "----------------->delete");
                    } else {
                        Log.e("dasda", "----------------->dasdas");
                    }
                    dbList.remove(dbList.get(i));
                    notifyDataSetChanged();
                }
            }
            // An empty cart after pruning is reported through setShowView.
            if (dbList.size()==0){
                cartTotalListener.setShowView();
            }
            
        }
    }


    /**
     * 限制在50个以内
     */
    private class LimitTextWatcher implements TextWatcher {

        /**
         * A limitNum of 0 or less turns off the upper clamp here, while setAddSubBnEnable treats 0
         * as 50.
         */
        int limitNum;
        /**
         * Index into dbList fixed when the row was bound; the clamping writes go through this
         * index.
         */
        int position;
        ViewHolder holder;
        TakeCartDB cartDB;

        public LimitTextWatcher(int limitNum, int position, ViewHolder vh,TakeCartDB cartDB) {
            this.limitNum = limitNum;
            this.position = position;
            this.holder = vh;
            this.cartDB = cartDB;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // num starts at 1, so an empty field counts as one item.
            int num = 1;
            if (s != null && !s.toString().equals("")) {
                num = Integer.parseInt(s.toString());
            }

			/*
             * 如果输入了内容、会是输入一个选择一个的状态 就走这里的代码
			 */
            if (s != null && !s.toString().equals("") && start > 0) {
                if (num <= 1) { // 最小数
                    num = 1;
                    // setText re-enters this watcher with text already in range, and Selection
                    // then puts the cursor after the last digit.
                    holder.listItemCartNumET.setText(String.valueOf(num));
                    Spannable spanText = holder.listItemCartNumET.getText();
                    dbList.get(position).setNums(num);
                    Selection.setSelection(spanText, spanText.length());
                } else if (limitNum > 0 && num > limitNum) { // 最多限制
                    num = limitNum;
                    holder.listItemCartNumET.setText(String.valueOf(num));
                    dbList.get(position).setNums(num);
                    Spannable spanText = holder.listItemCartNumET.getText();
                    Selection.setSelection(spanText, spanText.length());
                }
            } else if (s.toString().equals("") && start >= 0) { // 当文本被清空时，会进入到这里，所以要给他过滤
                // A cleared field is refilled with 1 at once, so the quantity is never left empty.
                num = 1;
                holder.listItemCartNumET.setText(String.valueOf(num));
                dbList.get(position).setNums(num);
                Spannable spanText = holder.listItemCartNumET.getText();
                Selection.setSelection(spanText, spanText.length());
            }

            // 一次性输入多个字符
            if (s != null && !s.toString().equals("") && start == 0
                    && before == 0) {
                if (num <= 1) { // 最小数
                    num = 1;
                    holder.listItemCartNumET.setText(String.valueOf(num));
                    dbList.get(position).setNums(num);
                    Spannable spanText = holder.listItemCartNumET.getText();
                    Selection.setSelection(spanText, spanText.length());
                } else if (limitNum > 0 && num > limitNum) { // 最大数
                    num = limitNum;
                    holder.listItemCartNumET.setText(String.valueOf(num));
                    dbList.get(position).setNums(num);
                    Spannable spanText = holder.listItemCartNumET.getText();
                    Selection.setSelection(spanText, spanText.length());
                }
                if (s.toString().startsWith("0")) {
                    holder.listItemCartNumET.setText(String.valueOf(num));
                    dbList.get(position).setNums(num);
                    Spannable spanText = holder.listItemCartNumET.getText();
                    Selection.setSelection(spanText, spanText.length());
                }
            }

            // Runs on every edit with the possibly clamped num, so the steppers follow the text.
            setAddSubBnEnable(num, holder, limitNum);

            // 更新商品总价
            if (position < dbList.size()) {
                dbList.get(position).setNums(num);
                cartTotalListener.setTotals(calculateSum());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }


}
