/*
 * Backs the resource-center filter panel through data binding by wrapping one FilterConditions
 * object. It derives labels, view tags, checked states and layout visibility from those conditions
 * together with the signed-in user's role and period read from UserInfoBiz. Views call the
 * setters, which write into the conditions and then call notifyChange; that refreshes every
 * bindable property, because most visibility getters combine several fields. Many getters call
 * equals directly on the no-course type, classification and resource, so these must hold strings
 * before binding. setNoCourseType, setResources and setClassification replace empty input with
 * defaults, keeping those three non-null.
 */
package com.nd.slp.res.vm;

import android.content.res.Resources;
import android.text.TextUtils;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.nd.sdp.slp.sdk.binding.util.JurisdictionUtils;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.slp.res.FilterConditions;
import com.nd.slp.res.R;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * 资源中心筛选条件的绑定模型
 */
public class ResCenterFilterModel extends BaseObservable {

    public static final String COMPONENT_NAME = "slp-res-center";
    public static final String COMPONENT_NAMESPACE = "com.nd.sdp.component";
    /**
     * Joins namespace and name with a dot into the full component id.
     */
    public static final String COMPONENT_ID = COMPONENT_NAMESPACE + "." + COMPONENT_NAME;
    /**
     * The reference passed to the constructor is kept as is, so writes through this model change
     * the caller's object, and every getter reads through it.
     */
    private FilterConditions conditions;
    /**
     * Used only to look up fallback and placeholder strings.
     */
    private Resources mResources;
    // 是否显示删除按钮
    private boolean showDeleteKnowledgeIcon;
    /**
     * These four flags become true only through their own setters; setKnowledge and setCompetence
     * can only clear them.
     */
    private boolean showDeleteCompetenceIcon;
    private boolean showDeleteQuotaIcon;
    private boolean showDeleteQuotaCompetenceIcon;

    public ResCenterFilterModel(Resources resources, FilterConditions conditions) {
        this.conditions = conditions;
        this.mResources = resources;
    }

    public FilterConditions getConditions() {
        return conditions;
    }

    /**
     * Swapping the whole conditions object refreshes all bound properties at once.
     */
    public void setConditions(FilterConditions conditions) {
        this.conditions = conditions;
        notifyChange();
    }

    @Bindable
    public int getNoCourseTypeText() {
        // Teachers and students get different label resources; any non-teacher, including a user
        // with neither role, gets the student text.
        if (UserInfoBiz.getInstance().isMatchingRole("TEACHER")) {
            return R.string.slp_res_center_filter_category_no_course_tea_text;
        } else {
            return R.string.slp_res_center_filter_category_no_course_stu_text;
        }
    }

    @Bindable
    public int getExaminationText() {
        if (UserInfoBiz.getInstance().isMatchingRole("TEACHER")) {
            return R.string.slp_res_center_filter_special;
        } else {
            // For non-teachers, periods P1 and P2 both map to the mide text and P3 to the hige
            // text; any other period keeps the mide default.
            int res = R.string.slp_res_center_filter_category_mide_text;
            switch (UserInfoBiz.getInstance().getPeriod()) {
                case "P1":
                    res = R.string.slp_res_center_filter_category_mide_text;
                    break;
                case "P2":
                    res = R.string.slp_res_center_filter_category_mide_text;
                    break;
                case "P3":
                    res = R.string.slp_res_center_filter_category_hige_text;
                    break;
                default:
                    break;
            }
            return res;
        }
    }

    @Bindable
    public boolean isMidePreiod() {
        // Reads the user's period, not the filter's; getPeriod must return non-null or equals
        // throws.
        return UserInfoBiz.getInstance().getPeriod().equals("P2");
    }

    @Bindable
    public boolean isHigePreiod() {
        return UserInfoBiz.getInstance().getPeriod().equals("P3");
    }

    @Bindable
    public String getNoCourseTypeViewTag() {
        if (UserInfoBiz.getInstance().isMatchingRole("TEACHER")) {
            // These tags are the same codes that the other getters test as no-course type (TCHS,
            // STUS, SPECIS, MIDE, HIGE, NONE).
            return "TCHS";
        } else {
            return "STUS";
        }
    }

