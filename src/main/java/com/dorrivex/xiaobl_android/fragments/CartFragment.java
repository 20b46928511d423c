/*
 * Shows a shopping cart read from one of two local LitePal tables and lets the user select items,
 * check out or delete them. onResume reloads both tables. When listType is 1112 it binds the
 * TakeCartDB rows with CartAdapter1; otherwise it binds the CartDB rows with CartAdapter, then
 * shows either the list layout or the empty layout. The field flag switches between normal and
 * edit mode through the toolbar right view. onClick reads it to decide whether the bottom button
 * starts settlement with the selected rows' AIDs or deletes them after confirmation. The adapters
 * report totals and select-all state back through the CartTotalListener methods implemented here,
 * and EventBus settlement events open order screens.
 */
package com.dorrivex.xiaobl_android.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.activitys.LoginActivity;
import com.dorrivex.xiaobl_android.activitys.SettlementActivity;
import com.dorrivex.xiaobl_android.activitys.SettlementTakeActivity;
import com.dorrivex.xiaobl_android.activitys.ShowAllOrderActivity;
import com.dorrivex.xiaobl_android.activitys.TakeoutOrdersActivity;
import com.dorrivex.xiaobl_android.adapter.CartAdapter;
import com.dorrivex.xiaobl_android.adapter.CartAdapter1;
import com.dorrivex.xiaobl_android.database.CartDB;
import com.dorrivex.xiaobl_android.database.TakeCartDB;
import com.dorrivex.xiaobl_android.utils.CartTotalListener;
import com.dorrivex.xiaobl_android.utils.EventUtils;
import com.dorrivex.xiaobl_android.utils.PrefsUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 *      购物车界面
 */
public class CartFragment extends Fragment implements CartTotalListener{

    public final static String TAG = CartFragment.class.getSimpleName();
    // 全选按钮
    @InjectView(R.id.fragment_cart_select_all_CB)
    CheckBox fragmentCartSelectAllCB;
    // 购物车列表
    @InjectView(R.id.fragment_cart_list_LV)
    ListView fragmentCartListLV;
    // 价格
    @InjectView(R.id.fragment_cart_total_TV)
    TextView fragmentCartTotalTV;
    // 价格的整个LL
    @InjectView(R.id.fragment_cart_price_LL)
    LinearLayout fragmentCartPriceLL;
    // 结算按钮
    @InjectView(R.id.fragment_cart_checkout_BN)
    Button fragmentCartCheckoutBN;
    // 购物车默认图片
    @InjectView(R.id.fragment_cart_null_IV)
    ImageView fragmentCartNullIV;
    // 购物车为空布局
    @InjectView(R.id.fragment_cart_null_RL)
    RelativeLayout fragmentCartNullRL;
    // 购物车不为空LL
    @InjectView(R.id.fragment_cart_not_empty_RL)
    LinearLayout fragmentCartNotEmptyRL;
    // 标题
    @InjectView(R.id.toolbar_title_TV)
    TextView toolbarTitleTV;
    // 右边TV
    @InjectView(R.id.toolbar_right_IB)
    TextView toolbarRightIB;

