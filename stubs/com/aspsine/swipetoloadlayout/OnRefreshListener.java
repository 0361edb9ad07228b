// Stand-in for SwipeToLoadLayout (com.aspsine.swipetoloadlayout): called when the user pulls the list down to refresh.
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
