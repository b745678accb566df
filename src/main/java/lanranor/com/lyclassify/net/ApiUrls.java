/*
 * Holds the app's server addresses and endpoint URLs as static strings, computed once when the
 * class loads. The base hosts come first: serverUrl and webUrl switch on BuildConfig.ENABLE_LOG,
 * while portalUrl, thirdPartyUrl, the image and upload servers and accountUrl are fixed. Most
 * endpoints are one of these bases plus a path. Every host goes through at(), so a
 * lyclassify.server system property redirects all of them. The derived endpoints follow the
 * redirect because they are concatenated from the redirected bases.
 */
package lanranor.com.lyclassify.net;

import com.example.oss.config.OssUtils;

import lanranor.com.lyclassify.BuildConfig;

/**
 * Fields initialize top to bottom at class load, so a base must be declared above anything built
 * from it. The public non-final fields can be reassigned later, but strings already built from
 * them keep the old base.
 */
public class ApiUrls {
    // 设置了系统属性lyclassify.server（如http://127.0.0.1:8080）时，下面所有服务器地址都指向它
    private static final String localServer = System.getProperty("lyclassify.server");

    /**
     * at() reads localServer through a method call, so that field has to stay declared above the
     * first at() use. If it were placed lower, it would still be null during those initializers
     * and no URL would be redirected.
     */
    public static String at(String url) {
        return localServer == null ? url : url.replaceFirst("^https?://[^/]+", localServer);
    }

    // 通过BuildConfig.ENABLE_LOG控制测试和uat环境切换
    private static final boolean debugMode = BuildConfig.ENABLE_LOG;
    // 开发环境
    private static String devServerUrl = at("http://192.168.30.60:9037");
    // 官方uat环境
    private static String releaseServerUrl = at("http://203.0.113.197:8388");
    // ENABLE_LOG为true时指向uat环境，否则指向开发环境
    private static String serverUrl = debugMode ? releaseServerUrl : devServerUrl;

    /**
     * Base for the /api-portal, /api-file, /api-console, /api-vote and /api-ca endpoints; unlike
     * serverUrl it does not depend on ENABLE_LOG.
     */
    public static String portalUrl = at("http://203.0.113.194:84");
    /**
     * Base for the two /api-third login URLs further down.
     */
    public static String thirdPartyUrl = at("http://203.0.113.194:82");
    /**
     * Same host as releaseServerUrl but a separate field, so it stays fixed when ENABLE_LOG
     * switches serverUrl to the dev host.
     */
    public static String accountUrl = at("http://203.0.113.197:8388");
    /**
     * A full URL with its own at() call rather than a path on thirdPartyUrl, so it only shares
     * that host by value.
     */
    public static String saasCheckUrl = at("http://203.0.113.194:82/api-third/app/checkUserIsSaas/v");

    // 图片服务器地址
    public static String imageServerUrl = at("http://203.0.113.198:9047/");

    // OSS附件路径
    public static String ossAttachmentPath = "attachment/view/" + OssUtils.oss_appid + "/";

    // OSS附件访问地址
    public static String ossAttachmentUrl = imageServerUrl + ossAttachmentPath;

    // 图片上传存储路径前缀
    private static String uploadServerUrl = at("http://203.0.113.198:9047");
    /**
     * uploadServerUrl has no trailing slash, so these paths start with one. imageServerUrl instead
     * ends with a slash, and ossAttachmentPath has none in front.
     */
    public static String imageUploadDir = uploadServerUrl + "/h_imageUpload/";
    /**
     * The upload endpoint sits inside the same /h_imageUpload/ prefix as imageUploadDir.
     */
    public static String imageUploadUrl = uploadServerUrl + "/h_imageUpload/upload";

    // 图片路径补全
    public static String imageUrlPrefix = portalUrl + "/api-file/images/";

    // 静态资源列表
    public static String uploadListUrl = portalUrl + "/api-file/upload/m/list";

