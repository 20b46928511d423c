package com.dorrivex.xiaobl_android.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

/**
 * 懒加载Fragment
 * For pages of a ViewPager: lazyLoad runs each time the page becomes visible, but only while its
 * view exists. It is called after the subclass's onViewCreated has finished (from
 * onActivityCreated), so the views, adapter and token set there are ready.
 */
public abstract class LazyFragment extends Fragment {
    /**
     * The view has been created and not yet destroyed.
     */
    private boolean isPrepared;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isPrepared) {
            lazyLoad();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isPrepared = true;
        if (getUserVisibleHint()) {
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        isPrepared = false;
        super.onDestroyView();
    }

    /**
     * 页面可见时加载数据
     */
    protected abstract void lazyLoad();
}
