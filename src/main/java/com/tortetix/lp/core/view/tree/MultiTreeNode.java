/*
 * Holds one tree node by id, parent id, level and expand and check flags, with a child list that
 * is created lazily and ordered by id through compareTo.
 */
package com.tortetix.lp.core.view.tree;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 树节点
 */
public class MultiTreeNode<T extends MultiTreeNode> implements Comparable<MultiTreeNode> {
    //节点ID
    public int id;
    //父节点ID
    public int pId;
    //树节点层级
    public int level;
    //树节点是否展开
    public boolean isExpand;
    //树节点是否选中
    public boolean isChecked;

    public List<T> childNodes;

    public MultiTreeNode() {
    }

    public MultiTreeNode(int id, int pId, int level, boolean isExpand, boolean isChecked) {
        this.id = id;
        this.pId = pId;
        this.level = level;
        this.isExpand = isExpand;
        this.isChecked = isChecked;
    }

    //按照ID升序排列
    @Override
    public int compareTo(MultiTreeNode o) {
        // Subtraction gives ascending id order; when two ids differ by more than the int range,
        // such as Integer.MIN_VALUE and 1, the result wraps and its sign flips.
        return this.id - o.id;
    }

    //判断是否存在子节点
    public boolean hasChild(){
        return childNodes !=null && !childNodes.isEmpty();
    }

    public void addChild(T node){
        // childNodes stays null until the first addChild, which is why hasChild checks for null.
        if(childNodes == null){
            childNodes = new ArrayList<>();
        }
        childNodes.add(node);
    }
}
