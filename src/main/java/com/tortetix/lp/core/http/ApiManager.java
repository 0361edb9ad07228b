/*
 * Holds server endpoint URLs as static strings. A few are fixed absolute addresses. Most are built
 * during class initialization by appending a path to one of three base values copied from
 * BuildConfig. Several end in a query key or a slash, so the caller must append a value before
 * sending.
 */
package com.tortetix.lp.core.http;

import com.tortetix.lp.BuildConfig;

public class ApiManager {

    /**
     * These are compile-time constants, so classes that use them compile the text in directly and
     * must be recompiled if it changes; BuildConfig has no effect on them.
     */
    public static final String ADDSHIFT = "http://10.168.26.122:8086/sdgsInterface/app/appShift/addShift";
    public static final String CREATETALK = "http://10.168.26.122:8086/sdgsInterface/app/appShift/creatTalk";
    public static final String GETAILIST = "http://203.0.113.155:8880/sdgsInterface/app/earlyWarning/earlyWarningList";
    public static final String GETODYTREEINFO = "http://203.0.113.155:8880/sdgsInterface/app/appShift/getShiftTree";
    public static final String GETREEINFO = "http://203.0.113.155:8880/sdgsInterface/app/appShift/treeInfo";
    public static final String LSURL = "http://203.0.113.155:8880";
    public static final String Travel = "http://203.0.113.138:18092/emergency/public/hpage/getFinishedSceneFinal";

    /**
     * These must stay declared above every field that concatenates them, because a static
     * initializer cannot read a later field by simple name. Reassigning BASE_rl at runtime does
     * not change URLs already built from it.
     */
    public static String BASE_rl = BuildConfig.BASE_rl;
    private static String BASE_rl_new = BuildConfig.BASE_rl_new;
    private static String BASE_URL = BuildConfig.BASE_URL;

