/*
 * Shows one case's loss-assessment approval screen and lets the user agree to or reject it. The
 * case id and audit status come from the launching intent. initView wires the lists, then starts
 * two independent GET requests: one for case details, loss items and parties, one for photos,
 * videos and files. Their callbacks refill the activity's lists in place and notify the matching
 * adapters. The agree and reject buttons send a POST and close the screen on success. Each request
 * has its own flag that allows exactly one repeat after a token error, and a success clears that
 * flag again.
 */
package com.tortetix.lp.module.roadpay.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.tortetix.lp.R;
import com.tortetix.lp.core.http.ApiManager;
import com.tortetix.lp.core.http.BeanCode;
import com.tortetix.lp.core.http.BeanConvertUtils;
import com.tortetix.lp.core.http.CallBackCheckBean;
import com.tortetix.lp.core.http.OkGoUtils;
import com.tortetix.lp.core.http.OnResultListener;
import com.tortetix.lp.core.manager.UserInfoManager;
import com.tortetix.lp.core.util.DoubleUtils;
import com.tortetix.lp.core.util.L;
import com.tortetix.lp.core.util.ToastUtils;
import com.tortetix.lp.core.util.startAty.StartAtyUtils;
import com.tortetix.lp.core.view.dialog.DisPlayPictureDialog;
import com.tortetix.lp.module.base.BaseActivity;
import com.tortetix.lp.module.lpcase.adapter.DisplayFileAdapter;
import com.tortetix.lp.module.lpcase.adapter.DisplayImgAdapter;
import com.tortetix.lp.module.lpcase.adapter.DisplayVideoAdapter;
import com.tortetix.lp.module.lpcase.adapter.PartyLossInfoAdapter;
import com.tortetix.lp.module.lpcase.bean.LossDeterminationInfoBean;
import com.tortetix.lp.module.lpcase.bean.LossDetermineBean;
import com.tortetix.lp.module.lpcase.bean.PartyLossInfoBean;
import com.tortetix.lp.module.lpcase.bean.SetCheckUserBean;
import com.tortetix.lp.module.lpcase.bean.UpLoadBean;
import com.tortetix.lp.module.lpcase.bean.params.ChooseCheckParams;
import com.tortetix.lp.module.roadpay.adapter.ApprovalLossAdapter;
import com.tortetix.lp.module.video.SuperPlayerActivity;
import com.tortetix.lp.module.web.activity.PreviewAttachmentActivity;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 审批详情
 */
