/*
 * Event entry screen that shows attached images in a horizontal strip and opens a full-screen
 * preview when a real image is tapped. onCreate sets the layout, looks views up with findViewById,
 * and gives the image adapter the same displayImgList and Glide RequestManager that the preview
 * dialog later uses. Entries whose getPosition() is -1 are treated as placeholder slots rather
 * than images. Tapping a placeholder is refused with a toast once caseStatus is above 3. The
 * remove button on each item is registered as a child click target.
 */
package com.syredor.android.WisdomRoad.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.tortetix.lp.core.util.ToastUtils;
import com.tortetix.lp.core.util.startAty.StartAtyUtils;
import com.tortetix.lp.core.view.dialog.DisPlayPictureDialog;
import com.tortetix.lp.module.lpcase.activity.CaseAcceptanceActivity;
import com.tortetix.lp.module.lpcase.adapter.DisplayFileAdapter;
import com.tortetix.lp.module.lpcase.adapter.DisplayImgAdapter;
import com.tortetix.lp.module.lpcase.adapter.DisplayVideoAdapter;
import com.tortetix.lp.module.lpcase.bean.UpLoadBean;
import com.syredor.android.WisdomRoad.R;

import java.util.ArrayList;
import java.util.List;

public class ShiJianActivity extends Activity {

    public static final int REQUEST_FILE_LIST = 10001;
    /**
     * The TYPE_FILE_* codes are distinct ints from 0 to 3 naming the sources documentation, album,
     * camera and video.
     */
    public static final int TYPE_FILE_ALBUM = 1;
    public static final int TYPE_FILE_CAMERA = 2;
    public static final int TYPE_FILE_DOCUMENTATION = 0;
    public static final int TYPE_FILE_VIDEO = 3;

    /**
     * mContext holds this activity; it is assigned in onCreate and passed to the preview dialog builder.
     */
    public Context mContext;

    private CaseAcceptanceActivity activity;
    private StartAtyUtils.ActivityResultLauncherBean activityResultLauncherBean;
    private ProgressDialog progressDialog;

    /**
     * 案件状态
     */
    private int caseStatus;

    /**
     * Created in onCreate with Glide.with(this), so its loads follow this activity's lifecycle; it
     * is shared by the adapter and the preview dialog.
     */
    private RequestManager glide;
    private RecyclerView imgRecyclerView;
    private DisplayImgAdapter displayImgAdapter;
    private TextView tvTitle;

    /**
     * Backing list of the image strip; entries with getPosition() equal to -1 are placeholder
     * slots, and all others carry an image URL.
     */
    private List<UpLoadBean.LpEventEntityDTO.LpImgList1DTO> displayImgList = new ArrayList<>();

    private List<UpLoadBean.LpEventEntityDTO.LpImgList2DTO> displayVideoList = new ArrayList<>();
    private DisplayVideoAdapter displayVideoAdapter;//视频

    private List<UpLoadBean.LpEventEntityDTO.LpImgList3DTO> displayFileList = new ArrayList<>();
    private DisplayFileAdapter displayFileAdapter;//文件

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shi_jian);
        mContext = this;
        ButterKnife.bind(this);

        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("事件录入");

        glide = Glide.with(this);
        imgRecyclerView = findViewById(R.id.recyclerView_img);
        imgRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // The adapter holds this same list instance, so changes to displayImgList are what the
        // strip renders.
        displayImgAdapter = new DisplayImgAdapter(R.layout.adapter_display_img, displayImgList, glide);
        imgRecyclerView.setAdapter(displayImgAdapter);
        displayImgAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Only non-placeholder entries open the preview; a placeholder falls through to
                // the edit check below.
                if (displayImgList.get(position).getPosition() != -1) {
                    // Collects the URLs of all non-placeholder entries in order, e.g. [imageA,
                    // imageB, placeholder] gives [A, B], and tapping imageB passes index 1 as the
                    // current image.
                    List<String> mUrl = new ArrayList<>();
                    //拼接网络地址
                    for (UpLoadBean.LpEventEntityDTO.LpImgList1DTO bean : displayImgList) {
                        if (bean.getPosition() != -1) {
                            mUrl.add(bean.getImageUrl());
                        }
                    }
                    DisPlayPictureDialog disPlayPictureDialog = new DisPlayPictureDialog.Builder(mContext)
                            .setUrls(mUrl)
                            .setCurrentIndex(position)
                            .setCancelable(true)
                            .setGlide(glide)
                            .create();
                    disPlayPictureDialog.show();
                } else {
                    // Statuses above 3 count as not editable: a toast is shown and nothing else
                    // happens, while at 3 or below this branch does nothing further.
                    if (caseStatus > 3) {
                        ToastUtils.getInstance().toast("不可编辑");
                        return;
                    }
                }
            }
        });
        // Registering iv_remove sends taps on that view to the child click listener instead of the
        // item click listener.
        displayImgAdapter.addChildClickViewIds(R.id.iv_remove);
        displayImgAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

    }
}
