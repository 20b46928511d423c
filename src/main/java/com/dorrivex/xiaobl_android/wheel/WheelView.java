/*
 * Draws a scrolling picker from two pieces of shared state: currentItem and scrollingOffset.
 * buildItems fills an unattached LinearLayout with adapter views around currentItem, either in
 * onMeasure or in onDraw whenever itemsDirty is set. onDraw then paints that layout shifted by the
 * offset. A drag feeds doScroll directly, while a fling, a tap or a settle runs the Scroller, and
 * computeScroll turns its positions into deltas for doScroll. doScroll changes currentItem each
 * time the offset passes half a row, which marks the items dirty and notifies listeners. justify
 * then scrolls the leftover offset back to 0.
 */
package com.dorrivex.xiaobl_android.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.dorrivex.xiaobl_android.wheel.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 滚轮选择控件
 * A vertical wheel showing VISIBLE_ITEMS items of its adapter with the current item in the
 * middle. Dragging and flinging move it; when it stops it settles on the nearest item, and a tap
 * above or below the middle scrolls to the tapped item. Every change of the current item, by
 * scrolling or by setCurrentItem, is reported to the changing listeners.
 */
public class WheelView extends View {
    /**
     * The wheel is this many rows tall, and the middle row (index 2) is the selected one.
     */
    private static final int VISIBLE_ITEMS = 5;
    /**
     * Milliseconds for each animated scroll, which covers taps and settling.
     */
    private static final int SCROLL_DURATION = 400;
    private static final int LINE_COLOR = 0xFFCCCCCC;

    private WheelViewAdapter viewAdapter;
    private int currentItem = 0;
    /**
     * How far, in pixels, the items are drawn away from their resting place (positive = down).
     */
    private int scrollingOffset = 0;
    /**
     * Measured height of the first built item view, taken as the height of every row; it is 0
     * until buildItems runs and is reset to 0 by setViewAdapter.
     */
    private int itemHeight = 0;

    /**
     * The item views, built from the adapter around the current item and drawn onto this view.
     */
    private LinearLayout itemsLayout;
    /**
     * Set whenever the current item or the adapter changes, so that the next draw rebuilds
     * itemsLayout around the new current item.
     */
    private boolean itemsDirty = true;

    private GestureDetector gestureDetector;
    private Scroller scroller;
    /**
     * The Scroller y read on the previous frame; it is reset to 0 before every fling or
     * startScroll because both start at y 0.
     */
    private int lastScrollY;
    private Paint linePaint;

