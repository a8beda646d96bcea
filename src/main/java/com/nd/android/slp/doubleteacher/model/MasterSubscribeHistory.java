/*
 * Serializable group of MasterSubscribeBody1 entries under one subscribe date, whose display form
 * is rebuilt from that date on each getDateStr call.
 */
package com.nd.android.slp.doubleteacher.model;

import com.nd.android.slp.doubleteacher.util.DateUtil;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class MasterSubscribeHistory implements Serializable {

    private String subscribe_date;
    private String dateStr;
    private List<MasterSubscribeBody1> bodys;

    public String getDateStr(){
        if(subscribe_date != null){
            // Parses yyyy-MM-dd text and reformats it with 年, 月 and 日 after year, month and day; a
            // null date gives an empty string.
            long date = DateUtil.parseDate(subscribe_date, "yyyy-MM-dd");
            return DateUtil.formatDate(date, "yyyy年MM月dd日");
        }else{
            return "";
        }

    }

    public String getSubscribe_date() {
        return subscribe_date;
    }

    public void setSubscribe_date(String subscribe_date) {
        this.subscribe_date = subscribe_date;
    }

    public List<MasterSubscribeBody1> getBodys() {
        return bodys;
    }

    public void setBodys(List<MasterSubscribeBody1> bodys) {
        this.bodys = bodys;
    }
}
