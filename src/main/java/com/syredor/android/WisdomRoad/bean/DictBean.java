/*
 * Holds a set of lookup tables in one object. The outer class has thirty-four fields: one is a
 * single object of six strings, and the other thirty-three are lists of small entry objects. Most
 * entry classes carry the same four values: a string CODE, an int DICTID, a string DICTNAME and a
 * string DICTTYPE. Two of them leave out CODE. Data goes in only through the setters and comes out
 * only through the getters, which store and return the same references with no copying, checking
 * or conversion. No call order is required, and any field reads null until it is set.
 */
package com.syredor.android.WisdomRoad.bean;

import java.util.List;

/**
 * No constructor is declared, so Java supplies the default no-argument one and every field starts
 * as null. Nothing here fills the lists. A caller that reads a table before its setter has been
 * called gets null rather than an empty list and must test for that.
 */
public class DictBean {

    /**
     * Unlike every other field, this holds one object instead of a list. Its type has a different
     * shape: six named string values and none of the CODE, DICTID, DICTNAME or DICTTYPE entry
     * fields.
     */
    private SJLXBean SJLX;
    /**
     * Each list may hold any number of entries, including none, duplicates or null elements.
     * Nothing in this class sorts, deduplicates or indexes them, so a lookup by CODE or DICTID
     * must scan the list. Entries sit in whatever order the list was built in.
     */
    private List<SDSBean> SDS;
    private List<XZQUBean> XZQU;
    private List<DWLXBean> DWLX;
    private List<YJCLLXBean> YJCLLX;
    private List<CLZTBean> CLZT;
    private List<SSLXBean> SSLX;
    private List<ZBBCBean> ZBBC;
    private List<RZLXBean> RZLX;
    private List<DLYHYXBean> DLYHYX;
    private List<WXDWBean> WXDW;
    private List<TQYCBean> TQYC;
    /**
     * This field and ACCIDENT_TYPE keep an underscore in the field and accessor names, while their
     * element classes drop it. The list type names therefore do not match the field names letter
     * for letter.
     */
    private List<ERPLEVELBean> ERP_LEVEL;
    private List<TQYCYXBean> TQYCYX;
    /**
     * This is the only field written in mixed case, and its accessors follow the same spelling:
     * getMessageStyle and setMessageStyle.
     */
    private List<MessageStyleBean> MessageStyle;
    private List<ZBLXBean> ZBLX;
    private List<ZXLXBean> ZXLX;
    private List<JTSJBean> JTSJ;
    /**
     * Its element type has no CODE value, so entries in this list can only be told apart by
     * DICTID, DICTNAME or DICTTYPE.
     */
    private List<ACCIDENTTYPEBean> ACCIDENT_TYPE;
    private List<ZBZTBean> ZBZT;
    private List<HTYSBean> HTYS;
    private List<SFZLXBean> SFZLX;
    private List<FWXMBean> FWXM;
    private List<SFZYCYXBean> SFZYCYX;
    private List<XBBean> XB;
    private List<SBZTBean> SBZT;
    private List<SBLXBean> SBLX;
    private List<YXCDBean> YXCD;
    private List<SJCLLXBean> SJCLLX;
    private List<JJBZTBean> JJBZT;
    private List<TBZTBean> TBZT;
    private List<BTRZTBean> BTRZT;
    private List<RYSWBean> RYSW;
    /**
     * This is the last list field, and its element class JTSJYXBean is declared last in the file
     * as well. The order of fields has no effect on behaviour, since each field has its own
     * accessors.
     */
    private List<JTSJYXBean> JTSJYX;

    /**
     * Returns the stored reference itself, with no copy taken. Changes made to the returned object
     * therefore show up in this holder.
     */
    public SJLXBean getSJLX() {
        return SJLX;
    }

    /**
     * Stores the argument as given, null included. Passing null clears the value, and later reads
     * return null.
     */
    public void setSJLX(SJLXBean SJLX) {
        this.SJLX = SJLX;
    }

    /**
     * Returns the live list, so adding or removing entries through the returned reference changes
     * what later callers of this getter see. A null result means the setter was never called or
     * was called with null.
     */
    public List<SDSBean> getSDS() {
        return SDS;
    }

    /**
     * Keeps the caller's list instance rather than copying it, so the caller and this holder share
     * one list. If the caller later clears or edits its list, this table changes too.
     */
    public void setSDS(List<SDSBean> SDS) {
        this.SDS = SDS;
    }

    public List<XZQUBean> getXZQU() {
        return XZQU;
    }

    public void setXZQU(List<XZQUBean> XZQU) {
        this.XZQU = XZQU;
    }

    public List<DWLXBean> getDWLX() {
        return DWLX;
    }

    public void setDWLX(List<DWLXBean> DWLX) {
        this.DWLX = DWLX;
    }

    public List<YJCLLXBean> getYJCLLX() {
        return YJCLLX;
    }

    public void setYJCLLX(List<YJCLLXBean> YJCLLX) {
        this.YJCLLX = YJCLLX;
    }

    public List<CLZTBean> getCLZT() {
        return CLZT;
    }

    public void setCLZT(List<CLZTBean> CLZT) {
        this.CLZT = CLZT;
    }

    public List<SSLXBean> getSSLX() {
        return SSLX;
    }

    public void setSSLX(List<SSLXBean> SSLX) {
        this.SSLX = SSLX;
    }

    public List<ZBBCBean> getZBBC() {
        return ZBBC;
    }

