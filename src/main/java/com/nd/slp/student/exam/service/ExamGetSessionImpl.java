/*
 * Supplies the authorization session by parsing the upload bean's session string on each call.
 * UUID.fromString throws IllegalArgumentException unless the string has standard UUID form.
 */
package com.nd.slp.student.exam.service;

import com.nd.slp.student.exam.network.bean.ExamUploadInfoBean;
import com.nd.smartcan.content.base.authorize.IGetSession;

import java.util.UUID;

public class ExamGetSessionImpl implements IGetSession {

    private ExamUploadInfoBean uploadInfoBean;

    public ExamGetSessionImpl(ExamUploadInfoBean uploadInfoBean) {
        this.uploadInfoBean = uploadInfoBean;
    }

    @Override
    public UUID getSession() {
        return UUID.fromString(uploadInfoBean.getSession());
    }
}
