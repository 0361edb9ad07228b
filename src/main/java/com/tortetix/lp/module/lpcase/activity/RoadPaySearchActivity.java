/*
 * Lets the user pick one road-pay loss parameter by searching a list loaded once from the server.
 * The choice goes back to the caller as Gson JSON under "json", with the caller's "itemPosition"
 * and result code 10001. getRoadPayDetailList fills roadPayDetailList, adds pinyin and
 * pinyin-initial strings to every entry, and shows the full list. After that load, each non-empty
 * edit is filtered locally by searchData into searchResultList, the list the adapter shows.
 * Tapping a row returns the entry at that position.
 */
package com.tortetix.lp.module.lpcase.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.tortetix.lp.R;
import com.tortetix.lp.core.http.ApiManager;
import com.tortetix.lp.core.http.BeanCode;
import com.tortetix.lp.core.http.BeanConvertUtils;
import com.tortetix.lp.core.http.CallBackCheckBean;
import com.tortetix.lp.core.http.OkGoUtils;
import com.tortetix.lp.core.http.OnResultListener;
import com.tortetix.lp.core.util.PinyinUtils;
import com.tortetix.lp.core.util.TextUtil;
import com.tortetix.lp.core.util.ToastUtils;
import com.tortetix.lp.module.base.BaseActivity;
import com.tortetix.lp.module.lpcase.adapter.RoadPaySearchAdapter;
import com.tortetix.lp.module.lpcase.bean.RoadPayDetailListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoadPaySearchActivity extends BaseActivity  implements View.OnClickListener
{


    private EditText edInput;
    private LinearLayout llSearch;
    private RecyclerView recyclerView;
    private LinearLayout llListEmpty;
    private TextView tvEmptyText;
    private ImageView ivClean;


    private RoadPaySearchAdapter adapter;

    /**
     * Passed to the adapter when it is built. After that it is only cleared and refilled in place,
     * each time followed by notifyDataSetChanged.
     */
    private List<RoadPayDetailListBean.LpLossParamEntityListDTO> searchResultList = new ArrayList<>();

    /**
     * The full loaded list with its pinyin fields filled in. searchData reads it but never changes
     * it.
     */
    private List<RoadPayDetailListBean.LpLossParamEntityListDTO> roadPayDetailList = new ArrayList<>();


    /**
     * Becomes true only after a successful, non-empty load. Earlier edits only toggle the clear
     * icon and the empty view.
     */
    private boolean canSearch = false;
    private int itemPosition;
    //令牌错误后是否已重发过一次
    private boolean tokenRetried = false;
    @Override
    public int initLayout() {
        return R.layout.activity_road_pay_search;
    }

    @Override
    public void initView() {
        itemPosition = getIntent().getIntExtra("itemPosition",0);
        edInput = findViewById(R.id.ed_input);
        llSearch = findViewById(R.id.ll_search);
        recyclerView = findViewById(R.id.recyclerView);
        llListEmpty = findViewById(R.id.ll_list_empty);
        tvEmptyText = findViewById(R.id.tv_empty_text);
        ivClean = findViewById(R.id.iv_clean);
        findViewById(R.id.iv_back).setOnClickListener(this);
        ivClean.setOnClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new RoadPaySearchAdapter(R.layout.dialog_list_item,searchResultList);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("itemPosition", itemPosition);
                // position indexes searchResultList, the list the adapter shows, so a tap on a
                // filtered row returns the matching entry rather than the one at that index in the
                // full list.
                RoadPayDetailListBean.LpLossParamEntityListDTO dataBean = searchResultList.get(position);
                Gson gson = new Gson();
                String json = gson.toJson(dataBean);

                intent.putExtra("json", json);
                setResult(10001, intent);
                finishAty();
            }
        });
        edInput.addTextChangedListener(new TextWatcher() {
                                           @Override
                                           public void beforeTextChanged(CharSequence s, int start, int count,
                                                                         int after) {
                                           }

                                           @Override
                                           public void onTextChanged(CharSequence s, int start, int before,
                                                                     int count) {
                                           }

                                           @Override
                                           public void afterTextChanged(Editable s) {
                                               String input = edInput.getText().toString();
                                               if (!TextUtil.isEmpty(input)) {
                                                   ivClean.setVisibility(View.VISIBLE);
                                                   llListEmpty.setVisibility(View.GONE);
                                                   if (canSearch) {
                                                       searchData(input);
                                                   }
                                               } else {
                                                   // Clearing the text does not restore the full list.
                                                   // The last filtered results stay in the adapter
                                                   // while the empty view is shown.
                                                   ivClean.setVisibility(View.GONE);
                                                   llListEmpty.setVisibility(View.VISIBLE);
                                               }
                                           }
                                       }
        );
        getRoadPayDetailList();
    }

    /**
     * A case-sensitive substring match (String.contains) against the name, its full pinyin and its
     * pinyin initials, each first passed through TextUtil.isEmptyConvert. Matches keep their order
     * from roadPayDetailList. Input that matches none of the three leaves searchResultList empty.
     */
    private void searchData(String searchValue) {
        searchResultList.clear();
        for (RoadPayDetailListBean.LpLossParamEntityListDTO dataBean : roadPayDetailList) {
            if (TextUtil.isEmptyConvert(dataBean.getName()).contains(searchValue) || TextUtil.isEmptyConvert(dataBean.getNamePinyin()).contains(searchValue) || TextUtil.isEmptyConvert(dataBean.getNamePinyinFirstLetter()).contains(searchValue)) {
                searchResultList.add(dataBean);
            }
        }
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finishAty();
        } else if (id == R.id.iv_clean) {
            // Setting empty text goes through the watcher's empty branch, so no filtering runs.
            edInput.setText("");
        }
    }
    /**
     * Requests the whole list with an empty "name", and all filtering is done locally afterwards.
     * Pinyin is computed once per entry here, so each keystroke in searchData only compares
     * strings.
     */
    private void getRoadPayDetailList() {

        Map<String, Object> map = new HashMap<>();
        map.put("name", "");
        OkGoUtils.getInstance().Get(ApiManager.ROAD_PAY_DETAIL_LIST, null, map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                tokenRetried = false;
                RoadPayDetailListBean bean = BeanConvertUtils.getInstance().convertBean(json, RoadPayDetailListBean.class, BeanCode.ROAD_PAY_DETAIL_LIST);
                // An unsuccessful response, a null list or an empty list leaves the previous data
                // and canSearch unchanged and only shows the bean's message as a toast.
                if (CallBackCheckBean.isSuccess(bean) && bean.getLpLossParamEntityList() != null && bean.getLpLossParamEntityList().size() > 0) {
                    roadPayDetailList.clear();
                    roadPayDetailList.addAll(bean.getLpLossParamEntityList());
                    for (RoadPayDetailListBean.LpLossParamEntityListDTO dataBean : roadPayDetailList) {
                        dataBean.setNamePinyin(PinyinUtils.getPingYin(TextUtil.isEmptyConvert(dataBean.getName())));
                        dataBean.setNamePinyinFirstLetter(PinyinUtils.getFirstSpell(TextUtil.isEmptyConvert(dataBean.getName())));
                    }
                    searchResultList.clear();
                    // At first the full list is shown, by copying it into the adapter's list.
                    searchResultList.addAll(roadPayDetailList);
                    adapter.notifyDataSetChanged();
                    canSearch = true;
                } else {
                        ToastUtils.getInstance().toast(bean.getMsg());
                }

            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // A token error retries the whole load once; a further token error before the
                // next successful response is not retried.
                if (!tokenRetried) {
                    tokenRetried = true;
                    getRoadPayDetailList();
                }
            }
        });
    }
}