    /**
     * Listeners are called in the order they were added, and none is ever removed.
     */
    private List<OnWheelChangedListener> changingListeners = new LinkedList<OnWheelChangedListener>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, gestureListener);
        linePaint = new Paint();
        linePaint.setColor(LINE_COLOR);
        // The selection lines are one density-independent pixel wide.
        linePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    /**
     * 设置适配器；当前项超出新列表时移到最后一项
     */
    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        // If the current item is 7 and the new adapter has 3 items, it moves to 2; an empty or
        // null adapter moves it to 0. This clamp does not notify listeners.
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        scrollingOffset = 0;
        // Stops any running fling or settle so that it cannot scroll the new list.
        scroller.forceFinished(true);
        itemHeight = 0;
        itemsDirty = true;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * 设置当前项；索引不在列表范围内时不变
     */
    public void setCurrentItem(int index) {
        if (viewAdapter == null || index < 0 || index >= viewAdapter.getItemsCount()) {
            return;
        }
        // Jumps without animation, dropping any part-done drag offset.
        scrollingOffset = 0;
        if (index != currentItem) {
            changeCurrentItem(index);
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    /**
     * Marks the items dirty and reports the old and new index to every listener at once, even in
     * the middle of a scroll step.
     */
    private void changeCurrentItem(int index) {
        int old = currentItem;
        currentItem = index;
        itemsDirty = true;
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, old, currentItem);
        }
    }

    private boolean hasItems() {
        return viewAdapter != null && viewAdapter.getItemsCount() > 0;
    }

    /**
     * Fills itemsLayout with the current item and the items around it, one more on each side
     * than is visible so that nothing is missing while scrolling; reuses the old views.
     */
    private void buildItems(int width) {
        List<View> old = new ArrayList<View>();
        for (int i = 0; i < itemsLayout.getChildCount(); i++) {
            old.add(itemsLayout.getChildAt(i));
        }
        itemsLayout.removeAllViews();
        // Builds three items on each side. For example, with current item 0 and 2 items, indices
        // -3 to 3 give 7 views, of which -3 to -1 and 2 to 3 are empty items.
        int half = VISIBLE_ITEMS / 2 + 1;
        int count = viewAdapter.getItemsCount();
        for (int i = currentItem - half, k = 0; i <= currentItem + half; i++, k++) {
            // Old views are reused by position, not by item index, so the adapter must fully
            // rebind any convertView it gets.
            View convertView = k < old.size() ? old.get(k) : null;
            View view = null;
            if (i >= 0 && i < count) {
                view = viewAdapter.getItem(i, convertView, itemsLayout);
            }
            if (view == null) {
                view = viewAdapter.getEmptyItem(convertView, itemsLayout);
            }
            itemsLayout.addView(view, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Measured at exactly the wheel's width with unbounded height, then laid out by hand,
        // because itemsLayout is never added as a child and is only drawn onto this view's canvas.
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemsLayout.layout(0, 0, width, itemsLayout.getMeasuredHeight());
        if (itemsLayout.getChildCount() > 0) {
            itemHeight = itemsLayout.getChildAt(0).getMeasuredHeight();
        }
        itemsDirty = false;
    }

    /**
     * Before any items are built it falls back to a fifth of the view height, and to 1 if that is
     * 0 too, so callers that divide by it never divide by zero.
     */
    private int getItemHeight() {
        if (itemHeight != 0) {
            return itemHeight;
        }
        if (getHeight() > 0) {
            return getHeight() / VISIBLE_ITEMS;
        }
        return 1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Without items or width, itemHeight stays 0 and the height is padding only, until a new
        // adapter requests layout.
        if (hasItems() && width > 0) {
            buildItems(width);
        }
        int height = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasItems() || getWidth() == 0) {
            return;
        }
        // Also rebuilds when the width has changed since the last build, so that the item views
        // are measured to the new width.
        if (itemsDirty || itemsLayout.getWidth() != getWidth()) {
            buildItems(getWidth());
        }
        int h = getItemHeight();
        // Top of the middle row; with a height of 250 and h of 50, centerTop is 100.
        int centerTop = getHeight() / 2 - h / 2;
        canvas.save();
        canvas.clipRect(0, 0, getWidth(), getHeight());
        // Places the layout's fourth child, the current item after three above it, at centerTop;
        // with h 50 and no offset the layout starts at 100 - 150 = -50, which puts the current
        // item at 100.
        canvas.translate(0, centerTop + scrollingOffset - (VISIBLE_ITEMS / 2 + 1) * h);
        itemsLayout.draw(canvas);
        canvas.restore();
        // Lines above and below the selected item.
        canvas.drawLine(0, centerTop, getWidth(), centerTop, linePaint);
        canvas.drawLine(0, centerTop + h, getWidth(), centerTop + h, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are consumed even when the wheel is disabled or empty, so they do not reach the
        // views behind it.
        if (!isEnabled() || !hasItems()) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE && getParent() != null) {
            // Once the finger moves, a scrolling parent can no longer intercept the drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Only a released drag reaches justify here: taps and flings return true from the
        // detector, and a running animation finishes on its own.
        if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP
                && scroller.isFinished()) {
            justify();
        }
        return true;
    }

    private GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // A touch stops any fling or settle at once and leaves the offset where it is.
            scroller.forceFinished(true);
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // distanceY is positive when the finger moves up, so it is negated; dragging down
            // makes the offset positive, which moves toward earlier items.
            doScroll((int) -distanceY);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            lastScrollY = 0;
            // The fling starts at 0 with limits that are effectively unbounded; computeScroll
            // turns it into deltas and stops it at either end of the list.
            scroller.fling(0, 0, 0, (int) -velocityY, 0, 0, -0x7FFFFFFF, 0x7FFFFFFF);
            invalidate();
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            int h = getItemHeight();
            int distance = (int) e.getY() - getHeight() / 2;
            // Rounds the tap's distance from the centre to whole rows. With h 50, a tap 80 px
            // below the centre gives (80 + 25) / 50 = 2 rows; a tap 20 px away gives 0, which only
            // settles.
            int items = (distance > 0 ? distance + h / 2 : distance - h / 2) / h;
            if (items != 0) {
                // A positive distance scrolls the items up, so later items become current.
                startScroll(items * h);
            } else {
                justify();
            }
            return true;
        }
    };

    /**
     * Moves the items by delta pixels, changing the current item each time the offset passes half
     * an item. At the first and last item the offset is held to half an item.
     *
     * @return true when an end of the list stopped the move
     */
    private boolean doScroll(int delta) {
        int h = getItemHeight();
        int count = viewAdapter.getItemsCount();
        scrollingOffset += delta;
        // With h 50 and an offset of 0, a delta of +130 steps back three items and leaves the
        // offset at -20.
        while (scrollingOffset > h / 2 && currentItem > 0) {
            scrollingOffset -= h;
            changeCurrentItem(currentItem - 1);
        }
        while (scrollingOffset < -h / 2 && currentItem < count - 1) {
            scrollingOffset += h;
            changeCurrentItem(currentItem + 1);
        }
        boolean stopped = false;
        // Only an end of the list can leave the offset past half a row; it is clamped there, so a
        // drag down at item 0 stays at h / 2.
        if (scrollingOffset > h / 2) {
            scrollingOffset = h / 2;
            stopped = true;
        } else if (scrollingOffset < -h / 2) {
            scrollingOffset = -h / 2;
            stopped = true;
        }
        invalidate();
        return stopped;
    }

    /**
     * Scrolls the items up by distance pixels (down when negative), animated.
     */
    private void startScroll(int distance) {
        // Replaces any running fling, since the Scroller holds one motion at a time.
        scroller.forceFinished(true);
        lastScrollY = 0;
        scroller.startScroll(0, 0, 0, distance, SCROLL_DURATION);
        invalidate();
    }

    /**
     * 滚动停止后回到最近的一项
     */
    private void justify() {
        // Scrolling by the offset itself brings it back to 0; a positive offset is removed by
        // scrolling up by that amount.
        if (scrollingOffset != 0) {
            startScroll(scrollingOffset);
        }
    }

    @Override
    public void computeScroll() {
        if (!hasItems() || !scroller.computeScrollOffset()) {
            return;
        }
        int currY = scroller.getCurrY();
        // Scroller y grows in the scroll direction while the offset grows downward, so the delta
        // is the last value minus the current one.
        int delta = lastScrollY - currY;
        lastScrollY = currY;
        // doScroll is skipped on frames that did not move, and its stop flag ends a fling at the
        // first or last item.
        boolean stopped = delta != 0 && doScroll(delta);
        if (stopped || currY == scroller.getFinalY()) {
            scroller.forceFinished(true);
        }
        if (scroller.isFinished()) {
            // When a fling or tap scroll ends, justify starts a settle; once the offset is 0,
            // nothing new starts and the loop ends.
            justify();
        } else {
            // Triggers another draw, which calls computeScroll again for the next frame.
            postInvalidate();
        }
    }
}
