/*
 * Maps Android layout resource ids and layout tags to generated data-binding classes, and BR ids
 * to property names. getDataBinder takes a layout id and uses one switch to pick the binding class
 * for that layout. It passes the view and component to that class's static bind method, and gives
 * null for an unknown id. getLayoutId turns a tag such as "layout/activity_base_0" into a layout
 * id by switching on the tag's hash and then checking with equals; it gives 0 when nothing
 * matches. convertBrIdToString reads a name from a static string table by index. The class keeps
 * no instance state, so its methods can be called in any order.
 */
package android.databinding;

import android.view.View;

import com.nd.sdp.android.cmp.slp.student.partner.databinding.ActivityBaseBinding;
import com.nd.sdp.android.cmp.slp.student.partner.databinding.ActivityPartnerDynamicsNewBinding;
import com.nd.sdp.android.cmp.slp.student.partner.databinding.ActivityPartnerMicroCourseBinding;
import com.nd.sdp.android.cmp.slp.student.partner.databinding.FragmentMyMicroCourseBinding;
import com.nd.sdp.android.cmp.slp.student.partner.databinding.ItemMicroCourseBinding;
import com.nd.sdp.component.slp.student.databinding.ActivityHomeNewBinding;
import com.nd.sdp.component.slp.student.databinding.FragmentFindProblemBinding;
import com.nd.sdp.component.slp.student.databinding.FragmentReportCenterDetailBinding;
import com.nd.sdp.component.slp.student.databinding.FragmentResourceCenterBinding;
import com.nd.sdp.component.slp.student.databinding.SlpActivityTiZhiJianKangBinding;
import com.nd.sdp.component.slp.student.databinding.SlpFragmentFavoritesDoubleTeacherBinding;
import com.nd.sdp.component.slp.student.databinding.SlpFragmentKnowledgeMapBinding;
import com.nd.sdp.component.slp.student.databinding.SlpItemTizhijiankangBinding;
import com.nd.sdp.component.slp.student.databinding.SlpStudentActivityAbilityReportBinding;
import com.nd.sdp.component.slp.student.databinding.SlpStudentActivityKnowledgeMapBinding;
import com.nd.sdp.component.slp.student.databinding.SlpStudentItemFavoritesTeacherBinding;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.slp.sdk.binding.databinding.CommonSearchStubBinding;
import com.nd.sdp.slp.sdk.binding.databinding.CommonStateStubBinding;
import com.nd.sdp.slp.sdk.binding.databinding.CommonTitleBarStubBinding;
import com.nd.slp.res.databinding.SlpActivityResCenterBinding;
import com.nd.slp.res.databinding.SlpActivityResCenterH5ResourceBinding;
import com.nd.slp.res.databinding.SlpActivityResCenterHistoryBinding;
import com.nd.slp.res.databinding.SlpActivityResCenterResourceDetailBinding;
import com.nd.slp.res.databinding.SlpActivityResReportBinding;
import com.nd.slp.res.databinding.SlpFragmentResCenterFilterBinding;
import com.nd.slp.res.databinding.SlpFragmentResCenterKnowledgeBinding;
import com.nd.slp.res.databinding.SlpFragmentResCenterListBinding;
import com.nd.slp.res.databinding.SlpFragmentResFavoriteListBinding;
import com.nd.slp.res.databinding.SlpResCenterFavoriteListItemBinding;
import com.nd.slp.res.databinding.SlpResCenterItemHistoryPlayTimeBinding;
import com.nd.slp.res.databinding.SlpResCenterItemHistoryResInfoBinding;
import com.nd.slp.res.databinding.SlpResCenterItemKnowledge2Binding;
import com.nd.slp.res.databinding.SlpResCenterItemKnowledge3Binding;
import com.nd.slp.res.databinding.SlpResCenterListItemBinding;
import com.nd.slp.res.databinding.SlpViewReportCommentBinding;
import com.nd.slp.res.databinding.SlpViewReportItemBinding;
import com.nd.slp.student.exam.databinding.ActivityExamDemoBinding;
import com.nd.slp.student.exam.databinding.ActivityExamDemoPermissionBinding;
import com.nd.slp.student.exam.databinding.ActivityExamDemoSubmitAnswerBinding;
import com.nd.slp.student.exam.databinding.ActivityExamDemoUploadBinding;
import com.nd.slp.student.exam.databinding.SlpActivityBindingEmptyBinding;
import com.nd.slp.student.exam.databinding.SlpActivityExamCenterBinding;
import com.nd.slp.student.exam.databinding.SlpActivityExamPrepareBinding;
import com.nd.slp.student.exam.databinding.SlpActivityExamQuizBinding;
import com.nd.slp.student.exam.databinding.SlpActivityExamRecommendUnitTestBinding;
import com.nd.slp.student.exam.databinding.SlpActivityExamReviewBinding;
import com.nd.slp.student.exam.databinding.SlpExamPrepareItemBinding;
import com.nd.slp.student.exam.databinding.SlpFragmentQuizBinding;
import com.nd.slp.student.exam.databinding.SlpFragmentTermExamListBinding;
import com.nd.slp.student.exam.databinding.SlpFragmentUnitExamListBinding;
import com.nd.slp.student.exam.databinding.SlpLayoutAnalyseQuizBarBinding;
import com.nd.slp.student.exam.databinding.SlpLayoutResponseQuizBarBinding;
import com.nd.slp.student.exam.databinding.SlpLayoutReviewResponseQuizBarBinding;
import com.nd.slp.student.exam.databinding.SlpLayoutSubQuizBinding;
import com.nd.slp.student.exam.databinding.SlpPreviewPaperPartItemBinding;
import com.nd.slp.student.exam.databinding.SlpTermExamItemBinding;
import com.nd.slp.student.exam.databinding.SlpUnitExamItemBinding;
import com.nd.slp.student.faq.databinding.ActivityFaqAnswerQuestionBinding;
import com.nd.slp.student.faq.databinding.ActivityFaqAskModifyQuestionBinding;
import com.nd.slp.student.faq.databinding.ActivityFaqCenterBinding;
import com.nd.slp.student.faq.databinding.ActivityFaqMyAnswersBinding;
import com.nd.slp.student.faq.databinding.ActivityFaqQuestionDetailBinding;
import com.nd.slp.student.faq.databinding.ActivityFaqQuestionListMineBinding;
import com.nd.slp.student.faq.databinding.ActivityFaqSelectTeacherBinding;
import com.nd.slp.student.faq.databinding.ActivityQuestionVisibleRangeBinding;
import com.nd.slp.student.faq.databinding.App2mExtRecyclerViewDefaultFooterBinding;
import com.nd.slp.student.faq.databinding.FaqCenterQuestionItemBinding;
import com.nd.slp.student.faq.databinding.FaqMyAnswersItemBinding;
import com.nd.slp.student.faq.databinding.FaqQuestionDetailAnswerItemBinding;
import com.nd.slp.student.faq.databinding.FaqQuestionDetailQuestionItemBinding;
import com.nd.slp.student.faq.databinding.FaqQuestionMineItemBinding;
import com.nd.slp.student.faq.databinding.FaqSelectTeacherItemBinding;
import com.nd.slp.student.ot.R;
import com.nd.slp.student.ot.databinding.FragmentExpandableOnlineTeacherInfoBinding;
import com.nd.slp.student.ot.databinding.SlpStudentActivitySearchTeacherBinding;
import com.nd.slp.student.qualityexam.databinding.FragmentQualityHomeBinding;
import com.nd.slp.student.qualityexam.databinding.ItemQualityHomeBinding;
import com.nd.slp.student.study.databinding.SlpActivityLiveClassroomBinding;
import com.nd.slp.student.study.databinding.SlpActivityLiveClassroomDetailBinding;
import com.nd.slp.student.study.databinding.SlpActivityMasterSubscribeBinding;
import com.nd.slp.student.study.databinding.SlpActivitySubscribeHistoryBinding;
import com.nd.slp.student.study.databinding.SlpLiveClassroomItemBinding;
import com.nd.slp.student.study.databinding.SlpMasterHasSubscribeItemBinding;
import com.nd.slp.student.study.databinding.SlpSubscribeAttachmentItemBinding;
import com.nd.slp.student.study.databinding.SlpSubscribeHistroyItemBinding;

