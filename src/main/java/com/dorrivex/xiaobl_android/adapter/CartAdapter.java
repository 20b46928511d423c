/*
 * Shows the shopping cart rows held in dbList and keeps the checked-item total reported through
 * CartTotalListener. getView binds each CartDB to a recycled row, attaching a quantity watcher and
 * add and subtract listeners. The watcher clamps typed quantities into 1..limit and writes them
 * back to the list. The buttons change the quantity, save it to the database by AID, and drop any
 * item whose quantity reaches zero from both the database and the list. Every change to a quantity
 * or check state ends with calculateSum pushed to the listener, and checkbox clicks also report
 * whether all items are checked.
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
import com.dorrivex.xiaobl_android.database.CartDB;
import com.dorrivex.xiaobl_android.utils.Arith;
import com.dorrivex.xiaobl_android.utils.CartTotalListener;

import java.math.BigDecimal;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 购物车适配器
 */
public class CartAdapter extends BaseAdapter {

    private Context context;
    private List<CartDB> dbList;
    private CartTotalListener cartTotalListener;
    /**
     * Scratch value written by ModifyOrderCountListener from the row's checkbox just before it is
     * copied onto the item.
     */
    private boolean flag;
    /**
     * The total is pushed at once, so the listener must be non-null and dbList must be a list,
     * since calculateSum iterates it.
     */
    public CartAdapter(Context context, List<CartDB> dbList,CartTotalListener cartTotalListener) {
        this.context = context;
        this.dbList = dbList;
        this.cartTotalListener = cartTotalListener;
        cartTotalListener.setTotals(calculateSum());
    }

    @Override
    public int getCount() {
        return dbList==null ? 0 : dbList.size();
    }

