/*
 * Holds one reply of the agreement list: a result code, a message and a wrapper that carries a
 * count plus the agreement rows. Each row gives the agreement's id and name, the two organisations
 * on it, its start and end times and a status code. Only getters exist, so every value comes from
 * deserialising the reply.
 */
package com.syredor.android.supervision.bean;

import java.util.List;

/**
 * Answer of qzServiceAgreementList: the service agreements of one company.
 */
public class ServiceAgreementListBean {
    private int code;
    private String msg;
    private QzServiceAgreementEntityListDTO qzServiceAgreementEntityList;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public QzServiceAgreementEntityListDTO getQzServiceAgreementEntityList() {
        return qzServiceAgreementEntityList;
    }

    public static class QzServiceAgreementEntityListDTO {
        /**
         * Read separately from list; nothing here ties this count to list.size().
         */
        private int totalCount;
        private List<ListDTO> list;

        public int getTotalCount() {
            return totalCount;
        }

        public List<ListDTO> getList() {
            return list;
        }

        public static class ListDTO {
            private String id;
            private String name;
            private String cooperateOrganName;
            private String serviceOrganName;
            /**
             * Start and end times stay as the strings that were sent; nothing here parses or
             * compares them.
             */
            private String startTime;
            private String endTime;
            /** -1 expired, 0 expiring soon, 1 in effect */
            private int status;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getCooperateOrganName() {
                return cooperateOrganName;
            }

            public String getServiceOrganName() {
                return serviceOrganName;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