    public void setZBBC(List<ZBBCBean> ZBBC) {
        this.ZBBC = ZBBC;
    }

    public List<RZLXBean> getRZLX() {
        return RZLX;
    }

    public void setRZLX(List<RZLXBean> RZLX) {
        this.RZLX = RZLX;
    }

    public List<DLYHYXBean> getDLYHYX() {
        return DLYHYX;
    }

    public void setDLYHYX(List<DLYHYXBean> DLYHYX) {
        this.DLYHYX = DLYHYX;
    }

    public List<WXDWBean> getWXDW() {
        return WXDW;
    }

    public void setWXDW(List<WXDWBean> WXDW) {
        this.WXDW = WXDW;
    }

    public List<TQYCBean> getTQYC() {
        return TQYC;
    }

    public void setTQYC(List<TQYCBean> TQYC) {
        this.TQYC = TQYC;
    }

    /**
     * Returns entries that have no CODE value. Code that calls getCODE() on entries from other
     * tables cannot do so here, because ERPLEVELBean declares no such method.
     */
    public List<ERPLEVELBean> getERP_LEVEL() {
        return ERP_LEVEL;
    }

    public void setERP_LEVEL(List<ERPLEVELBean> ERP_LEVEL) {
        this.ERP_LEVEL = ERP_LEVEL;
    }

    public List<TQYCYXBean> getTQYCYX() {
        return TQYCYX;
    }

    public void setTQYCYX(List<TQYCYXBean> TQYCYX) {
        this.TQYCYX = TQYCYX;
    }

    public List<MessageStyleBean> getMessageStyle() {
        return MessageStyle;
    }

    public void setMessageStyle(List<MessageStyleBean> MessageStyle) {
        this.MessageStyle = MessageStyle;
    }

    public List<ZBLXBean> getZBLX() {
        return ZBLX;
    }

    public void setZBLX(List<ZBLXBean> ZBLX) {
        this.ZBLX = ZBLX;
    }

    public List<ZXLXBean> getZXLX() {
        return ZXLX;
    }

    public void setZXLX(List<ZXLXBean> ZXLX) {
        this.ZXLX = ZXLX;
    }

    public List<JTSJBean> getJTSJ() {
        return JTSJ;
    }

    public void setJTSJ(List<JTSJBean> JTSJ) {
        this.JTSJ = JTSJ;
    }

    /**
     * Like getERP_LEVEL, this returns entries without CODE. Any code that keys other tables on
     * CODE needs a separate path here that uses DICTID instead.
     */
    public List<ACCIDENTTYPEBean> getACCIDENT_TYPE() {
        return ACCIDENT_TYPE;
    }

    public void setACCIDENT_TYPE(List<ACCIDENTTYPEBean> ACCIDENT_TYPE) {
        this.ACCIDENT_TYPE = ACCIDENT_TYPE;
    }

    public List<ZBZTBean> getZBZT() {
        return ZBZT;
    }

    public void setZBZT(List<ZBZTBean> ZBZT) {
        this.ZBZT = ZBZT;
    }

    public List<HTYSBean> getHTYS() {
        return HTYS;
    }

    public void setHTYS(List<HTYSBean> HTYS) {
        this.HTYS = HTYS;
    }

    public List<SFZLXBean> getSFZLX() {
        return SFZLX;
    }

    public void setSFZLX(List<SFZLXBean> SFZLX) {
        this.SFZLX = SFZLX;
    }

    public List<FWXMBean> getFWXM() {
        return FWXM;
    }

    public void setFWXM(List<FWXMBean> FWXM) {
        this.FWXM = FWXM;
    }

    /**
     * Returns the SFZYCYX list as stored. It is separate from SJLXBean's SFZYC string, which is
     * reached through getSJLX().getSFZYC(); that call throws a NullPointerException if SJLX was
     * never set.
     */
    public List<SFZYCYXBean> getSFZYCYX() {
        return SFZYCYX;
    }

    public void setSFZYCYX(List<SFZYCYXBean> SFZYCYX) {
        this.SFZYCYX = SFZYCYX;
    }

    public List<XBBean> getXB() {
        return XB;
    }

    public void setXB(List<XBBean> XB) {
        this.XB = XB;
    }

    public List<SBZTBean> getSBZT() {
        return SBZT;
    }

    public void setSBZT(List<SBZTBean> SBZT) {
        this.SBZT = SBZT;
    }

    public List<SBLXBean> getSBLX() {
        return SBLX;
    }

    public void setSBLX(List<SBLXBean> SBLX) {
        this.SBLX = SBLX;
    }

    public List<YXCDBean> getYXCD() {
        return YXCD;
    }

    public void setYXCD(List<YXCDBean> YXCD) {
        this.YXCD = YXCD;
    }

    public List<SJCLLXBean> getSJCLLX() {
        return SJCLLX;
    }

    public void setSJCLLX(List<SJCLLXBean> SJCLLX) {
        this.SJCLLX = SJCLLX;
    }

    public List<JJBZTBean> getJJBZT() {
        return JJBZT;
    }

    public void setJJBZT(List<JJBZTBean> JJBZT) {
        this.JJBZT = JJBZT;
    }

    public List<TBZTBean> getTBZT() {
        return TBZT;
    }

    public void setTBZT(List<TBZTBean> TBZT) {
        this.TBZT = TBZT;
    }

    public List<BTRZTBean> getBTRZT() {
        return BTRZT;
    }

    public void setBTRZT(List<BTRZTBean> BTRZT) {
        this.BTRZT = BTRZT;
    }