    /**
     * Built once, from the value BASE_rl holds at class initialization; if BASE_rl is set later,
     * EARLYWARNINGLIST keeps the old prefix.
     */
    public static String EARLYWARNINGLIST = BASE_rl + "/emergency/event/earlyWarningList";
    /**
     * This block and the two knowledge endpoints share the BASE_URL prefix, so pointing
     * BuildConfig.BASE_URL at another server moves all of them together.
     */
    public static String USER_LOGIN = BASE_URL + "/app/loginNew";//登录接口
    public static String USER_INFO = BASE_URL + "/app/userInfo";
    public static String CREATE_EVENT = BASE_URL + "/app/creatEvent";  //创建案件
    public static String USER_LIST = BASE_URL + "/app/queryUserByOrgId";  //选择人列表
    public static String USER_LIST_BY_EVENT_ID = BASE_URL + "/app/queryEventUser";  //选择人列表
    public static String GET_CHECK_LIST = BASE_URL + "/app/queryCheckPerson";  //选择核灾人员
    public static String GET_PAY_ROOM_ORG_LIST = BASE_URL + "/app/queryOrganLevel4";  //选择支付机构
    public static String CHOOSE_CHECK_USER = BASE_URL + "/app/updateAuditEvent";  //选择核灾人员
    public static String IS_PASS_OR_NOT = BASE_URL + "/app/isPassOrNot";  //通过/驳回
    public static String GET_REPEATED_ORGAN = BASE_URL + "/app/queryRepeatedOrgan";  //获取机构
    public static String GET_CHECK_EVENT_LIST = BASE_URL + "/app/queryCheckEventList";  //待审核列表
    public static String GET_CHECK_EVENT_DETAIL = BASE_URL + "/app/queryCheckEvent";  //获取案件详情
    public static String ROAD_LIST = BASE_URL + "/app/queryRoadBelong";   //所属道路
    public static String ROAD_DIRECTION = BASE_URL + "/app/queryDirection";   //道路方向
    public static String CREATE_LOSS = BASE_URL + "/app/creatLoss";   //创建赔钱明细
    public static String ROAD_PAY_DETAIL_LIST = BASE_URL + "/app/queryLossParamList";   //获取理赔详情
    public static String LOSS_DETERMINATION_CASE_INFO = BASE_URL + "/app/queryEventByStatus";   //定损案件
    public static String UPLOAD_FILE = BASE_URL + "/app/creatImg";   //上传图片
    public static String UPLOAD_FILE_MULTIPLE = BASE_URL + "/app/creatImgMultiple";   //上传图片 分组
    public static String PAY_BATCHES = BASE_URL + "/app/createPayByStage";   //分期
    public static String DELETE_FILE = BASE_URL + "/app/delLoss";   //删除图片
    public static String CASE_LIST = BASE_URL + "/app/queryMyEventPc";   //案件列表
    public static String GET_ORG_LIST = BASE_URL + "/app/queryOrganByUserId";   //获取机构列表
    public static String SIGN_LIST = BASE_URL + "/app/queryAssSignList";   //获取签字列表
    public static String SIGN_CHOOSE_TYPE = BASE_URL + "/app/toCheckAssSignType";   //选择上传还是线上
    public static String SIGN_CHOOSE_ONLINE = BASE_URL + "/app/contract/createbycategoryAll";   //生成线上承诺书
    public static String SIGN_CHOOSE_SIGNURL = BASE_URL + "/app/contract/signurl";   //签字
    public static String SIGN_CHOOSE_VIEWURL = BASE_URL + "/app/contract/viewurl";   //预览
    public static String GET_SIGN_DETAIL = BASE_URL + "/app/queryAssSign";   //签字详情
    public static String SIGN_UPLOAD_FILE = BASE_URL + "/app/toSignSd";   //上传承诺书
    public static String CREATE_PAY_CODE = BASE_URL + "/app/creatAssPay";  //生成docode
    public static String TO_PAY = BASE_URL + "/app/toPay";
    public static String CREATE_PAY_PIC = BASE_URL + "/app/testTradePrecreate";  //获取支付二维码
    public static String CREATE_PAY_WX = BASE_URL + "/app/codePay";  //获取微信小程序二维码
    public static String CREATE_PAY_XIN_LIAN = BASE_URL + "/app/createCode";  //获取信联二维码
    public static String GET_PAY_STATUS = BASE_URL + "/app/queryAssPayStatus";  //查询支付宝状态
    public static String GET_Wx_PAY_STATUS = BASE_URL + "/app/queryWXPayStatus";  //查询微信状态
    public static String INVOICING_UP_LOAD = BASE_URL + "/app/toInstrument";  //计量上传
    public static String GET_VEHICLE_TYPE = BASE_URL + "/app/queryDictDate";
    public static String GET_PARTY_INFO_LIST = BASE_URL + "/app/queryByIdCard";  //获取当事人信息
    /**
     * Ends with the version query key, so the caller must append the version value; sent as it
     * stands, the parameter is empty.
     */
    public static String GET_LOSS_LIST = BASE_URL + "/app/lossList?version="; //获取定损信息
    public static String CREATE_INVOICING_ON_LINE = BASE_URL + "/app/contract/createInstrumentAll"; //生成计量线上承诺书
    /**
     * Same path as SIGN_CHOOSE_VIEWURL, so both resolve to the identical URL.
     */
    public static String LOOK_INVOICING_ON_LINE = BASE_URL + "/app/contract/viewurl"; //预览计量线上承诺书
    public static String DELETE_SIGN_IMG = BASE_URL + "/app/delelteSignImg";   //删除承诺书
    public static String DELETE_PAY_IMG = BASE_URL + "/app/deleltePayImg";   //删除缴费图片
    public static String DELETE_INSTRUMENT_IMG = BASE_URL + "/app/delelteInstrumentImg";   //删除仪表图片
    public static String ADD_CUSTOM_LOSS = BASE_URL + "/app/lossSaveByZdy";   //自定义定损
    public static String RECALL_EVENT = BASE_URL + "/app/recallEvent";   //撤回案件


