/*
 * Shows a case's bill entries in a list and lets the user fill in and submit each one. getCaseInfo
 * loads the entries, the incident and exploration times, and the total into invoicingList.
 * getUserList fills userList for the payee picker. Row child clicks edit the entries in place. The
 * invoicing button checks the row, then either creates an online invoice and opens its view URL
 * (signType 0) or opens the album (signType 1); the album result flows through dealFile into
 * uploadFile. itemPosition ties the tapped row to that later result, and each request re-issues
 * itself once after a token error.
 */
package com.tortetix.lp.module.lpcase.fragment;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.github.gzuliyujiang.wheelpicker.DatimePicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnDatimePickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.DatimeEntity;
import com.github.gzuliyujiang.wheelpicker.widget.DatimeWheelLayout;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tortetix.lp.R;
import com.tortetix.lp.core.http.ApiManager;
import com.tortetix.lp.core.http.BeanCode;
import com.tortetix.lp.core.http.BeanConvertUtils;
import com.tortetix.lp.core.http.CallBackCheckBean;
import com.tortetix.lp.core.http.OkGoUtils;
import com.tortetix.lp.core.http.OnResultListener;
import com.tortetix.lp.core.util.L;
import com.tortetix.lp.core.util.ToastUtils;
import com.tortetix.lp.core.util.pic.BitmapUtils;
import com.tortetix.lp.core.util.pic.PictureSelectorUtils;
import com.tortetix.lp.core.view.ChooseInvoicingTypeDialog;
import com.tortetix.lp.core.view.dialog.DisPlayPayCodeDialog;
import com.tortetix.lp.core.view.dialog.DisPlayPictureDialog;
import com.tortetix.lp.core.view.dialog.ListCenterDialog;
import com.tortetix.lp.module.base.BaseLazyFragment;
import com.tortetix.lp.module.lpcase.activity.CaseAcceptanceActivity;
import com.tortetix.lp.module.lpcase.adapter.DeleteImgBean;
import com.tortetix.lp.module.lpcase.adapter.InvoicingAdapter;
import com.tortetix.lp.module.lpcase.bean.CreateInvoicingOnLineBean;
import com.tortetix.lp.module.lpcase.bean.InstrumentListBean;
import com.tortetix.lp.module.lpcase.bean.InvoicingBean;
import com.tortetix.lp.module.lpcase.bean.LookInvoicingOnLineBean;
import com.tortetix.lp.module.lpcase.bean.UpLoadFileBean;
import com.tortetix.lp.module.lpcase.bean.UserListBean;
import com.tortetix.lp.module.lpcase.bean.params.InvoicingOnLineParams;
import com.tortetix.lp.module.web.activity.WebLinkActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 开票
 */
public class InvoicingFragment extends BaseLazyFragment {

    /**
     * Passed to PictureSelectorUtils.openAlbum and back into dealFile, where it selects the album
     * branch; TYPE_FILE_CAMERA selects the other branch.
     */
    public static final int TYPE_FILE_ALBUM = 1;   //相册类型
    public static final int TYPE_FILE_CAMERA = 2;   //照相类型

    /**
     * Both launchers are registered as field initializers, so registerForActivityResult runs while
     * the fragment is being constructed, before it is created. Each forwards only results whose
     * code is -1 (Activity.RESULT_OK) to dealFile, tagged with its own type.
     */
    private ActivityResultLauncher<Intent> intentActivityResultLauncherCamera = registerCameraLauncher();
    private ActivityResultLauncher<Intent> intentActivityResultLauncherAlbum = registerAlbumLauncher();