    public List<RYSWBean> getRYSW() {
        return RYSW;
    }

    public void setRYSW(List<RYSWBean> RYSW) {
        this.RYSW = RYSW;
    }

    public List<JTSJYXBean> getJTSJYX() {
        return JTSJYX;
    }

    /**
     * The last setter follows the same rule as all the others: the reference is stored as is, with
     * no null check, copy or validation of the entries.
     */
    public void setJTSJYX(List<JTSJYXBean> JTSJYX) {
        this.JTSJYX = JTSJYX;
    }

    /**
     * Holds six string values in one object rather than a list of entries, and has no DICTID,
     * DICTNAME, DICTTYPE or CODE. Each value is stored and returned unchanged, and an unset one
     * reads null.
     */
    public static class SJLXBean {

        private String TFSJ;
        private String DLYD;
        private String DLYH;
        private String QTSJ;
        /**
         * This string field shares its name with the outer list field TQYC, which holds TQYCBean
         * entries instead. The two are unrelated storage, so setting one never changes the other.
         */
        private String TQYC;
        private String SFZYC;

        /**
         * The accessors are declared in a different order from the fields, starting with TQYC and
         * SFZYC. The order has no effect, since each pair reads and writes only its own field.
         */
        public String getTQYC() {
            return TQYC;
        }

        public void setTQYC(String TQYC) {
            this.TQYC = TQYC;
        }

        public String getSFZYC() {
            return SFZYC;
        }

        public void setSFZYC(String SFZYC) {
            this.SFZYC = SFZYC;
        }

        public String getDLYD() {
            return DLYD;
        }

        public void setDLYD(String DLYD) {
            this.DLYD = DLYD;
        }

        public String getDLYH() {
            return DLYH;
        }

        public void setDLYH(String DLYH) {
            this.DLYH = DLYH;
        }

        public String getQTSJ() {
            return QTSJ;
        }

        public void setQTSJ(String QTSJ) {
            this.QTSJ = QTSJ;
        }

        public String getTFSJ() {
            return TFSJ;
        }

        public void setTFSJ(String TFSJ) {
            this.TFSJ = TFSJ;
        }
    }

    /**
     * One entry of the SDS list. Its four values are independent: nothing ties CODE to DICTID or
     * checks that DICTTYPE matches the list the entry sits in. An entry whose DICTTYPE names
     * another table is stored without complaint.
     */
    public static class SDSBean {

        private String CODE;
        /**
         * This is a primitive int, so an entry whose id was never set reads 0, the same as one set
         * to 0. For example, new SDSBean().getDICTID() returns 0 while getCODE() returns null.
         */
        private int DICTID;
        private String DICTNAME;
        private String DICTTYPE;

        public String getDICTTYPE() {
            return DICTTYPE;
        }

        public void setDICTTYPE(String DICTTYPE) {
            this.DICTTYPE = DICTTYPE;
        }

        public String getCODE() {
            return CODE;
        }

        public void setCODE(String CODE) {
            this.CODE = CODE;
        }

        public int getDICTID() {
            return DICTID;
        }

        public void setDICTID(int DICTID) {
            this.DICTID = DICTID;
        }

        public String getDICTNAME() {
            return DICTNAME;
        }

        public void setDICTNAME(String DICTNAME) {
            this.DICTNAME = DICTNAME;
        }
    }

    /**
     * Entry for the XZQU list. It has the same four fields as SDSBean but is a distinct class, so
     * a List<SDSBean> cannot be assigned to the XZQU field even though the entries hold identical
     * data.
     */
    public static class XZQUBean {

        private String CODE;
        private int DICTID;
        private String DICTNAME;
        private String DICTTYPE;

        public String getDICTTYPE() {
            return DICTTYPE;
        }

        public void setDICTTYPE(String DICTTYPE) {
            this.DICTTYPE = DICTTYPE;
        }

        public String getCODE() {
            return CODE;
        }

        public void setCODE(String CODE) {
            this.CODE = CODE;
        }

        public int getDICTID() {
            return DICTID;
        }

        public void setDICTID(int DICTID) {
            this.DICTID = DICTID;
        }

        public String getDICTNAME() {
            return DICTNAME;
        }

        public void setDICTNAME(String DICTNAME) {
            this.DICTNAME = DICTNAME;
        }
    }

    /**
     * Entry for the DWLX list. It does not override equals or hashCode, so two entries with the
     * same CODE, DICTID, DICTNAME and DICTTYPE still compare unequal. Calling contains or indexOf
     * on the list finds only the same instance.
     */
    public static class DWLXBean {

        private String CODE;
        private int DICTID;
        private String DICTNAME;
        private String DICTTYPE;

        public String getDICTTYPE() {
            return DICTTYPE;
        }

        public void setDICTTYPE(String DICTTYPE) {
            this.DICTTYPE = DICTTYPE;
        }

        public String getCODE() {
            return CODE;
        }

        public void setCODE(String CODE) {
            this.CODE = CODE;
        }

        public int getDICTID() {
            return DICTID;
        }

        public void setDICTID(int DICTID) {
            this.DICTID = DICTID;
        }

        public String getDICTNAME() {
            return DICTNAME;
        }

        public void setDICTNAME(String DICTNAME) {
            this.DICTNAME = DICTNAME;
        }
    }

    /**
     * Entry for the YJCLLX list. All four setters accept any value, so CODE and DICTNAME may be
     * null or empty and DICTID may be negative.
     */
    public static class YJCLLXBean {

