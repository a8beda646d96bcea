/*
 * Wraps one TiZhiJianKangItemBean as a data-binding view model: each @Bindable getter reads the
 * bean again on every call and turns a raw field into display text or a drawable. The uts code is
 * matched against the UtsLevel codes in a fixed order to pick both the label and the background,
 * with separate fallbacks for codes that match no level.
 */
package com.nd.sdp.component.slp.student.view.vm;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.nd.sdp.component.slp.student.R;
import com.nd.sdp.component.slp.student.network.entity.TiZhiJianKangItemBean;
import com.nd.sdp.slp.datastore.CodeTable;
import com.nd.sdp.slp.datastore.SlpDataStoreFactory;
import com.nd.smartcan.frame.util.AppContextUtils;

public class TiZhiJianKangItemModel extends BaseObservable {

    /**
     * Used only to load the background drawable and the fallback label; level names come from the
     * app context instead.
     */
    private Resources resources;
    private TiZhiJianKangItemBean itemBean;

    public TiZhiJianKangItemModel(Resources resources, TiZhiJianKangItemBean itemBean) {
        this.resources = resources;
        this.itemBean = itemBean;
    }

    public TiZhiJianKangItemBean getItemBean() {
        return itemBean;
    }

    @Bindable
    public String getName() {
        return itemBean.getExam_name();
    }

    @Bindable
    public String getGrade() {
        // The grade code is turned into a name through the GRADE code table in
        // SlpDataStoreFactory.
        return SlpDataStoreFactory.getItemName(CodeTable.GRADE, itemBean.getGrade());
    }

    @Bindable
    public String getScore() {
        // The cast drops any fraction, so a score of 89.7 is shown as "89".
        return String.valueOf((int) itemBean.getScore());
    }

    @Bindable
    public Drawable getUtsBackground() {
        // Putting the constant code on the left keeps a null uts from throwing; null or any
        // unmatched code gets the same background as not_up.
        if (UtsLevel.OUTSTANDING.getCode().equals(itemBean.getUts())) {
            return resources.getDrawable(R.drawable.slp_student_bg_tizhijiankang_uts_youxiu);
        } else if (UtsLevel.GOOD.getCode().equals(itemBean.getUts())) {
            return resources.getDrawable(R.drawable.slp_student_bg_tizhijiankang_uts_lianghao);
        } else if (UtsLevel.UP.getCode().equals(itemBean.getUts())) {
            return resources.getDrawable(R.drawable.slp_student_bg_tizhijiankang_uts_zhongdeng);
        } else if (UtsLevel.NOTUP.getCode().equals(itemBean.getUts())) {
            return resources.getDrawable(R.drawable.slp_student_bg_tizhijiankang_uts_bujige);
        }
        return resources.getDrawable(R.drawable.slp_student_bg_tizhijiankang_uts_bujige);
    }

    @Bindable
    public String getUtsName() {
        if (UtsLevel.OUTSTANDING.getCode().equals(itemBean.getUts())) {
            return UtsLevel.OUTSTANDING.getName();
        } else if (UtsLevel.GOOD.getCode().equals(itemBean.getUts())) {
            return UtsLevel.GOOD.getName();

        } else if (UtsLevel.UP.getCode().equals(itemBean.getUts())) {
            return UtsLevel.UP.getName();
        } else if (UtsLevel.NOTUP.getCode().equals(itemBean.getUts())) {
            return UtsLevel.NOTUP.getName();
        }
        // Unlike the background, an unmatched or null code gets its own unknown label rather than
        // the not_up name.
        return resources.getString(R.string.slp_student_tizhijiankang_uts_unknown);
    }

    /**
     * Names are read from the application context once, when the enum is first used, so that
     * context must be set up by then.
     */
    enum UtsLevel {
        OUTSTANDING("outstanding", AppContextUtils.getContext().getResources().getString(R.string.slp_stu_uts_outstanding)),
        GOOD("good", AppContextUtils.getContext().getResources().getString(R.string.slp_stu_uts_good)),
        UP("up", AppContextUtils.getContext().getResources().getString(R.string.slp_stu_uts_medium)),
        NOTUP("not_up", AppContextUtils.getContext().getResources().getString(R.string.slp_stu_uts_not_up));

        private String code;
        private String name;

        UtsLevel(String code, String name) {
            this.code = code;
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }
    }

}