    // 文章访问地址
    public static String articleAppUrl = at("http://articles.example/app/appPage.html");
    // H5页面地址
    private static String devWebUrl = at("http://192.168.10.11:6006/");
    /**
     * Both web bases end with a slash, so articleDetailsUrl appends its path without one.
     */
    private static String releaseWebUrl = at("http://203.0.113.196/app/");
    /**
     * Uses the same switch as serverUrl: true picks releaseWebUrl, false picks devWebUrl.
     */
    private static String webUrl = debugMode ? releaseWebUrl : devWebUrl;


    //app基础信息
    public static String appInfoUrl = serverUrl + "/app/appInfoGet";
    //检测app更新
    public static String checkUrl = portalUrl + "/api-console/check/r";
    //记录操作
    public static String recordOperationUrl = portalUrl + "/api-console/check/recordTenantAccountOperation";
    // 文章详情地址
    public static String articleDetailsUrl = webUrl + "webapp/ArticleDetails.html";
    //登录
    public static String loginUrl = serverUrl + "/app/loginPage";

    //首页
    public static String homePageUrl = serverUrl + "/app/homePage";

    //我的账户
    public static String myPageGetUrl = serverUrl + "/app/myPageGet";
    /**
     * Get and Post endpoints come in pairs that differ only in the path suffix, and both follow
     * serverUrl's ENABLE_LOG switch.
     */
    public static String myPagePostUrl = serverUrl + "/app/myPagePost";

    //账户联系强关联属性
    public static String garGroupGetUrl = serverUrl + "/app/garGroupGet";
    public static String garGroupPostUrl = serverUrl + "/app/garGroupPost";

    //账户弱关联属性
    public static String accountLinkGetUrl = serverUrl + "/app/accountLinkGet";
    public static String accountLinkPostUrl = serverUrl + "/app/accountLinkPost";

    //消息平台一体化
    public static String messagePageGetUrl = serverUrl + "/app/messagePageGet";

    //商家管理强关联属性
    public static String shopManageGetUrl = serverUrl + "/app/shopManageGet";
    /**
     * The shop pairs use the same /app/ prefix on serverUrl as the account pairs above, so a dev
     * or uat switch moves them together.
     */
    public static String shopManagePostUrl = serverUrl + "/app/shopManagePost";

    //商街弱关联属性
    public static String shopLinkGetUrl = serverUrl + "/app/shopLinkGet";
    public static String shopLinkPostUrl = serverUrl + "/app/shopLinkPost";

    //综合运营方式
    public static String totalServiceUrl = serverUrl + "/app/totalService";
    /**
     * totalServiceSubmitUrl further down is built from the same base and path, so the two fields
     * hold equal strings.
     */
    public static String totalServicePostUrl = serverUrl + "/app/totalServicePost";

    //预约订单
    public static String appReserveOrderUrl = serverUrl + "/app/appReserveOrder";

    //知识页面
    public static String knowledgeUrl = serverUrl + "/app/knowledge";
    //答题页面
    public static String questionUrl = serverUrl + "/app/question";

    // 速发
    public static String fasterSendUrl = serverUrl + "/app/fasterSend";

    // 去漂流瓶
    public static String weiChatBottleThrowUrl = serverUrl + "/bottleThrow/weiChatBottleThrow";

    //GIS
    public static final String gisUrl = serverUrl + "/appOperation/gis";

    // 可投放
    public static final String deliveryPointUrl = portalUrl + "/api-portal/peripheralFacilities/l/deliverypoint";
    // 可兑换
    public static final String exchangePointUrl = portalUrl + "/api-portal/peripheralFacilities/l/exchangepoint";

    //生态环保小屋
    public static final String ecoHouseUrl = portalUrl + "/api-portal/ecohouse/l";

    //生态环保屋教学中心
    public static final String eduCenterUrl = portalUrl + "/api-portal/educenter/l";

    // 预约
    public static final String appReserveUrl = serverUrl + "/app/appReserve";

    //预约服务跳转
    public static final String appOperationReserveUrl = serverUrl + "/appOperation/appReserve";

