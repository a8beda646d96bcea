/*
 * Maps each name to a fixed int key. _all holds 0 and the other names take 1 through 433 in
 * ascending code-point order, so every key equals the name's rank in that sorted list. The class
 * holds only public static final int fields, with no methods or mutable state. Because the
 * numbering follows sort order, adding a name shifts the key of every name that sorts after it.
 */
package com.nd.android.slp.doubleteacher;

/**
 * These fields are static final ints with constant initialisers, so Java treats them as
 * compile-time constants and copies their values into any class that refers to them. A class
 * compiled against an older numbering keeps the old numbers until it is recompiled, so they should
 * be reached through the field names and never written as literals.
 */
public class BR {
  /**
   * _all takes 0, a value no other name uses; '_' (95) is below every lowercase letter, so it also
   * heads the sorted order.
   */
  public static final int _all = 0;

  /**
   * abilityLevelIcon gets 1 as the first name after _all; from here each value is exactly one more
   * than the value before it, with no gaps or repeats.
   */
  public static final int abilityLevelIcon = 1;

  public static final int acceptBtnVisibility = 2;

  public static final int acceptCount = 3;

  public static final int acceptRate = 4;

  public static final int accepted = 5;

  public static final int activity = 6;

  public static final int actualDuration = 7;

  public static final int adapter = 8;

  public static final int allCourses = 9;

  public static final int allGrades = 10;

  public static final int allGradesByUserStage = 11;

  public static final int allSubscribeStatus = 12;

  public static final int allTermExamStatus = 13;

  public static final int allUnitExamStatus = 14;

  /**
   * am lands at 15 after allUnitExamStatus (14) because the names first differ at the second
   * character, where 'l' precedes 'm'; once characters differ, length plays no part.
   */
  public static final int am = 15;

  /**
   * answer (16) comes before answerAbility (17) because a name that is a prefix of another sorts
   * first.
   */
  public static final int answer = 16;

  public static final int answerAbility = 17;

  public static final int answerAccepted = 18;

  public static final int answerContent = 19;

  public static final int answerCount = 20;

  public static final int answerEditable = 21;

  public static final int answerIdea = 22;

  public static final int answerItem = 23;

  public static final int answerNum = 24;

  public static final int answerStatusModel = 25;

  public static final int answerTotal = 26;

  public static final int answerUserName = 27;

  /**
   * answerUserName 27, answer_delete_reason 28 and answererCount 29 show raw code-point order
   * rather than case-insensitive order: after the shared prefix, 'U' (85) precedes '_' (95), which
   * precedes 'e' (101).
   */
  public static final int answer_delete_reason = 28;

  public static final int answererCount = 29;

  public static final int applyCount = 30;

  public static final int apply_state = 31;

  public static final int areaName = 32;

  public static final int askCount = 33;

  public static final int askTitle = 34;

  public static final int askUser = 35;

  public static final int askUserId = 36;

  public static final int assetType = 37;

  public static final int attachmentIconVisibility = 38;

  public static final int attachments = 39;

  public static final int attention = 40;

  public static final int availableCourses = 41;

  public static final int availableSubscribeTimeModel = 42;

  public static final int backgroundResId = 43;

  /**
   * bean (44) follows backgroundResId (43) because at the second character 'a' precedes 'e'.
   */
  public static final int bean = 44;

  public static final int beginTime = 45;

  public static final int beginTimeRemaining = 46;

  public static final int bindPhoneNum = 47;

  public static final int bindSmsCode = 48;

  public static final int binding = 49;

  public static final int bindingButtonEnabled = 50;

  public static final int bookChapter = 51;

  public static final int bookVersion = 52;

  public static final int buttonString = 53;

  public static final int canGotoStudy = 54;

  /**
   * className (55) follows canGotoStudy (54): 'a' precedes 'l' at the second character, even
   * though the 'G' in canGotoStudy is uppercase.
   */
  public static final int className = 55;

  public static final int clearBtnVisibility = 56;

  public static final int clickListener = 57;

  public static final int collection = 58;

  public static final int commentCount = 59;

  public static final int commonCodeModel = 60;

  public static final int commonSearchModel = 61;

  public static final int competenceName = 62;

  public static final int complex = 63;

  public static final int content = 64;

  public static final int count = 65;

  public static final int countDountMode = 66;

  public static final int course = 67;

  public static final int courseImage = 68;