public class ApprovalDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The site and pile-number views are filled only from the case-details response. The agree and
     * reject views can be disabled in two places: from the intent status, and from the server's
     * audit status.
     */
    private TextView tvTitle, tvExplorationAuditor, tvExplorationLister, tvSiteTime, tvSiteLocation,
            tvSiteDirection, tvSitePerson, tvSitePileNoKM, tvSitePileNoM, tvReject, tvAgree;
    private RecyclerView lossRecyclerView, partyRecyclerView, imgRecyclerView, videoRecyclerView, fileRecyclerView;
    private ApprovalLossAdapter lossAdapter;
    /**
     * The same list instance is handed to lossAdapter, so callbacks clear and add to it and then
     * call notifyDataSetChanged instead of creating a new adapter.
     */
    private List<LossDetermineBean> lossList = new ArrayList<>();
    private PartyLossInfoAdapter partyLossInfoAdapter;
    /**
     * Backs partyLossInfoAdapter the same way lossList backs lossAdapter: it is refilled in place
     * and then the adapter is notified.
     */
    private List<PartyLossInfoBean> partyLossInfoList = new ArrayList<>();
    private DisplayVideoAdapter displayVideoAdapter;
    private DisplayImgAdapter displayImgAdapter;
    private DisplayFileAdapter displayFileAdapter;
    /**
     * Set from the case-details response before the party rows are built, because each party's
     * money is derived from it.
     */
    private double totalAmount;//事故总金额
    private RequestManager glide;
    /**
     * Stays 0 when the intent has no "caseId" extra; every request checks for 0 and does not go
     * out.
     */
    private long caseId = 0;
    /**
     * Read from the intent. Any value above 1 disables both decision buttons from the start. The
     * setCheckUser parameter of the same name shadows this field inside that method.
     */
    private int auditStatus = 0;

    /**
     * In all three attachment lists, an item whose getPosition() is -1 only shows a toast when
     * tapped; it does not open.
     */
    private List<UpLoadBean.LpEventEntityDTO.LpImgList1DTO> displayImgList = new ArrayList<>();
    private List<UpLoadBean.LpEventEntityDTO.LpImgList2DTO> displayVideoList = new ArrayList<>();
    private List<UpLoadBean.LpEventEntityDTO.LpImgList3DTO> displayFileList = new ArrayList<>();
    /**
     * Shared by downLoad and dismissed in both of its result callbacks. A new download replaces
     * the reference.
     */
    private ProgressDialog progressDialog;

    //令牌错误后是否已重发过一次
    private boolean setCheckUserTokenRetried = false;
    /**
     * Same one-repeat rule as setCheckUserTokenRetried, but for getCaseInfo.
     */
    private boolean caseInfoTokenRetried = false;
    /**
     * Same one-repeat rule as setCheckUserTokenRetried, but for getDataFileInfo.
     */
    private boolean dataFileInfoTokenRetried = false;

    @Override
    public int initLayout() {
        return R.layout.activity_approval_detail;
    }

    @Override
    public void initView() {
        // Tied to this activity's lifecycle and shared by the three attachment adapters and the
        // picture dialog.
        glide = Glide.with(this);
        Intent intent = getIntent();
        // Both extras default to 0 when absent.
        caseId = intent.getLongExtra("caseId", 0);
        auditStatus = intent.getIntExtra("auditStatus", 0);

        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("审批详情");

        lossRecyclerView = findViewById(R.id.loss_recyclerView);
        partyRecyclerView = findViewById(R.id.party_recyclerView);
        tvExplorationAuditor = findViewById(R.id.tv_exploration_auditor);
        tvExplorationLister = findViewById(R.id.tv_exploration_lister);
        tvSiteTime = findViewById(R.id.tv_site_time);
        tvSiteLocation = findViewById(R.id.tv_site_location);
        tvSiteDirection = findViewById(R.id.tv_site_direction);
        tvSitePerson = findViewById(R.id.tv_site_person);
        tvSitePileNoKM = findViewById(R.id.tv_site_pileNo_KM);
        tvSitePileNoM = findViewById(R.id.tv_site_pileNo_M);

        tvReject = findViewById(R.id.tv_reject);
        tvAgree = findViewById(R.id.tv_agree);
        imgRecyclerView = findViewById(R.id.recyclerView_img);
        videoRecyclerView = findViewById(R.id.recyclerView_video);
        fileRecyclerView = findViewById(R.id.recyclerView_file);

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_agree).setOnClickListener(this);
        findViewById(R.id.tv_reject).setOnClickListener(this);
        // Statuses 0 and 1 leave the buttons usable. The case-details response can still disable
        // them later if the server reports audit status 1.
        if (auditStatus > 1) {
            tvAgree.setEnabled(false);
            tvAgree.setClickable(false);
            tvReject.setEnabled(false);
            tvReject.setClickable(false);
        }

        lossRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        lossAdapter = new ApprovalLossAdapter(R.layout.adapter_approval_loss, lossList);
        lossAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // The tapped loss row is passed to LossDetailActivity as JSON, together with its
                // position and item type 1.
                String itemJson = new Gson().toJson(lossList.get(position));

                Intent intent = new Intent(ApprovalDetailActivity.this, LossDetailActivity.class);
                intent.putExtra("itemPosition", position);
                intent.putExtra("itemType", 1);
                intent.putExtra("itemJson", itemJson);
                startActivity(intent);
            }
        });
        lossRecyclerView.setAdapter(lossAdapter);

        partyRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        partyLossInfoAdapter = new PartyLossInfoAdapter(mContext, partyLossInfoList);
        partyRecyclerView.setAdapter(partyLossInfoAdapter);

        imgRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        displayImgAdapter = new DisplayImgAdapter(R.layout.adapter_display_img, displayImgList, glide);
        imgRecyclerView.setAdapter(displayImgAdapter);
        displayImgAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // A tap on an item marked -1 gives a toast. Any other tap opens a viewer over all
                // viewable images.
                if (displayImgList.get(position).getPosition() != -1) {
                    List<String> mUrl = new ArrayList<>();
                    int currentIndex = 0;
                    // mUrl holds only the viewable images, so currentIndex is an index into that
                    // filtered list, not the adapter position. For example, with [A(-1), B, C] and
                    // a tap on C at position 2, mUrl is [B, C] and currentIndex is 1.
                    for (UpLoadBean.LpEventEntityDTO.LpImgList1DTO bean : displayImgList) {
                        if (bean.getPosition() != -1) {
                            // This is a reference comparison against the tapped bean, so two items
                            // with the same URL still resolve to the one that was tapped.
                            if (bean == displayImgList.get(position)) {
                                currentIndex = mUrl.size();
                            }
                            mUrl.add(bean.getImageUrl());
                        }
                    }
                    DisPlayPictureDialog disPlayPictureDialog = new DisPlayPictureDialog.Builder(mContext)
                            .setUrls(mUrl)
                            .setCurrentIndex(currentIndex)
                            .setCancelable(true)
                            .setGlide(glide)
                            .create();
                    disPlayPictureDialog.show();
                } else {
                    ToastUtils.getInstance().toast("不可编辑");
                }
            }
        });

        videoRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        displayVideoAdapter = new DisplayVideoAdapter(R.layout.adapter_display_video, displayVideoList, glide);
        videoRecyclerView.setAdapter(displayVideoAdapter);
        displayVideoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Opens the player with a title and the item's URL passed through StartAtyUtils as
                // a map.
                if (displayVideoList.get(position).getPosition() != -1) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("title", "视频播放");
                    map.put("url", displayVideoList.get(position).getImageUrl());
                    StartAtyUtils.getInstance()
                            .startAty(SuperPlayerActivity.class, map, mContext);
                } else {
                    ToastUtils.getInstance().toast("不可编辑");
                }

            }
        });

        fileRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        displayFileAdapter = new DisplayFileAdapter(R.layout.adapter_display_file, displayFileList, glide);
        fileRecyclerView.setAdapter(displayFileAdapter);
        displayFileAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Files are downloaded first, and the local copy is then previewed in downLoad's
                // success callback.
                if (displayFileList.get(position).getPosition() != -1) {
                    downLoad(displayFileList.get(position).getImageUrl());
                } else {
                    ToastUtils.getInstance().toast("不可编辑");
                }
            }
        });

        // The two requests run in parallel and fill separate lists, so their responses may arrive
        // in either order.
        getCaseInfo();
        getDataFileInfo();//获取图片文件详情
    }

    @Override
    public void onClick(View v) {
        // Only the back, agree and reject views are registered with this listener in initView.
        switch (v.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            // Agree sends status 1 and reject sends status 2. Both go through setCheckUser.
            case R.id.tv_agree:
                //审核通过
                setCheckUser(1);
                break;
            case R.id.tv_reject:
                //审核拒绝
                setCheckUser(2);
                break;
        }
    }


    /**
     * 定损 - 审核是否通过
     */
    private void setCheckUser(int auditStatus) {
        // Without a case id the decision is not sent, and only a short toast is shown.
        if (caseId == 0) {
            ToastUtils.getInstance().displayToastShort("事案ID为空");
            return;
        }
        ChooseCheckParams params = new ChooseCheckParams();
        params.setId(caseId);
        params.setAuditStatus(auditStatus);//1同意 2拒绝
        // The decision is recorded against the logged-in user id held by UserInfoManager.
        params.setAuditPerson(UserInfoManager.getUserId(mContext));
        String json = new Gson().toJson(params);

        OkGoUtils okGoUtils = OkGoUtils.getInstance();
        // The params object goes out as a JSON body to IS_PASS_OR_NOT, with version "v1".
        okGoUtils.POST(ApiManager.IS_PASS_OR_NOT, null, null, json, "v1", new OnResultListener() {

            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // Clearing the flag on success lets a later token error in a new call be retried
                // once again.
                setCheckUserTokenRetried = false;
                SetCheckUserBean bean = BeanConvertUtils.getInstance().convertBean(result, SetCheckUserBean.class, BeanCode.USER_TOKEN);
                if (CallBackCheckBean.isSuccess(bean)) {
                    ToastUtils.getInstance().toast("审核完毕");
                    // The screen closes only after a successful decision. On failure it stays open
                    // and shows the server's message.
                    finishAty();

                } else {
                    ToastUtils.getInstance().toast(bean.getMsg());
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            // After the base class handles the token, the same decision is sent again once with
            // the same status.
            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // Without this flag, every token error would trigger a new request and could
                // repeat endlessly.
                if (!setCheckUserTokenRetried) {
                    setCheckUserTokenRetried = true;
                    // Here auditStatus is the method parameter, not the field, so the repeat sends
                    // the same 1 or 2 the user chose.
                    setCheckUser(auditStatus);
                }
            }
        });
    }


    private void getCaseInfo() {
        // Returns silently here, while getDataFileInfo shows a toast for the same case.
        if (caseId == 0) return;
        Map<String, Object> map = new HashMap<>();
        // The detail endpoint is queried by the case id under the key "mainId".
        map.put("mainId", caseId);
        OkGoUtils okGoUtils = OkGoUtils.getInstance();
        okGoUtils.Get(ApiManager.GET_CHECK_EVENT_DETAIL, null, map, "v1", new OnResultListener() {

            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                caseInfoTokenRetried = false;
                LossDeterminationInfoBean bean = BeanConvertUtils.getInstance().convertBean(result, LossDeterminationInfoBean.class, BeanCode.LOSS_DETERMINATION_CASE_INFO);
                if (CallBackCheckBean.isSuccess(bean) && bean.getLpEventEntity() != null) {
                    // A server audit status of 1 disables both buttons and turns them gray. The
                    // intent check in initView only disables them and keeps their background.
                    if (bean.getLpEventEntity().getAuditStatus() == 1) {
                        tvAgree.setEnabled(false);
                        tvAgree.setClickable(false);
                        tvReject.setEnabled(false);
                        tvReject.setClickable(false);
                        tvAgree.setBackgroundResource(R.drawable.sh_all_gray_24);
                        tvReject.setBackgroundResource(R.drawable.sh_all_gray_24);
                    }
                    // This must come before the party loop below, which multiplies it by each
                    // party's share.
                    totalAmount = bean.getLpEventEntity().getTotal();

                    // The event's status is copied into every loss row and every party row.
                    int status = bean.getLpEventEntity().getStatus();
                    tvExplorationAuditor.setText(bean.getLpEventEntity().getLossAuditorName());
                    tvExplorationLister.setText(bean.getLpEventEntity().getLossListerName());
                    tvSiteTime.setText(bean.getLpEventEntity().getExplorationTime());
                    if (!TextUtils.isEmpty(bean.getLpEventEntity().getLocationDirCode())) {
                        // The code is split on a literal dot, for example "12.345" gives KM "12"
                        // and M "345". A value without a dot, or one ending in a dot such as
                        // "12.", gives one part, which fills only the KM view.
                        String[] split = bean.getLpEventEntity().getLocationDirCode().split("\\.");
                        if (split.length > 1) {
                            tvSitePileNoKM.setText(split[0]);
                            tvSitePileNoM.setText(split[1]);
                        } else if (split.length == 1) {
                            tvSitePileNoKM.setText(split[0]);
                        }
                    }
                    tvSiteDirection.setText(bean.getLpEventEntity().getDirName());
                    tvSiteLocation.setText(bean.getLpEventEntity().getLocationRoadName());
                    tvSitePerson.setText(bean.getLpEventEntity().getExploratorName());

                    // The rows are cleared and rebuilt only when the response has at least one
                    // loss item; an empty or missing list leaves the previous rows unchanged.
                    if (bean.getLpEventEntity() != null && bean.getLpEventEntity().getLpLossList() != null && bean.getLpEventEntity().getLpLossList().size() > 0) {
                        lossList.clear();
                        for (LossDeterminationInfoBean.LpEventEntityDTO.LpLossListDTO listDTO : bean.getLpEventEntity().getLpLossList()) {
                            BigDecimal janma = new BigDecimal(listDTO.getPrice());
                            // Going through String.valueOf gives BigDecimal the decimal text
                            // rather than the exact binary value of the number.
                            BigDecimal lpNum = new BigDecimal(String.valueOf(listDTO.getLpNum()));
                            BigDecimal value = new BigDecimal(String.valueOf(listDTO.getValue()));
                            BigDecimal price = null;

                            // The base price is price × lpNum. When threshold and value are both
                            // positive and damageNum exceeds threshold, value × lpNum × (damageNum
                            // − threshold) is added. For example, price 100, lpNum 2, value 10,
                            // threshold 3 and damageNum 5 give 200 + 10 × 2 × 2 = 240. With
                            // damageNum 3 the result is 200.
                            if (listDTO.getThreshold() > 0 && listDTO.getValue() > 0) {
                                if (listDTO.getDamageNum() > listDTO.getThreshold()) {
                                    int cha = listDTO.getDamageNum() - listDTO.getThreshold();
                                    price = janma.multiply(lpNum).add(value.multiply(lpNum).multiply(new BigDecimal(String.valueOf(cha))));
                                } else {
                                    price = janma.multiply(lpNum);
                                }
                            } else {
                                price = janma.multiply(lpNum);
                            }

                            // Each row stores lpNum and the computed BigDecimal price together
                            // with the raw fields the detail screen needs.
                            lossList.add(new LossDetermineBean(listDTO.getLpId(),
                                    listDTO.getName(), listDTO.getPrice(), listDTO.getUnit(), lpNum, price, status
                                    , listDTO.getCommit(), listDTO.getThreshold(), listDTO.getValue(), listDTO.getDamage(), listDTO.getDamageNum(), listDTO.getIsZdyPrice()));
                        }
                        lossAdapter.notifyDataSetChanged();
                    }

                    // Like the loss rows, party rows are rebuilt only when the response has a
                    // non-empty person list.
                    if (bean.getLpEventEntity() != null && bean.getLpEventEntity().getLpAssociatedPersonList() != null && bean.getLpEventEntity().getLpAssociatedPersonList().size() > 0) {
                        partyLossInfoList.clear();
                        for (LossDeterminationInfoBean.LpEventEntityDTO.LpAssociatedPersonListDTO listDTO : bean.getLpEventEntity().getLpAssociatedPersonList()) {
                            // Each party's amount is its percentage share of the total, rounded by
                            // DoubleUtils.getTwoDigits. For example, total 1000 and mixing 30 give
                            // 300, shown with the label "30%".
                            double money = DoubleUtils.getTwoDigits((totalAmount * 0.01) * listDTO.getMixing());
                            partyLossInfoList.add(new PartyLossInfoBean(listDTO.getIdCard(), listDTO.getName(),
                                    listDTO.getMixing(), (listDTO.getMixing() + "%"), money, totalAmount, status));
                        }
                        // A single party always gets ratio 100 and the whole total, whatever its
                        // mixing value was.
                        if (bean.getLpEventEntity().getLpAssociatedPersonList().size() == 1) {
                            partyLossInfoList.get(0).ratio = 100;
                            partyLossInfoList.get(0).money = totalAmount;
                        }
                        partyLossInfoAdapter.notifyDataSetChanged();
                        // setInitializeData is called after the refilled list has been announced
                        // to the adapter.
                        partyLossInfoAdapter.setInitializeData();
                    }

                } else {
                    //查询失败
                    ToastUtils.getInstance().toast(bean.getMsg());
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            // Token handling is followed by one repeat of the same detail request.
            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // Only one repeat is made per token-error sequence, which stops endless
                // re-requests.
                if (!caseInfoTokenRetried) {
                    caseInfoTokenRetried = true;
                    getCaseInfo();
                }
            }
        });
    }

    private void getDataFileInfo() {
        // The case-id check is repeated here because this method is also re-entered from the
        // token-error callback.
        if (caseId == 0) {
            ToastUtils.getInstance().displayToastShort("事案ID为空");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("mainId", caseId);
        // The attachment query sends the case id as "mainId" together with a fixed status of 3.
        map.put("status", 3);
        OkGoUtils okGoUtils = OkGoUtils.getInstance();
        okGoUtils.Get(ApiManager.LOSS_DETERMINATION_CASE_INFO, null, map, "v1", new OnResultListener() {

            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                dataFileInfoTokenRetried = false;
                UpLoadBean bean = BeanConvertUtils.getInstance().convertBean(result, UpLoadBean.class, BeanCode.LOSS_DETERMINATION_CASE_INFO);
                if (CallBackCheckBean.isSuccess(bean) && bean.getLpEventEntity() != null) {
                    UpLoadBean.LpEventEntityDTO eventEntity = bean.getLpEventEntity();

                    // Each of the three lists is replaced only when the response holds a non-empty
                    // list of that kind; otherwise the old items remain.
                    if (eventEntity.getLpImgList1() != null && eventEntity.getLpImgList1().size() > 0) {
                        //现场图片
                        displayImgList.clear();
                        for (UpLoadBean.LpEventEntityDTO.LpImgList1DTO listDTO : eventEntity.getLpImgList1()) {
                            // The server beans are given status 4 before they are added, so the
                            // adapters receive the modified objects.
                            listDTO.setStatus(4);
                            displayImgList.add(listDTO);
                        }
                        displayImgAdapter.notifyDataSetChanged();
                    }

                    // Videos follow the same rule: replaced only when the list is non-empty, and
                    // each item set to status 4.
                    if (eventEntity.getLpImgList2() != null && eventEntity.getLpImgList2().size() > 0) {
                        //视频
                        displayVideoList.clear();
                        for (UpLoadBean.LpEventEntityDTO.LpImgList2DTO listDTO : eventEntity.getLpImgList2()) {
                            listDTO.setStatus(4);
                            displayVideoList.add(listDTO);
                        }
                        displayVideoAdapter.notifyDataSetChanged();
                    }

                    // Files follow the same rule, and their getImageUrl() value is later used as
                    // the download URL.
                    if (eventEntity.getLpImgList3() != null && eventEntity.getLpImgList3().size() > 0) {
                        //文件
                        displayFileList.clear();
                        for (UpLoadBean.LpEventEntityDTO.LpImgList3DTO listDTO : eventEntity.getLpImgList3()) {
                            listDTO.setStatus(4);
                            displayFileList.add(listDTO);
                        }
                        displayFileAdapter.notifyDataSetChanged();
                    }
                } else {
                    //查询失败
                    ToastUtils.getInstance().toast(bean.getMsg());
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);

            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            // Token handling is followed by one repeat of the attachment request.
            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // Like the other requests, this one is repeated only once until a success clears
                // the flag.
                if (!dataFileInfoTokenRetried) {
                    dataFileInfoTokenRetried = true;
                    getDataFileInfo();
                }
            }
        });
    }

    private void downLoad(String url) {
        L.d("url" + url);
        // The dialog stays up for the whole download and is dismissed by onSuccess or onError.
        progressDialog = ProgressDialog.show(mContext, "", "文件加载中。。。。");
        progressDialog.show();
        // FileCallback saves the response to a file, and response.body() then returns that local
        // File.
        OkGo.get(url).execute(new FileCallback() {
                                  @Override
                                  public void onSuccess(Response<File> response) {
                                      File file = response.body();
                                      L.d("path" + file.getPath());
                                      L.d("path" + file.getAbsolutePath());
                                      L.d("path" + file.getName());
                                      // The preview receives the local file path under "fileUrl",
                                      // not the remote URL.
                                      if (!TextUtils.isEmpty(file.getPath())) {
                                          Map<String, Object> map = new HashMap<>();
                                          map.put("fileUrl", file.getPath());
                                          StartAtyUtils.getInstance()
                                                  .startAty(PreviewAttachmentActivity.class, map, mContext);
                                      } else {
                                          ToastUtils.getInstance().toast("下载文件失败");
                                      }
                                      // The dialog is dismissed after the preview has been started
                                      // or the failure toast shown.
                                      if (progressDialog.isShowing()) {
                                          progressDialog.dismiss();
                                      }
                                  }

                                  @Override
                                  public void downloadProgress(Progress progress) {
                                      super.downloadProgress(progress);
                                      L.d("progress" + progress);
                                      L.d("progress" + progress.currentSize);
                                      L.d("progress" + progress.totalSize);
                                      L.d("progress" + progress.fraction);
                                  }

                                  @Override
                                  public void onStart(Request<File, ? extends Request> request) {
                                      super.onStart(request);
                                      L.d("onStart");

                                  }

                                  @Override
                                  public void onError(Response<File> response) {
                                      super.onError(response);
                                      L.d("onError");
                                      L.d("onError" + response.message());
                                      L.d("onError" + response.getException());
                                      ToastUtils.getInstance().toast("下载文件失败");
                                      if (progressDialog.isShowing()) {
                                          progressDialog.dismiss();
                                      }
                                  }
                              }
        );
    }
}
