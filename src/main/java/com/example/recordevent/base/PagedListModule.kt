/*
 * Loads pages from the supplied API call into a pull-to-refresh list and shows them through the
 * supplied adapter. On attach it sets up the list's layout manager, adapter, item click and pull
 * listener, then starts a first refresh. Each pull calls updatePagedListUI, which runs
 * fetchPagedList; the fetch callback passes the current data to the adapter and sets the list's
 * refresh, load-more and loading-more-enabled state. The page counter and data list persist
 * between fetches: a refresh resets both, while a load-more moves to the next page and appends to
 * the list.
 */
package com.example.recordevent.base

import androidx.recyclerview.widget.LinearLayoutManager
import com.example.recordevent.common.ApplicationHolder
import com.example.recordevent.common.ui.CommonStateSupportAdapter
import com.example.recordevent.model.ServerModel
import com.example.recordevent.network.DEFAULT_ON_EXCEPTION
import com.example.recordevent.network.DEFAULT_ON_FAILURE
import com.fenvarex.pulltorefresh.PullToRefreshRecyclerView
import com.fenvarex.pulltorefresh.callback.PullToRefreshListener

/**
 * @describe 分页 列表
 */
class PagedListModule<V : IBaseView, RESPONSE, DATUM>(

    val pageSize: Int = 10,
    private val callApiAction: suspend (page: Int, pageSize: Int) -> ServerModel<RESPONSE>,
    private val getListFromResponse: (RESPONSE?) -> MutableList<DATUM>?,
    private val getCountFromResponse: (RESPONSE?) -> Int,
    private val adapter: CommonStateSupportAdapter<DATUM, *>,
    private val rvFinder: () -> PullToRefreshRecyclerView,
    private val beforeInitPagedListUI: (() -> Unit)? = null,
    private val beforeUpdatePagedListUI: ((List<DATUM>?) -> Unit)? = null,
    private val afterUpdatePagedListUI: ((isRefresh: Boolean, isShowLoading: Boolean) -> Unit)? = null,
    private val onFetchFailure: ((Int, String) -> Unit)? = null,
    private val onFetchException: ((Exception) -> Unit)? = null,
    private val onItemClick: ((postion: Int, datum: DATUM?) -> Unit)? = null,
    ) : BaseModule<V>() {

    //页面索引
    var page: Int = 1
        private set

    //当前数据
    var data: MutableList<DATUM>? = mutableListOf()
        /**
         * Set to null when a refresh fails or throws, so the adapter receives null on that failure; a
         * later load-more then adds nothing until a refresh assigns a new list.
         */
        private set


    /**
     * Setup and the first refresh both happen here, so paging starts only once a view is attached.
     */
    override fun onAttach(view: V) {
        super.onAttach(view)
        initPagedListUI()
    }

    override fun onDetach() {
        super.onDetach()
        // rvFinder is called again here instead of reusing the cached rv.
        rvFinder().removeAnimatorUpdateListeners()
    }

    private val layoutManager = LinearLayoutManager(ApplicationHolder.application)

    /**
     * Resolved on first use and reused by every later update.
     */
    private val rv by lazy {
        rvFinder()
    }

    /**
     * 请求列表
     */
    private fun fetchPagedList(
        isRefresh: Boolean,
        callback: (data: List<DATUM>?, isSuccess: Boolean, isRefresh: Boolean, noMore: Boolean) -> Unit
    ) {
        //更新页码
        if (isRefresh) {
            // The page moves before the request is sent; a failed load-more moves it back.
            page = 1
        } else {
            // For example, after a refresh on page 1 this requests page 2 with the same pageSize.
            page++
        }
        // The action lambda reads page when it runs, so it uses the value set just above.
        callApi(
            action = {
                callApiAction.invoke(page, pageSize)

            },
            onSuccess = { response ->
                val dataList = getListFromResponse.invoke(response)
                val count = getCountFromResponse.invoke(response)
                //更新数据
                if (isRefresh) {
                    // A refresh replaces the list with whatever the response holds, which may be
                    // null.
                    data = dataList
                } else {
                    dataList?.also {
                        // The callback then compares the accumulated size with the reported count:
                        // with pageSize 10 and count 25, after pages 1 to 3 the list holds 25
                        // items, and 25 >= 25 marks noMore; a null list counts as 0.
                        data?.addAll(it)
                    }
                }
                //回调数据并表示成功
                callback.invoke(data, true, isRefresh, data.orEmpty().size >= count)

            },
            onFailure = { code, msg ->
                //添加给错误，加默认处理
                onFetchFailure?.let { onFetchFailure.invoke(code, msg) } ?: DEFAULT_ON_FAILURE.invoke(code, msg)

                //刷新失败时回调null
                if (isRefresh) data = null else page--
                callback.invoke(data, false, isRefresh, false)
            },
            onException = { e ->
                //添加给错误，加默认处理
                onFetchException?.let { onFetchException.invoke(e) } ?: DEFAULT_ON_EXCEPTION.invoke(e)

                //刷新失败时回调null
                if (isRefresh) data = null else page--
                callback.invoke(data, false, isRefresh, false)
            })
    }

    /**
     * 启动界面
     */
    private fun initPagedListUI() {
        // This runs before the adapter, layout manager and listener are set.
        beforeInitPagedListUI?.invoke()

        adapter.setOnItemClick(onItemClick)

        //初始化recyclerview
        rv.run {
            this.layoutManager = this@PagedListModule.layoutManager
            this.adapter = this@PagedListModule.adapter

            // Refresh and load-more both skip the loading indicator, and only refresh scrolls to
            // the top; onChat reloads page 1 without scrolling.
            setPullToRefreshListener(object : PullToRefreshListener {
                override fun onRefresh() {
                    updatePagedListUI(true, false, true)
                }

                override fun onLoadMore() {
                    updatePagedListUI(false, false, false)
                }

                override fun onChat() {
                    updatePagedListUI(true, false, false)
                }
            })
        }

        //加载内容
        updatePagedListUI(true, false, true)
    }


    /**
     * 更新分页界面以及数据
     * @param isRefresh 是否是刷新
     */
    fun updatePagedListUI(isRefresh: Boolean, isShowLoading: Boolean, isPosition: Boolean) {
        //显示加载中
        if (isShowLoading) {
            view?.showLoading()
        }

        // A failed fetch also reaches this callback, so the adapter always receives the current
        // data.
        fetchPagedList(isRefresh) { data, isSuccess, isRefresh, noMore ->
            //更新数据
            adapter.setData(data)

            //更新界面之前数据
            beforeUpdatePagedListUI?.invoke(data)

            // Posting to the list's queue makes the notify run after this callback returns.
            rv.post {
                //更新界面
                adapter.notifyDataSetChanged()
            }

            //状态更新
            if (isSuccess) {
                if (isRefresh) {
                    rv.setRefreshComplete()
                } else {
                    rv.setLoadMoreComplete()
                }
            } else if (!isSuccess) {
                if (isRefresh) {
                    rv.setRefreshFail()
                } else {
                    rv.setLoadMoreFail()
                }
            }
            // Failures pass noMore as false, so any failure turns loading more back on.
            rv.setLoadingMoreEnabled(!noMore)
        }

        // This line and the hook below run as soon as fetchPagedList returns; they do not wait
        // inside the fetch callback.
        if (isPosition) rv.scrollToPosition(0)
        afterUpdatePagedListUI?.invoke(isRefresh, isShowLoading)
    }
}
