/*
 * Fragment whose only work is inflating fragment_my_posted_errands_post without attaching it to
 * the container; it keeps no state and binds no views.
 */
package com.dorrivex.xiaobl_android.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrivex.xiaobl_android.R;

public class MyPostedErrandsPostFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_posted_errands_post, container, false);
    }
}
