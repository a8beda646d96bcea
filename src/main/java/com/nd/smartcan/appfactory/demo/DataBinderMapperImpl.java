/*
 * Maps data binding ids to names and supplies this module's view binding lookups to the data
 * binding library. Name lookups read a table of 434 property names indexed by integer id. Layout
 * and tag lookups read two tables that start empty, so the getDataBinder overloads return null and
 * getLayoutId returns 0. collectDependencies returns the other mappers that the library consults
 * alongside this one. Each table is static and filled once, so all instances share it and need no
 * call order beyond class initialization.
 */
package com.nd.smartcan.appfactory.demo;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Stateless apart from the static tables, so any number of instances behave the same and may be
 * created freely.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Holder class: the JVM initializes it only on first access to its field, so the 434 puts
     * below run when convertBrIdToString is first called, not when the mapper is created.
     */
    private static class InnerBrLookup {
        /**
         * Capacity 434 equals the number of puts below, so the array should not need to grow
         * during the static block; ids run from 0 to 433 with no gaps.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(434);

        static {
            // Id 0 is the data binding library's all-properties id, which is used when a
            // notification covers every property rather than one named field.
            sKeys.put(0, "_all");
            // From here each id maps to one property name used in binding expressions; a name
            // appears once, so a reverse lookup by name finds at most one id.
            sKeys.put(1, "abilityLevelIcon");
            sKeys.put(2, "acceptBtnVisibility");
            sKeys.put(3, "acceptCount");
            sKeys.put(4, "acceptRate");
            sKeys.put(5, "accepted");
            sKeys.put(6, "activity");
            // Names are stored exactly as they appear, underscores included, since
            // convertBrIdToString returns them without any conversion.
            sKeys.put(7, "actualDuration");
            sKeys.put(8, "adapter");
            sKeys.put(9, "allCourses");
            sKeys.put(10, "allGrades");
            sKeys.put(11, "allGradesByUserStage");
            sKeys.put(12, "allSubscribeStatus");
            sKeys.put(13, "allTermExamStatus");
            sKeys.put(14, "allUnitExamStatus");
            sKeys.put(15, "am");
            sKeys.put(16, "answer");
            sKeys.put(17, "answerAbility");
            sKeys.put(18, "answerAccepted");
            sKeys.put(19, "answerContent");
            sKeys.put(20, "answerCount");
            sKeys.put(21, "answerEditable");
            sKeys.put(22, "answerIdea");
            sKeys.put(23, "answerItem");
            sKeys.put(24, "answerNum");
            sKeys.put(25, "answerStatusModel");
            sKeys.put(26, "answerTotal");
            sKeys.put(27, "answerUserName");
            sKeys.put(28, "answer_delete_reason");
            sKeys.put(29, "answererCount");
            sKeys.put(30, "applyCount");
            sKeys.put(31, "apply_state");
            sKeys.put(32, "areaName");
            sKeys.put(33, "askCount");
            sKeys.put(34, "askTitle");
            sKeys.put(35, "askUser");
            sKeys.put(36, "askUserId");
            sKeys.put(37, "assetType");
            sKeys.put(38, "attachmentIconVisibility");
            sKeys.put(39, "attachments");
            sKeys.put(40, "attention");
            sKeys.put(41, "availableCourses");
            sKeys.put(42, "availableSubscribeTimeModel");
            sKeys.put(43, "backgroundResId");
            sKeys.put(44, "bean");
            sKeys.put(45, "beginTime");
            sKeys.put(46, "beginTimeRemaining");
            sKeys.put(47, "bindPhoneNum");
            sKeys.put(48, "bindSmsCode");
            sKeys.put(49, "binding");
            sKeys.put(50, "bindingButtonEnabled");
            sKeys.put(51, "bookChapter");
            sKeys.put(52, "bookVersion");
            sKeys.put(53, "buttonString");
            sKeys.put(54, "canGotoStudy");
            sKeys.put(55, "className");
            sKeys.put(56, "clearBtnVisibility");
            sKeys.put(57, "clickListener");
            sKeys.put(58, "collection");
            sKeys.put(59, "commentCount");
            sKeys.put(60, "commonCodeModel");
            sKeys.put(61, "commonSearchModel");
            sKeys.put(62, "competenceName");
            sKeys.put(63, "complex");
            sKeys.put(64, "content");
            sKeys.put(65, "count");
            sKeys.put(66, "countDountMode");
            sKeys.put(67, "course");
            sKeys.put(68, "courseImage");
            sKeys.put(69, "courseImageResId");
            sKeys.put(70, "courseLabel");
            sKeys.put(71, "courseLogo");
            sKeys.put(72, "courseName");
            sKeys.put(73, "courseNameColor");
            sKeys.put(74, "courseShowActivity");
            sKeys.put(75, "courseSrcCStringId");
            sKeys.put(76, "courseSrcColorId");
            sKeys.put(77, "courseStart");
            sKeys.put(78, "cover");
            sKeys.put(79, "coverImg");
            sKeys.put(80, "createBy");
            sKeys.put(81, "createDate");
            sKeys.put(82, "creatorId");
            sKeys.put(83, "creatorName");
            sKeys.put(84, "creatorRealName");
            sKeys.put(85, "curPostion");
            sKeys.put(86, "dailyExam");
            sKeys.put(87, "dateRange");
            sKeys.put(88, "dateRangeValue");
            sKeys.put(89, "days");
            sKeys.put(90, "deleteHint");
            sKeys.put(91, "deleteReason");
            sKeys.put(92, "descMultiple");
            sKeys.put(93, "detail");
            sKeys.put(94, "detailImg");
            sKeys.put(95, "detailModel");
            sKeys.put(96, "discussionTitle");
            sKeys.put(97, "display");
            sKeys.put(98, "displaySubscribed");
            sKeys.put(99, "dotVisibility");
            sKeys.put(100, "drawableCourseLogo");
            sKeys.put(101, "duration");
            sKeys.put(102, "durationParse2Minute");
            sKeys.put(103, "editMode");
            sKeys.put(104, "eduPeriod");
            sKeys.put(105, "emptyMessge");
            sKeys.put(106, "emptyResult");
            sKeys.put(107, "emptyVisibility");
            sKeys.put(108, "endDate");
            sKeys.put(109, "endTime");
            sKeys.put(110, "enroll");
            sKeys.put(111, "enrollDisabled");
            sKeys.put(112, "enrollStudentCount");
            sKeys.put(113, "errorVisibility");
            sKeys.put(114, "evaluateColor");
            sKeys.put(115, "evaluateSort");
            sKeys.put(116, "examClickable");
            sKeys.put(117, "examEndTime");
            sKeys.put(118, "examName");
            sKeys.put(119, "examScore");
            sKeys.put(120, "examStartTime");
            sKeys.put(121, "examStatus");
            sKeys.put(122, "examinationCheck");
            sKeys.put(123, "examinationText");
            sKeys.put(124, "examinationViewTag");
            sKeys.put(125, "excellent");
            sKeys.put(126, "excellentMicroCourseCount");
            sKeys.put(127, "excellentRes");
            sKeys.put(128, "experience");
            sKeys.put(129, "expiredStatus");
            sKeys.put(130, "favTypeName");
            sKeys.put(131, "favorite");
            sKeys.put(132, "favoriteCountLabel");
            sKeys.put(133, "fileName");
            sKeys.put(134, "filterCategory");
            sKeys.put(135, "filterModel");
            sKeys.put(136, "finshRate");
            sKeys.put(137, "fragment");
            sKeys.put(138, "fromHistory");
            sKeys.put(139, "fullEnroll");
            sKeys.put(140, "fullEnrollNew");
            sKeys.put(141, "grade");
            sKeys.put(142, "gradeName");
            sKeys.put(143, "gradeNames");
            sKeys.put(144, "grades4Period");
            sKeys.put(145, "groupHeader");
            sKeys.put(146, "groupTitle");
            sKeys.put(147, "guideDuration");
            sKeys.put(148, "guideStudentCount");
            sKeys.put(149, "guideStudentEvaluate");
            sKeys.put(150, "guideTimes");
            sKeys.put(151, "h5orThirdRes");
            sKeys.put(152, "handler");
            sKeys.put(153, "hasDiscussion");
            sKeys.put(154, "hasQuestion");
            sKeys.put(155, "hasSelect");
            sKeys.put(156, "hasSubscribeItemModel");
            sKeys.put(157, "hasUnitExam");
            sKeys.put(158, "hasVoting");
            sKeys.put(159, "healthyExamTypeName");
            sKeys.put(160, "hideTitleBarIndex");
            sKeys.put(161, "higePreiod");
            sKeys.put(162, "hintString");
            sKeys.put(163, "historyItemModel");
            sKeys.put(164, "id");
            sKeys.put(165, "imageDrawbleId");
            sKeys.put(166, "imgUrl");
            sKeys.put(167, "intProgress");
            sKeys.put(168, "interactionCourse");
            sKeys.put(169, "introduction");
            sKeys.put(170, "inviteStudentEnabled");
            sKeys.put(171, "inviteTeacherEnabled");
            sKeys.put(172, "isJurisdiction");
            sKeys.put(173, "item");
            sKeys.put(174, "itemListener");
            sKeys.put(175, "joinStudentCount");
            sKeys.put(176, "knowPoint");
            sKeys.put(177, "knowledge");
            sKeys.put(178, "knowledgeMap");
            sKeys.put(179, "knowledgeName");
            sKeys.put(180, "knowledgeNames");
            sKeys.put(181, "leftImage");
            sKeys.put(182, "leftVisibility");
            sKeys.put(183, "lessonState");
            sKeys.put(184, "levelTagBackground");
            sKeys.put(185, "liveApplyStatusModel");
            sKeys.put(186, "liveClassroomItemModel");
            sKeys.put(187, "loadingState");
            sKeys.put(188, "loadingVisibility");
            sKeys.put(189, "mark");
            sKeys.put(190, "markedBean");
            sKeys.put(191, "maskPhoneNum");
            sKeys.put(192, "master");
            sKeys.put(193, "masterRes");
            sKeys.put(194, "maxProgress");
            sKeys.put(195, "microCourse");
            sKeys.put(196, "microCourseAndCityCourse");
            sKeys.put(197, "microCourseCount");
            sKeys.put(198, "midePreiod");
            sKeys.put(199, "model");
            sKeys.put(200, "monthDay");
            sKeys.put(201, "mostPlayColor");
            sKeys.put(202, "mostPlaySort");
            sKeys.put(203, "myAnswerItem");
            sKeys.put(204, "myQuestionItem");
            sKeys.put(205, "name");
            sKeys.put(206, "names");
            sKeys.put(207, "newestColor");
            sKeys.put(208, "newestSort");
            sKeys.put(209, "noCourseType");
            sKeys.put(210, "noCourseTypeText");
            sKeys.put(211, "noCourseTypeViewTag");
            sKeys.put(212, "noMicroCourseBuildingImage");
            sKeys.put(213, "notStartedCount");
            sKeys.put(214, "oneTheme");
            sKeys.put(215, "onlineDuration");
            sKeys.put(216, "oppose");
            sKeys.put(217, "opposeCount");
            sKeys.put(218, "opposed");
            sKeys.put(219, "origin");
            sKeys.put(220, "originCityCourse");
            sKeys.put(221, "originFromTeacher");
            sKeys.put(222, "paperDescription");
            sKeys.put(223, "partTitle");
            sKeys.put(224, "personalPaperBank");
            sKeys.put(225, "photoUrl");
            sKeys.put(226, "physicalResource");
            sKeys.put(227, "playCount");
            sKeys.put(228, "playDate");
            sKeys.put(229, "playProgress");
            sKeys.put(230, "position");
            sKeys.put(231, "prepareButtonEnabled");
            sKeys.put(232, "prepareButtonRoundBackground");
            sKeys.put(233, "prepareButtonText");
            sKeys.put(234, "processingCount");
            sKeys.put(235, "professionalTitle");
            sKeys.put(236, "progress");
            sKeys.put(237, "qoutaName");
            sKeys.put(238, "qualityBg");
            sKeys.put(239, "qualityVisibility");
            sKeys.put(240, "questionCount");
            sKeys.put(241, "questionDetail");
            sKeys.put(242, "questionFilterModel");
            sKeys.put(243, "questionId");
            sKeys.put(244, "questionItem");
            sKeys.put(245, "questionMode");
            sKeys.put(246, "questionStatusButtonBackground");
            sKeys.put(247, "questionStatusModel");
            sKeys.put(248, "questionTitle");
            // Like id 28, this name keeps its underscore form; changing the spelling here would
            // change the string reported for id 249.
            sKeys.put(249, "question_delete_reason");
            sKeys.put(250, "quizType");
            sKeys.put(251, "quotaBizCode");
            sKeys.put(252, "quotaCompetenceBizCode");
            sKeys.put(253, "rangeText");
            sKeys.put(254, "rangeTexts");
            sKeys.put(255, "ratingBarDisplay");
            sKeys.put(256, "realName");
            sKeys.put(257, "reasonAreaExpand");
            sKeys.put(258, "reasonLength");
            sKeys.put(259, "recommend");
            sKeys.put(260, "recommendDateModel");
            sKeys.put(261, "recommendFrom");
            sKeys.put(262, "recommendRecommend");
            sKeys.put(263, "recommendRes");
            sKeys.put(264, "repName");
            sKeys.put(265, "reportType");
            sKeys.put(266, "resItem");
            sKeys.put(267, "resOrigin");
            sKeys.put(268, "resolvedNum");
            sKeys.put(269, "resolvedViewVisibility");
            sKeys.put(270, "resource1");
            sKeys.put(271, "resource2");
            sKeys.put(272, "resource3");
            sKeys.put(273, "resource4");
            sKeys.put(274, "resourceVisibility");
            sKeys.put(275, "reviewButtonEnabled");
            sKeys.put(276, "reviewButtonRoundBackground");
            sKeys.put(277, "reviewButtonText");
            sKeys.put(278, "rightImage");
            sKeys.put(279, "rightImage2");
            sKeys.put(280, "rightText");
            sKeys.put(281, "rightText2");
            sKeys.put(282, "rightVisibility");
            sKeys.put(283, "rightVisibility2");
            sKeys.put(284, "school");
            sKeys.put(285, "schoolName");
            sKeys.put(286, "score");
            sKeys.put(287, "scoreInfo");
            sKeys.put(288, "scoreLevelInfo");
            sKeys.put(289, "scoreLevelLableBg");
            sKeys.put(290, "search");
            sKeys.put(291, "searchLoadingState");
            sKeys.put(292, "searchText");
            sKeys.put(293, "selectAll");
            sKeys.put(294, "selectClass");
            sKeys.put(295, "selected");
            sKeys.put(296, "selectedAll");
            sKeys.put(297, "selectedCount");
            sKeys.put(298, "selectedCountLabel");
            sKeys.put(299, "selectedCountText");
            sKeys.put(300, "selectedCourseName");
            sKeys.put(301, "sendSmsEnabled");
            sKeys.put(302, "showBookChapterLayout");
            sKeys.put(303, "showCheckBox");
            sKeys.put(304, "showClassLayout");
            sKeys.put(305, "showCompetenceQuota");
            sKeys.put(306, "showCoreIdeaLayout");
            sKeys.put(307, "showCoursesLayout");
            sKeys.put(308, "showDelete");
            sKeys.put(309, "showDeleteCompetenceIcon");
            sKeys.put(310, "showDeleteIcon");
            sKeys.put(311, "showDeleteKnowledgeIcon");
            sKeys.put(312, "showDeleteLayout");
            sKeys.put(313, "showDeleteQuotaCompetenceIcon");
            sKeys.put(314, "showDeleteQuotaIcon");
            sKeys.put(315, "showDlnaIcon");
            sKeys.put(316, "showDoubleTeacher");
            sKeys.put(317, "showExamination");
            sKeys.put(318, "showExcellentButton");
            sKeys.put(319, "showFilter");
            sKeys.put(320, "showH5ResFormat");
            sKeys.put(321, "showInvalidTip");
            sKeys.put(322, "showKnowledgeCompetenceLayout");
            sKeys.put(323, "showKnowledgeLayout");
            sKeys.put(324, "showKnowledgeQuota");
            sKeys.put(325, "showPaperDescription");
            sKeys.put(326, "showQuotaLayout");
            sKeys.put(327, "showReadReportButton");
            sKeys.put(328, "showReason");
            sKeys.put(329, "showRecommendTeacher");
            sKeys.put(330, "showRecourseLayout");
            sKeys.put(331, "showScoreIcon");
            sKeys.put(332, "showSpinnerCategoryButton");
            sKeys.put(333, "showTeacherCancelLabel");
            sKeys.put(334, "showTeacherSpecial");
            sKeys.put(335, "showTips");
            sKeys.put(336, "showTopReminder");
            sKeys.put(337, "showUrged");
            sKeys.put(338, "slpExamStatus");
            sKeys.put(339, "sortTypeModel");
            sKeys.put(340, "src");
            sKeys.put(341, "startDateFormatted");
            sKeys.put(342, "status");
            sKeys.put(343, "statusColor");
            sKeys.put(344, "statusName");
            sKeys.put(345, "statusTextColor");
            sKeys.put(346, "statusViewBackgroundDrawable");
            sKeys.put(347, "statuses");
            sKeys.put(348, "student");
            sKeys.put(349, "studentClass");
            sKeys.put(350, "studentGroup");
            sKeys.put(351, "studentName");
            sKeys.put(352, "studentRole");
            sKeys.put(353, "studentUid");
            sKeys.put(354, "students");
            sKeys.put(355, "subQuestion");
            sKeys.put(356, "submitCount");
            sKeys.put(357, "subscribe7DaysModel");
            sKeys.put(358, "subscribeDate");
            sKeys.put(359, "subscribeDateFormatted");
            sKeys.put(360, "subscribeReason");
            sKeys.put(361, "subscribeViewModel");
            sKeys.put(362, "support");
            sKeys.put(363, "supportCount");
            sKeys.put(364, "supportInstantSearch");
            sKeys.put(365, "supported");
            sKeys.put(366, "surplusTime");
            sKeys.put(367, "synopsis");
            sKeys.put(368, "targetRange");
            sKeys.put(369, "tchsOrStus");
            sKeys.put(370, "teachYears");
            sKeys.put(371, "teacher");
            sKeys.put(372, "teacherItem");
            sKeys.put(373, "teacherName");
            sKeys.put(374, "teacherRealName");
            sKeys.put(375, "teacherRecommend");
            sKeys.put(376, "teacherRecommendRadioButtonText");
            sKeys.put(377, "teacherRecommendTitle");
            sKeys.put(378, "teacherResoursePhysicalPsychology");
            sKeys.put(379, "teacherSchool");
            sKeys.put(380, "teacherTitle");
            sKeys.put(381, "teacherUid");
            sKeys.put(382, "teacherYears");
            sKeys.put(383, "termExam");
            sKeys.put(384, "time");
            sKeys.put(385, "tip");
            sKeys.put(386, "tipsMessage");
            sKeys.put(387, "title");
            sKeys.put(388, "titleBar");
            sKeys.put(389, "titleDrawableRight");
            sKeys.put(390, "titleTextIndicator");
            sKeys.put(391, "top");
            sKeys.put(392, "topBg");
            sKeys.put(393, "topReminder");
            sKeys.put(394, "topVisibility");
            sKeys.put(395, "total");
            sKeys.put(396, "totalLabel");
            sKeys.put(397, "totalLevelName");
            sKeys.put(398, "totalPoint");
            sKeys.put(399, "totalText");
            sKeys.put(400, "twoTheme");
            sKeys.put(401, "typeIcon");
            sKeys.put(402, "unit");
            sKeys.put(403, "unitExamTitle");
            sKeys.put(404, "unknownFavoriteStatus");
            sKeys.put(405, "urged");
            sKeys.put(406, "urgedListener");
            sKeys.put(407, "urgedStr");
            sKeys.put(408, "urgedTextColor");
            sKeys.put(409, "url");
            sKeys.put(410, "userAvatar");
            sKeys.put(411, "userHeadPhotoUrl");
            sKeys.put(412, "userName");
            sKeys.put(413, "utsBackground");
            sKeys.put(414, "utsName");
            sKeys.put(415, "valid");
            sKeys.put(416, "validated");
            sKeys.put(417, "viewModel");
            sKeys.put(418, "viewReport");
            sKeys.put(419, "virtualQuizPosition");
            sKeys.put(420, "visibleInviteBean");
            sKeys.put(421, "visibleRange");
            sKeys.put(422, "visibleRangeEnabled");
            sKeys.put(423, "vm");
            sKeys.put(424, "votingTitle");
            sKeys.put(425, "weekDay");
            sKeys.put(426, "weekFaqPoint");
            sKeys.put(427, "weekGuideDuration");
            sKeys.put(428, "weekLiveLessonDuration");
            sKeys.put(429, "weekOnlineDuration");
            sKeys.put(430, "weekTotalDuration");
            sKeys.put(431, "weightedPoint");
            sKeys.put(432, "yearEduPeriod");
            // Last entry: any id above 433 or below 0 has no entry, so convertBrIdToString returns
            // null for it.
            sKeys.put(433, "yearPeriodCode");
        }
    }

    /**
     * Holds no entries, with capacity 0, and nothing in this class adds to it. SparseIntArray.get
     * returns 0 for a missing key, so every lookup through this table yields 0.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

    /**
     * Holder for the tag-to-layout table, initialized on first access like InnerBrLookup; it is
     * first touched by the first getLayoutId call with a non-null tag.
     */
    private static class InnerLayoutIdLookup {
        /**
         * Empty map with capacity 0, not filled anywhere in this class, so every get on it returns
         * null.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
    }

    /**
     * Receives the layout id of a single inflated root view and returns the binding for it, or
     * null when this mapper has none. Null tells the library to ask another mapper.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Translates the layout id through the empty table. For example, an id of 7 has no entry,
        // so SparseIntArray.get returns its default of 0.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Only a positive localized id enters the tag check; with the table empty this test is
        // never true, so control falls through to the null return.
        if(localizedLayoutId > 0) {
            // The root view's tag is what would tell apart layout variants sharing one id, so it
            // must be read before any binding is chosen.
            final Object tag = view.getTag();
            if(tag == null) {
                // A matched layout with no tag cannot be bound; failing with an exception here
                // stops the caller from receiving a binding for the wrong variant.
                throw new RuntimeException("view must have a tag");
            }
        }
        // Reached for every layout id, since no branch above returns a binding; the caller
        // receives null and treats the layout as unknown to this mapper.
        return null;
    }

    /**
     * Variant used when a layout inflates to several root views, such as a merge layout; the first
     * view carries the tag, as in the single-view case.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Guards the views[0] read below: a null array or a zero-length one returns null at once
        // instead of throwing NullPointerException or ArrayIndexOutOfBoundsException.
        if(views == null || views.length == 0) {
            return null;
        }
        // Same lookup as the single-view overload. A missing key returns 0, so an unknown layoutId
        // never counts as a match.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first root is checked; tags on the other views in the array play no part in
            // the lookup.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // As in the single-view overload, null is returned whether or not the tag check ran.
        return null;
    }

    /**
     * Converts a view tag string into a layout id; 0 is the answer for "no layout known", which is
     * how the data binding library reads a zero result.
     */
    @Override
    public int getLayoutId(String tag) {
        // HashMap accepts a null key, but a null tag cannot name a layout, so it is answered with
        // 0 before the map lookup.
        if (tag == null) {
            return 0;
        }
        // Kept as a boxed Integer so a missing tag can be told apart from a stored value; any
        // string here, for example "layout/main_0", finds no entry because the map is empty.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The null check comes before unboxing; returning tmpVal directly on a missing key would
        // throw NullPointerException instead of giving 0.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Returns the property name that a binding id stands for, as used when the library reports ids
     * in readable form.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for a key it does not hold, so 5 gives "accepted", 433
        // gives "yearPeriodCode", and 434 or -1 gives null.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        // The result may be null, so callers must check it before using the name.
        return tmpVal;
    }

    /**
     * Lists the mappers the library merges with this one; each covers its own package's layouts
     * and ids, so lookups this class answers with null or 0 can be served by them.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Initial capacity 31 equals the number of add calls below, so the list never resizes. A
        // new list and new mapper instances are built on every call, so callers can keep or change
        // the result without affecting other calls.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(31);
        // The base-adapters mapper comes first; it is the one entry from the data binding library
        // itself rather than from the application's packages.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        // The remaining thirty entries are mappers in this program's other packages, one per
        // package. Adding or removing a package that uses data binding means adding or removing
        // its line here and raising or lowering the capacity above to match.
        result.add(new com.nd.android.slp.doubleteacher.DataBinderMapperImpl());
        result.add(new com.nd.sdp.android.cmp.slp.student.partner.DataBinderMapperImpl());
        result.add(new com.nd.sdp.component.slp.health.DataBinderMapperImpl());
        result.add(new com.nd.sdp.component.slp.student.DataBinderMapperImpl());
        result.add(new com.nd.sdp.nduc.base.DataBinderMapperImpl());
        result.add(new com.nd.sdp.nduc.selector.DataBinderMapperImpl());
        result.add(new com.nd.sdp.slp.common.DataBinderMapperImpl());
        result.add(new com.nd.sdp.slp.datastore.DataBinderMapperImpl());
        result.add(new com.nd.sdp.slp.sdk.DataBinderMapperImpl());
        result.add(new com.nd.sdp.slp.sdk.atlas.DataBinderMapperImpl());
        result.add(new com.nd.sdp.slp.sdk.binding.DataBinderMapperImpl());
        result.add(new com.nd.sdp.slp.sdk.biz.DataBinderMapperImpl());
        result.add(new com.nd.sdp.slp.sdk.network.DataBinderMapperImpl());
        result.add(new com.nd.sdp.slp.sdk.teachher.DataBinderMapperImpl());
        result.add(new com.nd.sdp.slp.sdk.view.DataBinderMapperImpl());
        result.add(new com.nd.sdp.uc.nduc.DataBinderMapperImpl());
        result.add(new com.nd.slp.activroom.DataBinderMapperImpl());
        result.add(new com.nd.slp.exam.base.DataBinderMapperImpl());
        result.add(new com.nd.slp.faq.DataBinderMapperImpl());
        result.add(new com.nd.slp.favorites.DataBinderMapperImpl());
        result.add(new com.nd.slp.res.DataBinderMapperImpl());
        result.add(new com.nd.slp.sdk.networkx.DataBinderMapperImpl());
        result.add(new com.nd.slp.student.baselibrary.DataBinderMapperImpl());
        result.add(new com.nd.slp.student.exam.DataBinderMapperImpl());
        result.add(new com.nd.slp.student.htmltext.DataBinderMapperImpl());
        result.add(new com.nd.slp.student.mediaplay.DataBinderMapperImpl());
        result.add(new com.nd.slp.student.qom.DataBinderMapperImpl());
        result.add(new com.nd.slp.student.qualityexam.DataBinderMapperImpl());
        result.add(new com.nd.slp.student.study.DataBinderMapperImpl());
        // The final entry makes 31 in all; list order is the order in which they were added, so
        // this mapper is the last in the list.
        result.add(new com.nd.slp.teacher.exam.DataBinderMapperImpl());
        // The returned list holds only these dependencies and not this mapper itself.
        return result;
    }
}
