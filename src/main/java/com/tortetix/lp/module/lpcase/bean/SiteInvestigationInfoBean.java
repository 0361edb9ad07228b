/*
 * Models the on-site survey detail of a case as one event entity under the outer bean. The entity
 * holds ids, incident and survey times as text, and direction as an int plus a text code and name.
 * It also holds the road name, code and int id, surveyor id and name, extra info, organisation
 * name, status and audit ints, and a list of associated persons. No setters exist, so values are
 * read as loaded, and each nested object or list is null when absent.
 */
package com.tortetix.lp.module.lpcase.bean;

import com.tortetix.lp.module.base.bean.BaseBean;
import java.util.List;

/**
 * 事案详情（现场勘查）
 */
public class SiteInvestigationInfoBean extends BaseBean {
    /**
     * Null when the payload carried no entity, so check it before reaching any field.
     */
    private LpEventEntityDTO lpEventEntity;

    public LpEventEntityDTO getLpEventEntity() {
        return lpEventEntity;
    }

    public static class LpEventEntityDTO {
        private String brainId;
        /**
         * Times are text, so comparing or formatting them needs parsing first.
         */
        private String incidentTime;
        private String explorationTime;
        /**
         * Direction arrives three ways: locationDirCode text, dirName text, and an int direction
         * that reads 0 when missing.
         */
        private String locationDirCode;
        private String dirName;
        private int direction;
        private String locationRoadName;
        /**
         * locationRoadCode is text and locationRoadId is an int. They are separate fields, and the
         * id reads 0 when absent.
         */
        private String locationRoadCode;
        private int locationRoadId;
        /**
         * explorator and exploratorName are separate strings, so either can be null while the
         * other is set.
         */
        private String explorator;
        private String exploratorName;
        private String additionalInfo;
        private String orgName;
        private int status;
        private int audit;
        private List<LpAssociatedPersonListDTO> lpAssociatedPersonList;

        public String getBrainId() {
            return brainId;
        }

        public String getIncidentTime() {
            return incidentTime;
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

        public int getDirection() {
            return direction;
        }

        public String getLocationRoadName() {
            return locationRoadName;
        }

        public String getLocationRoadCode() {
            return locationRoadCode;
        }

        public int getLocationRoadId() {
            return locationRoadId;
        }

        public String getExplorator() {
            return explorator;
        }

        public String getExploratorName() {
            return exploratorName;
        }

        public String getAdditionalInfo() {
            return additionalInfo;
        }

        public String getOrgName() {
            return orgName;
        }

        public int getStatus() {
            return status;
        }

        public int getAudit() {
            return audit;
        }

        public List<LpAssociatedPersonListDTO> getLpAssociatedPersonList() {
            return lpAssociatedPersonList;
        }

        /**
         * One associated person with identity, contact, vehicle and employer details, a dictionary
         * label and code, invitation fields and a sign status. Every int field reads 0 when
         * absent, which a getter cannot tell apart from a real 0.
         */
        public static class LpAssociatedPersonListDTO {
            private String name;
            private String idCard;
            private int sex;
            private int age;
            private int type;
            private String phone;
            private String address;
            private String carNumber;
            private int cardType;
            private String dictLabel;
            private int dictCode;
            private String employer;
            /**
             * isInvited is an int, not a boolean. The three invited fields are independent strings
             * that may be null whatever its value.
             */
            private int isInvited;
            private String invitedName;
            private String invitedIdCard;
            private String invitedPhone;
            private int signStatus;

            public String getName() {
                return name;
            }

            public String getIdCard() {
                return idCard;
            }

            public int getSex() {
                return sex;
            }

            public int getAge() {
                return age;
            }

            public int getType() {
                return type;
            }

            public String getPhone() {
                return phone;
            }

            public String getAddress() {
                return address;
            }

            public String getCarNumber() {
                return carNumber;
            }

            public int getCardType() {
                return cardType;
            }

            public String getDictLabel() {
                return dictLabel;
            }

            public int getDictCode() {
                return dictCode;
            }

            public String getEmployer() {
                return employer;
            }

            public int getIsInvited() {
                return isInvited;
            }

            public String getInvitedName() {
                return invitedName;
            }

            public String getInvitedIdCard() {
                return invitedIdCard;
            }

            public String getInvitedPhone() {
                return invitedPhone;
            }

            public int getSignStatus() {
                return signStatus;
            }
        }
    }
}
