/*
 * Callback for a tap on a tree row, given the row's Node and its position in the list.
 */
package com.tortetix.lp.module.roadpay.tree;

import com.tortetix.lp.module.roadpay.bean.Node;

/**
 * 树节点点击
 */
public interface OnTreeNodeClickListener {
    void onClick(Node node, int position);
}
