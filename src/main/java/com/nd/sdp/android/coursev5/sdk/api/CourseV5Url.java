/*
 * Holds the base URLs of the course services in one enum singleton. initUrl fills each URL from
 * the course component's config bean, passing a built-in formal URL as the default for every key,
 * and uses those formal URLs outright when the bean is absent. It also hands the video key host
 * from the elearning-configs component to EleVideoHostHelper. checkInit runs initUrl only while
 * hasInit is false, and ServiceManager calls it before reading any URL to build a client. Setters
 * let callers replace a URL, but a client that ServiceManager has already built keeps the URL it
 * was built with.
 */
package com.nd.sdp.android.coursev5.sdk.api;

import com.nd.sdp.ele.android.video.common.m3u8.EleVideoHostHelper;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

public enum  CourseV5Url {

    /**
     * This is the only constant, so the INSTANCE that initUrl writes through is this same object.
     */
    INSTANCE;

    /* Key */
    private static final String ELE_CONFIG_COMPONENT_ID = "com.nd.sdp.component.elearning-configs";
    /**
     * Looked up in the elearning-configs component bean, with an empty string as the default.
     */
    private static final String VIDEOKEY_HOST = "ecourse_ndvideo-key";

    /**
     * Keys that initUrl reads from the course component bean; each one is paired with a formal URL
     * below that serves as its default.
     */
    private static final String ACTIVITY_FRAME_WEB_HOST = "activityFrameWeb_host";
    private static final String ACTIVITY_RESOURCE_WEB_HOST = "activityResourceWeb_host";
    private static final String RESOURCE_PLAYER_GATEWAY_HOST = "resourcePlayerGateway_host";
    private static final String RESOURCE_HOST = "elFullscreenVideo_resourceGateway";
    private static final String BIZ_COURSE_GATEWAY_HOST = "bizCourseGateway_host";
    private static final String BIZ_COURSE_API_HOST = "bizCourseApi_host";
    private static final String ACTIVITY_FRAME_API_HOST = "activityFrameApi_host";
    private static final String FRAME_API_SYNC_HOST = "frameApiSync_host";

    /**
     * Component read by the no-argument initUrl.
     */
    private static final String COMPONENT_ID = "com.nd.sdp.component.cect-course-v5";

    /* ***********************************  正式地址*/
    private static final String ACTIVITY_FRAME_API_FORMAL_URL = "https://ele-activity-frame-api.example";
    /**
     * These formal URLs are used directly when the config bean is missing, and otherwise passed as
     * the default value for each key.
     */
    private static final String FRAME_API_SYNC_FORMAL_URL = "https://ele-activity-frame-api-sync.example";
    private static final String ACTIVITY_FRAME_WEB_FORMAL_URL = "https://ele-activity-frame-web.example";

    private static final String BIZ_COURSE_API_FORMAL_URL = "https://biz-course-api.example";
    private static final String BIZ_COURSE_GATEWAY_FORMAL_URL = "https://biz-course-gateway.example";
    private static final String RESOURCE_FORMAL_URL = "https://resource-gateway.example";

    private static final String RESOURCE_PLAYER_GATEWAY_FORMAL_URL = "https://resource-player-gateway.example";
    private static final String ACTIVITY_RESOURCE_WEB_FORMAL_URL = "https://ele-resource-activity-web.example";
    /* ***********************************  正式地址*/

    private boolean hasInit = false;


    /**
     * finish类型
     * 跳转学习中心 ELOperatePlatformConfig.SwitchToShowCenter
     */
    private String activityFrameWebUrl;

    /**
     * 作业、问卷、测试url地址host地址
     */
    private String activityResUrl;
    /**
     * resource-player-gateway host
     * 获取手机资源
     */
    private String resGateWayUrl;
    /**
     * 作业、问卷 信息处理
     */
    private String bizCourseApiUrl;
    /**
     * 课程信息获取
     */
    private String resourceUrl;

    public String getBizCourseGatewayUrl() {
        return bizCourseGatewayUrl;
    }

    public void setBizCourseGatewayUrl(String bizCourseGatewayUrl) {
        this.bizCourseGatewayUrl = bizCourseGatewayUrl;
    }

    /**
     * 作业、问卷 答题, 跳转答题页面url
     */
    private String bizCourseGatewayUrl;


    public String getActivityFrameApiUrl() {
        return activityFrameApiUrl;
    }

    public void setActivityFrameApiUrl(String activityFrameApiUrl) {
        this.activityFrameApiUrl = activityFrameApiUrl;
    }

    /**
     * 获取课程结构
     */
    private String activityFrameApiUrl;

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public String getBizCourseApiUrl() {
        return bizCourseApiUrl;
    }

    public void setBizCourseApiUrl(String bizCourseApiUrl) {
        this.bizCourseApiUrl = bizCourseApiUrl;
    }

    public String getResGateWayUrl() {
        return resGateWayUrl;
    }

    public void setResGateWayUrl(String resGateWayUrl) {
        this.resGateWayUrl = resGateWayUrl;
    }


    public String getActivityResUrl() {
        return activityResUrl;
    }

    public void setActivityResUrl(String activityResUrl) {
        this.activityResUrl = activityResUrl;
    }


    public String getActivityFrameWebUrl() {
        return activityFrameWebUrl;
    }

