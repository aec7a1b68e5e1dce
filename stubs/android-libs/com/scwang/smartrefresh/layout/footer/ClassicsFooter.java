// Stand-in for the unserved SmartRefreshLayout library: the stock pull-up footer.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

public class ClassicsFooter extends InternalClassics<ClassicsFooter> implements RefreshFooter {
    private boolean mNoMoreData;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFinishDuration = 0;
        show("上拉加载更多", "↑", false);
    }

    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        if (mNoMoreData) {
            return;
        }
        switch (newState) {
            case None:
            case PullUpToLoad:
                show("上拉加载更多", "↑", false);
                break;
            case ReleaseToLoad:
                show("释放立即加载", "↓", false);
                break;
            case Loading:
                show("正在加载...", null, true);
                break;
            default:
                break;
        }
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        if (!mNoMoreData) {
            show(success ? "加载完成" : "加载失败", null, false);
        }
        // While no more data is set, this stub still returns mFinishDuration; the library's footer
        // returns 0 in that case.
        return mFinishDuration;
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (noMoreData) {
            show("没有更多数据了", null, false);
        } else {
            show("上拉加载更多", "↑", false);
        }
    }
}