    @Bindable
    public String getExaminationViewTag() {
        if (UserInfoBiz.getInstance().isMatchingRole("TEACHER")) {
            return "SPECIS";
        } else {
            // For non-teachers, P1 and unknown periods give NONE, P2 gives MIDE and P3 gives HIGE.
            String res = "NONE";
            switch (UserInfoBiz.getInstance().getPeriod()) {
                case "P1":
                    res = "NONE";
                    break;
                case "P2":
                    res = "MIDE";
                    break;
                case "P3":
                    res = "HIGE";
                    break;
                default:
                    break;
            }
            return res;
        }
    }

    @Bindable
    public boolean isExaminationCheck() {
        // Uses the filter's period rather than the user's: true only for a teacher whose selected
        // period is P2, and a null filter period throws.
        if (UserInfoBiz.getInstance().isMatchingRole("TEACHER")
                && conditions.getEduPeriod().equals("P2")) {
            return true;
        }
        return false;
    }

    @Bindable
    public String getNoCourseType() {
        return conditions.getNoCourseType();
    }

    @Bindable
    public boolean getIsJurisdiction() {

        // True only when the jurisdiction flag is off and the type is one of the six listed codes;
        // for example, flag off with TCHS gives false, and with the flag on every type gives
        // false.
        if (!JurisdictionUtils.isJurisdiction && (getNoCourseType().equals("NONE")
                || getNoCourseType().equals("PHYSICAL")
                || getNoCourseType().equals("PSYCHOLOGY")
                || getNoCourseType().equals("HIGE")
                || getNoCourseType().equals("MIDE") || getNoCourseType().equals("SPECIS"))) {
            return true;
        }
        return false;
    }


    public void setNoCourseType(String type) {
        // Empty or null input falls back to NONE, so a type set through here is never null when
        // the visibility getters compare it.
        if (TextUtils.isEmpty(type)) {
            type = "NONE";
        }
        conditions.setNoCourseType(type);
        notifyChange();
    }

    public void setResources(String resource) {

        // Null becomes the empty string, which getResource1 treats as its checked option.
        if (TextUtils.isEmpty(resource)) {
            resource = "";
        }
        conditions.setResource(resource);
        notifyChange();
    }

    public boolean isShowPeriod() {

        // There are two ways to true: type NONE under any classification other than book_version,
        // or type PHYSICAL under any classification; for example, book_version with NONE gives
        // false.
        if (!conditions.getClassification().equals("book_version")) {
            if ("NONE".equals(conditions.getNoCourseType())) {
                return true;
            }
        }
        if ("PHYSICAL".equals(conditions.getNoCourseType())) {
            return true;
        }
        return false;
    }


    public boolean isShowStudentTheme() {
        String noCourseType = getNoCourseType();
        if (noCourseType != null && noCourseType.equals("STUS")) {
            return true;
        }
        return false;
    }

    public boolean isShowOneTheme() {
        // For a teacher this is true for every type except NONE, MIDE, HIGE, SPECIS and OTHER, so
        // TCHS, STUS, PHYSICAL, PSYCHOLOGY and a null type all show it; non-teachers never see it.
        if (UserInfoBiz.getInstance().isMatchingRole("TEACHER") && !"NONE"
                .equals(conditions.getNoCourseType()) && !"MIDE"
                .equals(conditions.getNoCourseType()) && !"HIGE"
                .equals(conditions.getNoCourseType()) && !"SPECIS"
                .equals(conditions.getNoCourseType()) && !"OTHER"
                .equals(conditions.getNoCourseType())) {
            return true;
        }
        return false;
    }

    public boolean isShowResourceEdition() {
        String noCourseType = getNoCourseType();
        // && binds tighter than ||, so this reads as null, or neither TCHS nor STUS; a null type
        // therefore shows the edition row.
        if (noCourseType == null || !noCourseType.equals("TCHS") && !noCourseType.equals("STUS")) {
            return true;
        }
        return false;
    }