    //自助问答&常见问题
    public static String selfCheckUrl = serverUrl + "/app/selfCheck";

    //综合运营方式提交
    public static String totalServiceSubmitUrl = serverUrl + "/app/totalServicePost";

    //市民服务
    public static String citizenServiceUrl = serverUrl + "/app/citizen/service";

    // 异趣币掉落
    public static String yiquBagDropUrl = serverUrl + "/app/yiquBagDropGet";

    // 已拉取异趣币红包记录
    public static String bagPullRecordUrl = serverUrl + "/app/bagPullRecordGet";

    // 签到
    public static String signInUrl = serverUrl + "/app/signIn";

    //app分享
    public static String shareAppUrl = serverUrl + "/app/shareApp";

    // app待释放接口
    public static String appUnusedReleaseUrl = serverUrl + "/app/appUnusedRelease";

    // 游戏
    public static String appGameUrl = serverUrl + "/app/appGame/";


    //人脸识别
    public static String faceRecognizeUrl = portalUrl + "/api-portal/facerecognize/c";

    //调研接口
    public static String acknowledgementUrl = serverUrl + "/app/acknowledgementPost";


    //登录相关
    //启动页面接口
    public static String launchScreenUrl = portalUrl + "/api-portal/screen/launchscreen/r";
    //闪屏引导页接口
    public static String flashScreenPageUrl = portalUrl + "/api-portal/flashscreenpage/r";
    //推送绑定registrationId接口
    public static String bindRegistrationIdUrl = portalUrl + "/api-portal/homepage/o/bindRegistrationId";
    //闪屏引导页统计接口
    public static String flashScreenClickUrl = portalUrl + "/api-portal/flashscreenpage/click";


    // 兑吧免登陆相关地址
    public static String duibaFreeLoginUrl = thirdPartyUrl  + "/api-third/app/duibafreelogin";
    /**
     * Built from thirdPartyUrl like the line above, so an at() redirect of that host carries over
     * to both.
     */
    public static String freeLoginUrlGetUrl = thirdPartyUrl + "/api-third/app/getfreeloginurl";


    //垃圾分类查询
    public static String garbageClassifyUrl = at("http://api.tianapi.com/txapi/lajifenlei/index?key=YOUR_TIANAPI_KEY&word=");


    //质保期保修相关
    // 质保期保修 获取保修列表
    public static String qualityPeriodListUrl = portalUrl + "/api-portal/qualityguaranteeperiod/l";
    // 质保期保修 删除
    public static String qualityPeriodDeleteUrl = portalUrl + "/api-portal/qualityguaranteeperiod/d";
    // 质保期保修 创建
    public static String qualityPeriodCreateUrl = portalUrl + "/api-portal/qualityguaranteeperiod/c";


