/*
 * Holds one node of a tree built from flat id and parent-id records; the generic bound lets a
 * subclass keep children of its own type. Children are created lazily, so a leaf keeps childNodes
 * null until its first addChild.
 */
package com.tortetix.lp.core.view.tree;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 树节点（单选树，见 MultiTreeNode）
 */
public class TreeNode<T extends TreeNode> {
    //节点ID
    public int id;
    //父节点ID
    public int pId;
    //树节点层级
    public int level;
    //树节点是否展开
    public boolean isExpand;

    /**
     * Stays null until addChild runs; hasChild treats null and empty the same way.
     */
    public List<T> childNodes;

    public TreeNode(int id, int pId, int level, boolean isExpand) {
        this.id = id;
        this.pId = pId;
        this.level = level;
        this.isExpand = isExpand;
    }

    //判断是否存在子节点
    public boolean hasChild() {
        return childNodes != null && !childNodes.isEmpty();
    }

    public void addChild(T node) {
        if (childNodes == null) {
            childNodes = new ArrayList<>();
        }
        childNodes.add(node);
    }
}
