/*
 * Builds links to web pages: report pages, the knowledge map, online time setting and the
 * share-paper pages. Most builders start from the cached web head given by getWebHeadUrl. They
 * append the page route, mode, client tags, ids and the language parameter. They then URL-encode
 * the whole link and wrap it with getAutoLoginUrl, which signs it with the app id and a MAC.
 * getExamRepUrl and the two share-paper methods return the page link without that wrapping.
 * getWebHost maps the environment type and demo flag to a host constant, and getAutoLoginUrl uses
 * it only when the cached head is null.
 */
package com.nd.slp.exam.teacher.utils;

import android.text.TextUtils;
import android.util.Base64;

import com.nd.sdp.slp.common.utils.AppFactoryUtils;
import com.nd.sdp.slp.common.utils.SlpUrlTransferUtils;
import com.nd.sdp.slp.sdk.biz.teacher.UserInfoCacheBiz;
import com.nd.sdp.slp.sdk.network.url.UrlManager;
import com.nd.slp.exam.teacher.biz.CommonBiz;
import com.nd.slp.exam.teacher.biz.PropertyDataBiz;
import com.nd.slp.exam.teacher.constant.H5ModeConfig;
import com.nd.slp.exam.teacher.constant.URLConstant;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * 生成跳转url的工具类
 * 用于生成其他web端页面的链接
 */
public class UrlUtils {
    /**
     * Web host names per environment, chosen in getWebHost together with their demo variants
     * below.
     */
    private static final String URL_WEB_DEBUG = "web.debug.example";
    private static final String URL_WEB_DEV = "web.dev.example";
    private static final String URL_WEB_PREPRODUCT = "web.beta.example";
    private static final String URL_WEB_PRODUCT = "web.prod.example";

    private static final String URL_WEB_DEBUG_DEMO = "web-demo.debug.example";
    private static final String URL_WEB_DEV_DEMO = "web-demo.dev.example";
    private static final String URL_WEB_PREPRODUCT_DEMO = "web-demo.beta.example";
    private static final String URL_WEB_PRODUCT_DEMO = "web-demo.prod.example";

    private static final String URL_API_DEBUG = "api.debug.example";
    private static final String URL_API_DEV = "api.dev.example";
    private static final String URL_API_PREPRODUCT = "api.beta.example";
    private static final String URL_API_PRODUCT = "api.prod.example";

    private static final String URL_API_DEBUG_DEMO = "api-demo.debug.example";
    private static final String URL_API_DEV_DEMO = "api-demo.dev.example";
    private static final String URL_API_PREPRODUCT_DEMO = "api-demo.beta.example";
    private static final String URL_API_PRODUCT_DEMO = "api-demo.prod.example";

    private static final String URL_PROTOCAL = "http://";

    /**
     * Marker that replaceRefPathWithCsHost swaps for the component's static API address.
     */
    public static final String REF_PATH_PLACEHOLDER = "${ref-path}";

    // 缓存的web地址头
    private static String mWebHeadUrl;
    /**
     * The head is shared by every builder here. A non-empty value is cached for good and is never
     * cleared in this class. While UrlManager.getBaseWeb returns null or empty, each call asks it
     * again instead of caching that result.
     */
    public static String getWebHeadUrl() {
        if (!EmptyUtil.isEmpty(mWebHeadUrl)) {
            return mWebHeadUrl;
        }
        mWebHeadUrl = UrlManager.getBaseWeb();
        return mWebHeadUrl;
    }

    /**
     * 根据环境类型获取web的域名
     */
    public static String getWebHost() {
        // Type 1 selects dev, 2 selects debug, 5 selects pre-product, and any other value selects
        // product. The demo flag then picks the demo variant. For example, type 5 with demo true
        // gives URL_WEB_PREPRODUCT_DEMO.
        boolean isDemo = PropertyDataBiz.instance().isEnvDemo();
        String webHost;
        switch (PropertyDataBiz.instance().getEnvType()) {
            case 1: // 开发环境
                webHost = isDemo ? URL_WEB_DEV_DEMO : URL_WEB_DEV;
                break;
            case 2: // 测试环境
                webHost = isDemo ? URL_WEB_DEBUG_DEMO : URL_WEB_DEBUG;
                break;
            case 5: // 预生产环境
                webHost = isDemo ? URL_WEB_PREPRODUCT_DEMO : URL_WEB_PREPRODUCT;
                break;
            default:
                webHost = isDemo ? URL_WEB_PRODUCT_DEMO : URL_WEB_PRODUCT;
                break;
        }

        return webHost;
    }

