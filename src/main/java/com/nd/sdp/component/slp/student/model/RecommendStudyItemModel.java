/*
 * Data-binding view model for one recommended user, built with id, name, school and class name and
 * exposing them to layouts. All values are fixed at construction, since no setter or change
 * notification exists.
 */
package com.nd.sdp.component.slp.student.model;

import android.content.res.Resources;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

public class RecommendStudyItemModel extends BaseObservable {
    private String userId;
    private String name;
    private String schoolName;
    private String className;
    private Resources resources;

    public RecommendStudyItemModel(Resources resources, String userId, String name, String school, String className) {
        this.resources = resources;
        this.userId = userId;
        this.name = name;
        this.schoolName = school;
        this.className = className;
    }

    public String getUserId() {
        return userId;
    }

    @Bindable
    public String getName() {
        return name;
    }

    /**
     * Exposed to bindings as the property school even though the field is schoolName.
     */
    @Bindable
    public String getSchool() {
        return schoolName;
    }

    @Bindable
    public String getClassName() {
        return className;
    }
}
