/*
 * Shows the students of one class for a health or physical exam, with a search box and a letter
 * index, and opens class or per-student web reports. The "physical_report_type" intent extra picks
 * the mode: "scale" reads a parcelable exam item and calls the presenter's initScale, and any
 * other value reads a serializable side report item and calls initPhysical. The presenter then
 * calls back through IExamStudentView to fill the student list and the letter index, and to
 * refresh the list after a search. Each report click builds a URL from a MessageFormat template,
 * appends a Base64 "__mac" value from SdpAuthorization and the language parameter, and starts
 * ReportDetailActivity with it. The mode extra is read again on every click, so it must stay on
 * the intent for the activity's whole life.
 */
package com.nd.sdp.component.slp.health.view.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.nd.hy.android.commons.util.code.Base64Coder;
import com.nd.sdp.component.slp.health.R;
import com.nd.sdp.component.slp.health.adapter.SpExamStudentAdapter;
import com.nd.sdp.component.slp.health.enums.ExamType;
import com.nd.sdp.component.slp.health.network.entity.QomMyExamsData;
import com.nd.sdp.component.slp.health.network.entity.SideReportReport;
import com.nd.sdp.component.slp.health.network.entity.SpExamStudentInfo;
import com.nd.sdp.component.slp.health.presenter.ExamStudentPresenter;
import com.nd.sdp.component.slp.health.presenter.IExamStudentView;
import com.nd.sdp.component.slp.health.util.SoftInputUtil;
import com.nd.sdp.component.slp.health.widget.IndexListSpView;
import com.nd.sdp.slp.common.utils.SlpUrlTransferUtils;
import com.nd.sdp.slp.sdk.network.SdpAuthorization;
import com.nd.sdp.slp.sdk.network.url.UrlManager;
import com.nd.sdp.slp.sdk.teacer.base.BasePActivity;
import com.nd.sdp.slp.sdk.teacer.intf.OnPartRepeatClickListener;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.uc.ucsdkadapter.UCManager;

import java.text.MessageFormat;
import java.util.List;

