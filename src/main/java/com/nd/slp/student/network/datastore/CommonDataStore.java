/*
 * Wraps user-info and grade-course requests, each run through RequestClient.ioToMainThread.
 * getUserGradeCourse chains them: it fetches the user, reads the grade from the student info and
 * sends that grade's courses to the caller's subscriber. The Subscription it returns belongs to
 * the user request; the one from the nested course request is not returned.
 */
package com.nd.slp.student.network.datastore;

import com.nd.slp.student.network.NetClientService;
import com.nd.slp.student.network.RequestClient;
import com.nd.slp.student.network.bean.GradeCourses;
import com.nd.sdp.slp.sdk.network.bean.UserInfo;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

/**
 * 个人信息获取共用类
 */

public class CommonDataStore {

    /**
     * 获取用户信息以及年级对应的通修课程列表
     */
    public static Subscription getUserGradeCourse(final Subscriber<List<GradeCourses>> subscriber) {
        return getUserInfo(null, new Subscriber<UserInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A user-info failure reaches the caller as onError followed by onCompleted.
                subscriber.onError(e);
                subscriber.onCompleted();
            }

            @Override
            public void onNext(UserInfo userInfo) {
                if (userInfo != null && userInfo.getStudent_info() != null) {
                    String grade = userInfo.getStudent_info().getGrade();
                    getGradeCourses(grade, subscriber);
                } else {
                    // Missing user or student info is reported as a null list followed by
                    // completion, not as an error.
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                }
            }
        });
    }

    /**
     * 获取个人用户信息
     * @param userId 用户id
     * @param subscriber 回调对象
     */
    public static Subscription getUserInfo(String userId, final Subscriber<UserInfo> subscriber){
        Observable<UserInfo> callback = RequestClient.buildService(NetClientService.class).getUserInfo(userId);
        return RequestClient.ioToMainThread(callback, subscriber);
    }

    /**
     * 获取年级的课程信息
     * @param grade 年级
     * @param subscriber 回调对象
     */
    public static Subscription getGradeCourses(String grade, final Subscriber<List<GradeCourses>> subscriber){
        Observable<List<GradeCourses>> callback = RequestClient.buildService(NetClientService.class).getGradeCourses(grade);
        return RequestClient.ioToMainThread(callback, subscriber);
    }
}