        private String CODE;
        private int DICTID;
        private String DICTNAME;
        private String DICTTYPE;

        public String getDICTTYPE() {
            return DICTTYPE;
        }

        public void setDICTTYPE(String DICTTYPE) {
            this.DICTTYPE = DICTTYPE;
        }

        public String getCODE() {
            return CODE;
        }

        public void setCODE(String CODE) {
            this.CODE = CODE;
        }

        public int getDICTID() {
            return DICTID;
        }

        public void setDICTID(int DICTID) {
            this.DICTID = DICTID;
        }

        public String getDICTNAME() {
            return DICTNAME;
        }

        public void setDICTNAME(String DICTNAME) {
            this.DICTNAME = DICTNAME;
        }
    }

    /**
     * Entry for the CLZT list. As a static nested class, it can be created with new
     * DictBean.CLZTBean() without any DictBean instance, and it keeps no link back to the holder
     * it is later placed in.
     */
    public static class CLZTBean {

        private String CODE;
        private int DICTID;
        private String DICTNAME;
        private String DICTTYPE;

        public String getDICTTYPE() {
            return DICTTYPE;
        }

        public void setDICTTYPE(String DICTTYPE) {
            this.DICTTYPE = DICTTYPE;
        }

        public String getCODE() {
            return CODE;
        }

        public void setCODE(String CODE) {
            this.CODE = CODE;
        }

        public int getDICTID() {
            return DICTID;
        }

        public void setDICTID(int DICTID) {
            this.DICTID = DICTID;
        }

        public String getDICTNAME() {
            return DICTNAME;
        }

        public void setDICTNAME(String DICTNAME) {
            this.DICTNAME = DICTNAME;
        }
    }

    /**
     * Entry for the SSLX list. Like the other four-value entries, it has no constructor with
     * arguments, so an entry is built empty and then filled one setter at a time.
     */
    public static class SSLXBean {

        private String CODE;
        private int DICTID;
        private String DICTNAME;
        private String DICTTYPE;

        public String getDICTTYPE() {
            return DICTTYPE;
        }

        public void setDICTTYPE(String DICTTYPE) {
            this.DICTTYPE = DICTTYPE;
        }

        public String getCODE() {
            return CODE;
        }

        public void setCODE(String CODE) {
            this.CODE = CODE;
        }

        public int getDICTID() {
            return DICTID;
        }

        public void setDICTID(int DICTID) {
            this.DICTID = DICTID;
        }

        public String getDICTNAME() {
            return DICTNAME;
        }

        public void setDICTNAME(String DICTNAME) {
            this.DICTNAME = DICTNAME;
        }
    }

    /**
     * Entry for the ZBBC list. The class has no toString override, so printing an entry shows the
     * class name and a hash code rather than its CODE or DICTNAME.
     */
    public static class ZBBCBean {

        private String CODE;
        private int DICTID;
        private String DICTNAME;
        private String DICTTYPE;

        public String getDICTTYPE() {
            return DICTTYPE;
        }

        public void setDICTTYPE(String DICTTYPE) {
            this.DICTTYPE = DICTTYPE;
        }

        public String getCODE() {
            return CODE;
        }

        public void setCODE(String CODE) {
            this.CODE = CODE;
        }

        public int getDICTID() {
            return DICTID;
        }

        public void setDICTID(int DICTID) {
            this.DICTID = DICTID;
        }

        public String getDICTNAME() {
            return DICTNAME;
        }

        public void setDICTNAME(String DICTNAME) {
            this.DICTNAME = DICTNAME;
        }
    }

    /**
     * Entry for the RZLX list. CODE is a String while DICTID is an int, so the two keys compare
     * differently: CODE needs equals and may be null, while DICTID uses == and is never null.
     */
    public static class RZLXBean {

        private String CODE;
        private int DICTID;
        private String DICTNAME;
        private String DICTTYPE;

        public String getDICTTYPE() {
            return DICTTYPE;
        }

        public void setDICTTYPE(String DICTTYPE) {
            this.DICTTYPE = DICTTYPE;
        }

        public String getCODE() {
            return CODE;
        }

        public void setCODE(String CODE) {
            this.CODE = CODE;
        }

        public int getDICTID() {
            return DICTID;
        }

        public void setDICTID(int DICTID) {
            this.DICTID = DICTID;
        }

        public String getDICTNAME() {
            return DICTNAME;
        }

        public void setDICTNAME(String DICTNAME) {
            this.DICTNAME = DICTNAME;
        }
    }

    /**
     * Entry for the DLYHYX list. Its fields can be changed through the setters, so editing an
     * entry after it has been added to a list changes it in place for every holder of that list.
     */
    public static class DLYHYXBean {

        private String CODE;
        private int DICTID;
        private String DICTNAME;
        private String DICTTYPE;

        public String getDICTTYPE() {
            return DICTTYPE;
        }

        public void setDICTTYPE(String DICTTYPE) {
            this.DICTTYPE = DICTTYPE;
        }

        public String getCODE() {
            return CODE;
        }

        public void setCODE(String CODE) {
            this.CODE = CODE;
        }

        public int getDICTID() {
            return DICTID;
        }

        public void setDICTID(int DICTID) {
            this.DICTID = DICTID;
        }

        public String getDICTNAME() {
            return DICTNAME;
        }

        public void setDICTNAME(String DICTNAME) {
            this.DICTNAME = DICTNAME;
        }
    }

