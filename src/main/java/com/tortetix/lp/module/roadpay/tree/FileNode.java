package com.tortetix.lp.module.roadpay.tree;

/**
 * 作为 Node.bean 标记“文件夹”类的根节点（本身不带数据）
 */
public class FileNode {
}
