/*
 * Shows the payment and invoice details of one clearance case, identified by the "id" argument,
 * and lets the user attach a receipt image and an invoice image and then submit them. onCreate
 * reads the arguments, and onCreateView builds two single-slot image lists before calling
 * initHttp, whose response fills the data binding and then goes through initData. initData seeds
 * the lists with server URLs and sets status, which locks or unlocks the form. Picking an image
 * runs through a result launcher into dealFile or dealFile1, then compressFile, then upDataImage
 * or upDataImage1, and the returned URL replaces that list's contents. The submit button reads
 * both lists and the text fields, checks them against status and type, and posts everything
 * through submit.
 */
package com.syredor.android.supervision.fragment;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.tortetix.lp.core.util.TextUtil;
import com.tortetix.lp.core.util.pic.BitmapUtils;
import com.tortetix.lp.core.util.pic.PictureSelectorUtils;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.utils.EventBusMessage;
import com.syredor.android.WisdomRoad.utils.QUtils;
import com.syredor.android.supervision.FragmentCleanSupervisionDetailFundBinding;
import com.syredor.android.supervision.base.TBaseFragment;
import com.syredor.android.supervision.bean.FeiyongBean;
import com.syredor.android.supervision.bean.QueryEventBymainIdBean;
import com.syredor.android.supervision.http.getHttp;
import com.syredor.android.supervision.util.L;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Each image list holds either one uploaded URL or the single placeholder "add", so index 0 always
 * tells whether an image exists.
 */
public class CleanSupervisionDetailFundFragment extends TBaseFragment {