    public boolean isShowTwoTheme() {
        // Applies the same type exclusions as isShowOneTheme, plus a set two-theme count flag and
        // a first theme that is not the empty string; a null first theme still passes.
        if (UserInfoBiz.getInstance().isMatchingRole("TEACHER")
                && !"NONE".equals(conditions.getNoCourseType())
                && conditions.isTwoThemeCount()
                && !"MIDE".equals(conditions.getNoCourseType())
                && !"HIGE".equals(conditions.getNoCourseType())
                && !"SPECIS".equals(conditions.getNoCourseType())
                && !"OTHER".equals(conditions.getNoCourseType())
                && !"".equals(conditions.getOneTheme())) {
            return true;
        }
        return false;
    }


    public void setCourseCode(String course_code) {
        conditions.setCourseCode(course_code);
        notifyChange();
    }

    @Bindable
    public String getResOrigin() {
        return conditions.getResOrigin();
    }

    /**
     * Unlike most setters this sends no change notification, so views bound to the origin refresh
     * only when another setter calls notifyChange.
     */
    public void setResOrigin(String res_origin) {
        conditions.setResOrigin(res_origin);
    }

    @Bindable
    public String getAssetType() {
        return conditions.getAssetType();
    }

    /**
     * Also writes without notifying bound views.
     */
    public void setAssetType(String asset_type) {
        conditions.setAssetType(asset_type);
    }

    @Bindable
    public String getEduPeriod() {
        return conditions.getEduPeriod();
    }

    @Bindable
    public String getOneTheme() {
        return conditions.getOneTheme();
    }

    @Bindable
    public String getTwoTheme() {
        return conditions.getTwoTheme();
    }

    /**
     * getResource1 to getResource4 mark which resource option is checked, matching the empty
     * string, 0, 2 and 1 respectively.
     */
    @Bindable
    public Boolean getResource1() {
        return conditions.getResource().equals("") ? true : false;
    }

    @Bindable
    public Boolean getResource2() {
        Boolean boo = false;
        // When the isSlp flag of the SDK component config is off, option 2 also matches the empty
        // string, so an empty resource makes both option 1 and option 2 read true; with the flag
        // on, only 0 matches.
        boo = Boolean.valueOf(AppFactory.instance().getConfigManager().getComponentConfigBean("com.nd.sdp.component.slp-sdk").getPropertyBool("isSlp", false));
        if (boo)
            return conditions.getResource().equals("0") ? true : false;
        else
            return (conditions.getResource().equals("0") || conditions.getResource().equals("")) ? true : false;

    }

    @Bindable
    public Boolean getResource3() {
        return conditions.getResource().equals("2") ? true : false;
    }

    @Bindable
    public Boolean getResource4() {
        return conditions.getResource().equals("1") ? true : false;
    }

    @Bindable
    public Boolean getKnowledgeMap() {
        return conditions.getClassification().equals("knowledge_map");
    }

    @Bindable
    public Boolean getBookVersion() {
        return conditions.getClassification().equals("book_version");
    }

    @Bindable
    public Boolean getResourceVisibility() {
        // Reads the same isSlp flag, defaulting to false when the property is absent.
        return AppFactory.instance().getConfigManager().getComponentConfigBean("com.nd.sdp.component.slp-sdk").getPropertyBool("isSlp", false);
    }

    public void setEduPeriod(String period) {
        conditions.setEduPeriod(period);
        notifyChange();
    }

    @Bindable
    public String getKnowledgeName() {
        // Falls back to the all-knowledge string when the name is empty; getKnowledge must not
        // return null.
        return TextUtils.isEmpty(conditions.getKnowledge().getKnowledgeName()) ? mResources.getString(R.string.slp_res_center_filter_knowledge_all_text) : conditions.getKnowledge().getKnowledgeName();
    }

