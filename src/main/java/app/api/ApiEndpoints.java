/*
 * Builds the request addresses the app calls, from five host fields that each start as entry 0 of
 * a host array supplied by ServerConfig. Most methods build their string on every call: the
 * current host, then a service prefix added by one of five base helpers (/front, /message-front,
 * /streaming, /bs-sat, /aitraining), then a fixed endpoint path. A few also put the app flavor
 * into the path with String.format. toggleHostUrls moves every host between entries 1 and 2 of its
 * array. Nothing is cached here, so calls made after a toggle see the new host, while strings a
 * caller already stored keep the old one.
 */
package app.api;

/**
 * Url常量
 *
 */
public class ApiEndpoints {

    /**
     * The five host fields are public, static and not final. Any class can replace them, and the
     * URL methods read them again on every call. Each starts as entry 0 of its ServerConfig array,
     * so an empty array fails with ArrayIndexOutOfBoundsException while the class initializes.
     * frontHost feeds frontHostUrl and memberCurrencyUrl, so it reaches far more methods than the
     * other four hosts.
     */
    public static String frontHost = ServerConfig.getGatewayHosts()[0];
    /**
     * messageHost is read only through messageFrontHostUrl. That helper is used by just four
     * methods: pickUpRedPointUrl, pickUpNotificationUrl, appCheckInUrl and appUnBoundUrl. The
     * message...RecordUrl methods use frontHost, whatever their names suggest.
     */
    public static String messageHost = ServerConfig.getStudyHosts()[0];
    /**
     * streamHost is read only through streamingHostUrl, which serves three methods:
     * recordChangeUrl, clientConnectUrl and recordReconnectUrl.
     */
    public static String streamHost = ServerConfig.getMediaHosts()[0];
    /**
     * aiTrainHost is read only through aiTrainingHostUrl. That helper serves aiTrainRankUrl and
     * the AI-training group near the end of the class.
     */
    public static String aiTrainHost = ServerConfig.getAiHosts()[0];
    /**
     * statHost is read only through statHostUrl, which serves three flavor-formatted methods:
     * reportReadingCourseEventUrl, reportReadingCourseEventBatchUrl and studyingCourseProgressUrl.
     */
    public static String statHost = ServerConfig.getSchoolHosts()[0];

    static {
        // Java runs static field initializers and static blocks in textual order. So this call
        // happens after all five hosts above are read from ServerConfig. Its return value is not
        // stored; the methods that need the flavor call getAppFlavor again each time they build a
        // URL.
        ServerConfig.getAppFlavor();
    }

    // 每个host在下标1和下标2的地址之间切换
    public static void toggleHostUrls() {
        // Each host moves on its own: if it equals entry 1 of its array it becomes entry 2,
        // otherwise it becomes entry 1. Starting from entry 0, successive calls give entry 1, then
        // 2, then 1, then 2, so entry 0 never comes back. If entry 0 has the same text as entry 1,
        // the first call jumps straight to entry 2. String.equals compares text, so a host
        // assigned from outside with equal contents still counts as a match.
        aiTrainHost =
                (aiTrainHost.equals(ServerConfig.getAiHosts()[1])
                        ? ServerConfig.getAiHosts()[2]
                        : ServerConfig.getAiHosts()[1]);
        // Every array used here needs at least three entries. If one is shorter, the indexing
        // throws ArrayIndexOutOfBoundsException at that statement. The hosts assigned before it
        // stay switched and the ones after it keep their old values.
        messageHost =
                (messageHost.equals(ServerConfig.getStudyHosts()[1])
                        ? ServerConfig.getStudyHosts()[2]
                        : ServerConfig.getStudyHosts()[1]);
        // The same entry-1/entry-2 rule applies to the media hosts. With entries [M0, M1, M2], a
        // streamHost of M0 becomes M1, and M1 becomes M2.
        streamHost =
                (streamHost.equals(ServerConfig.getMediaHosts()[1])
                        ? ServerConfig.getMediaHosts()[2]
                        : ServerConfig.getMediaHosts()[1]);
        // frontHost changes here. Every method that goes through frontHostUrl, plus
        // memberCurrencyUrl, picks up the new host on its next call.
        frontHost =
                (frontHost.equals(ServerConfig.getGatewayHosts()[1])
                        ? ServerConfig.getGatewayHosts()[2]
                        : ServerConfig.getGatewayHosts()[1]);
        // statHost is assigned last, so the five hosts are consistent only once the method
        // returns. A URL built from another thread during the call can combine a new frontHost
        // with an old statHost.
        statHost =
                (statHost.equals(ServerConfig.getSchoolHosts()[1])
                        ? ServerConfig.getSchoolHosts()[2]
                        : ServerConfig.getSchoolHosts()[1]);
    }

    /**
     * Base for most methods in the class. With frontHost = H it returns H/front, and each caller
     * appends its own path: smsLoginUrl, for example, gives H/front/login/v2/smsLogin. No slash is
     * trimmed or added, so a host that ends in "/" produces H//front.
     */
    public static String frontHostUrl() {
        return frontHost + "/front";
    }

    /**
     * With messageHost = M it returns M/message-front. Callers then add a /v1/... path, so
     * pickUpRedPointUrl gives M/message-front/v1/messageInbox/pickUpRedPoint.
     */
    public static String messageFrontHostUrl() {
        return messageHost + "/message-front";
    }

    /**
     * With streamHost = S it returns S/streaming. recordChangeUrl, for example, gives
     * S/streaming/record/change.
     */
    public static String streamingHostUrl() {
        return streamHost + "/streaming";
    }

    /**
     * 客户服务
     */
    public static String customerServiceUrl() {
        // Returns a fixed external address that no host field touches. toggleHostUrls and any
        // reassignment of the hosts leave it unchanged.
        return "https://www.sobot.com/chat/h5/index.html";
    }

    /**
     * With statHost = T it returns T/bs-sat. The methods that use it add a flavor segment, for
     * example T/bs-sat/studyProcess/F/... when the flavor is F.
     */
    public static String statHostUrl() {
        return statHost + "/bs-sat";
    }

    public static String memberCurrencyUrl() {
        // Uses frontHost directly and skips frontHostUrl, so the result is
        // H/wx/member-currency.html with no /front segment.
        return frontHost + "/wx/member-currency.html";
    }

    /**
     * 登录界面
     */
    public static String smsLoginUrl() {
        // smsLogin, accountLogin and getSmsCode sit under /login/v2, while loginAsGuest sits under
        // /login without the version segment. A new login call must use whichever prefix its
        // server path actually has.
        return frontHostUrl() + "/login/v2/smsLogin";
    }

    public static String accountLoginUrl() {
        return frontHostUrl() + "/login/v2/accountLogin";
    }

    public static String loginAsGuestUrl() { //登录
        return frontHostUrl() + "/login/loginAsGuest";
    }

    public static String getSmsCodeUrl() {
        return frontHostUrl() + "/login/v2/getSmsCode";
    }

    public static String quitSessionUrl() {
        // Logout lives under its own /logout controller rather than /login:
        // H/front/logout/quitSession.
        return frontHostUrl() + "/logout/quitSession";
    }

    /**
     * 主界面
     */
    public static String tasksV2Url() {
        // Here the version is a trailing path segment (/task/getTasks/v2). Elsewhere it is a name
        // suffix, as in getSectionCoursesV2.
        return frontHostUrl() + "/task/getTasks/v2";
    }

    public static String readCourseCheckInUrl() {
        return frontHostUrl() + "/heartBeat/readCourseCheckIn";
    }

    public static String orgCodeCheckUrl() { // 企业码校验，返回企业的登录配置
        // Sits under /org rather than /login. The result is H/front/org/checkOrgCode.
        return frontHostUrl() + "/org/checkOrgCode";
    }

    public static String moduleConfigUrl() { //模块配置接口
        return frontHostUrl() + "/newSvcconf/moduleConfig";
    }


    public static String firstPageV2Url() {
        // Like tasksV2Url, the version is the last segment: H/front/newSvcconf/firstPage/v2.
        // moduleConfigUrl shares the /newSvcconf prefix without a version.
        return frontHostUrl() + "/newSvcconf/firstPage/v2";
    }

    public static String mobileIndexPageUrl() {
        // Ends in a file name, H/front/mobile/index.html, unlike the action paths around it. It
        // still moves with frontHost on a toggle.
        return frontHostUrl() + "/mobile/index.html";
    }

    public static String customRegistrationInfoUrl() {
        // registerItem, positionLs and educationLs share /register/conf. The two sendCheckNum
        // methods below sit directly under /register, and saveRegisterUrl goes back to
        // /register/conf.
        return frontHostUrl() + "/register/conf/registerItem";
    }

    public static String positionListUrl() {
        return frontHostUrl() + "/register/conf/positionLs";
    }

    public static String educationListUrl() {
        return frontHostUrl() + "/register/conf/educationLs";
    }

    /**
     * 登录页面
     */
    public static String sendCheckNumUrl() {
        return frontHostUrl() + "/register/sendCheckNum";
    }

    public static String saveRegisterUrl() {
        // The path differs from its neighbours: H/front/register/conf/saveRegister, while
        // sendCheckNum and sendCheckNumForEmail omit /conf.
        return frontHostUrl() + "/register/conf/saveRegister";
    }

    public static String sendCheckNumForEmailUrl() {
        return frontHostUrl() + "/register/sendCheckNumForEmail";
    }

    public static String quickLoginMncUrl() {
        // Quick login by network code uses /login/quick/mnc, separate from both the /login/v2
        // paths and /login/loginAsGuest.
        return frontHostUrl() + "/login/quick/mnc";
    }

    //重置密码
    public static String checkMobileAndGetCheckNumUrl() {
        // The /resPwd methods here and resetPasswordUrl further down form one reset family.
        // resetSmsCode, resetVerify and resetPwd form a second family under /reset.
        return frontHostUrl() + "/resPwd/checkMobileAndGetCheckNum";
    }

    public static String checkCheckNumUrl() {
        return frontHostUrl() + "/resPwd/checkCheckNum";
    }

    public static String resetPwdOnnUrl() {
        // The server segment is written resetPwdonn, exactly as shown.
        return frontHostUrl() + "/resPwd/resetPwdonn";
    }

    public static String resetSmsCodeUrl() {
        // The second reset family: getSmsCode, verify and resetPwd, all under H/front/reset/.
        return frontHostUrl() + "/reset/getSmsCode";
    }

    public static String resetVerifyUrl() {
        return frontHostUrl() + "/reset/verify";
    }

    public static String resetPwdUrl() {
        return frontHostUrl() + "/reset/resetPwd";
    }