    public static final int REQUEST_FILE_LIST = 0x2711;
    public static final int TYPE_FILE_DOCUMENTATION = 0;
    public static final int TYPE_FILE_ALBUM = 1;
    public static final int TYPE_FILE_CAMERA = 2;
    public static final int TYPE_FILE_VIDEO = 3;
    /**
     * Assigned in onCreateView; the HTTP callbacks later read the loaded case back through
     * binding.getData().
     */
    FragmentCleanSupervisionDetailFundBinding binding;
    /**
     * Main id of the case taken from the arguments; it is sent as "mainId" in every request this
     * class makes.
     */
    private String id;
    private CleanSupervisionDetailFundFragment fragment1;
    private PhotoAdapter photoAdapter;
    private PhotoAdapter1 photoAdapter1;
    /**
     * Stays 0 until initData copies it from the loaded event; submitting needs a value of at least
     * 1, and 3, 4 or -1 lock the form.
     */
    private int status;
    /**
     * Receipt and invoice ids, URLs and number captured in initHttp; only the two delete requests,
     * deleteshoukuanPic and piaojuPic, send them.
     */
    private String shoukluanId;
    private String shoukluanUrl;
    private String piaojuId;
    private String piaojuUrl;
    private String piaojuNumber;
    /**
     * From the arguments; 1 shows the invoice rows, submits without a confirmation dialog and
     * keeps the invoice editable on locked cases.
     */
    private int type;
    /**
     * Folder named "shop" under the external storage root, where Luban writes compressed images;
     * the value is computed once when the class loads.
     */
    static final String STOREPATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "shop";
    /**
     * Registered while the fragment is constructed, because AndroidX requires
     * registerForActivityResult before the fragment is created; this one feeds the receipt list
     * through dealFile.
     */
    private ActivityResultLauncher<Intent> intentActivityResultLauncherAlbum = registerAlbumLauncher();
    /**
     * Same as above but routes the picked image through dealFile1 into the invoice list.
     */
    private ActivityResultLauncher<Intent> intentActivityResultLauncherAlbum1 = registerAlbumLauncher1();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A bundle with "id" and "type" is required: a missing bundle throws, and a missing "type"
        // reads as 0.
        Bundle bundle = getArguments();
        id = bundle.getString("id");
        type = bundle.getInt("type");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (FragmentCleanSupervisionDetailFundBinding) setBinding(inflater, container, R.layout.fragment_clean_supervision_detail_fund);
        // Both adapters must exist before initHttp runs, because initData and the submit listener
        // read them.
        initViews();
        initViews1();
        if (type == 1) {
            binding.instrumentNumberxx.setVisibility(View.VISIBLE);
            binding.fapiaonumberxx.setVisibility(View.VISIBLE);
        }
        // The request is asynchronous, so until it answers status is 0 and tapping submit only
        // shows the "not confirmed" toast.
        initHttp();
        binding.submit1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires status of at least 1; statuses 0 and -1 fall through to the toast that
                // the case information is not confirmed.
                if (status >= 1) {
                    FeiyongBean.qzInstrumentEntity data1 = new FeiyongBean.qzInstrumentEntity();
                    data1.setRealTotal(binding.paymentamount.getText().toString());
                    data1.setReceipterName(binding.receipterName.getText().toString());
                    data1.setInstrumentNumber(binding.fapiao.getText().toString());
                    // Only a real URL is copied; the "add" placeholder means no receipt image,
                    // which leaves getReceiptImgUrl empty for the check below.
                    if (photoAdapter.getData() != null && photoAdapter.getData().size() > 0) {
                        photoAdapter.getData().get(0);
                        if (!photoAdapter.getData().get(0).equals("add")) {
                            data1.setReceiptImgUrl(photoAdapter.getData().get(0));
                        }
                    }
                    if (photoAdapter1.getData() != null && photoAdapter1.getData().size() > 0) {
                        photoAdapter1.getData().get(0);
                        if (!photoAdapter1.getData().get(0).equals("add")) {
                            data1.setInstrumentUrl(photoAdapter1.getData().get(0));
                        }
                    }

                    // Checks run in order (amount, payee, receipt image), and only the first
                    // missing field is reported.
                    if (TextUtils.isEmpty(data1.getRealTotal())) {
                        Toast.makeText(getActivity(), "请输入付款金额", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (TextUtils.isEmpty(data1.getReceipterName())) {
                        Toast.makeText(getActivity(), "请输入收款人", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (TextUtils.isEmpty(data1.getReceiptImgUrl())) {
                        Toast.makeText(getActivity(), "请上传收款图片", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The invoice number and invoice image must be given together or not at all;
                    // for example, number "123" with no image asks for the image, and an image
                    // with no number asks for the number.
                    if (!TextUtil.isEmpty(data1.getInstrumentNumber()) && TextUtil.isEmpty(data1.getInstrumentUrl())) {
                        Toast.makeText(getActivity(), "请上传发票图片", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!TextUtil.isEmpty(data1.getInstrumentUrl()) && TextUtil.isEmpty(data1.getInstrumentNumber())){
                        Toast.makeText(getActivity(), "请输入发票编号", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Type 1 posts straight away; any other type first shows a dialog asking the
                    // user to confirm ending the case, and only its confirm button calls submit.
                    if (type == 1) {
                        submit(data1);
                    } else {
                        QUtils.getInstance().setDialog(getActivity(), "点击确定结束事案", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                submit(data1);
                            }
                        });
                    }
                } else {
                    Toast.makeText(getActivity(), "清障事案信息未确认", Toast.LENGTH_SHORT).show();
                }
            }
        });


        return binding.getRoot();
    }

    /**
     * GETs the case by mainId and parses the body with Gson; a non-zero code goes to the shared
     * error handler, while code 0 fills the binding, captures the receipt and invoice fields and
     * hands the event to initData.
     */
    public void initHttp() {
        HttpParams params = new HttpParams();
        params.put("mainId", id);
        getHttp.getInstance().get(getHttp.QUERYEVENTBYMAINID, params, getActivity(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                com.tortetix.lp.module.lpcase.newact.util.QUtils.out("清障事案详情" + response.body());
                QueryEventBymainIdBean bean = new Gson().fromJson(response.body(), QueryEventBymainIdBean.class);
                if (bean.getCode() != 0) {
                    getHttp.getInstance().error(response, getActivity());
                } else {
                    // Setting the data lets the layout's bindings fill the text fields before
                    // initData overrides some of them.
                    binding.setData(bean);
                    // shoukluanUrl is only replaced when the server URL is non-empty, so it keeps
                    // its previous value otherwise.
                    if (!TextUtil.isEmpty(binding.getData().getQzEvent().getQzInstrumentEntity().getReceiptImgUrl())) {
                        shoukluanUrl = binding.getData().getQzEvent().getQzInstrumentEntity().getReceiptImgUrl();
                    }
                    // Both ids come from the same instrument entity id, turned into a string by
                    // concatenating with "".
                    shoukluanId = binding.getData().getQzEvent().getQzInstrumentEntity().getId() + "";
                    piaojuId = binding.getData().getQzEvent().getQzInstrumentEntity().getId() + "";
                    piaojuUrl = binding.getData().getQzEvent().getQzInstrumentEntity().getInstrumentUrl();
                    piaojuNumber = binding.getData().getQzEvent().getQzInstrumentEntity().getInstrumentNumber();
                    initData(binding.getData().getQzEvent());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // The callback can arrive after the fragment has left its activity, so the error
                // is only shown when an activity and a response exist.
                if (getActivity() != null && response != null) {
                    getHttp.getInstance().error(response, getActivity());
                }
            }
        });
    }


    /**
     * Sets up the receipt list as a horizontal row seeded with the placeholder: tapping the
     * placeholder opens the album for one image, tapping an image opens a viewer, and the remove
     * icon deletes an entry.
     */
    private void initViews() {
        List<String> list = new ArrayList<>();
        list.add("add");

        photoAdapter = new PhotoAdapter(list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.recycle1.setLayoutManager(layoutManager);
        binding.recycle1.setAdapter(photoAdapter);

        photoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (photoAdapter.getData().get(position).equals("add")) {
                    // Limits the album to one selection; the result arrives later in the launcher,
                    // which calls dealFile.
                    PictureSelectorUtils.getInstance().openAlbum(getActivity(), 1, intentActivityResultLauncherAlbum);
                    photoAdapter.notifyDataSetChanged();
                } else {
                    Intent intent = new Intent();
                    // The viewer activity is addressed by class name, so it must be declared in
                    // this app's manifest or startActivity throws ActivityNotFoundException.
                    ComponentName comp = new ComponentName(getActivity(), "com.example.recordevent.activity.RecordEventSchedulingPhotoActivity");
                    intent.setComponent(comp);
                    intent.putExtra("path", photoAdapter.getData().get(position));
                    intent.setAction("android.intent.action.VIEW");
                    startActivity(intent);
                }
            }
        });
        // BaseQuickAdapter only calls the child click listener for view ids registered here, so
        // without this line the remove icon does nothing.
        photoAdapter.addChildClickViewIds(com.example.recordevent.R.id.iv_remove);
        photoAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                com.tortetix.lp.module.lpcase.newact.util.QUtils.out("点击了删除");
                photoAdapter.remove(position);
                // Putting back the placeholder when the last image is removed keeps the list
                // non-empty, so a new image can always be picked.
                if (photoAdapter.getData().size() == 0) {
                    List<String> list = new ArrayList<>();
                    list.add("add");
                    photoAdapter.addData(list);
                }
            }
        });
    }

    /**
     * Mirrors initViews for the invoice list, except that opening the album depends on status and
     * type.
     */
    private void initViews1() {

        List<String> list = new ArrayList<>();
        list.add("add");

        photoAdapter1 = new PhotoAdapter1(list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.recycle2.setLayoutManager(layoutManager);
        binding.recycle2.setAdapter(photoAdapter1);

        photoAdapter1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (photoAdapter1.getData().get(position).equals("add")) {
                    // Only status 3 blocks the picker, and type 1 overrides even that; for
                    // example, status 3 with type 0 does nothing, while status 3 with type 1 or
                    // status 4 with type 0 opens the album.
                    if (!(status == 3) || type == 1) {
                        PictureSelectorUtils.getInstance().openAlbum(getActivity(), 1, intentActivityResultLauncherAlbum1);
                        photoAdapter1.notifyDataSetChanged();
                    }
                } else {
                    Intent intent = new Intent();
                    ComponentName comp = new ComponentName(getActivity(), "com.example.recordevent.activity.RecordEventSchedulingPhotoActivity");
                    intent.setComponent(comp);
                    intent.putExtra("path", photoAdapter1.getData().get(position));
                    intent.setAction("android.intent.action.VIEW");
                    startActivity(intent);
                }
            }
        });
        photoAdapter1.addChildClickViewIds(com.example.recordevent.R.id.iv_remove);
        photoAdapter1.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                QUtils.out("点击了删除");
                photoAdapter1.remove(position);
                if (photoAdapter1.getData().size() == 0) {
                    List<String> list = new ArrayList<>();
                    list.add("add");
                    photoAdapter1.addData(list);
                }
            }
        });
    }

    /**
     * Draws the receipt row: the placeholder shows the add icon with the remove button hidden, and
     * a URL shows the image with the remove button shown while isDelete is true.
     */
    public class PhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        /**
         * Set to false by initData on locked cases; then convert leaves the remove button's
         * visibility untouched for real images.
         */
        public boolean isDelete = true;

        public PhotoAdapter(List<String> list) {
            super(com.example.recordevent.R.layout.adapter_display_img, list);
        }

        @Override
        protected void convert(BaseViewHolder holder, String s) {
            ImageView imageView = holder.getView(com.example.recordevent.R.id.iv_add_pic);
            if (!s.equals("add")) {
                if (isDelete) {
                    holder.setGone(com.example.recordevent.R.id.iv_remove, false);
                }
                // Disk and memory caching are off, so every bind reloads the image from its URL.
                Glide.with(getContext()).load(s).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(imageView);
            } else {
                holder.setGone(com.example.recordevent.R.id.iv_remove, true);
                Glide.with(getContext()).load(Integer.valueOf(com.example.recordevent.R.mipmap.icon_file_add)).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(imageView);
            }
        }
    }

    /**
     * Same layout and drawing rules as PhotoAdapter, used for the invoice row so the two lists can
     * be locked separately.
     */
    public class PhotoAdapter1 extends BaseQuickAdapter<String, BaseViewHolder> {
        public boolean isDelete = true;

        public PhotoAdapter1(List<String> list) {
            super(com.example.recordevent.R.layout.adapter_display_img, list);
        }

        @Override
        protected void convert(BaseViewHolder holder, String s) {
            ImageView imageView = holder.getView(com.example.recordevent.R.id.iv_add_pic);
            if (!s.equals("add")) {
                if (isDelete) {
                    holder.setGone(com.example.recordevent.R.id.iv_remove, false);
                }
                Glide.with(getContext()).load(s).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(imageView);
            } else {
                holder.setGone(com.example.recordevent.R.id.iv_remove, true);
                Glide.with(getContext()).load(Integer.valueOf(com.example.recordevent.R.mipmap.icon_file_add)).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(imageView);
            }
        }
    }

    /**
     * Rejects files of 10 × 1024 × 1000 = 10,240,000 bytes or more (exactly that size is rejected
     * too), shows the loading overlay, uploads the file, and on code 0 replaces the receipt list
     * with the returned imageUrl.
     */
    public void upDataImage(String path) {
        File file = new File(path);
        // File.length() is 0 for a path that does not exist, so such a path passes this check.
        if (!(file.length() < 10 * 1024 * 1000)) {
            Toast.makeText(getActivity(), "上传的文件过大，文件需要小于10M", Toast.LENGTH_SHORT).show();
            return;
        }

        openLoading(binding.getRoot());

        getHttp.getInstance().upData(getHttp.UPLOADIMG, path, getActivity(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                QUtils.out("上传图片" + response.body());
                try {
                    JSONObject json = new JSONObject(response.body());
                    int code = json.getInt("code");
                    if (code == 0) {
                        JSONObject qzImgEntity = json.getJSONObject("qzImgEntity");
                        String url = qzImgEntity.getString("imageUrl");
                        // Clearing before adding leaves exactly one entry, which replaces the
                        // placeholder or a previous image.
                        photoAdapter.getData().clear();
                        photoAdapter.addData(url);
                        photoAdapter.notifyDataSetChanged();
                    }

                } catch (JSONException e) {
                    Toast.makeText(getActivity(), "上传图片异常" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                QUtils.out("上传图片onError" + response.body());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after both success and error, so the overlay opened above is
                // always closed.
                closeLoading(binding.getRoot());
            }
        });
    }

    /**
     * Same as upDataImage, but the returned URL replaces the invoice list's contents.
     */
    public void upDataImage1(String path) {
        File file = new File(path);
        if (!(file.length() < 10 * 1024 * 1000)) {
            Toast.makeText(getActivity(), "上传的文件过大，文件需要小于10M", Toast.LENGTH_SHORT).show();
            return;
        }

        openLoading(binding.getRoot());

        getHttp.getInstance().upData(getHttp.UPLOADIMG, path, getActivity(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                QUtils.out("上传图片" + response.body());
                try {
                    JSONObject json = new JSONObject(response.body());
                    int code = json.getInt("code");
                    if (code == 0) {
                        JSONObject qzImgEntity = json.getJSONObject("qzImgEntity");
                        String url = qzImgEntity.getString("imageUrl");
                        photoAdapter1.getData().clear();
                        photoAdapter1.addData(url);
                        photoAdapter1.notifyDataSetChanged();
                    }

                } catch (JSONException e) {
                    Toast.makeText(getActivity(), "上传图片异常" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                QUtils.out("上传图片onError" + response.body());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                closeLoading(binding.getRoot());
            }
        });
    }

    /**
     * Wraps the entered values in a FeiyongBean with the case's mainId, serializes it with Gson
     * and parses it back into a JSONObject because Post takes one, then posts it to
     * EVENTINSTRUMENTANDENDEVENT.
     */
    private void submit(FeiyongBean.qzInstrumentEntity data1) {
        FeiyongBean data = new FeiyongBean();
        data.setMainId(id);
        data.setQzInstrumentEntity(data1);
        com.tortetix.lp.module.lpcase.newact.util.QUtils.out("清障发票费用提交" + new Gson().toJson(data));
        try {
            JSONObject json = new JSONObject(new Gson().toJson(data));
            openLoading(binding.getRoot());
            getHttp.getInstance().Post(getHttp.EVENTINSTRUMENTANDENDEVENT, json, getActivity(), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    // Returns early when the fragment has left its activity, since the code below
                    // calls finish() on it.
                    if (getActivity() == null) {
                        return;
                    }
                    try {
                        JSONObject json = new JSONObject(response.body());
                        int code = json.getInt("code");
                        if (code == 0) {
                            com.tortetix.lp.module.lpcase.newact.util.QUtils.out("清障发票提交接口" + new Gson().toJson(data));
                            // Only type 0 shows the long reminder to start a follow-up visit,
                            // which says the system records whether the follow-up gap exceeds 24
                            // hours.
                            if (type == 0) {
                                Toast.makeText(getActivity(), "清障事案已结束，请尽快发起回访，系统会自动记录回访时间间隔是否超过24小时！", Toast.LENGTH_LONG).show();
                            }
                            getActivity().finish();
                            // A sticky post stays stored by EventBus, so a list screen that
                            // registers after this one closes still receives the refresh message.
                            EventBus.getDefault().postSticky(new EventBusMessage(EventBusMessage.CLEANSUPERVISIONLIST, ""));
                        }
                    } catch (JSONException e) {
                        // A response body that is not JSON throws here on the main thread.
                        throw new RuntimeException(e);
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    com.tortetix.lp.module.lpcase.newact.util.QUtils.out("清障提交onError" + response.body());
                    getHttp.getInstance().error(response, getActivity());
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    closeLoading(binding.getRoot());
                }
            });
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * Puts server image URLs into the lists in place of the placeholder, reads status, locks the
     * form for finished states, reopens invoice editing for type 1, and finally clears text fields
     * whose server values are null.
     */
    private void initData(QueryEventBymainIdBean.QzEventDTO data) {
        // An empty URL leaves the placeholder in place, so the user can still pick an image.
        if (photoAdapter != null && !TextUtils.isEmpty(data.getQzInstrumentEntity().getReceiptImgUrl())) {
            photoAdapter.getData().clear();
            List<String> list = new ArrayList<>();
            list.add(data.getQzInstrumentEntity().getReceiptImgUrl());
            photoAdapter.addData(list);
        }
        if (photoAdapter1 != null && !TextUtils.isEmpty(data.getQzInstrumentEntity().getInstrumentUrl())) {
            photoAdapter1.getData().clear();
            List<String> list = new ArrayList<>();
            list.add(data.getQzInstrumentEntity().getInstrumentUrl());
            photoAdapter1.addData(list);
        }

        // status only changes when the event entity exists; otherwise it stays 0 and submitting is
        // refused.
        if (binding.getData().getQzEvent().getQzEventEntity() != null) {
            status = binding.getData().getQzEvent().getQzEventEntity().status;
            // Statuses 3, 4 and -1 hide submit, disable the text fields and stop showing the
            // remove icons, so the case reads as final.
            if (status == 3 || status == 4 || status == -1) {
                binding.submit1.setVisibility(View.GONE);
                // 禁用 EditText 并不让它可以获取焦点
                binding.partyname.setEnabled(false);
                binding.paymentamount.setEnabled(false);
                binding.receipterName.setEnabled(false);
                binding.fapiao.setEnabled(false);
                photoAdapter.isDelete = false;
                photoAdapter1.isDelete = false;
                photoAdapter.notifyDataSetChanged();
                photoAdapter1.notifyDataSetChanged();
                // A locked case with no invoice number hides the invoice field and row; INVISIBLE
                // keeps their space in the layout.
                if (TextUtil.isEmpty(binding.getData().getQzEvent().qzInstrumentEntity.instrumentNumber)) {
                    binding.fapiao.setVisibility(View.INVISIBLE);
                    binding.recycle2.setVisibility(View.INVISIBLE);
                }
            }
            // Runs after the lock, so type 1 shows submit again and makes only the invoice
            // editable; for example, status 4 with type 1 enables the invoice field, while the
            // amount and payee stay disabled.
            if (type == 1) {
                binding.fapiao.setVisibility(View.VISIBLE);
                binding.recycle2.setVisibility(View.VISIBLE);
                binding.submit1.setVisibility(View.VISIBLE);
                binding.fapiao.setEnabled(true);
                photoAdapter1.isDelete = true;
            }
        }

        // A null invoice number clears the invoice field, overwriting whatever the data binding
        // put there.
        if (data.getQzInstrumentEntity().getInstrumentNumber() == null || data.getQzInstrumentEntity().getInstrumentNumber() == null || data.getQzInstrumentEntity().getInstrumentNumber() == null || data.getQzInstrumentEntity().getInstrumentNumber() == null) {
            binding.fapiao.setText("");
        }
        // A null receipt URL clears the collection number field.
        if (data.getQzInstrumentEntity().getReceiptImgUrl() == null || data.getQzInstrumentEntity().getReceiptImgUrl() == null || data.getQzInstrumentEntity().getReceiptImgUrl() == null || data.getQzInstrumentEntity().getReceiptImgUrl() == null) {
            binding.collectionnumber.setText("");
        }
        // A null real total clears the payment amount field, which submit later requires to be
        // filled again.
        if (data.getQzInstrumentEntity().getRealTotal() == null || data.getQzInstrumentEntity().getRealTotal() == null || data.getQzInstrumentEntity().getRealTotal() == null || data.getQzInstrumentEntity().getRealTotal() == null) {
            binding.paymentamount.setText("");
        }
    }

    /**
     * Posts the case's mainId to ENDEVENT; on code 0 it shows a confirmation toast and finishes
     * the activity, and a failure code or a body that is not JSON goes to the shared error
     * handler.
     */
    private void HttpEndEvent() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("mainId", id);
            getHttp.getInstance().Post(getHttp.ENDEVENT, jsonObject, getActivity(), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        JSONObject json = new JSONObject(response.body());
                        int code = json.getInt("code");
                        if (code != 0) {
                            getHttp.getInstance().error(response, getActivity());
                        } else {
                            Toast.makeText(getActivity(), "事案已结束", Toast.LENGTH_SHORT).show();
                            getActivity().finish();
                        }

                    } catch (JSONException e) {
                        // A body that is not JSON is reported as an error.
                        getHttp.getInstance().error(response, getActivity());
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    getHttp.getInstance().error(response, getActivity());
                    super.onError(response);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }
            });
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * Posts mainId plus the receipt id and URL captured in initHttp to DELESHOUKUANPIC; it only
     * shows a toast and leaves the receipt list as it is.
     */
    private void deleteshoukuanPic() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mainId", id);
            jsonObject.put("id", shoukluanId);
            jsonObject.put("url", shoukluanUrl);
            getHttp.getInstance().Post(getHttp.DELESHOUKUANPIC, jsonObject, getActivity(), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        JSONObject json = new JSONObject(response.body());
                        int code = json.getInt("code");
                        if (code != 0) {
                            getHttp.getInstance().error(response, getActivity());
                        } else {
                            Toast.makeText(getActivity(), "照片已删除", Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        getHttp.getInstance().error(response, getActivity());
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    getHttp.getInstance().error(response, getActivity());
                    super.onError(response);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }
            });
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * Like deleteshoukuanPic but for the invoice, also sending the invoice number, and posting to
     * DELEPIAOJUPIC.
     */
    private void piaojuPic() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mainId", id);
            jsonObject.put("id", piaojuId);
            jsonObject.put("url", piaojuUrl);
            jsonObject.put("number", piaojuNumber);

            getHttp.getInstance().Post(getHttp.DELEPIAOJUPIC, jsonObject, getActivity(), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        JSONObject json = new JSONObject(response.body());
                        int code = json.getInt("code");
                        if (code != 0) {
                            getHttp.getInstance().error(response, getActivity());
                        } else {
                            Toast.makeText(getActivity(), "照片已删除", Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        getHttp.getInstance().error(response, getActivity());
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    getHttp.getInstance().error(response, getActivity());
                    super.onError(response);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }
            });
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * Hands back through the listener a file no larger than about 512 KiB: a 300 KB photo reaches
     * onSuccess at once, unchanged, while a 2 MB photo is compressed by Luban into STOREPATH
     * first.
     */
    public void compressFile(String filePath, OnCompressListener compressListener) {
        File file = new File(filePath);
        File directory = new File(STOREPATH);
        if (!directory.exists()) {
            // mkdir creates only the last folder, which is enough because the parent is the
            // storage root itself.
            directory.mkdir();
        }

        // Above 512 × 1024 = 524,288 bytes Luban is used; ignoreBy(100) tells Luban to skip
        // compressing files under 100 KB.
        if (file.length() > 512 * 1024) {
            Luban.with(getContext())
                    .load(file)
                    .ignoreBy(100)
                    .setTargetDir(STOREPATH)
                    .setCompressListener(compressListener)
                    .launch();
        } else {
            compressListener.onSuccess(file);
        }
    }

    /**
     * A result code of -1 is Activity.RESULT_OK, so a cancelled picker does nothing; a picked
     * image is always passed on with request type 1.
     */
    private ActivityResultLauncher<Intent> registerAlbumLauncher1() {
        return (ActivityResultLauncher) this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), (result) -> {
            int resultCode = result.getResultCode();
            Intent data = result.getData();
            if (resultCode == -1) {
                this.dealFile1(1, result.getResultCode(), result.getData());
            }

        });
    }

    /**
     * Same as registerAlbumLauncher1, but dealFile sends the image to the receipt list.
     */
    private ActivityResultLauncher<Intent> registerAlbumLauncher() {
        return (ActivityResultLauncher) this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), (result) -> {
            int resultCode = result.getResultCode();
            Intent data = result.getData();
            if (resultCode == -1) {
                this.dealFile(1, result.getResultCode(), result.getData());
            }

        });
    }

    public void dealFile(int requestType, int resultCode, Intent data) {
        if (requestType != 0 && requestType != 10001) {
            List localMedia;
            LocalMedia mediaFile;
            String path;
            if (requestType == 1 || requestType == 188) {
                // get(0) assumes at least one item was picked; an empty selection throws
                // IndexOutOfBoundsException.
                localMedia = PictureSelector.obtainMultipleResult(data);
                mediaFile = (LocalMedia) localMedia.get(0);

                try {
                    if (mediaFile.isCompressed()) {
                        if (!mediaFile.getCompressPath().startsWith("content://")) {
                            path = mediaFile.getCompressPath();
                        } else {
                            path = BitmapUtils.getFilePathFromContentUri(Uri.parse(mediaFile.getCompressPath()), this.getContext().getContentResolver());
                        }
                    } else if (!mediaFile.getPath().startsWith("content://")) {
                        path = mediaFile.getPath();
                    } else {
                        path = BitmapUtils.getFilePathFromContentUri(Uri.parse(mediaFile.getPath()), this.getContext().getContentResolver());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    path = mediaFile.getRealPath();
                }

                this.compressFile(path, new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        L.e("file====" + file);
                        upDataImage(file.getPath());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        L.e("e====" + throwable);
                    }
                });
            } else if (requestType == 2 || requestType == 188) {
                localMedia = PictureSelector.obtainMultipleResult(data);
                mediaFile = (LocalMedia) localMedia.get(0);

                try {
                    if (mediaFile.isCompressed()) {
                        if (!mediaFile.getCompressPath().startsWith("content://")) {
                            path = mediaFile.getCompressPath();
                        } else {
                            path = BitmapUtils.getFilePathFromContentUri(Uri.parse(mediaFile.getCompressPath()), this.getContext().getContentResolver());
                        }
                    } else if (!mediaFile.getPath().startsWith("content://")) {
                        path = mediaFile.getPath();
                    } else {
                        path = BitmapUtils.getFilePathFromContentUri(Uri.parse(mediaFile.getPath()), this.getContext().getContentResolver());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    path = mediaFile.getRealPath();
                }

                this.compressFile(path, new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        L.e("file====" + file);
                        upDataImage(file.getPath());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        L.e("e====" + throwable);
                    }
                });
            }
        } else {
            String path = "";
            String dataString;
            // The path comes from the intent's data string when the result is OK and data is
            // present; nothing further is done with it here.
            if (resultCode == -1 && data != null) {
                dataString = data.getDataString();
                data.getClipData();
                if (!TextUtils.isEmpty(dataString)) {
                    path = BitmapUtils.getFilePathFromContentUri(Uri.parse(dataString), this.getContext().getContentResolver());
                }

                TextUtils.isEmpty(path);
            }
        }

    }

    /**
     * Same path resolution and compression as dealFile, but the result is uploaded with
     * upDataImage1 into the invoice list.
     */
    public void dealFile1(int requestType, int resultCode, Intent data) {
        if (requestType != 0 && requestType != 10001) {
            List localMedia;
            LocalMedia mediaFile;
            String path;
            // The invoice launcher always passes type 1, so this branch is the one taken.
            if (requestType == 1 || requestType == 188) {
                localMedia = PictureSelector.obtainMultipleResult(data);
                mediaFile = (LocalMedia) localMedia.get(0);

                try {
                    if (mediaFile.isCompressed()) {
                        if (!mediaFile.getCompressPath().startsWith("content://")) {
                            path = mediaFile.getCompressPath();
                        } else {
                            path = BitmapUtils.getFilePathFromContentUri(Uri.parse(mediaFile.getCompressPath()), this.getContext().getContentResolver());
                        }
                    } else if (!mediaFile.getPath().startsWith("content://")) {
                        path = mediaFile.getPath();
                    } else {
                        path = BitmapUtils.getFilePathFromContentUri(Uri.parse(mediaFile.getPath()), this.getContext().getContentResolver());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Falls back to the real path when resolving the compressed or content path
                    // throws.
                    path = mediaFile.getRealPath();
                }

                this.compressFile(path, new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        L.e("file====" + file);
                        upDataImage1(file.getPath());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        L.e("e====" + throwable);
                    }
                });
            } else if (requestType == 2 || requestType == 188) {
                localMedia = PictureSelector.obtainMultipleResult(data);
                mediaFile = (LocalMedia) localMedia.get(0);

                try {
                    if (mediaFile.isCompressed()) {
                        if (!mediaFile.getCompressPath().startsWith("content://")) {
                            path = mediaFile.getCompressPath();
                        } else {
                            path = BitmapUtils.getFilePathFromContentUri(Uri.parse(mediaFile.getCompressPath()), this.getContext().getContentResolver());
                        }
                    } else if (!mediaFile.getPath().startsWith("content://")) {
                        path = mediaFile.getPath();
                    } else {
                        path = BitmapUtils.getFilePathFromContentUri(Uri.parse(mediaFile.getPath()), this.getContext().getContentResolver());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    path = mediaFile.getRealPath();
                }

                this.compressFile(path, new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        L.e("file====" + file);
                        upDataImage1(file.getPath());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        L.e("e====" + throwable);
                    }
                });
            }
        } else {
            String path = "";
            String dataString;
            // Mirrors dealFile: the resolved path is computed but not passed on.
            if (resultCode == -1 && data != null) {
                dataString = data.getDataString();
                data.getClipData();
                if (!TextUtils.isEmpty(dataString)) {
                    path = BitmapUtils.getFilePathFromContentUri(Uri.parse(dataString), this.getContext().getContentResolver());
                }

                TextUtils.isEmpty(path);
            }
        }

    }

}
