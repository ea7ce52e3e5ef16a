/*
 * Holds the app's server base addresses and the endpoint URLs built from them, all as static
 * strings fixed once when the class is first initialized. The isDebug flag picks between paired
 * dev and production values for most bases, and each endpoint constant below joins a base with a
 * path. Java runs these initializers top to bottom, so every base must be declared above the
 * fields that read it. Reassigning a public base, or isDebug, after initialization changes nothing
 * already derived from it. Callers read the fields directly, and nothing here is built lazily.
 */
package com.tordanix.http;

public class HttpUtil {

    /**
     * Read only while the static initializers below run, by the ternaries that choose dev or
     * production values. Setting it to true at runtime re-evaluates none of them, so switching
     * environments means changing this initializer. With false, as here, host resolves to hostApi,
     * bannerUrl to bannerApi, and so on.
     */
    public static boolean isDebug = false;

    /**
     * Root of the chain hostDev, hostApi, host, and also read directly by the endpoints near the
     * end of the class. It must stay above every field that reads it, because Java rejects a
     * forward reference to a static field by simple name inside another static initializer.
     */
    public static String hostTest = "http://203.0.113.10:18181";

    /**
     * hostDev and hostApi both end up holding hostTest's value, so host gets the same string
     * whichever branch isDebug picks: with false, host = hostApi = hostDev = hostTest.
     */
    public static String hostDev = hostTest;
    public static String hostApi = hostDev;

    /**
     * Evaluated once at class initialization. Every host + path constant below copies the value it
     * has at that moment, so changing host later does not move those endpoints.
     */
    public static String host = isDebug ? hostDev : hostApi;

    public static final String appCodeDev = "https://files-store.example/android/version_dev.json";
    public static final String appCodeApi = "https://files-store.example/android/version_api.json";

    /**
     * Absolute URL of a version JSON file, chosen by isDebug. It is not built from host, so it
     * does not follow the API server.
     */
    public static String hostAppCode = isDebug ? appCodeDev : appCodeApi;

    private static final String hostStaticApi = "http://203.0.113.10";
    private static final String hostStaticDev = "http://203.0.113.10";

    /**
     * Takes the production constant directly without consulting isDebug. Both private constants
     * hold the same string, so the result is the same in either mode. The static h5 page URLs
     * below are prefixed with it.
     */
    public static String hostStatic = hostStaticApi;

    private static final String activeHostApi = "http://active.appserver.example";
    private static final String activeHostDev = "http://dev.appserver.example:99";
    /**
     * Separate base for the message and square endpoints, with its own dev/production pair. Those
     * endpoints therefore do not follow host.
     */
    public static String activeHost = isDebug ? activeHostDev : activeHostApi;

    public static final String imApi = "http://media-store.example/LINE-UH-";
    public static final String imDev = "http://media-store.example/DEV-UH-";
    /**
     * IM and headImageHost resolve to the same prefix in each mode, but they are separate fields,
     * so editing one pair leaves the other unchanged.
     */
    public static String IM = isDebug ? imDev : imApi;

    private static final String ossImageUrlApi = "http://media-store.example/LINE-UH-";
    private static final String ossImageUrlDev = "http://media-store.example/DEV-UH-";
    public static String headImageHost = isDebug ? ossImageUrlDev : ossImageUrlApi;

    private static final String projectImageUrlApi = "https://media-store.example/";
    private static final String projectImageUrlDev = "https://media-store.example/";
    /**
     * Identical in both modes and ends in a slash, so an appended object name needs no separator.
     */
    public static String projectImageHost = isDebug ? projectImageUrlDev : projectImageUrlApi;

    private static final String backgroundImageUrlApi = "https://media-store.example/share-backimg_line_";
    private static final String backgroundImageUrlDev = "https://media-store.example/share-backimg_dev_";
    /**
     * These image prefixes end in an underscore or a bare word rather than a slash, so whatever a
     * caller appends is joined directly, for example prefix + "a.png" gives
     * "...share-backimg_line_a.png" in production mode.
     */
    public static String backgroundImageHost = isDebug ? backgroundImageUrlDev : backgroundImageUrlApi;

