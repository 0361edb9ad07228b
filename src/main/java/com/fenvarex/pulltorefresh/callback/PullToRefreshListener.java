/*
 * Declares three no-argument callbacks for implementers: refresh, load-more and chat.
 */
package com.fenvarex.pulltorefresh.callback;

public interface PullToRefreshListener {

    /**
     * 下拉刷新
     */
    void onRefresh();

    /**
     * 上拉加载
     */
    void onLoadMore();

    void onChat();
}