    @Override
    public Object getItem(int position) {
        return dbList==null ? 0 : dbList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.cart_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final CartDB cartDB = dbList.get(position);

        // Building from the number's string form keeps its shown decimal text, e.g. 12.5 stays
        // 12.5 instead of a long binary expansion.
        BigDecimal price = new BigDecimal(""+cartDB.getPrice());
        BigDecimal promPrice = new BigDecimal(""+cartDB.getPromPrice());

        //使用Glide显示商品Iamge
        Glide.with(context).load(Uri.parse(cartDB.getImgUrl())).crossFade().into(holder.listItemCartProductImageIV);


        // This label shows getNum, while the editable field below shows the cart quantity getNums.
        holder.listItemCartDiscountNumTV.setText(""+cartDB.getNum());
        holder.listItemCartProductNameTV.setText(cartDB.getName());
        // An isCu of 1 selects the promotional price, e.g. price 20 and promPrice 15 shows 15.
        holder.listItemCartPriceTV.setText(cartDB.getIsCu()==1 ? ""+promPrice :""+price );
        // If the old watcher stayed attached, the setText below would run it and write this row's
        // quantity into its old position in dbList.
        if (holder.limitTextWatcher != null) {
            holder.listItemCartNumET.removeTextChangedListener(holder.limitTextWatcher);
        }
        holder.listItemCartNumET.setText("" + cartDB.getNums());

        // setChecked does not fire the OnClickListener, so restoring the state here changes
        // neither flags nor totals.
        holder.listItemCartCB.setChecked(dbList.get(position).getFlag1());

        //添加输入监控
        holder.limitTextWatcher = new LimitTextWatcher(99, position,holder,cartDB);
        // The watcher is attached after the quantity text is set and stays attached, so typed
        // values are checked; the previous row's watcher is removed above before the text is set.
        holder.listItemCartNumET.addTextChangedListener(holder.limitTextWatcher);
        //添加加减号点击监听器
        holder.listItemCartAddBN.setOnClickListener(new ModifyOrderCountListener(true,holder,cartDB));
        // Each bind creates new listeners tied to this row's holder and item, replacing those left
        // from the recycled view.
        holder.listItemCartSubBN.setOnClickListener(new ModifyOrderCountListener(false,holder,cartDB));

        //根据数量判定按钮状态
        int val = Integer.valueOf(holder.listItemCartNumET.getText().toString());
        // Uses the same limit of 99 as the watcher so the buttons agree with the clamp.
        setAddSubBnEnable(val, holder, 99);


        // Toggles the item's flag, then reports the select-all state and the new total before
        // redrawing.
        holder.listItemCartCB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dbList.get(position).setFlag1(!dbList.get(position).getFlag1());
                checkChooseState();
                cartTotalListener.setTotals(calculateSum());
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    /**
     * Removes the item from the list only; neither the view nor the total is refreshed here.
     */
    public void deleteCartItem(int position){
        Log.e("position"+position,""+dbList.size());
        dbList.remove(position);
    }
    /**
     * 输入监控(包括未输入检测及输入负数检测)
     */
    private class LimitTextWatcher implements TextWatcher {
        /**
         * position is fixed at bind time and indexes dbList directly.
         */
        int limitNum;
        int position;
        ViewHolder holder;
        CartDB cartDB;

        public LimitTextWatcher(int limitNum, int position,ViewHolder holder,CartDB cartDB) {
            this.limitNum = limitNum;
            this.position = position;
            this.holder = holder;
            this.cartDB = cartDB;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        /**
         * An empty field counts as 1; each branch below that rewrites the text re-enters this
         * method with an in-range value and moves the cursor to the end.
         */
        @Override
        public void onTextChanged(CharSequence charSequence, int start, int i1, int count) {

            int val = 1;
            //解析输入的数量
            if(charSequence != null && !charSequence.toString().equals("")){
                val = Integer.parseInt(charSequence.toString());
            }
            //负数、零检测
            if(charSequence != null && !charSequence.toString().equals("") && start>0){
                if(val<=1){
                    val = 1;
                    holder.listItemCartNumET.setText(String.valueOf(val));
                    Spannable text = holder.listItemCartNumET.getText();
                    dbList.get(position).setNums(val);
                    Selection.setSelection(text, text.length());

                }else if(limitNum > 0 && val > limitNum){
                    val = limitNum;
                    holder.listItemCartNumET.setText(String.valueOf(val));
                    dbList.get(position).setNums(val);
                    Spannable text = holder.listItemCartNumET.getText();
                    Selection.setSelection(text, text.length());
                }
            }else if(charSequence.toString().equals("") && start>=0){
                val = 1;
                holder.listItemCartNumET.setText(String.valueOf(val));
                dbList.get(position).setNums(val);
                Spannable text = holder.listItemCartNumET.getText();
                Selection.setSelection(text, text.length());
            }

            //去0
            if(charSequence != null && !charSequence.toString().equals("") && start==0 && count==0){
                if(val<=1){
                    val = 1;
                    holder.listItemCartNumET.setText(String.valueOf(val));
                    dbList.get(position).setNums(val);
                    Spannable text = holder.listItemCartNumET.getText();
                    Selection.setSelection(text, text.length());

                }else if(limitNum > 0 && val > limitNum){
                    val = limitNum;
                    holder.listItemCartNumET.setText(String.valueOf(val));
                    dbList.get(position).setNums(val);
                    Spannable text = holder.listItemCartNumET.getText();
                    Selection.setSelection(text, text.length());
                }

                if(charSequence.toString().startsWith("0")){
                    holder.listItemCartNumET.setText(String.valueOf(val));
                    dbList.get(position).setNums(val);
                    Spannable text = holder.listItemCartNumET.getText();
                    Selection.setSelection(text, text.length());
                }
            }

            // The buttons follow the final value, clamped or not.
            setAddSubBnEnable(val, holder, limitNum);

            // Skips the item and total if the row was removed while its watcher was still live.
            if(position < dbList.size()){
                dbList.get(position).setNums(val);
                cartTotalListener.setTotals(calculateSum());
            }

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    /**
     * 增减操作
     */
    class ModifyOrderCountListener implements View.OnClickListener {

        private boolean isAdd;
        private ViewHolder holder;
        private CartDB cartDB;

        public ModifyOrderCountListener(boolean isAdd, ViewHolder holder,CartDB cartDB) {
            this.isAdd = isAdd;
            this.holder = holder;
            this.cartDB = cartDB;
        }

        /**
         * An empty field gives 0 without applying the step; otherwise "3" becomes 4 on add or 2 on
         * subtract.
         */
        @Override
        public void onClick(View view) {
            int count = 0;
            String isCartChoose = holder.listItemCartNumET.getText().toString().trim();
            if(!isCartChoose.equals("")){
                count = Integer.parseInt(holder.listItemCartNumET.getText().toString().trim());
                if(isAdd){
                    count++;
                }else{
                    count--;
                }
            }
            // Setting the text also runs the row's watcher; it changes nothing for 0 because start
            // is 0 and count is nonzero, so subtracting from 1 leaves 0 for the removal loop
            // below.
            holder.listItemCartNumET.setText(String.valueOf(count));

            // The item's flag is taken from the checkbox as shown, so saving also stores the
            // checked state.
            if(holder.listItemCartCB.isChecked()) {
                flag = true;
            }else{
                flag = false;
            }
            cartDB.setNums(count);
            cartDB.setFlag1(flag);

            // Only when at least one stored row has this AID are this item's values written to the
            // rows matching that AID.
            List<CartDB> list = DataSupport.where("AID=?",""+cartDB.getAID()).find(CartDB.class);
            CartDB cartDB1 = null;
            for (int i=0;i<list.size();i++){
                cartDB1 = list.get(i);
            }

            if(cartDB1 != null) {
                cartDB.updateAll("AID=?", "" + cartDB.getAID());

                Log.e("cartDB", "" + cartDB1.getNums());
            }

            // The total is recomputed before zero-quantity items are removed, and those items
            // still count if checked; at zero quantity their share is nothing.
            notifyDataSetChanged();
            cartTotalListener.setTotals(calculateSum());

            // Items at zero quantity are deleted from the database by AID and from the list.
            for(int i = 0;i< dbList.size();i++){
                CartDB db = dbList.get(i);

                if (db.getNums() == 0){
                   // Deletes the stored rows with this item's AID.
                   if(DataSupport.deleteAll(CartDB.class, "AID=?", "" + db.getAID()) == 1){
                       Log.e("delete","----------------->delete");
                   }else{
                       Log.e("dasda","----------------->dasdas");
                   }
                    dbList.remove(dbList.get(i));

                    notifyDataSetChanged();
                }
            }

            // Once the cart is empty the listener switches to its empty display.
            if(dbList.size() == 0 ){
                cartTotalListener.setShowView();
            }
        }
    }

    /**
     * The first unchecked item reports setCbAllFalse(false) and stops; if none is unchecked,
     * including an empty list, setCbAllTrue(true) is reported.
     */
    private void checkChooseState() {

        for(CartDB cartDB : dbList){
            if(!cartDB.getFlag1()){
                cartTotalListener.setCbAllFalse(false);
                return;
            }
        }

        cartTotalListener.setCbAllTrue(true);
    }

    /**
     * 全选或全不选
     */
    public void setAllChecked(boolean isAllChecked){

        // Every item gets the same flag, so the total becomes all items or zero.
        for(int i = 0 ; i < dbList.size(); i++){
            dbList.get(i).setFlag1(isAllChecked);
        }

        cartTotalListener.setTotals(calculateSum());
        notifyDataSetChanged();
    }

    /**
     * 统计价格总和
     */
    private String calculateSum() {
        // Only checked items add price times quantity, e.g. 12.5 × 2 plus 3 × 1 gives 28, returned
        // as "28.00".
        double sum = 0;
        for (CartDB db : dbList) {
            if(db.getFlag1()){
                sum = Arith.add(sum, Arith.mul((db.getIsCu()==1 ? db.getPromPrice(): db.getPrice()), db.getNums()));
            }
        }

        return String.format("%.2f", sum);
    }

    /**
     * Widgets are bound by ButterKnife in the constructor; limitTextWatcher remembers the watcher
     * attached to the quantity field so getView can detach it on rebind.
     */
    static class ViewHolder{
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
        LimitTextWatcher limitTextWatcher;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * 判定按钮状态
     * @param vals 数量
     * @param holder holder
     * @param limitNum limitNum
     */
    public void setAddSubBnEnable(int vals, ViewHolder holder, int limitNum){
        // A limit of 0 means a cap of 50; at or above the cap only subtract works, at 0 or below
        // only add works, e.g. 99 with limit 99 disables add and 1 keeps both enabled.
        if (vals >= (limitNum == 0 ? 50 : limitNum)) {
            holder.listItemCartAddBN.setEnabled(false);
            holder.listItemCartSubBN.setEnabled(true);
        } else if (vals <= 0) {
            holder.listItemCartSubBN.setEnabled(false);
            holder.listItemCartAddBN.setEnabled(true);
        } else {
            holder.listItemCartAddBN.setEnabled(true);
            holder.listItemCartSubBN.setEnabled(true);
        }
    }
}