    private static final String topBannerApi = "https://admin.appserver.example";
    private static final String topBannerDev = "http://203.0.113.20:8080";
    /**
     * Base for the two top-banner list endpoints further down, with a different host in each mode.
     */
    public static String topBannerHost = isDebug ? topBannerDev : topBannerApi;

    private static final String bannerApi = "https://admin.appserver.example/api/second/getAdver";
    private static final String bannerDev = "http://203.0.113.20:8080/api/second/getAdver";
    /**
     * Written out as a full URL rather than derived from topBannerHost, so editing the topBanner
     * pair does not change it. getBanner copies it.
     */
    public static String bannerUrl = isDebug ? bannerDev : bannerApi;

    private static final String jobBackgroundImageUrlApi = "https://media-store.example/recruit-backimg_line_";
    private static final String jobBackgroundImageUrlDev = "https://media-store.example/recruit-backimg_dev_";
    /**
     * Same trailing-underscore pattern as backgroundImageHost. The job, machine and driver
     * variants differ only in their prefix word.
     */
    public static String jobImageHost = isDebug ? jobBackgroundImageUrlDev : jobBackgroundImageUrlApi;

    private static final String jobKuaiJiBackgroundImageUrlApi = "https://media-store.example/kj-backimg_line_";
    private static final String jobKuaiJiBackgroundImageUrlDev = "https://media-store.example/kj-backimg_dev_";
    public static String jobKuaiJiHost = isDebug ? jobKuaiJiBackgroundImageUrlDev : jobKuaiJiBackgroundImageUrlApi;

    private static final String jobKuaiJiDriverBackgroundImageUrlApi = "https://media-store.example/kjdriver-backimg_line_";
    private static final String jobKuaiJiDriverBackgroundImageUrlDev = "https://media-store.example/kjdriver-backimg_dev_";
    public static String jobKuaiJiDriverHost = isDebug ? jobKuaiJiDriverBackgroundImageUrlDev : jobKuaiJiDriverBackgroundImageUrlApi;

    private static final String circleAlbumApi = "http://media-store.example/line";
    private static final String circleAlbumDev = "http://media-store.example/dev";
    /**
     * Ends without a slash, so the caller's appended part must supply one if a path separator is
     * needed.
     */
    public static String circleImageHost = isDebug ? circleAlbumDev : circleAlbumApi;

