/*
 * Holds one request of loss figures: a top-level mainId, lister, auditor and total, plus two typed
 * lists of nested rows, MixingListDTO and LpLossListDTO. Everything is stored and returned exactly
 * as given, with no validation. Nothing links the top-level values to the rows.
 */
package com.tortetix.lp.module.lpcase.bean.params;

import java.util.List;

public class LossDeterminationParams {

    /**
     * The top-level mainId is a primitive long that defaults to 0. Both nested row types use a
     * boxed Long that is null until set, so assigning a row's mainId to a long throws
     * NullPointerException if it was never set.
     */
    private long mainId;
    /**
     * lossLister appears here and again on each LpLossListDTO row. The two are set separately, and
     * nothing copies one into the other.
     */
    private String lossLister;
    private String lossAuditor;
    /**
     * total is only what setTotal stored. It is not summed from the mixing values or the loss
     * rows.
     */
    private double total;
    /**
     * Both lists hold the caller's reference and stay null until set, so iterating over them needs
     * a null check.
     */
    private List<MixingListDTO> mixingList;
    private List<LpLossListDTO> lpLossList;

    public String getLossLister() {
        return lossLister;
    }

    public void setLossLister(String lossLister) {
        this.lossLister = lossLister;
    }

    public long getMainId() {
        return mainId;
    }

    public void setMainId(long mainId) {
        this.mainId = mainId;
    }


    public String getLossAuditor() {
        return lossAuditor;
    }

    public void setLossAuditor(String lossAuditor) {
        this.lossAuditor = lossAuditor;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public List<MixingListDTO> getMixingList() {
        return mixingList;
    }

    public void setMixingList(List<MixingListDTO> mixingList) {
        this.mixingList = mixingList;
    }

    public List<LpLossListDTO> getLpLossList() {
        return lpLossList;
    }

    public void setLpLossList(List<LpLossListDTO> lpLossList) {
        this.lpLossList = lpLossList;
    }

    /**
     * A static nested row that can be created as new LossDeterminationParams.MixingListDTO()
     * without an outer instance. mixing is a double and defaults to 0.0.
     */
    public static class MixingListDTO {

        private Long mainId;
        private String idCard;
        private String name;
        private double mixing;

        public Long getMainId() {
            return mainId;
        }

        public void setMainId(Long mainId) {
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

        public double getMixing() {
            return mixing;
        }

        public void setMixing(double mixing) {
            this.mixing = mixing;
        }
    }

    /**
     * A static nested row whose quantities have different types: lpNum is a double, damageNum an
     * int, and zdyPrice a String.
     */
    public static class LpLossListDTO {

        private Long mainId;
        /**
         * lpNum keeps fractions such as 2.5, while damageNum, as an int, keeps whole numbers only.
         */
        private double lpNum;
        private int lpId;
        private String lossLister;
        private int damageNum;
        /**
         * zdyPrice is held as text and never parsed here. Turning it into a number is up to the
         * caller: Double.parseDouble("12.50") gives 12.5, and malformed text throws
         * NumberFormatException.
         */
        private String zdyPrice;

        public Long getMainId() {
            return mainId;
        }

        public void setMainId(Long mainId) {
            this.mainId = mainId;
        }

        public int getLpId() {
            return lpId;
        }

        public void setLpId(int lpId) {
            this.lpId = lpId;
        }

        public double getLpNum() {
            return lpNum;
        }

        public void setLpNum(double lpNum) {
            this.lpNum = lpNum;
        }

        public String getLossLister() {
            return lossLister;
        }

        public void setLossLister(String lossLister) {
            this.lossLister = lossLister;
        }

        public int getDamageNum() {
            return damageNum;
        }

        public void setDamageNum(int damageNum) {
            this.damageNum = damageNum;
        }

        public String getZdyPrice() {
            return zdyPrice;
        }

        public void setZdyPrice(String zdyPrice) {
            this.zdyPrice = zdyPrice;
        }
    }
}