    /**
     * Only the adapter matching the current listType is created, on each onResume; the select-all
     * and delete code uses that same one.
     */
    private CartAdapter adapter;
    private CartAdapter1 adapter1;
    // 是否是编辑状态
    private int flag = 0;
    // 购物车类型，1112为外卖购物车
    int listType = 0;
    // 接收商家
    int mearchID = 0;
    /**
     * AIDs of the selected rows as strings, sent as the "list" extra. It is recreated on every
     * onResume and cleared before each checkout fills it.
     */
    private ArrayList<String> stringList;
    private String token;
    /**
     * Both lists are read fresh from the database on every onResume. Deleting removes rows from
     * the list in memory and from the table.
     */
    private List<CartDB> cartDBs;
    private List<TakeCartDB> cartDBList;
    /**
     * Set to this fragment in onViewCreated and handed to each adapter, so adapter callbacks
     * arrive in setTotals, setCbAllTrue, setCbAllFalse and setShowView below.
     */
    private CartTotalListener cartTotalListener;
    public void setCartTotalListener(CartTotalListener cartTotalListener) {
        this.cartTotalListener = cartTotalListener;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Stores the value in listType, not in the edit-mode field flag. It is read on the next
     * onResume and onClick.
     */
    public void setflag(int flag){
        this.listType = flag;
    }
    /**
     * Only the listType 1112 checkout path reads this value, sending it as the "mearchID" extra.
     */
    public void setMearch(int mearchId){
        this.mearchID = mearchId;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_cart, container, false);

        // Fills the @InjectView fields and wires the @OnClick handler. This has to run before
        // onViewCreated and onResume touch any of those fields.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener must be set before onResume, because the adapters built there receive it in
        // their constructors.
        setCartTotalListener(this);
        // Registering lets the onEvent methods receive settlement events. onDestroyView
        // unregisters, so each register is paired with an unregister.
        EventBus.getDefault().register(this);
        // 初始化标题
        toolbarTitleTV.setText(getResources().getString(R.string.cart));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume returns to normal mode: flag 0, price row shown and the default button
        // labels, whatever mode the fragment was left in.
        flag = 0;
        fragmentCartPriceLL.setVisibility(View.VISIBLE);
        fragmentCartCheckoutBN.setText("去结算");
        toolbarRightIB.setText("编辑");
        stringList = new ArrayList<>();
        // Both tables are loaded whatever listType is; only one of them is shown.
        cartDBList = DataSupport.findAll(TakeCartDB.class);
        cartDBs = DataSupport.findAll(CartDB.class);
        if (listType == 1112) {
            // The edit toggle is made visible only when the chosen table has rows. setShowView
            // hides it again once deletion empties the list.
            if(cartDBList.size()!=0)
            toolbarRightIB.setVisibility(View.VISIBLE);
            adapter1 = new CartAdapter1(getActivity(),
                    cartDBList,cartTotalListener);
            // With no rows the empty-cart layout replaces the list and no adapter is attached;
            // otherwise the list layout is shown with the new adapter.
            if (adapter1.getCount() == 0) {
                fragmentCartNullRL.setVisibility(View.VISIBLE);
                fragmentCartNotEmptyRL.setVisibility(View.GONE);
            } else {
                fragmentCartNullRL.setVisibility(View.GONE);
                fragmentCartNotEmptyRL.setVisibility(View.VISIBLE);
                fragmentCartListLV.setAdapter(adapter1);

                adapter1.notifyDataSetChanged();
            }

        } else {
            if(cartDBs.size()!=0)
            toolbarRightIB.setVisibility(View.VISIBLE);
            adapter = new CartAdapter(getActivity(), cartDBs,cartTotalListener);
            if (adapter.getCount() == 0) {
                fragmentCartNullRL.setVisibility(View.VISIBLE);
                fragmentCartNotEmptyRL.setVisibility(View.GONE);
            } else {
                fragmentCartNullRL.setVisibility(View.GONE);
                fragmentCartNotEmptyRL.setVisibility(View.VISIBLE);
                fragmentCartListLV.setAdapter(adapter);

                adapter.notifyDataSetChanged();
            }

        }

        // 设置全选开关
        if(listType ==1112) {
            // The checkbox has already toggled when the click arrives, so isChecked() is the new
            // state, and setAllChecked applies it to the rows. A new listener is set on every
            // resume, replacing the previous one.
            fragmentCartSelectAllCB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapter1.setAllChecked(fragmentCartSelectAllCB.isChecked());
                    adapter1.notifyDataSetChanged();
                }
            });
        }else {
            fragmentCartSelectAllCB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapter.setAllChecked(fragmentCartSelectAllCB.isChecked());
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }
    /**
     * One handler serves both bound views; the switch on view id and the flag field choose the
     * action.
     */
    @OnClick({R.id.fragment_cart_checkout_BN, R.id.toolbar_right_IB})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_right_IB:// 右边的编辑
                // Entering edit mode hides the price row and relabels the bottom button for
                // deletion and the toggle for cancelling; the else branch restores the normal
                // labels.
                if (flag == 0) {// 将状态变为编辑（删除）状态
                    fragmentCartPriceLL.setVisibility(View.GONE);
                    fragmentCartCheckoutBN.setText("删除");
                    toolbarRightIB.setText("取消");
                    flag = 1;
                } else {// 将状态变为正常的情况
                    fragmentCartPriceLL.setVisibility(View.VISIBLE);
                    fragmentCartCheckoutBN.setText("去结算");
                    toolbarRightIB.setText("编辑");
                    flag = 0;
                }
                break;
            case R.id.fragment_cart_checkout_BN:// 点击结算或删除按钮
                if (flag == 0) {
                    // Without a stored token the user is sent to LoginActivity with a "flag" extra
                    // of 11 instead of checking out.
                    token = PrefsUtil.getString(getActivity(), "token");
                    if (token != null) {
                        if (listType == 1112) {
                            stringList.clear();
                            int i = 0;
                            // Counts the selected rows first. For example, three rows with flags
                            // true, false, true give i = 2.
                            for (TakeCartDB text : cartDBList
                                    ) {
                                i = i + ((text.isFlag1()) ? 1 : 0);
                            }
                            // An empty list does nothing at all. A list with rows but none
                            // selected shows the "nothing selected" toast instead.
                            if (cartDBList.size() != 0) {
                                if (i != 0) {
                                    List<TakeCartDB> findDB = new ArrayList<>();
                                    // Collects the selected rows in list order and turns their
                                    // AIDs into strings. For example, rows with AIDs 5, 7 and 9
                                    // where 5 and 9 are selected give stringList ["5", "9"].
                                    for (int b = 0; b < cartDBList.size(); b++) {
                                        if (cartDBList.get(b).getFlag1()) {
                                            findDB.add(cartDBList.get(b));
                                        }
                                    }
                                    for (int x = 0; x < findDB.size(); x++) {
                                        stringList.add(findDB.get(x).getAID() + "");
                                    }

                                    // This path sends both the "mearchID" and the "list" extras to
                                    // SettlementTakeActivity.
                                    Intent intent = new Intent(getActivity(), SettlementTakeActivity.class);
                                    intent.putExtra("mearchID", mearchID);
                                    intent.putStringArrayListExtra("list", stringList);

                                    startActivity(intent);
                                } else {
                                    Toast.makeText(getActivity(), "未选择商品", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            int i = 0;
                            stringList.clear();
                            for (CartDB text : cartDBs
                                    ) {
                                i = i + ((text.isFlag1()) ? 1 : 0);
                            }
                            if (cartDBs.size() != 0) {
                                if (i != 0) {
                                    List<CartDB> findDB = new ArrayList<>();
                                    for (int b = 0; b < cartDBs.size(); b++) {
                                        if (cartDBs.get(b).getFlag1()) {
                                            findDB.add(cartDBs.get(b));
                                        }
                                    }
                                    for (int x = 0; x < findDB.size(); x++) {
                                        stringList.add(findDB.get(x).getAID() + "");
                                    }
                                    // The plain cart path sends only the "list" extra, to
                                    // SettlementActivity.
                                    Intent intent = new Intent(getActivity(), SettlementActivity.class);
                                    intent.putStringArrayListExtra("list", stringList);
                                    startActivity(intent);
                                } else {
                                    Toast.makeText(getActivity(), "未选择商品", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                    } else {
                        // 跳转到登陆界面
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        intent.putExtra("flag", 11);
                        getActivity().startActivity(intent);
                    }
                    // Checkout leaves the fragment in normal mode.
                    flag = 0;
                } else {
                    if (listType == 1112) {

                        // In edit mode the same button deletes. The selected count decides between
                        // the confirmation dialog and a "nothing selected to delete" toast.
                        int i = 0;
                        for (TakeCartDB text : cartDBList
                                ) {
                            i = i + ((text.isFlag1()) ? 1 : 0);
                        }
                        if (i != 0) {
                            // Rows are deleted only from the positive button. The negative button
                            // has a null listener, so it just closes the dialog.
                            new AlertDialog.Builder(getActivity())
                                    .setTitle("你确定要永久删除所选订单吗？")// 标题

                                    .setIcon(android.R.drawable.ic_dialog_info)
                                    .setPositiveButton("确定",
                                            new DialogInterface.OnClickListener() {

                                                public void onClick(
                                                        DialogInterface dialog,
                                                        int which) {
                                                    // Selected rows are gathered first and then removed
                                                    // as a group, so the loop never changes the list it
                                                    // is indexing. Each removed row is then deleted from
                                                    // its table with LitePal's delete().
                                                    List<TakeCartDB> deleteDB = new ArrayList<>();
                                                    for (int i = 0; i < cartDBList.size(); i++) {
                                                        if (cartDBList.get(i).getFlag1()) {
                                                            deleteDB.add(cartDBList.get(i));
                                                        }
                                                    }
                                                    cartDBList.removeAll(deleteDB);
                                                    for (int i = 0; i < deleteDB.size(); i++) {
                                                        deleteDB.get(i).delete();
                                                    }
                                                    adapter1.notifyDataSetChanged();
                                                    // Once nothing is left, setShowView switches the
                                                    // screen to the empty-cart layout and hides the edit
                                                    // toggle.
                                                    if (cartDBList.size() == 0) {
                                                        cartTotalListener.setShowView();
                                                    }
                                                }

                                            }).setNegativeButton("取消", null).show();
                        } else {
                            Toast.makeText(getActivity(), "你没有选中需要删除的商品", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        int i = 0;
                        for (CartDB text : cartDBs
                                ) {
                            i = i + ((text.isFlag1()) ? 1 : 0);
                        }
                        if (i != 0) {
                            new AlertDialog.Builder(getActivity())
                                    .setTitle("你确定要永久删除所选订单吗？")// 标题
                                    .setIcon(android.R.drawable.ic_dialog_info)
                                    .setPositiveButton("确定",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(
                                                        DialogInterface dialog,
                                                        int which) {
                                                    // Same two-step removal as the takeout branch,
                                                    // applied to the CartDB rows and their adapter.
                                                    List<CartDB> deleteDB = new ArrayList<>();
                                                    for (int i = 0; i < cartDBs.size(); i++) {
                                                        if (cartDBs.get(i).getFlag1()) {
                                                            deleteDB.add(cartDBs.get(i));
                                                        }
                                                    }
                                                    cartDBs.removeAll(deleteDB);
                                                    for (int i = 0; i < deleteDB.size(); i++) {
                                                        deleteDB.get(i).delete();
                                                    }
                                                    adapter.notifyDataSetChanged();
                                                    if (cartDBs.size() == 0) {
                                                        cartTotalListener.setShowView();
                                                    }
                                                }

                                            }).setNegativeButton("取消", null).show();
                        } else {
                            Toast.makeText(getActivity(), "你没有选中需要删除的商品", Toast.LENGTH_SHORT).show();
                        }


                    }
                    // The fragment stays in edit mode after a delete attempt, whether or not rows
                    // were removed.
                    flag = 1;
                }
                break;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


    }

    /**
     * EventBus calls this on a SettlementDestroyEvent and opens ShowAllOrderActivity with a
     * "CurrentTab" extra of "0".
     */
    public void onEvent(EventUtils.SettlementDestroyEvent settlementDestroyEvent) {
        Intent intent = new Intent(getActivity(), ShowAllOrderActivity.class);
        intent.putExtra("CurrentTab", "0");
        startActivity(intent);
    }

    /**
     * A SettlementTakeDestroyEvent opens TakeoutOrdersActivity instead, with no extras.
     */
    public void onEvent(EventUtils.SettlementTakeDestroyEvent settlementDestroyEvent) {

        Intent intent = new Intent(getActivity(), TakeoutOrdersActivity.class);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and stops event delivery, matching the inject and register
        // calls made when the view was created.
        ButterKnife.reset(this);
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void setTotals(String total) {
        // Concatenating with "" turns a null total into the text "null" rather than throwing.
        fragmentCartTotalTV.setText(total+"");
    }

    @Override
    public void setCbAllTrue(boolean b) {
        fragmentCartSelectAllCB.setChecked(b);
    }

    @Override
    public void setCbAllFalse(boolean b) {
        fragmentCartSelectAllCB.setChecked(b);

    }

    @Override
    public void setShowView() {
        fragmentCartNullRL.setVisibility(View.VISIBLE);
        fragmentCartNotEmptyRL.setVisibility(View.GONE);
        toolbarRightIB.setVisibility(View.GONE);
    }
}