    /**
     * Filled only by a successful, non-empty getUserList response. The payee dialog lists it in
     * the same order, so a dialog index is also an index into this list.
     */
    private List<UserListBean.SysUserListDTO> userList = new ArrayList<>();
    /**
     * The userId of the person most recently picked in the payee dialog; it is written only by
     * that dialog's item click.
     */
    private String reViewPersonId = "";
    private RecyclerView recyclerView;
    /**
     * The same list object is handed to InvoicingAdapter, so it is only ever cleared, refilled or
     * edited in place and then notified, never reassigned; a new list would leave the adapter
     * showing the old one.
     */
    private List<InvoicingBean.LpEventEntityDTO.LpInstrumentEntityListDTO> invoicingList = new ArrayList<>();
    private InvoicingAdapter invoicingAdapter;
    private TextView tvPayTotal;
    private RequestManager glide;
    private CaseAcceptanceActivity activity;
    /**
     * The row index saved when the invoicing button passes validation. uploadFile and its success
     * callback read it after the album returns, so it must still point at the same row when the
     * picked image arrives.
     */
    private int itemPosition;
    /**
     * onResume calls getCaseInfo only after this flag has been set true by lazyLoadData or an
     * earlier onResume, so the first onResume skips the refresh and later resumes reload the case.
     */
    private boolean isResume = false;
    //令牌错误后是否已重发过一次
    private boolean lookInvoicingTokenRetried = false;
    /**
     * Each flag is set true just before the single re-issue and cleared on that request's next
     * onSuccess. A retry that hits another token error does not repeat again, and a later token
     * error after a success gets one new retry.
     */
    private boolean userListTokenRetried = false;
    private boolean caseInfoTokenRetried = false;
    private boolean uploadTokenRetried = false;
    private boolean deleteInstrumentTokenRetried = false;

    @Override
    public int initLayout() {
        return R.layout.fragment_invoicing;
    }

