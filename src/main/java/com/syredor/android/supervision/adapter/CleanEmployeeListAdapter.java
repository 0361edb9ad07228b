/*
 * Binds each employee record into a list row, showing or locking its fields, its expiry dates,
 * long-term checkboxes, warning badges, an on/off switch and two photo grids. Tapping a grid's add
 * tile stores the grid, the record and a photo type in shared fields and opens the album through a
 * launcher registered in the constructor. The activity result flows through dealFile to
 * compression and then to upDataImage, which inserts the uploaded URL into the stored grid and
 * writes the comma-joined URL list back into the stored record. Those fields hold only the latest
 * pick, so one pick is expected to finish before the next starts. Toggling the switch changes the
 * record's status and posts it to the server at once.
 */
package com.syredor.android.supervision.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.tortetix.lp.module.lpcase.newact.util.QUtils;
import com.example.woodenfish.qutils.addPicture.PhotoAdapter;
import com.example.woodenfish.qutils.addPicture.PhotoBean;
import com.example.woodenfish.qutils.addPicture.PhotoUtils;
import com.example.woodenfish.qutils.utils.QUtilsBase;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tortetix.lp.core.manager.UserInfoManager;
import com.tortetix.lp.core.util.L;
import com.tortetix.lp.core.util.pic.BitmapUtils;
import com.tortetix.lp.core.util.pic.PictureSelectorUtils;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.supervision.ItemCleanEmployeeListBinding;
import com.syredor.android.supervision.bean.CompanyDetailBean;
import com.syredor.android.supervision.http.getHttp;

import java.io.File;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.OnCompressListener;

/**
 * Rows inflate item_clean_employee_list; the holder is a raw BaseDataBindingHolder, so convert
 * casts its binding to ItemCleanEmployeeListBinding.
 */
public class CleanEmployeeListAdapter extends BaseQuickAdapter<CompanyDetailBean.UserListDTO, BaseDataBindingHolder> {
    /**
     * Holds whichever row convert() bound last, not a particular row.
     */
    public ItemCleanEmployeeListBinding binding;
    /**
     * Used to look up badge colors, start the photo viewer, show toasts, pass to HTTP calls and
     * register the album launcher, which is why it must be a ComponentActivity.
     */
    private ComponentActivity activity;
    /**
     * Created once per adapter and shared by both photo grids of every row; its callback forwards
     * OK results to dealFile.
     */
    private ActivityResultLauncher<Intent> intentActivityResultLauncherAlbum;
    /**
     * Driving-licence grid whose add tile was tapped last; upDataImage inserts into it when
     * photoType is "0".
     */
    private PhotoAdapter checkPhotoAdapter;
    /**
     * Special-work-licence grid whose add tile was tapped last; upDataImage inserts into it when
     * photoType is "1".
     */
    private PhotoAdapter checkPhotoAdapter1;
    // 正在选择图片的业务员
    private CompanyDetailBean.UserListDTO checkData;
    /**
     * "0" for the driving-licence grid, "1" for the special-work-licence grid; it stays null until
     * the first add tap, and upDataImage returns early while it is empty.
     */
    private String photoType;
    /**
     * dealFile branches on these codes; REQUEST_FILE_LIST shares the branch of
     * TYPE_FILE_DOCUMENTATION.
     */
    public static final int REQUEST_FILE_LIST = 10001;
    public static final int TYPE_FILE_ALBUM = 1;
    public static final int TYPE_FILE_CAMERA = 2;
    public static final int TYPE_FILE_DOCUMENTATION = 0;
    public static final int TYPE_FILE_VIDEO = 3;

    public CleanEmployeeListAdapter(@Nullable List<CompanyDetailBean.UserListDTO> data, ComponentActivity mContext) {
        super(R.layout.item_clean_employee_list, data);
        this.activity = mContext;
        // AndroidX only allows registerForActivityResult before the activity reaches STARTED, so
        // this adapter has to be built early, for example in onCreate.
        intentActivityResultLauncherAlbum = registerAlbumLauncher();

    }