    /**
     * Replaces every occurrence of the placeholder. A null or empty url is returned unchanged.
     */
    public static String replaceRefPathWithCsHost(String url) {
        if (!TextUtils.isEmpty(url)) {
            return url.replace(REF_PATH_PLACEHOLDER, AppFactoryUtils.getComponentEnvCsStaticApi());
        }
        return url;
    }

    /**
     * 获取报告页的跳转链接
     * @param path 页面的相对路径
     */
    public static String getWebUrl_Exam_Report(String path){

        // path is appended directly after client_version=3, so it must begin with "&" to form its
        // own parameters; null adds nothing.
        String sourceUrl = getWebHeadUrl() + "#!/report/common/index" + "?mode=" + H5ModeConfig.getMode()
                + "&client=" + "phone"
                + "&from_where=" + "android"
                + "&client_version=3"
                + (path == null ? "" : path)
                + "&" + SlpUrlTransferUtils.generateLanguageParam();

        // Among the builders here, only this one adds the cloud-atlas app key parameter. It is
        // added before the link is encoded for signing.
        sourceUrl = SlpUrlTransferUtils.appendCloudAtlasAppKeyParam(sourceUrl);

        // The full page link is encoded so that it fits as the single fromway value of the signed
        // link.
        String url = getAutoLoginUrl(CommonBiz.encode(sourceUrl));

        LogUtil.d("UrlUtils", "getWebUrl_Exam_Report url=" + url);
        return url;
    }

    /**
     * get unit test report url
     */
    public static String getWebUrl_Unittest_Report(String exam_id, String exam_name, String test_type, String user_id, String course) {
        // exam_name is encoded on its own before the whole link is encoded again in
        // getAutoLoginUrl, so it ends up encoded twice. The other values are inserted as given.
        String sourceUrl = getWebHeadUrl() + "#!/report/common/index" + "?role=" + "TEACHER"
                + "&report_type=" + "main_student"
                + "&mode=" + H5ModeConfig.getMode()
                + "&client=" + "phone"
                + "&from_where=" + "android"
                + "&exam_id=" + exam_id
                + "&exam_name=" + CommonBiz.encode(exam_name)
                + "&test_type=" + test_type
                + "&user_id=" + user_id
                + "&course=" + course
                + "&" + SlpUrlTransferUtils.generateLanguageParam();

        String url = getAutoLoginUrl(CommonBiz.encode(sourceUrl));

        LogUtil.d("UrlUtils", "getWebUrl_Unittest_Report url=" + url);

        return url;
    }

    /**
     * get ability report url
     */
    public static String getWebUrl_Ability_Report(String path) {
        // Same layout as getWebUrl_Exam_Report, but without the app key parameter.
        String sourceUrl = getWebHeadUrl() + "#!/report/common/index" + "?mode=" + H5ModeConfig.getMode()
                + "&client=" + "phone"
                + "&from_where=" + "android"
                + "&client_version=3"
                + (path == null ? "" : path)
                + "&" + SlpUrlTransferUtils.generateLanguageParam();

        String url = getAutoLoginUrl(CommonBiz.encode(sourceUrl));

        LogUtil.d("UrlUtils", "getWebUrl_Ability_Report url=" + url);
        return url;
    }

