/*
 * Wraps one list of ORGBean.ChildrenDTO items under children; the list is null until set and is
 * stored by reference.
 */
package com.syredor.android.supervision.bean;

import java.util.List;

public class OrgListBean {

    private List<ORGBean.ChildrenDTO> children;

    public List<ORGBean.ChildrenDTO> getChildren() {
        return children;
    }

    public void setChildren(List<ORGBean.ChildrenDTO> children) {
        this.children = children;
    }
}
