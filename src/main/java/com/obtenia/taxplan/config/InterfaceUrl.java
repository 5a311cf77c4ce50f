/*
 * Holds the server's base address and every relative endpoint path as string constants, which
 * ServiceApi places inside its Retrofit @GET and @POST annotations. Each constant's GET_ or POST_
 * prefix matches the annotation that ServiceApi pairs it with. Nothing here runs; the class only
 * supplies values.
 */
package com.obtenia.taxplan.config;

/**
 * Every field is static final and set from a literal, which annotation arguments require, so
 * making one non-final or computing it at run time would stop ServiceApi from compiling. The paths
 * have no leading slash, so Retrofit resolves them against the path of its base URL. The trailing
 * slash on BASE_URL keeps that path whole when it is the base. For example, BASE_URL combined with
 * sjs/message/select gives one URL ending in /sjs/message/select.
 */
public class InterfaceUrl{

    /**
     * 基础路径
     */
    public final static String BASE_URL = "https://api.app-backend.example/";


    //登录
    public final static String POST_LOGIN = "sjs/user/session/loginbymobile";
    //获取验证码
    public final static String POST_GET_VERIFICATION = "sjs/user/session/getcode";
    //邀请加入公司
    public final static String POST_INVITE_COMPANY = "sjs/company/select";
    //添加公司
    public final static String POST_ADD_COMPANY = "sjs/company/add";
    //删除公司
    public final static String POST_DELETE_COMPANY = "sjs/company/delete";
    //公司详情
    public final static String POST_COMPANY_DETAIL = "sjs/company/detail";
    //任务数量
    public final static String POST_TASK_NUMBER = "sjs/user/task/statistics";
    //任务列表
    public final static String POST_TASK_LIST = "sjs/user/task/selectList";
    //任务接收
    public final static String POST_TASK_RECEIVE = "sjs/user/task/doaccept";
    //任务详情
    public final static String POST_TASK_DETAIL_PERSON = "sjs/user/task/detailPerson";
    //开始工作
    public final static String POST_START_CLOCK_IN = "sjs/user/task/start";
    //结束工作
    public final static String POST_END_CLOCK_IN = "sjs/user/task/end";
    //上传图片
    public final static String POST_UPLOAD_PIC = "editor/uploadfile";
    //多文件上传图片
    public final static String POST_MORE_UPLOAD_PIC = "editor/uploadfiles";
    //获取个人信息
    public final static String GET_MINE_INFO = "sjs/user/info/my";
    //信息变更
    public final static String POST_USER_INFO_UPDATA = "sjs/user/info/update";
    //获取合同地址
    public final static String GET_CONTRACT_URL = "sjs/user/info/getContractUrlById";
    //查看合同
    public final static String POST_GET_CONTRACT_URL = "sjs/user/session/getContractUrl";
    //查看消息
    public final static String POST_MESSAGE = "sjs/message/select";
    //修改消息
    public final static String POST_MESSAGE_UPDATE = "sjs/message/update";
    //消息数量
    public final static String POST_MESSAGE_NUMBER = "sjs/message/selectIfRead";
    //提现主页
    public final static String GET_EARNINGS = "sjs/user/balance/homePage";
    //申请提现
    public final static String POST_APPLY_WITHDRAW = "sjs/user/balance/withdrawDepositApply";
    //最后一张提现银行卡
    public final static String GET_LAST_BANK_CARD = "sjs/user/balance/lastBankCard";
    //银行名称列表
    public final static String GET_BANK_NAME_LIST = "sjs/user/balance/bankNameList";
    //收支明细
    public final static String POST_ACCOUNT_DETAILS = "sjs/user/balance/detail";
    //绑定银行卡
    public final static String POST_BINDING_BANCK_CARD = "sjs/user/balance/bindBankCard";
    //银行卡列表
    public final static String GET_BANK_CARD_LIST = "sjs/user/balance/bankCard";
    //删除银行卡
    public final static String GET_DELETE_BANK_CARD = "sjs/user/balance/deleteBankCard";
}
