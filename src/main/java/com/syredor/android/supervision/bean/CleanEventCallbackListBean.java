/*
 * Holds one page of callback records as parsed. code and msg give the result, and the inner
 * wrapper pairs the total record count with the rows of this page. Each row keeps every field as a
 * string, the outcome and the is-flags included, so the list shows exactly the text it received.
 */
package com.syredor.android.supervision.bean;

import java.util.List;

/**
 * Answer of getQzEventCallbackList: one page of the callback records of a case.
 */
public class CleanEventCallbackListBean {
    private int code;
    private String msg;
    private MyQzEventCallbackListDTO myQzEventCallbackList;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public MyQzEventCallbackListDTO getMyQzEventCallbackList() {
        return myQzEventCallbackList;
    }

    public static class MyQzEventCallbackListDTO {
        /**
         * Counts all records, while list holds only the current page.
         */
        private int totalCount;
        private List<ListDTO> list;

        public int getTotalCount() {
            return totalCount;
        }

        public List<ListDTO> getList() {
            return list;
        }

        /**
         * One callback record, every field as the text the row shows.
         */
        public static class ListDTO {
            private String clientName;
            private String clientPhone;
            private String jobTime;
            private String callbackTime;
            /**
             * A string here, whereas QzEventCallbackSaveBean sends callbackInfo as an int, so a
             * row cannot be copied into a save body field for field without converting it.
             */
            private String callbackInfo;
            private String callbackSuggestions;
            private String callbackImplement;
            private String isMoreCallback;
            /**
             * Has no counterpart in QzEventCallbackSaveBean; it only appears in the listing.
             */
            private String isIntimeCallback;
            private String remark;

            public String getClientName() {
                return clientName;
            }

            public String getClientPhone() {
                return clientPhone;
            }

            public String getJobTime() {
                return jobTime;
            }

            public String getCallbackTime() {
                return callbackTime;
            }

            public String getCallbackInfo() {
                return callbackInfo;
            }

            public String getCallbackSuggestions() {
                return callbackSuggestions;
            }

            public String getCallbackImplement() {
                return callbackImplement;
            }

            public String getIsMoreCallback() {
                return isMoreCallback;
            }

            public String getIsIntimeCallback() {
                return isIntimeCallback;
            }

            public String getRemark() {
                return remark;
            }
        }
    }
}