    /**
     * Absolute page URLs not derived from BuildConfig. Their query key sits after the hash, so an
     * appended token stays in the client-side route and is not part of the server request.
     */
    public static String TONG_JI_FE_XI = "https://portal.example/lupeinew/lupeinew/index.html#/mobileMeter?token=";

    public static String DOWNLOAD_CONTRACT = "https://portal.example/lupeinew/lupeinew/#/tool/contractDownload?id=";  //下载承诺书
    public static String PAY_DETAIL = "https://portal.example/lupeinew/lupeinew/#/tool/receipt?mainId=";  //收费详情

    /**
     * Ends with a bare question mark, so the caller appends the whole query string, for example
     * key=value pairs joined by ampersands.
     */
    public static String GENERATE_PAY_LINK = "https://portal.example/lupeinew/lupeinew/#/tool/generatePayLink?";  //生成支付链接

    public static String GET_POINT_INFO = "https://portal.example/wxxcx/reference/getPointInfo"; //获取桩号

    public static String GET_ROAD_CENTER = "https://portal.example/intelligencewxxcxtest/xcxRoadCenter/queryByParams"; //中心线

    public static String GET_KNOWLEDGE = BASE_URL + "/app/content"; //获取知识库
    public static String GET_KNOWLEDGE_TITLE = BASE_URL + "/app/tag";  //获取知识库分类


    /**
     * Final but built from non-constant fields, so these are not compile-time constants; they are
     * evaluated at class initialization, unlike the constants at the top.
     */
    public static final String BEARERTOKEN = BASE_rl + "/auth/client/token?appId=YOUR_APP_ID&clientSecret=YOUR_CLIENT_SECRET";
    public static final String SUIXINGRENYUAN = BASE_rl + "/patrol/inspectionRecord/getByUser";
    public static final String SUIXINGRENYUANCHA = BASE_rl + "/emergency/manage/person/availablePersonApp";
    /**
     * Uses BASE_rl_new, as SUIXINGRENYUANUP, XUNCHADETAILS and XUNCHASHANGCHUAN do, while the rest
     * of this block uses BASE_rl; the two bases can point at different servers.
     */
    public static final String XUNCHAJILU = BASE_rl_new + "/patrol/inspectionRecord/selectInspectionRecordInfo";
    /**
     * Ends with a slash, so whatever the caller appends becomes the last path segment.
     */
    public static final String XUNCHACAR = BASE_rl + "/equipment/CarInfo/list/";
    public static final String SUIXINGRENYUANUP = BASE_rl_new + "/patrol/inspectionRecord/saveColleague";
    public static final String CARBANGDING = BASE_rl + "/equipment/commandCenter/updateDispatchByDispatch";
    public static final String XUNCHADETAILS = BASE_rl_new + "/patrol/inspectionRecord/getByPatrolId";
    public static final String XUNCHASHANGCHUAN = BASE_rl_new + "/patrol/inspectionRecord/insertInspectionLocus";
    public static final String LNG = BASE_rl + "/masterdata2/public/dimmdmconvertstation/lonandlat";
    public static final String DEPTIDY = BASE_rl + "/sys/dept/getDeptListByUserid";
    public static final String YUNGUANZHONGXIN = BASE_rl + "/masterdata2/dimmdmopmamanagercorpri/tree";
    public static final String MENJIALIEBIAO = BASE_rl + "/masterdata2/masterdatainfo/gantrydrectification/list";
    public static final String GENGXIN = BASE_rl + "/masterdata2/masterdatamodify/modify/gantrydrectification";
    //特殊车
    public static final String SPECIALVEHICLE = BASE_rl + "/specialvehicle/#/?token=";
    public static final String MESSAGETYPE = BASE_rl + "/emergency/event/paras/messageType";
    public static final String QUERYROADINFOMASTER = BASE_rl + "/emergency/event/paras/queryRoadInfoMaster";


}