    /**
     * get knowledge map url
     */
    public static String getWebUrl_Knowledge_Map(String user_id, String course) {
        // user_id and course come from the caller and are inserted without encoding.
        String sourceUrl = getWebHeadUrl() + "#!/home/com.nd.android.slp.teacher/study/knowledge/index" + "?mode=" + H5ModeConfig.getMode()
                + "&client=" + "phone"
                + "&from_where=" + "android"
                + "&user_id=" + user_id
                + "&course=" + course
                + "&" + SlpUrlTransferUtils.generateLanguageParam();

        String url = getAutoLoginUrl(CommonBiz.encode(sourceUrl));

        LogUtil.d("UrlUtils", "getWebUrl_Knowledge_Map url=" + url);
        return url;
    }
    
    /**
     * get online time setting url
     */
    public static String getWebUrl_Online_TimeSetting() {
        // User id and course are read from the current login and the teacher cache, not passed in.
        String sourceUrl = getWebHeadUrl() + "#!/home/com.nd.android.slp.teacher/double/online" + "?mode=" + H5ModeConfig.getMode()
                + "&client=" + "phone"
                + "&from_where=" + "android"
                + "&user_id=" + CommonBiz.getCurrentUid()
                + "&course=" + UserInfoCacheBiz.instance().getCurCourse()
                + "&" + SlpUrlTransferUtils.generateLanguageParam();
        String url = getAutoLoginUrl(CommonBiz.encode(sourceUrl));
        LogUtil.d("UrlUtils", "getWebUrl_Online_TimeSetting url=" + url);
        return url;
    }

    /**
     * 获取自动登录URL
     *
     * @param fromway 需要跳转到的H5页面URL
     */
    private static String getAutoLoginUrl(String fromway) {

        String url = getWebHeadUrl();
        String host;

        if (url == null) {
            host = getWebHost();
        } else {
            host = url.replace("http://", "").replace("https://", "").replaceAll("/", "");
        }

        // The app id comes from the AppFactory environment and goes both into the signed content
        // and into the returned link.
        String sod = AppFactory.instance().getEnvironment("appid");
        String mHttpMethod = "GET";
        // The MAC covers the host, the GET method and this path plus query. The returned link
        // repeats fromway and sdp-app-id in the same order, so what is signed matches what is
        // sent.
        String contentString = String.format("/?fromway=%1$s&sdp-app-id=%2$s", fromway, sod);

        String mac = MACUtils.getMACContent(host, mHttpMethod, contentString);
        // Base64.DEFAULT wraps lines and ends with a newline. Encoding the result below keeps "+",
        // "/", "=" and line breaks intact inside the __mac value.
        String newMac = Base64.encodeToString(mac.getBytes(), Base64.DEFAULT);

        String urlEncodeMac = CommonBiz.encode(newMac);

        // The final link is the web head followed by the same fromway and sdp-app-id query plus
        // the encoded MAC.
        url = String.format(getWebHeadUrl() + "?fromway=%1$s&sdp-app-id=%2$s&__mac=%3$s", fromway, sod, urlEncodeMac);

        return url;
    }

    /**
     * 普通考试报告跳转
     */
    public static String getGeneralRepUrl(String paperId, String paperName, String course, String gradeId) {

        // Term-test report: test_type is fixed to TERMTEST, the course argument goes into
        // edu_period, and only paperName is encoded before the whole link is encoded for signing.
        String url = new StringBuilder(getWebHeadUrl())
                .append("#!/report/common/index")
                .append("?mode=").append(H5ModeConfig.getMode())
                .append("&client_version=3")
                .append("&report_type=").append("general")
                .append("&test_type=").append("TERMTEST")
                .append("&client=").append("phone")
                .append("&from_where=").append("android")
                .append("&user_id=").append(CommonBiz.getCurrentUid())
                .append("&exam_id=").append(paperId)
                .append("&exam_name=").append(CommonBiz.encode(paperName))
                .append("&grade=").append(gradeId)
                .append("&edu_period=").append(course)
                .append("&").append(SlpUrlTransferUtils.generateLanguageParam())
                .toString();
        String result = getAutoLoginUrl(CommonBiz.encode(url));
        LogUtil.d("UrlUtils", "getGeneralRepUrl url=" + result);
        return result;
    }


