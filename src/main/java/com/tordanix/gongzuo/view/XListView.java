/*
 * Puts a header row at position 0 and a footer row at the end and grows them from raw finger
 * movement: the header through its child's layout height, the footer through its bottom padding.
 * On release a header pulled past its natural height starts a refresh and a footer padded past 50
 * px starts a load; one Scroller, stepped in computeScroll, then animates either back. The owner
 * gets onRefresh and onLoadMore through IXListViewListener and calls stopRefresh or stopLoadMore
 * when done.
 */
package com.tordanix.gongzuo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Scroller;
import android.widget.TextView;

import com.tordanix.R;

/**
 * ListView with pull-down-to-refresh (header xlistview_header) and pull-up or scroll-to-end to
 * load more (footer xlistview_footer).
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    private static final int SCROLLBACK_HEADER = 0;
    private static final int SCROLLBACK_FOOTER = 1;
    private static final int SCROLL_DURATION = 400;
    /**
     * Footer bottom padding, in px, that must be exceeded on release to start loading.
     */
    private static final int PULL_LOAD_MORE_DELTA = 50;
    /**
     * Finger movement is divided by this, so a 90 px drag moves the header or footer by 50 px.
     */
    private static final float OFFSET_RADIO = 1.8f;

    /**
     * -1 means no drag under way; the next event then seeds it, so the first MOVE measures 0
     * rather than a jump from an old position.
     */
    private float mLastY = -1;
    private Scroller mScroller;
    private int mScrollBack;
    private IXListViewListener mListViewListener;

    private LinearLayout mHeaderView;
    private View mHeaderContent;
    private TextView mHeaderHint;
    private ProgressBar mHeaderProgress;
    /**
     * Natural height of the header layout, measured once at init; it is both the release threshold
     * for refreshing and the height held while refreshing.
     */
    private int mHeaderViewHeight;
    private boolean mEnablePullRefresh = true;
    private boolean mPullRefreshing = false;

    private LinearLayout mFooterView;
    private View mFooterContent;
    private TextView mFooterHint;
    private ProgressBar mFooterProgress;
    private boolean mEnablePullLoad;
    private boolean mPullLoading;
    /**
     * Item count reported by onScroll, which includes the header and footer rows, so position
     * mTotalItemCount - 1 is the footer.
     */
    private int mTotalItemCount;

    public XListView(Context context) {
        super(context);
        initWithContext(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWithContext(context);
    }

    private void initWithContext(Context context) {
        mScroller = new Scroller(context);
        super.setOnScrollListener(this);

        mHeaderView = new LinearLayout(context);
        View header = LayoutInflater.from(context).inflate(R.layout.xlistview_header, mHeaderView, false);
        // The inflated header starts with height 0 inside the wrapper, so it is hidden until
        // pulled; all later height changes go to this child.
        mHeaderView.addView(header, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        mHeaderContent = header.findViewById(R.id.xlistview_header_content);
        mHeaderHint = (TextView) header.findViewById(R.id.xlistview_header_hint_textview);
        mHeaderProgress = (ProgressBar) header.findViewById(R.id.xlistview_header_progressbar);
        mHeaderProgress.setVisibility(View.INVISIBLE);
        mHeaderHint.setText("下拉刷新");
        // As a non-selectable header it occupies position 0, which the touch code uses to tell
        // that the list is at its top.
        addHeaderView(mHeaderView, null, false);
        header.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        mHeaderViewHeight = header.getMeasuredHeight();

        mFooterView = new LinearLayout(context);
        View footer = LayoutInflater.from(context).inflate(R.layout.xlistview_footer, mFooterView, false);
        mFooterView.addView(footer, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mFooterContent = footer;
        mFooterHint = (TextView) footer.findViewById(R.id.xlistview_footer_hint_textview);
        mFooterProgress = (ProgressBar) footer.findViewById(R.id.xlistview_footer_progressbar);
        mFooterProgress.setVisibility(View.GONE);
        mFooterContent.setVisibility(View.GONE);
        addFooterView(mFooterView, null, false);
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        // Only the content is hidden; onTouchEvent also stops resizing the header while refresh is
        // disabled.
        mHeaderContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        if (!enable) {
            mFooterContent.setVisibility(View.GONE);
            mFooterContent.setOnClickListener(null);
        } else {
            // Enabling clears any load still marked in progress, so a tap or pull can start a new
            // one.
            mPullLoading = false;
            mFooterContent.setVisibility(View.VISIBLE);
            mFooterHint.setVisibility(View.VISIBLE);
            mFooterHint.setText("查看更多");
            mFooterProgress.setVisibility(View.GONE);
            mFooterContent.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    startLoadMore();
                }
            });
        }
    }

    public void stopRefresh() {
        // Does nothing unless a refresh is running; otherwise the header animates back to 0, since
        // mPullRefreshing is already false when resetHeaderHeight checks it.
        if (mPullRefreshing) {
            mPullRefreshing = false;
            mHeaderProgress.setVisibility(View.INVISIBLE);
            mHeaderHint.setText("下拉刷新");
            resetHeaderHeight();
        }
    }

    public void stopLoadMore() {
        // Only restores the footer text and spinner; leftover bottom padding is removed by the
        // next release in onTouchEvent.
        if (mPullLoading) {
            mPullLoading = false;
            mFooterProgress.setVisibility(View.GONE);
            mFooterHint.setVisibility(View.VISIBLE);
            mFooterHint.setText("查看更多");
        }
    }

    public void setXListViewListener(IXListViewListener l) {
        mListViewListener = l;
    }

    private int getHeaderVisibleHeight() {
        return mHeaderView.getChildAt(0).getLayoutParams().height;
    }

    private void setHeaderVisibleHeight(int height) {
        View header = mHeaderView.getChildAt(0);
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        lp.height = Math.max(0, height);
        header.setLayoutParams(lp);
    }

    private void updateHeaderHeight(float delta) {
        setHeaderVisibleHeight((int) delta + getHeaderVisibleHeight());
        if (mEnablePullRefresh && !mPullRefreshing) {
            mHeaderHint.setText(getHeaderVisibleHeight() > mHeaderViewHeight ? "松开刷新数据" : "下拉刷新");
        }
        setSelection(0);
    }

    private void resetHeaderHeight() {
        int height = getHeaderVisibleHeight();
        if (height == 0) {
            return;
        }
        // While refreshing, a header at or below its natural height is left where it is; only the
        // overshoot is animated away.
        if (mPullRefreshing && height <= mHeaderViewHeight) {
            return;
        }
        int finalHeight = 0;
        if (mPullRefreshing && height > mHeaderViewHeight) {
            finalHeight = mHeaderViewHeight;
        }
        mScrollBack = SCROLLBACK_HEADER;
        // The Scroller animates only the Y value: e.g. refreshing at 300 px with a 120 px natural
        // height runs from 300 by -180 to 120 over 400 ms; otherwise the target is 0.
        mScroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
        invalidate();
    }

    private void updateFooterHeight(float delta) {
        // An upward drag arrives as a positive delta, so padding grows; e.g. a 90 px drag adds 50
        // px, which is not enough, as the check needs more than 50.
        int bottom = mFooterContent.getPaddingBottom() + (int) delta;
        if (mEnablePullLoad && !mPullLoading) {
            mFooterHint.setText(bottom > PULL_LOAD_MORE_DELTA ? "松开载入更多" : "查看更多");
        }
        setFooterBottomMargin(bottom);
    }

    private void setFooterBottomMargin(int bottom) {
        mFooterContent.setPadding(mFooterContent.getPaddingLeft(), mFooterContent.getPaddingTop(),
                mFooterContent.getPaddingRight(), Math.max(0, bottom));
    }

    private void resetFooterHeight() {
        int bottomMargin = mFooterContent.getPaddingBottom();
        if (bottomMargin > 0) {
            mScrollBack = SCROLLBACK_FOOTER;
            mScroller.startScroll(0, bottomMargin, 0, -bottomMargin, SCROLL_DURATION);
            invalidate();
        }
    }

    private void startRefresh() {
        mPullRefreshing = true;
        mHeaderProgress.setVisibility(View.VISIBLE);
        mHeaderHint.setText("正在加载...");
        if (mListViewListener != null) {
            mListViewListener.onRefresh();
        }
    }

    private void startLoadMore() {
        // Stops a second onLoadMore while one is running, whether it comes from a footer tap or a
        // pull.
        if (mPullLoading) {
            return;
        }
        mPullLoading = true;
        mFooterProgress.setVisibility(View.VISIBLE);
        mFooterHint.setVisibility(View.GONE);
        if (mListViewListener != null) {
            mListViewListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // The header resizes only when position 0 is on screen and the header is already
                // open or the finger moves down; otherwise the footer is considered when the last
                // row is visible.
                if (getFirstVisiblePosition() == 0 && (getHeaderVisibleHeight() > 0 || deltaY > 0)) {
                    if (mEnablePullRefresh) {
                        updateHeaderHeight(deltaY / OFFSET_RADIO);
                    }
                } else if (getLastVisiblePosition() == mTotalItemCount - 1
                        && (mFooterContent.getPaddingBottom() > 0 || deltaY < 0)) {
                    if (mEnablePullLoad) {
                        updateFooterHeight(-deltaY / OFFSET_RADIO);
                    }
                }
                break;
            default:
                // Any action other than DOWN and MOVE, including UP and CANCEL, ends the drag and
                // settles the rows.
                mLastY = -1;
                if (getFirstVisiblePosition() == 0) {
                    // A refresh starts only when the header is taller than its natural height;
                    // resetHeaderHeight then either holds it at that height or, if no refresh
                    // began, closes it.
                    if (mEnablePullRefresh && !mPullRefreshing && getHeaderVisibleHeight() > mHeaderViewHeight) {
                        startRefresh();
                    }
                    resetHeaderHeight();
                }
                if (getLastVisiblePosition() == mTotalItemCount - 1) {
                    // A load starts only when padding exceeds 50 px; the padding then animates
                    // back to 0 either way.
                    if (mEnablePullLoad && mFooterContent.getPaddingBottom() > PULL_LOAD_MORE_DELTA) {
                        startLoadMore();
                    }
                    resetFooterHeight();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        // While the Scroller runs, each frame applies its current Y and postInvalidate schedules
        // another computeScroll until it finishes.
        if (mScroller.computeScrollOffset()) {
            if (mScrollBack == SCROLLBACK_HEADER) {
                setHeaderVisibleHeight(mScroller.getCurrY());
            } else {
                setFooterBottomMargin(mScroller.getCurrY());
            }
            postInvalidate();
        }
        super.computeScroll();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        mTotalItemCount = totalItemCount;
    }

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
