package com.nd.sdp.component.slp.student.network;

import android.content.Context;

import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.network.bean.UserInfo;
import com.nd.slp.student.network.bean.GradeCourses;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;

/**
 * Gets the grade course list by chaining two requests through SLPClientService: first the user
 * info requested without a user id, then the courses for the grade found in it. Each request is
 * built by RequestClient.buildService and handed to RequestClient.ioToMainThread, whose
 * Subscription is returned.
 */
public class UserInfoRequest {

    public static Subscription getUserGradeCourse(final Context context, final Subscriber<List<GradeCourses>> subscriber) {

        // The inner onCompleted is empty, so the caller completes only through the grade-course
        // request or the null branch. The Subscription returned here belongs to the user-info
        // request, and the one from the second request is not kept.
        return getUserInfo(context, null, new Subscriber<UserInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The error is forwarded first, and onCompleted is then called on the same
                // subscriber.
                subscriber.onError(e);
                subscriber.onCompleted();
            }

            @Override
            public void onNext(UserInfo userInfo) {
                // Missing user or student info yields a single null list rather than an error.
                if (userInfo == null || userInfo.getStudent_info() == null) {
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } else {
                    String grade_code = userInfo.getStudent_info().getGrade();
                    UserInfoRequest.getGradeCourses(context, grade_code, subscriber);
                }
            }
        });
    }


    public static Subscription getUserInfo(Context context, String user_id, Subscriber<UserInfo> subscriber) {
        SLPClientService clientService = RequestClient.buildService(context, SLPClientService.class);
        return RequestClient.ioToMainThread(clientService.getUserInfo(user_id), subscriber);
    }

    public static Subscription getGradeCourses(Context context, String grade_code, Subscriber<List<GradeCourses>> subscriber) {
        SLPClientService clientService = RequestClient.buildService(context, SLPClientService.class);
        return RequestClient.ioToMainThread(clientService.getGradeCourses(grade_code), subscriber);
    }

}