    /**
     * Entry for the WXDW list. Nothing enforces unique DICTID values within the list, so two
     * entries may share an id. A scan that stops at the first match returns whichever one comes
     * first in list order.
     */
    public static class WXDWBean {

        private String CODE;
        private int DICTID;
        private String DICTNAME;
        private String DICTTYPE;

        public String getDICTTYPE() {
            return DICTTYPE;
        }

        public void setDICTTYPE(String DICTTYPE) {
            this.DICTTYPE = DICTTYPE;
        }

        public String getCODE() {
            return CODE;
        }

        public void setCODE(String CODE) {
            this.CODE = CODE;
        }

        public int getDICTID() {
            return DICTID;
        }

        public void setDICTID(int DICTID) {
            this.DICTID = DICTID;
        }

        public String getDICTNAME() {
            return DICTNAME;
        }

        public void setDICTNAME(String DICTNAME) {
            this.DICTNAME = DICTNAME;
        }
    }

    /**
     * Entry for the outer TQYC list. It is not the same as the TQYC string inside SJLXBean, which
     * is a single value rather than an entry.
     */
    public static class TQYCBean {

        private String CODE;
        private int DICTID;
        private String DICTNAME;
        private String DICTTYPE;

        public String getDICTTYPE() {
            return DICTTYPE;
        }

        public void setDICTTYPE(String DICTTYPE) {
            this.DICTTYPE = DICTTYPE;
        }

        public String getCODE() {
            return CODE;
        }

        public void setCODE(String CODE) {
            this.CODE = CODE;
        }

        public int getDICTID() {
            return DICTID;
        }

        public void setDICTID(int DICTID) {
            this.DICTID = DICTID;
        }

        public String getDICTNAME() {
            return DICTNAME;
        }

        public void setDICTNAME(String DICTNAME) {
            this.DICTNAME = DICTNAME;
        }
    }

    /**
     * Entry for the ERP_LEVEL list, with only three values. There is no CODE field, getter or
     * setter, so code that reads getCODE() on other entries has no equivalent here.
     */
    public static class ERPLEVELBean {

        private int DICTID;
        private String DICTNAME;
        private String DICTTYPE;

        public String getDICTTYPE() {
            return DICTTYPE;
        }

        public void setDICTTYPE(String DICTTYPE) {
            this.DICTTYPE = DICTTYPE;
        }

        public int getDICTID() {
            return DICTID;
        }

        public void setDICTID(int DICTID) {
            this.DICTID = DICTID;
        }

        public String getDICTNAME() {
            return DICTNAME;
        }

        public void setDICTNAME(String DICTNAME) {
            this.DICTNAME = DICTNAME;
        }
    }

    /**
     * Entry for the TQYCYX list. It is a four-value class separate from TQYCBean, and because the
     * element types differ, an entry of one cannot be added to the other's list.
     */
    public static class TQYCYXBean {

        private String CODE;
        private int DICTID;
        private String DICTNAME;
        private String DICTTYPE;

        public String getDICTTYPE() {
            return DICTTYPE;
        }

        public void setDICTTYPE(String DICTTYPE) {
            this.DICTTYPE = DICTTYPE;
        }

        public String getCODE() {
            return CODE;
        }

        public void setCODE(String CODE) {
            this.CODE = CODE;
        }

        public int getDICTID() {
            return DICTID;
        }

        public void setDICTID(int DICTID) {
            this.DICTID = DICTID;
        }

        public String getDICTNAME() {
            return DICTNAME;
        }

        public void setDICTNAME(String DICTNAME) {
            this.DICTNAME = DICTNAME;
        }
    }

    /**
     * Entry for the MessageStyle list. It has the same shape as the other four-value entries,
     * despite the mixed-case field name that holds it.
     */
    public static class MessageStyleBean {

        private String CODE;
        private int DICTID;
        private String DICTNAME;
        private String DICTTYPE;

        public String getDICTTYPE() {
            return DICTTYPE;
        }

        public void setDICTTYPE(String DICTTYPE) {
            this.DICTTYPE = DICTTYPE;
        }

        public String getCODE() {
            return CODE;
        }

        public void setCODE(String CODE) {
            this.CODE = CODE;
        }

        public int getDICTID() {
            return DICTID;
        }

        public void setDICTID(int DICTID) {
            this.DICTID = DICTID;
        }

        public String getDICTNAME() {
            return DICTNAME;
        }

        public void setDICTNAME(String DICTNAME) {
            this.DICTNAME = DICTNAME;
        }
    }

    /**
     * Entry for the ZBLX list. DICTNAME is returned exactly as stored, with no trimming or case
     * change, so two names that differ only by spaces or case stay distinct.
     */
    public static class ZBLXBean {

        private String CODE;
        private int DICTID;
        private String DICTNAME;
        private String DICTTYPE;

        public String getDICTTYPE() {
            return DICTTYPE;
        }

        public void setDICTTYPE(String DICTTYPE) {
            this.DICTTYPE = DICTTYPE;
        }

        public String getCODE() {
            return CODE;
        }

        public void setCODE(String CODE) {
            this.CODE = CODE;
        }

        public int getDICTID() {
            return DICTID;
        }

        public void setDICTID(int DICTID) {
            this.DICTID = DICTID;
        }

        public String getDICTNAME() {
            return DICTNAME;
        }

        public void setDICTNAME(String DICTNAME) {
            this.DICTNAME = DICTNAME;
        }
    }

    /**
     * Entry for the ZXLX list. An entry that was created but never filled holds CODE, DICTNAME and
     * DICTTYPE as null and DICTID as 0. A DICTID of 0 alone therefore does not show whether the
     * entry was filled.
     */
    public static class ZXLXBean {

