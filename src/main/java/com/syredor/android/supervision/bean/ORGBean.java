/*
 * Holds the organisation tree as parsed. data lists the top nodes, and each node may hold children
 * of the same type, nested to any depth.
 */
package com.syredor.android.supervision.bean;

import java.util.List;

/**
 * Answer of organList: the organisation tree of the user's own unit.
 */
public class ORGBean {
    private int code;
    private String msg;
    private List<ChildrenDTO> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ChildrenDTO> getData() {
        return data;
    }

    public static class ChildrenDTO {
        private String id;
        private String name;
        /**
         * No initialiser, so a leaf may have null or an empty list here; code walking the tree
         * must handle both before recursing.
         */
        private List<ChildrenDTO> children;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<ChildrenDTO> getChildren() {
            return children;
        }
    }
}
