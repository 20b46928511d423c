/*
 * Shows promotions as shopping rows, each with image, name, unit price, sale count and an editable
 * quantity between minus and plus buttons, and keeps that quantity in step with CartDB rows
 * through LitePal. getView reads any stored cart quantity, copies it into the Promotion and
 * records the item ID in the shared integerList. Typing goes through LimitTextWatcher, which
 * clamps the value and writes it back, and clicks go through ModifyOrderCountListener, which saves
 * or deletes cart rows and updates CartSumListener. The context must be a MallDetailsActivity,
 * because row clicks and total updates cast it to that type.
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
import com.dorrivex.xiaobl_android.activitys.MallDetailsActivity;
import com.dorrivex.xiaobl_android.activitys.PromotionDetailsActivity;
import com.dorrivex.xiaobl_android.database.CartDB;
import com.dorrivex.xiaobl_android.entitys.Promotion;
import com.dorrivex.xiaobl_android.utils.Arith;
import com.dorrivex.xiaobl_android.utils.CartSumListener;

import java.util.List;

import org.litepal.crud.DataSupport;

public class MallAdapter extends BaseAdapter {
    private Context context;
    /**
     * Item IDs as decimal strings. It is the caller's own list object, and each add is preceded by
     * a linear scan so that no ID string appears twice.
     */
    private List<String> integerList;
    private List<Promotion> promotions;
    private CartSumListener cartSumListener;

    public MallAdapter(List<Promotion> promotions, Context context, List<String> integerList, CartSumListener cartSumListener) {
        this.context = context;
        this.promotions = promotions;
        this.integerList = integerList;
        this.cartSumListener = cartSumListener;
    }

    @Override
    public int getCount() {
        // A null list gives an empty adapter instead of failing.
        return promotions == null ? 0 : promotions.size();
    }

    @Override
    public Object getItem(int position) {
        // With no list this returns the boxed Integer 0, not a Promotion.
        return promotions == null ? 0 : promotions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated and bound only when no recycled view is offered; a recycled row
        // brings its ViewHolder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.mall_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A recycled row still carries the watcher made for its old position. Without removing it,
        // the setText calls below would fire it and write this row's quantity into the old
        // position's Promotion and cart rows.
        if (viewHolder.limitTextWatcher != null) {
            viewHolder.mallItemNumsTV.removeTextChangedListener(viewHolder.limitTextWatcher);
        }
        final Promotion promotion = promotions.get(position);
        Glide.with(context).load(Uri.parse(promotion.getImgUrl())).crossFade().into(viewHolder.mallItemSDV);
        viewHolder.mallItemNameTV.setText(promotion.getName());
        // An isCu of 1 selects the promotional price, so a row with isCu 1 shows getPromPrice and
        // any other value shows getPrice.
        viewHolder.mallItemMoneyTV.setText(promotion.getIsCu() == 1 ? "" + promotion.getPromPrice() : "" + promotion.getPrice());
        viewHolder.mallItemNumTV.setText(String.valueOf(promotion.getSaleNum()));
        // Stored cart rows for this item take priority over the Promotion's own count; with none,
        // the field shows promotion.getNums().
        List<CartDB> db = DataSupport.where("AID=?", "" + promotion.getID()).find(CartDB.class);
        if (db.size() != 0) {
            for (CartDB cartDB : db) {
                if (promotion.getID() == cartDB.getAID()) {
                    viewHolder.mallItemNumsTV.setText("" + cartDB.getNums());
                    // Copying the stored count into the Promotion lets calculateSum include it in
                    // the total.
                    promotion.setNums(cartDB.getNums());
                }
                // Adds this item's ID to integerList only if no equal string is already there.
                boolean flag = false;
                for (String aid : integerList) {
                    if (aid.equals("" + cartDB.getAID())) {
                        flag = true;
                        break;
                    }
                }
                if (!flag) {
                    integerList.add("" + cartDB.getAID());
                }
            }
        } else {
            viewHolder.mallItemNumsTV.setText("" + promotion.getNums());
        }
        // The field now holds the digits just written, so parsing it gives the quantity used to
        // enable or disable the buttons against a limit of 99.
        int num = Integer.valueOf(viewHolder.mallItemNumsTV.getText().toString());
        setAddSubBnEnable(num, viewHolder, 99);
        // The watcher from an earlier bind was removed above, so only this one fires on an edit.
        viewHolder.limitTextWatcher = new LimitTextWatcher(99, position, viewHolder);
        viewHolder.mallItemNumsTV.addTextChangedListener(viewHolder.limitTextWatcher);
        // Each bind sets new listeners tied to this holder and Promotion, replacing those from any
        // earlier bind of a recycled row.
        viewHolder.mallItemAddTV.setOnClickListener(new ModifyOrderCountListener(true, viewHolder, promotion));
        viewHolder.mallItemMinusTV.setOnClickListener(new ModifyOrderCountListener(false, viewHolder, promotion));
        final int comID = promotion.getID();
        // Tapping the row opens PromotionDetailsActivity for this Promotion with request code 3,
        // started through the MallDetailsActivity context so the result returns there.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PromotionDetailsActivity.class);
                intent.putExtra("promotion", promotion);
                ((MallDetailsActivity) context).startActivityForResult(intent, 3);
            }
        });
        return convertView;
    }

    /**
     * Changed by one on each plus or minus click made while the quantity field is non-empty.
     */
    private int totalNum;

    /**
     * Adds up getNums over the given rows; an empty list gives 0, and rows holding 2 and 3 give 5.
     */
    public int totalNums(List<CartDB> db) {
        int num = 0;
        if (db.size() != 0) {
            for (CartDB cartDB : db) {
                num += cartDB.getNums();
            }
        }
        return num;
    }

    /**
     * Totals unit price times quantity over all promotions with Arith, taking the promotional
     * price when isCu is 1, then formats to two decimals. For example, 8.5 times 2 plus 10 times 1
     * gives "27.00".
     */
    private String calculateSum() {
        double sum = 0;
        for (Promotion promotion : promotions) {
            sum = Arith.add(sum, Arith.mul(Double.parseDouble(promotion.getIsCu() == 1 ? "" + promotion.getPromPrice() : "" + promotion.getPrice()), promotion.getNums()));
        }
        return String.format("%.2f", sum);
    }

    /**
     * Watches one row's quantity field. After each change it keeps the typed value between 1 and
     * limitNum, moves the cursor to the end, refreshes the buttons, and saves the value to the
     * Promotion at position, its cart rows and the activity's total.
     */
    private class LimitTextWatcher implements TextWatcher {
        int limitNum;
        int position;
        ViewHolder holder;

        public LimitTextWatcher(int limitNum, int position, ViewHolder holder) {
            this.limitNum = limitNum;
            this.position = position;
            this.holder = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // An empty field counts as 1.
            int num = 1;
            if (charSequence != null && !charSequence.toString().equals("")) {
                // The whole field text is parsed, not just the inserted characters.
                num = Integer.parseInt(charSequence.toString());//新输入的下单数量
            }
            // Changes that begin after the first character are clamped here. For example, typing 5
            // after "12" makes 125, which is above 99 and becomes "99". The setText call re-enters
            // this still-attached watcher, but the nested call sees an in-range value and leaves
            // the text alone.
            if (charSequence != null && !charSequence.toString().equals("") && start > 0) {
                if (num <= 1) { //小于起订量
                    num = 1;
                    holder.mallItemNumsTV.setText(String.valueOf(num));
                    CharSequence charSequence2 = holder.mallItemNumsTV.getText();
                    Spannable spanText = (Spannable) charSequence2;
                    // Puts the cursor after the rewritten digits so further typing appends.
                    // EditText text is Spannable, which is why the cast holds.
                    Selection.setSelection(spanText, charSequence2.length());
                } else if (limitNum > 0 && num > limitNum) { //大于限购量
                    num = limitNum;
                    holder.mallItemNumsTV.setText(String.valueOf(num));
                    CharSequence charSequence2 = holder.mallItemNumsTV.getText();
                    Spannable spanText = (Spannable) charSequence2;
                    Selection.setSelection(spanText, charSequence2.length());
                }
            } else if (charSequence.toString().equals("") && start >= 0) {//输入为空时数量重置为1
                num = 1;
                holder.mallItemNumsTV.setText(String.valueOf(num));
                CharSequence charSequence2 = holder.mallItemNumsTV.getText();
                Spannable spanText = (Spannable) charSequence2;
                Selection.setSelection(spanText, charSequence2.length());
            }

            // Only a deletion at the first character reaches this block, since start is 0 and
            // nothing was inserted. For example, deleting the 1 of "10" leaves "0", which becomes
            // "1".
            if (charSequence != null && !charSequence.toString().equals("") && start == 0 && count == 0) {//用户删除了某一位
                if (num <= 1) {//小于起订量
                    num = 1;
                    holder.mallItemNumsTV.setText(String.valueOf(num));
                    CharSequence charSequence2 = holder.mallItemNumsTV.getText();
                    Spannable spanText = (Spannable) charSequence2;
                    Selection.setSelection(spanText, charSequence2.length());
                } else if (limitNum > 0 && num > limitNum) { //大于限购量
                    num = limitNum;
                    holder.mallItemNumsTV.setText(String.valueOf(num));
                    CharSequence charSequence2 = holder.mallItemNumsTV.getText();
                    Spannable spanText = (Spannable) charSequence2;
                    Selection.setSelection(spanText, charSequence2.length());
                }
                // Such a deletion can leave a leading zero, as when "105" becomes "05"; writing
                // back the parsed value shows "5".
                if (charSequence.toString().startsWith("0")) {//输入的类似"01""02"这种类型的，去掉字符串前面的"0"，使用整型类型看
                    holder.mallItemNumsTV.setText(String.valueOf(num));
                    CharSequence charSequence2 = holder.mallItemNumsTV.getText();
                    Spannable spanText = (Spannable) charSequence2;
                    Selection.setSelection(spanText, charSequence2.length());
                }
            }
            // The buttons follow the clamped value, not the raw text.
            setAddSubBnEnable(num, holder, limitNum);
            // The position check skips saving when the list no longer has this position.
            if (promotions != null && position < promotions.size()) {
                Promotion current = promotions.get(position);
                current.setNums(num);
                // updateAll writes the quantity to every cart row with this AID and inserts
                // nothing when none exists.
                CartDB values = new CartDB();
                values.setNums(num);
                values.updateAll("AID=?", "" + current.getID());
                ((MallDetailsActivity) context).setTotal(calculateSum());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    static class ViewHolder {
        @InjectView(R.id.mall_item_SDV)
        ImageView mallItemSDV;
        @InjectView(R.id.mall_item_name_TV)
        TextView mallItemNameTV;
        @InjectView(R.id.mall_item_num_TV)
        TextView mallItemNumTV;
        @InjectView(R.id.mall_item_money_TV)
        TextView mallItemMoneyTV;
        @InjectView(R.id.mall_item_minus_TV)
        TextView mallItemMinusTV;
        @InjectView(R.id.mall_item_nums_TV)
        EditText mallItemNumsTV;
        @InjectView(R.id.mall_item_add_TV)
        TextView mallItemAddTV;
        /**
         * This is the most recently attached watcher; it is removed before the row is rebound.
         */
        LimitTextWatcher limitTextWatcher;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Add turns off once num reaches limitNum, or 50 when limitNum is 0, and minus turns off at 0
     * or below. With a limit of 99, the value 99 disables add, 0 disables minus, and 5 enables
     * both.
     */
    public void setAddSubBnEnable(int num, ViewHolder holder, int limitNum) {
        if (num >= (limitNum == 0 ? 50 : limitNum)) { //大于限购量
            holder.mallItemAddTV.setEnabled(false);
            holder.mallItemMinusTV.setEnabled(true);
        } else if (num <= 0) { //小于起订量
            holder.mallItemMinusTV.setEnabled(false);
            holder.mallItemAddTV.setEnabled(true);
        } else {
            holder.mallItemAddTV.setEnabled(true);
            holder.mallItemMinusTV.setEnabled(true);
        }
    }

    /**
     * Handles a plus or minus click for one row. It moves the quantity by one, saves it in the
     * cart table and refreshes the cart display through CartSumListener.
     */
    class ModifyOrderCountListener implements View.OnClickListener {
        private boolean isAdd;
        private ViewHolder holder;
        private Promotion promotion;

        public ModifyOrderCountListener(boolean isAdd, ViewHolder holder, Promotion promotion) {
            this.isAdd = isAdd;
            this.holder = holder;
            this.promotion = promotion;
        }

        @Override
        public void onClick(View v) {
            int num;
            // With an empty field, plus gives 1 and minus gives 0; otherwise the value moves by
            // one with no clamping here.
            if (!holder.mallItemNumsTV.getText().toString().trim().equals("")) {
                num = Integer.parseInt(holder.mallItemNumsTV.getText().toString().trim());
                if (isAdd) { //点击的是增加数量按钮
                    num += 1;
                    totalNum++;
                } else { //点击的减少数量按钮
                    num -= 1;
                    totalNum--;
                }
            } else {
                if (isAdd) {
                    num = 1;
                } else {
                    num = 0;
                }
            }
            promotion.setNums(num);
            // Asks the list to rebind its rows; getView then reads the quantities back from the
            // cart table.
            notifyDataSetChanged();
            // This setText also fires the row's LimitTextWatcher, which writes the number to the
            // Promotion, to existing cart rows and to the activity's total.
            holder.mallItemNumsTV.setText(String.valueOf(num));
            final String nums = holder.mallItemNumsTV.getText().toString();
            boolean flag = false;
            // Records the item in integerList if no equal ID string is there yet.
            for (String aid : integerList) {
                if (aid.equals("" + promotion.getID())) {
                    flag = true;
                    break;
                }
            }
            if (!flag) {
                integerList.add("" + promotion.getID());
            }
            // Builds a full cart record from the Promotion with flag1 set. It is used either to
            // update existing rows or as a new row.
            CartDB cartDB = new CartDB();
            cartDB.setNum(promotion.getSaleNum());
            cartDB.setPromPrice(Double.parseDouble("" + promotion.getPromPrice()));
            cartDB.setImgUrl(promotion.getImgUrl());
            cartDB.setName(promotion.getName());
            cartDB.setAID(promotion.getID());
            cartDB.setNums(Integer.parseInt(nums));
            cartDB.setFlag1(true);
            cartDB.setPrice(Double.parseDouble("" + promotion.getPrice()));
            cartDB.setIsCu(promotion.getIsCu());

            // The loop keeps only the last matching row, to learn whether any exists. If one does,
            // every row with this AID is updated; otherwise the new record is inserted.
            List<CartDB> dbs = DataSupport.where("AID=?", "" + promotion.getID()).find(CartDB.class);
            CartDB cart = null;
            for (int i = 0; i < dbs.size(); i++) {
                cart = dbs.get(i);
            }
            if (cart != null) {
                cartDB.updateAll("AID=?", "" + promotion.getID());
            } else {
                cartDB.save();
            }
            // A quantity of 0 removes this item's cart rows and its ID from the list.
            if (num == 0) {
                integerList.remove("" + promotion.getID());
                // deleteAll returns how many rows it removed; the first log line is written only
                // when exactly one was removed.
                if (DataSupport.deleteAll(CartDB.class, "AID=?", "" + promotion.getID()) == 1) {
                    Log.e("delete", "----------------->delete");
                } else {
                    Log.e("dasda", "----------------->dasdas");
                }
            }
            // The cart display is hidden when the table is empty. Otherwise each row in turn sets
            // it, so the last row decides: quantities 2 then 0 first show the sum 2 and then hide
            // it.
            List<CartDB> db = DataSupport.findAll(CartDB.class);
            if (db.size() == 0) {
                cartSumListener.setGoneTv();
            } else {
                for (int i = 0; i < db.size(); i++) {
                    if (db.size() != 0) {
                        if (db.get(i).getNums() == 0) {
                            cartSumListener.setGoneTv();
                            notifyDataSetChanged();
                        } else {
                            cartSumListener.setShowTv();
                            cartSumListener.setSumText(totalNums(db));
                            Log.e("cart2", "" + totalNums(db));
                        }
                    }
                }
            }
        }
    }
}
