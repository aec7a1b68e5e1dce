// Stand-in for the unserved SmartRefreshLayout library: a FrameLayout hosting one content child, with a
// header above it and a footer below it that a vertical pull (or autoRefresh/autoLoadMore) uncovers,
// running the refresh / load-more listeners and tracking the RefreshState until finishRefresh/finishLoadMore.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final int mTouchSlop;
    private final int mHeaderHeight;
    private final int mFooterHeight;
    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private RefreshState mState = RefreshState.None;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private OnMultiPurposeListener mMultiListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mEnableWhenNotFull = true;
    private boolean mNoMoreData;
    private boolean mDragging;
    private float mTouchX;
    private float mTouchY;
    private int mSpinner;

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        // Unlike the library, which reads its own srl… attributes from the XML (enable flags,
        // header height and the like), this stub reads none from attrs. Only FrameLayout's own
        // attributes take effect.
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mHeaderHeight = (int) (60 * density);
        mFooterHeight = (int) (50 * density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Added before the XML children, so the content is drawn over them.
        setHeader(sHeaderCreator != null ? sHeaderCreator.createRefreshHeader(context, this) : new ClassicsHeader(context));
        setFooter(sFooterCreator != null ? sFooterCreator.createRefreshFooter(context, this) : new ClassicsFooter(context));
    }

    private void setHeader(RefreshHeader header) {
        if (mHeader != null && mHeader.getView().getParent() == this) {
            removeView(mHeader.getView());
        }
        mHeader = header;
        place(header.getView(), mHeaderHeight, Gravity.TOP);
    }

    private void setFooter(RefreshFooter footer) {
        if (mFooter != null && mFooter.getView().getParent() == this) {
            removeView(mFooter.getView());
        }
        mFooter = footer;
        footer.setNoMoreData(mNoMoreData);
        place(footer.getView(), mFooterHeight, Gravity.BOTTOM);
    }

    private void place(View view, int height, int gravity) {
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, gravity);
        if (view.getParent() == this) {
            view.setLayoutParams(lp);
        } else {
            addView(view, 0, lp);
        }
        view.setVisibility(INVISIBLE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // A header or footer written in the XML replaces the default one.
        RefreshHeader header = mHeader;
        RefreshFooter footer = mFooter;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader) {
                header = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter) {
                footer = (RefreshFooter) child;
            }
        }
        if (header != mHeader) {
            setHeader(header);
        }
        if (footer != mFooter) {
            setFooter(footer);
        }
    }

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader.getView() && child != mFooter.getView()) {
                return child;
            }
        }
        return null;
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        mHeader.onStateChanged(this, old, state);
        mFooter.onStateChanged(this, old, state);
        if (mMultiListener != null) {
            mMultiListener.onStateChanged(this, old, state);
        }
    }

    /** Moves the content by offset px (down > 0 uncovers the header, up < 0 the footer). */
    private void moveSpinner(int offset, boolean dragging) {
        // The library animates the content to a new offset; this stub sets the offset in one step,
        // so every spinner change lands at once.
        mSpinner = offset;
        View content = getContent();
        if (content != null) {
            content.setTranslationY(offset);
        }
        View header = mHeader.getView();
        header.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        header.setTranslationY(mHeader.getSpinnerStyle() == SpinnerStyle.FixedBehind ? 0 : offset - mHeaderHeight);
        View footer = mFooter.getView();
        footer.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
        if (mFooter.getSpinnerStyle() == SpinnerStyle.Scale) {
            footer.setPivotY(mFooterHeight);
            footer.setScaleY(Math.min(1f, -offset / (float) mFooterHeight));
        } else if (mFooter.getSpinnerStyle() == SpinnerStyle.Translate) {
            footer.setTranslationY(mFooterHeight + offset);
        }
        if (mMultiListener != null) {
            if (offset >= 0) {
                mMultiListener.onHeaderMoving(mHeader, dragging, offset / (float) mHeaderHeight, offset, mHeaderHeight, getHeight());
            }
            if (offset <= 0) {
                mMultiListener.onFooterMoving(mFooter, dragging, -offset / (float) mFooterHeight, -offset, mFooterHeight, getHeight());
            }
        }
    }

    /** True when the view under (x, y), or a descendant there, can still scroll in direction (-1 up, 1 down). */
    private static boolean canScroll(View view, int direction, float x, float y) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float cx = x + group.getScrollX() - child.getLeft() - child.getTranslationX();
                float cy = y + group.getScrollY() - child.getTop() - child.getTranslationY();
                if (child.getVisibility() == VISIBLE && cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()
                        && canScroll(child, direction, cx, cy)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean canPullDown(View content) {
        return mEnableRefresh && isEnabled() && !canScroll(content, -1, mTouchX - content.getLeft(), mTouchY - content.getTop());
    }

    private boolean canPullUp(View content) {
        float x = mTouchX - content.getLeft();
        float y = mTouchY - content.getTop();
        return mEnableLoadMore && isEnabled() && !mNoMoreData && mLoadMoreListener != null
                && !canScroll(content, 1, x, y) && (mEnableWhenNotFull || canScroll(content, -1, x, y));
    }

    /**
     * The library also receives pulls through nested scrolling from a scrolling child. This stub
     * sees only the touches it intercepts or that reach onTouchEvent.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = getContent();
        if (content == null || mState != RefreshState.None) {
            return mDragging;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchX = ev.getX();
                mTouchY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mTouchY;
                if (dy > mTouchSlop && canPullDown(content)) {
                    mDragging = true;
                    mTouchY = ev.getY();
                    setState(RefreshState.PullDownToRefresh);
                } else if (dy < -mTouchSlop && canPullUp(content)) {
                    mDragging = true;
                    mTouchY = ev.getY();
                    setState(RefreshState.PullUpToLoad);
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchX = ev.getX();
                mTouchY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    // No child took the touch, so the drag is detected here.
                    onInterceptTouchEvent(ev);
                    return true;
                }
                // Half of the finger's travel, so the pull feels damped.
                int offset = (int) ((ev.getY() - mTouchY) / 2);
                // Unlike the library, which damps the pull further past the header height and caps
                // it at a maximum drag, the offset here stays at half the finger's travel with no
                // bound. For example, a 300 px drag gives 150 px.
                if (mState == RefreshState.PullDownToRefresh || mState == RefreshState.ReleaseToRefresh) {
                    offset = Math.max(0, offset);
                    setState(offset >= mHeaderHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else {
                    offset = Math.min(0, offset);
                    setState(-offset >= mFooterHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                }
                moveSpinner(offset, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (mState == RefreshState.ReleaseToRefresh) {
                        startRefresh();
                    } else if (mState == RefreshState.ReleaseToLoad) {
                        startLoadMore();
                    } else {
                        moveSpinner(0, false);
                        setState(RefreshState.None);
                    }
                }
                return true;
            default:
                return mDragging;
        }
    }

    private void startRefresh() {
        moveSpinner(mHeaderHeight, false);
        setState(RefreshState.Refreshing);
        if (mMultiListener != null) {
            mMultiListener.onHeaderReleased(mHeader, mHeaderHeight, getHeight());
            mMultiListener.onHeaderStartAnimator(mHeader, mHeaderHeight, getHeight());
        }
        // Like the header's spin-up animation, the listeners run on the next turn of the main loop,
        // so a listener set right after autoRefresh() is still told.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mState != RefreshState.Refreshing) {
                    return;
                }
                if (mRefreshListener != null) {
                    mRefreshListener.onRefresh(SmartRefreshLayout.this);
                }
                if (mMultiListener != null) {
                    mMultiListener.onRefresh(SmartRefreshLayout.this);
                }
            }
        });
    }

    private void startLoadMore() {
        moveSpinner(-mFooterHeight, false);
        setState(RefreshState.Loading);
        if (mMultiListener != null) {
            mMultiListener.onFooterReleased(mFooter, mFooterHeight, getHeight());
            mMultiListener.onFooterStartAnimator(mFooter, mFooterHeight, getHeight());
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mState != RefreshState.Loading) {
                    return;
                }
                if (mLoadMoreListener != null) {
                    mLoadMoreListener.onLoadMore(SmartRefreshLayout.this);
                }
                if (mMultiListener != null) {
                    mMultiListener.onLoadMore(SmartRefreshLayout.this);
                }
            }
        });
    }

    @Override
    public boolean autoRefresh() {
        if (mState != RefreshState.None || !mEnableRefresh) {
            return false;
        }
        startRefresh();
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (mState != RefreshState.None || !mEnableLoadMore || mNoMoreData) {
            return false;
        }
        startLoadMore();
        return true;
    }

    /** After delayed ms ends a running refresh or load-more, then goes idle once the header/footer has shown the outcome. */
    private void finish(final RefreshState running, final RefreshState finishing, int delayed, final boolean success, final boolean noMoreData) {
        Runnable finish = new Runnable() {
            @Override
            public void run() {
                if (mState != running) {
                    return;
                }
                final RefreshInternal part = running == RefreshState.Refreshing ? mHeader : mFooter;
                int duration = part.onFinish(SmartRefreshLayout.this, success);
                if (mMultiListener != null) {
                    if (part == mHeader) {
                        mMultiListener.onHeaderFinish(mHeader, success);
                    } else {
                        mMultiListener.onFooterFinish(mFooter, success);
                    }
                }
                setState(finishing);
                if (noMoreData) {
                    setNoMoreData(true);
                }
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mState == finishing) {
                            moveSpinner(0, false);
                            setState(RefreshState.None);
                        }
                    }
                }, duration);
            }
        };
        if (delayed > 0) {
            mHandler.postDelayed(finish, delayed);
        } else {
            finish.run();
        }
    }

    @Override
    public RefreshLayout finishRefresh() {
        // The library's no-argument finishRefresh keeps the header shown until at least 300 ms
        // after the refresh began. This stub passes a delay of 0, so the finish runs at once.
        return finishRefresh(0, true);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        return finishRefresh(delayed, true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        return finishRefresh(0, success);
    }

    public RefreshLayout finishRefresh(int delayed, boolean success) {
        finish(RefreshState.Refreshing, RefreshState.RefreshFinish, delayed, success, false);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        // As with finishRefresh(), the library waits out a minimum of 300 ms since loading began,
        // whereas this stub finishes at once.
        return finishLoadMore(0, true, false);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        return finishLoadMore(delayed, true, false);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore(0, success, false);
    }

    public RefreshLayout finishLoadMore(int delayed, boolean success, boolean noMoreData) {
        finish(RefreshState.Loading, RefreshState.LoadFinish, delayed, success, noMoreData);
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        mFooter.setNoMoreData(noMoreData);
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        mEnableWhenNotFull = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        mMultiListener = listener;
        return this;
    }

    @Override
    public RefreshState getState() {
        return mState;
    }
}
