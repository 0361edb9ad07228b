/*
 * Holds one case record as plain mutable state: RoadPayBean wraps a single LpEventEntityDTO, which
 * carries road location, lister, auditor and time fields for several stages, a total, and a list
 * of LpPayEntityListDTO payment rows. No method computes anything. Every getter returns its field
 * as stored, and every setter overwrites it. Nested objects and lists are shared by reference, so
 * changing a list taken from a getter changes the bean itself. Nothing is validated, and fields
 * never set keep Java defaults: 0 for numbers, null for strings, objects and lists.
 */
package com.tortetix.lp.module.lpcase.bean;

import com.tortetix.lp.module.base.bean.BaseBean;

import java.util.List;

/**
 * Adds one nested entity to what BaseBean provides. getLpEventEntity returns null until
 * setLpEventEntity has been called, so callers that reach into the entity must check for null
 * first.
 */
public class RoadPayBean extends BaseBean {

    private LpEventEntityDTO lpEventEntity;

    public LpEventEntityDTO getLpEventEntity() {
        return lpEventEntity;
    }

    /**
     * Stores the given reference as it is, so later changes to that entity object show through
     * this bean. Passing null clears it.
     */
    public void setLpEventEntity(LpEventEntityDTO lpEventEntity) {
        this.lpEventEntity = lpEventEntity;
    }

    /**
     * A static nested class, so it can be built with new RoadPayBean.LpEventEntityDTO() without an
     * outer RoadPayBean instance. It keeps no link back to any bean that holds it.
     */
    public static class LpEventEntityDTO {

        /**
         * The only long identifier on this entity. The nested payment rows hold their own id as an
         * int, but their mainId as a long, the same type as this field.
         */
        private long id;
        /**
         * lpType and status are plain ints with no range check. An unset value reads as 0, which
         * callers cannot tell apart from an explicit 0.
         */
        private int lpType;
        private int status;
        private String explorator;
        /**
         * Fields declared as Object, like this one, accept any value, including null. Their
         * getters return Object, so callers must check the runtime type and cast before use.
         * String-typed neighbours such as explorator hold text only.
         */
        private Object exploratorName;
        /**
         * Times are kept as raw Strings or Objects, not parsed dates. No format is enforced here,
         * so any parsing or comparison happens in the caller.
         */
        private String explorationTime;
        /**
         * locationRoadId is an int, while locationRoadCode and locationRoadName are Strings. The
         * three are set independently, and nothing here keeps them consistent with each other.
         */
        private int locationRoadId;
        private String locationRoadCode;
        private String locationRoadName;
        private String locationDirCode;
        /**
         * direction as an int, and dirName and locationDirCode as Strings, are likewise
         * independent. Setting one does not update the others.
         */
        private int direction;
        private String dirName;
        private String explorationLister;
        private Object explorationAuditor;
        private String explorationCreatTime;
        private String explorationUpdateTime;
        private Object explorationAuditTime;
        private String lossLister;
        private Object lossListerName;
        private String lossAuditor;
        private Object lossAuditorName;
        private Object lossUpdateTime;
        private String lossAuditTime;
        private Object uploadAuditor;
        private Object uploadAuditTime;
        private Object signAuditor;
        private Object signAuditTime;
        private Object instrumentNumber;
        private Object instrumentAuditor;
        private Object instrumentAuditTime;
        private Object brainId;
        /**
         * A double holding only what setTotal last stored. It is never recomputed from the totals
         * of the rows in lpPayEntityList.
         */
        private double total;
        private int createUserId;
        /**
         * These collection-like fields are typed Object, so whatever list or map they hold has no
         * element type here. Only lpPayEntityList is a typed List.
         */
        private Object lpAssociatedPersonList;
        private Object lpLossList;
        private Object lpImgList1;
        private Object lpImgList2;
        private Object lpImgList3;
        private Object lpSignEntity;
        private Object inStatus;
        /**
         * The one typed child list. It stays null until setLpPayEntityList is called and may also
         * be empty, so loops over it need a null check.
         */
        private List<LpPayEntityListDTO> lpPayEntityList;
        private Object lpInstrumentEntityList;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public int getLpType() {
            return lpType;
        }

