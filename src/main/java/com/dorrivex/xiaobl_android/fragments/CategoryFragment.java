/*
 * Shows a category browser: a search box, a left list of categories and a right list for the
 * chosen category. onCreateView inflates the layout and injects the views. onViewCreated wires the
 * search action and puts MyAdapter over the shared categoryList. Each onStart sends a request with
 * code 102, and CategoryHandler refills categoryList in place when the reply arrives. Tapping a
 * left item marks it selected and gives the right list a new SubAdapter for that position.
 */
package com.dorrivex.xiaobl_android.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.activitys.SearchListActivity;
import com.dorrivex.xiaobl_android.adapter.MyAdapter;
import com.dorrivex.xiaobl_android.adapter.SubAdapter;
import com.dorrivex.xiaobl_android.entitys.Category;
import com.dorrivex.xiaobl_android.http.OkHttpFunctions;
import com.dorrivex.xiaobl_android.utils.JsonParserUtil;
import com.dorrivex.xiaobl_android.widget.TwoListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CategoryFragment extends Fragment {
    public static final String TAG = CategoryFragment.class.getSimpleName();

    /**
     * Created in onViewCreated, which runs before onStart, so the request in onStart always has a
     * handler to reply to.
     */
    private CategoryHandler infoHandler;

    /**
     * One list instance is shared with MyAdapter and with every SubAdapter, so the handler must
     * clear and refill it rather than replace it.
     */
    private List<Category> categoryList = new ArrayList<>();

    private MyAdapter adapter;

    @InjectView(R.id.toolbar_title_TV)
    TextView toolbarTitleTV;
    @InjectView(R.id.toolbar_right_IB)
    ImageButton toolbarRightIB;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category,container,false);
        // Fills every @InjectView field; they are null before this call and again after
        // ButterKnife.reset.
        ButterKnife.inject(this,view);
        return view;
    }

    @InjectView(R.id.fragment_category_ET)
    EditText fragmentCategoryET;

    @InjectView(R.id.fragment_category_list_view1)
    TwoListView fragmentCategoryListView1;

    @InjectView(R.id.fragment_category_list_view2)
    ListView fragmentCategoryListView2;


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbarRightIB.setVisibility(View.GONE);
        toolbarTitleTV.setText("分类");


        infoHandler = new CategoryHandler();
        fragmentCategoryET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the IME search action is consumed; any other action returns false so the
                // default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Hides the keyboard only when a view currently holds focus, because the
                    // window token comes from that view.
                    View view = getActivity().getCurrentFocus();
                    if (view != null) {
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    // The trimmed text is sent as the "text" extra even when it is empty, and the
                    // box is cleared afterwards so the next search starts blank.
                    String text=fragmentCategoryET.getText().toString().trim();
                    Intent intent = new Intent(getActivity(),SearchListActivity.class);
                    intent.putExtra("text",text);
                    startActivity(intent);
                    fragmentCategoryET.setText("");
                    handled = true;
                }
                return handled;
            }
        });
        adapter = new MyAdapter(getActivity(),categoryList);
        fragmentCategoryListView1.setAdapter(adapter);
        fragmentCategoryListView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // notifyDataSetInvalidated redraws the left rows so the highlight moves to the
                // tapped position.
                adapter.setSelectedPosition(position);
                adapter.notifyDataSetInvalidated();
                // A new SubAdapter is built on each tap from the full list and the tapped index,
                // so the right list always matches the selection.
                final SubAdapter subAdapter = new SubAdapter(getActivity(),categoryList,position);
                fragmentCategoryListView2.setAdapter(subAdapter);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back to the fragment reloads the categories; 102 is the
        // code CategoryHandler waits for.
        OkHttpFunctions.getInstance().merchInfo(getActivity(), infoHandler, TAG, 102, true,null,0);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected fields through the generated injector, so nothing touches them after
        // the views are gone.
        ButterKnife.reset(this);
    }

    public class CategoryHandler extends Handler{
        Map<String,Object> resultMap;
        String message;
        int result;
        @Override
        public void handleMessage(Message msg) {
            // Only code 102 is handled; any other message is ignored.
            switch (msg.what){
                case 102:
                    resultMap = JsonParserUtil.parserCategory((JSONObject) msg.obj);
                    // The cast unboxes to int, so a map without "result" throws
                    // NullPointerException here.
                    result = (int) resultMap.get("result");
                    message = (String) resultMap.get("message");
                    if(result == 1){
                        List<Category> data = (List<Category>) resultMap.get("dataList");
                        // An empty data list leaves the categories already shown in place instead
                        // of blanking the list.
                        if (data.size()!=0){
                            categoryList.clear();
                            categoryList.addAll(data);
                            adapter.notifyDataSetChanged();
                        }

                    }else{
                        // getActivity() is null once the fragment is detached, so in that case the
                        // error toast is skipped.
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(),message,Toast.LENGTH_SHORT).show();
                        }
                    }

                    break;
            }
        }
    }
}