/**
 * Gets the DataBinder for a layout. 
 */
class DataBinderMapper {
    /**
     * Package-private compile-time constant. Any class in android.databinding can read it, and
     * because it is static final with a literal value, readers get the value inlined rather than
     * reading a field.
     */
    final static int TARGET_MIN_SDK = 15;

    /**
     * Declares no fields, so every instance behaves the same, and building one runs nothing but
     * the branch below.
     */
    public DataBinderMapper() {
        // Boolean.FALSE is a field read that unboxes to false at run time, so the println never
        // runs. Because the condition is not a constant expression, the statement still counts as
        // reachable code, and the class literal Hack.class stays referenced from this constructor.
        // Removing the branch changes nothing visible at run time, but it also removes that
        // reference.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Gets the DataBinder for a layout view. 
     */
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Each case label is an R.layout field, and Java accepts these as switch labels only
        // because they are compile-time constant ints. If two of the R classes used here ever held
        // the same value, the duplicate labels would stop this file from compiling. Every case
        // returns directly, so there is no fall-through, and the order of the cases has no effect
        // on the result.
        switch(layoutId) {
                // R here is the imported com.nd.slp.student.ot.R, while the binding class comes
                // from the partner package. Only the int value of the label matters for dispatch,
                // so which R class names it does not change behaviour as long as the value is the
                // same.
                case R.layout.activity_base: {
                  // bind takes its arguments in the order view, component, which is the reverse of
                  // this method's own parameter order. The binding it creates is returned straight
                  // to the caller, typed as ViewDataBinding.
                  return ActivityBaseBinding.bind(view, component);
                }
                // From here on, most labels use the fully qualified
                // com.nd.app.factory.slp.student.R, so they do not clash with the imported R. The
                // four activity_exam_demo cases bind classes from the student exam package.
                case com.nd.app.factory.slp.student.R.layout.activity_exam_demo: {
                  return ActivityExamDemoBinding.bind(view, component);
                }
                case com.nd.app.factory.slp.student.R.layout.activity_exam_demo_permission: {
                  return ActivityExamDemoPermissionBinding.bind(view, component);
                }
                case com.nd.app.factory.slp.student.R.layout.activity_exam_demo_submit_answer: {
                  return ActivityExamDemoSubmitAnswerBinding.bind(view, component);
                }
                case com.nd.app.factory.slp.student.R.layout.activity_exam_demo_upload: {
                  return ActivityExamDemoUploadBinding.bind(view, component);
                }
                // The activity_faq_* cases and, further down, the faq_* item cases all take their
                // labels from the factory R and bind classes from the faq package.
                case com.nd.app.factory.slp.student.R.layout.activity_faq_answer_question: {
                  return ActivityFaqAnswerQuestionBinding.bind(view, component);
                }
                case com.nd.app.factory.slp.student.R.layout.activity_faq_ask_modify_question: {
                  return ActivityFaqAskModifyQuestionBinding.bind(view, component);
                }
                case com.nd.app.factory.slp.student.R.layout.activity_faq_center: {
                  return ActivityFaqCenterBinding.bind(view, component);
                }
                case com.nd.app.factory.slp.student.R.layout.activity_faq_my_answers: {
                  return ActivityFaqMyAnswersBinding.bind(view, component);
                }
                case com.nd.app.factory.slp.student.R.layout.activity_faq_question_detail: {
                  return ActivityFaqQuestionDetailBinding.bind(view, component);
                }
                case com.nd.app.factory.slp.student.R.layout.activity_faq_question_list_mine: {
                  return ActivityFaqQuestionListMineBinding.bind(view, component);
                }
                case com.nd.app.factory.slp.student.R.layout.activity_faq_select_teacher: {
                  return ActivityFaqSelectTeacherBinding.bind(view, component);
                }
                // The label is from the factory R, while ActivityHomeNewBinding comes from the
                // component student package. The layout id alone decides the branch, whatever
                // package the binding lives in.
                case com.nd.app.factory.slp.student.R.layout.activity_home_new: {
                  return ActivityHomeNewBinding.bind(view, component);
                }
                // Back to the imported R. The cases run in alphabetical order of layout name
                // rather than being grouped by R class, and that order can change freely because
                // every case returns.
                case R.layout.activity_partner_dynamics_new: {
                  return ActivityPartnerDynamicsNewBinding.bind(view, component);
                }
                case R.layout.activity_partner_micro_course: {
                  return ActivityPartnerMicroCourseBinding.bind(view, component);
                }
                case com.nd.app.factory.slp.student.R.layout.activity_question_visible_range: {
                  return ActivityQuestionVisibleRangeBinding.bind(view, component);
                }
                // Labels from com.nd.slp.res.R start here. This footer's binding class comes from
                // the faq package, and the three common_*_stub cases below bind classes from the
                // sdk binding package.
                case com.nd.slp.res.R.layout.app2m_ext_recycler_view_default_footer: {
                  return App2mExtRecyclerViewDefaultFooterBinding.bind(view, component);
                }
                case com.nd.slp.res.R.layout.common_search_stub: {
                  return CommonSearchStubBinding.bind(view, component);
                }
                case com.nd.slp.res.R.layout.common_state_stub: {
                  return CommonStateStubBinding.bind(view, component);
                }
                // Stub layouts are bound with the same bind(view, component) call as whole
                // screens; this method treats item, fragment and activity layouts the same way.
                case com.nd.slp.res.R.layout.common_title_bar_stub: {
                  return CommonTitleBarStubBinding.bind(view, component);
                }
                case com.nd.app.factory.slp.student.R.layout.faq_center_question_item: {
                  return FaqCenterQuestionItemBinding.bind(view, component);
                }
                case com.nd.app.factory.slp.student.R.layout.faq_my_answers_item: {
                  return FaqMyAnswersItemBinding.bind(view, component);
                }
                case com.nd.app.factory.slp.student.R.layout.faq_question_detail_answer_item: {
                  return FaqQuestionDetailAnswerItemBinding.bind(view, component);
                }
                case com.nd.app.factory.slp.student.R.layout.faq_question_detail_question_item: {
                  return FaqQuestionDetailQuestionItemBinding.bind(view, component);
                }
                case com.nd.app.factory.slp.student.R.layout.faq_question_mine_item: {
                  return FaqQuestionMineItemBinding.bind(view, component);
                }
                case com.nd.app.factory.slp.student.R.layout.faq_select_teacher_item: {
                  return FaqSelectTeacherItemBinding.bind(view, component);
                }
                // The label is from the factory R, while the binding class is from the ot package
                // whose R is imported; the two R classes are interchangeable here only when their
                // values agree.
                case com.nd.app.factory.slp.student.R.layout.fragment_expandable_online_teacher_info: {
                  return FragmentExpandableOnlineTeacherInfoBinding.bind(view, component);
                }
                case com.nd.app.factory.slp.student.R.layout.fragment_find_problem: {
                  return FragmentFindProblemBinding.bind(view, component);
                }
                case R.layout.fragment_my_micro_course: {
                  return FragmentMyMicroCourseBinding.bind(view, component);
                }
                // The label comes from com.nd.slp.student.exam.R, but FragmentQualityHomeBinding
                // is from the qualityexam package. getLayoutId returns the same exam R field for
                // this layout's tag, so its result leads back to this case.
                case com.nd.slp.student.exam.R.layout.fragment_quality_home: {
                  return FragmentQualityHomeBinding.bind(view, component);
                }
                // The report center and resource center fragments use the factory R and bind
                // classes from the component student package.
                case com.nd.app.factory.slp.student.R.layout.fragment_report_center_detail: {
                  return FragmentReportCenterDetailBinding.bind(view, component);
                }
                case com.nd.app.factory.slp.student.R.layout.fragment_resource_center: {
                  return FragmentResourceCenterBinding.bind(view, component);
                }
                case R.layout.item_micro_course: {
                  return ItemMicroCourseBinding.bind(view, component);
                }
                // Like fragment_quality_home above, this item layout is labelled through the exam
                // R and bound with a qualityexam class.
                case com.nd.slp.student.exam.R.layout.item_quality_home: {
                  return ItemQualityHomeBinding.bind(view, component);
                }
                // Binds a class from the student exam package. The layout's name has no bearing on
                // how it is dispatched; it goes through bind like every other case.
                case com.nd.app.factory.slp.student.R.layout.slp_activity_binding_empty: {
                  return SlpActivityBindingEmptyBinding.bind(view, component);
                }
                // The exam center, prepare, quiz, recommend-unit-test and review screens form a
                // run of factory R cases that bind exam package classes.
                case com.nd.app.factory.slp.student.R.layout.slp_activity_exam_center: {
                  return SlpActivityExamCenterBinding.bind(view, component);
                }
                case com.nd.app.factory.slp.student.R.layout.slp_activity_exam_prepare: {
                  return SlpActivityExamPrepareBinding.bind(view, component);
                }
                case com.nd.app.factory.slp.student.R.layout.slp_activity_exam_quiz: {
                  return SlpActivityExamQuizBinding.bind(view, component);
                }
                case com.nd.app.factory.slp.student.R.layout.slp_activity_exam_recommend_unit_test: {
                  return SlpActivityExamRecommendUnitTestBinding.bind(view, component);
                }
                case com.nd.app.factory.slp.student.R.layout.slp_activity_exam_review: {
                  return SlpActivityExamReviewBinding.bind(view, component);
                }
                // The live classroom, master subscribe and subscribe history screens are labelled
                // through the imported R and bind classes from the study package. The study item
                // layouts further down follow the same pattern.
                case R.layout.slp_activity_live_classroom: {
                  return SlpActivityLiveClassroomBinding.bind(view, component);
                }
                case R.layout.slp_activity_live_classroom_detail: {
                  return SlpActivityLiveClassroomDetailBinding.bind(view, component);
                }
                case R.layout.slp_activity_master_subscribe: {
                  return SlpActivityMasterSubscribeBinding.bind(view, component);
                }
                // The res center screens use the factory R but bind classes from com.nd.slp.res,
                // whose own R is used only for a few layouts.
                case com.nd.app.factory.slp.student.R.layout.slp_activity_res_center: {
                  return SlpActivityResCenterBinding.bind(view, component);
                }
                case com.nd.app.factory.slp.student.R.layout.slp_activity_res_center_h5_resource: {
                  return SlpActivityResCenterH5ResourceBinding.bind(view, component);
                }
                case com.nd.app.factory.slp.student.R.layout.slp_activity_res_center_history: {
                  return SlpActivityResCenterHistoryBinding.bind(view, component);
                }
                case com.nd.app.factory.slp.student.R.layout.slp_activity_res_center_resource_detail: {
                  return SlpActivityResCenterResourceDetailBinding.bind(view, component);
                }
                case com.nd.app.factory.slp.student.R.layout.slp_activity_res_report: {
                  return SlpActivityResReportBinding.bind(view, component);
                }
                case R.layout.slp_activity_subscribe_history: {
                  return SlpActivitySubscribeHistoryBinding.bind(view, component);
                }
                // The label is from the factory R and the binding class is from the component
                // student package; the item layout with the same stem, further down, follows the
                // same pattern.
                case com.nd.app.factory.slp.student.R.layout.slp_activity_ti_zhi_jian_kang: {
                  return SlpActivityTiZhiJianKangBinding.bind(view, component);
                }
                case com.nd.app.factory.slp.student.R.layout.slp_exam_prepare_item: {
                  return SlpExamPrepareItemBinding.bind(view, component);
                }
                case com.nd.app.factory.slp.student.R.layout.slp_fragment_favorites_double_teacher: {
                  return SlpFragmentFavoritesDoubleTeacherBinding.bind(view, component);
                }
                case com.nd.app.factory.slp.student.R.layout.slp_fragment_knowledge_map: {
                  return SlpFragmentKnowledgeMapBinding.bind(view, component);
                }
                // The quiz fragment and the term and unit exam list fragments below bind exam
                // package classes.
                case com.nd.app.factory.slp.student.R.layout.slp_fragment_quiz: {
                  return SlpFragmentQuizBinding.bind(view, component);
                }
                // The res center filter, knowledge, list and favorite list fragments use the
                // factory R and bind res package classes.
                case com.nd.app.factory.slp.student.R.layout.slp_fragment_res_center_filter: {
                  return SlpFragmentResCenterFilterBinding.bind(view, component);
                }
                case com.nd.app.factory.slp.student.R.layout.slp_fragment_res_center_knowledge: {
                  return SlpFragmentResCenterKnowledgeBinding.bind(view, component);
                }
                case com.nd.app.factory.slp.student.R.layout.slp_fragment_res_center_list: {
                  return SlpFragmentResCenterListBinding.bind(view, component);
                }
                case com.nd.app.factory.slp.student.R.layout.slp_fragment_res_favorite_list: {
                  return SlpFragmentResFavoriteListBinding.bind(view, component);
                }
                case com.nd.app.factory.slp.student.R.layout.slp_fragment_term_exam_list: {
                  return SlpFragmentTermExamListBinding.bind(view, component);
                }
                case com.nd.app.factory.slp.student.R.layout.slp_fragment_unit_exam_list: {
                  return SlpFragmentUnitExamListBinding.bind(view, component);
                }
                case com.nd.app.factory.slp.student.R.layout.slp_item_tizhijiankang: {
                  return SlpItemTizhijiankangBinding.bind(view, component);
                }
                // The analyse, response and review-response quiz bars use the factory R, while the
                // sub quiz layout just after them uses the exam R. Each case must use the R class
                // whose value really matches the inflated layout.
                case com.nd.app.factory.slp.student.R.layout.slp_layout_analyse_quiz_bar: {
                  return SlpLayoutAnalyseQuizBarBinding.bind(view, component);
                }
                case com.nd.app.factory.slp.student.R.layout.slp_layout_response_quiz_bar: {
                  return SlpLayoutResponseQuizBarBinding.bind(view, component);
                }
                case com.nd.app.factory.slp.student.R.layout.slp_layout_review_response_quiz_bar: {
                  return SlpLayoutReviewResponseQuizBarBinding.bind(view, component);
                }
                // Uses com.nd.slp.student.exam.R, the same class getLayoutId returns for the sub
                // quiz tag.
                case com.nd.slp.student.exam.R.layout.slp_layout_sub_quiz: {
                  return SlpLayoutSubQuizBinding.bind(view, component);
                }
                case R.layout.slp_live_classroom_item: {
                  return SlpLiveClassroomItemBinding.bind(view, component);
                }
                case R.layout.slp_master_has_subscribe_item: {
                  return SlpMasterHasSubscribeItemBinding.bind(view, component);
                }
                // Also labelled through the exam R, and getLayoutId resolves its tag through that
                // same class.
                case com.nd.slp.student.exam.R.layout.slp_preview_paper_part_item: {
                  return SlpPreviewPaperPartItemBinding.bind(view, component);
                }
                // The favorite list item and the two history item layouts use the factory R and
                // bind res package classes.
                case com.nd.app.factory.slp.student.R.layout.slp_res_center_favorite_list_item: {
                  return SlpResCenterFavoriteListItemBinding.bind(view, component);
                }
                case com.nd.app.factory.slp.student.R.layout.slp_res_center_item_history_play_time: {
                  return SlpResCenterItemHistoryPlayTimeBinding.bind(view, component);
                }
                case com.nd.app.factory.slp.student.R.layout.slp_res_center_item_history_res_info: {
                  return SlpResCenterItemHistoryResInfoBinding.bind(view, component);
                }
                // The two knowledge item layouts use com.nd.slp.res.R, while the res center
                // knowledge fragment above uses the factory R.
                case com.nd.slp.res.R.layout.slp_res_center_item_knowledge_2: {
                  return SlpResCenterItemKnowledge2Binding.bind(view, component);
                }
                case com.nd.slp.res.R.layout.slp_res_center_item_knowledge_3: {
                  return SlpResCenterItemKnowledge3Binding.bind(view, component);
                }
                case com.nd.app.factory.slp.student.R.layout.slp_res_center_list_item: {
                  return SlpResCenterListItemBinding.bind(view, component);
                }
                // The ability report, knowledge map and favorites teacher layouts bind component
                // package classes; the search teacher case between them binds an ot package class.
                case com.nd.app.factory.slp.student.R.layout.slp_student_activity_ability_report: {
                  return SlpStudentActivityAbilityReportBinding.bind(view, component);
                }
                case com.nd.app.factory.slp.student.R.layout.slp_student_activity_knowledge_map: {
                  return SlpStudentActivityKnowledgeMapBinding.bind(view, component);
                }
                case com.nd.app.factory.slp.student.R.layout.slp_student_activity_search_teacher: {
                  return SlpStudentActivitySearchTeacherBinding.bind(view, component);
                }
                case com.nd.app.factory.slp.student.R.layout.slp_student_item_favorites_teacher: {
                  return SlpStudentItemFavoritesTeacherBinding.bind(view, component);
                }
                case R.layout.slp_subscribe_attachment_item: {
                  return SlpSubscribeAttachmentItemBinding.bind(view, component);
                }
                // The spelling "histroy" is shared by this R field, the binding class name and the
                // tag string in getLayoutId. If the layout is renamed, all three must change
                // together, or the switch will not compile or the tag will no longer match.
                case R.layout.slp_subscribe_histroy_item: {
                  return SlpSubscribeHistroyItemBinding.bind(view, component);
                }
                // The term and unit exam item layouts use the factory R and bind exam package
                // classes.
                case com.nd.app.factory.slp.student.R.layout.slp_term_exam_item: {
                  return SlpTermExamItemBinding.bind(view, component);
                }
                case com.nd.app.factory.slp.student.R.layout.slp_unit_exam_item: {
                  return SlpUnitExamItemBinding.bind(view, component);
                }
                // The report comment and report item views use the factory R and bind res package
                // classes. This is the last case, so a layout id that is not listed falls out of
                // the switch.
                case com.nd.app.factory.slp.student.R.layout.slp_view_report_comment: {
                  return SlpViewReportCommentBinding.bind(view, component);
                }
                case com.nd.app.factory.slp.student.R.layout.slp_view_report_item: {
                  return SlpViewReportItemBinding.bind(view, component);
                }
        }
        // Reached for any layoutId without a case, including 0, which getLayoutId returns for
        // unknown tags. Callers get null here rather than an exception and must check for it.
        return null;
    }
    /**
     * This overload takes an array of views. It ignores all three arguments and returns null for
     * every input, so none of the layouts listed above can be bound through it.
     */
    ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
        return null;
    }
    /**
     * Converts a tag to LayoutId. This is usually done for included layouts.
     */
    int getLayoutId(String tag) {
        // A null tag returns 0 before hashCode is called; calling hashCode on null would throw
        // NullPointerException.
        if (tag == null) {
            return 0;
        }
        // String.hashCode depends only on the characters, so a given tag gives the same value on
        // every run. That is what lets the cases below use fixed ints.
        final int hashCode = tag.hashCode();
        // Switching on the int hash narrows the search to at most one candidate tag. The cases are
        // listed in ascending order of hash, but that order does not affect which case runs. Two
        // tags with equal hashes could not have separate cases, since duplicate labels do not
        // compile; they would need two equals checks inside one case.
        switch(hashCode) {
            // A tag whose hash is -2059627404 lands here, but it returns
            // R.layout.slp_activity_live_classroom only if it equals the full string checked on
            // the next line.
            case -2059627404 : {
                // equals is needed because different strings can share a hash. Without it, an
                // unrelated tag that collides with this constant would be mapped to this layout.
                if(tag.equals("layout/slp_activity_live_classroom_0")) {
                    return R.layout.slp_activity_live_classroom;
                }
                // break, not return, leaves the switch, so a colliding tag reaches the final
                // return 0 just like a tag whose hash matches no case.
                break;
            }
            case -2009552433 : {
                if(tag.equals("layout/activity_exam_demo_submit_answer_0")) {
                    return com.nd.app.factory.slp.student.R.layout.activity_exam_demo_submit_answer;
                }
                break;
            }
            case -1969975953 : {
                if(tag.equals("layout/slp_exam_prepare_item_0")) {
                    return com.nd.app.factory.slp.student.R.layout.slp_exam_prepare_item;
                }
                break;
            }
            case -1968210439 : {
                if(tag.equals("layout/activity_exam_demo_upload_0")) {
                    return com.nd.app.factory.slp.student.R.layout.activity_exam_demo_upload;
                }
                break;
            }
            // Every string checked in this switch has the form "layout/<layout name>_0". A tag
            // with any other ending, such as _1, fails every equals and always ends as 0.
            case -1905108472 : {
                if(tag.equals("layout/activity_partner_dynamics_new_0")) {
                    return R.layout.activity_partner_dynamics_new;
                }
                break;
            }
            case -1822758618 : {
                if(tag.equals("layout/slp_fragment_res_center_knowledge_0")) {
                    return com.nd.app.factory.slp.student.R.layout.slp_fragment_res_center_knowledge;
                }
                break;
            }
            case -1783463735 : {
                if(tag.equals("layout/activity_partner_micro_course_0")) {
                    return R.layout.activity_partner_micro_course;
                }
                break;
            }
            // The id returned comes from com.nd.slp.res.R, the same class the matching case in
            // getDataBinder uses. Passing this result on to getDataBinder therefore selects
            // CommonStateStubBinding.
            case -1637689412 : {
                if(tag.equals("layout/common_state_stub_0")) {
                    return com.nd.slp.res.R.layout.common_state_stub;
                }
                break;
            }
            // Returns the exam R field, matching the R class used for this layout in
            // getDataBinder.
            case -1604138579 : {
                if(tag.equals("layout/slp_layout_sub_quiz_0")) {
                    return com.nd.slp.student.exam.R.layout.slp_layout_sub_quiz;
                }
                break;
            }
            case -1561933714 : {
                if(tag.equals("layout/item_micro_course_0")) {
                    return R.layout.item_micro_course;
                }
                break;
            }
            case -1557671160 : {
                if(tag.equals("layout/slp_activity_res_center_0")) {
                    return com.nd.app.factory.slp.student.R.layout.slp_activity_res_center;
                }
                break;
            }
            case -1527284917 : {
                if(tag.equals("layout/fragment_report_center_detail_0")) {
                    return com.nd.app.factory.slp.student.R.layout.fragment_report_center_detail;
                }
                break;
            }
            case -1505979133 : {
                if(tag.equals("layout/slp_activity_exam_quiz_0")) {
                    return com.nd.app.factory.slp.student.R.layout.slp_activity_exam_quiz;
                }
                break;
            }
            case -1495544910 : {
                if(tag.equals("layout/slp_view_report_comment_0")) {
                    return com.nd.app.factory.slp.student.R.layout.slp_view_report_comment;
                }
                break;
            }
            // Returns the exam R field for the quality home fragment, the same value getDataBinder
            // switches on for FragmentQualityHomeBinding.
            case -1461146118 : {
                if(tag.equals("layout/fragment_quality_home_0")) {
                    return com.nd.slp.student.exam.R.layout.fragment_quality_home;
                }
                break;
            }
            case -1391953491 : {
                if(tag.equals("layout/fragment_resource_center_0")) {
                    return com.nd.app.factory.slp.student.R.layout.fragment_resource_center;
                }
                break;
            }
            case -1361714706 : {
                if(tag.equals("layout/slp_layout_analyse_quiz_bar_0")) {
                    return com.nd.app.factory.slp.student.R.layout.slp_layout_analyse_quiz_bar;
                }
                break;
            }
            case -1358592493 : {
                if(tag.equals("layout/activity_question_visible_range_0")) {
                    return com.nd.app.factory.slp.student.R.layout.activity_question_visible_range;
                }
                break;
            }
            case -1345406736 : {
                if(tag.equals("layout/fragment_my_micro_course_0")) {
                    return R.layout.fragment_my_micro_course;
                }
                break;
            }
            case -1300072812 : {
                if(tag.equals("layout/slp_res_center_item_knowledge_2_0")) {
                    return com.nd.slp.res.R.layout.slp_res_center_item_knowledge_2;
                }
                break;
            }
            // This constant is 961 more than the one in the previous case, and 961 is 31 squared.
            // The two tags differ only in one digit, 3 instead of 2, which sits two characters
            // before the end. String.hashCode multiplies that position by 31^2, so a digit one
            // higher adds exactly 961.
            case -1300071851 : {
                if(tag.equals("layout/slp_res_center_item_knowledge_3_0")) {
                    return com.nd.slp.res.R.layout.slp_res_center_item_knowledge_3;
                }
                break;
            }
            case -1290675879 : {
                if(tag.equals("layout/slp_student_activity_ability_report_0")) {
                    return com.nd.app.factory.slp.student.R.layout.slp_student_activity_ability_report;
                }
                break;
            }
            // The teacher info fragment is returned through the factory R, the same class its case
            // in getDataBinder uses.
            case -1198174297 : {
                if(tag.equals("layout/fragment_expandable_online_teacher_info_0")) {
                    return com.nd.app.factory.slp.student.R.layout.fragment_expandable_online_teacher_info;
                }
                break;
            }
            case -1190397062 : {
                if(tag.equals("layout/faq_question_detail_question_item_0")) {
                    return com.nd.app.factory.slp.student.R.layout.faq_question_detail_question_item;
                }
                break;
            }
            case -1172927513 : {
                if(tag.equals("layout/slp_res_center_list_item_0")) {
                    return com.nd.app.factory.slp.student.R.layout.slp_res_center_list_item;
                }
                break;
            }
            case -1163259456 : {
                if(tag.equals("layout/slp_res_center_favorite_list_item_0")) {
                    return com.nd.app.factory.slp.student.R.layout.slp_res_center_favorite_list_item;
                }
                break;
            }
            case -1147759701 : {
                if(tag.equals("layout/slp_activity_res_center_resource_detail_0")) {
                    return com.nd.app.factory.slp.student.R.layout.slp_activity_res_center_resource_detail;
                }
                break;
            }
            case -1132290009 : {
                if(tag.equals("layout/slp_activity_res_report_0")) {
                    return com.nd.app.factory.slp.student.R.layout.slp_activity_res_report;
                }
                break;
            }
            case -1108123056 : {
                if(tag.equals("layout/slp_layout_response_quiz_bar_0")) {
                    return com.nd.app.factory.slp.student.R.layout.slp_layout_response_quiz_bar;
                }
                break;
            }
            case -1024939542 : {
                if(tag.equals("layout/slp_fragment_knowledge_map_0")) {
                    return com.nd.app.factory.slp.student.R.layout.slp_fragment_knowledge_map;
                }
                break;
            }
            case -1002349481 : {
                if(tag.equals("layout/item_quality_home_0")) {
                    return com.nd.slp.student.exam.R.layout.item_quality_home;
                }
                break;
            }
            case -968148633 : {
                if(tag.equals("layout/activity_faq_question_detail_0")) {
                    return com.nd.app.factory.slp.student.R.layout.activity_faq_question_detail;
                }
                break;
            }
            case -922270826 : {
                if(tag.equals("layout/slp_fragment_unit_exam_list_0")) {
                    return com.nd.app.factory.slp.student.R.layout.slp_fragment_unit_exam_list;
                }
                break;
            }
            case -642759754 : {
                if(tag.equals("layout/slp_unit_exam_item_0")) {
                    return com.nd.app.factory.slp.student.R.layout.slp_unit_exam_item;
                }
                break;
            }
            case -625684568 : {
                if(tag.equals("layout/slp_activity_ti_zhi_jian_kang_0")) {
                    return com.nd.app.factory.slp.student.R.layout.slp_activity_ti_zhi_jian_kang;
                }
                break;
            }
            case -625518110 : {
                if(tag.equals("layout/activity_faq_ask_modify_question_0")) {
                    return com.nd.app.factory.slp.student.R.layout.activity_faq_ask_modify_question;
                }
                break;
            }
            case -461075785 : {
                if(tag.equals("layout/slp_res_center_item_history_res_info_0")) {
                    return com.nd.app.factory.slp.student.R.layout.slp_res_center_item_history_res_info;
                }
                break;
            }
            case -433634824 : {
                if(tag.equals("layout/slp_fragment_res_center_list_0")) {
                    return com.nd.app.factory.slp.student.R.layout.slp_fragment_res_center_list;
                }
                break;
            }
            case -417904988 : {
                if(tag.equals("layout/activity_faq_answer_question_0")) {
                    return com.nd.app.factory.slp.student.R.layout.activity_faq_answer_question;
                }
                break;
            }
            // The common title bar stub resolves through com.nd.slp.res.R, like the other two
            // common stubs.
            case -406485311 : {
                if(tag.equals("layout/common_title_bar_stub_0")) {
                    return com.nd.slp.res.R.layout.common_title_bar_stub;
                }
                break;
            }
            case -399341211 : {
                if(tag.equals("layout/faq_question_mine_item_0")) {
                    return com.nd.app.factory.slp.student.R.layout.faq_question_mine_item;
                }
                break;
            }
            case -103356941 : {
                if(tag.equals("layout/faq_my_answers_item_0")) {
                    return com.nd.app.factory.slp.student.R.layout.faq_my_answers_item;
                }
                break;
            }
            case -95215654 : {
                if(tag.equals("layout/activity_faq_center_0")) {
                    return com.nd.app.factory.slp.student.R.layout.activity_faq_center;
                }
                break;
            }
            case -82472175 : {
                if(tag.equals("layout/slp_fragment_res_favorite_list_0")) {
                    return com.nd.app.factory.slp.student.R.layout.slp_fragment_res_favorite_list;
                }
                break;
            }
            case -26931230 : {
                if(tag.equals("layout/faq_question_detail_answer_item_0")) {
                    return com.nd.app.factory.slp.student.R.layout.faq_question_detail_answer_item;
                }
                break;
            }
            case -18567128 : {
                if(tag.equals("layout/slp_fragment_quiz_0")) {
                    return com.nd.app.factory.slp.student.R.layout.slp_fragment_quiz;
                }
                break;
            }
            case -16925913 : {
                if(tag.equals("layout/activity_faq_my_answers_0")) {
                    return com.nd.app.factory.slp.student.R.layout.activity_faq_my_answers;
                }
                break;
            }
            case -1344688 : {
                if(tag.equals("layout/slp_student_item_favorites_teacher_0")) {
                    return com.nd.app.factory.slp.student.R.layout.slp_student_item_favorites_teacher;
                }
                break;
            }
            // First case with a positive constant. String.hashCode wraps around in int arithmetic,
            // so the sign of a case value says nothing about the tag.
            case 2345738 : {
                if(tag.equals("layout/app2m_ext_recycler_view_default_footer_0")) {
                    return com.nd.slp.res.R.layout.app2m_ext_recycler_view_default_footer;
                }
                break;
            }
            case 37984649 : {
                if(tag.equals("layout/activity_exam_demo_0")) {
                    return com.nd.app.factory.slp.student.R.layout.activity_exam_demo;
                }
                break;
            }
            // Example: the tag "layout/activity_base_0" passes this check and returns
            // R.layout.activity_base from the imported R. Given that id, getDataBinder would then
            // bind ActivityBaseBinding.
            case 109121677 : {
                if(tag.equals("layout/activity_base_0")) {
                    return R.layout.activity_base;
                }
                break;
            }
            case 190496249 : {
                if(tag.equals("layout/slp_layout_review_response_quiz_bar_0")) {
                    return com.nd.app.factory.slp.student.R.layout.slp_layout_review_response_quiz_bar;
                }
                break;
            }
            case 222355143 : {
                if(tag.equals("layout/activity_exam_demo_permission_0")) {
                    return com.nd.app.factory.slp.student.R.layout.activity_exam_demo_permission;
                }
                break;
            }
            case 261686475 : {
                // Keeps the spelling "histroy" so it matches the R field name; a tag spelled
                // "history" would fail this equals and end as 0.
                if(tag.equals("layout/slp_subscribe_histroy_item_0")) {
                    return R.layout.slp_subscribe_histroy_item;
                }
                break;
            }
            // The preview paper part item resolves through the exam R, consistent with its case in
            // getDataBinder.
            case 262721465 : {
                if(tag.equals("layout/slp_preview_paper_part_item_0")) {
                    return com.nd.slp.student.exam.R.layout.slp_preview_paper_part_item;
                }
                break;
            }
            case 266528173 : {
                if(tag.equals("layout/slp_activity_subscribe_history_0")) {
                    return R.layout.slp_activity_subscribe_history;
                }
                break;
            }
            case 289357988 : {
                if(tag.equals("layout/activity_faq_select_teacher_0")) {
                    return com.nd.app.factory.slp.student.R.layout.activity_faq_select_teacher;
                }
                break;
            }
            case 335346036 : {
                if(tag.equals("layout/fragment_find_problem_0")) {
                    return com.nd.app.factory.slp.student.R.layout.fragment_find_problem;
                }
                break;
            }
            case 351183811 : {
                if(tag.equals("layout/slp_activity_exam_center_0")) {
                    return com.nd.app.factory.slp.student.R.layout.slp_activity_exam_center;
                }
                break;
            }
            // The study layouts, such as this one and the master subscribe, live classroom detail,
            // attachment and has-subscribe items below, return ids from the imported R.
            case 365476022 : {
                if(tag.equals("layout/slp_live_classroom_item_0")) {
                    return R.layout.slp_live_classroom_item;
                }
                break;
            }
            case 632233787 : {
                if(tag.equals("layout/slp_student_activity_search_teacher_0")) {
                    return com.nd.app.factory.slp.student.R.layout.slp_student_activity_search_teacher;
                }
                break;
            }
            case 703959678 : {
                if(tag.equals("layout/slp_fragment_term_exam_list_0")) {
                    return com.nd.app.factory.slp.student.R.layout.slp_fragment_term_exam_list;
                }
                break;
            }
            case 714101555 : {
                if(tag.equals("layout/slp_item_tizhijiankang_0")) {
                    return com.nd.app.factory.slp.student.R.layout.slp_item_tizhijiankang;
                }
                break;
            }
            case 749168071 : {
                if(tag.equals("layout/common_search_stub_0")) {
                    return com.nd.slp.res.R.layout.common_search_stub;
                }
                break;
            }
            case 801936925 : {
                if(tag.equals("layout/slp_activity_res_center_history_0")) {
                    return com.nd.app.factory.slp.student.R.layout.slp_activity_res_center_history;
                }
                break;
            }
            case 822416060 : {
                if(tag.equals("layout/activity_home_new_0")) {
                    return com.nd.app.factory.slp.student.R.layout.activity_home_new;
                }
                break;
            }
            case 918983574 : {
                if(tag.equals("layout/faq_select_teacher_item_0")) {
                    return com.nd.app.factory.slp.student.R.layout.faq_select_teacher_item;
                }
                break;
            }
            case 923492928 : {
                if(tag.equals("layout/activity_faq_question_list_mine_0")) {
                    return com.nd.app.factory.slp.student.R.layout.activity_faq_question_list_mine;
                }
                break;
            }
            case 942414342 : {
                if(tag.equals("layout/slp_activity_exam_review_0")) {
                    return com.nd.app.factory.slp.student.R.layout.slp_activity_exam_review;
                }
                break;
            }
            case 983470750 : {
                if(tag.equals("layout/slp_term_exam_item_0")) {
                    return com.nd.app.factory.slp.student.R.layout.slp_term_exam_item;
                }
                break;
            }
            case 1002630114 : {
                if(tag.equals("layout/slp_view_report_item_0")) {
                    return com.nd.app.factory.slp.student.R.layout.slp_view_report_item;
                }
                break;
            }
            case 1048796015 : {
                if(tag.equals("layout/slp_fragment_favorites_double_teacher_0")) {
                    return com.nd.app.factory.slp.student.R.layout.slp_fragment_favorites_double_teacher;
                }
                break;
            }
            case 1165967841 : {
                if(tag.equals("layout/faq_center_question_item_0")) {
                    return com.nd.app.factory.slp.student.R.layout.faq_center_question_item;
                }
                break;
            }
            case 1211468233 : {
                if(tag.equals("layout/slp_activity_res_center_h5_resource_0")) {
                    return com.nd.app.factory.slp.student.R.layout.slp_activity_res_center_h5_resource;
                }
                break;
            }
            case 1237089392 : {
                if(tag.equals("layout/slp_res_center_item_history_play_time_0")) {
                    return com.nd.app.factory.slp.student.R.layout.slp_res_center_item_history_play_time;
                }
                break;
            }
            case 1619245357 : {
                if(tag.equals("layout/slp_student_activity_knowledge_map_0")) {
                    return com.nd.app.factory.slp.student.R.layout.slp_student_activity_knowledge_map;
                }
                break;
            }
            case 1640457569 : {
                if(tag.equals("layout/slp_activity_master_subscribe_0")) {
                    return R.layout.slp_activity_master_subscribe;
                }
                break;
            }
            case 1665805054 : {
                if(tag.equals("layout/slp_activity_live_classroom_detail_0")) {
                    return R.layout.slp_activity_live_classroom_detail;
                }
                break;
            }
            case 1691359998 : {
                if(tag.equals("layout/slp_subscribe_attachment_item_0")) {
                    return R.layout.slp_subscribe_attachment_item;
                }
                break;
            }
            case 1940587931 : {
                if(tag.equals("layout/slp_activity_exam_prepare_0")) {
                    return com.nd.app.factory.slp.student.R.layout.slp_activity_exam_prepare;
                }
                break;
            }
            case 1991181822 : {
                if(tag.equals("layout/slp_activity_exam_recommend_unit_test_0")) {
                    return com.nd.app.factory.slp.student.R.layout.slp_activity_exam_recommend_unit_test;
                }
                break;
            }
            // Returns the factory R id for the empty binding layout. Like any result of this
            // method, it is meant to be used as the layoutId for getDataBinder.
            case 2016546721 : {
                if(tag.equals("layout/slp_activity_binding_empty_0")) {
                    return com.nd.app.factory.slp.student.R.layout.slp_activity_binding_empty;
                }
                break;
            }
            case 2116642834 : {
                if(tag.equals("layout/slp_fragment_res_center_filter_0")) {
                    return com.nd.app.factory.slp.student.R.layout.slp_fragment_res_center_filter;
                }
                break;
            }
            // Last case. Its break, like every other, falls through to the return 0 after the
            // switch when equals fails.
            case 2128141678 : {
                if(tag.equals("layout/slp_master_has_subscribe_item_0")) {
                    return R.layout.slp_master_has_subscribe_item;
                }
                break;
            }
        }
        // Returned both when no case matches the hash and when a matching hash fails equals, and
        // it is also the result for a null tag. Callers cannot tell these cases apart; 0 is not a
        // value Android assigns to a resource.
        return 0;
    }
    /**
     * Converts a BR key to a String. This is only intended to be used by the BR class to export the
     * properties it uses.
     */
    String convertBrIdToString(int id) {
        // Returns null for negative ids and for ids at or past the end of sKeys, so no
        // ArrayIndexOutOfBoundsException escapes. This first read of InnerBrLookup.sKeys is also
        // what triggers the holder class to initialize.
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        // The lookup is purely by position: id 0 gives "_all", id 1 gives "abilityLevelIcon", and
        // the largest valid id gives "weightedPoint". Inserting or removing an entry shifts every
        // name after it, so the array must stay in step with the ids callers pass.
        return InnerBrLookup.sKeys[id];
    }
    /**
     * Holder class. The JVM initializes it, and so builds the array, only when sKeys is first
     * accessed, not when DataBinderMapper loads or an instance is constructed.
     */
    private static class InnerBrLookup {
        /**
         * Apart from "_all" at index 0, the names are listed in ascending alphabetical order. A
         * new name inserted by that order changes the id of every name after it. The code does not
         * check for duplicates, so a repeated name would take up two ids.
         */
        static String[] sKeys = new String[]{
            "_all"
            ,"abilityLevelIcon"
            ,"acceptBtnVisibility"
            ,"accepted"
            ,"activity"
            ,"adapter"
            ,"allCourses"
            ,"allGrades"
            ,"allGradesByUserStage"
            ,"allSubscribeStatus"
            ,"allTermExamStatus"
            ,"allUnitExamStatus"
            ,"answerAbility"
            ,"answerAccepted"
            ,"answerContent"
            ,"answerItem"
            ,"answerStatusModel"
            ,"answerUserName"
            ,"answererCount"
            ,"apply"
            ,"applyCount"
            ,"askTitle"
            ,"askUser"
            ,"askUserId"
            ,"assetType"
            ,"attachmentIconVisibility"
            ,"attachments"
            ,"availableCourses"
            ,"availableSubscribeTimeModel"
            ,"backgroundResId"
            ,"beginTime"
            ,"canApply"
            ,"canCancelApply"
            ,"canGoto"
            ,"clearBtnVisibility"
            ,"commonCodeModel"
            ,"complex"
            ,"content"
            ,"course"
            ,"courseDrawable"
            ,"courseLabel"
            ,"courseLogo"
            ,"courseName"
            ,"cover"
            ,"coverImg"
            ,"createDate"
            ,"creatorId"
            ,"creatorName"
            ,"creatorRealName"
            ,"curPostion"
            ,"dailyExam"
            ,"days"
            ,"descMultiple"
            ,"detailModel"
            ,"discussionTitle"
            ,"durationParse2Minute"
            ,"editMode"
            ,"eduPeriod"
            ,"emptyResult"
            ,"emptyVisibility"
            ,"endDate"
            ,"endTime"
            ,"errorVisibility"
            ,"evaluate"
            ,"evaluateColor"
            ,"evaluateSort"
            ,"examName"
            ,"examScore"
            ,"examStatus"
            ,"excellent"
            ,"excellentRes"
            ,"favorite"
            ,"favoriteCountLabel"
            ,"fileName"
            ,"filterCategory"
            ,"filterModel"
            ,"fragment"
            ,"gotoButtonText"
            ,"grade"
            ,"gradeNames"
            ,"grades4Period"
            ,"groupHeader"
            ,"groupTitle"
            ,"guideState"
            ,"guideStateBackground"
            ,"guideStudent"
            ,"h5orThirdRes"
            ,"handler"
            ,"hasDiscussion"
            ,"hasQuestion"
            ,"hasSelect"
            ,"hasSubscribeItemModel"
            ,"hasUnitExam"
            ,"hasVoting"
            ,"headPhoto"
            ,"headPhotoPlaceHold"
            ,"hintString"
            ,"historyItemModel"
            ,"introduction"
            ,"inviteTeacherEnabled"
            ,"item"
            ,"itemListener"
            ,"knowledge"
            ,"knowledgeName"
            ,"leftImage"
            ,"leftVisibility"
            ,"liveApplyStatusModel"
            ,"liveClassroomItemModel"
            ,"loadingState"
            ,"loadingVisibility"
            ,"mark"
            ,"markedBean"
            ,"master"
            ,"masterRes"
            ,"microCourse"
            ,"model"
            ,"monthDay"
            ,"mostPlayColor"
            ,"mostPlaySort"
            ,"myAnswerItem"
            ,"name"
            ,"names"
            ,"newestColor"
            ,"newestSort"
            ,"noCourseType"
            ,"noCourseTypeText"
            ,"noCourseTypeViewTag"
            ,"noMicroCourseBuildingImage"
            ,"oppose"
            ,"opposeCount"
            ,"opposed"
            ,"partTitle"
            ,"playCount"
            ,"playDate"
            ,"playProgress"
            ,"position"
            ,"prepareButtonEnabled"
            ,"prepareButtonText"
            ,"professional"
            ,"professionalTitle"
            ,"questionCount"
            ,"questionDetail"
            ,"questionId"
            ,"questionItem"
            ,"questionMode"
            ,"questionStatusModel"
            ,"questionTitle"
            ,"quotaBizCode"
            ,"rangeText"
            ,"rangeTexts"
            ,"reasonAreaExpand"
            ,"reasonLength"
            ,"recommend"
            ,"recommendRes"
            ,"resOrigin"
            ,"resolvedNum"
            ,"resolvedViewVisibility"
            ,"reviewButtonEnabled"
            ,"reviewButtonText"
            ,"rightImage"
            ,"rightText"
            ,"rightVisibility"
            ,"schoolName"
            ,"score"
            ,"search"
            ,"searchText"
            ,"selectAll"
            ,"selected"
            ,"selectedAll"
            ,"selectedCount"
            ,"selectedCountLabel"
            ,"selectedCountText"
            ,"selectedCourseName"
            ,"showCoursesLayout"
            ,"showDelete"
            ,"showDeleteIcon"
            ,"showDeleteKnowledgeIcon"
            ,"showDeleteLayout"
            ,"showDeleteQuotaIcon"
            ,"showDlnaIcon"
            ,"showFilter"
            ,"showKnowledgeLayout"
            ,"showKnowledgeQuota"
            ,"showReadReportButton"
            ,"showScoreIcon"
            ,"showTips"
            ,"slpExamStatus"
            ,"sortTypeModel"
            ,"startDateFormatted"
            ,"status"
            ,"statusColor"
            ,"statusName"
            ,"statusTextColor"
            ,"statusViewBackgroundDrawable"
            ,"student"
            ,"subQuestion"
            ,"subscribe7DaysModel"
            ,"subscribeDate"
            ,"subscribeDateFormatted"
            ,"subscribeReason"
            ,"support"
            ,"supportCount"
            ,"supported"
            ,"synopsis"
            ,"targetRange"
            ,"teachYears"
            ,"teacher"
            ,"teacherItem"
            ,"teacherName"
            ,"teacherTitle"
            ,"teacherUid"
            ,"teacherYears"
            ,"termExam"
            ,"tipsMessage"
            ,"title"
            ,"titleBar"
            ,"titleDrawableRight"
            ,"top"
            ,"total"
            ,"totalLabel"
            ,"totalText"
            ,"unitExamTitle"
            ,"unknownFavoriteStatus"
            ,"url"
            ,"userAvatar"
            ,"userName"
            ,"utsBackground"
            ,"utsName"
            ,"valid"
            ,"viewModel"
            ,"visibleInviteBean"
            ,"visibleRange"
            ,"visibleRangeEnabled"
            ,"votingTitle"
            ,"weekDay"
            ,"weightedPoint"
        };

        /**
         * Private, so only DataBinderMapper could create an instance, and nothing here does; the
         * holder is used only through its static array.
         */
        private InnerBrLookup() {
            // The same never-taken branch as in the outer constructor; it keeps a reference to
            // Hack inside the holder class as well.
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }
}
