/*
 * Shows the server's news items for one tag and opens a tapped item either in a web page screen or
 * by downloading it as a file and handing it to an outside viewer. initView reads the tag and
 * title from the arguments, binds the recycler view to an adapter built over the shared newsList,
 * and starts a load, while lazyLoadData loads again. getData refills newsList in place and
 * switches between the list and the empty view. downLoad shows the progress overlay, fetches the
 * file, opens it through a FileProvider URI, and hides the overlay when the request ends.
 */
package com.syredor.android.supervision.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.recordevent.R;
import com.google.gson.Gson;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.tortetix.lp.core.http.CallBackCheckBean;
import com.tortetix.lp.core.util.ToastUtils;
import com.tortetix.lp.module.base.BaseLazyFragment;
import com.tortetix.lp.module.knowledge.adapter.NewsMultipleItemAdapter;
import com.tortetix.lp.module.knowledge.bean.NewsBean;
import com.tortetix.lp.module.web.activity.X5WebViewActivity;
import com.syredor.android.WisdomRoad.utils.QUtils;
import com.syredor.android.supervision.http.getHttp;
import com.zlylib.fileselectorlib.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CleanNewsListFragment extends BaseLazyFragment {

    /**
     * Tag id sent as "tagId"; it stays 0 when the fragment has no arguments.
     */
    private int type;
    private String title;
    private RecyclerView recyclerView;
    private LinearLayout llListEmpty;
    /**
     * Held by the adapter, so it is cleared and refilled in place rather than replaced.
     */
    private List<NewsBean.DataDTO> newsList = new ArrayList<>();
    private NewsMultipleItemAdapter adapter;
    private RequestManager glide;
    private RelativeLayout loading;


    @Override
    public int initLayout() {
        return R.layout.fragment_news_list;
    }

    @Override
    public void initView(View rootView) {
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            title = getArguments().getString("title");
        }

        llListEmpty = rootView.findViewById(R.id.ll_list_empty);
        recyclerView = rootView.findViewById(R.id.recycler);
        loading = rootView.findViewById(com.tortetix.lp.R.id.progressBar);

        glide=Glide.with(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new NewsMultipleItemAdapter(newsList,glide);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                Intent intent = new Intent(getContext(), X5WebViewActivity.class);
                intent.putExtra("title", title);
                // Type "1" opens the content link in the web screen, "2" goes by the user link,
                // and any other type does nothing on tap.
                switch (newsList.get(position).getType()) {
                    case "1":
                        intent.putExtra("url", newsList.get(position).getContentLink());
                        startActivity(intent);
                        break;
                    case "2":
                        final String fileUrl = newsList.get(position).getUserLink();
                        // Extensions are tested longest first because ".docx" also contains ".doc"
                        // and ".xlsx" contains ".xls", so a link like "a.docx" with the title
                        // "Guide" is saved as "Guide.docx", not "Guide.doc".
                        if(fileUrl.contains(".pdf")){
                            downLoad(fileUrl,adapter.getData().get(position).getTitle()+".pdf");
                        }else if(fileUrl.contains(".docx")){
                            downLoad(fileUrl,adapter.getData().get(position).getTitle()+".docx");
                        }else if(fileUrl.contains(".doc")){
                            downLoad(fileUrl,adapter.getData().get(position).getTitle()+".doc");
                        }else if(fileUrl.contains(".xlsx")){
                            downLoad(fileUrl,adapter.getData().get(position).getTitle()+".xlsx");
                        }else if(fileUrl.contains(".xls")){
                            downLoad(fileUrl,adapter.getData().get(position).getTitle()+".xls");
                        }else{
                            intent.putExtra("url", newsList.get(position).getUserLink());
                            startActivity(intent);

                        }
                        break;
                }
            }
        });
        // Loads once when the view is built, and lazyLoadData may call getData again later.
        getData();
    }

    @Override
    public void lazyLoadData() {
        getData();
    }

    private void getData(){
        HttpParams params = new HttpParams();
        params.put("tagId", type);
        getHttp.getInstance().get(getHttp.CONTENT, params, getActivity(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                QUtils.out("知识库列表"+response.body());
                NewsBean newsBean = new Gson().fromJson(response.body(), NewsBean.class);
                // On a failed result only the server message is shown, and the current list stays
                // on screen.
                if (CallBackCheckBean.isSuccess(newsBean)) {
                    // A null or empty data list is treated as empty: the list is cleared and the
                    // empty view replaces the recycler.
                    if (newsBean.getData() != null && newsBean.getData().size() > 0) {
                        llListEmpty.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        newsList.clear();
                        newsList.addAll(newsBean.getData());
                        // Every row is set to item type 0, so the adapter gives each the same kind
                        // of row layout.
                        for(NewsBean.DataDTO dataDTO :newsList){
                            dataDTO.setItemType(0);
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        newsList.clear();
                        adapter.notifyDataSetChanged();
                        recyclerView.setVisibility(View.GONE);
                        llListEmpty.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtils.getInstance().toast(newsBean.getMsg());
                }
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
    private void downLoad(String fileUrl,String file){
        QUtils.out("地址是"+(Environment.getExternalStorageDirectory()+"/download/"+ file));
        QUtils.out("下载文件地址"+fileUrl+"---"+file);
        // The overlay opened here is closed in onFinish, which runs after both success and error.
        openLoading();
        // The FileCallback argument sets the name the downloaded file is saved under.
        getHttp.getInstance().downLoad(fileUrl, new FileCallback(file) {
            @Override
            public void onSuccess(Response<File> response) {
                com.tortetix.lp.module.lpcase.newact.util.QUtils.out("下载文件完成"+response.body().getAbsolutePath());
                // The user may have left the screen while the file came in.
                if (getActivity() == null) {
                    return;
                }
                //下载完成进行相关逻辑操作
                File finalFile = new File(response.body().getAbsolutePath());
                // The authority string must match the FileProvider declared for the app, or
                // getUriForFile throws.
                Uri contentUri = FileProvider.getUriForFile(getActivity(), "com.syredor.android.WisdomRoad.provider", finalFile);
                Intent openFile = new Intent(Intent.ACTION_VIEW);
                // The MIME type comes from the saved file's path, so its extension decides which
                // viewer apps are offered.
                String fileType = FileUtils.getMimeType(response.body().getAbsolutePath());
                openFile.setDataAndType(contentUri, fileType);
                openFile.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Lets the viewer app read the content URI without storage permission of its own.
                openFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(openFile);
            }

            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                com.tortetix.lp.module.lpcase.newact.util.QUtils.out("下载文件onError");
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(), "查看文件失败onError", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                closeLoading();
            }
        });
    }

    /**
     * Shows the progress overlay found in initView, which must have run first.
     */
    public void openLoading() {
        loading.setVisibility(View.VISIBLE);
    }

    public void closeLoading(){
        loading.setVisibility(View.GONE);
    }
}
