/*
 * Lists the parties who sign. Each entry has a main id, id card, name, sign type code and name, an
 * all-signed count and status, and a long contract id; only the two sign type fields have setters.
 */
package com.tortetix.lp.module.lpcase.bean;

import com.tortetix.lp.module.base.bean.BaseBean;
import java.util.List;

/**
 * 当事人签字列表
 */
public class SignConfirmationBean extends BaseBean {
    private List<AssociatedPersonEntityListDTO> associatedPersonEntityList;

    public List<AssociatedPersonEntityListDTO> getAssociatedPersonEntityList() {
        return associatedPersonEntityList;
    }

    public static class AssociatedPersonEntityListDTO {
        private long mainId;
        private String idCard;
        private String name;
        /**
         * signType and signTypeName change independently through their setters, so a caller that
         * changes one must also set the other to keep them matching.
         */
        private int signType;
        private String signTypeName;
        private int allSigndNum;
        private int allSigndStatus;
        /**
         * Held as long here, while ChooseSignTypeOnLineBean and CreateInvoicingOnLineBean keep
         * contractId as text.
         */
        private long contractId;

        public long getMainId() {
            return mainId;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getName() {
            return name;
        }

        public int getSignType() {
            return signType;
        }

        public void setSignType(int signType) {
            this.signType = signType;
        }

        public String getSignTypeName() {
            return signTypeName;
        }

        public void setSignTypeName(String signTypeName) {
            this.signTypeName = signTypeName;
        }

        public int getAllSigndNum() {
            return allSigndNum;
        }

        public int getAllSigndStatus() {
            return allSigndStatus;
        }

        public long getContractId() {
            return contractId;
        }
    }
}
