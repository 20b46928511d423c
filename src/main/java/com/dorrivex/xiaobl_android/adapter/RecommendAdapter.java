/*
 * Lists promotions as rows with a picture, name, sale count and price, and a quantity field
 * between minus and plus buttons. Each row's quantity is kept in step with CartDB records, stored
 * through LitePal and keyed by the item's AID. getView fills a row from its Promotion, copies any
 * stored quantity into both the field and the Promotion, and adds the AID to the shared id list.
 * Typing (LimitTextWatcher) and pressing minus or plus (ModifyOrderCountListener) both set the
 * Promotion's count, upsert its CartDB record and record the id; the watcher sends calculateSum to
 * the RecommendActivity, and the buttons report cart totals to the CartSumListener. The context
 * must be a RecommendActivity, since both the row click and the watcher cast it.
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
import com.dorrivex.xiaobl_android.activitys.PromotionDetailsActivity;
import com.dorrivex.xiaobl_android.activitys.RecommendActivity;
import com.dorrivex.xiaobl_android.database.CartDB;
import com.dorrivex.xiaobl_android.entitys.Promotion;
import com.dorrivex.xiaobl_android.utils.Arith;
import com.dorrivex.xiaobl_android.utils.CartSumListener;

import java.util.List;

import org.litepal.crud.DataSupport;

public class RecommendAdapter extends BaseAdapter {
    private Context context;
    private List<Promotion> recommends;
    private CartSumListener cartSumListener;
    /**
     * Holds, as strings, the AIDs of items that have a cart record or were changed here. It is
     * shared with the caller, and each add first checks that the id is absent.
     */
    private List<String> list;
    private int totalNum;

    public RecommendAdapter(List<Promotion> recommends, Context context, List<String> list, CartSumListener cartSumListener) {
        this.context = context;
        this.recommends = recommends;
        this.list = list;
        this.cartSumListener = cartSumListener;
    }

    @Override
    public int getCount() {
        return recommends == null ? 0 : recommends.size();
    }

    @Override
    public Object getItem(int i) {
        return recommends == null ? 0 : recommends.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Binds one row: reuses the holder kept in a recycled view's tag, shows the promotion and its
     * stored cart quantity, sets the button states, then attaches a fresh watcher and click
     * listeners that capture this position and promotion.
     */
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        RecommendAdapter.ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.recommend_item, null,
                    false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
            // The old watcher is detached before the setText calls below, so filling a recycled
            // row with another item's quantity does not run it and write that count into the
            // previous item's cart record.
            if (holder.limitTextWatcher != null) {
                holder.recommendItemCartET.removeTextChangedListener(holder.limitTextWatcher);
            }
        }

        final Promotion promotion = recommends.get(position);
        Glide.with(context).load(Uri.parse(promotion.getImgUrl())).crossFade().into(holder.imageSDV);
        holder.nameTV.setText(promotion.getName());
        holder.longTV.setText(promotion.getSaleNum() + "");
        // An isCu of 1 shows the promotional price and any other value the regular price;
        // calculateSum prices the row the same way.
        if (promotion.getIsCu() == 1){
            holder.jineTV.setText(promotion.getPromPrice() + "");
        }else {
            holder.jineTV.setText(promotion.getPrice() + "");
        }

        // Looks up stored cart records for this item by AID; when one exists its nums replace the
        // Promotion's count, otherwise the Promotion's own count is shown.
        List<CartDB> db = DataSupport.where("AID=?", promotion.getID() + "").find(CartDB.class);
        if (db.size() != 0) {
            for (CartDB cartDB : db) {
                if (promotion.getID() == cartDB.getAID()) {
                    holder.recommendItemCartET.setText(cartDB.getNums() + "");
                    promotion.setNums(cartDB.getNums());
                }
                boolean isAdd = false;
                for (String aidStr : list) {
                    if (aidStr.equals(cartDB.getAID() + "")) {
                        isAdd = true;
                        break;
                    }
                }
                if (!isAdd) {
                    list.add(cartDB.getAID() + "");
                }
            }
        } else {
            holder.recommendItemCartET.setText(promotion.getNums() + "");
        }

        // The same limit of 99 caps typed input in the watcher and turns off the plus button.
        int limitNum = 99;
        String inputNumStr = holder.recommendItemCartET.getText().toString();
        int inputNum = Integer.valueOf(inputNumStr).intValue();
        setAddSubBnEnable(inputNum, holder, limitNum);
        // A recycled row drops its earlier watcher above, so one edit runs only the watcher bound
        // to this position.
        holder.limitTextWatcher = new LimitTextWatcher(limitNum, position, holder, promotion);
        holder.recommendItemCartET.addTextChangedListener(holder.limitTextWatcher);
        holder.recommendItemAddTV.setOnClickListener(new ModifyOrderCountListener(true, holder, promotion));
        holder.recommendMinusTV.setOnClickListener(new ModifyOrderCountListener(false, holder, promotion));
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Opens the detail screen with this row's position and promotion, started for
                // result with request code 1 through the RecommendActivity.
                Intent intent = new Intent(context, PromotionDetailsActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("promotion", promotion);
                ((RecommendActivity) context).startActivityForResult(intent, 1);
            }
        });
        return view;
    }

    /**
     * Adds price times count over every promotion, using promPrice when isCu is 1, through
     * Arith.mul and Arith.add. The total is formatted with two decimals in the default locale; for
     * example, 2.5 × 3 plus 1.2 × 2 gives 9.9, returned as "9.90".
     */
    public String calculateSum() {
        double sum = 0;
        for (Promotion promotion : recommends) {
            double multiply = 0;
            if (promotion.getIsCu() == 1){
                String p = promotion.getPromPrice() + "";
                 multiply = Arith.mul(Double.parseDouble(p), promotion.getNums());
            }else {
                String p = promotion.getPrice() + "";
                 multiply = Arith.mul(Double.parseDouble(p), promotion.getNums());
            }

            sum = Arith.add(sum, multiply);
        }
        return String.format("%.2f", sum);
    }

    /**
     * Sums the nums of every cart record given; an empty list gives 0, and records holding 3 and 2
     * give 5.
     */
    public int totalNums(List<CartDB> dbList) {
        int count = 0;
        if (dbList.size() != 0) {
            for (CartDB cartDB1 : dbList) {
                count += cartDB1.getNums();
            }
        }
        return count;
    }

    /**
     * Holds the limit, position, holder and promotion of the row it was attached to; all of its
     * work happens in onTextChanged.
     */
    private class LimitTextWatcher implements TextWatcher {

        int limitNum;
        int position;
        RecommendAdapter.ViewHolder holder;
        Promotion promotion;

        public LimitTextWatcher(int limitNum, int position, RecommendAdapter.ViewHolder holder, Promotion promotion) {
            this.limitNum = limitNum;
            this.position = position;
            this.holder = holder;
            this.promotion = promotion;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        /**
         * Starts from 1 and parses any non-empty text with Integer.parseInt, which throws on
         * non-digits or on values past the int range. Edits after the first character clamp the
         * count to 1..limitNum, an emptied field becomes 1, and a deletion at the start is clamped
         * the same way and loses a leading zero. The result is saved and the activity's total is
         * refreshed.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            int num = 1;
            //对输入框中的字符进行拦截
            if (s != null && !"".equals(s.toString())) {
                num = Integer.parseInt(s.toString());
            }
            if (null != s && !s.toString().equals("") && start > 0) {
                if (num <= 1) {
                    num = 1;
                    // setText here runs this watcher again on the corrected text before the
                    // current call goes on, and the cursor is then moved to the end. For example,
                    // typing 0 after "15" gives 150, which is past 99, so the field is rewritten
                    // to "99".
                    holder.recommendItemCartET.setText(String.valueOf(num));
                    Spannable spanText = (Spannable) holder.recommendItemCartET.getText();
                    Selection.setSelection(spanText, spanText.length());
                } else if (limitNum > 0 && num > limitNum) {
                    num = limitNum;
                    holder.recommendItemCartET.setText(String.valueOf(num));
                    Spannable spanText = (Spannable) holder.recommendItemCartET.getText();
                    Selection.setSelection(spanText, spanText.length());
                }
            } else if (s.toString().equals("") && start >= 0) {
                // An emptied field is refilled with "1", and the count is set to 1.
                num = 1;
                holder.recommendItemCartET.setText(String.valueOf(num));
                Spannable spanText = (Spannable) holder.recommendItemCartET.getText();
                Selection.setSelection(spanText, spanText.length());
            }

            // A deletion at position 0 can leave a leading zero. For example, deleting the 1 from
            // "105" leaves "05", which parses as 5 and is rewritten as "5".
            if (null != s && !s.toString().equals("") && start == 0 && count == 0) {
                if (num <= 1) {
                    num = 1;
                    holder.recommendItemCartET.setText(String.valueOf(num));
                    Spannable spanText = (Spannable) holder.recommendItemCartET.getText();
                    Selection.setSelection(spanText, spanText.length());
                } else if (limitNum > 0 && num > limitNum) {
                    num = limitNum;
                    holder.recommendItemCartET.setText(String.valueOf(num));
                    Spannable spanText = (Spannable) holder.recommendItemCartET.getText();
                    Selection.setSelection(spanText, spanText.length());
                }
                if (s.toString().startsWith("0")) {
                    holder.recommendItemCartET.setText(String.valueOf(num));
                    Spannable spanText = (Spannable) holder.recommendItemCartET.getText();
                    Selection.setSelection(spanText, spanText.length());
                }
            }
            // Copies the promotion into a new CartDB with the clamped count and flag1 set to true.
            // If any record already has this AID, updateAll writes these values to all of them;
            // otherwise save inserts one.
            promotion.setNums(num);
            CartDB cartDB = new CartDB();
            cartDB.setNum(promotion.getSaleNum());
            cartDB.setPrice(Double.parseDouble(promotion.getPrice() + ""));
            cartDB.setImgUrl(promotion.getImgUrl());
            cartDB.setName(promotion.getName());
            cartDB.setAID(promotion.getID());
            cartDB.setNums(num);
            cartDB.setFlag1(true);
            cartDB.setIsCu(promotion.getIsCu());
            cartDB.setPromPrice(Double.parseDouble(promotion.getPromPrice() + ""));
            if (DataSupport.where("AID=?", promotion.getID() + "").find(CartDB.class).size() != 0) {
                cartDB.updateAll("AID=?", promotion.getID() + "");
            } else {
                cartDB.save();
            }
            if (!list.contains(promotion.getID() + "")) {
                list.add(promotion.getID() + "");
            }
            setAddSubBnEnable(num, holder, limitNum);
            // Recomputes the total over all promotions, not just this row, and only while the
            // bound position is still inside the list.
            if (recommends != null) {
                if (position < recommends.size()) {
                    ((RecommendActivity) context).setTotal(calculateSum());
                }
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Both buttons stay enabled unless the count sits at either end: at or above the limit, plus
     * is disabled, and at 0 or less, minus is disabled. A limit of 0 falls back to 50; with the 99
     * passed here, a count of 99 turns plus off.
     */
    public void setAddSubBnEnable(int num, RecommendAdapter.ViewHolder holder, int limitNum) {
        int gestLimitNum = limitNum != 0 ? limitNum : 50; //最大购买数量
        if (num >= gestLimitNum) {
            holder.recommendItemAddTV.setEnabled(false);
            holder.recommendMinusTV.setEnabled(true);
        } else if (num <= 0) {
            holder.recommendMinusTV.setEnabled(false);
            holder.recommendItemAddTV.setEnabled(true);
        } else {
            holder.recommendItemAddTV.setEnabled(true);
            holder.recommendMinusTV.setEnabled(true);
        }
    }

    /**
     * Holds the row's views, bound by ButterKnife.inject, along with the watcher currently
     * attached to the quantity field so getView can detach it when the row is reused.
     */
    static class ViewHolder {
        @InjectView(R.id.recommend_item_SDV)
        ImageView imageSDV;
        @InjectView(R.id.recommend_item_name_TV)
        TextView nameTV;
        @InjectView(R.id.recommend_item_long_TV)
        TextView longTV;
        @InjectView(R.id.recommend_item_jine_TV)
        TextView jineTV;
        @InjectView(R.id.recommend_item_minus_TV)
        TextView recommendMinusTV;
        @InjectView(R.id.recommend_item_cart_TV)
        EditText recommendItemCartET;
        @InjectView(R.id.recommend_item_add_TV)
        TextView recommendItemAddTV;
        LimitTextWatcher limitTextWatcher;


        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    class ModifyOrderCountListener implements View.OnClickListener {
        private boolean isAdd;
        private ViewHolder holder;
        private Promotion promotion;

        public ModifyOrderCountListener(boolean isAdd, RecommendAdapter.ViewHolder holder, Promotion promotion) {
            this.isAdd = isAdd;
            this.holder = holder;
            this.promotion = promotion;
        }

        /**
         * Steps the field's number by one; from an empty field it sets 1 for plus and 0 for minus,
         * and minus on "3" gives 2. The count goes into the Promotion, the field, the id list and
         * the cart record, and at 0 the record is deleted before the CartSumListener is told the
         * cart state.
         */
        @Override
        public void onClick(View view) {
            int num = 0;
            if (!holder.recommendItemCartET.getText().toString().trim().equals("")) {
                num = Integer.parseInt(holder.recommendItemCartET.getText().toString().trim());
                if (isAdd) {
                    num += 1;
                    totalNum += 1;
                } else {
                    num -= 1;
                    totalNum -= 1;
                }
            } else {
                if (isAdd) {
                    num = 1;
                } else {
                    num = 0;
                }
            }

            promotion.setNums(num);
            notifyDataSetChanged();
            // setText also runs this row's LimitTextWatcher, which stores the same count and
            // refreshes the activity's total before this handler continues.
            holder.recommendItemCartET.setText(String.valueOf(num));

            // The count saved below is read back from the field after setText, so it is whatever
            // text the watcher left there.
            String numStr = holder.recommendItemCartET.getText().toString().trim();

            boolean isAdd1 = false;
            for (String aidStr : list) {
                if (aidStr.equals(promotion.getID() + "")) {
                    isAdd1 = true;
                    break;
                }
            }
            if (!isAdd1) {
                list.add(promotion.getID() + "");
            }

            CartDB cartDB = new CartDB();
            cartDB.setNum(promotion.getSaleNum());
            cartDB.setPrice(Double.parseDouble(promotion.getPrice() + ""));
            cartDB.setImgUrl(promotion.getImgUrl());
            cartDB.setName(promotion.getName());
            cartDB.setAID(promotion.getID());

            int total = Integer.parseInt(numStr);
            cartDB.setNums(total);
            cartDB.setFlag1(true);
            cartDB.setIsCu(promotion.getIsCu());
            cartDB.setPromPrice(Double.parseDouble(promotion.getPromPrice() + ""));

            // The loop only decides whether any record has this AID: one or more leads to
            // updateAll on all of them, none leads to save.
            List<CartDB> cartList2 = DataSupport.where("AID=?", promotion.getID() + "").find(CartDB.class);
            CartDB cart = null;
            for (int i = 0; i < cartList2.size(); i++) {
                cart = cartList2.get(i);
            }

            if (cart != null) {
                cartDB.updateAll("AID=?", promotion.getID() + "");
            } else {
                cartDB.save();
            }


            // At count 0 every row for this AID is deleted and only this AID leaves the AID list;
            // the ids of other items stay.
            if (num == 0) {
                list.remove(promotion.getID() + "");
                // the entry for this item may have just been saved above, so match on the item id
                int deleteFlag = DataSupport.deleteAll(CartDB.class, "AID=?", promotion.getID() + "");
                if (deleteFlag == 1) {
                    Log.e("delete", "----------------->delete_yes");
                } else {
                    Log.e("delete", "----------------->delete_no");
                }
            }

            // With no records left, the count is hidden. Otherwise each record in turn either
            // hides it, when its nums is 0, or shows it with the sum of all counts, so the call
            // for the last record is made last; records holding 2 and then 0 end with setGoneTv.
            List<CartDB> cartList3 = DataSupport.findAll(CartDB.class);
            if (cartList3.size() == 0) {
                cartSumListener.setGoneTv();
            } else {
                for (int i = 0; i < cartList3.size(); i++) {
                    if (cartList3.size() != 0) {
                        if (cartList3.get(i).getNums() == 0) {
                            cartSumListener.setGoneTv();
                            notifyDataSetChanged();
                        } else {
                            cartSumListener.setShowTv();
                            cartSumListener.setSumText(totalNums(cartList3));
                            Log.e("cart2", "" + totalNums(cartList3));
                        }
                    }

                }
            }
        }
    }
}
