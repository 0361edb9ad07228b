/*
 * Lists one payable row per party for the case held by the host CaseAcceptanceActivity, and runs
 * every payment action on a row. getCaseInfo reloads the total and the rows into payList, which is
 * the list the adapter draws from. Each action posts the row's mainId, idCard and id and, on
 * success, calls getCaseInfo again so the screen follows server state. The pay button chains
 * createPayCode into choosePay when the row has no order creator yet. Offline payment goes album →
 * albumLauncher → getPaths → uploadPayImg, with itemPosition carrying the row across. Each request
 * has its own flag that allows one resend after a token error.
 */
package com.tortetix.lp.module.lpcase.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tortetix.lp.R;
import com.tortetix.lp.core.http.ApiManager;
import com.tortetix.lp.core.http.BeanCode;
import com.tortetix.lp.core.http.BeanConvertUtils;
import com.tortetix.lp.core.http.CallBackCheckBean;
import com.tortetix.lp.core.http.OkGoUtils;
import com.tortetix.lp.core.http.OnResultListener;
import com.tortetix.lp.core.util.DoubleUtils;
import com.tortetix.lp.core.util.TextUtil;
import com.tortetix.lp.core.util.ToastUtils;
import com.tortetix.lp.core.util.Utils;
import com.tortetix.lp.core.util.pic.BitmapUtils;
import com.tortetix.lp.core.util.pic.PictureSelectorUtils;
import com.tortetix.lp.core.view.dialog.ChoosePayDialog;
import com.tortetix.lp.core.view.dialog.DisPayBatChesCodeDialog;
import com.tortetix.lp.core.view.dialog.DisPlayPayCodeDialog;
import com.tortetix.lp.module.base.BaseLazyFragment;
import com.tortetix.lp.module.base.bean.BaseBean;
import com.tortetix.lp.module.lpcase.activity.CaseAcceptanceActivity;
import com.tortetix.lp.module.lpcase.adapter.PaymentAdapter;
import com.tortetix.lp.module.lpcase.bean.PayBatchesBean;
import com.tortetix.lp.module.lpcase.bean.PayImgBean;
import com.tortetix.lp.module.lpcase.bean.RoadPayBean;
import com.tortetix.lp.module.web.activity.WebLinkActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 路赔支付：每个当事人一行应付金额。去支付时先生成收款单，再选支付方式：支付宝、微信、信联出收款二维码（可复制支付链接），
 * 线下支付上传缴费凭证；未付清的可分批支付；支付宝、微信已付的可看收费详情。
 */
public class RoadPaymentFragment extends BaseLazyFragment {
    /** ChoosePayDialog 的支付方式 */
    private static final int PAY_ALIPAY = 1;
    /**
     * These are the values ChoosePayDialog passes back. choosePay handles 3 itself; getPayCode
     * sends 1 and 2 to their own endpoints and any other value to CREATE_PAY_XIN_LIAN.
     */
    private static final int PAY_WX = 2;
    private static final int PAY_OFFLINE = 3;
    private static final int PAY_UNION = 4;