    public static String setPwdUrl() {
        // setPwd and pwdto both sit under /user, alongside the hasImproveInfo, rongCloudToken and
        // schoSPAccessToken endpoints.
        return frontHostUrl() + "/user/setPwd";
    }

    public static String pwdToUrl() {
        return frontHostUrl() + "/user/pwdto";
    }

    public static String hasImproveInfoUrl() {
        return frontHostUrl() + "/user/hasImproveInfo";
    }

    public static String rongCloudTokenUrl() {
        return frontHostUrl() + "/user/rongCloudToken";
    }

    public static String schoSPAccessTokenUrl() {
        return frontHostUrl() + "/user/schoSPAccessToken";
    }

    public static String infoOfMySelfUrl() {
        // Sits under /sys, a controller no other method here uses.
        return frontHostUrl() + "/sys/infoOfMySelf";
    }

    public static String cancelJoinClassUrl() {
        return frontHostUrl() + "/classDefine/cancelJoinClass";
    }

    public static String aboutUsUrl() {
        return frontHostUrl() + "/personalCenter/aboutUsV2";
    }

    public static String aiTrainRankUrl() {
        // Sits among the front-host methods but is built from aiTrainingHostUrl, giving
        // A/aitraining/aiTrain/getAiTrainRank. It therefore follows aiTrainHost, not frontHost,
        // when the hosts are toggled.
        return aiTrainingHostUrl() + "/aiTrain/getAiTrainRank";
    }

    public static String basicCourseAppraiseUrl() {
        // userAppraiseListUrl further down builds exactly the same string,
        // H/front/basicCourse/userAppraise.
        return frontHostUrl() + "/basicCourse/userAppraise";
    }

    public static String basicCourseDeleteCommentUrl() {
        return frontHostUrl() + "/basicCourse/deleteComment";
    }

    public static String basicCourseDetailUrl() {
        return frontHostUrl() + "/basicCourse/getCourseDetail";
    }

    public static String basicCourseExamUrl() {
        return frontHostUrl() + "/basicCourse/getCourseExam";
    }

    public static String basicCourseListUrl() {
        return frontHostUrl() + "/basicCourse/getCourseLs";
    }

    public static String courseSectionInfoUrl() {
        return frontHostUrl() + "/basicCourse/getCourseSectionInfo";
    }

    public static String markOffLineCourseReadTimeUrl() {
        return frontHostUrl() + "/basicCourse/markOffLineCourseReadTime";
    }

    public static String hasPurviewUrl() {
        return frontHostUrl() + "/basicCourse/hasPurview";
    }

    public static String resourceFileListUrl() {
        return frontHostUrl() + "/basicCourse/resourceFileLs";
    }

    public static String getSectionCoursesV2Url() {
        // getSectionCoursesUrl builds the path without V2, and sectionCourseUrl uses
        // /basicCourse/sectionCourse. These are three distinct strings under one controller.
        return frontHostUrl() + "/basicCourse/getSectionCoursesV2";
    }

    public static String cpCpqListUrl() {
        // All the cpCpq methods here and further down (...ComResult, ...Detail) share
        // H/front/cpCpq/. Most of them use a queryCpCpq... final segment.
        return frontHostUrl() + "/cpCpq/queryCpCpqList";
    }

    public static String cpCpqUserExamAdviseUrl() {
        return frontHostUrl() + "/cpCpq/queryCpCpqUserExamAdvise";
    }

    public static String cpCpqUserReportUrl() {
        return frontHostUrl() + "/cpCpq/queryCpCpqUserReport";
    }

    public static String cpCpqClassUrl() {
        return frontHostUrl() + "/cpCpq/queryCpCpqClass";
    }

    public static String cpCpqHistoryReportUrl() {
        return frontHostUrl() + "/cpCpq/queryCpCpqHistoryReport";
    }

    public static String cpCpqStartNewExamUrl() {
        return frontHostUrl() + "/cpCpq/startNewExam";
    }

    public static String cpCpqUserAllResultUrl() {
        return frontHostUrl() + "/cpCpq/queryCpCpqUserAllResult";
    }

    public static String cpCpqSubmitExamWithQuestionsUrl() {
        // This path, /cpCpq/submitExamWithQuestions, is separate from
        // /exam/submitExamWithQuestions and /exam/submitExamWithQuestionsV2 further down, despite
        // the shared final segment.
        return frontHostUrl() + "/cpCpq/submitExamWithQuestions";
    }

    public static String cpCpqUserAdviseUrl() {
        return frontHostUrl() + "/cpCpq/queryCpCpqUserAdvise";
    }

    public static String reportFormListUrl() {
        // The four reportForm methods here, plus getOrderFile and sendReportForm further down, all
        // share H/front/reportForm/.
        return frontHostUrl() + "/reportForm/getReportFormList";
    }

    public static String reportFormGetUrl() {
        return frontHostUrl() + "/reportForm/get";
    }

    public static String buildOrderFileUrl() {
        return frontHostUrl() + "/reportForm/buildOrderFile";
    }

    public static String hasOperatingPermissionUrl() {
        return frontHostUrl() + "/reportForm/hasOperatingPermission";
    }

    public static String resitExamUrl() {
        // Exam queries are spread through the class under H/front/exam/. Several end in findXxx or
        // queryXxx and differ only in that final segment.
        return frontHostUrl() + "/exam/getResitExam";
    }

    public static String queryExamLibraryListUrl() {
        return frontHostUrl() + "/exam/queryExamLibraryList";
    }

    public static String queryExamResultUrl() {
        return frontHostUrl() + "/exam/queryExamResult";
    }

    public static String paperClassifyListUrl() {
        return frontHostUrl() + "/exam/paperClassifyLs";
    }

    public static String taskItemBestExamResultUrl() {
        return frontHostUrl() + "/exam/taskItemBestExamResult";
    }

    public static String activityListUrl() {
        return frontHostUrl() + "/basicCourse/getActivityLs";
    }

    public static String cpCpqComResultUrl() {
        return frontHostUrl() + "/cpCpq/queryCpCpqComResult";
    }

    public static String cpCpqDetailUrl() {
        return frontHostUrl() + "/cpCpq/queryCpCpqDetail";
    }

    public static String imageSearchUrl() {
        return frontHostUrl() + "/gallery/imageSearch";
    }

    public static String queryVersionV2Url() {
        // The version is part of the final segment here (queryVersionV2), not a separate /v2
        // segment.
        return frontHostUrl() + "/version/queryVersionV2";
    }

    public static String pickUpRedPointUrl() {
        // Goes through the message host: M/message-front/v1/messageInbox/pickUpRedPoint. It
        // follows messageHost on a toggle.
        return messageFrontHostUrl() + "/v1/messageInbox/pickUpRedPoint";
    }

    /**
     * 行为事件处理
     */
    public static String reportReadingCourseEventUrl() {
        // Formats the flavor into the path on every call. With statHost T and flavor F the result
        // is T/bs-sat/studyProcess/F/reportReadingCourseHBEvent. Java's %s writes a null flavor as
        // the text "null".
        return statHostUrl() + String.format("/studyProcess/%s/reportReadingCourseHBEvent", ServerConfig.getAppFlavor());
    }

    public static String reportReadingCourseEventBatchUrl() {
        // Uses the same template as the single-event method, with Batch appended to the final
        // segment. Both read the flavor afresh, so they always agree for a given flavor.
        return statHostUrl() + String.format("/studyProcess/%s/reportReadingCourseHBEventBatch", ServerConfig.getAppFlavor());
    }

    /**
     * 消息
     */
    public static String pickUpNotificationUrl() {
        // Shares M/message-front/v1/messageInbox with pickUpRedPointUrl.
        return messageFrontHostUrl() + "/v1/messageInbox/pickUpNotification";
    }

    public static String messageContactRecordUrl() {
        // This and the six message...RecordUrl methods below use frontHost, not messageHost. Each
        // ends in queryNewThreeRecord and differs only in the controller segment, such as
        // messageLiveRecord.
        return frontHostUrl() + "/messageContactRecord/queryNewThreeRecord";
    }

    public static String messageLiveRecordUrl() {
        return frontHostUrl() + "/messageLiveRecord/queryNewThreeRecord";
    }

    public static String messageReportRecordUrl() {
        return frontHostUrl() + "/messageReportRecord/queryNewThreeRecord";
    }

    public static String messageTaskRecordUrl() {
        return frontHostUrl() + "/messageTaskRecord/queryNewThreeRecord";
    }

    public static String messageClassRecordUrl() {
        return frontHostUrl() + "/messageClassRecord/queryNewThreeRecord";
    }

    public static String messageWorkRecordUrl() {
        return frontHostUrl() + "/messageWorkRecord/queryNewThreeRecord";
    }

    public static String messageNoticeRecordUrl() {
        return frontHostUrl() + "/messageNoticeRecord/queryNewThreeRecord";
    }

    public static String schoMPAccessTokenUrl() {
        return frontHostUrl() + "/message/schoMPAccessToken";
    }

    public static String orderInfoCreateUrl() {
        // create, pay/submit and pay/result nest under /order/info and /order/pay. The order block
        // further down uses /order/details, /order/invoice and plain /order paths.
        return frontHostUrl() + "/order/info/create";
    }

    public static String orderPaySubmitUrl() {
        return frontHostUrl() + "/order/pay/submit";
    }

    public static String orderPayResultUrl() {
        return frontHostUrl() + "/order/pay/result";
    }

    public static String liveResourceCourseListUrl() {
        // The three liveResource methods share H/front/liveResource/.
        return frontHostUrl() + "/liveResource/getCourseList";
    }

    public static String listMyResourceUrl() {
        return frontHostUrl() + "/liveResource/listMyResource";
    }

    public static String changeResourceUrl() {
        return frontHostUrl() + "/liveResource/changeResource";
    }

    public static String myGameByIdUrl() {
        // The game endpoints are spread through the class under H/front/game/. gameApi is the only
        // one of them that leaves a placeholder for the caller to fill.
        return frontHostUrl() + "/game/getMyGamesById";
    }

    public static String gameCertificateUrl() {
        return frontHostUrl() + "/game/getCertificate";
    }

    public static String roundVoByIdUrl() {
        return frontHostUrl() + "/game/getRoundVoById";
    }

    public static String questContentNewUrl() {
        return frontHostUrl() + "/game/getQuestContentNew";
    }

    public static String eventResListUrl() {
        // The five classLesson methods share H/front/classLesson/. Two of their segments end in Ls
        // and Statistics as spelled.
        return frontHostUrl() + "/classLesson/eventResList";
    }

    public static String resourceDetailUrl() {
        return frontHostUrl() + "/classLesson/resourceDetail";
    }