        public void setLpType(int lpType) {
            this.lpType = lpType;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getExplorator() {
            return explorator;
        }

        public void setExplorator(String explorator) {
            this.explorator = explorator;
        }

        public Object getExploratorName() {
            return exploratorName;
        }

        public void setExploratorName(Object exploratorName) {
            this.exploratorName = exploratorName;
        }

        public String getExplorationTime() {
            return explorationTime;
        }

        public void setExplorationTime(String explorationTime) {
            this.explorationTime = explorationTime;
        }

        public int getLocationRoadId() {
            return locationRoadId;
        }

        public void setLocationRoadId(int locationRoadId) {
            this.locationRoadId = locationRoadId;
        }

        public String getLocationRoadCode() {
            return locationRoadCode;
        }

        public void setLocationRoadCode(String locationRoadCode) {
            this.locationRoadCode = locationRoadCode;
        }

        public String getLocationRoadName() {
            return locationRoadName;
        }

        public void setLocationRoadName(String locationRoadName) {
            this.locationRoadName = locationRoadName;
        }

        public String getLocationDirCode() {
            return locationDirCode;
        }

        public void setLocationDirCode(String locationDirCode) {
            this.locationDirCode = locationDirCode;
        }

        public int getDirection() {
            return direction;
        }

        public void setDirection(int direction) {
            this.direction = direction;
        }

        public String getDirName() {
            return dirName;
        }

        public void setDirName(String dirName) {
            this.dirName = dirName;
        }

        public String getExplorationLister() {
            return explorationLister;
        }

        public void setExplorationLister(String explorationLister) {
            this.explorationLister = explorationLister;
        }

        public Object getExplorationAuditor() {
            return explorationAuditor;
        }

        public void setExplorationAuditor(Object explorationAuditor) {
            this.explorationAuditor = explorationAuditor;
        }

        public String getExplorationCreatTime() {
            return explorationCreatTime;
        }

        public void setExplorationCreatTime(String explorationCreatTime) {
            this.explorationCreatTime = explorationCreatTime;
        }

        public String getExplorationUpdateTime() {
            return explorationUpdateTime;
        }

        public void setExplorationUpdateTime(String explorationUpdateTime) {
            this.explorationUpdateTime = explorationUpdateTime;
        }

        public Object getExplorationAuditTime() {
            return explorationAuditTime;
        }

        public void setExplorationAuditTime(Object explorationAuditTime) {
            this.explorationAuditTime = explorationAuditTime;
        }

        public String getLossLister() {
            return lossLister;
        }

        public void setLossLister(String lossLister) {
            this.lossLister = lossLister;
        }

        public Object getLossListerName() {
            return lossListerName;
        }

        public void setLossListerName(Object lossListerName) {
            this.lossListerName = lossListerName;
        }

        public String getLossAuditor() {
            return lossAuditor;
        }

        public void setLossAuditor(String lossAuditor) {
            this.lossAuditor = lossAuditor;
        }

        public Object getLossAuditorName() {
            return lossAuditorName;
        }

        public void setLossAuditorName(Object lossAuditorName) {
            this.lossAuditorName = lossAuditorName;
        }

        public Object getLossUpdateTime() {
            return lossUpdateTime;
        }

        public void setLossUpdateTime(Object lossUpdateTime) {
            this.lossUpdateTime = lossUpdateTime;
        }

        public String getLossAuditTime() {
            return lossAuditTime;
        }

        public void setLossAuditTime(String lossAuditTime) {
            this.lossAuditTime = lossAuditTime;
        }

        public Object getUploadAuditor() {
            return uploadAuditor;
        }

        public void setUploadAuditor(Object uploadAuditor) {
            this.uploadAuditor = uploadAuditor;
        }

        public Object getUploadAuditTime() {
            return uploadAuditTime;
        }

        public void setUploadAuditTime(Object uploadAuditTime) {
            this.uploadAuditTime = uploadAuditTime;
        }

        public Object getSignAuditor() {
            return signAuditor;
        }

        public void setSignAuditor(Object signAuditor) {
            this.signAuditor = signAuditor;
        }

        public Object getSignAuditTime() {
            return signAuditTime;
        }

        public void setSignAuditTime(Object signAuditTime) {
            this.signAuditTime = signAuditTime;
        }

        public Object getInstrumentNumber() {
            return instrumentNumber;
        }

        public void setInstrumentNumber(Object instrumentNumber) {
            this.instrumentNumber = instrumentNumber;
        }

        public Object getInstrumentAuditor() {
            return instrumentAuditor;
        }

        public void setInstrumentAuditor(Object instrumentAuditor) {
            this.instrumentAuditor = instrumentAuditor;
        }

        public Object getInstrumentAuditTime() {
            return instrumentAuditTime;
        }

        public void setInstrumentAuditTime(Object instrumentAuditTime) {
            this.instrumentAuditTime = instrumentAuditTime;
        }

        public Object getBrainId() {
            return brainId;
        }

        public void setBrainId(Object brainId) {
            this.brainId = brainId;
        }

        public double getTotal() {
            return total;
        }

        public void setTotal(double total) {
            this.total = total;
        }

        public int getCreateUserId() {
            return createUserId;
        }

        public void setCreateUserId(int createUserId) {
            this.createUserId = createUserId;
        }

        public Object getLpAssociatedPersonList() {
            return lpAssociatedPersonList;
        }

        public void setLpAssociatedPersonList(Object lpAssociatedPersonList) {
            this.lpAssociatedPersonList = lpAssociatedPersonList;
        }

        public Object getLpLossList() {
            return lpLossList;
        }

        public void setLpLossList(Object lpLossList) {
            this.lpLossList = lpLossList;
        }

        public Object getLpImgList1() {
            return lpImgList1;
        }

        public void setLpImgList1(Object lpImgList1) {
            this.lpImgList1 = lpImgList1;
        }

        public Object getLpImgList2() {
            return lpImgList2;
        }

        public void setLpImgList2(Object lpImgList2) {
            this.lpImgList2 = lpImgList2;
        }

        public Object getLpImgList3() {
            return lpImgList3;
        }

        public void setLpImgList3(Object lpImgList3) {
            this.lpImgList3 = lpImgList3;
        }

        public Object getLpSignEntity() {
            return lpSignEntity;
        }

        public void setLpSignEntity(Object lpSignEntity) {
            this.lpSignEntity = lpSignEntity;
        }

        public Object getInStatus() {
            return inStatus;
        }

        public void setInStatus(Object inStatus) {
            this.inStatus = inStatus;
        }

        /**
         * Returns the stored List itself, not a copy, so adding or removing rows through the
         * result changes this entity.
         */
        public List<LpPayEntityListDTO> getLpPayEntityList() {
            return lpPayEntityList;
        }

        /**
         * Keeps the caller's list reference, so the caller and this entity then share one list.
         */
        public void setLpPayEntityList(List<LpPayEntityListDTO> lpPayEntityList) {
            this.lpPayEntityList = lpPayEntityList;
        }

        public Object getLpInstrumentEntityList() {
            return lpInstrumentEntityList;
        }

        public void setLpInstrumentEntityList(Object lpInstrumentEntityList) {
            this.lpInstrumentEntityList = lpInstrumentEntityList;
        }

        /**
         * One payment row. It is static like its enclosing class, so it can be built on its own as
         * new RoadPayBean.LpEventEntityDTO.LpPayEntityListDTO().
         */
        public static class LpPayEntityListDTO {

            /**
             * payImgUrlList and payImgUrl are stored side by side and set separately. Nothing here
             * keeps the single URL in step with the list.
             */
            private List<String> payImgUrlList;
            /**
             * id is an int, unlike the outer entity's long id. A long such as 3,000,000,000 cannot
             * go through setId without a narrowing cast, and that cast would wrap it to
             * -1,294,967,296.
             */
            private int id;
            /**
             * mainId is a long, the same type as the outer entity's id. InvoicingOnLineParams, by
             * contrast, holds its mainId as a String.
             */
            private long mainId;
            private String idCard;
            private String name;
            private double total;
            /**
             * payStatus and status are two separate ints. Each defaults to 0 and changes only
             * through its own setter.
             */
            private int payStatus;
            /**
             * These Object-typed fields, payeeOrginId, payeeAccount, orderNumber and the two order
             * times, accept any value and need a type check before use.
             */
            private Object payeeOrginId;
            private Object payeeAccount;
            private Object orderNumber;
            private String orderCreateUser;
            private String orderCreateUserName;
            private Object orderCreateTime;
            private Object orderEndTime;
            private int status;
            private int payType;
            private String payImgUrl;

            /**
             * Returns the stored list reference, or null if it was never set.
             */
            public List<String> getPayImgUrlList() {
                return payImgUrlList;
            }

            public void setPayImgUrlList(List<String> payImgUrlList) {
                this.payImgUrlList = payImgUrlList;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public long getMainId() {
                return mainId;
            }

            public void setMainId(long mainId) {
                this.mainId = mainId;
            }

            public String getIdCard() {
                return idCard;
            }

            public void setIdCard(String idCard) {
                this.idCard = idCard;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public double getTotal() {
                return total;
            }

            public void setTotal(double total) {
                this.total = total;
            }

            public int getPayStatus() {
                return payStatus;
            }

            public void setPayStatus(int payStatus) {
                this.payStatus = payStatus;
            }

            public Object getPayeeOrginId() {
                return payeeOrginId;
            }

            public void setPayeeOrginId(Object payeeOrginId) {
                this.payeeOrginId = payeeOrginId;
            }

            public Object getPayeeAccount() {
                return payeeAccount;
            }

            public void setPayeeAccount(Object payeeAccount) {
                this.payeeAccount = payeeAccount;
            }

            public Object getOrderNumber() {
                return orderNumber;
            }

            public void setOrderNumber(Object orderNumber) {
                this.orderNumber = orderNumber;
            }

            public String getOrderCreateUser() {
                return orderCreateUser;
            }

            public void setOrderCreateUser(String orderCreateUser) {
                this.orderCreateUser = orderCreateUser;
            }

            public String getOrderCreateUserName() {
                return orderCreateUserName;
            }

            public void setOrderCreateUserName(String orderCreateUserName) {
                this.orderCreateUserName = orderCreateUserName;
            }

            public Object getOrderCreateTime() {
                return orderCreateTime;
            }

            public void setOrderCreateTime(Object orderCreateTime) {
                this.orderCreateTime = orderCreateTime;
            }

            public Object getOrderEndTime() {
                return orderEndTime;
            }

            public void setOrderEndTime(Object orderEndTime) {
                this.orderEndTime = orderEndTime;
            }

            public int getPayType() {
                return payType;
            }

            public void setPayType(int payType) {
                this.payType = payType;
            }

            public String getPayImgUrl() {
                return payImgUrl;
            }

            public void setPayImgUrl(String payImgUrl) {
                this.payImgUrl = payImgUrl;
            }
        }
    }
}
