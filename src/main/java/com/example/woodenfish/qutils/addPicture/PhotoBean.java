package com.example.woodenfish.qutils.addPicture;

/**
 * One tile of the photo list: the image url ("add" for the add button), whether the list is being edited, and
 * whether this photo shows its remove mark.
 */
public class PhotoBean {
    /**
     * Plain holder with no checks: url may be null, and edit and delete start false.
     */
    private String url;
    private boolean edit;
    private boolean delete;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }
}