    public static String eventFinishStatisticsUrl() {
        return frontHostUrl() + "/classLesson/eventFinishStatistics";
    }

    public static String eventFinishUserListUrl() {
        return frontHostUrl() + "/classLesson/eventFinishUserLs";
    }

    public static String resFinishUrl() {
        return frontHostUrl() + "/classLesson/resFinish";
    }

    public static String finishTaskItemUrl() {
        // Shares /task with tasksV2Url, saveTaskItemFormUrl, postTaskItemUrl and the other task
        // methods.
        return frontHostUrl() + "/task/finishTaskItem";
    }

    /**
     * 我
     */
    public static String studyScoreSummaryUrl() {
        // The five studyScore methods share H/front/studyScore/.
        return frontHostUrl() + "/studyScore/summary";
    }

    public static String studyScoreFilterUrl() {
        return frontHostUrl() + "/studyScore/queryFilter";
    }

    public static String studyScoreDetailListUrl() {
        return frontHostUrl() + "/studyScore/detailList";
    }

    public static String studyScoreDetailStatsUrl() {
        return frontHostUrl() + "/studyScore/detailStats";
    }

    public static String studyScoreYearOptionsUrl() {
        return frontHostUrl() + "/studyScore/yearOptionList";
    }

    public static String bindThirdPartAccountUrl() {
        // bindThirdPartAccount, checkLogin and, further down, relieveThirdPartAccount all sit
        // under H/front/thirdPart/.
        return frontHostUrl() + "/thirdPart/bindThirdPartAccount";
    }

    public static String checkThirdPartLoginUrl() {
        return frontHostUrl() + "/thirdPart/checkLogin";
    }

    public static String frontSysBindMobileUrl() {
        return frontHostUrl() + "/personalCenter/bindMobile";
    }

    public static String myInfoUrl() {
        return frontHostUrl() + "/personalCenter/myInfo";
    }

    public static String updateMyInfoUrl() {
        return frontHostUrl() + "/personalCenter/updateMyInfo";
    }

    public static String getSectionCoursesUrl() {
        return frontHostUrl() + "/basicCourse/getSectionCourses";
    }

    public static String myStudyIdsHistoryUrl() {
        return frontHostUrl() + "/personalCenter/myStudyIdsHistory";
    }

    public static String myStudyHistoryRecordUrl() {
        return frontHostUrl() + "/personalCenter/myStudyHistoryRecord";
    }

    public static String myStudyHistoryByDayUrl() {
        return frontHostUrl() + "/personalCenter/myStudyHistoryByDay";
    }

    public static String myLiveListUrl() {
        return frontHostUrl() + "/liveManager/getMyLiveList";
    }

    public static String myJoinClassListUrl() {
        return frontHostUrl() + "/personalCenter/myJoinClassLs";
    }

    public static String myCourseCommentsUrl() {
        return frontHostUrl() + "/personalCenter/myComment/courseComments";
    }

    public static String myStudyStatisticsUrl() {
        return frontHostUrl() + "/personalCenter/myStudyStatistics";
    }

    public static String user3rdStudyStatisticsUrl() {
        return frontHostUrl() + "/personalCenter/user3rdStudyStatistics";
    }

    public static String myUser3rdInfoUrl() {
        return frontHostUrl() + "/personalCenter/myUser3rdInfo";
    }

    public static String myMedalListUrl() {
        return frontHostUrl() + "/personalCenter/myMedalList";
    }

    public static String myCertificateUrl() {
        return frontHostUrl() + "/personalCenter/myCertificate";
    }

    public static String myStudyHistoryLineChartUrl() {
        return frontHostUrl() + "/personalCenter/myStudyHistoryLineChart";
    }

    public static String myFavoritedCoursesUrl() {
        return frontHostUrl() + "/personalCenter/myFavoritedCourses";
    }

    public static String myFavoritedSubjectUrl() {
        return frontHostUrl() + "/personalCenter/myFavoritedSubject/v2";
    }

    public static String myFavoritedQuestionUrl() {
        return frontHostUrl() + "/personalCenter/myFavoritedQuestion";
    }

    public static String myIntegralBriefInfoUrl() {
        return frontHostUrl() + "/personalCenter/myIntegralBriefInfo";
    }

    public static String myPersonGroupUrl() {
        return frontHostUrl() + "/personalCenter/getMyPersonGrp";
    }

    public static String studyingCourseProgressUrl() {
        // Note /studyProgress here against /studyProcess in the event methods above. Both use the
        // stat host and the flavor, so with statHost T and flavor F this gives
        // T/bs-sat/studyProgress/F/studyingCourseProgress.
        return statHostUrl() + String.format("/studyProgress/%s/studyingCourseProgress", ServerConfig.getAppFlavor());
    }

    /**
     * 主动纠错
     */
    public static String reportProblemUrl() {
        // report/problem and report/behaviorLog share /report, which is a different controller
        // from /reportForm.
        return frontHostUrl() + "/report/problem";
    }

    public static String submitBehaviorLogUrl() {
        return frontHostUrl() + "/report/behaviorLog";
    }

    /**
     * 课程收藏
     */
    public static String markStarUrl() {
        // markStar, collect and cancelCollect share H/front/studyCommon/.
        return frontHostUrl() + "/studyCommon/markStar";
    }

    public static String collectUrl() {
        return frontHostUrl() + "/studyCommon/collect";
    }

    public static String cancelCollectUrl() {
        return frontHostUrl() + "/studyCommon/cancelCollect";
    }

    public static String sectionCourseUrl() {
        return frontHostUrl() + "/basicCourse/sectionCourse";
    }

    // 秀场
    public static String queryLibraryBySearchUrl() {
        // The celebrity methods here and queryCelebrityUrl further down all share
        // H/front/celebrity/. gallerySearchCourseUrl in their midst uses /gallery instead.
        return frontHostUrl() + "/celebrity/queryLibraryBySearch";
    }

    public static String createLibraryUrl() {
        return frontHostUrl() + "/celebrity/createLibrary";
    }

    public static String columnListUrl() {
        return frontHostUrl() + "/celebrity/columnLs";
    }

    public static String columnStageListUrl() {
        return frontHostUrl() + "/celebrity/columnStageLs";
    }

    public static String columnClassifyListUrl() {
        return frontHostUrl() + "/celebrity/columnClassifyLs";
    }

    public static String columnCourseListUrl() {
        return frontHostUrl() + "/celebrity/columnCourseLs";
    }

    public static String celebrityClassifyUrl() {
        return frontHostUrl() + "/celebrity/getClassify";
    }

    public static String gallerySearchCourseUrl() {
        return frontHostUrl() + "/gallery/searchCourseList";
    }

    public static String celebrityDetailLibraryUrl() {
        return frontHostUrl() + "/celebrity/getDetailLibraryVo";
    }

    public static String celebrityPraiseUrl() {
        return frontHostUrl() + "/celebrity/praise";
    }

    public static String celebrityShareUrl() {
        return frontHostUrl() + "/celebrity/share";
    }

    public static String cancelShareUrl() {
        return frontHostUrl() + "/celebrity/cancelShare";
    }

    public static String topColumnListUrl() {
        return frontHostUrl() + "/celebrity/topColumnLs";
    }

    public static String deleteLibraryUrl() {
        return frontHostUrl() + "/celebrity/deleteLibrary";
    }
    public static String markLibraryReadUrl() {
        // The server segment is markLibraryReaded, as spelled, even though the method name says
        // Read.
        return frontHostUrl() + "/celebrity/markLibraryReaded";
    }

    public static String columnDetailVoUrl() {
        return frontHostUrl() + "/celebrity/columnDetailVo";
    }

    public static String materialCollectUrl() {
        return frontHostUrl() + "/celebrity/getMaterialCollect";
    }

    public static String markShareCourseUrl() {
        return frontHostUrl() + "/basicCourse/markShareCourse";
    }

    public static String materialListUrl() {
        // The four classMaterial methods share H/front/classMaterial/.
        return frontHostUrl() + "/classMaterial/materialList";
    }

    public static String classMaterialDetailUrl() {
        return frontHostUrl() + "/classMaterial/getClassMaterialDetail";
    }

    public static String convertCoinMaterialUrl() {
        return frontHostUrl() + "/classMaterial/convertCoinMaterial";
    }

    public static String convertRecordsUrl() {
        return frontHostUrl() + "/classMaterial/convertRecords";
    }

    /**
     * 课程评价
     */
    public static String userAppraiseListUrl() {
        // Builds the identical string to basicCourseAppraiseUrl above, so the two methods are
        // interchangeable.
        return frontHostUrl() + "/basicCourse/userAppraise";
    }

    public static String checkNeedBuyUrl() {
        // The five sales methods here and checkUpgradeUrl further down share H/front/sales/.
        return frontHostUrl() + "/sales/checkNeedBuy";
    }

    public static String skuInfoUrl() {
        return frontHostUrl() + "/sales/getSkuInfo";
    }

    public static String skuInfoStageListUrl() {
        return frontHostUrl() + "/sales/getSkuInfoStageLs";
    }

    public static String settlementPageUrl() {
        return frontHostUrl() + "/sales/genSettlementPage";
    }

    public static String collectionInfoUrl() {
        return frontHostUrl() + "/sales/getCollectionInfo";
    }

    public static String postAwesomeToCommentUrl() {
        // Posting an awesome to a comment goes to discussSubject, while mySubjectLs and
        // deleteQuestion below go to discussQuestion.
        return frontHostUrl() + "/discussSubject/postAwesomeToComment";
    }

    public static String mySubjectListUrl() {
        return frontHostUrl() + "/discussQuestion/mySubjectLs";
    }

    public static String deleteQuestionUrl() {
        return frontHostUrl() + "/discussQuestion/deleteQuestion";
    }

    public static String findLatestQuestionsByActivityIdUrl() {
        // The activity-scoped exam lookups include findLatestQuestionsByActivityId here, plus
        // findTaskItemLatestQuestionsByActivityId and findQuestionsByActivityId further down. All
        // three are distinct paths under H/front/exam/.
        return frontHostUrl() + "/exam/findLatestQuestionsByActivityId";
    }

    public static String getBigQuestUrl() {
        return frontHostUrl() + "/game/getBigQuest";
    }

    public static String getQuestResultNewUrl() {
        return frontHostUrl() + "/game/getQuestResultNew";
    }

    public static String examResultVoByIdUrl() {
        return frontHostUrl() + "/exam/findExamResultVoById";
    }

    public static String saveTaskItemFormUrl() {
        return frontHostUrl() + "/task/saveTaskItemForm";
    }

