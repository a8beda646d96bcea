/*
 * A deprecated Realm row that links a course name and a period code to its lists of quota codes
 * and knowledge codes. It has no primary key, so identical rows can be stored more than once.
 */
package com.nd.sdp.slp.datastore.realmdata;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * 课程知识点维表
 */
@Deprecated
public class CourseKnowledgeModel extends RealmObject {

    /**
     * These hold the courseName and period field names, so queries on those columns can refer to
     * them.
     */
    public static final String KEY_COURSE_NAME = "courseName";
    public static final String KEY_PERIOD = "period";
    // 课程名
    private String courseName;
    // 学段code
    private String period;
    // 素养code列表
    private RealmList<QuotaCodeModel> quotaCodeList;
    // 知识点code列表
    private RealmList<KonwledgeCodeModel> konwledgeCodeList;

    public CourseKnowledgeModel() {
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public RealmList<QuotaCodeModel> getQuotaCodeList() {
        // An object not yet stored may hold a null list, so the getter creates and keeps an empty
        // one. Callers can then add codes without a null check, and the knowledge list getter
        // below does the same.
        if (quotaCodeList == null) {
            quotaCodeList = new RealmList<>();
        }
        return quotaCodeList;
    }

    public void setQuotaCodeList(RealmList<QuotaCodeModel> quotaCodeList) {
        this.quotaCodeList = quotaCodeList;
    }

    public RealmList<KonwledgeCodeModel> getKonwledgeCodeList() {
        if (konwledgeCodeList == null) {
            konwledgeCodeList = new RealmList<>();
        }
        return konwledgeCodeList;
    }

    public void setKonwledgeCodeList(RealmList<KonwledgeCodeModel> konwledgeCodeList) {
        this.konwledgeCodeList = konwledgeCodeList;
    }
}
