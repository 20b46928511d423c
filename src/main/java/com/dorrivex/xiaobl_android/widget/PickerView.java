/*
 * Draws a vertical wheel of strings with the selected one large and opaque in the middle, and the
 * rows around it smaller and fainter by their distance from the centre. onTouchEvent, settle and
 * onDraw share three values: mDataList, the index mCurrentSelected and the pixel offset mMoveLen.
 * A drag adds to mMoveLen and moves the index each time the offset passes half a row. On release
 * settle animates mMoveLen back to 0 with no further index change, and onDraw redraws from these
 * values each frame. setData resets the index and the offset.
 */
package com.dorrivex.xiaobl_android.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚动选择器
 * Shows the selected value large in the middle with its neighbours smaller and fainter above and
 * below. Dragging up or down changes the selection one item per row height; on release the list
 * settles back on the selected item.
 */
public class PickerView extends View {
    /**
     * Rows drawn on each side of the selected one.
     */
    private static final int SIDE_ROWS = 2;

    /**
     * Holds the caller's list itself, not a copy; setData may set it to null, which
     * getCurrentValue, onDraw and onTouchEvent each check for.
     */
    private List<String> mDataList = new ArrayList<String>();
    /**
     * Kept within 0..size-1 by the two loops in onTouchEvent; setData sets it back to 0.
     */
    private int mCurrentSelected;
    private Paint mPaint;
    private float mMaxTextSize;
    private float mMinTextSize;
    private float mRowHeight;
    /**
     * How far the rows are drawn from their resting place (positive = down).
     */
    private float mMoveLen = 0;
    private float mLastDownY;
    private ValueAnimator mAnimator;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(Color.rgb(51, 51, 51));
        // At a density scale of 1 this gives a 22 px centre text, an 11 px smallest text and a
        // 39.6 px row.
        mMaxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22, getResources().getDisplayMetrics());
        mMinTextSize = mMaxTextSize / 2;
        mRowHeight = mMaxTextSize * 1.8f;
    }

    /**
     * 设置数据，选中第一项
     */
    public void setData(List<String> datas) {
        mDataList = datas;
        mCurrentSelected = 0;
        mMoveLen = 0;
        invalidate();
    }

    /**
     * 当前选中的值，没有数据时为null
     */
    public String getCurrentValue() {
        if (mDataList == null || mDataList.isEmpty()) {
            return null;
        }
        return mDataList.get(mCurrentSelected);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Five rows plus padding, e.g. 39.6 × 5 = 198 px; resolveSize still lets an EXACTLY or
        // smaller AT_MOST spec from the parent win.
        int height = (int) (mRowHeight * (SIDE_ROWS * 2 + 1)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mDataList == null || mDataList.isEmpty()) {
            return;
        }
        float centerY = getHeight() / 2f;
        // One extra row on each side, so a neighbour sliding in at the edge is drawn while
        // mMoveLen is non-zero.
        for (int i = -SIDE_ROWS - 1; i <= SIDE_ROWS + 1; i++) {
            int index = mCurrentSelected + i;
            if (index < 0 || index >= mDataList.size()) {
                continue;
            }
            float y = centerY + i * mRowHeight + mMoveLen;
            // Size and alpha fall off with the distance from the middle.
            float scale = Math.max(0f, 1f - Math.abs(y - centerY) / (mRowHeight * (SIDE_ROWS + 1)));
            // One row from the centre at rest: scale = 1 − 1/3 ≈ 0.667, so the size is about 18.3
            // px and the alpha 80 + 175 × 0.667 ≈ 196; the centre row gets 22 px and 255.
            mPaint.setTextSize(mMinTextSize + (mMaxTextSize - mMinTextSize) * scale);
            mPaint.setAlpha((int) (80 + 175 * scale));
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            // Ascent is negative and descent positive, so subtracting their average centres the
            // glyphs on y instead of sitting them on it.
            float baseline = y - (fm.ascent + fm.descent) / 2;
            canvas.drawText(mDataList.get(index), getWidth() / 2f, baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mDataList == null || mDataList.isEmpty()) {
            // Returns true even with nothing to show, so the view still takes the whole gesture.
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a running settle, so the new drag continues from the offset the animation
                // last wrote.
                if (mAnimator != null) {
                    mAnimator.cancel();
                }
                mLastDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                mMoveLen += event.getY() - mLastDownY;
                mLastDownY = event.getY();
                // Passing half a row moves the selection; the ends stop at half a row.
                while (mMoveLen > mRowHeight / 2 && mCurrentSelected > 0) {
                    mCurrentSelected--;
                    mMoveLen -= mRowHeight;
                }
                while (mMoveLen < -mRowHeight / 2 && mCurrentSelected < mDataList.size() - 1) {
                    mCurrentSelected++;
                    mMoveLen += mRowHeight;
                }
                // At either end the loops cannot move the index, so this caps the drag at 19.8 px
                // past the first or last item.
                mMoveLen = Math.max(-mRowHeight / 2, Math.min(mRowHeight / 2, mMoveLen));
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                break;
        }
        return true;
    }

    private void settle() {
        // The animator is kept in the field so the next ACTION_DOWN can cancel it;
        // mCurrentSelected is already final here.
        mAnimator = ValueAnimator.ofFloat(mMoveLen, 0);
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mMoveLen = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }
}