    /**
     * 考试报告页链接（不带自动登录）
     */
    public static String getExamRepUrl(String paperId, String test_type, String course, String paperName) {
        // Returned as a plain page link. paperName is appended as given, and report_tab is left
        // empty.
        String url = new StringBuilder(getWebHeadUrl())
                .append("#!/report/common/index")
                .append("?role=").append("STUDENT")
                .append("&report_type=").append("main")
                .append("&mode=").append(H5ModeConfig.getMode())
                .append("&client=").append("phone")
                .append("&exam_id=").append(paperId)
                .append("&test_type=").append(test_type)
                .append("&user_id=").append(CommonBiz.getCurrentUid())
                .append("&course=").append(course)
                .append("&exam_name=").append(paperName)
                .append("&report_tab=").append("")
                .append("&from_where=").append("android")
                .append("&client_version=3")
                .append("&").append(SlpUrlTransferUtils.generateLanguageParam())
                .toString();
        return url;
    }

    /**
     * 每周考试报告跳转
     */
    public static String getWeeklyRepUrl(String paperId) {
        // Weekly report link for the current user. It is built only from the paper id and the
        // shared parameters, then signed.
        String url = new StringBuilder(getWebHeadUrl())
                .append("#!/report/common/index")
                .append("?report_type=").append("weeklyreport")
                .append("&mode=").append(H5ModeConfig.getMode())
                .append("&client=").append("phone")
                .append("&exam_id=").append(paperId)
                .append("&user_id=").append(CommonBiz.getCurrentUid())
                .append("&from_where=").append("android")
                .append("&client_version=3")
                .append("&").append(SlpUrlTransferUtils.generateLanguageParam())
                .toString();
        String result = getAutoLoginUrl(CommonBiz.encode(url));
        LogUtil.d("UrlUtils", "getWeeklyRepUrl url=" + result);
        return result;
    }

    /**
     *  获取分享试卷页面的链接(for student)
     */
    public static String getSharePaperUrlForStudent(String clientVersion,
                                                    String mode,
                                                    String client,
                                                    String fromWhere,
                                                    String type,
                                                    String testName,
                                                    String role,
                                                    String paperId) {
        // Each {name} marker in the template is replaced with its argument, and markers the
        // template lacks are simply ignored. A null argument makes String.replace throw, which is
        // why ShareUtils passes "" when encoding fails.
        String shareUrl = getWebHeadUrl() + URLConstant.URL_SHARE_PAPER_FOR_STUDENT;

        shareUrl = shareUrl.replace("{client_version}", clientVersion);
        shareUrl = shareUrl.replace("{mode}", mode);
        shareUrl = shareUrl.replace("{client}", client);
        shareUrl = shareUrl.replace("{from_where}", fromWhere);
        shareUrl = shareUrl.replace("{type}", type);
        shareUrl = shareUrl.replace("{title}", testName);
        shareUrl = shareUrl.replace("{role}", role);
        shareUrl = shareUrl.replace("{paper_id}", paperId);

        return shareUrl;
    }

    /**
     *  获取分享试卷页面的链接（for teacher）
     */
    public static String getSharePaperUrlForTeacher(String clientVersion,
                                                    String mode,
                                                    String client,
                                                    String fromWhere,
                                                    String type,
                                                    String testName,
                                                    String role,
                                                    String cmpParams) {
        // Same filling as the student template, except {cmp_params} takes the pre-encoded paper
        // query in place of {paper_id}.
        String shareUrl = getWebHeadUrl() + URLConstant.URL_SHARE_PAPER_FOR_TEACHER;

        shareUrl = shareUrl.replace("{client_version}", clientVersion);
        shareUrl = shareUrl.replace("{mode}", mode);
        shareUrl = shareUrl.replace("{client}", client);
        shareUrl = shareUrl.replace("{from_where}", fromWhere);
        shareUrl = shareUrl.replace("{type}", type);
        shareUrl = shareUrl.replace("{title}", testName);
        shareUrl = shareUrl.replace("{role}", role);
        shareUrl = shareUrl.replace("{cmp_params}", cmpParams);

        return shareUrl;
    }
}