    /**
     * Builds the adapter over the still-empty invoicingList, registers the row click and edit
     * callbacks, then starts the first user-list request. Row data arrives later through
     * getCaseInfo.
     */
    @Override
    public void initView(View mContentView) {
        tvPayTotal = mContentView.findViewById(R.id.tv_pay_total);
        recyclerView = mContentView.findViewById(R.id.recyclerView);
        glide = Glide.with(this);
        // The cast needs the host to be CaseAcceptanceActivity; every request here reads
        // activity.caseId.
        activity = (CaseAcceptanceActivity) getActivity();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        invoicingAdapter = new InvoicingAdapter(R.layout.adapter_invoicing, invoicingList, mContext, glide);
        recyclerView.setAdapter(invoicingAdapter);
        // Only taps on these five view ids reach the listener below, and the listener branches on
        // the same ids.
        invoicingAdapter.addChildClickViewIds(R.id.tv_invoicing_payee, R.id.tv_invoicing, R.id.tv_invoicing_type, R.id.tv_contract, R.id.tv_invoice_time);
        invoicingAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The copy is needed because the dialog callback below has its own parameter named
                // position, which hides this one inside it.
                int onItemPosition = position;
                if (view.getId() == R.id.tv_invoicing_payee) {
                    L.d("payee" + position);

                    // The flag is false until a non-empty user list arrives, and getUserList
                    // clears it when a reload starts, so the picker stays closed while a reload is
                    // pending or after an empty result.
                    if (!loadUserListStatus) {
                        ToastUtils.getInstance().displayToastShort("数据尚未加载完成");
                        return;
                    }

                    // 选择收款人
                    ListCenterDialog.Builder sitePersonBuilder = new ListCenterDialog.Builder(mContext);
                    sitePersonBuilder
                            .setCancle(true)
                            .setCancelButton("取消", -1, (dialog, which) -> dialog.dismiss())
                            .setOnItemClickListener(new ListCenterDialog.Builder.OnItemClickListener() {
                                @Override
                                public void onItemClick(ListCenterDialog dialog, BaseQuickAdapter adapter, View view, int position) {
                                    // The dialog's position is used directly on userList because
                                    // personListData is built from userList in the same order. The
                                    // row gets both the nickname shown on screen and the userId
                                    // sent to the server.
                                    invoicingList.get(onItemPosition).setInstrumentCreateUserName(userList.get(position).getNickname());
                                    invoicingList.get(onItemPosition).setInstrumentCreateUser(userList.get(position).getUserId());
                                    L.d("-" + invoicingList.get(onItemPosition).getBelong());
                                    invoicingAdapter.notifyDataSetChanged();
                                    reViewPersonId = userList.get(position).getUserId();
                                    dialog.dismiss();
                                }
                            });

                    // One dialog item per user, in userList order, holding only the nickname.
                    List<ListCenterDialog.ListDialogItemBean> personListData = new ArrayList<>();
                    personListData.clear();
                    for (UserListBean.SysUserListDTO sysUserListDTO : userList) {
                        personListData.add(new ListCenterDialog.ListDialogItemBean(sysUserListDTO.getNickname()));
                    }
                    sitePersonBuilder.setListData(personListData);
                    sitePersonBuilder.create(0).show();


                } else if (view.getId() == R.id.tv_invoicing) {

                    // The checks run in a fixed order: time set, not before the incident, not
                    // before the exploration, method chosen, reviewer set, number for signType 1,
                    // company for belong 1. The first failure shows its toast and stops.
                    if (TextUtils.isEmpty(invoicingList.get(onItemPosition).getInstrumentCreateTime())) {
                        ToastUtils.getInstance().toast("选择开票时间");
                        return;
                    }

                    // These are plain string comparisons. They follow time order only when both
                    // strings use the same zero-padded layout that DataPicker writes: "09:05:00"
                    // sorts before "10:00:00", but an unpadded "9:05:00" would sort after it. An
                    // empty incident or exploration time skips its check.
                    if (!TextUtils.isEmpty(incidentTime) && invoicingList.get(onItemPosition).getInstrumentCreateTime().compareTo(incidentTime) < 0) {
                        ToastUtils.getInstance().toast("开票时间不能小于事故发生时间");
                        return;
                    }

                    if (!TextUtils.isEmpty(explorationTime) && invoicingList.get(onItemPosition).getInstrumentCreateTime().compareTo(explorationTime) < 0) {
                        ToastUtils.getInstance().toast("开票时间不能小于勘查时间");
                        return;
                    }


                    // getCaseInfo puts 2 on every row with status 0, so a 2 here means no method
                    // has been picked from ChooseInvoicingTypeDialog since the last refresh.
                    if (invoicingList.get(onItemPosition).getSignType() == 2) {
                        ToastUtils.getInstance().toast("选择开票方式");
                        return;
                    }

                    if (TextUtils.isEmpty(invoicingList.get(onItemPosition).getInstrumentCreateUserName())) {
                        ToastUtils.getInstance().toast("请输入审核人");
                        return;
                    }

                    L.d("= " + invoicingList.get(onItemPosition).getSignType());

                    // The number is required only for signType 1. getCaseInfo blanks every
                    // instrumentNumber, so after any refresh it must be typed again.
                    if (invoicingList.get(onItemPosition).getSignType() == 1 && TextUtils.isEmpty(invoicingList.get(onItemPosition).getInstrumentNumber())) {
                        ToastUtils.getInstance().toast("请输入票据编号");
                        return;
                    }

                    // belong and companyName come from the adapter's header callbacks further
                    // down. A company name is required only when belong is 1.
                    if (invoicingList.get(onItemPosition).getBelong() == 1 && TextUtils.isEmpty(invoicingList.get(onItemPosition).getCompanyName())) {
                        ToastUtils.getInstance().toast("请输入公司名称");
                        return;
                    }

                    // Saved before the album opens, because the picked image reaches dealFile and
                    // uploadFile with no row index of its own.
                    itemPosition = position;

                    // 开票
                    if (invoicingList.get(onItemPosition).getStatus() == 0) {
                        // Status 0 rows still need invoicing: signType 0 goes to the online create
                        // request, signType 1 opens the album to upload a photo of the bill, and
                        // any other value does nothing.
                        if (invoicingList.get(onItemPosition).getSignType() == 0) {
                            createInvoicingOnLine(itemPosition);
                        } else if (invoicingList.get(onItemPosition).getSignType() == 1) {
                            PictureSelectorUtils.getInstance().openAlbum(activity, TYPE_FILE_ALBUM, intentActivityResultLauncherAlbum);
                        }
                    }
                    // 查看
                    else if (invoicingList.get(onItemPosition).getStatus() == 1) {
                        // Status 1 rows are already invoiced. Online rows open the viewer with
                        // their stored contractId and skip the create step; signType 1 rows open
                        // the album again so a new image can be uploaded.
                        if (invoicingList.get(onItemPosition).getSignType() == 0) {
                            lookInvoicingOnLine(invoicingList.get(onItemPosition).getContractId());
                        } else if (invoicingList.get(onItemPosition).getSignType() == 1) {
                            PictureSelectorUtils.getInstance().openAlbum(activity, TYPE_FILE_ALBUM, intentActivityResultLauncherAlbum);
                        }
                    }

                } else if (view.getId() == R.id.tv_invoicing_type) {

                    // The invoicing method can change only while the row's status is 0; taps on
                    // invoiced rows are ignored.
                    InvoicingBean.LpEventEntityDTO.LpInstrumentEntityListDTO bean = invoicingList.get(position);

                    if (bean.getStatus() == 0) {

                        ChooseInvoicingTypeDialog.show(mContext, new ChooseInvoicingTypeDialog.OnClickInvoicingTypeListener() {
                            @Override
                            public void onClick(int type) {
                                // The type returned by the dialog replaces the placeholder 2,
                                // which lets the row pass the method check.
                                invoicingList.get(position).setSignType(type);
                                invoicingAdapter.notifyDataSetChanged();
                            }
                        });

                    }
                } else if (view.getId() == R.id.tv_contract) {
                    // A positive numeric contractId means a contract exists, and the download URL
                    // is the endpoint plus that id. Long.valueOf throws NumberFormatException for
                    // a null or non-numeric id.
                    if (Long.valueOf(invoicingList.get(onItemPosition).getContractId()) > 0L) {
                        new DisPlayPayCodeDialog.Builder(mContext)
                                .setUrls(ApiManager.DOWNLOAD_CONTRACT + invoicingList.get(onItemPosition).getContractId())
                                .setText("关闭")
                                .setOnItemClickListener(new DisPlayPayCodeDialog.OnItemClickListener() {
                                    @Override
                                    public void onItemClick() {
                                    }
                                }).create(0).show();
                    }
                } else if (view.getId() == R.id.tv_invoice_time) {
                    // The picked time is written into this row by DataPicker's callback.
                    DataPicker(position);
                }
            }
        });


        // These callbacks come from the editable views inside each row and write straight into the
        // matching invoicingList item. The two text callbacks only store the value and do not
        // refresh the list; the belong change does refresh it.
        invoicingAdapter.setOnClickEdInvoicingNum(new InvoicingAdapter.OnClickEdInvoicingNum() {

            //修改
            @Override
            public void invoicingHeadOnClick(int invoicingType, int position) {
                invoicingList.get(position).setBelong(invoicingType);
                L.d("-" + invoicingType);
                invoicingAdapter.notifyDataSetChanged();
            }

            //修改
            @Override
            public void invoicingHeadTextChanged(String invoicingCompanyName, int position) {
                invoicingList.get(position).setCompanyName(invoicingCompanyName);
            }

            @Override
            public void onClick(String invoicingNum, int position) {
                invoicingList.get(position).setInstrumentNumber(invoicingNum);
                L.d("-----" + invoicingNum + position);
            }

            @Override
            public void deleteInstrumentImg(InstrumentListBean instrumentListBean) {
                // The delete goes to the server first. The row is updated only when getCaseInfo
                // reloads after a successful delete.
                deleteInstrumentPic(instrumentListBean);
            }
        });
        // First user-list load; lazyLoadData requests it again together with the case info.
        getUserList();
    }

    @Override
    public void lazyLoadData() {
        isResume = false;
        getCaseInfo();
        getUserList();
        isResume = true;
    }

    /**
     * 获取案子信息
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isResume) {
            getCaseInfo();
        }
        isResume = true;
    }

    /**
     * Writes the chosen moment into the row as zero-padded year-month-day hour:minute:second. For
     * example, month 3, day 7, hour 9, minute 5, second 0 gives "-03-07 09:05:00" after the year,
     * which is the layout the validation's string comparison depends on.
     */
    private void DataPicker(int itemPosition) {
        DatimePicker picker = new DatimePicker(getActivity());
        DatimeWheelLayout wheelLayout = picker.getWheelLayout();
        wheelLayout.setStyle(R.style.WheelStyleDemo);
        picker.setOnDatimePickedListener(new OnDatimePickedListener() {
            @Override
            public void onDatimePicked(int year, int month, int day, int hour, int minute, int second) {
                String month_txt;
                String day_txt;
                String hour_txt;
                String minute_txt;
                String second_txt;
                if (month < 10)
                    month_txt = "0" + month;
                else
                    month_txt = String.valueOf(month);
                if (day < 10)
                    day_txt = "0" + day;
                else
                    day_txt = String.valueOf(day);
                if (hour < 10)
                    hour_txt = "0" + hour;
                else
                    hour_txt = String.valueOf(hour);
                // The minute and second parts carry their own leading colon, so the hour is joined
                // to them directly when the string is built.
                if (minute < 10)
                    minute_txt = ":0" + minute;
                else
                    minute_txt = ":" + minute;
                if (second < 10)
                    second_txt = ":0" + second;
                else
                    second_txt = ":" + second;
                String time = year + "-" + month_txt + "-" + day_txt + " " + hour_txt + minute_txt + second_txt;

                invoicingList.get(itemPosition).setInstrumentCreateTime(time);
                invoicingAdapter.notifyDataSetChanged();

            }
        });
        // The earliest selectable date is two years before now, computed through yearOnFuture(-2);
        // the end of the range is passed as null.
        wheelLayout.setRange(DatimeEntity.yearOnFuture(-2), null);
        wheelLayout.setDateMode(0);

        //设置时、分、秒
        wheelLayout.setTimeMode(1);

        //设置年月日时分秒标签文本
        wheelLayout.setDateLabel("年", "月", "日");
        wheelLayout.setTimeLabel("时", "分", "秒");

        // The wheels open on the current moment.
        wheelLayout.setDefaultValue(DatimeEntity.now());
        picker.show();
    }


    /**
     * 开票
     */
    private void createInvoicingOnLine(int position) {
        // The loading dialog opened here stays up through the chained lookInvoicingOnLine call. It
        // is dismissed by this request's failure paths or by that call's callbacks.
        showLoadingDialog();
        InvoicingBean.LpEventEntityDTO.LpInstrumentEntityListDTO bean = invoicingList.get(position);

        InvoicingOnLineParams params = new InvoicingOnLineParams();
        params.setIdCard(bean.getIdCard());
        params.setInstrumentCreateUser(bean.getInstrumentCreateUser());
        params.setInstrumentCreateUserName(bean.getInstrumentCreateUserName());
        // mainId and signType are sent as strings, while belong is passed to the params unchanged.
        params.setMainId(String.valueOf(bean.getMainId()));
        params.setSignType(String.valueOf(bean.getSignType()));
        params.setName(bean.getName());
        params.setInstrumentCreateTime(bean.getInstrumentCreateTime());
        params.setBelong(bean.getBelong());  // 单位所属
        params.setCompanyName(bean.getCompanyName());  // 公司名称
        Gson gson = new Gson();
        // The params object is serialized with Gson and posted as the JSON body.
        String json = gson.toJson(params);
        L.d(json);
        OkGoUtils.getInstance().UpJsonForJson(ApiManager.CREATE_INVOICING_ON_LINE, json, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                CreateInvoicingOnLineBean bean = BeanConvertUtils.getInstance().convertBean(json, CreateInvoicingOnLineBean.class, BeanCode.CREATE_EVENT);
                if (CallBackCheckBean.isSuccess(bean)) {

                    // On success the returned contractId is used at once to fetch and open the
                    // invoice view, and the loading dialog stays up for that second request.
                    lookInvoicingOnLine(bean.getContractId());

                } else {
                    disLoadingDialog();
                    ToastUtils.getInstance().toast(bean.getMsg());
                }
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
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
                // On a token error this request only closes the loading dialog; unlike the other
                // requests here, it does not re-issue itself.
                disLoadingDialog();

            }
        });

    }

    /**
     * 查看/下载 电子发票
     */
    private void lookInvoicingOnLine(String contractId) {
        // Fetches the view URL for a contract by a GET with contractId. On success it opens
        // WebLinkActivity with that URL and a fixed title; on failure it shows the server's
        // message.
        Map<String, Object> map = new HashMap<>();
        map.put("contractId", contractId);
        OkGoUtils.getInstance().Get(ApiManager.LOOK_INVOICING_ON_LINE, null, map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                // A success clears the retry flag, so a later token error may retry once again.
                lookInvoicingTokenRetried = false;
                disLoadingDialog();
                LookInvoicingOnLineBean bean = BeanConvertUtils.getInstance().convertBean(json, LookInvoicingOnLineBean.class, BeanCode.CREATE_EVENT);
                if (CallBackCheckBean.isSuccess(bean)) {

                    Intent intent = new Intent(getContext(), WebLinkActivity.class);
                    intent.putExtra("title", "电子发票");
                    intent.putExtra("url", bean.getViewUrl());
                    getContext().startActivity(intent);

                } else {
                    disLoadingDialog();
                    ToastUtils.getInstance().toast(bean.getMsg());
                }
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
                disLoadingDialog();
            }

            @Override
            public void onErrorNet() {
                disLoadingDialog();
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // The re-issue goes through the same method, so it uses the same contractId and a
                // new callback, and the flag stops a second repeat.
                if (!lookInvoicingTokenRetried) {
                    lookInvoicingTokenRetried = true;
                    lookInvoicingOnLine(contractId);
                }
            }
        });
    }


    /**
     * Opens a single-image viewer for the URL, loaded with this fragment's Glide manager. An empty
     * URL shows a toast instead.
     */
    private void DisPlayPictureDialog(String picUrl) {
        if (TextUtils.isEmpty(picUrl)) {
            ToastUtils.getInstance().toast("暂无图片信息！");
            return;
        }
        List<String> mUrl = new ArrayList<>();
        mUrl.add(picUrl);
        DisPlayPictureDialog disPlayPictureDialog = new DisPlayPictureDialog.Builder(mContext)
                .setUrls(mUrl)//图片url数组
                .setCurrentIndex(0)//当前显示第几个图片
                .setCancelable(true)//是否点击外边取消
                .setGlide(glide)//glide加载图片工具
                .create();//创建dialog

        disPlayPictureDialog.show();//显示dialog
    }


    /**
     * Wraps StartActivityForResult so that an OK result is passed to dealFile tagged as a camera
     * result; cancelled results are dropped.
     */
    private ActivityResultLauncher<Intent> registerCameraLauncher() {
        return registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            int resultCode = result.getResultCode();
            Intent data = result.getData();
            if (resultCode == -1) {
                dealFile(TYPE_FILE_CAMERA, resultCode, data);
            }
        });
    }

    private ActivityResultLauncher<Intent> registerAlbumLauncher() {
        return registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            int resultCode = result.getResultCode();
            Intent data = result.getData();
            if (resultCode == -1) {
                dealFile(TYPE_FILE_ALBUM, resultCode, data);
            }
        });
    }

    public void dealFile(int type, int resultCode, Intent data) {
        String resultPath = "";
        if (type == TYPE_FILE_CAMERA || type == 188) {
            // 结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // obtainMultipleResult reads the selection from the result Intent, and get(0) needs at
            // least one picked item.
            LocalMedia localMedia = selectList.get(0);
            try {
                if (localMedia.isCompressed()) {
                    if (!localMedia.getCompressPath().startsWith("content://")) {
                        resultPath = localMedia.getCompressPath();
                    } else {
                        resultPath = BitmapUtils.getFilePathFromContentUri(Uri.parse(localMedia.getCompressPath()), mContext.getContentResolver());
                    }
                } else {
                    if (!localMedia.getPath().startsWith("content://")) {
                        resultPath = localMedia.getPath();
                    } else {
                        resultPath = BitmapUtils.getFilePathFromContentUri(Uri.parse(localMedia.getPath()), mContext.getContentResolver());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                resultPath = localMedia.getRealPath();
            }
            L.d("拍照" + resultPath);
            // uploadFile takes its row from itemPosition, not from this result.
            uploadFile(resultPath);
        } else if (type == TYPE_FILE_ALBUM || type == 188) {
            // 结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Same path choice as the branch above, for album results.
            LocalMedia localMedia = selectList.get(0);
            try {
                if (localMedia.isCompressed()) {
                    if (!localMedia.getCompressPath().startsWith("content://")) {
                        resultPath = localMedia.getCompressPath();
                    } else {
                        resultPath = BitmapUtils.getFilePathFromContentUri(Uri.parse(localMedia.getCompressPath()), mContext.getContentResolver());
                    }
                } else {
                    if (!localMedia.getPath().startsWith("content://")) {
                        resultPath = localMedia.getPath();
                    } else {
                        resultPath = BitmapUtils.getFilePathFromContentUri(Uri.parse(localMedia.getPath()), mContext.getContentResolver());
                    }
                }
            } catch (Exception e) {
                // Falls back to the real path when resolving fails.
                e.printStackTrace();
                resultPath = localMedia.getRealPath();
            }
            L.d("相册" + resultPath);
            // The resolved path is handed to uploadFile for the row at itemPosition.
            uploadFile(resultPath);
        }
    }

    /***
     * 获取用户列表
     */
    private boolean loadUserListStatus = false;

    /**
     * Clears the ready flag first, so the payee picker is blocked until this request succeeds.
     * With no case (caseId 0) it returns early and the flag stays false.
     */
    private void getUserList() {
        loadUserListStatus = false;
        if (activity.caseId == 0L) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("mainId", activity.caseId);
        OkGoUtils.getInstance().Get(ApiManager.USER_LIST_BY_EVENT_ID, null, map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                userListTokenRetried = false;
                UserListBean bean = BeanConvertUtils.getInstance().convertBean(json, UserListBean.class, BeanCode.USER_INFO);
                // A null or empty user list counts as failure: userList keeps its old contents,
                // the flag stays false, and the server message is shown.
                if (CallBackCheckBean.isSuccess(bean) && bean.getSysUserList() != null && bean.getSysUserList().size() > 0) {
                    loadUserListStatus = true;
                    userList.clear();
                    userList.addAll(bean.getSysUserList());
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
                if (!userListTokenRetried) {
                    userListTokenRetried = true;
                    getUserList();
                }
            }
        });


    }

    /**
     * Both times stay empty until getCaseInfo succeeds, and an empty value turns off its check in
     * the invoicing-button validation.
     */
    private String incidentTime = "";
    private String explorationTime = "";

    /**
     * 获取案子信息
     */
    private void getCaseInfo() {
        // Nothing is requested until the host activity has a case id.
        if (activity.caseId == 0L) {
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("mainId", activity.caseId);
        map.put("status", 6);
        OkGoUtils.getInstance().Get(ApiManager.LOSS_DETERMINATION_CASE_INFO, null, map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                caseInfoTokenRetried = false;
                InvoicingBean bean = BeanConvertUtils.getInstance().convertBean(json, InvoicingBean.class, BeanCode.LOSS_DETERMINATION_CASE_INFO);
                if (CallBackCheckBean.isSuccess(bean) && bean.getLpEventEntity() != null) {

                    incidentTime = bean.getLpEventEntity().getIncidentTime();
                    explorationTime = bean.getLpEventEntity().getExplorationTime();
                    // The whole list is replaced from the server, and then every number is blanked
                    // and every status 0 row is set back to the placeholder 2. So any refresh,
                    // including one from onResume, discards numbers and methods entered but not
                    // yet submitted.
                    invoicingList.clear();
                    invoicingList.addAll(bean.getLpEventEntity().getLpInstrumentEntityList());

                    for (InvoicingBean.LpEventEntityDTO.LpInstrumentEntityListDTO item : invoicingList) {
                        item.setInstrumentNumber("");
                        if (item.getStatus() == 0) {
                            item.setSignType(2);
                        }
                    }

                    invoicingAdapter.notifyDataSetChanged();
                    // The total is shown with a yuan suffix.
                    tvPayTotal.setText(bean.getLpEventEntity().getTotal() + "(元)");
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
                if (!caseInfoTokenRetried) {
                    caseInfoTokenRetried = true;
                    getCaseInfo();
                }
            }
        });


    }


    /**
     * Uploads the bill image for the row at itemPosition as multipart form fields plus one file
     * under the "file" key. The image is first rotated in place by the degree BitmapUtils reads
     * from it. Without a bill number the upload is refused with a toast.
     */
    private void uploadFile(String filePath) {

        InvoicingBean.LpEventEntityDTO.LpInstrumentEntityListDTO bean = invoicingList.get(itemPosition);

        if (TextUtils.isEmpty(bean.getInstrumentNumber())) {
            ToastUtils.getInstance().toast("请填写票据编号");
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("mainId", bean.getMainId());
        map.put("idCard", bean.getIdCard());
        map.put("instrumentNumber", bean.getInstrumentNumber());
        map.put("instrumentCreateUser", bean.getInstrumentCreateUser());
        map.put("instrumentCreateUserName", bean.getInstrumentCreateUserName());
        map.put("instrumentCreateTime", bean.getInstrumentCreateTime());
        //图片
        int degree = BitmapUtils.readPictureDegree(filePath);
        File file = new File(filePath);
        BitmapUtils.rotateImage(degree, file);
        List<File> fileList = new ArrayList<>();
        fileList.add(file);

        // On a token error the same path is uploaded again, so the row at itemPosition is read
        // again and the file goes through the rotation step a second time.
        OkGoUtils.getInstance().UpJsonAndFile(ApiManager.INVOICING_UP_LOAD, map, "file", fileList, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                uploadTokenRetried = false;
                UpLoadFileBean bean = BeanConvertUtils.getInstance().convertBean(json, UpLoadFileBean.class, BeanCode.CREATE_EVENT);
                if (CallBackCheckBean.isSuccess(bean)) {

                    // The row is marked invoiced and given the returned URL so the list updates at
                    // once; getCaseInfo then replaces it with the server's version.
                    invoicingList.get(itemPosition).setStatus(1);
                    invoicingList.get(itemPosition).setInstrumentUrl(bean.getUrl());
                    invoicingAdapter.notifyDataSetChanged();
                    ToastUtils.getInstance().toast("上传成功");
                    getCaseInfo();
                } else {
                    ToastUtils.getInstance().toast(bean.getMsg());
                }
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
                // Network and token failures are handled separately; only this error path shows
                // the upload-failed toast.
                ToastUtils.getInstance().toast("图片上传失败，请稍后重试");
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                if (!uploadTokenRetried) {
                    uploadTokenRetried = true;
                    uploadFile(filePath);
                }
            }
        });

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        L.d(" InvoicingFragment onHiddenChanged " + hidden);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        L.d("InvoicingFragment onDestroy");
    }

    /**
     * Asks the server to delete one bill image, identified by mainId, idCard, url and number. On
     * success the list is reloaded through getCaseInfo rather than changed locally, and on failure
     * the server message is shown.
     */
    private void deleteInstrumentPic(InstrumentListBean bean) {
        Map<String, Object> map = new HashMap<>();
        map.put("mainId", bean.getMainId());
        map.put("idCard", bean.getIdCard());
        map.put("url", bean.getInstrumentUrl());
        map.put("number", bean.getInstrumentNumber());

        OkGoUtils.getInstance().POST(ApiManager.DELETE_INSTRUMENT_IMG, null, map, null, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                deleteInstrumentTokenRetried = false;
                DeleteImgBean deleteImgBean = BeanConvertUtils.getInstance().convertBean(json, DeleteImgBean.class, BeanCode.USER_TOKEN);
                if (CallBackCheckBean.isSuccess(deleteImgBean)) {
                    getCaseInfo();
                } else {
                    ToastUtils.getInstance().displayToastShort(deleteImgBean.getMsg());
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
                if (!deleteInstrumentTokenRetried) {
                    deleteInstrumentTokenRetried = true;
                    // The retry re-sends the same bean; the flag allows only one re-issue until
                    // the next success.
                    deleteInstrumentPic(bean);
                }
            }
        });
    }


}