    // 闲置物品相关
    // 闲置物品-获取闲置物品首页列表
    public static String idleMainPageUrl = portalUrl + "/api-vote/idlegoods/mainpage/l";
    // 闲置物品-获取闲置物品发布列表
    public static String idleMyReleaseUrl = portalUrl + "/api-vote/idlegoods/myrelease/l";
    // 闲置物品-获取闲置物品我购买的列表
    public static String idleMyBuyUrl = portalUrl + "/api-vote/idlegoods/mybuy/l";
    // 地址列表
    public static String addressListUrl = portalUrl + "/api-portal/address/l";
    // 删除地址
    public static String addressDeleteUrl = portalUrl + "/api-portal/address/d";
    // 修改默认地址
    public static String addressDefaultUrl = portalUrl + "/api-portal/address/u/default";
    // 服务地址列表
    public static String addressServiceListUrl = portalUrl + "/api-portal/address/l/Service";
    // 增加地址
    public static String addressCreateUrl = portalUrl + "/api-portal/address/c";
    // 修改地址
    public static String addressUpdateUrl = portalUrl + "/api-portal/address/u";
    // 闲置物品-发布商品
    public static String idleCreateUrl = portalUrl + "/api-vote/idlegoods/c";
    // 获取地址详情
    public static String addressRetrieveUrl = portalUrl + "/api-portal/address/r";
    // 闲置物品-删除闲置物品
    public static String idleDeleteUrl = portalUrl + "/api-vote/idlegoods/d";
    // 闲置物品-搜索闲置物品
    public static String idleSearchUrl = portalUrl + "/api-vote/idlegoods/search/l";
    // 闲置物品-获取聊天信息的列表
    public static String idleChatMessageListUrl = portalUrl + "/api-vote/idlegoods/chat/message/l";
    // 闲置物品-获取具体聊天内容
    public static String idleChatContentListUrl = portalUrl + "/api-vote/idlegoods/chat/message/content/l";
    // 闲置物品-发送聊天内容
    public static String idleChatContentSendUrl = portalUrl + "/api-vote/idlegoods/chat/message/content/send";
    // 闲置物品-发起与卖家交易/点击购买
    public static String idleBuyerBuyUrl = portalUrl + "/api-vote/idlegoods/chat/operation/buyerbuyoperation";
    // 闲置物品-卖家确认交易，发送联系方式
    public static String idleSellerConfirmUrl = portalUrl + "/api-vote/idlegoods/chat/operation/sellerconfirmsendcontacts";
    // 闲置物品-卖家取消交易
    public static String idleSellerCancelUrl = portalUrl + "/api-vote/idlegoods/chat/operation/sellercancelsendcontacts";
    // 闲置物品-完成交易
    public static String idleBusinessFinishUrl = portalUrl + "/api-vote/idlegoods/chat/operation/businessfinish";
    // 闲置物品-获取城市信息
    public static String cityInfoUrl = portalUrl + "/api-vote/idlegoods/getCityInfo";
    //闲置物品获取小区地址
    public static String communityListUrl = portalUrl + "/api-vote/idlegoods/getCommunityList";
    //根据闲置物品id 获取闲置物品详情
    public static String idleRetrieveUrl = portalUrl + "/api-vote/idlegoods/r";
    //获取免费赠送的闲置物品
    public static String idleFreeSendListUrl = portalUrl + "/api-vote/idlegoods/freesend/l";

    /**
     * 闲置物品 获取物品类型列表
     */
    public static String idleGoodsTypeListUrl = portalUrl + "/api-vote/idlegoods/goodstype/l";
    // 获取图片地址
    public static String imageDownloadUrl = portalUrl + "/api-file/images/";


    // 获取家庭成员
    public static String myTenantGroupListUrl = portalUrl + "/api-portal/tenantGroup/myTenantGroupList";
    // 修改家庭成员
    public static String tenantOwnerUpdateUrl = portalUrl + "/api-portal/tenantGroup/ownerUpdate";
    // 获取业主列表
    public static String tenantOwnerListUrl = portalUrl + "/api-portal/tenantGroup/ownerList";
    // uuid与用户账号绑定
    public static String greenUserBindOwnerUrl = portalUrl + "/api-portal/greenuserbindowner/c";
    // 注册验证码
    public static String consumerSmsCodeUrl = portalUrl + "/api-ca/app/consumer/yzm";

    //签名
    public static String signUpdateUrl = portalUrl + "/api-portal/managemineinfo/sign/u";

    //获取每日任务列表
    public static String everyDayMissionListUrl = portalUrl + "/api-portal/everyDayMission/myEveryDayMissionList";

    //获取连续签到天数
    public static String continueSignCountUrl = portalUrl + "/api-portal/managemineinfo/sign/continueSignCount";

    //获取游戏，分享信息
    public static String appGameTenantGroupUrl = portalUrl + "/api-portal/appgame/gettenantgroup";

    //游戏结束后调用
    public static String appGameAfterUrl = portalUrl + "/api-portal/appgame/aftergame";
    //分享成功后调用
    public static String appShareAfterUrl = portalUrl + "/api-portal/appshare/aftershare";
}