    @Override
    protected void convert(BaseDataBindingHolder baseDataBindingHolder, CompanyDetailBean.UserListDTO data) {
        binding = (ItemCleanEmployeeListBinding) baseDataBindingHolder.getDataBinding();
        binding.setData(data);
        // Rows are numbered from their layout position plus one, so position 0 shows "业务员1".
        binding.title.setText("业务员" + (baseDataBindingHolder.getLayoutPosition() + 1));
        // For a null record only name and phone are cleared; everything below reads fields of the
        // record.
        if (data == null) {
            binding.tvName.setText("");
            binding.tvPhone.setText("");
            return;
        }
        // Any status other than 0 shows the switch as on. A recycled holder still has the previous
        // row's listener, which must not hear this.
        binding.swit.setOnCheckedChangeListener(null);
        if (data.getStatus() == 0) {
            binding.swit.setChecked(false);
        } else {
            binding.swit.setChecked(true);
        }
        // isE decides whether the row is editable: it enables name, phone, the four date fields
        // and four checkboxes, and shows the delete icon. The same flag later sets the delete and
        // edit flags of every photo.
        if (data.isE()) {
            binding.tvName.setEnabled(true);
            binding.tvPhone.setEnabled(true);
            binding.ivDelete.setVisibility(View.VISIBLE);


            binding.dirveLicenceExpiredTime.setEnabled(true);
            binding.check.setEnabled(true);
            binding.check1.setEnabled(true);
            binding.check2.setEnabled(true);
            binding.check3.setEnabled(true);


            binding.specialWorkLicenceExpiredTime.setEnabled(true);
            binding.laborContractCondition.setEnabled(true);
            binding.laborContractExpiredTime.setEnabled(true);
            binding.personalInsuranceCondition.setEnabled(true);
            binding.personalInsuranceExpiredTime.setEnabled(true);

        } else {
            binding.tvName.setEnabled(false);
            binding.tvPhone.setEnabled(false);
            binding.ivDelete.setVisibility(View.GONE);


            binding.dirveLicenceExpiredTime.setEnabled(false);
            binding.check.setEnabled(false);
            binding.check1.setEnabled(false);
            binding.check2.setEnabled(false);
            binding.check3.setEnabled(false);

            binding.specialWorkLicenceExpiredTime.setEnabled(false);
            binding.laborContractCondition.setEnabled(false);
            binding.laborContractExpiredTime.setEnabled(false);
            binding.personalInsuranceCondition.setEnabled(false);
            binding.personalInsuranceExpiredTime.setEnabled(false);
        }


        // The date "2999-01-01 00:00:00" marks a long-term document: it is shown as "长期", its
        // field is disabled and check is ticked. Any other value, including null, is shown as is,
        // with check cleared and the field enabled.
        if (!TextUtils.isEmpty(binding.getData().getDirveLicenceExpiredTime())&&binding.getData().getDirveLicenceExpiredTime().equals("2999-01-01 00:00:00")) {
            binding.dirveLicenceExpiredTime.setText("长期");
            binding.getData().setDirveLicenceExpiredTime("2999-01-01 00:00:00");
            binding.dirveLicenceExpiredTime.setEnabled(false);
            binding.check.setChecked(true);

        }else{
            binding.dirveLicenceExpiredTime.setText(binding.getData().getDirveLicenceExpiredTime());
            binding.check.setChecked(false);
            binding.dirveLicenceExpiredTime.setEnabled(true);
        }

        // Same long-term rule for the special work licence with check1; the next two blocks apply
        // it to the labor contract with check2 and to personal insurance with check3.
        if (!TextUtils.isEmpty(binding.getData().getSpecialWorkLicenceExpiredTime())&&binding.getData().getSpecialWorkLicenceExpiredTime().equals("2999-01-01 00:00:00")) {
            binding.specialWorkLicenceExpiredTime.setText("长期");
            binding.getData().setSpecialWorkLicenceExpiredTime("2999-01-01 00:00:00");
            binding.specialWorkLicenceExpiredTime.setEnabled(false);
            binding.check1.setChecked(true);

        }else{

            binding.specialWorkLicenceExpiredTime.setText(binding.getData().getSpecialWorkLicenceExpiredTime());
            binding.check1.setChecked(false);
            binding.specialWorkLicenceExpiredTime.setEnabled(true);
        }

        if (!TextUtils.isEmpty(binding.getData().getLaborContractExpiredTime())&&binding.getData().getLaborContractExpiredTime().equals("2999-01-01 00:00:00")) {
            binding.laborContractExpiredTime.setText("长期");
            binding.getData().setLaborContractExpiredTime("2999-01-01 00:00:00");
            binding.laborContractExpiredTime.setEnabled(false);
            binding.check2.setChecked(true);

        }else{
            binding.laborContractExpiredTime.setText(binding.getData().getLaborContractExpiredTime());
            binding.check2.setChecked(false);
            binding.laborContractExpiredTime.setEnabled(true);
        }

        if (!TextUtils.isEmpty(binding.getData().getPersonalInsuranceExpiredTime())&&binding.getData().getPersonalInsuranceExpiredTime().equals("2999-01-01 00:00:00")) {
            binding.personalInsuranceExpiredTime.setText("长期");
            binding.getData().setPersonalInsuranceExpiredTime("2999-01-01 00:00:00");
            binding.personalInsuranceExpiredTime.setEnabled(false);
            binding.check3.setChecked(true);

        }else{
            binding.personalInsuranceExpiredTime.setText(binding.getData().getPersonalInsuranceExpiredTime());
            binding.check3.setChecked(false);
            binding.personalInsuranceExpiredTime.setEnabled(true);
        }
        // All four badges are hidden first, so a recycled row never keeps an old badge when a
        // status is null or has no matching case.
        binding.dirveLicenceStatus.setVisibility(View.GONE);
        binding.specialWorkLicenceStatus.setVisibility(View.GONE);
        binding.laborContractStatus.setVisibility(View.GONE);
        binding.personalInsuranceStatus.setVisibility(View.GONE);

        // Status codes: -1 shows a red "expired" badge, 0 shows a yellow "expiring soon" badge, 1
        // keeps it hidden. The three blocks below use the same codes for the other documents.
        if (binding.getData().getDirveLicenceStatus() != null) {
            switch (binding.getData().getDirveLicenceStatus()) {
                case -1:
                    binding.dirveLicenceStatus.setBackgroundTintList(ColorStateList.valueOf(activity.getColor(com.tortetix.lp.R.color.red_990000)));
                    binding.dirveLicenceStatus.setVisibility(View.VISIBLE);
                    binding.dirveLicenceStatus.setText("驾驶证已失效");
                    break;
                case 0:
                    binding.dirveLicenceStatus.setBackgroundTintList(ColorStateList.valueOf(activity.getColor(com.tortetix.lp.R.color.yellow_fe9e10)));
                    binding.dirveLicenceStatus.setVisibility(View.VISIBLE);
                    binding.dirveLicenceStatus.setText("驾驶证快到期");
                    break;
                case 1:
                    binding.dirveLicenceStatus.setVisibility(View.GONE);
                    binding.dirveLicenceStatus.setText("");
                    break;

            }
        }
        if (binding.getData().getSpecialWorkLicenceStatus() != null) {
            switch (binding.getData().getSpecialWorkLicenceStatus()) {
                case -1:
                    binding.specialWorkLicenceStatus.setBackgroundTintList(ColorStateList.valueOf(activity.getColor(com.tortetix.lp.R.color.red_990000)));
                    binding.specialWorkLicenceStatus.setVisibility(View.VISIBLE);
                    binding.specialWorkLicenceStatus.setText("特种作业证已失效");
                    break;
                case 0:
                    binding.specialWorkLicenceStatus.setBackgroundTintList(ColorStateList.valueOf(activity.getColor(com.tortetix.lp.R.color.yellow_fe9e10)));
                    binding.specialWorkLicenceStatus.setVisibility(View.VISIBLE);
                    binding.specialWorkLicenceStatus.setText("特种作业证快到期");
                    break;
                case 1:
                    binding.specialWorkLicenceStatus.setVisibility(View.GONE);
                    binding.specialWorkLicenceStatus.setText("");
                    break;

            }
        }
        if (binding.getData().getLaborContractStatus() != null) {
            switch (binding.getData().getLaborContractStatus()) {
                case -1:
                    binding.laborContractStatus.setBackgroundTintList(ColorStateList.valueOf(activity.getColor(com.tortetix.lp.R.color.red_990000)));
                    binding.laborContractStatus.setVisibility(View.VISIBLE);
                    binding.laborContractStatus.setText("劳动合同已失效");
                    break;
                case 0:
                    binding.laborContractStatus.setBackgroundTintList(ColorStateList.valueOf(activity.getColor(com.tortetix.lp.R.color.yellow_fe9e10)));
                    binding.laborContractStatus.setVisibility(View.VISIBLE);
                    binding.laborContractStatus.setText("劳动合同快到期");
                    break;
                case 1:
                    binding.laborContractStatus.setVisibility(View.GONE);
                    binding.laborContractStatus.setText("");
                    break;

            }
        }
        if (binding.getData().getPersonalInsuranceStatus() != null) {
            switch (binding.getData().getPersonalInsuranceStatus()) {
                case -1:
                    binding.personalInsuranceStatus.setBackgroundTintList(ColorStateList.valueOf(activity.getColor(com.tortetix.lp.R.color.red_990000)));
                    binding.personalInsuranceStatus.setVisibility(View.VISIBLE);
                    binding.personalInsuranceStatus.setText("人身保险已失效");
                    break;
                case 0:
                    binding.personalInsuranceStatus.setBackgroundTintList(ColorStateList.valueOf(activity.getColor(com.tortetix.lp.R.color.yellow_fe9e10)));
                    binding.personalInsuranceStatus.setVisibility(View.VISIBLE);
                    binding.personalInsuranceStatus.setText("人身保险快到期");
                    break;
                case 1:
                    binding.personalInsuranceStatus.setVisibility(View.GONE);
                    binding.personalInsuranceStatus.setText("");
                    break;

            }
        }
        // Each image field is a comma-separated URL list that becomes one PhotoBean per entry. For
        // example, "a.jpg,b.jpg" yields two beans. String.split drops trailing empty parts, so
        // "a.jpg," also yields one bean.
        List<PhotoBean> stringList = new ArrayList<>();
        List<PhotoBean> stringList1 = new ArrayList<>();
        if (!TextUtils.isEmpty(binding.getData().getDirveLicenceImgUrl())) {
            List<String> urlStrings = Arrays.asList(binding.getData().getDirveLicenceImgUrl().split(","));
            if (urlStrings != null) {
                for (int i = 0; i < urlStrings.size(); i++) {
                    String url = urlStrings.get(i);
                    PhotoBean photoBean = new PhotoBean();
                    photoBean.setUrl(url);
                    photoBean.setDelete(data.isE());
                    photoBean.setEdit(data.isE());
                    stringList.add(photoBean);
                }
            }

        }
        if (!TextUtils.isEmpty(binding.getData().getSpecialWorkLicenceImgUrl())) {

            List<String> urlStrings1 = Arrays.asList(binding.getData().getSpecialWorkLicenceImgUrl().split(","));
            if (urlStrings1 != null) {
                for (int i = 0; i < urlStrings1.size(); i++) {
                    String url = urlStrings1.get(i);
                    PhotoBean photoBean = new PhotoBean();
                    photoBean.setUrl(url);
                    photoBean.setDelete(data.isE());
                    photoBean.setEdit(data.isE());
                    stringList1.add(photoBean);
                }
            }
        }


        // A fresh PhotoAdapter is attached to binding.recycle on every bind. An item whose URL is
        // "add" acts as the add tile. upDataImage inserts before the last item, so the add tile is
        // expected to stay last.
        PhotoAdapter photoAdapter = PhotoUtils.getNewInstance().setAdapter(this.activity, binding.recycle, stringList);
        photoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Items with an empty URL ignore taps.
                if (TextUtils.isEmpty(photoAdapter.getData().get(position).getUrl())) {
                    return;
                }
                // The grid, the record and the photo type are stored before the album opens,
                // because the result arrives later through the launcher and upDataImage needs them
                // to know where the new URL goes.
                checkPhotoAdapter = (PhotoAdapter) adapter;
                if (photoAdapter.getData().get(position).getUrl().equals("add")) {
                    photoType = "0";
                    checkData = data;
                    PictureSelectorUtils.getInstance().openAlbum(activity, 1, intentActivityResultLauncherAlbum);
                } else {
                    // Any other tap opens a viewer activity, named by class string and resolved in
                    // this app's package, and passes the tapped URL as the "path" extra.
                    Intent intent = new Intent();
                    ComponentName comp = new ComponentName(activity, "com.example.recordevent.activity.RecordEventSchedulingPhotoActivity");
                    intent.setComponent(comp);
                    intent.putExtra("path", photoAdapter.getData().get(position).getUrl());
                    intent.setAction("android.intent.action.VIEW");
                    activity.startActivity(intent);
                }
            }
        });
        // The remove icon deletes the tapped photo. The record's URL field is then rebuilt from
        // the remaining items, skipping the add tile. For example, [a, b, add] after removing a
        // gives "b", and removing every photo gives "".
        photoAdapter.addChildClickViewIds(com.example.recordevent.R.id.iv_remove);
        photoAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
                photoAdapter.remove(position);
                List<String> stringList = new ArrayList<>();
                for (PhotoBean photoBean : photoAdapter.getData()) {
                    if (!photoBean.getUrl().equals("add")) {
                        stringList.add(photoBean.getUrl());
                    }
                }
                data.setDirveLicenceImgUrl(String.join(",", stringList));

            }
        });

        // Second grid, for the special work licence. It follows the same rules as the first, with
        // photoType "1" and checkPhotoAdapter1.
        PhotoAdapter photoAdapter1 = PhotoUtils.getNewInstance().setAdapter(this.activity, binding.recycle1, stringList1);

        photoAdapter1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (TextUtils.isEmpty(photoAdapter1.getData().get(position).getUrl())) {
                    return;
                }
                // Stored for upDataImage, the same as in the first grid.
                checkPhotoAdapter1 = (PhotoAdapter) adapter;
                if (photoAdapter1.getData().get(position).getUrl().equals("add")) {
                    photoType = "1";
                    checkData = data;
                    PictureSelectorUtils.getInstance().openAlbum(activity, 1, intentActivityResultLauncherAlbum);

                } else {
                    Intent intent = new Intent();
                    ComponentName comp = new ComponentName(activity, "com.example.recordevent.activity.RecordEventSchedulingPhotoActivity");
                    intent.setComponent(comp);
                    intent.putExtra("path", photoAdapter1.getData().get(position).getUrl());
                    intent.setAction("android.intent.action.VIEW");
                    activity.startActivity(intent);
                }
            }
        });
        photoAdapter1.addChildClickViewIds(com.example.recordevent.R.id.iv_remove);
        photoAdapter1.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
                photoAdapter1.remove(position);
                List<String> stringList = new ArrayList<>();
                for (PhotoBean photoBean : photoAdapter1.getData()) {
                    if (!photoBean.getUrl().equals("add")) {
                        stringList.add(photoBean.getUrl());
                    }
                }
                // Writes the rebuilt list into the special-work-licence field, not the
                // driving-licence one.
                data.setSpecialWorkLicenceImgUrl(String.join(",", stringList));
            }
        });
        // The listener is attached only after the checked state was set above, so binding a row
        // sends no request. Each user toggle updates the record's status first and then posts it,
        // and the local status stays changed whatever the server answers.
        binding.swit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    data.setStatus(1);
                } else {
                    data.setStatus(0);
                }
                userUpdateStatus(data.getUserId(), isChecked ? "1" : "0");
            }
        });
        // Only a stored clean type of "0" lets the user toggle the switch; any other value makes
        // it read-only.
        if (UserInfoManager.getCleanType(binding.getRoot().getContext()).equals("0")) {
            binding.swit.setEnabled(true);
        } else {
            binding.swit.setEnabled(false);
        }
    }


    /**
     * 注册相册回调
     */
    private ActivityResultLauncher<Intent> registerAlbumLauncher() {
        // Only RESULT_OK results reach dealFile, and always as TYPE_FILE_ALBUM. A cancelled pick
        // does nothing, and the stored pick fields keep their values.
        return this.activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            int resultCode = result.getResultCode();
            Intent data = result.getData();
            if (resultCode == Activity.RESULT_OK) {
                dealFile(TYPE_FILE_ALBUM, resultCode, data);
            }
        });
    }

    /**
     * 处理选择的文件
     *
     * @param requestCode 请求类型
     * @param resultCode  结果码
     * @param intent      数据
     */
    public void dealFile(int requestCode, int resultCode, Intent intent) {
        // This branch resolves a content URI from the result's data string into a file path
        // through BitmapUtils.
        if (requestCode == TYPE_FILE_DOCUMENTATION || requestCode == REQUEST_FILE_LIST) {
            String path = "";
            if (resultCode == Activity.RESULT_OK && intent != null) {

                String s = intent.getDataString();
                ClipData clipData = intent.getClipData();
                L.d("dataString" + s);
                L.d("clipData" + clipData);
                if (!TextUtils.isEmpty(s)) {
                    path = BitmapUtils.getFilePathFromContentUri(Uri.parse(s), activity.getContentResolver());
                }
                if (TextUtils.isEmpty(path)) {
                }
            }
        } else if (requestCode == TYPE_FILE_ALBUM || requestCode == 188) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(intent);
            LocalMedia localMedia = selectList.get(0);


            String path;
            try {
                if (localMedia.isCompressed()) {
                    if (!localMedia.getCompressPath().startsWith("content://")) {
                        path = localMedia.getCompressPath();
                    } else {

                        path = BitmapUtils.getFilePathFromContentUri(Uri.parse(localMedia.getCompressPath()), activity.getContentResolver());

                    }
                } else {
                    if (!localMedia.getPath().startsWith("content://")) {
                        path = localMedia.getPath();
                    } else {
                        path = BitmapUtils.getFilePathFromContentUri(Uri.parse(localMedia.getPath()), activity.getContentResolver());

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                path = localMedia.getRealPath();
            }
            L.d("相册" + path);
            // The file is compressed before upload, and only a successful compression calls
            // upDataImage. onStart and onError do nothing.
            QUtilsBase.getInstance().compressFile(activity, path, new OnCompressListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(File file) {
                    upDataImage(file.getPath());
                }

                @Override
                public void onError(Throwable e) {

                }
            });


        } else if (requestCode == TYPE_FILE_CAMERA || requestCode == 188) {//获取拍照结果

            // Resolves the camera result's path by the same rules as the album branch.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(intent);
            LocalMedia localMedia = selectList.get(0);

            String path;
            try {
                if (localMedia.isCompressed()) {
                    if (!localMedia.getCompressPath().startsWith("content://")) {
                        path = localMedia.getCompressPath();
                    } else {

                        path = BitmapUtils.getFilePathFromContentUri(Uri.parse(localMedia.getCompressPath()), activity.getContentResolver());

                    }
                } else {
                    if (!localMedia.getPath().startsWith("content://")) {
                        path = localMedia.getPath();
                    } else {
                        path = BitmapUtils.getFilePathFromContentUri(Uri.parse(localMedia.getPath()), activity.getContentResolver());

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                path = localMedia.getRealPath();
            }

            L.d("拍照" + path);

        }

    }

    /**
     * 上传图片
     *
     * @param path 文件路径
     */

    public void upDataImage(String path) {
        // Files of 10,240,000 bytes or more are rejected with a toast before any request.
        // File.length returns 0 for a missing file, so such a path passes this check.
        File file = new File(path);
        if (file.length() >= 10240000) {
            Toast.makeText(activity, "上传的文件过大，文件需要小于10M", Toast.LENGTH_SHORT).show();
            return;
        }
        // A success body with code 0 holds "qzImgEntity" as a JSON string, which is parsed a
        // second time for "imageUrl". For example, {"code":0,"qzImgEntity":"{\"imageUrl\":\"u\"}"}
        // yields "u".
        getHttp.getInstance().upData(getHttp.UPLOADIMG, path, activity, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                QUtils.out("上传图片" + response.body());
                try {
                    JSONObject json = new JSONObject(response.body());
                    int code = json.getInt("code");
                    if (code == 0) {
                        // Without a stored photo type there is no grid to add to, so the uploaded
                        // URL is dropped.
                        if (TextUtils.isEmpty(photoType)) {
                            return;
                        }
                        String qzImgEntity = json.getString("qzImgEntity");
                        JSONObject json1 = new JSONObject(qzImgEntity);
                        String imageUrl = json1.getString("imageUrl");
                        PhotoBean data = new PhotoBean();

                        data.setUrl(imageUrl);
                        List<String> stringList = new ArrayList<>();

                        if (photoType.equals("0")) {
                            // The new photo goes just before the last item, the add tile. URLs are
                            // then collected without empty ones or "add" and comma-joined into
                            // checkData. For example, [a, add] becomes [a, new, add] and the field
                            // becomes "a,new". Only the photo grid is refreshed, not the outer
                            // list.
                            checkPhotoAdapter.getData().add(checkPhotoAdapter.getData().size() - 1, data);
                            for (PhotoBean photoBean : checkPhotoAdapter.getData()) {
                                if (!TextUtils.isEmpty(photoBean.getUrl()) && !photoBean.getUrl().equals("add")) {
                                    stringList.add(photoBean.getUrl());
                                }
                            }
                            checkData.setDirveLicenceImgUrl(StringUtils.join(stringList, ","));
                            checkPhotoAdapter.notifyDataSetChanged();
                        } else if (photoType.equals("1")) {
                            checkPhotoAdapter1.getData().add(checkPhotoAdapter1.getData().size() - 1, data);
                            for (PhotoBean photoBean : checkPhotoAdapter1.getData()) {
                                if (!TextUtils.isEmpty(photoBean.getUrl()) && !photoBean.getUrl().equals("add")) {
                                    stringList.add(photoBean.getUrl());
                                }
                            }
                            checkData.setSpecialWorkLicenceImgUrl(StringUtils.join(stringList, ","));
                            checkPhotoAdapter1.notifyDataSetChanged();
                        }
                    } else {
                        // A nonzero code goes to the shared HTTP error handler. A body that is not
                        // valid JSON is ignored silently.
                        getHttp.getInstance().error(response, activity);
                    }
                } catch (JSONException e) {
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Transport failures are logged with the response body and passed to the same
                // error handler.
                com.syredor.android.WisdomRoad.utils.QUtils.out("上传图片onError" + response.body());
                getHttp.getInstance().error(response, activity);

            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * 判断时间
     */
    private void isTime(int typrStr, String String) {
        // Runs only on API 26 or later. It parses the given time through getTimeFormat and logs
        // Period.getDays, which is only the day part of the gap: a gap of one month and three days
        // logs 3.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LocalDate myTime = LocalDate.now();
            // 要比较的时间
            LocalDate localDateTime = LocalDate.parse(com.syredor.android.WisdomRoad.utils.QUtils.getInstance().getTimeFormat(String));
            // 通过period获取时间差
            Period period = Period.between(myTime, localDateTime);
            // 获取相差天数进行输出
            int days = period.getDays();
            com.syredor.android.WisdomRoad.utils.QUtils.out("相差天数" + days);
        }

    }

    private void userUpdateStatus(String userId, String status) {
        // The body is {"userId": id, "status": "1" or "0"}. A JSONException while building it is
        // rethrown as a RuntimeException.
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            jsonObject.put("userId", userId);
            jsonObject.put("status", status);
        } catch (org.json.JSONException e) {
            throw new RuntimeException(e);
        }
        // Success only logs the response body, and errors get only the default handling of the
        // callback.
        getHttp.getInstance().Post(getHttp.USERUPDATESTATUS, jsonObject, activity, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                com.syredor.android.WisdomRoad.utils.QUtils.out("启用禁用业务员" + response.body());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);

            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }
}