    /**
     * Registered as a field initializer, so it exists before the fragment starts, as the Activity
     * Result API requires. Result code -1 is Activity.RESULT_OK; a cancelled pick or missing data
     * uploads nothing. The picked files go to the row stored in itemPosition.
     */
    private final ActivityResultLauncher<Intent> albumLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == -1 && result.getData() != null) {
                    uploadPayImg(getPaths(result.getData()));
                }
            });

    /**
     * Set by casting getActivity() in initView, so the fragment only works inside
     * CaseAcceptanceActivity. getCaseInfo reads its caseId on every load.
     */
    private CaseAcceptanceActivity activity;
    private SmartRefreshLayout smartRefresh;
    private TextView tvPayTotal;
    private LinearLayout llListEmpty;
    /**
     * Final and shared with PaymentAdapter, so getCaseInfo refills it in place. Click positions
     * from the adapter index straight into it.
     */
    private final List<RoadPayBean.LpEventEntityDTO.LpPayEntityListDTO> payList = new ArrayList<>();
    private PaymentAdapter paymentAdapter;
    /** 正在上传缴费凭证的那一行 */
    private int itemPosition;
    /**
     * False until lazyLoadData has run once. After that, every onResume (for example, returning
     * from the album or the detail page) reloads the case.
     */
    private boolean isResume = false;
    //令牌错误后是否已重发过一次
    private boolean caseInfoTokenRetried = false;
    /**
     * Each flag works the same way: it is set on the first token error before resending and
     * cleared on the next success, so two token errors in a row send no third request. Other
     * errors leave the flag as it is.
     */
    private boolean createPayCodeTokenRetried = false;
    private boolean payCodeTokenRetried = false;
    private boolean payStatusTokenRetried = false;
    private boolean payBatchesTokenRetried = false;
    private boolean uploadPayImgTokenRetried = false;
    private boolean deletePayImgTokenRetried = false;

    @Override
    public int initLayout() {
        return R.layout.fragment_road_payment;
    }

    @Override
    public void initView(View view) {
        activity = (CaseAcceptanceActivity) getActivity();
        tvPayTotal = view.findViewById(R.id.tv_pay_total);
        llListEmpty = view.findViewById(R.id.ll_list_empty);
        smartRefresh = view.findViewById(R.id.smartRefresh);
        // Rows arrive in one request, so only pull-to-refresh is enabled, and it reloads the whole
        // case.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setOnRefreshListener(refreshLayout -> getCaseInfo());
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        paymentAdapter = new PaymentAdapter(R.layout.adapter_payment, payList, mContext, Glide.with(this));
        recyclerView.setAdapter(paymentAdapter);
        // Only these four child views report clicks to the listener below; a new clickable view in
        // the row layout must be added here too.
        paymentAdapter.addChildClickViewIds(R.id.tv_pay_payee, R.id.tv_payment, R.id.tv_pay_batches, R.id.rlPayDetail);
        paymentAdapter.setOnItemChildClickListener((adapter, v, position) -> {
            RoadPayBean.LpEventEntityDTO.LpPayEntityListDTO bean = payList.get(position);
            if (v.getId() == R.id.tv_pay_payee) {
                // Creates the collection order only; no payment dialog follows.
                createPayCode(position, false);
            } else if (v.getId() == R.id.tv_payment) {
                // An empty order creator makes this button create the order first and then open
                // the payment choice; otherwise the choice opens at once.
                if (TextUtil.isEmpty(bean.getOrderCreateUser())) {
                    createPayCode(position, true);
                } else {
                    choosePay(position);
                }
            } else if (v.getId() == R.id.tv_pay_batches) {
                // The dialog returns the typed amount as text; payBatches parses and checks it.
                new DisPayBatChesCodeDialog.Builder(mContext)
                        .setOnItemClickListener(fee -> payBatches(bean, fee))
                        .create(0).show();
            } else if (v.getId() == R.id.rlPayDetail) {
                Intent intent = new Intent(mContext, WebLinkActivity.class);
                intent.putExtra(WebLinkActivity.TITLE, "收费详情");
                // The row's mainId is appended straight to the PAY_DETAIL base address.
                intent.putExtra(WebLinkActivity.URL, ApiManager.PAY_DETAIL + bean.getMainId());
                startActivity(intent);
            }
        });
        paymentAdapter.setOnClickPayImg(new PaymentAdapter.OnClickPayImg() {
            @Override
            public void upLoadImg(int position) {
                // Remembered so that the album result, which arrives later through albumLauncher,
                // is uploaded for this row.
                itemPosition = position;
                PictureSelectorUtils.getInstance().openAlbum(getActivity(), 9, albumLauncher);
            }

            @Override
            public void deleteImg(PayImgBean payImgBean) {
                deletePayImg(payImgBean);
            }
        });
    }

    @Override
    public void lazyLoadData() {
        isResume = false;
        getCaseInfo();
        isResume = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isResume) {
            getCaseInfo();
        }
    }

    /**
     * 获取案件的支付信息
     */
    private void getCaseInfo() {
        // caseId 0 means the host has no case to load. The refresh indicator is stopped and the
        // empty view is shown without a request; the total and any rows already shown stay as they
        // were.
        if (activity.caseId == 0) {
            smartRefresh.finishRefresh();
            llListEmpty.setVisibility(View.VISIBLE);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("mainId", activity.caseId);
        map.put("status", 4);
        OkGoUtils.getInstance().Get(ApiManager.LOSS_DETERMINATION_CASE_INFO, null, map, "v1", new OnResultListener() {
            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                caseInfoTokenRetried = false;
                smartRefresh.finishRefresh();
                RoadPayBean bean = BeanConvertUtils.getInstance().convertBean(json, RoadPayBean.class, BeanCode.LOSS_DETERMINATION_CASE_INFO);
                // Only a successful reply with an event replaces the data, and a null row list
                // leaves payList empty, which shows the empty view. A failed reply with a body
                // shows its message; an unreadable one (a null bean) changes nothing.
                if (CallBackCheckBean.isSuccess(bean) && bean.getLpEventEntity() != null) {
                    tvPayTotal.setText(DoubleUtils.formatMoney(bean.getLpEventEntity().getTotal()) + "(元)");
                    payList.clear();
                    if (bean.getLpEventEntity().getLpPayEntityList() != null) {
                        payList.addAll(bean.getLpEventEntity().getLpPayEntityList());
                    }
                    paymentAdapter.notifyDataSetChanged();
                    llListEmpty.setVisibility(payList.isEmpty() ? View.VISIBLE : View.GONE);
                } else if (bean != null) {
                    ToastUtils.getInstance().toast(bean.getMsg());
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                // Errors only stop the refresh indicator; the rows already shown stay.
                smartRefresh.finishRefresh();
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                smartRefresh.finishRefresh();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // Only one resend follows a token error.
                if (!caseInfoTokenRetried) {
                    caseInfoTokenRetried = true;
                    getCaseInfo();
                }
            }
        });
    }

    /**
     * 生成收款单（收款人为当前账号）；thenPay 为 true 时接着选择支付方式
     */
    private void createPayCode(int position, boolean thenPay) {
        // The row is read now, so a later reload does not change which ids are sent.
        RoadPayBean.LpEventEntityDTO.LpPayEntityListDTO bean = payList.get(position);
        Map<String, Object> map = new HashMap<>();
        map.put("mainId", bean.getMainId());
        map.put("idCard", bean.getIdCard());
        map.put("id", bean.getId());
        OkGoUtils.getInstance().UpJsonForJson(ApiManager.CREATE_PAY_CODE, Utils.mapToJson(map), "v1", new OnResultListener() {
            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                createPayCodeTokenRetried = false;
                BaseBean result = BeanConvertUtils.getInstance().convertBean(json, BaseBean.class, BeanCode.CREATE_EVENT);
                // choosePay runs without waiting for the reload's reply. It reads the row still
                // held in payList at this position and shows that row's current total.
                if (CallBackCheckBean.isSuccess(result)) {
                    getCaseInfo();
                    if (thenPay) {
                        choosePay(position);
                    }
                } else if (result != null) {
                    ToastUtils.getInstance().toast(result.getMsg());
                }
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                if (!createPayCodeTokenRetried) {
                    createPayCodeTokenRetried = true;
                    // The resend reuses the same position and thenPay.
                    createPayCode(position, thenPay);
                }
            }
        });
    }

    private void choosePay(int position) {
        RoadPayBean.LpEventEntityDTO.LpPayEntityListDTO bean = payList.get(position);
        ChoosePayDialog.show(mContext, type -> {
            if (type == PAY_OFFLINE) {
                itemPosition = position;
                PictureSelectorUtils.getInstance().openAlbum(getActivity(), 9, albumLauncher);
            } else {
                getPayCode(bean, type);
            }
        }, DoubleUtils.formatMoney(bean.getTotal()));
    }

    /**
     * 取收款二维码内容后显示；点“已完成支付”后查询支付结果
     */
    private void getPayCode(RoadPayBean.LpEventEntityDTO.LpPayEntityListDTO bean, int type) {
        // Type 1 picks CREATE_PAY_PIC, 2 picks CREATE_PAY_WX, and anything else picks
        // CREATE_PAY_XIN_LIAN. choosePay never passes 3 here.
        String url = type == PAY_ALIPAY ? ApiManager.CREATE_PAY_PIC
                : type == PAY_WX ? ApiManager.CREATE_PAY_WX : ApiManager.CREATE_PAY_XIN_LIAN;
        Map<String, Object> map = new HashMap<>();
        map.put("mainId", bean.getMainId());
        map.put("idCard", bean.getIdCard());
        map.put("id", bean.getId());
        // The loading dialog opened here is closed in every callback below, including before a
        // token resend, which opens a new one.
        showLoadingDialog();
        OkGoUtils.getInstance().UpJsonForJson(url, Utils.mapToJson(map), "v1", new OnResultListener() {
            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                payCodeTokenRetried = false;
                disLoadingDialog();
                BaseBean result = BeanConvertUtils.getInstance().convertBean(json, BaseBean.class, BeanCode.CREATE_EVENT);
                // A null result falls back to a fixed message instead of the server's.
                if (!CallBackCheckBean.isSuccess(result)) {
                    ToastUtils.getInstance().toast(result == null ? "获取收款码失败" : result.getMsg());
                    return;
                }
                // The code address and the company name are read from the raw reply by field name.
                // The pay link's payType is 0 for PAY_ALIPAY and 1 for every other type. For
                // example, PAY_WX on mainId 12 gives GENERATE_PAY_LINK +
                // "mainId=12&idCard=<idCard>&payType=1".
                String codeUrl = field(json, "url");
                String payLink = ApiManager.GENERATE_PAY_LINK + "mainId=" + bean.getMainId() + "&idCard=" + bean.getIdCard()
                        + "&payType=" + (type == PAY_ALIPAY ? 0 : 1);
                new DisPlayPayCodeDialog.Builder(mContext)
                        .setUrls(codeUrl)
                        .setPayLink(payLink)
                        .setIsGone(type == PAY_UNION)
                        .setCompanyName(field(json, "companyName"))
                        .setText("已完成支付")
                        .setOnItemClickListener(() -> getPayStatus(bean, type))
                        .create(0).show();
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                disLoadingDialog();
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                disLoadingDialog();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                disLoadingDialog();
                if (!payCodeTokenRetried) {
                    payCodeTokenRetried = true;
                    getPayCode(bean, type);
                }
            }
        });
    }

    /**
     * 返回体中某个字段的文字（没有时为 ""）
     */
    private static String field(String json, String key) {
        // Parses the whole reply as a JSON object, so a reply that is not an object throws.
        // Numbers come back as their text, e.g. payStatus 1 gives "1". A missing key or JSON null
        // gives "", and an object value makes Gson throw.
        JsonObject object = JsonParser.parseString(json).getAsJsonObject();
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private void getPayStatus(RoadPayBean.LpEventEntityDTO.LpPayEntityListDTO bean, int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("mainId", bean.getMainId());
        map.put("idCard", bean.getIdCard());
        map.put("id", bean.getId());
        // PAY_WX has its own status endpoint; every other type shares GET_PAY_STATUS.
        OkGoUtils.getInstance().Get(type == PAY_WX ? ApiManager.GET_Wx_PAY_STATUS : ApiManager.GET_PAY_STATUS, null, map, "v1", new OnResultListener() {
            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                payStatusTokenRetried = false;
                BaseBean result = BeanConvertUtils.getInstance().convertBean(json, BaseBean.class, BeanCode.CREATE_EVENT);
                if (CallBackCheckBean.isSuccess(result)) {
                    // Only a payStatus of "1" counts as paid; a missing or any other value shows
                    // the not-paid message. The list is reloaded either way.
                    ToastUtils.getInstance().toast("1".equals(field(json, "payStatus")) ? "支付成功" : "尚未支付");
                    getCaseInfo();
                } else if (result != null) {
                    ToastUtils.getInstance().toast(result.getMsg());
                }
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                if (!payStatusTokenRetried) {
                    payStatusTokenRetried = true;
                    getPayStatus(bean, type);
                }
            }
        });
    }

    /**
     * 分批支付：从应付金额中分出 fee 为一笔
     */
    private void payBatches(RoadPayBean.LpEventEntityDTO.LpPayEntityListDTO bean, String fee) {
        double amount;
        // Text that is not a number stops here with a message, e.g. "abc".
        try {
            amount = Double.parseDouble(fee);
        } catch (NumberFormatException e) {
            ToastUtils.getInstance().toast("请输入正确的金额");
            return;
        }
        // The amount must be strictly between 0 and the row total. With a total of 500, "200" is
        // sent, while "500", "0" and "-3" stop with a message.
        if (amount <= 0 || amount >= bean.getTotal()) {
            ToastUtils.getInstance().toast("分批金额应大于0且小于应付金额");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("mainId", bean.getMainId());
        map.put("idCard", bean.getIdCard());
        map.put("id", bean.getId());
        // The parsed double is sent, not the typed text, so "200.50" goes out as 200.5.
        map.put("fee", amount);
        OkGoUtils.getInstance().UpJsonForJson(ApiManager.PAY_BATCHES, Utils.mapToJson(map), "v1", new OnResultListener() {
            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                payBatchesTokenRetried = false;
                PayBatchesBean result = BeanConvertUtils.getInstance().convertBean(json, PayBatchesBean.class, BeanCode.CREATE_EVENT);
                if (CallBackCheckBean.isSuccess(result)) {
                    getCaseInfo();
                } else if (result != null) {
                    ToastUtils.getInstance().toast(result.getMsg());
                }
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                if (!payBatchesTokenRetried) {
                    payBatchesTokenRetried = true;
                    // The resend repeats the validation on the same row object.
                    payBatches(bean, fee);
                }
            }
        });
    }

    private List<File> getPaths(Intent data) {
        List<File> files = new ArrayList<>();
        for (LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
            String path = media.isCompressed() ? media.getCompressPath() : media.getPath();
            if (path != null && path.startsWith("content://")) {
                path = BitmapUtils.getFilePathFromContentUri(Uri.parse(path), mContext.getContentResolver());
            }
            if (!TextUtil.isEmpty(path)) {
                BitmapUtils.rotateImage(BitmapUtils.readPictureDegree(path), new File(path));
                files.add(new File(path));
            }
        }
        return files;
    }

    /**
     * 线下支付：上传缴费凭证
     */
    private void uploadPayImg(List<File> files) {
        // Stops when there is nothing to send, or when the list shrank after a reload while the
        // album was open and the remembered row no longer exists.
        if (files.isEmpty() || itemPosition >= payList.size()) {
            return;
        }
        RoadPayBean.LpEventEntityDTO.LpPayEntityListDTO bean = payList.get(itemPosition);
        Map<String, Object> map = new HashMap<>();
        map.put("mainId", bean.getMainId());
        map.put("idCard", bean.getIdCard());
        map.put("id", bean.getId());
        map.put("payType", 2);
        // The row's ids and payType go along with the images, which are passed under the name
        // "file".
        OkGoUtils.getInstance().UpJsonAndFile(ApiManager.TO_PAY, map, "file", files, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
                // Shown when the request starts; every outcome below closes it.
                showLoadingDialog("上传文件中...");
            }

            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                uploadPayImgTokenRetried = false;
                disLoadingDialog();
                BaseBean result = BeanConvertUtils.getInstance().convertBean(json, BaseBean.class, BeanCode.CREATE_EVENT);
                if (CallBackCheckBean.isSuccess(result)) {
                    ToastUtils.getInstance().toast("上传成功");
                    getCaseInfo();
                } else if (result != null) {
                    ToastUtils.getInstance().toast(result.getMsg());
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                disLoadingDialog();
                // Only this error path shows a failure message; a network error just closes the
                // dialog.
                ToastUtils.getInstance().toast("上传失败，请稍后重试");
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                disLoadingDialog();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                disLoadingDialog();
                if (!uploadPayImgTokenRetried) {
                    uploadPayImgTokenRetried = true;
                    // The resend uploads the same files to the row at the current itemPosition,
                    // which may differ if the list was reloaded in between.
                    uploadPayImg(files);
                }
            }
        });
    }

    /**
     * Identifies the image by mainId, idCard and its url, without the row id, and sends them as
     * POST parameters. On success the case is reloaded, so the row's images are redrawn from the
     * server.
     */
    private void deletePayImg(PayImgBean bean) {
        Map<String, Object> map = new HashMap<>();
        map.put("mainId", bean.getMainId());
        map.put("idCard", bean.getIdCard());
        map.put("url", bean.getUrl());
        OkGoUtils.getInstance().POST(ApiManager.DELETE_PAY_IMG, null, map, null, "v1", new OnResultListener() {
            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                deletePayImgTokenRetried = false;
                BaseBean result = BeanConvertUtils.getInstance().convertBean(json, BaseBean.class, BeanCode.USER_TOKEN);
                if (CallBackCheckBean.isSuccess(result)) {
                    getCaseInfo();
                } else if (result != null) {
                    ToastUtils.getInstance().displayToastShort(result.getMsg());
                }
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                if (!deletePayImgTokenRetried) {
                    deletePayImgTokenRetried = true;
                    deletePayImg(bean);
                }
            }
        });
    }
}
