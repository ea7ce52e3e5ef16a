/*
 * Tracks how far a horizontal card list has scrolled, turns that distance into the index of the
 * middle card, and scales that card and its two neighbours vertically as the list moves.
 * attachToRecyclerView adds a scroll listener that sums each dx into mCurrentItemOffset, then
 * recomputes the position and the scales, and it posts a task that reads the list's width, derives
 * the page width, scrolls to the stored position and scales the first cards. Until that task runs
 * the page width is zero, so position and scaling return early. The scroll listener also sets the
 * snap helper's mNoNeedToScroll flag.
 */
package com.tordanix.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Card gallery behaviour for a horizontal RecyclerView: it snaps to one card at a time and
 * shrinks the cards beside the middle one. mCurrentItemOffset is the distance scrolled in px.
 */
public class CardScaleHelper {

    private static final float SCALE = 0.9f;

    private RecyclerView mRecyclerView;
    private int mCardWidth;
    /**
     * Equal to the card width; it stays 0 until the posted task runs, and every method that
     * divides by it checks for that first.
     */
    private int mOnePageWidth;
    private int mCardGalleryWidth;
    private int mCurrentItemPos;
    /**
     * Running sum of every horizontal dx seen since attach, so 0 means the list sits at its start
     * and pageWidth * n is where card n sits.
     */
    public int mCurrentItemOffset;
    private final CardLinearSnapHelper mLinearSnapHelper = new CardLinearSnapHelper();

    public void attachToRecyclerView(final RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // With no adapter, last is 0, so the check below reduces to offset 0.
                    int last = recyclerView.getAdapter() == null ? 0 : recyclerView.getAdapter().getItemCount() - 1;
                    // The flag is true only when scrolling stops exactly at the first card's
                    // offset (0) or the last card's offset (pageWidth * last); any other stop, or
                    // any non-idle state, clears it.
                    mLinearSnapHelper.mNoNeedToScroll = mCurrentItemOffset == 0 || mCurrentItemOffset == getDestItemOffset(last);
                } else {
                    mLinearSnapHelper.mNoNeedToScroll = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dx != 0) {
                    mCurrentItemOffset += dx;
                    computeCurrentItemPos();
                    onScrolledChangedCallback();
                }
            }
        });
        // The list's width is read in a posted task on the view's message queue rather than here
        // during attach.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                float density = mRecyclerView.getResources().getDisplayMetrics().density;
                mCardGalleryWidth = mRecyclerView.getWidth();
                // This uses the same formula as CardAdapterHelper's item width. For example, a
                // width of 1080 px at density 3 gives 1080 - 2 * 30 * 3 = 900 px.
                mCardWidth = mCardGalleryWidth - (int) (2 * (CardAdapterHelper.PAGE_PADDING + CardAdapterHelper.SHOW_LEFT_CARD_WIDTH) * density);
                mOnePageWidth = mCardWidth;
                mRecyclerView.smoothScrollToPosition(mCurrentItemPos);
                onScrolledChangedCallback();
            }
        });
        mLinearSnapHelper.attachToRecyclerView(recyclerView);
    }

    public void setCurrentItemPos(int currentItemPos) {
        this.mCurrentItemPos = currentItemPos;
    }

    public int getCurrentItemPos() {
        return mCurrentItemPos;
    }

    private int getDestItemOffset(int destPos) {
        return mOnePageWidth * destPos;
    }

    private void computeCurrentItemPos() {
        if (mOnePageWidth <= 0) {
            return;
        }
        // The position moves only after the offset is a full page away from the current card; then
        // integer division picks the card. For example, with a page of 900, position 0 and offset
        // 950, the gap is 950 >= 900, so the position becomes 1. An offset of 899 keeps position
        // 0.
        if (Math.abs(mCurrentItemOffset - mCurrentItemPos * mOnePageWidth) >= mOnePageWidth) {
            mCurrentItemPos = mCurrentItemOffset / mOnePageWidth;
        }
    }

    /**
     * Scales the card in the middle to full size and its neighbours down by how far they are
     * from the middle.
     */
    private void onScrolledChangedCallback() {
        if (mOnePageWidth <= 0 || !(mRecyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int offset = mCurrentItemOffset - mCurrentItemPos * mOnePageWidth;
        // This is the fraction of a page scrolled away from the current card, floored at 0.0001.
        // For example, an offset of 450 on a 900 page gives 0.5, so the current card scales to
        // (0.9 - 1) * 0.5 + 1 = 0.95 and each neighbour to 0.1 * 0.5 + 0.9 = 0.95. At rest the
        // current card is about 1 and each neighbour about 0.9.
        float percent = (float) Math.max(Math.abs(offset) * 1.0 / mOnePageWidth, 0.0001);
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        // Neighbours are looked up only inside the adapter's range; findViewByPosition can still
        // return null for a card that is not laid out, hence the null checks below.
        View leftView = mCurrentItemPos > 0 ? layoutManager.findViewByPosition(mCurrentItemPos - 1) : null;
        View currentView = layoutManager.findViewByPosition(mCurrentItemPos);
        View rightView = mRecyclerView.getAdapter() != null && mCurrentItemPos < mRecyclerView.getAdapter().getItemCount() - 1
                ? layoutManager.findViewByPosition(mCurrentItemPos + 1) : null;
        if (leftView != null) {
            leftView.setScaleY((1 - SCALE) * percent + SCALE);
        }
        if (currentView != null) {
            currentView.setScaleY((SCALE - 1) * percent + 1);
        }
        if (rightView != null) {
            rightView.setScaleY((1 - SCALE) * percent + SCALE);
        }
    }
}
