/*
 * Stores one code-table entry in Realm, keyed by its code, with a name and with hidden and
 * edu_period values kept as strings. It joins the schema through the RealmClass annotation rather
 * than by extending RealmObject. Its owners backlink is filled by Realm from each CommonCode whose
 * items list holds the entry.
 */
package com.nd.sdp.slp.datastore.realmdata;

import com.nd.slp.student.baselibrary.KeepRpoInterface;

import io.realm.RealmModel;
import io.realm.RealmResults;
import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class CommonCodeItemBean implements KeepRpoInterface, RealmModel {
    private String name;
    /**
     * Because code is the primary key, each code maps to a single row, so two CommonCode lists
     * holding the same code share that one entry.
     */
    @PrimaryKey
    private String code;

    private String hidden;
    private String edu_period;

    // 反向关联：包含此条目的 CommonCode
    @LinkingObjects("items")
    private final RealmResults<CommonCode> owners = null;

    public CommonCodeItemBean() {

    }

    public CommonCodeItemBean(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getHidden() {
        return hidden;
    }

    public void setHidden(String hidden) {
        this.hidden = hidden;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getEdu_period() {
        return edu_period;
    }

    public void setEdu_period(String edu_period) {
        this.edu_period = edu_period;
    }
}
