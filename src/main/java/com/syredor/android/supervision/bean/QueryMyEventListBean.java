/*
 * Plain data holders for a paged list of events returned from a server query. The outer class
 * holds a message, a numeric code and one page object, that page holds paging counters plus a list
 * of rows, and each row is a flat set of event, protocol, audit and location values. No method
 * computes or checks anything: every accessor reads or writes one field. Fields never set keep
 * Java defaults, so ints read 0, the double reads 0.0, and Strings, lists and the page object read
 * null.
 */
package com.syredor.android.supervision.bean;

import java.util.List;

/**
 * Top-level response shape. Callers read code and msg first, then the page. Nothing here maps code
 * values to outcomes, and code reads 0 if never set.
 */
public class QueryMyEventListBean {

    private String msg;
    private int code;
    /**
     * Null until setMyQzList is called, so getMyQzList().getList() throws a NullPointerException
     * on a response that carried no page.
     */
    private MyQzListDTO myQzList;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public MyQzListDTO getMyQzList() {
        return myQzList;
    }

    public void setMyQzList(MyQzListDTO myQzList) {
        this.myQzList = myQzList;
    }

    /**
     * Paging counters are stored exactly as given and never reconciled. For example, totalCount 45
     * with pageSize 10 sits beside whatever totalPage was set, whether 5 or not, and currPage is
     * not bounded by totalPage.
     */
    public static class MyQzListDTO {
        private int totalCount;
        private int pageSize;
        private int totalPage;
        private int currPage;
        /**
         * Null and empty are distinct here: the list stays null until setList runs, so callers
         * that iterate must guard against both.
         */
        private List<ListDTO> list;

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public int getCurrPage() {
            return currPage;
        }

        public void setCurrPage(int currPage) {
            this.currPage = currPage;
        }

        public List<ListDTO> getList() {
            return list;
        }

        public void setList(List<ListDTO> list) {
            this.list = list;
        }

        /**
         * One event row. The class is a static nested class, so rows can be created without an
         * enclosing page instance.
         */
        public static class ListDTO {

            /**
             * The row's id is a long, while brainId, orgId and createUserId are Strings, so
             * comparing ids across these fields needs a conversion.
             */
            private long id;
            private String brainId;
            /**
             * The numeric type and its display name are separate fields. Nothing keeps qzTypeName
             * in step with qzType when either setter is called.
             */
            private int qzType;
            private String qzTypeName;
            /**
             * As an int, status reads 0 when absent, which is none of the codes listed beside it,
             * so callers branching on those codes fall through on missing data.
             */
            private int status;//3.协议质证中 2.现场质证中 4.维修质证中

            private String protocolNo;
            /**
             * The protocol amount is a double while total is a String, so any arithmetic or
             * comparison between the two needs parsing of total first.
             */
            private double protocolTotal;
            private String protocolUploader;
            private String protocolUploadTime;
            private String protocolUpdateTime;
            private String protocolConfirmer;
            private String protocolConfirmTime;
            private String total;
            private String qzAuditor;
            private String qzAuditTime;
            /**
             * Audit state is spread over three fields of different types: audit is an int, while
             * auditStatus and allAuditSize are Strings. None is derived from the others.
             */
            private int audit;
            private String auditPerson;
            private String locationRoadCode;
            private String locationDirCode;
            private String direction;
            private String additionalInfo;
            /**
             * All time values in this row are plain Strings. No format is checked or parsed here,
             * so ordering them by time needs parsing by the caller.
             */
            private String incidentTime;
            private String createUserId;
            private String creationTime;
            private String orgId;
            private String dirName;
            private String dirCode;
            private String orgName;
            private String allAuditSize;
            private String auditStatus;
            /**
             * Both review flags are ints with no range check, and both read 0 when not set.
             */
            private int isInstrument;//复核是否需要送仪器
            private int isCallback;//复核是否需要召回


            public int getIsInstrument() {
                return isInstrument;
            }

            public void setIsInstrument(int isInstrument) {
                this.isInstrument = isInstrument;
            }

            public int getIsCallback() {
                return isCallback;
            }

            public void setIsCallback(int isCallback) {
                this.isCallback = isCallback;
            }

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getBrainId() {
                return brainId;
            }

            public void setBrainId(String brainId) {
                this.brainId = brainId;
            }

