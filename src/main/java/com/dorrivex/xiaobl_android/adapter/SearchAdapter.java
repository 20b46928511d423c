/*
 * Feeds a ListView of searched promotions and keeps each row's quantity in step with a local
 * LitePal table of CartDB rows keyed by AID. Each row shows the image, name, sale count and
 * prices, plus a quantity field between minus and plus buttons. getView seeds the quantity from
 * the matching CartDB row, then attaches a LimitTextWatcher and two ModifyOrderCountListener
 * handlers. A button click steps the count, then saves, updates or deletes the row and reports the
 * cart's total count to the CartSumListener. A typed edit is clamped and pushes the summed price
 * to SearchListActivity.setTotal. Both paths write the count into the shared Promotion objects,
 * and context must be a SearchListActivity.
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
import com.dorrivex.xiaobl_android.activitys.SearchListActivity;
import com.dorrivex.xiaobl_android.database.CartDB;
import com.dorrivex.xiaobl_android.entitys.Promotion;
import com.dorrivex.xiaobl_android.utils.Arith;
import com.dorrivex.xiaobl_android.utils.CartSumListener;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class SearchAdapter extends BaseAdapter {
    private Context context;
    /**
     * Used as given, not copied; getView, the buttons and the watcher write counts into these
     * Promotion objects, and calculateSum reads them back.
     */
    private List<Promotion> promotions;
    private CartSumListener cartSumListener;
    /**
     * The caller's list of promotion IDs, as strings, that have a cart row; an ID is added only
     * when not already present and removed when its count reaches 0.
     */
    private ArrayList<String> stringList;

    public SearchAdapter(Context context, List<Promotion> promotions, ArrayList<String> stringList,CartSumListener cartSumListener) {
        this.context = context;
        this.promotions = promotions;
        this.stringList = stringList;
        this.cartSumListener = cartSumListener;
    }


    @Override
    public int getCount() {
        // A null list gives zero rows.
        return promotions == null ? 0 : promotions.size();
    }

    @Override
    public Object getItem(int i) {
        return promotions == null ? 0 : promotions.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.promotion_item, null, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
            // Detach first: the setText calls below would otherwise fire the previous row's
            // watcher, writing this row's count into the promotion at the old position and
            // recomputing the total.
            if (holder.limitTextWatcher != null) {
                holder.cartTV.removeTextChangedListener(holder.limitTextWatcher);
            }
        }
        final Promotion promotion = promotions.get(i);
        // Glide loads the image asynchronously into the recycled ImageView with a cross-fade.
        Glide.with(context).load(Uri.parse(promotion.getImgUrl())).crossFade().into(holder.imageSDV);
        holder.nameTV.setText(promotion.getName());
        holder.longTV.setText(String.valueOf(promotion.getSaleNum()));
        holder.jineTV.setText(String.valueOf(promotion.getPrice()));
        holder.moneyTV.setText(String.valueOf(promotion.getPromPrice()));

        // LitePal query for cart rows whose AID column equals this promotion's ID, passed as a
        // string argument.
        List<CartDB> cartDBsList = DataSupport.where("AID=?", "" + promotion.getID()).find(CartDB.class);
        int getNums = 0 ;
        // With cart rows, the field and the promotion take the stored count, the last matching row
        // winning if several exist, and every row's AID is added to stringList unless already
        // listed. Without rows, the promotion's in-memory count is shown instead.
        if(cartDBsList.size()!=0){
            for (CartDB cartDB : cartDBsList) {
                //判断id和list中id是否一样
                if(promotion.getID()==cartDB.getAID()){
                    getNums =  cartDB.getNums();

                    holder.cartTV.setText(""+getNums);
                    promotion.setNums(getNums);


                }
                boolean result = false;
                for (String s : stringList) {
                    if(s.equals(""+cartDB.getAID())){
                        result = true;
                        break;
                    }
                }
                if(!result){
                    stringList.add(""+cartDB.getAID());
                }
            }

        }else {
            holder.cartTV.setText(""+promotion.getNums());
        }
        // The field must hold an integer here, since Integer.valueOf throws NumberFormatException
        // on other text; for example, a stored count of 3 gives num 3.
        String s = holder.cartTV.getText().toString();
        int num = Integer.valueOf(s);
        // Per-item cap of 50, shared by the button states and the watcher's clamping.
        int limitNum = 50;
