/*
 * Camera tree nodes: each owns its child list, gets children only through dataBinding, and exposes
 * children, expand flag and isParent through the Node interface the adapter uses.
 */
package com.syredor.android.WisdomRoad.bean;

import android.text.TextUtils;

import com.syredor.android.WisdomRoad.view.multiselect.MultiSelectAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the camera tree: an organisation (no camId) that expands to its children, or a camera.
 */
public class SellerViewModel implements MultiSelectAdapter.Node<SellerViewModel> {
    private long id;
    private int level;
    private String label;
    private String camId;
    private String camName;
    private String ptzCtrl;
    private String status;
    private boolean expand;
    /**
     * Final and never replaced, so the list grows only by dataBinding; the same child can be added
     * twice.
     */
    private final List<SellerViewModel> children = new ArrayList<>();

    public SellerViewModel(long id, int level, String label, String camId, String camName, String ptzCtrl, String status) {
        this.id = id;
        this.level = level;
        this.label = label;
        this.camId = camId;
        this.camName = camName;
        this.ptzCtrl = ptzCtrl;
        this.status = status;
    }

    /** Hangs child under parent. */
    public void dataBinding(SellerViewModel parent, SellerViewModel child) {
        // Uses only its arguments, not this, and leaves the child's level and expand flag as they
        // were.
        parent.children.add(child);
    }

    @Override
    public List<SellerViewModel> getChildren() {
        return children;
    }

    @Override
    public boolean isExpand() {
        return expand;
    }

    @Override
    public boolean isParent() {
        // TextUtils.isEmpty is true for null or "", so a node with camId null or "" is a parent
        // and one with "12" a camera.
        return TextUtils.isEmpty(camId);
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    /** Collapses every node below this one. */
    public void setChildrenExpand(boolean expand) {
        // Depth-first over every descendant, setting each to the given value, true as well as
        // false; the tree must hold no cycle or this recurses forever.
        for (SellerViewModel child : children) {
            child.setExpand(expand);
            child.setChildrenExpand(expand);
        }
    }

    public int getLevel() {
        return level;
    }

    public String getLabel() {
        return label;
    }

    public String getCamId() {
        return camId;
    }

    public String getStatus() {
        return status;
    }
}