  public static final int courseImageResId = 69;

  public static final int courseLabel = 70;

  public static final int courseLogo = 71;

  public static final int courseName = 72;

  public static final int courseNameColor = 73;

  public static final int courseShowActivity = 74;

  public static final int courseSrcCStringId = 75;

  public static final int courseSrcColorId = 76;

  public static final int courseStart = 77;

  public static final int cover = 78;

  public static final int coverImg = 79;

  public static final int createBy = 80;

  public static final int createDate = 81;

  public static final int creatorId = 82;

  public static final int creatorName = 83;

  public static final int creatorRealName = 84;

  public static final int curPostion = 85;

  public static final int dailyExam = 86;

  public static final int dateRange = 87;

  public static final int dateRangeValue = 88;

  public static final int days = 89;

  public static final int deleteHint = 90;

  public static final int deleteReason = 91;

  public static final int descMultiple = 92;

  public static final int detail = 93;

  public static final int detailImg = 94;

  public static final int detailModel = 95;

  public static final int discussionTitle = 96;

  public static final int display = 97;

  public static final int displaySubscribed = 98;

  public static final int dotVisibility = 99;

  public static final int drawableCourseLogo = 100;

  public static final int duration = 101;

  /**
   * durationParse2Minute (102) sits right after duration (101), of which it is an extension.
   */
  public static final int durationParse2Minute = 102;

  public static final int editMode = 103;

  public static final int eduPeriod = 104;

  public static final int emptyMessge = 105;

  public static final int emptyResult = 106;

  public static final int emptyVisibility = 107;

  public static final int endDate = 108;

  public static final int endTime = 109;

  public static final int enroll = 110;

  public static final int enrollDisabled = 111;

  public static final int enrollStudentCount = 112;

  public static final int errorVisibility = 113;

  public static final int evaluateColor = 114;

  public static final int evaluateSort = 115;

  public static final int examClickable = 116;

  public static final int examEndTime = 117;

  public static final int examName = 118;

  public static final int examScore = 119;

  public static final int examStartTime = 120;

  public static final int examStatus = 121;

  public static final int examinationCheck = 122;

  public static final int examinationText = 123;

  public static final int examinationViewTag = 124;

  public static final int excellent = 125;

  public static final int excellentMicroCourseCount = 126;

  public static final int excellentRes = 127;

  public static final int experience = 128;

  public static final int expiredStatus = 129;

  public static final int favTypeName = 130;

  public static final int favorite = 131;

  public static final int favoriteCountLabel = 132;

  public static final int fileName = 133;

  public static final int filterCategory = 134;

  public static final int filterModel = 135;

  public static final int finshRate = 136;

  public static final int fragment = 137;

  public static final int fromHistory = 138;

  public static final int fullEnroll = 139;

  public static final int fullEnrollNew = 140;

  public static final int grade = 141;

  public static final int gradeName = 142;

  public static final int gradeNames = 143;

  /**
   * gradeNames (143) precedes grades4Period (144): at the sixth character 'N' (78) is below 's'
   * (115), while gradeName (142) is a prefix and comes first of the three.
   */
  public static final int grades4Period = 144;

  public static final int groupHeader = 145;

  public static final int groupTitle = 146;

  public static final int guideDuration = 147;

  public static final int guideStudentCount = 148;

  public static final int guideStudentEvaluate = 149;

  public static final int guideTimes = 150;

  /**
   * h5orThirdRes (151) heads the h names because the digit '5' (53) is below every letter,
   * including the 'a' of handler (152).
   */
  public static final int h5orThirdRes = 151;

  public static final int handler = 152;

  public static final int hasDiscussion = 153;

  public static final int hasQuestion = 154;

  public static final int hasSelect = 155;

  public static final int hasSubscribeItemModel = 156;

  public static final int hasUnitExam = 157;

  public static final int hasVoting = 158;

  public static final int healthyExamTypeName = 159;

  public static final int hideTitleBarIndex = 160;

  public static final int higePreiod = 161;

  public static final int hintString = 162;

  public static final int historyItemModel = 163;

  /**
   * id (164) begins the i names right after historyItemModel (163); two-letter names follow the
   * same per-character rule as the rest.
   */
  public static final int id = 164;

  public static final int imageDrawbleId = 165;

  public static final int imgUrl = 166;

  public static final int intProgress = 167;