    public static String orderFileUrl() {
        return frontHostUrl() + "/reportForm/getOrderFile";
    }

    public static String newsUrl() {
        return frontHostUrl() + "/information/getNews";
    }

    public static String newsClassListUrl() {
        return frontHostUrl() + "/information/getNewsClassLs";
    }

    public static String searchClassListUrl() {
        return frontHostUrl() + "/classDefine/searchClassList";
    }

    public static String workBenchAppsFormUrl() {
        // The workbench methods are scattered through the class and all use H/front/workbench/.
        return frontHostUrl() + "/workbench/getAppsForm";
    }

    public static String executeMyUserUrl() {
        // The server segment is getStructureUsers, not anything matching the method name.
        return frontHostUrl() + "/workbench/getStructureUsers";
    }

    public static String workSearchUserUrl() {
        return frontHostUrl() + "/workbench/searchUser";
    }

    public static String noticeListUrl() {
        return frontHostUrl() + "/workbench/getSummaryNoticeList";
    }

    public static String workSearchListUrl() {
        return frontHostUrl() + "/workbench/getSummaryNoticeSearch";
    }

    public static String workSearchMySubmitListUrl() {
        return frontHostUrl() + "/workbench/getMySubmitList";
    }

    public static String mySubmitResultUrl() {
        return frontHostUrl() + "/workbench/getMySubmitResult";
    }

    public static String workMyReceiveTypeDataUrl() {
        return frontHostUrl() + "/workbench/getMyReceiveTypeData";
    }

    public static String getMyReceiveListUrl() {
        return frontHostUrl() + "/workbench/getMyReceiveList";
    }

    public static String getMySearchListUrl() {
        return frontHostUrl() + "/workbench/getMySearchList";
    }

    public static String workMyReceiveTypeListUrl() {
        return frontHostUrl() + "/workbench/getMyReceiveTypeList";
    }

    public static String ccUserListUrl() {
        return frontHostUrl() + "/workbench/getCcUserList";
    }

    public static String recentContactUrl() {
        return frontHostUrl() + "/workbench/getRecentContact";
    }

    public static String appsInfoOfOtherUrl() {
        return frontHostUrl() + "/workbench/getAppsInfoOfOther";
    }

    public static String taskItemAppsInfoUrl() {
        return frontHostUrl() + "/workbench/getTaskItemAppsInfo";
    }

    public static String appCheckInUrl() {
        // The platform segment android is fixed in the path, giving
        // M/message-front/v1/appCheckIn/android. appUnBoundUrl follows the same pattern.
        return messageFrontHostUrl() + "/v1/appCheckIn/android";
    }

    public static String appUnBoundUrl() {
        return messageFrontHostUrl() + "/v1/appUnBound/android";
    }

    public static String workbenchAppsListUrl() {
        return frontHostUrl() + "/workbench/getAppsList";
    }

    public static String workbenchStructureV2Url() {
        return frontHostUrl() + "/workbench/getStructure/v2";
    }

    public static String myGamesV2Url() {
        return frontHostUrl() + "/game/getMyGamesV2";
    }

    //排行榜
    public static String getRankUrl() {
        // Shares the final segment getRank with pkSeasonRankUrl, but under /workbench instead of
        // /pk.
        return frontHostUrl() + "/workbench/getRank";
    }

    /////////////// 订单 /////////////////////

    public static String orderDetailsListUrl() {
        // The order block mixes depths: /order/details/list, /order/detailByOrderId,
        // /order/detail, /order/list, and /order/invoice/... for invoices.
        return frontHostUrl() + "/order/details/list";
    }

    public static String orderDetailByIdUrl() {
        return frontHostUrl() + "/order/detailByOrderId";
    }

    public static String orderDetailUrl() {
        return frontHostUrl() + "/order/detail";
    }

    public static String orderListUrl() {
        return frontHostUrl() + "/order/list";
    }

    public static String invoiceDefaultUrl() {
        return frontHostUrl() + "/order/invoice/default";
    }

    public static String invoiceDetailUrl() {
        return frontHostUrl() + "/order/invoice/detail";
    }

    public static String orderCancelUrl() {
        return frontHostUrl() + "/order/cancel";
    }

    public static String invoiceListUrl() {
        return frontHostUrl() + "/order/invoice/list";
    }

    public static String invoiceSubmitUrl() {
        return frontHostUrl() + "/order/invoice/submit";
    }


    /////////////// 任务 /////////////////////

    public static String taskDetailUrl() {
        // getTaskDetail and getTaskClassify sit under /task, while classEventListV2 below sits
        // under /classDefine.
        return frontHostUrl() + "/task/getTaskDetail";
    }

    public static String taskClassifyUrl() {
        return frontHostUrl() + "/task/getTaskClassify";
    }

    public static String classEventListV2Url() {
        return frontHostUrl() + "/classDefine/classEventListV2";
    }

    //获取问卷/调查的exam
    public static String getTaskItemByIdUrl() {
        // Despite the comment about questionnaires, the path is a task lookup,
        // H/front/task/getTaskItemById.
        return frontHostUrl() + "/task/getTaskItemById";
    }

    //获取查看问卷的数据
    public static String findTaskItemExamResultVosUrl() {
        return frontHostUrl() + "/exam/findTaskItemExamResultVos";
    }

    //查看我相关任务--问题回复，已读人数列表
    public static String getReadUserListUrl() {
        return frontHostUrl() + "/workbench/getReadUserList";
    }


    public static String getQuestContentForDownloadUrl() {
        return frontHostUrl() + "/game/getQuestContentForDownload";
    }

    /////////////////课程//////////////////////

    public static String basicColumnCourseListUrl() {
        // Course columns use /newBasicCourse, separate from /basicCourse; content plates use
        // /contentPlate.
        return frontHostUrl() + "/newBasicCourse/getColumnCourseLs";
    }

    public static String basicColumnListUrl() {
        return frontHostUrl() + "/newBasicCourse/getColumnLs";
    }

    public static String basicCommentListUrl() {
        return frontHostUrl() + "/newBasicCourse/getCommentLs";
    }

    public static String plateCourseListUrl() {
        return frontHostUrl() + "/contentPlate/getPlateCourseLs";
    }

    public static String plateListUrl() {
        return frontHostUrl() + "/contentPlate/getPlateLs";
    }

    public static String plateMaterialColumnListUrl() {
        return frontHostUrl() + "/contentPlate/getPlateMaterialColumnLs";
    }

    public static String plateTopicalListUrl() {
        return frontHostUrl() + "/contentPlate/getPlateTopicalLs";
    }

    /////////议题////////////////////

    //同事圈议题
    public static String colleagueListByPageUrl() {
        // Colleague subjects come from /discussSubject with the long segment
        // getColleagueListInGroupByPage.
        return frontHostUrl() + "/discussSubject/getColleagueListInGroupByPage";
    }

    //我的点赞/我的发布数量
    public static String mySubjectCommentsV2Url() {
        // The version is a trailing segment: H/front/personalCenter/myComment/subjectComments/v2.
        return frontHostUrl() + "/personalCenter/myComment/subjectComments/v2";
    }

    //获取我的活动
    public static String myAttendActivityUrl() {
        return frontHostUrl() + "/activityManage/getMyAttendActivity";
    }

    public static String userActivityWhetherPassedUrl() {
        return frontHostUrl() + "/activityManage/getUserActivityWhetherPassed";
    }


    //删除我的评论 & 删除我点赞的议题
    public static String deleteCommentUrl() {
        // Deleting a subject comment uses /discussSubject/deleteComment.
        // courseItemDeleteCommentUrl uses /courseitem/deleteComment, with a lowercase controller
        // segment.
        return frontHostUrl() + "/discussSubject/deleteComment";
    }

    public static String courseItemDeleteCommentUrl() {
        return frontHostUrl() + "/courseitem/deleteComment";
    }

    //提交考试结果
    public static String submitExamWithQuestionsV2Url() {
        // The V2 path is a separate endpoint from submitExamWithQuestionsUrl further down, which
        // has no suffix.
        return frontHostUrl() + "/exam/submitExamWithQuestionsV2";
    }

    //更新问题
    public static String updateQuestionUrl() {
        return frontHostUrl() + "/discussQuestion/updateQuestion";
    }

    public static String checkUpgradeUrl() {
        return frontHostUrl() + "/sales/checkUpgrade";
    }

    //解答详情
    public static String answerDetailUrl() {
        return frontHostUrl() + "/discussQuestion/answerDetail";
    }

    //用户经分
    public static String sendReportFormUrl() {
        return frontHostUrl() + "/reportForm/sendReportForm";
    }

    //我所有的解答
    public static String myAnswerUrl() {
        return frontHostUrl() + "/discussQuestion/myAnswerLs";
    }

    //问题列表
    public static String questionList() {
        // The question methods around here share H/front/discussQuestion/. Several end in Ls, such
        // as questionLs, hotLs and subjectLs.
        return frontHostUrl() + "/discussQuestion/questionLs";
    }

    public static String hotQuestionListUrl() {
        return frontHostUrl() + "/discussQuestion/hotLs";
    }

    public static String questionSubjectListUrl() {
        return frontHostUrl() + "/discussQuestion/subjectLs";
    }

    public static String questionTopClassListUrl() {
        return frontHostUrl() + "/discussQuestion/topClassLs";
    }

    public static String allClassListUrl() {
        return frontHostUrl() + "/discussQuestion/allClassLs";
    }

    public static String answerListUrl() {
        return frontHostUrl() + "/discussQuestion/answerLs";
    }

    //发布问题
    public static String postQuestionUrl() {
        return frontHostUrl() + "/discussQuestion/postQuestion";
    }

    //采纳解答
    public static String adoptAnswerUrl() {
        return frontHostUrl() + "/discussQuestion/adoptAnswer";
    }

    //问题(解答)详情
    public static String questionDetail() {
        return frontHostUrl() + "/discussQuestion/questionDetail";
    }

    //更新答案
    public static String updateAnswer() {
        return frontHostUrl() + "/discussQuestion/updateAnswer";
    }

    //删除解答
    public static String deleteAnswer() {
        return frontHostUrl() + "/discussQuestion/deleteAnswer";
    }

    //发布解答
    public static String postAnswer() {
        return frontHostUrl() + "/discussQuestion/postAnswer";
    }

    // 含%s占位符，调用方需自行格式化
    public static String gameApi() {
        // Returns a format template, not a finished URL. For example, String.format(gameApi(),
        // "7") gives H/front/game/7/getGameDetail. The host is already in the template, so a % in
        // the host would also be read by the caller's format call.
        return frontHostUrl() + "/game/%s/getGameDetail";
    }

