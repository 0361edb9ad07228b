// Stand-in for SwipeToLoadLayout (com.aspsine.swipetoloadlayout): called when the user pulls the list up to load more.
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
