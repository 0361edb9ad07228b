package com.syredor.android.WisdomRoad.bean;

/**
 * A local image to upload (HttpClient.postIconBody).
 */
public class ImageModel {
    /**
     * This is the path of the local file that is read when uploading.
     */
    private String path;

    public ImageModel(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