    @Bindable
    public String getBookChapter() {
        // Starts from the placeholder; a chapter name wins over a textbook name, and a null
        // chapter keeps the placeholder.
        String text = mResources.getString(R.string.slp_res_center_filter_resource_select_book);
        if (conditions.getBookChapter() != null) {

            if (!TextUtils.isEmpty(conditions.getBookChapter().getChapterName())) {
                text = conditions.getBookChapter().getChapterName();
            } else if (!TextUtils.isEmpty(conditions.getBookChapter().getTextbook_name())) {
                text = conditions.getBookChapter().getTextbook_name();
            }

        }
        return text;
    }

    @Bindable
    public String getCompetenceName() {
        // Needs a competence with both code and name set; otherwise the all-knowledge text is
        // shown.
        if (conditions.getCompetence() == null || TextUtils.isEmpty(conditions.getCompetence().getKnowledgeName()) || TextUtils.isEmpty(conditions.getCompetence().getKnowledgeCode())) {
            return mResources.getString(R.string.slp_res_center_filter_knowledge_all_text);
        } else {
            // Code and name are joined with no separator; for example, code K1 and name Algebra
            // show as K1Algebra.
            return conditions.getCompetence().getKnowledgeCode() + conditions.getCompetence().getKnowledgeName();
        }
    }

    @Bindable
    public String getQoutaName() {
        // When a quota is set, this shows the quota biz code itself, not the quota name.
        return TextUtils.isEmpty(conditions.getKnowledge().getQuotaBizCode()) ? mResources.getString(R.string.slp_res_center_filter_knowledge_all_text) : conditions.getKnowledge().getQuotaBizCode();
    }

    @Bindable
    public String getQuotaBizCode() {
        // Reads the same source as getQoutaName but returns an empty string instead of the
        // placeholder.
        return TextUtils.isEmpty(conditions.getKnowledge().getQuotaBizCode()) ? "" : conditions.getKnowledge().getQuotaBizCode();
    }

    @Bindable
    public String getQuotaCompetenceBizCode() {
        if (conditions.getCompetence() == null || TextUtils.isEmpty(conditions.getCompetence().getQuotaBizCode())) {
            return "";
        } else {
            return conditions.getCompetence().getQuotaBizCode();

        }
    }

    @Bindable
    public boolean isShowKnowledgeQuota() {
        return !TextUtils.isEmpty(conditions.getKnowledge().getQuotaBizCode());
    }

    @Bindable
    public boolean isShowCompetenceQuota() {
        // Reads the competence without a null check, so one must be set before this is bound.
        return !TextUtils.isEmpty(conditions.getCompetence().getQuotaBizCode());
    }

    @Bindable
    public boolean isShowDeleteKnowledgeIcon() {
        return showDeleteKnowledgeIcon;
    }

    @Bindable
    public boolean isShowDeleteCompetenceIcon() {
        return showDeleteCompetenceIcon;
    }

    public void setShowDeleteKnowledgeIcon(boolean showDeleteKnowledgeIcon) {
        this.showDeleteKnowledgeIcon = showDeleteKnowledgeIcon;
        notifyChange();
    }

    public void setShowDeleteCompetenceIcon(boolean showDeleteCompetenceIcon) {
        this.showDeleteCompetenceIcon = showDeleteCompetenceIcon;
        notifyChange();
    }

    @Bindable
    public boolean isShowDeleteQuotaIcon() {
        return showDeleteQuotaIcon;
    }

    @Bindable
    public boolean isShowDeleteQuotaCompetenceIcon() {
        return showDeleteQuotaCompetenceIcon;
    }

    @Bindable
    public boolean isShowDoubleTeacher() {
        return conditions.getNoCourseType().equals("PHYSICAL") || conditions.getNoCourseType().equals("PSYCHOLOGY");
    }

    public void setShowDeleteQuotaIcon(boolean showDeleteQuotaIcon) {
        this.showDeleteQuotaIcon = showDeleteQuotaIcon;
        notifyChange();
    }

    public void setShowDeleteQuotaCompetenceIcon(boolean showDeleteQuotaCompetenceIcon) {
        this.showDeleteQuotaCompetenceIcon = showDeleteQuotaCompetenceIcon;
        notifyChange();
    }


