/*
 * A tree node shared by the tree adapters. id and pId link nodes, and parent and children are
 * filled by the adapter when it builds the tree. The expansion and check flags decide what is
 * shown and ticked.
 */
package com.tortetix.lp.module.roadpay.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 树形列表的节点：id、父节点 pId（根节点的 pId 不对应任何节点）、显示名和携带的数据 bean
 */
public class Node {
    private String id;
    private String pId;
    private String name;
    public Object bean;
    private boolean isChecked;
    private boolean isExpand;
    private int level;
    /**
     * -1 means no icon. Adapters replace it with the expand or collapse icon on nodes with
     * children.
     */
    private int icon = -1;
    private Node parent;
    private List<Node> children = new ArrayList<>();

    public Node(String id, String pId, String name) {
        this.id = id;
        this.pId = pId;
        this.name = name;
    }

    public Node(String id, String pId, String name, Object bean) {
        this(id, pId, name);
        this.bean = bean;
    }

    public String getId() {
        return id;
    }

    public String getpId() {
        return pId;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
        // Only collapsing cascades: descendants close too, while expanding leaves them as they
        // were.
        if (!expand) {
            for (Node child : children) {
                child.setExpand(false);
            }
        }
    }

    public int getLevel() {
        // Worked out from the parent chain on each call: root 0, child 1, grandchild 2. The
        // adapter indents rows by it.
        return parent == null ? 0 : parent.getLevel() + 1;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public Node getParent() {
        return parent;
    }

    public void setParent(Node parent) {
        this.parent = parent;
    }

    public List<Node> getChildren() {
        return children;
    }

    public boolean isLeaf() {
        return children.isEmpty();
    }

    /**
     * 父节点都展开时才显示
     */
    public boolean isParentExpand() {
        // Walks up every ancestor, so a node shows only when all of them are expanded. Roots
        // always show.
        return parent == null || (parent.isExpand() && parent.isParentExpand());
    }
}