    /**
     * These are final but not compile-time constants, because host is a non-final field. Each is
     * computed during class initialization in declaration order. register and registerTest resolve
     * to the identical URL.
     */
    public static final String register = host + "/account/register";
    public static final String registerTest = host + "/account/register";
    public static final String registerFast = host + "/account/register.fast";
    public static final String loginPassword = host + "/account/login";
    public static final String loginSMS = host + "/account/login.smstoken";
    public static final String isExist = host + "/account/isExist";
    public static final String all_demand = host + "/demand/queryByPramas";
    public static final String user_info_edit = host + "/account/ChangeInfo";
    public static final String getUserInfo = host + "/account/getAccountInfo";
    public static final String getRYUserInfo = host + "/rongYun/getUserInfo";
    public static final String getdemadList = host + "/demand/queryById";
    public static final String getPersionAndGroup = host + "/friendship/getYouFriendsAndGroup";
    public static final String push_info_update = host + "/account/user/push/info/update";
    public static final String sendMyDemand = host + "/demand/insert";
    public static final String getworkList = host + "/rongyun/getUserinfo";
    public static final String realAuth = host + "/acountAuth/insert";
    /**
     * Several paths here end in "." or "/" and nothing in this class adds a separator, so a
     * caller's suffix is joined directly: sendCode + "x" gives host + "/sms/send.x".
     */
    public static final String sendCode = host + "/sms/send.";
    public static final String resetPassword = host + "/account/rePassword";
    public static final String getBalance = host + "/share/getTotalShareAccount";
    public static final String InSertBalance = host + "/share/insertShareRec";
    /**
     * Same path as getBalance, so both fields hold one URL. Changing either string does not affect
     * the other.
     */
    public static final String getBalanceHistory = host + "/share/getTotalShareAccount";
    public static final String alipay = host + "/payment/kgAlipay";
    public static final String wechatpay = host + "/payment/kgWxPay";
    public static final String getVip = host + "/account/get_vip";
    public static final String getVersion = host + "/about/version";
    /**
     * Identical to getVersion except for the trailing slash, leaving a suffix to follow directly.
     */
    public static final String getVersionDetail = host + "/about/version/";
    /**
     * Served from hostStatic rather than host, so these pages follow the static base.
     */
    public static final String getAboutUs = hostStatic + "/static/h5/about_us.html";
    public static final String getUserAgreement = hostStatic + "/static/h5/user_agreement.html";
    public static final String getselfAgreement = hostStatic + "/static/h5/userprotocol.html";
    public static final String getserviceAgreement = hostStatic + "/static/h5/server_agreement.html";
    public static final String getBankList = host + "/bank/list.";
    public static final String feedBack = host + "/feedback";
    public static final String moneyList = host + "/share/getShareWeekRank";
    public static final String moneyDetail = host + "/fish/info.";
    public static final String feeScale = hostStatic + "/static/h5/fee.html";
    public static final String moneyToCard = host + "/pay/withdrawal";
    public static final String alipaySign = host + "/payment/sign";
    public static final String selfPager = host + "/zone/page.";
    /**
     * Built from host although it names an html page, unlike the h5 pages above that use
     * hostStatic.
     */
    public static final String getUserCount = host + "/about/user_view.html";
    public static final String userPagerEdit = host + "/zone/me.";
    public static final String checkAppUpdate = host + "/app/version/new";
    public static final String topUsers = host + "/other/topusers.";
    public static final String getOssParams = host + "/zone/upload";
    public static final String dianOder = host + "/order/dian/create";
    public static final String getWorkType = host + "/other/worktype2";
    public static final String getMachineWorkType = host + "/other/kj_workertype";
    public static final String getMachineDriveWorkType = host + "/other/kjdriver_workertype";
    public static final String getTopWorkType = host + "/other/ding_workertype";
    public static final String getRecruitWorkType = host + "/other/recruit_work_type";
    public static final String getDianOrderInfo = host + "/order/dian/info.";
    public static final String callWorker = host + "/call/register";
    public static final String getQuickWorkerList = host + "/other/kgers";
    public static final String bangOrder = host + "/order/bang/create";
    public static final String dingOrder = host + "/order/ding/create_v3";
    /**
     * Copies bannerUrl as resolved at initialization, not topBannerHost plus a path.
     */
    public static final String getBanner = bannerUrl;
    /**
     * These use activeHost, so they switch with that pair's dev/production choice rather than with
     * host.
     */
    public static final String getReceiveMessage = activeHost + "/msg.receive";
    public static final String detailMessage = activeHost + "/msg.del";
    public static final String getMessageCount = activeHost + "/msg.count";
    public static final String bindBankCard = host + "/account/bind.";
    public static final String getServiceCenterData = host + "/other/customer_service.";
    public static final String setIfAutoBuyVip = host + "/account/auto_vip";
    public static final String setPayPassword = host + "/account/withdraw_passwd.";
    public static final String debindBankCard = host + "/account/debind.";
    public static final String getVipPrices = host + "/priceList/getPriceList";
    public static final String getRealBalance = host + "/fish/rbalance";
    public static final String vipAggrement = hostStatic + "/static/h5/vip.html";
    public static final String autoPayAggrement = hostStatic + "/static/h5/zdxf.html";
    public static final String getUnAcceptOrderCount = host + "/account/order_count.";
    public static final String topUsersNew = host + "/recommend/";
    public static final String baoOder = host + "/order/bao/create";
    public static final String unReadOrderCount = host + "/order/unread_count";
    public static final String getFeedbackList = host + "/feedback/list";
    public static final String addressOption = host + "/account/shopping_address.";
    public static final String getCompanyInfo = host + "/share/construction_info";
    public static final String companyOption = host + "/share/update_construction/";
    public static final String editShareBossInfo = host + "/share/update_info.";
    public static final String shareBossProjectListPictureUpload = host + "/zone/share/upload/construction";
    /**
     * Differs from the previous upload endpoint only by its suffix. Both are separate hard-coded
     * paths on host.
     */
    public static final String shareBossProjectListPictureUploadMutil = host + "/zone/share/upload/construction_v3_2";
    public static final String shareBossBackgroundPicture = host + "/zone/share/upload/back_img";
    public static final String focusPersonList = host + "/share/share_attention_list";
    public static final String searchSharePerson = host + "/share/search_user";
    public static final String editTeamPerson = host + "/share/share_team_edit.";
    public static final String getAddPersonStatus = host + "/share/new_friend_list";
    public static final String getFriendRequest = host + "/share/add_friend_list";
    public static final String getProjectList = host + "/share/comp_pics_info";
    public static final String deleteProject = host + "/share/del/construction";
    public static final String getShareBossInfo = host + "/share/share_user_detail";
    public static final String focusPerson = host + "/share/share_attention.";
    public static final String personEvaluation = host + "/share/personal_evaluation";
    /**
     * The two banner-list endpoints take topBannerHost, which points to a different server from
     * host in both modes.
     */
    public static final String orderTopBannerList = topBannerHost + "/api/second/getTu";
    public static final String recommendPersonTopBannerList = topBannerHost + "/api/second/getTui";
    /**
     * Both fields hold one URL. The part after "#" is a fragment that a browser keeps on the
     * client and does not send to the server, so it selects a view inside the single-page app at
     * that path.
     */
    public static final String selfInfoH5 = hostStatic + "/static/dist/index.html#/share_info";
    public static final String otherInfoH5 = hostStatic + "/static/dist/index.html#/share_info";
    public static final String getShareWorkType = host + "/other/share_worktype";
    public static final String refreshShareModelData = host + "/share/share_callback.";
    /**
     * myExperienceData and experienceData are the same URL as well.
     */
    public static final String myExperienceData = hostStatic + "/static/dist/index.html#/work_experience";
    public static final String experienceData = hostStatic + "/static/dist/index.html#/work_experience";
    public static final String getPersonUserInfo = host + "/share/user_detail";
    public static final String shareWorkType = host + "/other/upload_shareworkertype";
    public static final String getDefaultInfo = host + "/share/get_upload_share";
    public static final String upDateShareInfo = host + "/share/upload_share";
    public static final String getUpdateStatus = host + "/share/get_verify";
    public static final String getShareInfoDetailV3_1 = host + "/share/v3_1/share_user_detail";
    public static final String editShareBossInfoV3_1 = host + "/share/v3_1/update_info.";
    public static final String getSelfShareType = host + "/account/share_types";
    public static final String editJobInfo = host + "/recruit/update_info/";
    public static final String getJobInfo = host + "/recruit/user_detail";
    public static final String getJobExperience = host + "/recruit/work_info";
    /**
     * Same path as getRecruitWorkType above.
     */
    public static final String getJobWorkType = host + "/other/recruit_work_type";
    public static final String jobBackImageUpdata = host + "/zone/recruit/upload/back_img";
    public static final String refreshJobListData = host + "/recruit/recruit_callback.";
    public static final String jobUserInfoH5 = hostStatic + "/static/dist/index.html#/share_other";
    public static final String jobMachineUserInfoH5 = hostStatic + "/static/dist/index.html#/otherkj";
    public static final String searchJobPersonList = host + "/recruit/search_eight";
    public static final String withdrawalOther = host + "/pay/withdrawal_other";
    public static final String getDingWorkerType = host + "/other/ding_workertype";
    public static final String attendanceList = host + "/attendance/queryList";
    public static final String attendanceInfoList = host + "/attendance/getAttendanceInfo";
    /**
     * Square endpoints on activeHost. commitCircleNews and publishNews resolve to the same URL.
     */
    public static final String getCircleOssParams = activeHost + "/square.append";
    public static final String commitCircleNews = activeHost + "/square.update";
    public static final String publishNews = activeHost + "/square.update";
    public static final String getCircleNewsData = activeHost + "/square/feed";
    public static final String setBackImage = activeHost + "/square/backimg";
    public static final String getJobInfoKuaiJiDriver = host + "/kjdriver/user_detail";
    public static final String getJobInfoKuaiJi = host + "/kuaiji/user_detail";
    public static final String searchJobPersonListKuaiJi = host + "/kuaiji/search_eight";
    public static final String searchJobPersonListKuaiJiDrivel = host + "/kjdriver/search_eight";
    public static final String getJobExperienceKuaiJi = host + "/kjdriver/work_info";
    public static final String getKuaiJiCompanyList = host + "/kuaiji/construction_info";
    public static final String getKuaiJiProjectList = host + "/kuaiji/comp_pics_info";
    public static final String deleteKuaiJiProjectPicture = host + "/kuaiji/del/construction";
    public static final String jobKuaiJiBackImageUpdata = host + "/zone/kj/upload/back_img";
    public static final String ImageUpdata = host + "/api/upload/pictureUpload";
    public static final String headImgUpload = host + "/api/upload/headImgUpload";
    public static final String jobKuaiJiDriverBackImageUpdata = host + "/zone/kjdriver/upload/back_img";
    /**
     * Same path as getMachineWorkType, and getDriverType matches getMachineDriveWorkType.
     */
    public static final String getKuaiJiWorkType = host + "/other/kj_workertype";
    public static final String editKuaiJiJobInfo = host + "/kuaiji/update_info";
    public static final String editKuaiJiDriverJobInfo = host + "/kjdriver/update_info";
    public static final String focusPersonKuaiJi = host + "/kuaiji/kj_attention.";
    public static final String getProjectListKuaiJi = host + "/kuaiji/comp_pics_info";
    public static final String kuaiJiProjectListPictureUploadMutil = host + "/zone/kj/upload/construction";
    public static final String kuaiJiFocusList = host + "/kuaiji/kj_attention_list";
    public static final String deleteProjectKuaiJi = host + "/kuaiji/del/construction";
    public static final String getCompanyKuaiJiInfo = host + "/kuaiji/construction_info";
    public static final String companyOptionKuaiJi = host + "/kuaiji/update_construction/";
    public static final String editJobInfoKuaiJiDriver = host + "/kjdriver/update_info";
    public static final String refreshJobListDataKuaiJi = host + "/kuaiji/kj_callback.";
    public static final String refreshJobListDataKuaiJiDriver = host + "/kjdriver/kj_callback.";
    public static final String getDriverType = host + "/other/kjdriver_workertype";
    public static final String getHomeLayout = host + "/layout/get";
    public static final String setHomeLayout = host + "/layout/set";
    public static final String getXinJiangVip = host + "/pay/xj/envip";
    public static final String setWalletPassword = host + "/paycode/code.";
    public static final String checkWalletPassword = host + "/paycode/auth";
    public static final String wechatWithdrawal = host + "/pay/withdrawal_wx";
    public static final String getPaperOssData = host + "/zone/recruit/upload/document_img";
    /**
     * From here on the base is hostTest itself, not host. The two are equal with the current
     * values, but a later change to hostDev or hostApi would move host and leave these endpoints
     * on hostTest.
     */
    public static final String getWorkTypeData = hostTest + "/workType/getMainWorkType";
    public static final String getMainWorkType = hostTest + "/workType/getMainWorkType";
    public static final String queryList = hostTest + "/group/query/list";
    public static final String getRongyunToken = hostTest + "/rongYun/getToken";
    public static final String accountSearchUser = hostTest + "/account/search/user";
    public static final String addFriend = hostTest + "/friendship/addLike";
    /**
     * Same paths as alipay and wechatpay above, but built on hostTest instead of host.
     */
    public static final String paymentKgWxPay = hostTest + "/payment/kgWxPay";
    public static final String paymentKgAlipay = hostTest + "/payment/kgAlipay";
    public static final String getGroupInfoByGid = hostTest + "/group/getGroupInfoByGid";
    public static final String getPriceListApi = hostTest + "/priceList/getPriceList";
    public static final String groupAddUser = hostTest + "/group/addUser";
    public static final String unLikeFriendship = hostTest + "/friendship/unLike";
    public static final String acountAuthAuthInfo = hostTest + "/acountAuth/getAuthInfo";


    /**
     * Fixed absolute image URL that depends on neither isDebug nor any base above.
     */
    public static final String Circlepath = "https://media-store.example/1537164078827.png";
    public static final String ImageShowUrl = "files-store.example/";
    public static final String realImageShowUrl = "http://files-store.example/";
    public static final String fromWork = ".1";
    public static final String fromBoss = ".4";
    /**
     * Absolute URL on an outside server, independent of isDebug and of every base in this class.
     */
    public static final String getWeatherData = "http://wthrcdn.etouch.cn/weather_mini";
}
