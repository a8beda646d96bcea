/*
 * Hands out one client per remote service, built on the first request by ApiBuilder.build from a
 * base URL and an API interface, then cached in a static field. Every getter runs checkInit on its
 * URL holder before reading the base URL, so configuration is loaded before the first client is
 * built. The URL is read only at build time, so a URL changed later through CourseV5Url setters or
 * initUrl does not reach a client that is already cached. The class-hour client takes its address
 * from CourseHourUrl; all the others use CourseV5Url.
 */
package com.nd.sdp.android.coursev5.sdk.api;

import com.nd.hy.ele.common.widget.api.ApiBuilder;

public class ServiceManager {
    /**
     * Cached clients. Each stays null until its getter first runs and is then reused by every
     * later call.
     */
    private static ActivityFrameWebApi activityFrameWebApi;
    private static ActivityFrameApi activityFrameApi;
    private static ActivityResApi activityResApi;
    private static ResGateWayApi resGateWayApi;
    private static ResourceApi resourceApi;
    private static BizCourseGateway bizCourseGateway;
    private static BizCourseApi bizCourseApi;
    private static ClassHourActivityApi classHourActivityApi;
    private static FrameSyncApi frameSyncApi;

    public static ClassHourActivityApi getClassHourActivityApi() {
        if (classHourActivityApi == null) {
            // This getter uses CourseHourUrl, not CourseV5Url, as the source of its base URL.
            CourseHourUrl.INSTANCE.checkInit();
            classHourActivityApi = ApiBuilder.build(
                    CourseHourUrl.INSTANCE.getClassHourActivityUrl(), ClassHourActivityApi.class);
        }
        return classHourActivityApi;
    }

    public static ActivityFrameWebApi getActivityFrameWebApi() {
        if (activityFrameWebApi == null) {
            // checkInit must come before the getter, because reading the URL before initialization
            // returns the field's null default.
            CourseV5Url.INSTANCE.checkInit();
            activityFrameWebApi = ApiBuilder.build(
                    CourseV5Url.INSTANCE.getActivityFrameWebUrl(), ActivityFrameWebApi.class);
        }
        return activityFrameWebApi;
    }

    public static ActivityFrameApi getActivityFrameApi() {
        if (activityFrameApi == null) {
            CourseV5Url.INSTANCE.checkInit();
            activityFrameApi = ApiBuilder.build(
                    CourseV5Url.INSTANCE.getActivityFrameApiUrl(), ActivityFrameApi.class);
        }
        return activityFrameApi;
    }

    public static ActivityResApi getActivityResApi() {
        if (activityResApi == null) {
            CourseV5Url.INSTANCE.checkInit();
            activityResApi = ApiBuilder.build(
                    CourseV5Url.INSTANCE.getActivityResUrl(), ActivityResApi.class);
        }
        return activityResApi;
    }

    public static ResGateWayApi getResGateWayApi() {
        if (resGateWayApi == null) {
            CourseV5Url.INSTANCE.checkInit();
            resGateWayApi = ApiBuilder.build(
                    CourseV5Url.INSTANCE.getResGateWayUrl(), ResGateWayApi.class);
        }
        return resGateWayApi;
    }

    public static ResourceApi getResourceApi() {
        if (resourceApi == null) {
            CourseV5Url.INSTANCE.checkInit();
            resourceApi = ApiBuilder.build(
                    CourseV5Url.INSTANCE.getResourceUrl(), ResourceApi.class);
        }
        return resourceApi;
    }

    public static BizCourseGateway getBizCourseGateway() {
        if (bizCourseGateway == null) {
            CourseV5Url.INSTANCE.checkInit();
            bizCourseGateway = ApiBuilder.build(
                    CourseV5Url.INSTANCE.getBizCourseGatewayUrl(), BizCourseGateway.class);
        }
        return bizCourseGateway;
    }

    public static BizCourseApi getBizCourseApi() {
        if (bizCourseApi == null) {
            CourseV5Url.INSTANCE.checkInit();
            bizCourseApi = ApiBuilder.build(
                    CourseV5Url.INSTANCE.getBizCourseApiUrl(), BizCourseApi.class);
        }
        return bizCourseApi;
    }

    /**
     * Builds a FrameSyncApi, whose methods return String rather than an Observable.
     */
    public static FrameSyncApi getFrameSyncApi() {
        if (frameSyncApi == null) {
            CourseV5Url.INSTANCE.checkInit();
            frameSyncApi = ApiBuilder.build(
                    CourseV5Url.INSTANCE.getFrameSyncApi(), FrameSyncApi.class);
        }
        return frameSyncApi;
    }
}
