package com.syredor.android.WisdomRoad.bean;

import java.util.List;

/**
 * One node of the camera tree (/videomag/video/camTreeselect): an organisation with children, or a
 * camera (camId, camName, status "0" = working) without.
 */
public class OrgBean {
    private long id;
    private String label;
    /**
     * A camera node has no children, so check for null or empty before walking down the tree.
     */
    private List<OrgBean> children;
    private String camId;
    private String camName;
    /**
     * "0" means the camera is working; any other value means it is not.
     */
    private String status;
    private String ptzCtrl;

    public long getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public List<OrgBean> getChildren() {
        return children;
    }

    public String getCamId() {
        return camId;
    }

    public String getCamName() {
        return camName;
    }

    public String getStatus() {
        return status;
    }

    public String getPtzCtrl() {
        return ptzCtrl;
    }
}
