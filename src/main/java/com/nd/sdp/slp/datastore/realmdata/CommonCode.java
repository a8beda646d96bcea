/*
 * Stores one code type in Realm, identified by its unique code_type, with a display name and an
 * ordered list of CommonCodeItemBean entries. Those entries link back to the rows that hold them.
 */
package com.nd.sdp.slp.datastore.realmdata;

import com.nd.slp.student.baselibrary.KeepRpoInterface;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class CommonCode extends RealmObject implements KeepRpoInterface {
    /**
     * Holds the same text as the code_type field name, so queries on that column can refer to it.
     */
    public static final String TABLE_CODETYPE = "code_type";

    @PrimaryKey
    private String code_type;
    private String name;
    private RealmList<CommonCodeItemBean> items;

    public String getCode_type() {
        return code_type;
    }

    public void setCode_type(String code_type) {
        this.code_type = code_type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public RealmList<CommonCodeItemBean> getItems() {
        return items;
    }

    public void setItems(RealmList<CommonCodeItemBean> items) {
        this.items = items;
    }
}