    //议题回复
    public static String commentsOfSubjectV3(){
        // The discussSubject family includes commentsOfSubjectV3 here. A separate
        // getCommentsOfSubjectV2 sits under /courseitem further down.
        return frontHostUrl() + "/discussSubject/commentsOfSubjectV3";
    }

    //发布评论
    public static String postComment(){
        return frontHostUrl() + "/discussSubject/postComment";
    }

    //议题点赞名单
    public static String awesomeUserOfSubject(){
        return frontHostUrl() + "/discussSubject/awesomeUserOfSubject";
    }

    //点赞
    public static String postAwesomeToSubject(){
        return frontHostUrl() + "/discussSubject/postAwesomeToSubject";
    }

    public static String pkSeasonListUrl(){
        // The pk methods all share H/front/pk/. The match flow uses the deeper /pk/match/...
        // paths: info, submitQuestion, cancel, inqueue, result and result/detail.
        return frontHostUrl() + "/pk/getSeasonList";
    }

    //获取赛季信息
    public static String pkSeasonByIdUrl(){
        return frontHostUrl() + "/pk/getSeasonById";
    }

    //获取赛季排行榜
    public static String pkSeasonRankUrl(){
        return frontHostUrl() + "/pk/getRank";
    }

    //获取开始比赛题目数据
    public static String pkMatchInfoUrl(){
        // The match endpoints nest one level deeper, at H/front/pk/match/info.
        return frontHostUrl() + "/pk/match/info";
    }

    //提交题目并寻找下一题
    public static String pkMatchSubmitQuestionUrl(){
        return frontHostUrl() + "/pk/match/submitQuestion";
    }

    public static String pkUserDeptUrl(){
        return frontHostUrl() + "/pk/getUserDept";
    }

    public static String pkCheckAuthUrl(){
        return frontHostUrl() + "/pk/checkAuth";
    }

    public static String pkUserInfoUrl(){
        return frontHostUrl() + "/pk/getUserInfo";
    }

    //pk历史赛季记录
    public static String pkUserHistorySeasonUrl(){
        return frontHostUrl() + "/pk/getUserHistorySeasonRecord";
    }

    public static String pkUserRankUrl(){
        return frontHostUrl() + "/pk/getUserRank";
    }

    public static String pkShareInfoUrl(){
        return frontHostUrl() + "/pk/shareInfo";
    }

    //取消排队
    public static String pkMatchCancelUrl(){
        return frontHostUrl() + "/pk/match/cancel";
    }

    //开始匹配对手
    public static String pkMatchInqueueUrl(){
        return frontHostUrl() + "/pk/match/inqueue";
    }

    //请求pk战果
    public static String pkMatchResultUrl(){
        return frontHostUrl() + "/pk/match/result";
    }

    //请求pk战果详情
    public static String pkMatchResultDetailUrl(){
        // The detail path adds a segment after result: H/front/pk/match/result/detail.
        return frontHostUrl() + "/pk/match/result/detail";
    }

    //切屏记录
    public static String submitSwitchScreenInfoUrl(){
        // Switch-screen reporting goes to the exam controller,
        // H/front/exam/submitSwitchScreenInfo.
        return frontHostUrl() + "/exam/submitSwitchScreenInfo";
    }

    //分享海报
    public static String posterSharingInfoUrl(){
        return frontHostUrl() + "/personalCenter/posterSharingInfo";
    }

    //活动详情
    public static String activityDetailUrl(){
        return frontHostUrl() + "/activityManage/getActivityDetail";
    }

    //所有活动列表
    public static String allActivityUrl(){
        return frontHostUrl() + "/activityManage/getAllActivity";
    }

    //活动综合分排名
    public static String taskItemScoreUserRankListUrl() {
        return frontHostUrl() + "/workbench/getScoreUserList";
    }

    public static String taskItemQuestResultUrl() {
        // The server segment is getTaskItemQuestResultNew, with a New suffix that the method name
        // drops.
        return frontHostUrl() + "/game/getTaskItemQuestResultNew";
    }

    //获取用户某次活动答题结果
    public static String findTaskItemLatestQuestionsByActivityIdUrl() {
        return frontHostUrl() + "/exam/findTaskItemLatestQuestionsByActivityId";
    }

    public static String queryTaskItemExamResultUrl() {
        return frontHostUrl() + "/exam/queryTaskItemExamResult";
    }

    //获取问题(审批)任务中提及到相关人评论
    public static String getWorkbenchCommentListUrl() {
        return frontHostUrl() + "/workbench/getCommentList";
    }

    //回复评论任务中回复相关人评论
    public static String getWorkbenchReplyCommentUrl() {
        // Reply and submit comment share /workbench; the mark endpoints below nest at
        // /workbench/mark/.
        return frontHostUrl() + "/workbench/replyComment";
    }

    public static String getWorkbenchSubmitCommentUrl() {
        return frontHostUrl() + "/workbench/submitComment";
    }

    //问题(审批)标记核心人
    public static String workbenchMarkSubmitUrl() {
        return frontHostUrl() + "/workbench/mark/submit";
    }

    //问题(审批)获取核心人列表
    public static String workbenchMarkInfoUrl() {
        return frontHostUrl() + "/workbench/mark/info";
    }

    //问题(审批)获取评分任务-申报人得分及排名
    public static String workbenchGetSubmitUserRankUrl() {
        return frontHostUrl() + "/workbench/getSubmitUserRank";
    }

    //问题(审批)提交评分任务分数
    public static String workbenchSubmitScoreUrl() {
        return frontHostUrl() + "/workbench/submitScore";
    }

    //问题(审批)提交答案新
    public static String workbenchSubmitAppsInfoUrl() {
        return frontHostUrl() + "/workbench/submitAppsInfo";
    }

    public static String interactQuestionDetailUrl() {
        return frontHostUrl() + "/classInteract/interactQuestionDetail";
    }

    public static String workbenchSubmitRefuseUrl() {
        return frontHostUrl() + "/workbench/submitRefuse";
    }

    //所有答案列表
    public static String interactAnswerListUrl() {
        return frontHostUrl() + "/classInteract/interactAnswerLs";
    }

    //问题详情接口 + 采纳投票接口
    public static String newInteractDetailUrl() {
        return frontHostUrl() + "/classInteract/newInteractDetail";
    }

    public static String submitAppsInfoDraftUrl() {
        // Despite the method name, the path built is H/front/workbench/getAppsInfo.
        // workbenchSubmitAppsInfoUrl above uses submitAppsInfo.
        return frontHostUrl() + "/workbench/getAppsInfo";
    }

    //问题(审批)问答模式选择答案
    public static String adoptInteractAnswerUrl() {
        return frontHostUrl() + "/classInteract/adoptInteractAnswer";
    }

    //问题(审批)删除问题解答
    public static String deleteInteractUrl() {
        return frontHostUrl() + "/classInteract/deleteInteract";
    }

    //问题(审批)删除问题解答评论
    public static String deleteInteractCommentUrl() {
        return frontHostUrl() + "/classInteract/deleteInteractComment";
    }

    public static String postAwesomeToInteractCommentUrl() {
        // The classInteract methods through updateInteractSubjectUrl all share
        // H/front/classInteract/.
        return frontHostUrl() + "/classInteract/postAwesomeToInteractComment";
    }

    //问题(审批)问答模式问题解答点赞
    public static String postAwesomeToInteractUrl() {
        return frontHostUrl() + "/classInteract/postAwesomeToInteract";
    }

    //问题(审批)问题解答点赞名单
    public static String awesomeUserOfInteractSubjectUrl() {
        return frontHostUrl() + "/classInteract/awesomeUserOfInteractSubject";
    }

    public static String questionAnswerDetailUrl() {
        return frontHostUrl() + "/classInteract/questionAnswerDetail";
    }

    //发布解答
    public static String postInteractAnswerUrl() {
        return frontHostUrl() + "/classInteract/postInteractAnswer";
    }

    public static String interactListUrl() {
        return frontHostUrl() + "/classInteract/interactList";
    }

    //发布评论
    public static String postInteractCommentUrl() {
        return frontHostUrl() + "/classInteract/postInteractComment";
    }

    //查询问答类问题/问答模式/问题动态所有评论
    public static String interactCommentsUrl() {
        return frontHostUrl() + "/classInteract/commentsOfInteract";
    }

    //编辑问题
    public static String updateInteractQuestionUrl() {
        return frontHostUrl() + "/classInteract/updateInteractQuestion";
    }

    //解答编辑
    public static String interactUpdateAnswerUrl() {
        return frontHostUrl() + "/classInteract/updateInteractAnswer";
    }

    public static String createClassQuestionUrl() {
        // The server segments are all lowercase (courseitem, createclassquestion), unlike most
        // controllers here.
        return frontHostUrl() + "/courseitem/createclassquestion";
    }

    public static String classRecommendMindsUrl() {
        // The segment is classrecendminds, spelled as shown. The by-subject variant below appends
        // BySubjectId to it.
        return frontHostUrl() + "/courseitem/classrecendminds";
    }

    //根据专题id获取段落列表
    public static String recommendMindsBySubjectUrl() {
        return frontHostUrl() + "/courseitem/classrecendmindsBySubjectId";
    }

    //提交会话
    public static String postCommentToSubjectUrl() {
        return frontHostUrl() + "/courseitem/postCommentToSubject";
    }

    //获取事件回复列表
    public static String commentsOfSubjectV2Url() {
        return frontHostUrl() + "/courseitem/getCommentsOfSubjectV2";
    }

    public static String updateInteractSubjectUrl() {
        return frontHostUrl() + "/classInteract/updateInteractSubject";
    }

    //问题发布
    public static String postInteractSubjectUrl() {
        return frontHostUrl() + "/classInteract/postInteractSubject";
    }

    //发布问题
    public static String postInteractQuestionUrl() {
        return frontHostUrl() + "/classInteract/postInteractQuestion";
    }

    //提交选票
    public static String postInteractVoteUrl() {
        return frontHostUrl() + "/classInteract/postInteractVote";
    }

    //秀场角标
    public static String queryCelebrityUrl() {
        return frontHostUrl() + "/celebrity/queryCelebrity";
    }

    //往期直播
    public static String liveListV2Url() {
        // The liveManager methods throughout the class share H/front/liveManager/.
        // checkAndGetLiveUrl further down uses /liveVisitor instead.
        return frontHostUrl() + "/liveManager/getLiveListV2";
    }

    public static String liveWatchCountUrl() {
        return frontHostUrl() + "/liveManager/getWatchCount";
    }

    public static String hotLiveUrl() {
        return frontHostUrl() + "/liveManager/getHotLive";
    }

