/*
 * Prepares a photo list for display as a horizontal strip and attaches a PhotoAdapter to the given
 * RecyclerView. Before binding, it adds or removes a trailing placeholder entry whose url is
 * "add", based on the entries' edit flags. The list passed in is changed in place and becomes the
 * adapter's data.
 */
package com.example.woodenfish.qutils.addPicture;

import androidx.core.app.ComponentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;
import java.util.List;

public class PhotoUtils {

    /**
     * Shared instance: getInstance reuses it, and getNewInstance replaces it.
     */
    private static PhotoUtils photoUtils;

    public static PhotoUtils getInstance() {
        if (photoUtils == null) {
            photoUtils = new PhotoUtils();
        }
        return photoUtils;
    }

    public static PhotoUtils getNewInstance() {
        photoUtils = new PhotoUtils();
        return photoUtils;
    }

    public PhotoAdapter setAdapter(ComponentActivity activity, RecyclerView rvPhoto, List<PhotoBean> list) {
        boolean isAdd = false, isEdit = true;
        // Each entry needs a non-null url, since equals is called on it. isEdit ends up as the
        // last entry's flag, or stays true for an empty list.
        for (Iterator<PhotoBean> iterator = list.iterator(); iterator.hasNext(); ) {
            PhotoBean bean = iterator.next();
            isEdit = bean.isEdit();
            if (bean.getUrl().equals("add")) {
                isAdd = true;
                //如果添加按钮已经添加了，判断是否可编辑，如果不可编辑再删除添加按钮
                if (!bean.isEdit()) {
                    iterator.remove();
                }
            }
        }
        //如果添加按钮没有添加并且可编辑则重新添加添加按钮
        if (!isAdd && isEdit) {
            PhotoBean photoBean = new PhotoBean();
            photoBean.setUrl("add");
            list.add(list.size(), photoBean);
        }
        //添加适配器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvPhoto.setLayoutManager(linearLayoutManager);

        PhotoAdapter adapter = new PhotoAdapter(list);
        rvPhoto.setAdapter(adapter);
        return adapter;
    }


}
