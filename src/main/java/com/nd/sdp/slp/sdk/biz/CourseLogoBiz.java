/*
 * Builds course logo image URLs from a template by putting a state, a size and a course into the
 * ${state}, ${size} and ${course} placeholders. It also fetches a course image configuration. The
 * two convenience getters fix the size at 120 and choose the normal or disabled state. Fetching is
 * asynchronous, and its results and errors reach the caller only through CallBack.
 */
package com.nd.sdp.slp.sdk.biz;

import android.content.Context;

import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.network.SdkRequestService;
import com.nd.sdp.slp.sdk.network.bean.SlpSystemConfig;

import rx.Subscriber;

public class CourseLogoBiz {

    /**
     * These are regular expressions, not literal text: '$', '{' and '}' are escaped because
     * replaceAll treats them as regex syntax.
     */
    private static final String FLAG_SIZE = "\\$\\{size\\}";
    private static final String FLAG_COURSE = "\\$\\{course\\}";
    private static final String FLAG_STATE = "\\$\\{state\\}";

    /**
     * Throwing here keeps the class static-only, even against construction through reflection.
     */
    private CourseLogoBiz() throws IllegalAccessException {
        throw new IllegalAccessException("Can not access this method.");
    }

    public static String getNormalImageUrl(String tinyUrl, String course) {
        return getImageUrl(tinyUrl, course, State.Normal, Size.Size120);
    }

    public static String getDisableImageUrl(String tinyUrl, String course) {
        return getImageUrl(tinyUrl, course, State.Disable, Size.Size120);
    }

    public static String getImageUrl(String url, String course, State state, Size size) {
        String onceReplaceUrl = url.trim();
        // Worked example: for {"a":"x/${size}.png"}, splitting at the first colon keeps
        // "x/${size}.png"}. The substring then drops the first character and the last two, leaving
        // x/${size}.png.
        if (onceReplaceUrl.startsWith("{")) {
            // 仅处理单一的一条配置
            String[] spUrls = onceReplaceUrl.trim().split(":", 2);
            onceReplaceUrl = spUrls[1].trim();
            onceReplaceUrl = onceReplaceUrl.substring(1, onceReplaceUrl.length() - 2);
        }

        // course is passed to replaceAll as a replacement string, so any '$' or '\' in it is
        // interpreted by replaceAll rather than inserted as is.
        onceReplaceUrl = onceReplaceUrl.replaceAll(FLAG_STATE, state.value)
                .replaceAll(FLAG_SIZE, size.value)
                .replaceAll(FLAG_COURSE, course);
        return onceReplaceUrl;
    }

    public static void loadSlpSystemConfig(Context context, final CallBack callBack) {
        SdkRequestService requestService = RequestClient.buildService(context, SdkRequestService.class);
        // onCompleted does nothing. The callback therefore receives only loadBack for each emitted
        // config, or onError on failure.
        RequestClient.ioToMainThread(requestService.getCourseImageConfig(), new Subscriber<SlpSystemConfig>() {
            @Override
            public void onError(Throwable e) {
                callBack.onError(e);
            }

            @Override
            public void onNext(SlpSystemConfig systemConfigResponse) {
                callBack.loadBack(systemConfigResponse);
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    public enum Size {
        Size120("120"),
        Size180("180");
        private String value;

        Size(String s) {
            this.value = s;
        }

    }

    public enum State {
        Normal("normal"),
        Pressed("pressed"),
        Disable("disable");

        private String value;

        State(String s) {
            this.value = s;
        }
    }

    public interface CallBack{
        void loadBack(SlpSystemConfig systemConfigResponse);

        void onError(Throwable throwable);
    }
}