    public static String liveLabelClassListUrl() {
        return frontHostUrl() + "/liveManager/getLiveLabelClassLs";
    }

    //我的关注列表
    public static String myFollowListUrl() {
        return frontHostUrl() + "/liveManager/myFollowList";
    }

    //保存我的关注
    public static String liveFollowUrl() {
        return frontHostUrl() + "/liveManager/follow";
    }

    //取消关注
    public static String cancelFollowUrl() {
        return frontHostUrl() + "/liveManager/cancelFollow";
    }

    //预约
    public static String liveReservationUrl() {
        return frontHostUrl() + "/liveManager/reservation";
    }

    //取消预约
    public static String cancelReservationUrl() {
        return frontHostUrl() + "/liveManager/cancelReservation";
    }

    //Wifi签到
    public static String searchWifiSignUrl() {
        return frontHostUrl() + "/classSign/searchWifiSign";
    }

    //wifi签到
    public static String signInClassByWifiUrl() {
        // Builds exactly the same string as signInClassByWifiAltUrl below.
        return frontHostUrl() + "/classSign/signInClassByWifi";
    }

    //wifi签到
    public static String signInClassByWifiAltUrl() {
        // Identical result to signInClassByWifiUrl: H/front/classSign/signInClassByWifi.
        return frontHostUrl() + "/classSign/signInClassByWifi";
    }

    //签到
    public static String signInClassUrl() {
        // The classSign methods, including classSignStatisticsById and classSignUser further down,
        // share H/front/classSign/.
        return frontHostUrl() + "/classSign/signInClass";
    }

    //获取班级基本信息
    public static String classDetailUrl() {
        return frontHostUrl() + "/classDefine/classDetail";
    }

    //检查直播-检测摄像头麦克风直播数据
    public static String checkLiveStateUrl() {
        return frontHostUrl() + "/liveManager/checkLiveState";
    }

    //录播-检测摄像头麦克风上报数据
    public static String startLiveAfterCheckUrl() {
        return frontHostUrl() + "/liveManager/startLiveAfterCheck";
    }

    //录播-停止录播
    public static String finishLiveUrl() {
        return frontHostUrl() + "/liveManager/finishLive";
    }

    public static String quitLiveUrl() {
        return frontHostUrl() + "/liveManager/quitLive";
    }

    public static String entryPlaybackLiveUrl() {
        return frontHostUrl() + "/liveManager/entryPlaybackLive";
    }

    public static String getBestExamResultUrl() {
        return frontHostUrl() + "/exam/bestExamResult";
    }

    public static String examResultVosUrl() {
        // findExamResultVos here, findTaskItemExamResultVos above and findExamResultVoById earlier
        // are three separate paths under /exam.
        return frontHostUrl() + "/exam/findExamResultVos";
    }

    //考核第一次获取题目
    public static String getStartNewExamV3Url() {
        // Uses startNewExamV3, with the version in the name. No V1 or V2 start-exam path appears
        // in this class besides cpCpq's startNewExam.
        return frontHostUrl() + "/exam/startNewExamV3";
    }

    public static String examMySubmitRecordUrl() {
        return frontHostUrl() + "/exam/mySubmitRecord";
    }

    //任务转交
    public static String updateRelateTaskUserUrl() {
        return frontHostUrl() + "/inspectors/updateRelateTaskUser";
    }

    public static String recordChangeUrl() {
        // Goes through the streaming host: S/streaming/record/change.
        return streamingHostUrl() + "/record/change";
    }

    public static String clientConnectUrl() {
        // The client path sits beside /record, giving S/streaming/client/connect.
        return streamingHostUrl() + "/client/connect";
    }

    //直播-重连上报
    public static String recordReconnectUrl() {
        // Shares the /record prefix with recordChangeUrl: S/streaming/record/reconnect.
        return streamingHostUrl() + "/record/reconnect";
    }

    public static String findExamActivityByIdUrl() {
        return frontHostUrl() + "/exam/findExamActivityById";
    }

    public static String comyAndColumnCourseInfoUrl() {
        // The search methods here all use H/front/search/. Several end in searchMorest... and
        // differ only in the final field name.
        return frontHostUrl() + "/search/getComyAndColumnCourseInfo";
    }

    public static String comyCompetencyClassUrl() {
        return frontHostUrl() + "/search/getCompetencyClassLs";
    }

    public static String comyCompetencyListByClassIdUrl() {
        return frontHostUrl() + "/search/getCompetencyLsByCompyClassId";
    }

    public static String compyClassCourseListUrl() {
        return frontHostUrl() + "/search/getCompyClassCourseLs";
    }

    public static String judgeUserCompcyAuthUrl() {
        return frontHostUrl() + "/search/judgeUserCompcyAuth";
    }

    public static String judgeUserCompcyCourseAuthUrl() {
        return frontHostUrl() + "/search/judgeUserCompcyCourseAuth";
    }

    public static String searchKeyListUrl() {
        return frontHostUrl() + "/search/searchKeyLs";
    }

    public static String searchCourseListUrl() {
        return frontHostUrl() + "/search/searchCourseLs";
    }

    public static String searchMorestStarUrl() {
        return frontHostUrl() + "/search/searchMorestStar";
    }

    public static String searchMorestReadNumUrl() {
        return frontHostUrl() + "/search/searchMorestReadNum";
    }

    public static String searchMorestAppraiseUrl() {
        return frontHostUrl() + "/search/searchMorestAppraise";
    }

    public static String searchMorestCommentNumUrl() {
        return frontHostUrl() + "/search/searchMorestCommentNum";
    }

    public static String searchMorestFavoriteNumUrl() {
        return frontHostUrl() + "/search/searchMorestFavoriteNum";
    }

    //获取直播信息
    public static String liveSimpleInfoUrl() {
        // Live info mostly comes from /liveManager; only checkAndGetLiveUrl uses /liveVisitor.
        return frontHostUrl() + "/liveManager/getLiveSimpleInfo";
    }

    //校验&获取直播链接
    public static String checkAndGetLiveUrl() {
        return frontHostUrl() + "/liveVisitor/checkAndGetLive";
    }

    //获取直播留言信息
    public static String getLiveMessageBeforeStartUrl() {
        return frontHostUrl() + "/liveManager/getLiveMessageBeforeStart";
    }

    //获取直播详情
    public static String getLiveDetailUrl() {
        return frontHostUrl() + "/liveManager/getLiveDetail";
    }

    public static String getCheckRoleUrl() {
        return frontHostUrl() + "/classDefine/checkRole";
    }

    //获取班委名片列表
    public static String classCommitteeListUrl() {
        return frontHostUrl() + "/classDefine/classCommitteeList";
    }

    //根据班级查询可加入的班级
    public static String allowJoinClassListUrl() {
        return frontHostUrl() + "/classDefine/allowJoinClassList";
    }

    //根据班级查询专栏课程列表
    public static String classCourseListUrl() {
        return frontHostUrl() + "/classDefine/classCourseList";
    }

    //验证是否可以加入班级
    public static String checkCanJoinUrl() {
        return frontHostUrl() + "/classDefine/checkCanJoin";
    }

    public static String startAwardUrl() {
        // The lotteryManage methods (startAward, getAwardHistory, getAwardOfLogin, getAwardResult,
        // checkAwardResult, getAwardOfObject) all share H/front/lotteryManage/.
        return frontHostUrl() + "/lotteryManage/startAward";
    }

    //直播中奖纪录
    public static String awardHistoryUrl() {
        return frontHostUrl() + "/lotteryManage/getAwardHistory";
    }

    //中奖信息
    public static String awardOfLoginUrl() {
        return frontHostUrl() + "/lotteryManage/getAwardOfLogin";
    }

    //验证加入班级
    public static String joinClassUrl() {
        // joinClass and joinClassV2 are separate paths under /classDefine, with the version as a
        // name suffix.
        return frontHostUrl() + "/classDefine/joinClass";
    }

    //加入班级
    public static String joinClassV2Url() {
        return frontHostUrl() + "/classDefine/joinClassV2";
    }

    //我的班级列表
    public static String myClassListV2Url() {
        return frontHostUrl() + "/classDefine/myClassListV2";
    }

    //直播中奖
    public static String awardResultUrl() {
        return frontHostUrl() + "/lotteryManage/getAwardResult";
    }

    public static String checkJoinStateUrl() {
        return frontHostUrl() + "/classDefine/checkJoinState";
    }

    //根据班级查询某个班级下人员
    public static String classUserListUrl() {
        return frontHostUrl() + "/classDefine/classUserList";
    }

    public static String checkAwardResultUrl() {
        return frontHostUrl() + "/lotteryManage/checkAwardResult";
    }

    public static String joinChatRoomUrl() {
        // joinChatRoom and quitChatRoom, plus the gag-user methods, share H/front/chatRoom/.
        return frontHostUrl() + "/chatRoom/joinChatRoom";
    }

    //退出班级
    public static String quitClassUrl() {
        return frontHostUrl() + "/classDefine/quitClass";
    }

    //获取中奖人列表
    public static String awardOfObjectUrl() {
        return frontHostUrl() + "/lotteryManage/getAwardOfObject";
    }

    public static String quitChatRoomSessionUrl() {
        // The method name has Session in it, but the path is H/front/chatRoom/quitChatRoom.
        return frontHostUrl() + "/chatRoom/quitChatRoom";
    }

    //禁言用户
    public static String addGagUserUrl() {
        return frontHostUrl() + "/chatRoom/addGagUser";
    }

    //解禁用户下发
    public static String rollbackGagUserUrl() {
        return frontHostUrl() + "/chatRoom/rollbackGagUser";
    }

    //查询是否为禁言用户
    public static String queryGagUserUrl() {
        return frontHostUrl() + "/chatRoom/queryGagUser";
    }

    public static String queryUserByUuidUrl() {
        return frontHostUrl() + "/chatRoom/queryUserByUuid";
    }

    //获取我的人脉群&创建的人脉群列表
    public static String  myAllGroupsUrl() {
        // The group list methods split across two controllers: /community (myAllGroups,
        // changeGroupsSort, queryMyUnJoinGroups) and /classGroup (myGroupInfo).
        return frontHostUrl() + "/community/myAllGroups";
    }

    public static String  myGroupInfoUrl() {
        return frontHostUrl() + "/classGroup/myGroupInfo";
    }

    //改变群组排序
    public static String  changeGroupsSortUrl() {
        return frontHostUrl() + "/community/changeGroupsSort";
    }

    public static String  myUnjoinedGroupsUrl() {
        return frontHostUrl() + "/community/queryMyUnJoinGroups";
    }