  public static final int interactionCourse = 168;

  public static final int introduction = 169;

  public static final int inviteStudentEnabled = 170;

  public static final int inviteTeacherEnabled = 171;

  public static final int isJurisdiction = 172;

  public static final int item = 173;

  public static final int itemListener = 174;

  public static final int joinStudentCount = 175;

  public static final int knowPoint = 176;

  public static final int knowledge = 177;

  public static final int knowledgeMap = 178;

  public static final int knowledgeName = 179;

  public static final int knowledgeNames = 180;

  public static final int leftImage = 181;

  public static final int leftVisibility = 182;

  public static final int lessonState = 183;

  public static final int levelTagBackground = 184;

  public static final int liveApplyStatusModel = 185;

  public static final int liveClassroomItemModel = 186;

  public static final int loadingState = 187;

  public static final int loadingVisibility = 188;

  public static final int mark = 189;

  public static final int markedBean = 190;

  public static final int maskPhoneNum = 191;

  public static final int master = 192;

  public static final int masterRes = 193;

  public static final int maxProgress = 194;

  public static final int microCourse = 195;

  /**
   * microCourse 195, microCourseAndCityCourse 196 and microCourseCount 197: the bare prefix first,
   * then 'A' before 'C'.
   */
  public static final int microCourseAndCityCourse = 196;

  public static final int microCourseCount = 197;

  public static final int midePreiod = 198;

  public static final int model = 199;

  public static final int monthDay = 200;

  public static final int mostPlayColor = 201;

  public static final int mostPlaySort = 202;

  public static final int myAnswerItem = 203;

  public static final int myQuestionItem = 204;

  public static final int name = 205;

  /**
   * names (206) directly follows name (205), the prefix rule again.
   */
  public static final int names = 206;

  public static final int newestColor = 207;

  public static final int newestSort = 208;

  public static final int noCourseType = 209;

  public static final int noCourseTypeText = 210;

  public static final int noCourseTypeViewTag = 211;

  public static final int noMicroCourseBuildingImage = 212;

  public static final int notStartedCount = 213;

  public static final int oneTheme = 214;

  public static final int onlineDuration = 215;

  public static final int oppose = 216;

  public static final int opposeCount = 217;

  public static final int opposed = 218;

  public static final int origin = 219;

  public static final int originCityCourse = 220;

  public static final int originFromTeacher = 221;

  public static final int paperDescription = 222;

  public static final int partTitle = 223;

  public static final int personalPaperBank = 224;

  public static final int photoUrl = 225;

  public static final int physicalResource = 226;

  public static final int playCount = 227;

  public static final int playDate = 228;

  public static final int playProgress = 229;

  public static final int position = 230;

  public static final int prepareButtonEnabled = 231;

  public static final int prepareButtonRoundBackground = 232;

  public static final int prepareButtonText = 233;

  public static final int processingCount = 234;

  public static final int professionalTitle = 235;

  public static final int progress = 236;

  /**
   * qoutaName (237) precedes qualityBg (238) because at the second character 'o' is below 'u'.
   */
  public static final int qoutaName = 237;

  public static final int qualityBg = 238;

  public static final int qualityVisibility = 239;

  public static final int questionCount = 240;

  public static final int questionDetail = 241;

  public static final int questionFilterModel = 242;

  public static final int questionId = 243;

  public static final int questionItem = 244;

  public static final int questionMode = 245;

  public static final int questionStatusButtonBackground = 246;

  public static final int questionStatusModel = 247;

  public static final int questionTitle = 248;

  /**
   * question_delete_reason (249) follows questionTitle (248) because 'T' (84) is below '_' (95).
   */
  public static final int question_delete_reason = 249;

  public static final int quizType = 250;

  public static final int quotaBizCode = 251;

  public static final int quotaCompetenceBizCode = 252;

  public static final int rangeText = 253;

  public static final int rangeTexts = 254;

  public static final int ratingBarDisplay = 255;

  public static final int realName = 256;

  public static final int reasonAreaExpand = 257;

  public static final int reasonLength = 258;

  public static final int recommend = 259;

  public static final int recommendDateModel = 260;

  public static final int recommendFrom = 261;

  public static final int recommendRecommend = 262;

  public static final int recommendRes = 263;

  public static final int repName = 264;

  public static final int reportType = 265;

  public static final int resItem = 266;

  public static final int resOrigin = 267;

