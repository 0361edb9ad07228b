/*
 * Models the loss-assessment detail of a case as one event entity under the outer bean. The entity
 * holds audit ints, survey time, road and direction, surveyor, a double total, status, lister and
 * auditor ids with their names, and three lists: auditor names, loss items and associated persons.
 * No setters exist, so values are read as loaded, and each nested object or list is null when
 * absent.
 */
package com.tortetix.lp.module.lpcase.bean;

import com.tortetix.lp.module.base.bean.BaseBean;
import java.util.List;

/**
 * 事案详情（定损）
 */
public class LossDeterminationInfoBean extends BaseBean {
    /**
     * Null when the payload had no entity; every other value hangs off it.
     */
    private LpEventEntityDTO lpEventEntity;

    public LpEventEntityDTO getLpEventEntity() {
        return lpEventEntity;
    }

    public static class LpEventEntityDTO {
        /**
         * isAudit, audit and auditStatus are three independent ints. Each reads 0 when unset, and
         * a getter cannot tell that apart from a real 0.
         */
        private int isAudit;
        private int audit;
        private int auditStatus;
        private String explorationTime;
        private String locationDirCode;
        private String dirName;
        private String locationRoadName;
        private String exploratorName;
        private double total;
        private int status;
        /**
         * Each auditor id and lister id is a separate string from its name, so one of the pair can
         * be null while the other is set.
         */
        private String lossAuditor;
        private String lossAuditorName;
        private String lossLister;
        private String lossListerName;
        /**
         * Holds names only, without ids, unlike the auditor and lister fields above.
         */
        private List<String> auditPersonName;
        private List<LpLossListDTO> lpLossList;
        private List<LpAssociatedPersonListDTO> lpAssociatedPersonList;

        public int getIsAudit() {
            return isAudit;
        }

        public int getAudit() {
            return audit;
        }

        public int getAuditStatus() {
            return auditStatus;
        }

        public String getExplorationTime() {
            return explorationTime;
        }

        public String getLocationDirCode() {
            return locationDirCode;
        }

        public String getDirName() {
            return dirName;
        }

        public String getLocationRoadName() {
            return locationRoadName;
        }

        public String getExploratorName() {
            return exploratorName;
        }

        public double getTotal() {
            return total;
        }

        public int getStatus() {
            return status;
        }

        public String getLossAuditor() {
            return lossAuditor;
        }

        public String getLossAuditorName() {
            return lossAuditorName;
        }

        public String getLossLister() {
            return lossLister;
        }

        public String getLossListerName() {
            return lossListerName;
        }

        public List<String> getAuditPersonName() {
            return auditPersonName;
        }

        public List<LpLossListDTO> getLpLossList() {
            return lpLossList;
        }

        public List<LpAssociatedPersonListDTO> getLpAssociatedPersonList() {
            return lpAssociatedPersonList;
        }

        /**
         * One loss item. price is text while lpNum is a double, so a line amount needs the price
         * parsed first: "12.5" with lpNum 2 gives 25.0. Double.parseDouble throws on null or
         * non-numeric text.
         */
        public static class LpLossListDTO {
            /**
             * This field is named lpId where the road pay item beans use id; the other columns
             * share their names.
             */
            private int lpId;
            private String name;
            private String price;
            private String unit;
            private double lpNum;
            private String commit;
            private int threshold;
            private int value;
            private String damage;
            private int damageNum;
            private int isZdyPrice;

            public int getLpId() {
                return lpId;
            }

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }

            public String getUnit() {
                return unit;
            }

            public double getLpNum() {
                return lpNum;
            }

            public String getCommit() {
                return commit;
            }

            public int getThreshold() {
                return threshold;
            }

            public int getValue() {
                return value;
            }

            public String getDamage() {
                return damage;
            }

            public int getDamageNum() {
                return damageNum;
            }

            public int getIsZdyPrice() {
                return isZdyPrice;
            }
        }

        /**
         * One associated person with an id card, a name, a double mixing value and an int
         * signStatus that reads 0 when absent.
         */
        public static class LpAssociatedPersonListDTO {
            private String idCard;
            private String name;
            private double mixing;
            private int signStatus;

            public String getIdCard() {
                return idCard;
            }

            public String getName() {
                return name;
            }

            public double getMixing() {
                return mixing;
            }

            public int getSignStatus() {
                return signStatus;
            }
        }
    }
}