    //学习力
    public static String rankingChartUrl() {
        // The integral and ranking methods split between /personalCenter and /classGroup,
        // depending on whether they are personal or group based.
        return frontHostUrl() + "/personalCenter/rankingChart";
    }

    //我的学习力
    public static String myInfoIntegralUrl() {
        return frontHostUrl() + "/personalCenter/myIntegralLastDay";
    }

    //学习力所有排名
    public static String integralRanksUrl() {
        return frontHostUrl() + "/personalCenter/integralRanks";
    }

    //我的学习力排名信息
    public static String myRankingUrl() {
        return frontHostUrl() + "/personalCenter/myRanking";
    }

    //我的学习力当日规则列表
    public static String myIntegralAccountingDetailUrl() {
        // The version here is a trailing segment:
        // H/front/personalCenter/myIntegralAccountingDetail/v2.
        return frontHostUrl() + "/personalCenter/myIntegralAccountingDetail/v2";
    }

    //学习力的规则层级列表
    public static String integralRulesUrl() {
        return frontHostUrl() + "/personalCenter/integralRules";
    }

    //学习力月度分析
    public static String myIntegralAccountingMonthlyUrl() {
        return frontHostUrl() + "/personalCenter/myIntegralAccountingMonthly";
    }

    //部门层级列表
    public static String deptHierarchyListUrl() {
        return frontHostUrl() + "/personalCenter/deptHierarchyLs";
    }

    //分组部门学习力排名列表
    public static String groupIntegralRankUrl() {
        // The server segment is integralGroupRank, with the words in a different order from the
        // method name.
        return frontHostUrl() + "/classGroup/integralGroupRank";
    }

    //学习力活动列表奖品
    public static String integralRewardsUrl() {
        return frontHostUrl() + "/personalCenter/integralRewards";
    }

    //当前分组内个人排名信息
    public static String integralItemUrl() {
        return frontHostUrl() + "/classGroup/myIntegralItem";
    }

    //分组内个人在部门内排名
    public static String myIntegralGroupRankUrl() {
        return frontHostUrl() + "/classGroup/myIntegralGroupRank";
    }

    //分组内个人在部门列表
    public static String groupIntegralUserRankUrl() {
        return frontHostUrl() + "/classGroup/integralUserRank";
    }

    //分组内个人在部门列表
    public static String myIntegralUserRankUrl() {
        return frontHostUrl() + "/classGroup/myIntegralUserRank";
    }

    public static String rankRemarkUrl() {
        return frontHostUrl() + "/classGroup/rankRemark";
    }

    //查看个人资料
    public static String liveUserDetailUrl() {
        return frontHostUrl() + "/liveManager/getLiveUserDetail";
    }

    //查看自己的个人资料
    public static String myLiveUserDetailUrl() {
        return frontHostUrl() + "/liveManager/getMyLiveUserDetail";
    }

    public static String groupCoinItemUrl() {
        return frontHostUrl() + "/classGroup/groupCoinItem";
    }

    public static String groupIntegralItemUrl() {
        return frontHostUrl() + "/classGroup/groupIntegralItem";
    }

    public static String workbenchRecallAppsInfoUrl() {
        return frontHostUrl() + "/workbench/recallAppsInfo";
    }

    public static String discussGroupPostVoteUrl() {
        return frontHostUrl() + "/discussGroup/postVoteSubject";
    }

    public static String groupTaskDetailUrl() {
        return frontHostUrl() + "/classGroup/groupTaskDetail";
    }

    public static String groupTaskListUrl() {
        return frontHostUrl() + "/classGroup/groupTaskList";
    }

    /**
     * entryLive here, and entryPlaybackLiveUrl earlier, are distinct entry paths under
     * /liveManager.
     */
    public static String entryLiveUrl() {
        return frontHostUrl() + "/liveManager/entryLive";
    }

    public static String liveListOfLiveUserUrl() {
        return frontHostUrl() + "/liveManager/getLiveListOfLiveUser";
    }

    public static String discussSubjectNewDetailUrl() {
        return frontHostUrl() + "/discussSubject/newDetail";
    }

    public static String finishActivityUrl() {
        return frontHostUrl() + "/activityManage/finishActivity";
    }

    public static String pauseLiveUrl() {
        return frontHostUrl() + "/liveManager/pauseLive";
    }

    public static String getInspectorsClassifyListUrl() {
        // The inspectors methods all use H/front/inspectors/. Task list search nests one level
        // deeper, at /taskList/search.
        return frontHostUrl() + "/inspectors/classifyList";
    }

    public static String getInspectorsTaskSummaryStatsListUrl() {
        return frontHostUrl() + "/inspectors/taskSummaryStatsList";
    }

    public static String getInspectorsStateListUrl() {
        return frontHostUrl() + "/inspectors/stateList";
    }

    public static String getInspectorsTaskListUrl() {
        return frontHostUrl() + "/inspectors/taskList";
    }

    public static String getInspectorsTaskListSearchUrl() {
        return frontHostUrl() + "/inspectors/taskList/search";
    }

    public static String inspectorsStudentListUrl() {
        return frontHostUrl() + "/inspectors/getStudentList";
    }

    public static String inspectorsTaskDetailUrl() {
        return frontHostUrl() + "/inspectors/getTaskDetail";
    }

    public static String inspectorsTaskUserDetailUrl() {
        return frontHostUrl() + "/inspectors/taskUserDetail";
    }

    public static String inspectorsTaskItemsUrl() {
        return frontHostUrl() + "/inspectors/getTaskItems";
    }

    public static String inspectorsYearOptionListUrl() {
        return frontHostUrl() + "/inspectors/yearOptionList";
    }

    public static String submitExamWithQuestionsUrl() {
        // The unversioned exam submit is a separate path from the V2 method earlier and from the
        // cpCpq submit path.
        return frontHostUrl() + "/exam/submitExamWithQuestions";
    }

    public static String getInspectorsTaskStatsListUrl() {
        return frontHostUrl() + "/inspectors/taskStatsList";
    }

    public static String trainingClassInfoUrl() {
        // The training-class methods use /classes, which is distinct from /classDefine and
        // /classSign.
        return frontHostUrl() + "/classes/queryTrainingClassInfo";
    }

    //教培班级的考勤统计
    public static String classSignStatisticsUrl() {
        // Attendance statistics for training classes come from /classSign/classSignStatisticsById.
        // The /classes/statistics/... paths further down are separate.
        return frontHostUrl() + "/classSign/classSignStatisticsById";
    }

    public static String trainingClasseDescUrl() {
        return frontHostUrl() + "/classes/queryTrainingClasseDesc";
    }

    //已签到历史
    public static String signedHistoryUrl() {
        return frontHostUrl() + "/classes/querySignedHistory";
    }

    public static String joinTrainingClassesUrl() {
        return frontHostUrl() + "/classes/joinTrainingClasses";
    }

    public static String signInTrainingClassUrl() {
        return frontHostUrl() + "/classes/signInTrainingClass";
    }

    public static String writeUserCourseHistoryUrl() {
        return frontHostUrl() + "/classes/writeUserCourseHistory";
    }

    //培训班级的顶部公告
    public static String queryNoticesUrl() {
        return frontHostUrl() + "/classes/queryNotices";
    }

    //班级动态
    public static String queryNoticeUrl() {
        return frontHostUrl() + "/classNotice/queryNotice";
    }

    //检查考试授权
    public static String checkExamAuthUrl() {
        return frontHostUrl() + "/exam/checkExamAuth";
    }

    //学生管理获取学生列表
    public static String getStudentsUrl() {
        return frontHostUrl() + "/classes/getStudents";
    }

    //打赏数量
    public static String myAvailableValueUrl() {
        // The virtualCoin methods share H/front/virtualCoin/. The spend and offer segments end in
        // 4Object as spelled.
        return frontHostUrl() + "/virtualCoin/getMyAvailableValue";
    }

    //打赏数量
    public static String spendCoinUrl() {
        return frontHostUrl() + "/virtualCoin/spendCoin4Object";
    }

    //打赏记录
    public static String rewardRecordUrl() {
        return frontHostUrl() + "/virtualCoin/offerCoinUserLs";
    }

    public static String  offerCoinUrl() {
        return frontHostUrl() + "/virtualCoin/offerCoin4Object";
    }

    //验证学分解析查看权限
    public static String checkExamIsAllowShowResultUrl() {
        return frontHostUrl() + "/exam/checkExamIsAllowShowResult";
    }

    //已选人列表
    public static String workbenchSelectedUsersUrl() {
        return frontHostUrl() + "/workbench/getSelectedUsers";
    }

    //获取相关任务详情
    public static String getRelateTaskUrl() {
        return frontHostUrl() + "/inspectors/getRelateTask";
    }

    //分组任务评论
    public static String discussGroupPostSubjectUrl() {
        // The discussGroup methods (postSubject, quit, join, updateSubject, deleteSubject,
        // uploadAudio, postVoteSubject) all share H/front/discussGroup/.
        return frontHostUrl() + "/discussGroup/postSubject";
    }

    //分组任务退出群聊
    public static String discussGroupQuitUrl() {
        return frontHostUrl() + "/discussGroup/quit";
    }

    //分组任务加入群聊
    public static String discussGroupJoinUrl() {
        return frontHostUrl() + "/discussGroup/join";
    }

    //更新分组主题
    public static String discussGroupUpdateSubjectUrl() {
        return frontHostUrl() + "/discussGroup/updateSubject";
    }

    //删除分组主题
    public static String discussGroupDeleteSubjectUrl() {
        return frontHostUrl() + "/discussGroup/deleteSubject";
    }

    //上传语音回复
    public static String discussGroupUploadAudioUrl() {
        return frontHostUrl() + "/discussGroup/uploadAudio";
    }

    public static String relieveThirdPartAccountUrl() {
        // Unbinding uses the same /thirdPart controller as binding and login checking.
        return frontHostUrl() + "/thirdPart/relieveThirdPartAccount";
    }

    public static String postTaskItemUrl() {
        return frontHostUrl() + "/task/postTaskItem";
    }

    public static String startGameUrl() {
        // startGame, getNextQuest, getQuestFirstedPageInfoNew and saveQuestResult share
        // H/front/game/ with the other game methods.
        return frontHostUrl() + "/game/startGame";
    }
    public static String getNextQuestUrl() {
        return frontHostUrl() + "/game/getNextQuest";
    }

    public static String getQuestFirstedPageInfoNewUrl() {
        return frontHostUrl() + "/game/getQuestFirstedPageInfoNew";
    }

    public static String saveQuestResultUrl() {
        return frontHostUrl() + "/game/saveQuestResult";
    }