        private String CODE;
        private int DICTID;
        private String DICTNAME;
        private String DICTTYPE;

        public String getDICTTYPE() {
            return DICTTYPE;
        }

        public void setDICTTYPE(String DICTTYPE) {
            this.DICTTYPE = DICTTYPE;
        }

        public String getCODE() {
            return CODE;
        }

        public void setCODE(String CODE) {
            this.CODE = CODE;
        }

        public int getDICTID() {
            return DICTID;
        }

        public void setDICTID(int DICTID) {
            this.DICTID = DICTID;
        }

        public String getDICTNAME() {
            return DICTNAME;
        }

        public void setDICTNAME(String DICTNAME) {
            this.DICTNAME = DICTNAME;
        }
    }

    /**
     * Entry for the JTSJ list. It is separate from JTSJYXBean, used by the JTSJYX field at the end
     * of the outer class; the two classes hold the same four values but cannot be assigned to each
     * other.
     */
    public static class JTSJBean {

        private String CODE;
        private int DICTID;
        private String DICTNAME;
        private String DICTTYPE;

        public String getDICTTYPE() {
            return DICTTYPE;
        }

        public void setDICTTYPE(String DICTTYPE) {
            this.DICTTYPE = DICTTYPE;
        }

        public String getCODE() {
            return CODE;
        }

        public void setCODE(String CODE) {
            this.CODE = CODE;
        }

        public int getDICTID() {
            return DICTID;
        }

        public void setDICTID(int DICTID) {
            this.DICTID = DICTID;
        }

        public String getDICTNAME() {
            return DICTNAME;
        }

        public void setDICTNAME(String DICTNAME) {
            this.DICTNAME = DICTNAME;
        }
    }

    /**
     * Entry for the ACCIDENT_TYPE list. Like ERPLEVELBean, it has only DICTID, DICTNAME and
     * DICTTYPE, and its accessors are declared in the order DICTTYPE, DICTID, DICTNAME.
     */
    public static class ACCIDENTTYPEBean {

        private int DICTID;
        private String DICTNAME;
        private String DICTTYPE;

        public String getDICTTYPE() {
            return DICTTYPE;
        }

        public void setDICTTYPE(String DICTTYPE) {
            this.DICTTYPE = DICTTYPE;
        }

        public int getDICTID() {
            return DICTID;
        }

        public void setDICTID(int DICTID) {
            this.DICTID = DICTID;
        }

        public String getDICTNAME() {
            return DICTNAME;
        }

        public void setDICTNAME(String DICTNAME) {
            this.DICTNAME = DICTNAME;
        }
    }

    /**
     * Entry for the ZBZT list. DICTTYPE is a plain string on each entry, so one list can hold
     * entries with different DICTTYPE values; nothing here groups or filters by it.
     */
    public static class ZBZTBean {

        private String CODE;
        private int DICTID;
        private String DICTNAME;
        private String DICTTYPE;

        public String getDICTTYPE() {
            return DICTTYPE;
        }

        public void setDICTTYPE(String DICTTYPE) {
            this.DICTTYPE = DICTTYPE;
        }

        public String getCODE() {
            return CODE;
        }

        public void setCODE(String CODE) {
            this.CODE = CODE;
        }

        public int getDICTID() {
            return DICTID;
        }

        public void setDICTID(int DICTID) {
            this.DICTID = DICTID;
        }

        public String getDICTNAME() {
            return DICTNAME;
        }

        public void setDICTNAME(String DICTNAME) {
            this.DICTNAME = DICTNAME;
        }
    }

    /**
     * Entry for the HTYS list. The getters have no side effects and can be called any number of
     * times in any order.
     */
    public static class HTYSBean {

        private String CODE;
        private int DICTID;
        private String DICTNAME;
        private String DICTTYPE;

        public String getDICTTYPE() {
            return DICTTYPE;
        }

        public void setDICTTYPE(String DICTTYPE) {
            this.DICTTYPE = DICTTYPE;
        }

        public String getCODE() {
            return CODE;
        }

        public void setCODE(String CODE) {
            this.CODE = CODE;
        }

        public int getDICTID() {
            return DICTID;
        }

        public void setDICTID(int DICTID) {
            this.DICTID = DICTID;
        }

        public String getDICTNAME() {
            return DICTNAME;
        }

        public void setDICTNAME(String DICTNAME) {
            this.DICTNAME = DICTNAME;
        }
    }

    /**
     * Entry for the SFZLX list, again with four mutable values and no validation. If a setter is
     * called twice, only the last value is kept.
     */
    public static class SFZLXBean {

        private String CODE;
        private int DICTID;
        private String DICTNAME;
        private String DICTTYPE;

        public String getDICTTYPE() {
            return DICTTYPE;
        }

        public void setDICTTYPE(String DICTTYPE) {
            this.DICTTYPE = DICTTYPE;
        }

        public String getCODE() {
            return CODE;
        }

        public void setCODE(String CODE) {
            this.CODE = CODE;
        }

        public int getDICTID() {
            return DICTID;
        }

        public void setDICTID(int DICTID) {
            this.DICTID = DICTID;
        }

        public String getDICTNAME() {
            return DICTNAME;
        }

        public void setDICTNAME(String DICTNAME) {
            this.DICTNAME = DICTNAME;
        }
    }

