/*
 * Models a two-level tree of companies and the operation-management centers under them. Each
 * top-level entry carries opmaCliqueId, opmaManagerCorpId and opmaManagerCorpName, and nests its
 * centers in children, each with an opmaManagerId and an opmaManagerName.
 */
package com.tortetix.lp.module.roadpay.bean;

import java.util.List;

/**
 * 运管中心树：公司及其下的运管中心
 */
public class TreemostBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String opmaCliqueId;
        private String opmaManagerCorpId;
        private String opmaManagerCorpName;
        /**
         * Nesting is explicit here, unlike TreeBean's pid links; the list is null when not
         * populated.
         */
        private List<ChildrenBean> children;

        public String getOpmaCliqueId() {
            return opmaCliqueId;
        }

        public String getOpmaManagerCorpId() {
            return opmaManagerCorpId;
        }

        public String getOpmaManagerCorpName() {
            return opmaManagerCorpName;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public static class ChildrenBean {
            private String opmaManagerId;
            private String opmaManagerName;

            public String getOpmaManagerId() {
                return opmaManagerId;
            }

            public String getOpmaManagerName() {
                return opmaManagerName;
            }
        }
    }
}