    public static String workbenchPositionListUrl() {
        return frontHostUrl() + "/workbench/getPositionList";
    }
    public static String workbenchDepartmentInfoUrl() {
        return frontHostUrl() + "/workbench/getDepartmentInfo";
    }

    //课程推荐列表
    public static String recommendCourseListUrl() {
        return frontHostUrl() + "/basicCourse/getRecommendCourseList";
    }

    //课程推荐接口
    public static String checkRecommendUrl() {
        return frontHostUrl() + "/basicCourse/checkRecommend";
    }

    public static String liveTaskListUrl() {
        return frontHostUrl() + "/liveManager/liveTaskLs";
    }

    public static String markEnterThirdAppUrl() {
        return frontHostUrl() + "/basicCourse/markEnterThirdApp";
    }

    public static String taskItemsUrl() {
        return frontHostUrl() + "/task/getTaskItems";
    }

    public static String taskItemFormUrl() {
        return frontHostUrl() + "/task/getTaskItemForm";
    }

    public static String getCaptchaUrl() {
        // The captcha fetch and verify share H/front/captcha/.
        return frontHostUrl() + "/captcha/getCaptcha";
    }

    public static String verifyCaptchaUrl() {
        return frontHostUrl() + "/captcha/verify";
    }

    public static String signStatisticsListUrl() {
        // Sign statistics nest three levels deep: /classes/statistics/sign/list. userList and
        // currentUser below follow the same prefix.
        return frontHostUrl() + "/classes/statistics/sign/list";
    }

    public static String activityAdvPageUrl() {
        return frontHostUrl() + "/activityManage/getAdvPage";
    }

    public static String groupUserListUrl() {
        return frontHostUrl() + "/classGroup/groupUserList";
    }

    public static String teacherListUrl() {
        // The teacher methods share /teacher. Message and topical calls nest one level deeper, and
        // message list is versioned as listV2.
        return frontHostUrl() + "/teacher/list";
    }

    public static String teacherMessageListUrl() { //获取讲师说列表
        return frontHostUrl() + "/teacher/message/listV2";
    }

    public static String teacherTopicalListUrl() {
        return frontHostUrl() + "/teacher/topical/list";
    }

    public static String teacherDetailUrl() { //讲师详情
        return frontHostUrl() + "/teacher/detail";
    }

    public static String teacherCourseListUrl() { //讲师详情下的课程列表
        return frontHostUrl() + "/teacher/course/list";
    }

    public static String teacherMessageDeleteCommentUrl() { //讲师说--删除评论
        return frontHostUrl() + "/teacher/message/deleteComment";
    }

    public static String teacherMessagePostCommentUrl() { //讲师说--发布评论
        return frontHostUrl() + "/teacher/message/postComment";
    }

    public static String classActiveDateUrl() { //班级可活跃时间查询
        return frontHostUrl() + "/classDefine/classActiveDate";
    }

    public static String classCourseUrl() {
        return frontHostUrl() + "/classDefine/getClassCourse";
    }

    public static String publishCommentUrl() { //提交回复
        return frontHostUrl() + "/basicCourse/publishComment";
    }

    public static String myClassCommentsUrl() {
        return frontHostUrl() + "/personalCenter/myComment/classComments";
    }

    public static String myCommentListUrl() { //议题 - 回复列表
        return frontHostUrl() + "/discussQuestion/myCommentLs";
    }

    public static String classSignUserUrl() {
        return frontHostUrl() + "/classSign/classSignUser";
    }

    //文章内容
    public static String htmlCourseShow() {
        // The path for article content is H/front/basicCourse/htmlCourseShow, under the same
        // controller as the other basicCourse methods.
        return frontHostUrl() + "/basicCourse/htmlCourseShow";
    }

    public static String getRedirectUrl() {
        // The name looks like a redirect helper, but this method only builds
        // H/front/supplier/getRedirectUrl.
        return frontHostUrl() + "/supplier/getRedirectUrl";
    }

    public static String signStatisticsUserListUrl() {
        return frontHostUrl() + "/classes/statistics/sign/userList";
    }


    public static String signStatisticsCurrentUserUrl() {
        return frontHostUrl() + "/classes/statistics/sign/currentUser";
    }

    public static String resetPasswordUrl() {
        // Part of the /resPwd family, alongside checkMobileAndGetCheckNum, checkCheckNum and
        // resetPwdonn.
        return frontHostUrl() + "/resPwd/resetPassword";
    }

    public static String stageStatisticsListUrl() {
        // Stage statistics carry a trailing /v2, unlike the sign statistics paths:
        // H/front/classes/statistics/stage/list/v2.
        return frontHostUrl() + "/classes/statistics/stage/list/v2";
    }

    public static String stageStatisticsCurrentUserUrl() {
        return frontHostUrl() + "/classes/statistics/stage/currentUser/v2";
    }

    public static String classRegulationsUrl() {
        return frontHostUrl() + "/classDefine/classRegulations";
    }

    public static String activityOfObjectUrl() {
        return frontHostUrl() + "/activityManage/getActivityOfObject";
    }

    //检测是否问卷
    public static String getQuestionsByActivityIdUrl() {
        return frontHostUrl() + "/exam/findQuestionsByActivityId";
    }

    public static String annualReportUrl() {
        return frontHostUrl() + "/annual/report/query";
    }

    public static String crtUrl() {
        // A short two-segment path, H/front/crt/t, used as shown.
        return frontHostUrl() + "/crt/t";
    }

    public static String certificateDetailUrl() {
        return frontHostUrl() + "/certificate/getDetail";
    }

    public static String markScreenCaptureUrl() {
        return frontHostUrl() + "/userHistory/markScreenCapture";
    }

    public static String assumeRoleAuthorizationUrl() {
        // Both ossAuth methods share H/front/ossAuth/ and differ only in their final segment.
        return frontHostUrl() + "/ossAuth/getAssumeRoleAuthorization";
    }

    public static String tempAssumeRoleUrl() {
        return frontHostUrl() + "/ossAuth/getTempAssumeRole";
    }

    public static String uploadFileUrl() {
        // General upload goes to /file/upload. Voice uploads for group discussions use
        // /discussGroup/uploadAudio instead.
        return frontHostUrl() + "/file/upload";
    }

    public static String generateShareUrl() {
        // Both share methods use H/front/appShare/. The result variant appends OfCpResult to the
        // segment.
        return frontHostUrl() + "/appShare/generateShareUrl";
    }

    public static String shareUrlOfCpResultUrl() {
        return frontHostUrl() + "/appShare/generateShareUrlOfCpResult";
    }



    // ---------------------------------------AI测试----------------------------------------
    public static String aiTrainingHostUrl() {
        // With aiTrainHost = A it returns A/aitraining. Every AI method below then appends an
        // /aiTrain/... path, for example A/aitraining/aiTrain/getAiTrainHistoryRecord.
        return aiTrainHost + "/aitraining";
    }

    public static String getAiTrainHistoryRecordUrl() {
        return aiTrainingHostUrl() + "/aiTrain/getAiTrainHistoryRecord";
    }

    public static String getAiTrainResultUrl() {
        return aiTrainingHostUrl() + "/aiTrain/getAiTrainResult";
    }

    public static String queryUserByName() {
        // Despite its name, the method builds the searchAiTrain path:
        // A/aitraining/aiTrain/searchAiTrain.
        return aiTrainingHostUrl() + "/aiTrain/searchAiTrain";
    }

    public static String getStartAiTest() {
        // The method name says Test, but the path uses getStartAiTrain; the submit method below
        // likewise maps to submitAiTrainResult.
        return aiTrainingHostUrl() + "/aiTrain/getStartAiTrain";
    }

    public static String getSubmitAiTest() {
        return aiTrainingHostUrl() + "/aiTrain/submitAiTrainResult";
    }

    public static String getAiTrainDetailUrl() {
        return aiTrainingHostUrl() + "/aiTrain/getAiTrainDetail";
    }

    public static String getAiQuestionUrl() {
        // The question-level methods (getAiQuestion, submitAiQuestionResult,
        // getQuestionResultDetail) are separate from the train-level result methods above.
        return aiTrainingHostUrl() + "/aiTrain/getAiQuestion";
    }

    public static String postSubmitAiResultUrl() {
        return aiTrainingHostUrl() + "/aiTrain/submitAiQuestionResult";
    }

    public static String getAiQuestionResultDetailUrl() {
        return aiTrainingHostUrl() + "/aiTrain/getQuestionResultDetail";
    }

    public static String commitFeedbackUrl() {
        // Feedback is posted to submitOpinionFeedback, and getOpinionTag below sits under the same
        // /aiTrain prefix.
        return aiTrainingHostUrl() + "/aiTrain/submitOpinionFeedback";
    }

    public static String getOpinionTagUrl() {
        return aiTrainingHostUrl() + "/aiTrain/getOpinionTag";
    }

    public static String aiTrainUserRankUrl() {
        // Shares A/aitraining/aiTrain with aiTrainRankUrl higher up, but its final segment is
        // getUserRank.
        return aiTrainingHostUrl() + "/aiTrain/getUserRank";
    }


    //------------------------------- 专栏 -----------------------------------

    public static String newestColumnsUrl() {
        // The column methods below all use H/front/newTopical/ and differ only in the final
        // segment.
        return frontHostUrl() + "/newTopical/getNewestColumns";
    }

    public static String topicalStageInfoUrl() {
        return frontHostUrl() + "/newTopical/getTopicalStageInfo";
    }

    public static String seriesListWithTopicalPageUrl() {
        return frontHostUrl() + "/newTopical/getSeriesLsWithTopicalPage";
    }

    public static String seriesTopicalListUrl() {
        return frontHostUrl() + "/newTopical/getSeriesTopicalLs";
    }

    public static String classOrSeriesListUrl() {
        return frontHostUrl() + "/newTopical/getClassOrSeriesLs";
    }

    public static String suggestTopicalListUrl() {
        return frontHostUrl() + "/newTopical/getSuggestTopicalLs";
    }

    public static String moreSuggestTopicalListUrl() {
        return frontHostUrl() + "/newTopical/getMoreSuggestTopicalLs";
    }

    public static String searchTopicalListUrl() {
        return frontHostUrl() + "/newTopical/searchTopicalLs";
    }

    public static String topicalCoursesWithStageUrl() {
        return frontHostUrl() + "/newTopical/getCoursesWithStage";
    }

    public static String topicalDetailUrl() {
        // Ends the newTopical group. Like the other front methods, it reads frontHost when called,
        // so it changes after toggleHostUrls.
        return frontHostUrl() + "/newTopical/getTopicalDetail";
    }

}
