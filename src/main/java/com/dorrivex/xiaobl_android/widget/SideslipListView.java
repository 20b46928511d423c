package com.dorrivex.xiaobl_android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * 侧滑删除的ListView
 * Each row must be a horizontal LinearLayout whose first child is the row content (as wide as
 * the list) and whose second child is the delete button with a fixed width. Sliding a row left
 * pulls the content left by a negative left margin and reveals the button; sliding less than
 * half the button's width springs back. turnToNormal hides the button again.
 */
public class SideslipListView extends ListView {
    private int mTouchSlop;
    private float mDownX;
    private float mDownY;
    /**
     * The row being slid, its content's layout params and the delete button's width.
     */
    private ViewGroup mPointChild;
    private LinearLayout.LayoutParams mLayoutParams;
    private int mDeleteBtnWidth;
    private boolean isSliding;
    private boolean isDeleteShown;

    public SideslipListView(Context context) {
        this(context, null);
    }

    public SideslipListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SideslipListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                performActionDown(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (performActionMove(ev)) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isSliding) {
                    performActionUp();
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void performActionDown(MotionEvent ev) {
        // A touch anywhere closes a row that is already open.
        if (isDeleteShown) {
            turnToNormal();
        }
        isSliding = false;
        mDownX = ev.getX();
        mDownY = ev.getY();
        mPointChild = null;
        mLayoutParams = null;
        int position = pointToPosition((int) mDownX, (int) mDownY);
        if (position == INVALID_POSITION) {
            return;
        }
        View row = getChildAt(position - getFirstVisiblePosition());
        if (row instanceof LinearLayout && ((ViewGroup) row).getChildCount() >= 2) {
            ViewGroup group = (ViewGroup) row;
            View content = group.getChildAt(0);
            View delete = group.getChildAt(1);
            mDeleteBtnWidth = delete.getLayoutParams().width > 0 ? delete.getLayoutParams().width : delete.getWidth();
            mLayoutParams = (LinearLayout.LayoutParams) content.getLayoutParams();
            // Fix the content at the list's width, so the margin moves it instead of shrinking it.
            mLayoutParams.width = getWidth();
            content.setLayoutParams(mLayoutParams);
            mPointChild = group;
        }
    }

    private boolean performActionMove(MotionEvent ev) {
        if (mPointChild == null || mDeleteBtnWidth <= 0) {
            return false;
        }
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        if (!isSliding && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
            isSliding = true;
        }
        if (isSliding) {
            int margin = (int) Math.max(-mDeleteBtnWidth, Math.min(0, dx));
            mLayoutParams.leftMargin = margin;
            mPointChild.getChildAt(0).setLayoutParams(mLayoutParams);
            return true;
        }
        return false;
    }

    private void performActionUp() {
        isSliding = false;
        if (-mLayoutParams.leftMargin >= mDeleteBtnWidth / 2) {
            mLayoutParams.leftMargin = -mDeleteBtnWidth;
            isDeleteShown = true;
            mPointChild.getChildAt(0).setLayoutParams(mLayoutParams);
        } else {
            turnToNormal();
        }
    }

    /**
     * 收起删除按钮
     */
    public void turnToNormal() {
        if (mPointChild != null && mLayoutParams != null) {
            mLayoutParams.leftMargin = 0;
            mPointChild.getChildAt(0).setLayoutParams(mLayoutParams);
        }
        isDeleteShown = false;
    }
}
