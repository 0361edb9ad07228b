/*
 * Data holder for one node in a tree of loss items, where each node may list child nodes of the
 * same type in children. Only name and children can be set here; the other fields can only be read
 * through their getters.
 */
package com.tortetix.lp.core.view.tree;

import java.util.List;

/**
 * 路赔项树：分类及其下的路赔项
 */
public class LossTreeBean {
    private int id;
    private String name;
    private String commit;
    private String unit;
    private String price;
    private int parentId;
    private String parentName;
    private String damage;
    private int threshold;
    private int value;
    private int isZdyPrice;
    /**
     * Nested nodes of the same type; nothing in this class fills it, so it may be null.
     */
    private List<LossTreeBean> children;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCommit() {
        return commit;
    }

    public String getUnit() {
        return unit;
    }

    public String getPrice() {
        return price;
    }

    public int getParentId() {
        return parentId;
    }

    public String getParentName() {
        return parentName;
    }

    public String getDamage() {
        return damage;
    }

    public int getThreshold() {
        return threshold;
    }

    public int getValue() {
        return value;
    }

    public int getIsZdyPrice() {
        return isZdyPrice;
    }

    public List<LossTreeBean> getChildren() {
        return children;
    }

    public void setChildren(List<LossTreeBean> children) {
        this.children = children;
    }
}