  public static final int resolvedNum = 268;

  public static final int resolvedViewVisibility = 269;

  public static final int resource1 = 270;

  public static final int resource2 = 271;

  public static final int resource3 = 272;

  /**
   * resource1 to resource4 take the consecutive keys 270 to 273, and resourceVisibility follows at
   * 274 because every digit is below uppercase 'V' (86).
   */
  public static final int resource4 = 273;

  public static final int resourceVisibility = 274;

  public static final int reviewButtonEnabled = 275;

  public static final int reviewButtonRoundBackground = 276;

  public static final int reviewButtonText = 277;

  public static final int rightImage = 278;

  /**
   * rightImage2 (279) sits right after rightImage (278); rightVisibility2 (283) follows
   * rightVisibility (282) the same way.
   */
  public static final int rightImage2 = 279;

  public static final int rightText = 280;

  public static final int rightText2 = 281;

  public static final int rightVisibility = 282;

  public static final int rightVisibility2 = 283;

  public static final int school = 284;

  public static final int schoolName = 285;

  public static final int score = 286;

  public static final int scoreInfo = 287;

  public static final int scoreLevelInfo = 288;

  public static final int scoreLevelLableBg = 289;

  public static final int search = 290;

  public static final int searchLoadingState = 291;

  public static final int searchText = 292;

  public static final int selectAll = 293;

  public static final int selectClass = 294;

  /**
   * selectAll 293 and selectClass 294 come before selected 295 because the uppercase 'A' (65) and
   * 'C' (67) are below lowercase 'e' (101).
   */
  public static final int selected = 295;

  public static final int selectedAll = 296;

  public static final int selectedCount = 297;

  public static final int selectedCountLabel = 298;

  /**
   * selectedCount 297, selectedCountLabel 298 and selectedCountText 299 precede selectedCourseName
   * 300 because at the tenth character 'n' is below 'r'.
   */
  public static final int selectedCountText = 299;

  public static final int selectedCourseName = 300;

  public static final int sendSmsEnabled = 301;

  public static final int showBookChapterLayout = 302;

  public static final int showCheckBox = 303;

  public static final int showClassLayout = 304;

  public static final int showCompetenceQuota = 305;

  public static final int showCoreIdeaLayout = 306;

  public static final int showCoursesLayout = 307;

  /**
   * showDelete (308) starts a run up to showDeleteQuotaIcon (314) in which every longer name
   * extends it; within the run, showDeleteQuotaCompetenceIcon (313) precedes showDeleteQuotaIcon
   * because 'C' is below 'I'.
   */
  public static final int showDelete = 308;

  public static final int showDeleteCompetenceIcon = 309;

  public static final int showDeleteIcon = 310;

  public static final int showDeleteKnowledgeIcon = 311;

  public static final int showDeleteLayout = 312;

  public static final int showDeleteQuotaCompetenceIcon = 313;

  public static final int showDeleteQuotaIcon = 314;

  public static final int showDlnaIcon = 315;

  public static final int showDoubleTeacher = 316;

  public static final int showExamination = 317;

  public static final int showExcellentButton = 318;

  public static final int showFilter = 319;

  public static final int showH5ResFormat = 320;

  public static final int showInvalidTip = 321;

  public static final int showKnowledgeCompetenceLayout = 322;

  public static final int showKnowledgeLayout = 323;

  public static final int showKnowledgeQuota = 324;

  public static final int showPaperDescription = 325;

  public static final int showQuotaLayout = 326;

  public static final int showReadReportButton = 327;

  public static final int showReason = 328;

  public static final int showRecommendTeacher = 329;

  public static final int showRecourseLayout = 330;

  public static final int showScoreIcon = 331;

  public static final int showSpinnerCategoryButton = 332;

  public static final int showTeacherCancelLabel = 333;

  public static final int showTeacherSpecial = 334;

  public static final int showTips = 335;

  public static final int showTopReminder = 336;

  public static final int showUrged = 337;

  public static final int slpExamStatus = 338;

  public static final int sortTypeModel = 339;

  public static final int src = 340;

  public static final int startDateFormatted = 341;

  public static final int status = 342;

  public static final int statusColor = 343;

  public static final int statusName = 344;

  public static final int statusTextColor = 345;

  public static final int statusViewBackgroundDrawable = 346;

  public static final int statuses = 347;