    /**
     * Entry for the FWXM list. Because DICTID is an int, values above 2147483647 cannot be stored
     * in it. The class itself never adds to or computes from the id, so it cannot overflow here.
     */
    public static class FWXMBean {

        private String CODE;
        private int DICTID;
        private String DICTNAME;
        private String DICTTYPE;

        public String getDICTTYPE() {
            return DICTTYPE;
        }

        public void setDICTTYPE(String DICTTYPE) {
            this.DICTTYPE = DICTTYPE;
        }

        public String getCODE() {
            return CODE;
        }

        public void setCODE(String CODE) {
            this.CODE = CODE;
        }

        public int getDICTID() {
            return DICTID;
        }

        public void setDICTID(int DICTID) {
            this.DICTID = DICTID;
        }

        public String getDICTNAME() {
            return DICTNAME;
        }

        public void setDICTNAME(String DICTNAME) {
            this.DICTNAME = DICTNAME;
        }
    }

    /**
     * Entry for the SFZYCYX list. It is distinct from the SFZYC string inside SJLXBean, and
     * setting one has no effect on the other.
     */
    public static class SFZYCYXBean {

        private String CODE;
        private int DICTID;
        private String DICTNAME;
        private String DICTTYPE;

        public String getDICTTYPE() {
            return DICTTYPE;
        }

        public void setDICTTYPE(String DICTTYPE) {
            this.DICTTYPE = DICTTYPE;
        }

        public String getCODE() {
            return CODE;
        }

        public void setCODE(String CODE) {
            this.CODE = CODE;
        }

        public int getDICTID() {
            return DICTID;
        }

        public void setDICTID(int DICTID) {
            this.DICTID = DICTID;
        }

        public String getDICTNAME() {
            return DICTNAME;
        }

        public void setDICTNAME(String DICTNAME) {
            this.DICTNAME = DICTNAME;
        }
    }

    /**
     * Entry for the XB list. Like every entry class here, it is public and static, so code outside
     * can refer to it as DictBean.XBBean.
     */
    public static class XBBean {

        private String CODE;
        private int DICTID;
        private String DICTNAME;
        private String DICTTYPE;

        public String getDICTTYPE() {
            return DICTTYPE;
        }

        public void setDICTTYPE(String DICTTYPE) {
            this.DICTTYPE = DICTTYPE;
        }

        public String getCODE() {
            return CODE;
        }

        public void setCODE(String CODE) {
            this.CODE = CODE;
        }

        public int getDICTID() {
            return DICTID;
        }

        public void setDICTID(int DICTID) {
            this.DICTID = DICTID;
        }

        public String getDICTNAME() {
            return DICTNAME;
        }

        public void setDICTNAME(String DICTNAME) {
            this.DICTNAME = DICTNAME;
        }
    }

    /**
     * Entry for the SBZT list. It holds no reference to any other entry or list, so the same
     * instance may be placed in several lists; an edit made through one list is then seen in all
     * of them.
     */
    public static class SBZTBean {

        private String CODE;
        private int DICTID;
        private String DICTNAME;
        private String DICTTYPE;

        public String getDICTTYPE() {
            return DICTTYPE;
        }

        public void setDICTTYPE(String DICTTYPE) {
            this.DICTTYPE = DICTTYPE;
        }

        public String getCODE() {
            return CODE;
        }

        public void setCODE(String CODE) {
            this.CODE = CODE;
        }

        public int getDICTID() {
            return DICTID;
        }

        public void setDICTID(int DICTID) {
            this.DICTID = DICTID;
        }

        public String getDICTNAME() {
            return DICTNAME;
        }

        public void setDICTNAME(String DICTNAME) {
            this.DICTNAME = DICTNAME;
        }
    }

    /**
     * Entry for the SBLX list, with the same getter and setter pairs for CODE, DICTID, DICTNAME
     * and DICTTYPE. Each setter overwrites only its own field.
     */
    public static class SBLXBean {

        private String CODE;
        private int DICTID;
        private String DICTNAME;
        private String DICTTYPE;

        public String getDICTTYPE() {
            return DICTTYPE;
        }

        public void setDICTTYPE(String DICTTYPE) {
            this.DICTTYPE = DICTTYPE;
        }

        public String getCODE() {
            return CODE;
        }

        public void setCODE(String CODE) {
            this.CODE = CODE;
        }

        public int getDICTID() {
            return DICTID;
        }

        public void setDICTID(int DICTID) {
            this.DICTID = DICTID;
        }

        public String getDICTNAME() {
            return DICTNAME;
        }

        public void setDICTNAME(String DICTNAME) {
            this.DICTNAME = DICTNAME;
        }
    }

    /**
     * Entry for the YXCD list. Comparing CODE values needs String.equals, because == compares
     * references, and two equal codes built separately are different objects.
     */
    public static class YXCDBean {

        private String CODE;
        private int DICTID;
        private String DICTNAME;
        private String DICTTYPE;

        public String getDICTTYPE() {
            return DICTTYPE;
        }

        public void setDICTTYPE(String DICTTYPE) {
            this.DICTTYPE = DICTTYPE;
        }

        public String getCODE() {
            return CODE;
        }

        public void setCODE(String CODE) {
            this.CODE = CODE;
        }

        public int getDICTID() {
            return DICTID;
        }

        public void setDICTID(int DICTID) {
            this.DICTID = DICTID;
        }

        public String getDICTNAME() {
            return DICTNAME;
        }

        public void setDICTNAME(String DICTNAME) {
            this.DICTNAME = DICTNAME;
        }
    }