            public int getQzType() {
                return qzType;
            }

            public void setQzType(int qzType) {
                this.qzType = qzType;
            }

            public String getQzTypeName() {
                return qzTypeName;
            }

            public void setQzTypeName(String qzTypeName) {
                this.qzTypeName = qzTypeName;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getProtocolNo() {
                return protocolNo;
            }

            public void setProtocolNo(String protocolNo) {
                this.protocolNo = protocolNo;
            }

            public double getProtocolTotal() {
                return protocolTotal;
            }

            public void setProtocolTotal(double protocolTotal) {
                this.protocolTotal = protocolTotal;
            }

            public String getProtocolUploader() {
                return protocolUploader;
            }

            public void setProtocolUploader(String protocolUploader) {
                this.protocolUploader = protocolUploader;
            }

            public String getProtocolUploadTime() {
                return protocolUploadTime;
            }

            public void setProtocolUploadTime(String protocolUploadTime) {
                this.protocolUploadTime = protocolUploadTime;
            }

            public String getProtocolUpdateTime() {
                return protocolUpdateTime;
            }

            public void setProtocolUpdateTime(String protocolUpdateTime) {
                this.protocolUpdateTime = protocolUpdateTime;
            }

            public String getProtocolConfirmer() {
                return protocolConfirmer;
            }

            public void setProtocolConfirmer(String protocolConfirmer) {
                this.protocolConfirmer = protocolConfirmer;
            }

            public String getProtocolConfirmTime() {
                return protocolConfirmTime;
            }

            public void setProtocolConfirmTime(String protocolConfirmTime) {
                this.protocolConfirmTime = protocolConfirmTime;
            }

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public String getQzAuditor() {
                return qzAuditor;
            }

            public void setQzAuditor(String qzAuditor) {
                this.qzAuditor = qzAuditor;
            }

            public String getQzAuditTime() {
                return qzAuditTime;
            }

            public void setQzAuditTime(String qzAuditTime) {
                this.qzAuditTime = qzAuditTime;
            }

            public int getAudit() {
                return audit;
            }

            public void setAudit(int audit) {
                this.audit = audit;
            }

            public String getAuditPerson() {
                return auditPerson;
            }

            public void setAuditPerson(String auditPerson) {
                this.auditPerson = auditPerson;
            }

            public String getLocationRoadCode() {
                return locationRoadCode;
            }

            public void setLocationRoadCode(String locationRoadCode) {
                this.locationRoadCode = locationRoadCode;
            }

            public String getLocationDirCode() {
                return locationDirCode;
            }

            public void setLocationDirCode(String locationDirCode) {
                this.locationDirCode = locationDirCode;
            }

            public String getDirection() {
                return direction;
            }

            public void setDirection(String direction) {
                this.direction = direction;
            }

            public String getAdditionalInfo() {
                return additionalInfo;
            }

            public void setAdditionalInfo(String additionalInfo) {
                this.additionalInfo = additionalInfo;
            }

            public String getIncidentTime() {
                return incidentTime;
            }

            public void setIncidentTime(String incidentTime) {
                this.incidentTime = incidentTime;
            }

            public String getCreateUserId() {
                return createUserId;
            }

            public void setCreateUserId(String createUserId) {
                this.createUserId = createUserId;
            }

            public String getCreationTime() {
                return creationTime;
            }

            public void setCreationTime(String creationTime) {
                this.creationTime = creationTime;
            }

            public String getOrgId() {
                return orgId;
            }

            public void setOrgId(String orgId) {
                this.orgId = orgId;
            }

            public String getDirName() {
                return dirName;
            }

            public void setDirName(String dirName) {
                this.dirName = dirName;
            }

            public String getDirCode() {
                return dirCode;
            }

            public void setDirCode(String dirCode) {
                this.dirCode = dirCode;
            }

            public String getOrgName() {
                return orgName;
            }

            public void setOrgName(String orgName) {
                this.orgName = orgName;
            }

            public String getAllAuditSize() {
                return allAuditSize;
            }

            public void setAllAuditSize(String allAuditSize) {
                this.allAuditSize = allAuditSize;
            }

            public String getAuditStatus() {
                return auditStatus;
            }

            public void setAuditStatus(String auditStatus) {
                this.auditStatus = auditStatus;
            }
        }
    }
}
