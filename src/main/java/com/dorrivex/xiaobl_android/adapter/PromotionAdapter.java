/*
 * Fills promotion list rows from a list of Promotion objects and keeps each row's quantity, a
 * shared list of item ids and the stored CartDB rows in step. getView binds a row and prefers any
 * quantity already stored for that item. It then attaches a LimitTextWatcher, which clamps typed
 * quantities, and two ModifyOrderCountListener buttons, which step the quantity and write it to
 * the CartDB table. Every quantity change is written back into the Promotion's nums, which
 * calculateSum reads to push a two-decimal total to the hosting PromotionActivity. The context
 * must therefore be a PromotionActivity, or the casts fail.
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
import com.dorrivex.xiaobl_android.activitys.PromotionActivity;
import com.dorrivex.xiaobl_android.activitys.PromotionDetailsActivity;
import com.dorrivex.xiaobl_android.database.CartDB;
import com.dorrivex.xiaobl_android.entitys.Promotion;
import com.dorrivex.xiaobl_android.utils.Arith;
import com.dorrivex.xiaobl_android.utils.CartSumListener;

import java.math.BigDecimal;
import java.util.List;

import org.litepal.crud.DataSupport;

public class PromotionAdapter extends BaseAdapter {
    private Context context;
    private List<Promotion> promotions;
    private CartSumListener cartSumListener;
    /**
     * Running count of add and minus taps across all rows of this adapter. A tap on an empty field
     * leaves it unchanged. Its value is stored on the CartDB row that each tap writes.
     */
    private int totalNum;
    /**
     * Item ids, held as strings, that have cart entries. The caller owns this list. getView and
     * the click listener add to it without duplicates, and the click listener removes an id when
     * that item's quantity reaches 0.
     */
    private List<String> list;

    /**
     * The constructor sets the activity total immediately, so promotions must be non-null here:
     * calculateSum iterates it with no null check, unlike getCount.
     */
    public PromotionAdapter(List<Promotion> promotions, Context context,List<String> list, CartSumListener cartSumListener) {
        this.context = context;
        this.promotions = promotions;
        this.list = list;
        this.cartSumListener = cartSumListener;

        ((PromotionActivity)context).setTotal(calculateSum());
    }
    @Override
    public int getCount() {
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
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.promotion_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final Promotion promotion = promotions.get(i);

        Glide.with(context).load(Uri.parse(promotion.getImgUrl())).crossFade().into(viewHolder.imageSDV);
        viewHolder.nameTV.setText(promotion.getName());
        viewHolder.longTV.setText("" + promotion.getSaleNum());
        // Shows the promotional price when isCu is 1 and the regular price otherwise; moneyTV
        // always shows the regular price.
        viewHolder.jineTV.setText(promotion.getIsCu() == 1 ? "" + promotion.getPromPrice():""+promotion.getPrice());
        viewHolder.moneyTV.setText("" + promotion.getPrice());



        // Stored cart rows for this item's AID override the Promotion's own nums, so a quantity
        // saved earlier is shown and copied back. When no row exists, the Promotion's current nums
        // is shown instead.
        List<CartDB> cartDbs2 = DataSupport.where("AID=?", promotion.getID()+"").find(CartDB.class);
        if(cartDbs2.size() !=0) {
            for (final CartDB cartDB : cartDbs2) {
                if (promotion.getID() == cartDB.getAID()) {
                    viewHolder.cartTV.setText(cartDB.getNums() + "");
                    promotion.setNums(cartDB.getNums());
                }
                // Adds the AID to the shared list only if it is not already there, so the list
                // keeps no duplicates.
                boolean flag = false;
                for (String s : list) {
                    if (s.equals(cartDB.getAID()+"")){
                        flag = true;
                        break;
                    }
                }
                if (!flag) {
                    list.add(cartDB.getAID()+"");
                }
            }
        }else {
            viewHolder.cartTV.setText(promotion.getNums()+"");
        }


            // Parses the quantity just written to the field; Integer.valueOf throws
            // NumberFormatException if the text is not a whole number. The buttons are set against
            // a fixed limit of 99.
            int num = Integer.valueOf(viewHolder.cartTV.getText().toString());
            setAddSubBnEnable(num, viewHolder, 99);



        // The watcher from the previous bind is removed before a new one is added, so a recycled
        // EditText keeps a single watcher.
        if (viewHolder.limitTextWatcher != null) {
            viewHolder.cartTV.removeTextChangedListener(viewHolder.limitTextWatcher);
        }
        viewHolder.limitTextWatcher = new LimitTextWatcher(99, i, viewHolder,promotion);
        viewHolder.cartTV.addTextChangedListener(viewHolder.limitTextWatcher);

        // Calling setOnClickListener on each bind replaces the previous listeners, so a recycled
        // row acts on the Promotion it currently shows.
        viewHolder.promotionItemAddTV.setOnClickListener(new ModifyOrderCountListener(true, viewHolder, promotion));
        viewHolder.promotionItemMinusTV.setOnClickListener(new ModifyOrderCountListener(false, viewHolder, promotion));


        final int aid = promotion.getID();
        final BigDecimal price = promotion.getPromPrice();
        final double priceDouble = price.doubleValue();


        // Tapping the row opens the details screen with the Promotion as an extra. The screen is
        // started for a result with request code 2 from the hosting PromotionActivity.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,PromotionDetailsActivity.class);

                intent.putExtra("promotion",promotion);

                ((PromotionActivity)context).startActivityForResult(intent,2);
            }
        });
        return convertView;
    }

    //计算价格总和
    public String calculateSum() {
            // Combines unit price times nums over all promotions through Arith.mul and Arith.add,
            // choosing the unit price by isCu as in getView. Prices are parsed from their string
            // form. String.format rounds the result to two decimals in the default locale, so a
            // sum of 12.5 is returned as 12.50.
            double sum = 0;
            for(Promotion promotion : promotions){
                sum = Arith.add(sum, Arith.mul(Double.parseDouble(promotion.getIsCu() == 1?""+promotion.getPromPrice():""+promotion.getPrice()), promotion.getNums()));
            }

            return String.format("%.2f", sum);
        }


    static class ViewHolder {
        @InjectView(R.id.promotion_item_SDV)
        ImageView imageSDV;
        @InjectView(R.id.promotion_item_name_TV)
        TextView nameTV;
        @InjectView(R.id.promotion_item_long_TV)
        TextView longTV;
        @InjectView(R.id.promotion_item_jine_TV)
        TextView jineTV;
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
     * Keeps a typed quantity between 1 and limitNum, writes it into the bound Promotion and
     * refreshes the activity total. Each setText inside it fires this watcher again with the new
     * text, and each such call moves the cursor to the end.
     */
    private class LimitTextWatcher implements TextWatcher {

        int limitNum;
        int position;
        ViewHolder holder;
        Promotion promotion;

        public LimitTextWatcher(int limitNum, int position, ViewHolder holder,Promotion promotion) {
            this.limitNum = limitNum;
            this.position = position;
            this.holder = holder;
            this.promotion = promotion;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Empty text counts as 1. Integer.parseInt throws for non-digit text and for digit
            // strings beyond int range.
            int num = 1;

            if (s != null && !s.toString().equals("")) {
                num = Integer.parseInt(s.toString());
            }

            // Edits that start after the first character are clamped: a value of 1 or less becomes
            // 1, and a value above limitNum becomes limitNum. For example, typing 5 after 99 gives
            // 995, which is reset to 99.
            if (s!= null && !s.toString().equals("") && start > 0) {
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
            } else if (s.toString().equals("") && start >= 0) {
                num = 1;
                holder.cartTV.setText(String.valueOf(1));

                Spannable spanText = holder.cartTV.getText();
                Selection.setSelection(spanText, spanText.length());

            }

            // Edits at position 0 that insert nothing, such as deleting the first digit, get the
            // same clamping. A leading zero left behind is also stripped: deleting the 1 from 105
            // leaves 05, which parses to 5 and is rewritten as 5.
            if (s != null && !s.toString().equals("") && start == 0 && count == 0) {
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
                if (s.toString().startsWith("0")) {
                    holder.cartTV.setText(String.valueOf(num));

                    Spannable spanText = holder.cartTV.getText();
                    Selection.setSelection(spanText, spanText.length());
                }
            }

            // Whichever branch ran, the final num updates the buttons and the Promotion, so the
            // total uses the clamped value.
            setAddSubBnEnable(num, holder, limitNum);
            promotion.setNums(num);


            
            // The total is recomputed only while the bound position still lies within promotions.
            if(promotions != null&&position<promotions.size()){
                ((PromotionActivity)context).setTotal(calculateSum());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    }


    /**
     * Steps one row's quantity on a button tap, saves it to the CartDB table and updates the cart
     * badge through cartSumListener.
     */
    class ModifyOrderCountListener implements View.OnClickListener {

        // 增加还是减少 按钮 的标志位，如果是 ture 则为加操作，否则为减操作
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

            String numText;
            int num;

            // A non-empty field is parsed and stepped by one, and totalNum moves the same way. An
            // empty field becomes 1 on add or 0 on minus, and totalNum is left unchanged.
            if (!holder.cartTV.getText().toString().trim().equals("")) {
                num = Integer.parseInt(holder.cartTV.getText().toString().trim());
                if (isAdd) {
                    num ++;
                    totalNum++;
                } else {
                    num --;
                    totalNum--;
                }
            } else  {
                if (isAdd) {
                    num =1;
                } else {
                    num =0;
                }
            }

            promotion.setNums(num);
            // notifyDataSetChanged makes the list rebind its rows, and getView then rereads the
            // stored cart rows.
            notifyDataSetChanged();

            holder.cartTV.setText(String.valueOf(num));
            // numText is read back from the field after setText, and that text is what gets stored
            // as nums.
            numText = holder.cartTV.getText().toString();


            boolean flag = false;
            for(String s : list){
                if (s.equals(promotion.getID()+"")){
                    flag = true;
                    break;
                }
            }
            if (!flag) {
                list.add(promotion.getID()+"");
            }

            //存到数据库
            CartDB cartDB = new CartDB();
            cartDB.setNum(promotion.getSaleNum());
            cartDB.setPrice(Double.parseDouble(promotion.getPrice()+""));
            cartDB.setImgUrl(promotion.getImgUrl());
            cartDB.setName(promotion.getName());
            cartDB.setAID(promotion.getID());
            cartDB.setNums(Integer.parseInt(numText));
            cartDB.setFlag1(true);
            cartDB.setIsCu(promotion.getIsCu());
            Log.e("TOTAL",totalNum+"");
            cartDB.setTotalNum(totalNum);
            cartDB.setPromPrice(Double.parseDouble(promotion.getPromPrice()+""));
            // Looks up stored rows for this AID. If any exists, updateAll overwrites every row
            // with that AID; otherwise a new row is saved. The loop keeps only the last element,
            // which is used only for the null check.
            List<CartDB> cartDbs2 = DataSupport.where("AID=?",promotion.getID()+"").find(CartDB.class);
            CartDB cartDB1  = null;
            for(int i = 0;i<cartDbs2.size();i++){
                cartDB1 = cartDbs2.get(i);
            }
            if(cartDB1 != null){
                cartDB.updateAll("AID=?",promotion.getID()+"");
            }else {
                cartDB.save();
            }

            // A quantity of 0 removes the item's rows and drops only this item's AID from list.
            if (num == 0) {
                list.remove(promotion.getID()+"");
                // deleteAll returns the number of rows removed; the two logs tell exactly one
                // removed row apart from any other count.
                if (DataSupport.deleteAll(CartDB.class, "AID=?", promotion.getID()+"") == 1) {
                    Log.e("delete", "----------------->delete");
                } else {
                    Log.e("dasda", "----------------->dasdas");
                }
            }


            // After the write, the badge depends on every stored row. With no rows it is hidden.
            // Otherwise each row is visited in order: nums of 0 hides the badge and rebinds the
            // list, and any other value shows it with the sum of all stored nums. The last row
            // therefore decides the final visibility.
            List<CartDB> cartDbs = DataSupport.findAll(CartDB.class);
            if (cartDbs.size()==0){
                cartSumListener.setGoneTv();
            } else {
                for (int i = 0;i<cartDbs.size();i++){
                    if (cartDbs.size()!=0) {
                        if(cartDbs.get(i).getNums() == 0){
                            cartSumListener.setGoneTv();
                            notifyDataSetChanged();
                        }else {
                            cartSumListener.setShowTv();
                            cartSumListener.setSumText(totalNums(cartDbs));
                            Log.e("cart2",totalNums(cartDbs)+"");
                        }
                    }

                }

            }


        }

    }

    /**
     * Sums nums over the given rows; rows holding 2 and 3 give 5, and an empty list gives 0. The
     * local totalNum shadows the field of the same name.
     */
    public int totalNums(List<CartDB> list){
        int totalNum = 0;
        if(list.size()!=0) {
            for(CartDB cartDB:list){
                totalNum+=cartDB.getNums();
            }
        }
        return totalNum;

    }

    /**
     * A limit of 0 is treated as 99. At or above the limit only minus is enabled, at 0 or below
     * only add is enabled, and otherwise both are. With a limit of 99, a value of 99 disables add
     * and a value of 0 disables minus.
     */
    public void setAddSubBnEnable(int num, ViewHolder holder, int limitNum) {
        if (num >= (limitNum == 0 ? 99 : limitNum)) {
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


}
