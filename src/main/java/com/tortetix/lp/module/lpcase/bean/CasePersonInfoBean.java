package com.tortetix.lp.module.lpcase.bean;

/**
 * @Description: 事件头部车辆信息封装
 */
public class CasePersonInfoBean {
    /**
     * Every field is a public String with no defaults, so any field the source leaves out stays
     * null and callers must check.
     */
    public String  partyPhone;//当事人手机号
    public String  partyAge;//当事人年龄
    public String partySex;//当事人性别
    public String partyCard;//当事人身份证号
    public String partyCarNum;//当事人车牌号
    public String partyAddress;//当事人家庭住址
    /**
     * This flag is kept as text, not a boolean, so callers compare its string value instead of
     * testing it directly.
     */
    public String partyFlag;//是否当前处理人有权调阅驾驶人车辆电子档案信息（当事人）

    public String invitedSex;//邀请人性别
    public String invitedAge;//邀请人年龄
    public String invitedPhone;//邀请人手机号
    public String invitedCarNum;//邀请人车牌号
    public String invitedCard;//邀请人身份证号
    public String invitedAddress;//邀请人家庭住址
    public String invitedFlag;//是否当前处理人有权调阅驾驶人车辆电子档案信息（邀请人）

}