    public void setKnowledge(FilterConditions.KnowledgeCondition knowledge) {
        conditions.setKnowledge(knowledge);
        // An empty knowledge code clears both the knowledge and knowledge-quota delete flags, and
        // a code without a quota code clears only the quota flag; neither branch sets a flag to
        // true. The argument must not be null.
        if (TextUtils.isEmpty(knowledge.getKnowledgeCode())) {
            showDeleteKnowledgeIcon = false;
            showDeleteQuotaIcon = false;
        } else {
            if (TextUtils.isEmpty(knowledge.getQuotaCode())) {
                showDeleteQuotaIcon = false;
            }
        }
        notifyChange();
    }

    public void setCompetence(FilterConditions.KnowledgeCondition competence) {
        conditions.setCompetence(competence);
        if (TextUtils.isEmpty(competence.getKnowledgeCode())) {
            showDeleteCompetenceIcon = false;
            showDeleteQuotaCompetenceIcon = false;
        } else {
            if (TextUtils.isEmpty(competence.getQuotaCode())) {
                showDeleteQuotaCompetenceIcon = false;
            }
        }
        // Drops the knowledge's quota when its biz code is non-null and differs from the new
        // competence code; for example, biz code C1 with competence C2 clears code, name and biz
        // code, while a null biz code is left alone.
        if (conditions.getKnowledge().getQuotaBizCode() != null && !conditions.getKnowledge().getQuotaBizCode().equals(competence.getKnowledgeCode())) {
            conditions.getKnowledge().setQuotaBizCode("");
            conditions.getKnowledge().setQuotaCode("");
            conditions.getKnowledge().setQuotaName("");
        }
        notifyChange();
    }

    public void setQuota(FilterConditions.QuotaCondition quotaCondition) {
        // The quota is stored on the knowledge condition, which is what getQoutaName,
        // getQuotaBizCode and isShowKnowledgeQuota read.
        conditions.getKnowledge().setQuotaCode(quotaCondition.getQuotaCode());
        conditions.getKnowledge().setQuotaName(quotaCondition.getName());
        conditions.getKnowledge().setQuotaBizCode(quotaCondition.getBizCode());
        notifyChange();
    }


    public void setOneTheme(String one_theme) {
        conditions.setOneTheme(one_theme);
        notifyChange();
    }

    public void setTwoTheme(String two_theme) {
        conditions.setTwoTheme(two_theme);
        notifyChange();
    }

    public void setTwoThemeCount(boolean two_theme_count) {
        // The chosen second theme is reset whenever the count flag is set, even to the same value.
        conditions.setTwoTheme(null);
        conditions.setTwoThemeCount(two_theme_count);
        notifyChange();
    }

    public void setClassification(String classification) {

        if (TextUtils.isEmpty(classification)) {
            // Empty or null input falls back to knowledge_map, the value getKnowledgeMap checks
            // for.
            classification = "knowledge_map";
        }
        conditions.setClassification(classification);
        notifyChange();
    }

    @Bindable
    public boolean isShowCoursesLayout() {
        // Shown only to students, outside the book_version classification, and only for types
        // NONE, HIGE, MIDE or SPECIS.
        return (UserInfoBiz.getInstance().isMatchingRole("STUDENT") && !conditions
                .getClassification().equals("book_version") && (conditions.getNoCourseType()
                .equals("NONE") || conditions.getNoCourseType().equals("HIGE")
                || conditions.getNoCourseType().equals("MIDE") || conditions.getNoCourseType()
                .equals("SPECIS")));
    }

    @Bindable
    public boolean isShowRecourseLayout() {
        return !conditions.getNoCourseType().equals("TCHS") && !conditions.getNoCourseType()
                .equals("STUS");
    }

    @Bindable
    public boolean isShowTeacherSpecial() {
        return conditions.getNoCourseType().equals("MIDE") || conditions
                .getNoCourseType().equals("HIGE") || conditions.getNoCourseType()
                .equals("SPECIS") || conditions.getNoCourseType().equals("OTHER");
    }

