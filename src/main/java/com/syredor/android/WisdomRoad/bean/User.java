package com.syredor.android.WisdomRoad.bean;

/**
 * The user of the legacy login (qljtApp /login): who he is, his department and the group, company and
 * centre he belongs to; appCode picks the home screen.
 */
public class User {
    /**
     * There are no setters, so the fields can only be filled by reflection from the login answer.
     * Each field name is the key it is read from: a renamed field stays null, and userId stays 0.
     */
    private int userId;
    private String userName;
    private String realName;
    private String appCode;
    private String departmentId;
    private String subJectionGroup;
    private String subJectionCompany;
    private String subJectionCenter;
    private String phone;
    private String positionName;

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getRealName() {
        return realName;
    }

    public String getAppCode() {
        return appCode;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public String getSubJectionGroup() {
        return subJectionGroup;
    }

    public String getSubJectionCompany() {
        return subJectionCompany;
    }

    public String getSubJectionCenter() {
        return subJectionCenter;
    }

    public String getPhone() {
        return phone;
    }

    public String getPositionName() {
        return positionName;
    }
}