    /**
     * Entry for the SJCLLX list. Like the rest, its DICTNAME getter may return null, so display
     * code must handle a missing name.
     */
    public static class SJCLLXBean {

        private String CODE;
        private int DICTID;
        private String DICTNAME;
        private String DICTTYPE;

        public String getDICTTYPE() {
            return DICTTYPE;
        }

        public void setDICTTYPE(String DICTTYPE) {
            this.DICTTYPE = DICTTYPE;
        }

        public String getCODE() {
            return CODE;
        }

        public void setCODE(String CODE) {
            this.CODE = CODE;
        }

        public int getDICTID() {
            return DICTID;
        }

        public void setDICTID(int DICTID) {
            this.DICTID = DICTID;
        }

        public String getDICTNAME() {
            return DICTNAME;
        }

        public void setDICTNAME(String DICTNAME) {
            this.DICTNAME = DICTNAME;
        }
    }

    /**
     * Entry for the JJBZT list. Its four fields are private, so the getters and setters are the
     * only way to reach them from outside the class.
     */
    public static class JJBZTBean {

        private String CODE;
        private int DICTID;
        private String DICTNAME;
        private String DICTTYPE;

        public String getDICTTYPE() {
            return DICTTYPE;
        }

        public void setDICTTYPE(String DICTTYPE) {
            this.DICTTYPE = DICTTYPE;
        }

        public String getCODE() {
            return CODE;
        }

        public void setCODE(String CODE) {
            this.CODE = CODE;
        }

        public int getDICTID() {
            return DICTID;
        }

        public void setDICTID(int DICTID) {
            this.DICTID = DICTID;
        }

        public String getDICTNAME() {
            return DICTNAME;
        }

        public void setDICTNAME(String DICTNAME) {
            this.DICTNAME = DICTNAME;
        }
    }

    /**
     * Entry for the TBZT list. It holds values of the same types as its neighbours: three strings
     * and one int.
     */
    public static class TBZTBean {

        private String CODE;
        private int DICTID;
        private String DICTNAME;
        private String DICTTYPE;

        public String getDICTTYPE() {
            return DICTTYPE;
        }

        public void setDICTTYPE(String DICTTYPE) {
            this.DICTTYPE = DICTTYPE;
        }

        public String getCODE() {
            return CODE;
        }

        public void setCODE(String CODE) {
            this.CODE = CODE;
        }

        public int getDICTID() {
            return DICTID;
        }

        public void setDICTID(int DICTID) {
            this.DICTID = DICTID;
        }

        public String getDICTNAME() {
            return DICTNAME;
        }

        public void setDICTNAME(String DICTNAME) {
            this.DICTNAME = DICTNAME;
        }
    }

    /**
     * Entry for the BTRZT list. There is no hashCode override, so entries used as HashMap keys or
     * HashSet members are matched by instance, not by their values.
     */
    public static class BTRZTBean {

        private String CODE;
        private int DICTID;
        private String DICTNAME;
        private String DICTTYPE;

        public String getDICTTYPE() {
            return DICTTYPE;
        }

        public void setDICTTYPE(String DICTTYPE) {
            this.DICTTYPE = DICTTYPE;
        }

        public String getCODE() {
            return CODE;
        }

        public void setCODE(String CODE) {
            this.CODE = CODE;
        }

        public int getDICTID() {
            return DICTID;
        }

        public void setDICTID(int DICTID) {
            this.DICTID = DICTID;
        }

        public String getDICTNAME() {
            return DICTNAME;
        }

        public void setDICTNAME(String DICTNAME) {
            this.DICTNAME = DICTNAME;
        }
    }

    /**
     * Entry for the RYSW list. It is one of the thirty-one entry classes that carry CODE as well
     * as DICTID.
     */
    public static class RYSWBean {

        private String CODE;
        private int DICTID;
        private String DICTNAME;
        private String DICTTYPE;

        public String getDICTTYPE() {
            return DICTTYPE;
        }

        public void setDICTTYPE(String DICTTYPE) {
            this.DICTTYPE = DICTTYPE;
        }

        public String getCODE() {
            return CODE;
        }

        public void setCODE(String CODE) {
            this.CODE = CODE;
        }

        public int getDICTID() {
            return DICTID;
        }

        public void setDICTID(int DICTID) {
            this.DICTID = DICTID;
        }

        public String getDICTNAME() {
            return DICTNAME;
        }

        public void setDICTNAME(String DICTNAME) {
            this.DICTNAME = DICTNAME;
        }
    }

    /**
     * Entry for the JTSJYX list, the last field of the outer class. It has the same four-value
     * shape as JTSJBean.
     */
    public static class JTSJYXBean {

        private String CODE;
        private int DICTID;
        private String DICTNAME;
        private String DICTTYPE;

        public String getDICTTYPE() {
            return DICTTYPE;
        }

        public void setDICTTYPE(String DICTTYPE) {
            this.DICTTYPE = DICTTYPE;
        }

        public String getCODE() {
            return CODE;
        }

        public void setCODE(String CODE) {
            this.CODE = CODE;
        }

        public int getDICTID() {
            return DICTID;
        }

        public void setDICTID(int DICTID) {
            this.DICTID = DICTID;
        }

        public String getDICTNAME() {
            return DICTNAME;
        }

        /**
         * Like every setter in the file, this one assigns without checks. A null name is stored,
         * and getDICTNAME then returns null.
         */
        public void setDICTNAME(String DICTNAME) {
            this.DICTNAME = DICTNAME;
        }
    }
}