public class SpExamStudentActivity extends BasePActivity<IExamStudentView, ExamStudentPresenter>
        implements IExamStudentView {

    /**
     * Query suffix joined at class-load time onto the two scale templates below; it starts with
     * "&" because those templates already contain a "?" query.
     */
    private static final String COMMON_PARAMS = "&client_version=3&mode=debug&client=phone&from_where=android";
    /* 班级整体身体素质报表 */
    public static final String PHYSICAL_HEALTH_CLASS = "#!/report/common/index?client=phone&mode=debug&from_where=android&report_type=physicalhealth&exam_type=GROUP&hide_nav=1&role=SP_TEACHER&exam_id={0}&exam_name={1}&class_id={2}&class_name={3}";

    /* 个人身体素质报表 */
    public static final String PHYSICAL_HEALTH_PERSON = "#!/report/common/index?client=phone&mode=debug&from_where=android&report_type=physicalhealth&exam_type=GROUP&hide_nav=1&role=STUDENT&exam_id={0}&exam_name={1}&student_id={2}";

    /* 新体育技能 - 1: 班级成绩单 */
    public static final String NEW_SPORT_SKILL_CLASS = "#/{0}?role=SP_TEACHER&type=new_sport_skill&endpoint=mobile&from_where=android&class_id={1}&exam_id={2}&sdp-app-id={3}";
    /* 新体育技能 - 2: 个人成绩单 */
    public static final String NEW_SPORT_SKILL_PERSON = "#/{0}?role=SP_TEACHER&type=new_sport_skill&endpoint=mobile&from_where=android&exam_id={1}&student_id={2}&sdp-app-id={3}";

    /* 国标测试 - 1: 班级成绩单 */
    public static final String PHYSICAL_NATION_CLASS = "#/{0}?role=SP_TEACHER&type=physical&endpoint=mobile&from_where=android&class_id={1}&exam_id={2}&sdp-app-id={3}";
    /* 国标测试 - 2: 个人成绩单 */
    public static final String PHYSICAL_NATION_PERSON = "#/{0}?role=SP_TEACHER&type=physical&endpoint=mobile&from_where=android&class_id={1}&exam_id={2}&student_id={3}&sdp-app-id={4}";

    /* 体育机能 - 1: 班级成绩单 */
    public static final String PHYSICAL_SPORT_FUNC_CLASS = "#/{0}?role=SP_TEACHER&type=sport_func&endpoint=mobile&from_where=android&class_id={1}&exam_id={2}&sdp-app-id={3}";
    /* 体育机能 - 2: 个人成绩单 */
    public static final String PHYSICAL_SPORT_FUNC_PERSON = "#/{0}?role=SP_TEACHER&type=sport_func&endpoint=mobile&from_where=android&exam_id={1}&student_id={2}&sdp-app-id={3}";

    /* 体育技能 - 1: 班级成绩单 */
    public static final String SPORT_SKILL_CLASS = "#/{0}?role=SP_TEACHER&type=sport_skill&endpoint=mobile&from_where=android&class_id={1}&exam_id={2}&sdp-app-id={3}";
    /* 体育技能 - 2: 个人成绩单 */
    public static final String SPORT_SKILL_PERSON = "#/{0}?role=SP_TEACHER&type=sport_skill&endpoint=mobile&from_where=android&exam_id={1}&student_id={2}&sdp-app-id={3}";

    /* 量表类型个人报表 */
    public static final String SCALE_PERSONAL_REPORT = "#!/report/common/index?role=STUDENT&report_type=main&test_type=HEALTHTEST&exam_id={0}&user_id={1}&sdp-app-id={2}" + COMMON_PARAMS;

    /* 量表类型班级成绩单 */
    public static final String SCALE_CLASS_REPORT = "#!/report/common/index?report_type=main&class_id={0}&class_name={1}&exam_id={2}&exam_name={3}&test_type=HEALTHTEST&qom_code=life_skill&edu_period={4}&grade={5}&role=SP_TEACHER&sdp-app-id={6}" + COMMON_PARAMS;
    public static final String SCALE_CLASS_REPORT_HOST = "?fromway={0}";

    /**
     * Exam item from the "physical_report" extra, set only in scale mode; the scale report
     * builders read its class, exam, period and grade values.
     */
    private QomMyExamsData.QomMyExamItemData mQomMyExamItemData;
    private ListView mLvStudent;
    private TextView mTvCenter;
    private ImageView mIvCenter;
    private IndexListSpView mLvIndex;
    private EditText mEtSearch;
    /**
     * Created by initStudentList and null before that, which is why notifyStudentListChanged
     * checks it.
     */
    private SpExamStudentAdapter mSpExamStudentAdapter;
    /**
     * Report item from the same "physical_report" extra, set only in the non-scale mode; its
     * healthy exam type id, 1 to 5, picks the template in both physical report builders.
     */
    private SideReportReport.Item mSideReportReport;
    private String mExamId;

    /**
     * Reads the report mode and item from the intent, hands them to the presenter, then builds the
     * views. initStudentList and initIndexLv use mLvStudent and mLvIndex, so any call to them must
     * come after initComponent has looked those views up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slp_sp_activity_exam_student);

        // Only the exact value "scale" selects scale mode; every other value takes the physical
        // branch.
        if (getIntent().getStringExtra("physical_report_type").equals("scale")) {
         mQomMyExamItemData = getIntent().getParcelableExtra("physical_report");
         // The exam id comes from its own "exam_id" extra, while the class id comes from the
         // parcelable item.
         mPresenter.initScale(getIntent(), this, getIntent().getStringExtra("exam_id"), "scale", mQomMyExamItemData.getClassId());
        } else {
            mSideReportReport = (SideReportReport.Item) getIntent().getSerializableExtra("physical_report");
            mPresenter.initPhysical(getIntent(), this, mSideReportReport, "physical");
        }

        initComponent();
    }

    /**
     * Sets the title from the "class_name" extra, adds the search header and a divider footer to
     * the student list, and finds the views used by the letter index overlay.
     */
    public void initComponent() {
        String name = getIntent().getStringExtra("class_name");
        setTitleText(name);

        mLvStudent = (ListView) findViewById(R.id.lv_student);

        // Inflated with the list as parent but not attached, so the header gets list layout
        // params. It holds the class report button and the search box, and it is added here,
        // before initStudentList sets the adapter.
        View headView = LayoutInflater.from(this).inflate(R.layout.slp_sp_layout_exam_student_header, mLvStudent, false);
        initHeadView(headView);
        mLvStudent.addHeaderView(headView);

        // A plain view 1dp high, coloured e5e5e5, draws a bottom line after the last student row.
        View footerView = new View(this);
        footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.slp_health_1dp)));
        footerView.setBackgroundColor(ContextCompat.getColor(this, R.color.slp_color_e5e5e5));
        mLvStudent.addFooterView(footerView);

        mTvCenter = (TextView) findViewById(R.id.tv_center);
        mIvCenter = (ImageView) findViewById(R.id.iv_center);
        mLvIndex = (IndexListSpView) findViewById(R.id.lv_index);
    }

    /**
     * 通知学生列表刷新显示
     */
    @Override
    public void notifyStudentListChanged() {
        // Does nothing until initStudentList has created the adapter.
        if (null != mSpExamStudentAdapter) {
            mSpExamStudentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Wires the header. The class button opens the class report for the current mode, and the
     * search box sends its text to the presenter on every change and on the keyboard search
     * action.
     */
    private void initHeadView(View headView) {
        headView.findViewById(R.id.tv_class).setOnClickListener(new OnPartRepeatClickListener() {
            @Override
            public void onNormalClick(View v) {
                // Repeats the "scale" test from onCreate to choose the class report builder.
                if (getIntent().getStringExtra("physical_report_type").equals("scale")) {
                    getScaleClassReport();
                } else {
                    getPhysicalClassesReport();
                }
            }
        });

        mEtSearch = (EditText) headView.findViewById(R.id.et_search);
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Searches on each keystroke with the whole current text, not only the changed
                // range, so clearing the box also triggers a search with "".
                mPresenter.doSearch(mEtSearch.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Handles the keyboard search key, which can be pressed without any text change; the
        // checks on v and IME_ACTION_SEARCH ignore other editor actions.
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (v == mEtSearch && actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mPresenter.doSearch(mEtSearch.getText().toString());
                }
                // Returning false leaves the action unconsumed, so the system's default handling
                // of the editor action still runs after the search.
                return false;
            }
        });
    }

    @Override
    protected ExamStudentPresenter createPresenter() {
        return new ExamStudentPresenter();
    }

    /**
     * Fills the side letter bar and links it to the list, so touching a letter scrolls to the
     * first student whose alphabet matches it. The callbacks keep references to letterList and
     * adapterData and read them on every touch.
     */
    @Override
    public void initIndexLv(final List<String> letterList, List<SpExamStudentInfo> adapterData) {
        mLvIndex.setAdapter(new ArrayAdapter<String>(this, R.layout.slp_sp_item_letter_bar, R.id.letter, letterList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) super.getView(position, convertView, parent);
                // Row 0 gets the search icon background and every other row is cleared to none;
                // the clearing matters because a recycled convertView may still carry the icon.
                tv.setBackgroundResource(position == 0 ? R.drawable.slp_te_bmp_exam_student_bar_search : 0);
                tv.setText(letterList.get(position));
                return tv;
            }
        });

        mLvIndex.setOnLetterUpdateListener(new IndexListSpView.OnLetterUpdateListener() {
            @Override
            public void onLetterUpdate(int index) {
                String letter = letterList.get(index);
                showTipToast(letter);
                // The blank entry stands for the search row: it scrolls to position 0, the header
                // with the search box, instead of to a student.
                if (" ".equals(letter)) {
                    mLvStudent.setSelection(0);
                    return;
                }
                // Linear scan for the first match, which assumes adapterData is in the same order
                // as the list rows; if nothing matches, the list does not move.
                int size = adapterData.size();
                for (int i = 0; i < size; i++) {
                    String tmp = String.valueOf(adapterData.get(i).getAlphabet());
                    // && binds tighter than ||, so this reads as ("#" and alphabet "z") or an
                    // exact match. For example, "#" jumps to the first student whose alphabet is
                    // "z", and "B" jumps to the first one whose alphabet is "B". The comparison is
                    // case-sensitive.
                    if (TextUtils.equals("#", letter) && TextUtils.equals("z", tmp) || TextUtils.equals(letter, tmp)) {
                        // List positions count header views, so with one header the student at
                        // data index 0 sits at list position 1.
                        mLvStudent.setSelection(i + mLvStudent.getHeaderViewsCount());
                        break;
                    }
                }
            }

            @Override
            public void onLetterNone() {
                hideTipToast();
            }
        });
    }

    /**
     * Replaces the adapter on each call, so clicks go through the newest listener; a student click
     * opens that student's personal report in the current mode.
     */
    @Override
    public void initStudentList(List<SpExamStudentInfo> students) {
        mSpExamStudentAdapter = new SpExamStudentAdapter(students);
        mLvStudent.setAdapter(mSpExamStudentAdapter);
        mSpExamStudentAdapter.setOnItemClickListener(new SpExamStudentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, SpExamStudentInfo info) {
                if (getIntent().getStringExtra("physical_report_type").equals("scale")) {
                    getScalePersonalReport(info);
                } else {
                    getPhysicalPersonalReport(info);
                }
            }
        });
    }

    /**
     * Builds a student's personal report URL from the healthy exam type id. Types 1, 2, 4 and 5
     * use the health web host and pass the app id as both the route segment {0} and the sdp-app-id
     * value. Type 3 uses the base web address, and any other id does nothing. Each branch gives
     * ReportDetailActivity a different ExamType and uses the student's name as the title.
     */
    public void getPhysicalPersonalReport(SpExamStudentInfo info) {
        String url_bases = UrlManager.getBaseWeb();
        String hostName = com.nd.sdp.component.slp.health.network.UrlManager.getSLPHealthWebHost();
        String appId = AppFactory.instance().getConfigManager().getEnvironment("appid");

        // Type 1 is the only personal template that also carries class_id, which is filled from
        // the range id.
        if (mSideReportReport.getHealthyExamTypeId() == 1) {
            // The uid is turned into a string before formatting because MessageFormat formats
            // Number arguments with locale grouping; a numeric 12345678 would otherwise appear as
            // "12,345,678" in the URL.
            String reportUrl = MessageFormat.format(hostName + PHYSICAL_NATION_PERSON, appId, mSideReportReport.getRangeId(), mSideReportReport.getHealthyExamId(), info.getUid() + "", appId);
            // The MAC is computed over the URL as formatted so far and appended to it. The
            // language parameter is added later by appendLanguageParam, so the MAC is computed
            // without it.
            String appendMacValue = "&__mac=" + Base64Coder.encodeString(SdpAuthorization.getMACContent(reportUrl, "GET"));
            reportUrl += appendMacValue;

            if (!TextUtils.isEmpty(reportUrl)) {
                startActivity(ReportDetailActivity.getIntent(this, SlpUrlTransferUtils.appendLanguageParam(reportUrl), info.getName(), ExamType.NATION_FINACO.getType().toString()));
            }
        } else if (mSideReportReport.getHealthyExamTypeId() == 2) {
            String reportUrl = MessageFormat.format(hostName + PHYSICAL_SPORT_FUNC_PERSON, appId, mSideReportReport.getHealthyExamId(), info.getUid() + "", appId);
            String appendMacValue = "&__mac=" + Base64Coder.encodeString(SdpAuthorization.getMACContent(reportUrl, "GET"));
            reportUrl += appendMacValue;

            if (!TextUtils.isEmpty(reportUrl)) {
                startActivity(ReportDetailActivity.getIntent(this, SlpUrlTransferUtils.appendLanguageParam(reportUrl), info.getName(), ExamType.SPORT_FUNC.getType().toString()));
            }
        } else if (mSideReportReport.getHealthyExamTypeId() == 3) {
            // Unlike the other types, this one uses the base web address and a template holding
            // exam id, exam name and student uid, with no app id.
            String reportUrl = MessageFormat.format(url_bases + PHYSICAL_HEALTH_PERSON, mSideReportReport.getHealthyExamId(), mSideReportReport.getHealthyExamName(), info.getUid() + "");
            String appendMacValue = "&__mac=" + Base64Coder.encodeString(SdpAuthorization.getMACContent(reportUrl, "GET"));
            reportUrl += appendMacValue;

            if (!TextUtils.isEmpty(reportUrl)) {
                startActivity(ReportDetailActivity.getIntent(this, SlpUrlTransferUtils.appendLanguageParam(reportUrl), info.getName(), ExamType.HAND_FINACO.getType().toString()));
            }
        } else if (mSideReportReport.getHealthyExamTypeId() == 4) {
            String reportUrl = MessageFormat.format(hostName + SPORT_SKILL_PERSON, appId, mSideReportReport.getHealthyExamId(), info.getUid() + "", appId);
            String appendMacValue = "&__mac=" + Base64Coder.encodeString(SdpAuthorization.getMACContent(reportUrl, "GET"));
            reportUrl += appendMacValue;

            if (!TextUtils.isEmpty(reportUrl)) {
                startActivity(ReportDetailActivity.getIntent(this, SlpUrlTransferUtils.appendLanguageParam(reportUrl), info.getName(), ExamType.PHYSICAL_EXAM.getType().toString()));
            }
        } else if (mSideReportReport.getHealthyExamTypeId() == 5) {
            String reportUrl = MessageFormat.format(hostName + NEW_SPORT_SKILL_PERSON, appId, mSideReportReport.getHealthyExamId(), info.getUid() + "", appId);
            String appendMacValue = "&__mac=" + Base64Coder.encodeString(SdpAuthorization.getMACContent(reportUrl, "GET"));
            reportUrl += appendMacValue;

            if (!TextUtils.isEmpty(reportUrl)) {
                startActivity(ReportDetailActivity.getIntent(this, SlpUrlTransferUtils.appendLanguageParam(reportUrl), info.getName(), ExamType.SPORT_SKILL.getType().toString()));
            }
        }
    }

    /**
     * Builds the class report URL in the same way as getPhysicalPersonalReport, keyed by the
     * healthy exam type id. The range id is used as class_id and the exam name as the title, and
     * ids outside 1 to 5 open nothing.
     */
    public void getPhysicalClassesReport() {
        String url_bases = UrlManager.getBaseWeb();
        String hostName = com.nd.sdp.component.slp.health.network.UrlManager.getSLPHealthWebHost();
        String appId = AppFactory.instance().getConfigManager().getEnvironment("appid");
        UCManager.getInstance().getCurrentUserId();

        // Types 1, 2, 4 and 5 share one argument order: the app id for the route, the range id for
        // class_id, the exam id, then the app id again for sdp-app-id.
        if (mSideReportReport.getHealthyExamTypeId() == 1) {
            String reportUrl = MessageFormat.format(hostName + PHYSICAL_NATION_CLASS, appId, mSideReportReport.getRangeId(), mSideReportReport.getHealthyExamId(), appId);
            String appendMacValue = "&__mac=" + Base64Coder.encodeString(SdpAuthorization.getMACContent(reportUrl, "GET"));
            reportUrl += appendMacValue;

            if (!TextUtils.isEmpty(reportUrl)) {
                startActivity(ReportDetailActivity.getIntent(this, SlpUrlTransferUtils.appendLanguageParam(reportUrl), mSideReportReport.getHealthyExamName(), ExamType.NATION_FINACO.getType().toString()));
            }
        } else if (mSideReportReport.getHealthyExamTypeId() == 2) {
            String reportUrl = MessageFormat.format(hostName + PHYSICAL_SPORT_FUNC_CLASS, appId, mSideReportReport.getRangeId(), mSideReportReport.getHealthyExamId(), appId);
            String appendMacValue = "&__mac=" + Base64Coder.encodeString(SdpAuthorization.getMACContent(reportUrl, "GET"));
            reportUrl += appendMacValue;

            if (!TextUtils.isEmpty(reportUrl)) {
                startActivity(ReportDetailActivity.getIntent(this, SlpUrlTransferUtils.appendLanguageParam(reportUrl), mSideReportReport.getHealthyExamName(), ExamType.SPORT_FUNC.getType().toString()));
            }
        } else if (mSideReportReport.getHealthyExamTypeId() == 3) {
            // Both names are URI-encoded because they go into the query as exam_name and
            // class_name, where spaces or non-ASCII characters would otherwise break the URL.
            String reportUrl = MessageFormat.format(url_bases + PHYSICAL_HEALTH_CLASS, mSideReportReport.getHealthyExamId(), ProtocolUtils.UriEncode(mSideReportReport.getHealthyExamName()), mSideReportReport.getRangeId(), ProtocolUtils.UriEncode(mSideReportReport.getRangeName()));
            String appendMacValue = "&__mac=" + Base64Coder.encodeString(SdpAuthorization.getMACContent(reportUrl, "GET"));
            reportUrl += appendMacValue;

            if (!TextUtils.isEmpty(reportUrl)) {
                startActivity(ReportDetailActivity.getIntent(this, SlpUrlTransferUtils.appendLanguageParam(reportUrl), mSideReportReport.getHealthyExamName(), ExamType.HAND_FINACO.getType().toString()));
            }
        } else if (mSideReportReport.getHealthyExamTypeId() == 4) {
            String reportUrl = MessageFormat.format(hostName + SPORT_SKILL_CLASS, appId, mSideReportReport.getRangeId(), mSideReportReport.getHealthyExamId(), appId);
            String appendMacValue = "&__mac=" + Base64Coder.encodeString(SdpAuthorization.getMACContent(reportUrl, "GET"));
            reportUrl += appendMacValue;

            if (!TextUtils.isEmpty(reportUrl)) {
                startActivity(ReportDetailActivity.getIntent(this, SlpUrlTransferUtils.appendLanguageParam(reportUrl), mSideReportReport.getHealthyExamName(), ExamType.PHYSICAL_EXAM.getType().toString()));
            }
        } else if (mSideReportReport.getHealthyExamTypeId() == 5) {
            String reportUrl = MessageFormat.format(hostName + NEW_SPORT_SKILL_CLASS, appId, mSideReportReport.getRangeId(), mSideReportReport.getHealthyExamId(), appId);
            String appendMacValue = "&__mac=" + Base64Coder.encodeString(SdpAuthorization.getMACContent(reportUrl, "GET"));
            reportUrl += appendMacValue;

            if (!TextUtils.isEmpty(reportUrl)) {
                startActivity(ReportDetailActivity.getIntent(this, SlpUrlTransferUtils.appendLanguageParam(reportUrl), mSideReportReport.getHealthyExamName(), ExamType.SPORT_SKILL.getType().toString()));
            }
        }
    }

    /**
     * Opens the scale-mode class report from the exam item. The class id, encoded class name, exam
     * id, encoded title, education period, grade and app id fill placeholders {0} to {6}, and
     * COMMON_PARAMS follows them.
     */
    public void getScaleClassReport() {
        String reportUrl = MessageFormat.format(UrlManager.getBaseWeb() + SCALE_CLASS_REPORT, mQomMyExamItemData.getClassId(), ProtocolUtils.UriEncode(mQomMyExamItemData.getClassName()),
                mQomMyExamItemData.getId(), ProtocolUtils.UriEncode(mQomMyExamItemData.getTitle()), mQomMyExamItemData.getEduPeriod(), mQomMyExamItemData.getGrade(),
                AppFactory.instance().getConfigManager().getEnvironment("appid"));
        // Here the language parameter is added before the MAC is computed, so the MAC covers it,
        // and the URL is then passed to ReportDetailActivity unchanged.
        reportUrl = SlpUrlTransferUtils.appendLanguageParam(reportUrl);
        String appendMacValue = "&__mac=" + Base64Coder.encodeString(SdpAuthorization.getMACContent(reportUrl, "GET"));
        reportUrl += appendMacValue;

        startActivity(ReportDetailActivity.getIntent(this, reportUrl, mQomMyExamItemData.getClassName(), ExamType.HAND_FINACO.getType().toString()));
    }

    public void getScalePersonalReport(SpExamStudentInfo info) {
        // For the personal scale report, the exam item id, the student's uid as a string and the
        // app id fill {0} to {2}. As in the physical builders, the language parameter is appended
        // after the MAC.
        String reportUrl = MessageFormat.format(UrlManager.getBaseWeb() + SCALE_PERSONAL_REPORT, mQomMyExamItemData.getId(), info.getUid() + "", AppFactory.instance().getConfigManager().getEnvironment("appid"));
        String appendMacValue = "&__mac=" + Base64Coder.encodeString(SdpAuthorization.getMACContent(reportUrl, "GET"));
        reportUrl += appendMacValue;

        if (!TextUtils.isEmpty(reportUrl)) {
            startActivity(ReportDetailActivity.getIntent(this, SlpUrlTransferUtils.appendLanguageParam(reportUrl), info.getName(), ExamType.HAND_FINACO.getType().toString()));
        }
    }

    /**
     * Shows the index overlay for the touched letter: it hides the keyboard, gives the letter bar
     * its highlight background, and shows either the letter or, for the blank search entry, an
     * image in the centre.
     */
    private void showTipToast(String str) {
        SoftInputUtil.hideSoftInput(this);
        mLvIndex.setBackgroundResource(R.drawable.slp_te_shp_index_list_bg);
        mTvCenter.setVisibility(View.VISIBLE);
        // The blank entry has no letter to print, so the text is cleared and the image is shown
        // instead; otherwise the image is hidden and only the letter shows.
        if (TextUtils.equals(" ", str)) {
            mTvCenter.setText(null);
            mIvCenter.setVisibility(View.VISIBLE);
            return;
        }
        mTvCenter.setText(str);
        mIvCenter.setVisibility(View.GONE);
    }

    /**
     * Runs when no letter is touched; background 0 removes the bar's highlight, and both centre
     * views are hidden.
     */
    private void hideTipToast() {
        mLvIndex.setBackgroundResource(0);
        mTvCenter.setVisibility(View.GONE);
        mIvCenter.setVisibility(View.GONE);
    }
}
