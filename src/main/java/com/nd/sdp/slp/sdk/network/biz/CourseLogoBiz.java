/*
 * Builds course logo image URLs from a server-supplied template and fetches the system config that
 * holds such templates. getImageUrl takes either a bare URL template or a single "key": "value"
 * entry wrapped in braces, and it fills the ${state}, ${size} and ${course} placeholders.
 * loadSlpSystemConfig passes the config request through RequestClient and forwards the result or
 * error to a CallBack.
 */
package com.nd.sdp.slp.sdk.network.biz;

import android.content.Context;

import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.network.SdkRequestService;
import com.nd.sdp.slp.sdk.network.bean.SlpSystemConfig;

import rx.Observable;
import rx.Subscriber;

public class CourseLogoBiz {

    /**
     * Each constant's value is the text that replaces ${state} in the template.
     */
    public enum State {
        Normal("normal"),
        Pressed("pressed"),
        Disable("disable");

        private String value;

        State(String value) {
            this.value = value;
        }
    }

    /**
     * Each constant's value is the text that replaces ${size} in the template.
     */
    public enum Size {
        Size120("120"),
        Size180("180");
        private String value;

        Size(String value) {
            this.value = value;
        }
    }

    /**
     * These are regex patterns because replaceAll takes a regex, so $ and the braces are escaped
     * to match the placeholder text literally.
     */
    private static final String FLAG_COURSE = "\\$\\{course\\}";
    private static final String FLAG_STATE = "\\$\\{state\\}";
    private static final String FLAG_SIZE = "\\$\\{size\\}";

    //Block Construction.
    private CourseLogoBiz() throws IllegalAccessException {
        // Throwing here stops instantiation even through reflection with setAccessible, so the
        // class stays a holder of static helpers.
        throw new IllegalAccessException("Can not access this method.");
    }

    public static String getNormalImageUrl(String urlTemplate, String courseCode) {
        return getImageUrl(urlTemplate, courseCode, State.Normal, Size.Size120);
    }

    public static String getDisableImageUrl(String urlTemplate, String courseCode) {
        return getImageUrl(urlTemplate, courseCode, State.Disable, Size.Size120);
    }

    public static String getImageUrl(String urlTemplate, String courseCode,
                                     State state, Size size) {
        String urlFormat = urlTemplate.trim();
        if (urlFormat.startsWith("{")) {
            //类似于: "phone_tablet": "http://<host>/files/dentryimg/<id>-${state}_${size}.png?country=${course}",
            String[] segs = urlFormat.trim().split(":", 2);
            String pureValue = segs[1].trim();
            urlFormat = pureValue.substring(1, pureValue.length() - 2);
        }
        return urlFormat.replaceAll(FLAG_STATE, state.value)
                        .replaceAll(FLAG_SIZE, size.value)
                        .replaceAll(FLAG_COURSE, courseCode);
    }

    public interface CallBack {
        void loadBack(SlpSystemConfig systemConfig);
        void onError(Throwable error);
    }

    /**
     * The subscriber's onNext goes to loadBack and its onError goes to onError. Completion is
     * ignored, so a request that finishes without emitting calls neither callback method.
     */
    public static void loadSlpSystemConfig(Context context, final CallBack callBack) {
        SdkRequestService service = RequestClient.buildService(context, SdkRequestService.class);
        Observable<SlpSystemConfig> mObservable = service.getCourseImageConfig();
        RequestClient.ioToMainThread(mObservable, new Subscriber<SlpSystemConfig>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                callBack.onError(e);
            }

            @Override
            public void onNext(SlpSystemConfig slpSystemConfig) {
                callBack.loadBack(slpSystemConfig);
            }
        });
    }
}