/** 首次进入根据数量设置加减号的可用与不可用状态*/
        setAddSubBnEnable(num, holder, limitNum);
/** 设置文本改变事件的限制，与加减号联动*/
        holder.limitTextWatcher = new LimitTextWatcher(limitNum, i, holder);
        // Views are recycled; the previous watcher is removed above before rebinding, so each
        // field has a single watcher.
        holder.cartTV.addTextChangedListener(holder.limitTextWatcher);

        // Both buttons share one listener class, with the boolean picking plus or minus;
        // setOnClickListener replaces the listeners left by an earlier bind of this view.
        holder.promotionItemAddTV.setOnClickListener(new ModifyOrderCountListener(true, holder,promotion));
        holder.promotionItemMinusTV.setOnClickListener(new ModifyOrderCountListener(false, holder,promotion));

        final int id = promotion.getID();


        // Opens the promotion's details with the Promotion itself and flag true as extras. It
        // starts from SearchListActivity with request code 5 so the result returns there, and any
        // other context type throws ClassCastException.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PromotionDetailsActivity.class);
                intent.putExtra("promotion", promotion);
                intent.putExtra("flag",true);
                ((SearchListActivity)context).startActivityForResult(intent,5);
            }
        });
        return view;
    }
    /**
     * Holds the row's bound views plus the watcher currently attached to cartTV, so a recycled row
     * can detach it.
     */
    static class ViewHolder {
        @InjectView(R.id.promotion_item_SDV)
        ImageView imageSDV;
        @InjectView(R.id.promotion_item_name_TV)
        TextView nameTV;
        @InjectView(R.id.promotion_item_long_TV)
        TextView longTV;
        @InjectView(R.id.promotion_item_jine_TV)
        TextView jineTV;
        @InjectView(R.id.take_out_item_TV)
        TextView takeOutItemTV;
        @InjectView(R.id.promotion_item_money_TV)
        TextView moneyTV;

        @InjectView(R.id.promotion_item_minus_TV)
        TextView promotionItemMinusTV;
        @InjectView(R.id.promotion_item_cart_TV)
        EditText cartTV;
        @InjectView(R.id.promotion_item_add_TV)
        TextView promotionItemAddTV;

        LimitTextWatcher limitTextWatcher;
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Adds up nums over the given rows; an empty list gives 0, and rows with 2 and 3 give 5.
     */
    public int totalNums(List<CartDB> cartDBList){
        int nums = 0 ;
        if(cartDBList.size()!=0){
            for (CartDB cartDB : cartDBList) {
                nums += cartDB.getNums();
            }
        }
        return nums;
    }


    /**
     * Totals the price of all promotions. The unit price is promPrice when isCu is 1 and price
     * otherwise; it is multiplied by nums through Arith.mul, summed with Arith.add and formatted
     * to two decimals. Example: promPrice 2.5 with isCu 1 and nums 3, plus price 10 with nums 1,
     * gives "17.50".
     */
    private String calculateSum() {
        double sum = 0;
        for (Promotion promotion : promotions) {
            String addPrice = "";
            if (promotion.getIsCu() == 1) {
                addPrice = promotion.getPromPrice() + "";
            } else {
                addPrice = promotion.getPrice() + "";
            }
            double multiply = Arith.mul(Double.parseDouble(addPrice), promotion.getNums());
            sum = Arith.add(sum,multiply);
        }
        return String.format("%.2f", sum);
    }

    /**
     * 设置加减号状态
     *
     * @param num 当前状态
     */
    public void setAddSubBnEnable(int num, ViewHolder holder, int limitNum) {
        // A limit of 0 falls back to 50. With limit 50, num 50 or more disables plus, num 0 or
        // less disables minus, and num 3 enables both.
        if (num >= (limitNum !=0 ? limitNum:50)) {
            holder.promotionItemAddTV.setEnabled(false);
            holder.promotionItemMinusTV.setEnabled(true);
        } else if (num <= 0) {
            holder.promotionItemMinusTV.setEnabled(false);
            holder.promotionItemAddTV.setEnabled(true);
        } else {
            holder.promotionItemAddTV.setEnabled(true);
            holder.promotionItemMinusTV.setEnabled(true);
        }
    }

    /**
     * 购物车中的数量增减器
     */
    class ModifyOrderCountListener implements View.OnClickListener {
        /**
         * Direction flag, row holder and the promotion the row was bound to, all fixed at
         * construction.
         */
        private boolean isAdd;
        private ViewHolder holder;
        private Promotion promotion;
        public ModifyOrderCountListener(boolean isAdd, ViewHolder holder,Promotion promotion) {
            this.isAdd = isAdd;
            this.holder = holder;
            this.promotion = promotion;
        }

        @Override
        public void onClick(View view) {
            int num = 0;
            String s = holder.cartTV.getText().toString().trim();
            // An empty field counts as 0, so plus gives 1 and minus gives 0. Otherwise the parsed
            // number moves by one; for example, 4 becomes 5 or 3.
            if (!s.equals("")) {
                num = Integer.parseInt(holder.cartTV.getText().toString().trim());
                if (isAdd) {
                    num += 1;
                } else {
                    num -= 1;
                }
            } else {
                if (isAdd) {
                    num = 1;
                } else {
                    num = 0;
                }
            }

            // The count reaches the promotion before the field is set, and notifyDataSetChanged
            // asks the list to rebind its visible rows.
            promotion.setNums(num);
            notifyDataSetChanged();



            // This setText fires the LimitTextWatcher on the field with start 0 and count above 0,
            // so none of its clamping branches run. It only refreshes the buttons, stores the
            // count and updates the total, which lets the minus button reach 0 although typing
            // cannot.
            holder.cartTV.setText(String.valueOf(num));

            String cartNum = holder.cartTV.getText().toString();

            //记录已加入购物车的商品id
            boolean result = false;
                for (String s1 : stringList) {
                    if(s1.equals("" + promotion.getID())){
                        result = true;
                        break;
                    }
                }
                if(!result){
                    stringList.add("" + promotion.getID());
                }

            // Builds the row to store: setNum gets the sale count and setNums the cart count read
            // back from the field, with both prices turned into double through their string form.
            CartDB cartDB = new CartDB();
            cartDB.setNum(promotion.getSaleNum());
            cartDB.setPrice(Double.parseDouble(promotion.getPrice()+""));
            cartDB.setImgUrl(promotion.getImgUrl());
            cartDB.setName(promotion.getName());
            cartDB.setAID(promotion.getID());
            cartDB.setNums(Integer.parseInt(cartNum));
            cartDB.setFlag1(true);
            cartDB.setPromPrice(Double.parseDouble(promotion.getPromPrice()+""));

            // The loop only tests whether any row exists for this ID; cartDBs ends as the last
            // match or null.
            List<CartDB> cartDBList = DataSupport.where("AID=?", "" + promotion.getID()).find(CartDB.class);
            CartDB cartDBs = null;
            for(int a=0; a<cartDBList.size();a++){
                CartDB cart = cartDBList.get(a);
                cartDBs = cart;
            }

            // An existing ID is overwritten in every matching row through updateAll; a new one is
            // inserted with save.
            if(cartDBs != null){
              cartDB.updateAll("AID=?", "" + promotion.getID());  //数据更改参数(id=?,参数)
            }else {
                cartDB.save();
            }

            // A count of 0 deletes this item's rows and removes this ID from stringList.
            if(num == 0){
                stringList.remove("" + promotion.getID());


                int isSucess = DataSupport.deleteAll(CartDB.class, "AID=?", "" + promotion.getID());
                // deleteAll returns the number of rows removed, so the log says yes only when
                // exactly one row went.
                if(isSucess == 1){
                    Log.e("delete","----------->delete_yes");
                }else {
                    Log.e("delete","----------->delete_no");
                }
            }

            // Reports the cart state from all stored rows. With no rows, the count view is hidden.
            // Otherwise each row in turn either hides the view and rebinds the list when its nums
            // is 0, or shows the view with the total of all rows, so the listener receives the
            // last row's call last.
            List<CartDB> cartDBS = DataSupport.findAll(CartDB.class);
            if (cartDBS.size()==0){
                cartSumListener.setGoneTv();
            }else {
                for(int a=0; a<cartDBS.size();a++){
                    if(cartDBS.size()!=0){
                        if(cartDBS.get(a).getNums()==0){
                            cartSumListener.setGoneTv();
                            notifyDataSetChanged();
                        }else {
                            cartSumListener.setShowTv();
                            cartSumListener.setSumText(totalNums(cartDBS));
                            Log.e("cart2",""+totalNums(cartDBS));
                        }
                    }
                }
            }
        }
    }

    /**
     * One watcher per bind of a row, holding the cap, the row's position in promotions and its
     * holder.
     */
    private class LimitTextWatcher implements TextWatcher {
        int limitNum; // 记录当前可选择的购买数量
        int position;
        ViewHolder holder;

        public LimitTextWatcher(int limitNum, int position, ViewHolder holder) {
            this.limitNum = limitNum;
            this.position = position;
            this.holder = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        /**
         * 监听输入框输入数量 最大只能输入当前最大可选的购买的数量
         */
        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                int num = 1;
                // Parses the new text, defaulting to 1 when it is empty.
                if(charSequence != null && !charSequence.toString().equals("")){
                    num = Integer.parseInt(charSequence.toString());
                }
                // An edit after the first character is clamped to 1..limitNum: typing 6 after 5
                // gives 56, which is set back to 50. That setText re-enters this method with start
                // 0, where no clamp applies.
                if (charSequence != null && !charSequence.toString().equals("") && start >0) {
                    if (num <= 1) {
                        num = 1;
                        holder.cartTV.setText(String.valueOf(num));
                        Spannable spanText = holder.cartTV.getText();
                        Selection.setSelection(spanText, spanText.length());
                    } else if (limitNum > 0 && num > limitNum) {
                        num = limitNum;
                        holder.cartTV.setText(String.valueOf(num));
                        Spannable spanText = holder.cartTV.getText();
                        Selection.setSelection(spanText, spanText.length());
                    }

                } else if(charSequence.toString().equals("") && start >= 0){
                    num = 1;
                    holder.cartTV.setText(String.valueOf(num));
                    Spannable spanText = holder.cartTV.getText();
                    Selection.setSelection(spanText, spanText.length());
                }
                // A deletion at the front (start 0, count 0) is clamped the same way, so deleting
                // the 1 of 10 leaves 0, which becomes 1. A remaining leading zero, as in 05 left
                // from 105, is dropped by rewriting 5.
                if (charSequence != null && !charSequence.toString().equals("") && start == 0 && count == 0) {

                    if (num <= 1) {
                        num = 1;
                        holder.cartTV.setText(String.valueOf(num));
                        Spannable spanText = holder.cartTV.getText();
                        Selection.setSelection(spanText, spanText.length());
                    } else if (limitNum >0 && num > limitNum) {
                        num = limitNum;
                        holder.cartTV.setText(String.valueOf(num));
                        Spannable spanText = holder.cartTV.getText();
                        Selection.setSelection(spanText, spanText.length());
                    }
                    if (charSequence.toString().startsWith("0")) {
                        holder.cartTV.setText(String.valueOf(num));
                        Spannable spanText = holder.cartTV.getText();
                        Selection.setSelection(spanText, spanText.length());
                    }
                }
                // Whatever the branch, the buttons follow num, and the count is stored in the
                // promotion at this position if it still exists. SearchListActivity then gets the
                // new price total.
                setAddSubBnEnable(num, holder, limitNum);
                if (promotions != null && position < promotions.size()) {
                    promotions.get(position).setNums(num);
                    ((SearchListActivity)context).setTotal(calculateSum());

                }
            }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }
}