    public void setActivityFrameWebUrl(String activityFrameWebUrl) {
        this.activityFrameWebUrl = activityFrameWebUrl;
    }

    public String getFrameSyncApi() {
        return frameSyncApi;
    }

    public void setFrameSyncApi(String frameSyncApi) {
        this.frameSyncApi = frameSyncApi;
    }

    /**
     * 实例ID映射
     */
    private String frameSyncApi;

    /**
     * Passing false makes the next checkInit reload from config. Passing true without calling
     * initUrl leaves every URL not set through a setter at null.
     */
    public void setHasInit(boolean hasInit) {
        this.hasInit = hasInit;
    }

    /**
     * Loads only once: after initUrl finishes the flag is true, and later calls return at once.
     */
    public void checkInit() {
        if (!hasInit) {
            initUrl();
        }
    }


    public void initUrl(){
        initUrl(COMPONENT_ID);
    }

    /**
     *
     * @param eleCourseV5ComponentId 尽量传逻辑组件名, 便于区分测试,正式地址.
     */
    public void initUrl(String eleCourseV5ComponentId) {
        //获取elearning-course-v5的各服务地址
        IConfigBean eleCourseV5ConfigBeans = getServiceBean(eleCourseV5ComponentId);
        // Starts from the formal URLs so that a missing config bean still leaves a non-null
        // address for every service.
        String activityFrameWeb = ACTIVITY_FRAME_WEB_FORMAL_URL;
        String activityFrameApiUrl = ACTIVITY_FRAME_API_FORMAL_URL;
        String activityResourceWeb = ACTIVITY_RESOURCE_WEB_FORMAL_URL;
        String resourcePlayerGateway = RESOURCE_PLAYER_GATEWAY_FORMAL_URL;
        String resourceGateway = RESOURCE_FORMAL_URL;
        String bizCourseGateway = BIZ_COURSE_GATEWAY_FORMAL_URL;
        String bizCourseApi = BIZ_COURSE_API_FORMAL_URL;
        String frameSyncApi = FRAME_API_SYNC_FORMAL_URL;

        // Each lookup supplies the matching formal URL as its default value.
        if (eleCourseV5ConfigBeans != null) {
            activityFrameWeb = eleCourseV5ConfigBeans.getProperty(ACTIVITY_FRAME_WEB_HOST, ACTIVITY_FRAME_WEB_FORMAL_URL);
            activityFrameApiUrl = eleCourseV5ConfigBeans.getProperty(ACTIVITY_FRAME_API_HOST, ACTIVITY_FRAME_API_FORMAL_URL);
            activityResourceWeb = eleCourseV5ConfigBeans.getProperty(ACTIVITY_RESOURCE_WEB_HOST, ACTIVITY_RESOURCE_WEB_FORMAL_URL);
            resourcePlayerGateway = eleCourseV5ConfigBeans.getProperty(RESOURCE_PLAYER_GATEWAY_HOST, RESOURCE_PLAYER_GATEWAY_FORMAL_URL);
            resourceGateway = eleCourseV5ConfigBeans.getProperty(RESOURCE_HOST, RESOURCE_FORMAL_URL);
            bizCourseGateway = eleCourseV5ConfigBeans.getProperty(BIZ_COURSE_GATEWAY_HOST, BIZ_COURSE_GATEWAY_FORMAL_URL);
            bizCourseApi = eleCourseV5ConfigBeans.getProperty(BIZ_COURSE_API_HOST, BIZ_COURSE_API_FORMAL_URL);

            // This assigns the local frameSyncApi, which shadows the field of the same name; the
            // field itself is set through setFrameSyncApi below.
            frameSyncApi = eleCourseV5ConfigBeans.getProperty(FRAME_API_SYNC_HOST, FRAME_API_SYNC_FORMAL_URL);
        }

        //获取elearning-configs的各服务地址
        IConfigBean eleConfigBeans = getServiceBean(ELE_CONFIG_COMPONENT_ID);
        // Without this bean, the video key host in EleVideoHostHelper is left untouched. With the
        // bean but no key, an empty string is passed.
        if (eleConfigBeans != null) {
            String videoKey = eleConfigBeans.getProperty(VIDEOKEY_HOST, "");
            EleVideoHostHelper.INSTANCE.setVideoKeyHost(videoKey);
        }

        // All eight URLs are stored before the flag is set, so checkInit on this thread sees
        // hasInit true only after every address is written.
        CourseV5Url.INSTANCE.setActivityFrameWebUrl(activityFrameWeb);
        CourseV5Url.INSTANCE.setActivityResUrl(activityResourceWeb);
        CourseV5Url.INSTANCE.setResGateWayUrl(resourcePlayerGateway);
        CourseV5Url.INSTANCE.setResourceUrl(resourceGateway);
        CourseV5Url.INSTANCE.setBizCourseGatewayUrl(bizCourseGateway);
        CourseV5Url.INSTANCE.setBizCourseApiUrl(bizCourseApi);
        CourseV5Url.INSTANCE.setActivityFrameApiUrl(activityFrameApiUrl);
        CourseV5Url.INSTANCE.setFrameSyncApi(frameSyncApi);
        setHasInit(true);
    }

    /**
     * Both callers in initUrl check the result for null before reading properties from it.
     */
    private static IConfigBean getServiceBean(String configName) {
        return AppFactory.instance()
                .getConfigManager()
                .getServiceBean(configName);
    }

}
