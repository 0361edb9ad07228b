/*
 * Shows the current user's road patrol records as a paged list with pull-to-refresh, and lets the
 * user close a patrol that is still unfinished and stored in the local record database. On each
 * resume, a worker thread reads the locally stored record ids and hands them to the main thread
 * through the handler, which then starts a refresh of page 1 from the server. Rows of type "1"
 * show duration, length and both end addresses. Rows of type "0" show only the start, plus a close
 * button when their id is among the local ids. Closing posts the stored track to the server,
 * deletes the local record on success and reloads both the ids and the list. The page, pageIndex
 * and pageCount fields are shared by refresh and load-more.
 */
package com.syredor.android.WisdomRoad.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.classic.common.MultipleStatusView;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.base.BaseActivity;
import com.syredor.android.WisdomRoad.bean.PathRecord;
import com.syredor.android.WisdomRoad.bean.PatrolMapClose;
import com.syredor.android.WisdomRoad.bean.RoadWatchListBean;
import com.syredor.android.WisdomRoad.constant.MyApplication;
import com.syredor.android.WisdomRoad.db.RecordDao;
import com.syredor.android.WisdomRoad.em.MyToast;
import com.syredor.android.WisdomRoad.http.CallBack;
import com.syredor.android.WisdomRoad.http.HttpClient;
import com.syredor.android.WisdomRoad.map.AMapUtil;
import com.syredor.android.WisdomRoad.utils.CustomDialogUtils;
import com.syredor.android.WisdomRoad.utils.LogUtil;
import com.syredor.android.WisdomRoad.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RoadWatchActivity extends BaseActivity implements OnRefreshListener,OnLoadMoreListener {


    /**
     * Static reference to the most recently created instance, assigned in onCreate.
     */
    public static RoadWatchActivity mcontext;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    private BaseQuickAdapter<RoadWatchListBean.ListBean,BaseViewHolder> adapter;
    @BindView(R.id.main_multiplestatusview)
    MultipleStatusView mainMultiplestatusview;
    private RecordDao dao;
    /**
     * The handler is created while the activity is constructed on the main thread, so its messages
     * and posted runnables run there. Message -1 means the local ids have been reloaded and the
     * list should refresh.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case -1:  //请求到本地数据
                    onRefresh();
                    break;
            }
        }
    };
    /**
     * Page index reported by the last successful response; onLoadMore compares it with pageCount /
     * pageSize.
     */
    private int pageIndex;
    /**
     * Holds the response's getTotal() item count, which onLoadMore divides by pageSize to get the
     * number of pages.
     */
    private int pageCount;
    /**
     * Makes the full-screen loading view appear only for the first request; later loads rely on
     * the swipe indicators.
     */
    private boolean isOneFirst=true;
    /**
     * Backing list handed to the adapter: a refresh clears it, while load-more appends to it.
     */
    private List<RoadWatchListBean.ListBean> list =new ArrayList<>();
    @Override
    public int getLayoutResource() {
        return R.layout.activity_notice_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mcontext=this;
        setmTitle("道路巡查记录");
        setmRigthText("巡查");
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        mainMultiplestatusview.setOnRetryClickListener(onRetryClickListener);
        swipeToLoadLayout.setRefreshing(true);
        dao = new RecordDao(this);
        initAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the patrol or detail screens reloads the local
        // ids and then the first page.
        initDaoData();
    }
    private void initDaoData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The database query runs off the main thread, and its result is copied into a new
                // list before being handed over.
                final List<String> ids = new ArrayList<>(dao.queryAllRecordId());
                // The posted runnable and the -1 message go through the same handler in this
                // order, so recordIds is replaced before the refresh rebinds rows against it.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        recordIds.clear();
                        recordIds.addAll(ids) ;
                        LogUtil.i("test","查询缓存的数据"+String.valueOf(recordIds));
                    }
                });
                handler.sendEmptyMessage(-1);
            }
        }).start();
    }

   /**
    * Retrying from the error view repeats the whole reload: local ids first, then page 1.
    */
   private final View.OnClickListener onRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            initDaoData();
        }
    };

    /**
     * Requests page `page` of the user's patrols; isRefresh true replaces the list, false appends
     * to it. Since page only advances on success, a failed load-more retries the same page.
     */
    private void initData(final boolean isRefresh) {
        if (isOneFirst){
                mainMultiplestatusview.showLoading();
            isOneFirst=false;
        }
        HashMap<String,String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("userId",  MyApplication.mInstance.getUser_2().getUserId()+"");
        stringStringHashMap.put("pageIndex",String.valueOf(page));
        stringStringHashMap.put("pageSize", String.valueOf(pageSize));
        HttpClient.get(this, "http://203.0.113.10:8881/qljtApp/client/aroundList", stringStringHashMap, new CallBack<RoadWatchListBean>() {
            @Override
            public void onSuccess(RoadWatchListBean cityBean) {
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
                if (isRefresh) {
                    list.clear();
                }

                // Stores the server's paging state for the next onLoadMore check.
                pageIndex = cityBean.getPageIndex();
                pageCount = cityBean.getTotal();
                list.addAll(cityBean.getList());
                adapter.notifyDataSetChanged();
                // Example: a refresh sets page to 1, success moves it to 2, and the next load-more
                // requests page 2.
                page++;
                // The empty check runs on the merged list, so the empty view appears only when no
                // rows are loaded at all.
                if (list.size()==0){
                    mainMultiplestatusview.showEmpty();
                }else {
                    mainMultiplestatusview.showContent();
                }

            }

            @Override
            public void onFailure(int code, String msg) {
                // Both swipe indicators are stopped; the error view is shown only while the views
                // are still bound.
                super.onFailure(code, msg);
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                    if (mainMultiplestatusview!=null){
                        mainMultiplestatusview.showError();
                    }

                }
            }
        });
    }

    /**
     * Builds the row adapter. aroundType is compared through String.valueOf, so the check works
     * whether the getter returns a number or a string.
     */
    private void initAdapter() {
        adapter = new BaseQuickAdapter<RoadWatchListBean.ListBean, BaseViewHolder>(R.layout.item_road_watch,list) {
            @Override
            public void convert(BaseViewHolder helper, final RoadWatchListBean.ListBean messageBean) {
                helper.setText(R.id.tv_time,messageBean.getTime1());
                // Type "1" rows show elapsed hours, total length and both end addresses; the close
                // button is hidden.
                if ("1".equals(String.valueOf(messageBean.getAroundType()))){
                    helper.getView(R.id.tv_consuming_time).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_closewatch).setVisibility(View.GONE);
                    helper.getView(R.id.tv_watch).setVisibility(View.GONE);
                    helper.getView(R.id.tv_distance).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_consuming_time,"历时:"+messageBean.getTime2()+"小时");
                    // An empty mileage leaves the length label blank; any other value is converted
                    // by Tools.MeterConversionkilometre.
                    if ("".equals(messageBean.getMileage())){
                        helper.setText(R.id.tv_distance,"总长:");
                    }else {
                        helper.setText(R.id.tv_distance,"总长:"+Tools.MeterConversionkilometre(messageBean.getMileage()));
                    }
                    helper.setText(R.id.tv_address,"起点："+messageBean.getAroundRoadStart()+"\n终点："+messageBean.getAroundRoadEnd());
                }else if ("0".equals(String.valueOf(messageBean.getAroundType()))){
                    helper.getView(R.id.tv_consuming_time).setVisibility(View.GONE);
                    helper.getView(R.id.tv_distance).setVisibility(View.GONE);
                    helper.getView(R.id.tv_watch).setVisibility(View.GONE);
                    if (recordIds.contains(""+messageBean.getId())){
                        LogUtil.i("test","recordIds"+String.valueOf(recordIds));
                        LogUtil.i("test","messageBean.getId()"+messageBean.getId());
                        helper.getView(R.id.tv_closewatch).setVisibility(View.VISIBLE);
                    }else {
                        helper.getView(R.id.tv_closewatch).setVisibility(View.GONE);
                    }
                    helper.setText(R.id.tv_address,"起点："+messageBean.getAroundRoadStart());
                    if (recordIds.contains(""+messageBean.getId())){
                        LogUtil.i("test","recordIds"+String.valueOf(recordIds));
                        LogUtil.i("test","messageBean.getId()"+messageBean.getId());
                        helper.getView(R.id.tv_closewatch).setVisibility(View.VISIBLE);
                    }else {
                        helper.getView(R.id.tv_closewatch).setVisibility(View.GONE);
                    }
                }
                // The listener is set on every bind because row views are recycled. At click time
                // it rechecks the type and local id, then loads the stored record for the current
                // user and that id.
                helper.getView(R.id.tv_closewatch).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("0".equals(String.valueOf(messageBean.getAroundType()))){
                            if (recordIds.contains(String.valueOf(messageBean.getId()))){
                                if (!Tools.isNull(String.valueOf(messageBean.getId()))){
                                    // Returns null when no record is stored for this user and id,
                                    // in which case nothing is sent.
                                    PathRecord recordItem =dao.queryRecordById(String.valueOf(MyApplication.getInstance().getUser_2().getUserId()),String.valueOf(messageBean.getId())) ;
                                    if (recordItem!=null){
                                        upEndAddress(recordItem);
                                    }
                                }
                            }
                        }
                    }
                });
                // Opens the record detail screen with the row id as aroundId; type "0" rows show a
                // message first and still open it.
                helper.getView(R.id.linear).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(RoadWatchActivity.this, RecordShowActivity.class);
                        intent.putExtra("aroundId", "" + messageBean.getId());
                        if ("0".equals(""+messageBean.getAroundType())){
                            showToast("巡逻数据错误");
                        }
                        startActivity(intent);
                    }
                });
            }
        };
        // A one-column vertical staggered grid lays the rows out as a plain list.
        swipeTarget.setLayoutManager(new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.VERTICAL));
        swipeTarget.setAdapter(adapter);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInRight);
    }

    @Override
    public void onRightTextClick(View v) {
        super.onRightTextClick(v);
        // Opens the patrol map screen with type "roadWatch".
        Intent intent = new Intent(this,PatrolMap2Activity.class);
        intent.putExtra("type","roadWatch");
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        page=1;
        initData(true);
    }
    /**
     * The next page to request, 1-based; the request is sent with pageSize items per page.
     */
    protected int page = 1;
    protected int pageSize = 10;

    @Override
    public void onLoadMore() {
        // Example: a total of 25 gives 25 / 10 = 2.5, so pageIndex 2 loads page 3 and pageIndex 3
        // stops. The float cast keeps the partial last page, which integer division would drop.
        if (pageIndex <(float)pageCount /pageSize){
            initData(false);
        }else {
            if (swipeToLoadLayout != null) {
                swipeToLoadLayout.setLoadingMore(false);
                Toast.makeText(this, "我是有底线的...", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Ids of patrols held in the local database; only the main thread replaces its contents,
     * through the handler.
     */
    private List<String> recordIds =new ArrayList<>();
    /**
     * Sends a locally stored record's end point, address, distance, duration, speed, encoded
     * track, start and end coordinates and dates to close that patrol on the server. A progress
     * dialog covers the request.
     */
    private void upEndAddress(PathRecord pathRecord) {
        HashMap<String,String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("userId",String.valueOf(MyApplication.getInstance().getUser_2().getUserId()));
        stringStringHashMap.put("id",pathRecord.getRecordId());
        stringStringHashMap.put("longitude",String.valueOf(pathRecord.getEndpoint().getLongitude()));
        stringStringHashMap.put("latitude",String.valueOf(pathRecord.getEndpoint().getLatitude()));
        stringStringHashMap.put("address",String.valueOf(pathRecord.getEndAddress()));
        stringStringHashMap.put("keyDistance",String.valueOf(pathRecord.getDistance()));
        stringStringHashMap.put("keyDuration",String.valueOf(pathRecord.getDuration()));
        stringStringHashMap.put("keySpeed",String.valueOf(pathRecord.getAveragespeed()));
        stringStringHashMap.put("keyLine",String.valueOf(getPathLineString(pathRecord.getPathline())));
        // Start and end are passed to AMapUtil.getLocationLanLon as a "latitude,longitude" string.
        stringStringHashMap.put("keyStart", AMapUtil.getLocationLanLon(pathRecord.getStartpoint().getLatitude()+","+pathRecord.getStartpoint().getLongitude()));
        stringStringHashMap.put("keyEnd",AMapUtil.getLocationLanLon(pathRecord.getEndpoint().getLatitude()+","+pathRecord.getEndpoint().getLongitude()));
        stringStringHashMap.put("keyDate",String.valueOf(pathRecord.getDate()));
        stringStringHashMap.put("enddate",String.valueOf(pathRecord.getEndDate()));
        stringStringHashMap.put("endStatus","endStatus");
        CustomDialogUtils.startCustomProgressDialog(this,"请稍等...");
        LogUtil.i("test","map"+stringStringHashMap);
        HttpClient.post(this, "http://203.0.113.10:8881/qljtApp/client/endAround",stringStringHashMap, new CallBack<PatrolMapClose>() {
            @Override
            public void onSuccess(PatrolMapClose patrolMapClose) {
                CustomDialogUtils.stopCustomProgressDialog(RoadWatchActivity.this);
                // The local record is deleted only after the server accepts the close. initDaoData
                // then reloads the ids and the list, so the close button disappears.
                boolean isOk=  dao.delete(String.valueOf(MyApplication.getInstance().getUser_2().getUserId()),pathRecord.getRecordId());
                initDaoData() ;
                MyToast.INSTANCE.showToast("结束巡逻成功");
                LogUtil.i("test","delete"+isOk);
            }

            @Override
            public void onFailure(int httpStatusCode, String error) {
                super.onFailure(httpStatusCode, error);
                // On failure the local record is kept, so the close can be tried again from the
                // same row.
                CustomDialogUtils.stopCustomProgressDialog(RoadWatchActivity.this);
            }
        });
    }


    /**
     * 将List<AMapLocation>转为String
     */
    private String getPathLineString(List<AMapLocation> pathline) {
        // Joins each point's string with ";", so two points a and b give "a;b". A null or empty
        // track gives "".
        if (pathline == null || pathline.size() == 0) {
            return "";
        }
        StringBuffer pathLineSB = new StringBuffer();
        if (pathline != null && pathline.size() > 0) {
            for (int i = 0; i < pathline.size(); i++) {
                AMapLocation location = pathline.get(i);
                String locString =  amapLocationToString(location);
                pathLineSB.append(locString).append(";");
            }
            String pathLineStr = pathLineSB.toString();
            // Drops the trailing ";" added after the last point.
            pathLineStr = pathLineStr.substring(0,
                    pathLineStr.length() - 1);
            return pathLineStr;

        } else {
            return "";
        }
    }
    /**
     * 将AMapLocation对象转换成String
     */
    private String amapLocationToString(AMapLocation location){
        // Produces six comma-separated fields in this order: latitude, longitude, provider, time,
        // speed, bearing.
        StringBuffer locationStringBuffer = new StringBuffer();
        locationStringBuffer.append(location.getLatitude()).append(",");//获取纬度
        locationStringBuffer.append(location.getLongitude()).append(",");//获取经度
        locationStringBuffer.append(location.getProvider()).append(",");//获取定位方式
        locationStringBuffer.append(location.getTime()).append(",");//获取定位时间
        locationStringBuffer.append(location.getSpeed()).append(",");//获取速度信息
        locationStringBuffer.append(location.getBearing());//获取方向角信息

        return locationStringBuffer.toString();
    }

}
