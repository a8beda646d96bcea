/*
 * Wraps one health report entry for data binding and turns its raw fields into values a layout can
 * show directly. Text getters pass the entry's strings through. The numeric score becomes a
 * string. The total level id picks one of four background drawables, and the exam type id picks an
 * icon, both loaded from the Resources given to the constructor. Every getter reads the wrapped
 * entry again on each call, and nothing is cached in this model.
 */
package com.nd.sdp.component.slp.health.view.vm;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.nd.sdp.component.slp.health.R;
import com.nd.sdp.component.slp.health.enums.ExamType;
import com.nd.sdp.component.slp.health.network.entity.BaseSingleReport;

public class ConstitutionHealthItemModel extends BaseObservable {
    /**
     * The entry being displayed, set once in the constructor; all getters read from it.
     */
    private BaseSingleReport itemBean;
    /**
     * Used only to load the background and icon drawables for the current entry.
     */
    private Resources resources;

    public ConstitutionHealthItemModel(Resources resources, BaseSingleReport baseSingleReport) {
        this.resources = resources;
        this.itemBean = baseSingleReport;
    }

    public BaseSingleReport getItemBean() {
        return itemBean;
    }

    @Bindable
    public String getName() {
        return itemBean.getHealthy_exam_name();
    }

    @Bindable
    public String getGradeName() {
        return itemBean.getGrade_name();

    }

    @Bindable
    public String getHealthyExamTypeName() {

        return itemBean.getHealthy_exam_type_name();
    }

    @Bindable
    public String getScore() {
        // Formats the total score through String.valueOf, so a score of 85 becomes "85".
        return String.valueOf(itemBean.getTotal_score());
    }

    @Bindable
    public Drawable getLevelTagBackground() {
        // Level ids fall into four background groups: 11 or 21 gives the excellent background; 12
        // or 22 gives well; 31, 23 or 13 gives qualified; 32, 24 or 14 gives not-qualified. For
        // example, an entry with total_level_id 22 (LOW_WEIGHT) gets the well background.
        if (TotalLevel.EXCELLENT.getLevelId() == itemBean.getTotal_level_id()
                || TotalLevel.NORMAL.getLevelId() == itemBean.getTotal_level_id()
                ) {
            return resources.getDrawable(R.drawable.slp_health_bg_level_excellent);

        } else if (TotalLevel.WELL.getLevelId() == itemBean.getTotal_level_id()
                || TotalLevel.LOW_WEIGHT.getLevelId() == itemBean.getTotal_level_id()
                ) {

            return resources.getDrawable(R.drawable.slp_health_bg_level_well);
        } else if (TotalLevel.QUALIFIED.getLevelId() == itemBean.getTotal_level_id()
                || TotalLevel.HIGH_WEIGHT.getLevelId() == itemBean.getTotal_level_id()
                || TotalLevel.PASS.getLevelId() == itemBean.getTotal_level_id()
                ) {

            return resources.getDrawable(R.drawable.slp_health_bg_level_qullified);
        } else if (TotalLevel.NOT_QUALIFIED.getLevelId() == itemBean.getTotal_level_id()
                || TotalLevel.FAT.getLevelId() == itemBean.getTotal_level_id()
                || TotalLevel.NOT_PASS.getLevelId() == itemBean.getTotal_level_id()
                ) {

            return resources.getDrawable(R.drawable.slp_health_bg_level_not_qullified);
        } else {
            // Any id outside the TotalLevel values, such as 0, falls through to the not-qualified
            // background.
            return resources.getDrawable(R.drawable.slp_health_bg_level_not_qullified);
        }

    }

    @Bindable
    public Drawable getTypeIcon() {
        // getType() is unboxed with intValue() so it can be compared against the entry's int type
        // id. The first branch that matches decides the icon.
        if (ExamType.HAND_FINACO.getType().intValue() == itemBean.getHealthy_exam_type_id()) {
            return resources.getDrawable(R.drawable.slp_health_hand_finaco_ic);
        } else if (ExamType.SPORT_FUNC.getType().intValue() == itemBean.getHealthy_exam_type_id()) {
            return resources.getDrawable(R.drawable.slp_health_sport_func_ic);
        } else if (ExamType.NATION_FINACO.getType().intValue() == itemBean.getHealthy_exam_type_id()) {
            return resources.getDrawable(R.drawable.slp_health_nation_finaco_ic);
        } else if (ExamType.PHYSICAL_EXAM.getType().intValue() == itemBean.getHealthy_exam_type_id()) {
            return resources.getDrawable(R.drawable.slp_health_physical_exam_ic);
        } else if (ExamType.SPORT_SKILL.getType().intValue() == itemBean.getHealthy_exam_type_id()) {
            return resources.getDrawable(R.drawable.slp_health_sport_skill_ic);
        } else {
            // An unknown exam type id shows the hand icon, the same as HAND_FINACO.
            return resources.getDrawable(R.drawable.slp_health_hand_finaco_ic);
        }
    }

    public boolean isShowGradeAndScore() {
        return itemBean.getHealthy_exam_type_id() != ExamType.PHYSICAL_EXAM.getType().intValue()
                && itemBean.getHealthy_exam_type_id() != ExamType.SPORT_SKILL.getType().intValue();

    }

    @Bindable
    public String getTotalLevelName() {
        return itemBean.getTotal_level_name();
    }

    /**
     * Level ids are grouped by tens. 11 to 14 form the excellent/well/pass/not-pass scale, 21 to
     * 24 the weight scale, and 31 to 32 the qualified scale. getLevelTagBackground merges these
     * groups into four backgrounds.
     */
    enum TotalLevel {
        EXCELLENT(11),//优秀
        WELL(12),//良好
        PASS(13),//及格
        NOT_PASS(14),//不及格
        NORMAL(21),//正常
        LOW_WEIGHT(22),//低体重
        HIGH_WEIGHT(23),//超重
        FAT(24),//肥胖
        QUALIFIED(31),//合格
        NOT_QUALIFIED(32);//不合格

        private int levelId;

        TotalLevel(int levelId) {
            this.levelId = levelId;
        }

        public int getLevelId() {
            return levelId;
        }
    }


}