  public static final int student = 348;

  public static final int studentClass = 349;

  public static final int studentGroup = 350;

  public static final int studentName = 351;

  public static final int studentRole = 352;

  public static final int studentUid = 353;

  public static final int students = 354;

  public static final int subQuestion = 355;

  public static final int submitCount = 356;

  /**
   * subscribe7DaysModel (357) precedes subscribeDate (358) because the digit '7' (55) is below 'D'
   * (68).
   */
  public static final int subscribe7DaysModel = 357;

  public static final int subscribeDate = 358;

  public static final int subscribeDateFormatted = 359;

  public static final int subscribeReason = 360;

  public static final int subscribeViewModel = 361;

  public static final int support = 362;

  public static final int supportCount = 363;

  public static final int supportInstantSearch = 364;

  public static final int supported = 365;

  public static final int surplusTime = 366;

  public static final int synopsis = 367;

  public static final int targetRange = 368;

  /**
   * tchsOrStus (369) falls between targetRange (368) and teachYears (370) because the second
   * characters run 'a', 'c', 'e'.
   */
  public static final int tchsOrStus = 369;

  public static final int teachYears = 370;

  public static final int teacher = 371;

  public static final int teacherItem = 372;

  public static final int teacherName = 373;

  public static final int teacherRealName = 374;

  public static final int teacherRecommend = 375;

  public static final int teacherRecommendRadioButtonText = 376;

  public static final int teacherRecommendTitle = 377;

  public static final int teacherResoursePhysicalPsychology = 378;

  public static final int teacherSchool = 379;

  public static final int teacherTitle = 380;

  public static final int teacherUid = 381;

  public static final int teacherYears = 382;

  public static final int termExam = 383;

  public static final int time = 384;

  public static final int tip = 385;

  public static final int tipsMessage = 386;

  public static final int title = 387;

  public static final int titleBar = 388;

  public static final int titleDrawableRight = 389;

  public static final int titleTextIndicator = 390;

  public static final int top = 391;

  public static final int topBg = 392;

  public static final int topReminder = 393;

  public static final int topVisibility = 394;

  public static final int total = 395;

  /**
   * totalLabel 396 precedes totalLevelName 397 because at the seventh character 'a' is below 'e';
   * totalPoint 398 and totalText 399 follow because 'P' is below 'T'.
   */
  public static final int totalLabel = 396;

  public static final int totalLevelName = 397;

  public static final int totalPoint = 398;

  public static final int totalText = 399;

  public static final int twoTheme = 400;

  public static final int typeIcon = 401;

  public static final int unit = 402;

  public static final int unitExamTitle = 403;

  public static final int unknownFavoriteStatus = 404;

  public static final int urged = 405;

  public static final int urgedListener = 406;

  public static final int urgedStr = 407;

  public static final int urgedTextColor = 408;

  public static final int url = 409;

  public static final int userAvatar = 410;

  public static final int userHeadPhotoUrl = 411;

  public static final int userName = 412;

  public static final int utsBackground = 413;

  public static final int utsName = 414;

  public static final int valid = 415;

  /**
   * validated (416) follows valid (415), of which it is an extension.
   */
  public static final int validated = 416;

  public static final int viewModel = 417;

  public static final int viewReport = 418;

  public static final int virtualQuizPosition = 419;

  public static final int visibleInviteBean = 420;

  public static final int visibleRange = 421;

  public static final int visibleRangeEnabled = 422;

  /**
   * vm (423) follows visibleRangeEnabled (422) because at the second character 'i' is below 'm'.
   */
  public static final int vm = 423;

  public static final int votingTitle = 424;

  public static final int weekDay = 425;

  public static final int weekFaqPoint = 426;

  public static final int weekGuideDuration = 427;

  public static final int weekLiveLessonDuration = 428;

  public static final int weekOnlineDuration = 429;

  public static final int weekTotalDuration = 430;

  public static final int weightedPoint = 431;

  /**
   * yearEduPeriod (432) precedes yearPeriodCode (433) because 'E' (69) is below 'P' (80).
   */
  public static final int yearEduPeriod = 432;

  /**
   * yearPeriodCode holds the highest key, 433. Every value from 0 to 433 is used exactly once, 434
   * in all, so a new name that sorts after this one would take 434, while one that sorts earlier
   * would push this field up.
   */
  public static final int yearPeriodCode = 433;
}