    @Bindable
    public boolean isShowKnowledgeCompetenceLayout() {
        // The MIDE, HIGE and SPECIS types hide this layout for every role.
        if ((conditions.getNoCourseType().equals("MIDE")
                || conditions.getNoCourseType().equals("HIGE")
                || conditions.getNoCourseType().equals("SPECIS"))) {
            return false;
        }
        // The teacher branch is tested first, so a user matching both roles takes it. Teachers
        // need isShowPeriod and a chosen period, students need the course layout and a course
        // code, and other roles see nothing.
        if (UserInfoBiz.getInstance().isMatchingRole("TEACHER")) {
            return (isShowPeriod() && !TextUtils.isEmpty(conditions.getEduPeriod()));
        } else if (UserInfoBiz.getInstance().isMatchingRole("STUDENT")) {
            return isShowCoursesLayout() && !TextUtils.isEmpty(conditions.getCourseCode());
        } else {
            return false;
        }
    }

    @Bindable
    public boolean isShowCoreIdeaLayout() {
        if ((conditions.getNoCourseType().equals("MIDE")
                || conditions.getNoCourseType().equals("HIGE")
                || conditions.getNoCourseType().equals("SPECIS"))) {
            return false;
        }
        if (UserInfoBiz.getInstance().isMatchingRole("TEACHER")) {
            return (isShowPeriod() && !TextUtils.isEmpty(conditions.getEduPeriod()));
        } else if (UserInfoBiz.getInstance().isMatchingRole("STUDENT")) {
            // For students the PHYSICAL type alone is enough; otherwise && groups the course
            // layout check with a non-empty course code.
            return conditions.getNoCourseType().equals("PHYSICAL") || isShowCoursesLayout() && !TextUtils
                    .isEmpty(conditions.getCourseCode());

        } else {
            return false;
        }
    }

    @Bindable
    public boolean isShowBookChapterLayout() {
        // Shown only for the book_version classification combined with type NONE.
        return !TextUtils.isEmpty(conditions.getClassification()) && conditions.getClassification()
                .equals("book_version") && conditions.getNoCourseType().equals("NONE");
    }

    @Bindable
    public boolean isShowClassLayout() {
        return conditions.getNoCourseType().equals("NONE");

    }

    @Bindable
    public boolean isShowQuotaLayout() {
        if ((conditions.getNoCourseType().equals("MIDE")
                || conditions.getNoCourseType().equals("HIGE")
                || conditions.getNoCourseType().equals("SPECIS"))) {
            return false;
        }
        if (UserInfoBiz.getInstance().isMatchingRole("TEACHER")) {
            return (isShowPeriod() && !TextUtils.isEmpty(conditions.getEduPeriod()));
        } else if (UserInfoBiz.getInstance().isMatchingRole("STUDENT")) {
            return (isShowCoursesLayout() && !TextUtils.isEmpty(conditions.getCourseCode()));
        } else {
            // Users matching neither role see it once both a knowledge code and a competence code
            // are set; both condition objects must be non-null.
            return !TextUtils.isEmpty(conditions.getKnowledge().getKnowledgeCode()) && !TextUtils
                    .isEmpty(conditions.getCompetence().getKnowledgeCode());
        }
    }

    @Bindable
    public boolean isStudentRole() {
        return UserInfoBiz.getInstance().isMatchingRole("STUDENT");
    }

    @Bindable
    public boolean isShowExamination() {

        if (UserInfoBiz.getInstance().isMatchingRole("TEACHER")) {
            return true;
        } else {
            // Non-teachers see it for any period except P1.
            if (!UserInfoBiz.getInstance().getPeriod().equals("P1")) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Bindable
    public boolean isShowH5ResFormat() {
        // A null type hides it, and so do PHYSICAL and PSYCHOLOGY.
        return conditions.getNoCourseType() != null && !conditions.getNoCourseType().equals("PHYSICAL") && !conditions.getNoCourseType()
                .equals("PSYCHOLOGY");
    }
}
