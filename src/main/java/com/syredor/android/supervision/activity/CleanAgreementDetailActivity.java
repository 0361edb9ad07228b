/*
 * Shows one service agreement fetched by the id passed in the launching intent. It binds the
 * parsed response to the layout and lists the agreement's attached files in a horizontal list.
 * onCreate sets up that list before starting the request, because the success callback adds rows
 * to its adapter. Tapping a file either opens an image viewer activity, when the file URL contains
 * a known image extension, or downloads the file and hands it to an app that can view its MIME
 * type. A loading indicator shows until the download finishes.
 */
package com.syredor.android.supervision.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.tortetix.lp.module.lpcase.newact.util.QUtils;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.supervision.ActivityCleanAgreementDetailBinding;
import com.syredor.android.supervision.adapter.CleanFileListAdapter;
import com.syredor.android.supervision.base.QzServiceAgreementSaveBean;
import com.syredor.android.supervision.base.TBaseActivity;
import com.syredor.android.supervision.bean.CleanAgreementDetailBean;
import com.syredor.android.supervision.http.getHttp;
import com.zlylib.fileselectorlib.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CleanAgreementDetailActivity extends TBaseActivity {

    private ActivityCleanAgreementDetailBinding binding;
    /**
     * Agreement id taken from the launching intent and sent unchanged as the request parameter; it
     * is null when the extra is absent.
     */
    private String id;
    /**
     * Starts empty and is filled by the detail request; its items carry the file name and URL used
     * when a row is tapped.
     */
    CleanFileListAdapter cleanFileListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityCleanAgreementDetailBinding) setBinding(this, R.layout.activity_clean_agreement_detail);
        initTitle(this, "协议详情");
        id = getIntent().getStringExtra("id");
        initViews();
        getHttp();
    }

    private void initViews() {
        cleanFileListAdapter = new CleanFileListAdapter(null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.recy.setLayoutManager(linearLayoutManager);
        binding.recy.setAdapter(cleanFileListAdapter);
        cleanFileListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Matches by substring anywhere in the URL. For example, a URL ending in .png goes
                // to the in-app viewer, while one ending in .pdf falls to the download branch.
                if (cleanFileListAdapter.getData().get(position).getImageUrl().contains("jpeg") ||
                        cleanFileListAdapter.getData().get(position).getImageUrl().contains("png") ||
                        cleanFileListAdapter.getData().get(position).getImageUrl().contains("jpg") ||
                        cleanFileListAdapter.getData().get(position).getImageUrl().contains("webp")) {
                    Intent intent = new Intent();
                    // ComponentName built from a Context resolves the class name inside this app's
                    // package; the image URL travels in the path extra.
                    ComponentName comp = new ComponentName(CleanAgreementDetailActivity.this, "com.example.recordevent.activity.RecordEventSchedulingPhotoActivity");
                    intent.setComponent(comp);
                    intent.putExtra("path", cleanFileListAdapter.getData().get(position).getImageUrl());
                    intent.setAction("android.intent.action.VIEW");
                    startActivity(intent);
                } else {
                    downLoad(cleanFileListAdapter.getData().get(position).getImageUrl(),
                            cleanFileListAdapter.getData().get(position).getImageName()
                    );
                }
            }
        });
    }

    private void getHttp() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", id);
        getHttp.getInstance().get(getHttp.QZSERVICEAGREEMENTDETAIL, httpParams, this, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                QUtils.out("协议详情" + response.body());
                // A code other than 0 means the server refused the request; the shared error
                // handler reports it and nothing is bound.
                CleanAgreementDetailBean bean = new Gson().fromJson(response.body(), CleanAgreementDetailBean.class);
                if (bean.getCode() != 0) {
                    getHttp.getInstance().error(response, CleanAgreementDetailActivity.this);
                } else {
                    binding.setData(bean);
                    // Copies each file entry into the save-bean type the adapter holds, setting
                    // mType to 1 on every copy.
                    List<QzServiceAgreementSaveBean.QzAgreementFileListDTO> list = new ArrayList<>();
                    for (CleanAgreementDetailBean.QzServiceAgreementDetailDTO.QzAgreementFileListDTO
                            data : bean.getQzServiceAgreementDetail().getQzAgreementFileList()) {
                        QzServiceAgreementSaveBean.QzAgreementFileListDTO dto = new QzServiceAgreementSaveBean.QzAgreementFileListDTO();
                        dto.setImageName(data.getImageName());
                        dto.setImageUrl(data.getImageUrl());
                        dto.setmType(1);
                        list.add(dto);
                    }
                    // Appends to the adapter that initViews created empty.
                    cleanFileListAdapter.addData(list);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                getHttp.getInstance().error(response, CleanAgreementDetailActivity.this);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    private void downLoad(String address, final String name) {
        QUtils.out("地址是" + Environment.getExternalStorageDirectory() + "/download/" + name);
        QUtils.out("下载文件地址" + address + "---" + name);

        // The indicator opened here is closed in onFinish, which runs after both success and
        // failure.
        openLoading();
        // FileCallback is given the file's display name, which becomes the name of the saved file.
        getHttp.getInstance().downLoad(address, new FileCallback(name) {
            @Override
            public void onSuccess(Response<File> response) {
                QUtils.out("下载文件完成" + response.body().getAbsolutePath());

                File path = new File(response.body().getAbsolutePath());
                // Wraps the downloaded file in a content URI from the app's FileProvider
                // authority, so the viewing app reads it through the granted permission rather
                // than a raw file path.
                Uri contentUri = FileProvider.getUriForFile(CleanAgreementDetailActivity.this, "com.syredor.android.WisdomRoad.provider", path);
                Intent intent = new Intent(Intent.ACTION_VIEW);

                // The MIME type is derived from the saved path and decides which apps can accept
                // the view intent.
                String type = FileUtils.getMimeType(response.body().getAbsolutePath());
                intent.setDataAndType(contentUri, type);
                // NEW_TASK lets the viewer start in its own task, and the read grant covers only
                // this one URI.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intent);
            }

            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                QUtils.out("下载文件onError");
                // A failed download is reported only by a toast; the file list stays as it is.
                Toast.makeText(CleanAgreementDetailActivity.this, "查看文件失败onError", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                CloseLoading();
            }

        });
    }


}
