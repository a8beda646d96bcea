package com.nd.sdp.component.slp.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.nd.sdp.component.slp.health.view.activity.AddRangeConstitutionSpActivity;
import com.nd.sdp.component.slp.health.view.activity.CreateConstitutionSpActivity;
import com.nd.sdp.component.slp.health.view.activity.KnowledgeMapPersonalActivity;
import com.nd.sdp.component.slp.health.view.activity.SpExamDetailActivity;
import com.nd.sdp.component.slp.health.view.activity.SpExamStudentActivity;
import com.nd.sdp.component.slp.health.view.activity.SpFiancoViewProgressActivity;
import com.nd.sdp.component.slp.health.view.activity.SpInputExamActivity;
import com.nd.sdp.component.slp.health.view.activity.SpInputStudentActivity;
import com.nd.sdp.component.slp.health.view.activity.SpKnowledgeMapGroupActivity;
import com.nd.sdp.component.slp.health.view.activity.SpViewProgressActivity;
import com.nd.slp.student.exam.PhysicalEducationTeacherActivity;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.StandInServer;

/** The PE teacher's pages of the health component, from the exam component's sport analysis page that holds them. */
@RunWith(RobolectricTestRunner.class)
public class SpTeacherHealthTest {
    private static final String HEALTH_API = "/physical-report-api.svc.example/";
    private static final String SLP_API = "/fepapi.svc.example/";
    private static final String EXAM = "{\"healthy_exam_id\":\"h1\",\"healthy_exam_name\":\"Autumn fitness test\",\"healthy_exam_type_id\":1,"
            + "\"healthy_exam_type_name\":\"National standard\",\"id\":\"h1\",\"join_num\":3,\"un_join_num\":2,\"range_id\":\"c1\","
            + "\"range_name\":\"Class One\",\"range_type\":\"class\",\"status\":2,\"report_type\":\"class\",\"class_type\":\"admin\"}";
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start(null);
        System.setProperty(AppFactory.SERVER_SETTING, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(AppFactory.SERVER_SETTING);
        server.stop();
    }

    @Before
    public void signInTeacher() throws Exception {
        server.put("/aqapi.example/v0.93/accounts/zhang", "{\"user_id\":2001,\"nick_name\":\"Zhang\",\"password\":\"pw\"}");
        UCManager.getInstance().login("zhang", "pw", null, null, null, null, null);
        server.put(SLP_API + "v1/qom/exams", "{\"total\":1,\"items\":[{\"id\":\"q1\",\"title\":\"Posture survey\",\"status\":\"READY\","
                + "\"class_id\":\"c1\",\"class_name\":\"Class One\",\"paper_id\":\"p1\"}]}");
        server.put(HEALTH_API + "v1/sport_teacher/exams", "{\"total\":1,\"items\":[" + EXAM + "]}");
        server.put(HEALTH_API + "v1/sport_teacher/exams/h1", EXAM);
        server.put(HEALTH_API + "v1/sp_teachers/2001/classes", "[{\"class_id\":\"c1\",\"class_name\":\"Class One\",\"grade\":\"G7\"}]");
        server.put(HEALTH_API + "v1/classes/c1/students", "[{\"student_id\":\"5001\",\"student_name\":\"Han Mei\"}]");
    }

    private static void idle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Runs the main looper until a text shows (requests answer on other threads), up to 20 s. */
    private static View waitForText(Activity page, String text) {
        View found = null;
        for (int i = 0; i < 100 && found == null; i++) {
            idle();
            found = find(page.getWindow().getDecorView(), text);
        }
        assertNotNull("no \"" + text + "\" on " + page.getClass().getSimpleName(), found);
        return found;
    }

    private static View find(View view, String text) {
        return find(view, text, false);
    }

    private static View find(View view, String text, boolean exact) {
        if (view instanceof TextView && (exact ? text.contentEquals(((TextView) view).getText()) : ((TextView) view).getText().toString().contains(text))) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text, exact);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the text, or the row that holds it, and starts the screen that the tap asked for. */
    private static <T extends Activity> T tap(Activity page, String text, Class<T> next) {
        waitForText(page, text);
        View view = find(page.getWindow().getDecorView(), text, true);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started by " + text, intent);
        assertEquals(next.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(next, intent).setup().get();
    }

    private static Activity openSportAnalysis() {
        AppFactory.instance().goPage(RuntimeEnvironment.getApplication(), "cmp://com.nd.sdp.component.slp.slp-student-exam/sport_analysis");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(PhysicalEducationTeacherActivity.class, intent).setup().get();
    }

    private static SpExamDetailActivity openExamDetail() {
        return tap(openSportAnalysis(), "Autumn fitness test", SpExamDetailActivity.class);
    }

    @Test
    public void aScaleExamsProgressListsItsStudentsByStatus() {
        server.put(SLP_API + "v1/qom/exams/q1/classs/c1/student_list", "{\"total\":2,\"items\":[{\"user_id\":\"5001\",\"real_name\":\"Han Mei\","
                + "\"status\":\"marked\"},{\"user_id\":\"5002\",\"real_name\":\"Li Ming\",\"status\":\"ready\"}]}");
        SpViewProgressActivity progress = tap(openSportAnalysis(), "Progress", SpViewProgressActivity.class);
        waitForText(progress, "Han Mei");
        waitForText(progress, "Li Ming");
        assertNotNull(find(progress.getWindow().getDecorView(), "Class One"));
    }

    @Test
    public void aScaleExamsReportListsTheMarkedStudentsOfTheClass() {
        server.put(SLP_API + "v1/qom/exams/q1/students", "{\"total\":1,\"items\":[{\"user_id\":\"5001\",\"real_name\":\"Han Mei\"}]}");
        SpExamStudentActivity report = tap(openSportAnalysis(), "Report", SpExamStudentActivity.class);
        waitForText(report, "Han Mei");
        assertTrue(server.received().toString().contains("GET " + SLP_API + "v1/qom/exams/q1/students?exam_statuses=Marked&limit=1000&school_class_id=c1"));
    }

    @Test
    public void aFitnessExamOpensItsDetailWithItsProgress() {
        SpExamDetailActivity detail = openExamDetail();
        waitForText(detail, "Autumn fitness test");
        waitForText(detail, "Class One");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_input_result).getVisibility());
    }

    @Test
    public void theExamsTestProgressListsItsStudents() {
        server.put(HEALTH_API + "v1/exams/h1/SP_TEACHER/c1/students", "{\"total\":1,\"items\":[{\"real_name\":\"Han Mei\",\"class_name\":\"Class One\",\"status\":1}]}");
        SpExamDetailActivity detail = openExamDetail();
        detail.findViewById(R.id.tv_view_test_progress).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        SpFiancoViewProgressActivity progress = Robolectric.buildActivity(SpFiancoViewProgressActivity.class, intent).setup().get();
        waitForText(progress, "Han Mei");
    }

    @Test
    public void resultsAreInputForAStudentOfTheExamsClass() {
        server.put(SLP_API + "v1/school_classes/c1", "{\"school_name\":\"No. 5 Middle School\",\"grade\":\"G7\",\"students\":[{\"student_id\":\"5001\","
                + "\"student_real_name\":\"Han Mei\",\"sex\":2}]}");
        server.put(HEALTH_API + "v1/exam_projects/1", "[{\"exam_project_id\":11,\"exam_project_name\":\"50 m run\"}]");
        server.put(HEALTH_API + "v1/exam_details/h1/students/5001", "{\"class_id\":101,\"student_id\":5001,\"exam_project_results\":[]}");
        SpExamDetailActivity detail = openExamDetail();
        detail.findViewById(R.id.tv_input_result).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivityForResult().intent;
        SpInputStudentActivity students = Robolectric.buildActivity(SpInputStudentActivity.class, intent).setup().get();
        View student = waitForText(students, "Han Mei");
        while (!student.hasOnClickListeners() && student.getParent() instanceof View) {
            student = (View) student.getParent();
        }
        student.performClick();
        Intent input = shadowOf(students).getNextStartedActivityForResult().intent;
        SpInputExamActivity exam = Robolectric.buildActivity(SpInputExamActivity.class, input).setup().get();
        waitForText(exam, "50 m run");
        assertTrue(server.received().toString().contains("GET " + HEALTH_API + "v1/exam_projects/1?sex=2&grade_id=G7"));
    }

    @Test
    public void aRangeIsAddedFromTheClassesOfTheExamsGrade() {
        server.put(HEALTH_API + "v1/sp_teachers/2001/classes", "[{\"class_id\":\"c1\",\"class_name\":\"Class One\",\"grade\":\"G7\"},"
                + "{\"class_id\":\"c2\",\"class_name\":\"Class Two\",\"grade\":\"G7\"},{\"class_id\":\"c9\",\"class_name\":\"Class Nine\",\"grade\":\"G9\"}]");
        server.put(HEALTH_API + "v1/exams/h1/range", "{\"range\":[{\"class_id\":\"c1\",\"class_name\":\"Class One\"}]}");
        SpExamDetailActivity detail = openExamDetail();
        detail.findViewById(R.id.tv_add_range).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivityForResult().intent;
        AddRangeConstitutionSpActivity range = Robolectric.buildActivity(AddRangeConstitutionSpActivity.class, intent).setup().get();
        // The classes offered are those of the exam's grade.
        waitForText(range, "Class Two");
        assertEquals(null, find(range.getWindow().getDecorView(), "Class Nine"));
        assertTrue(server.received().toString().contains("GET " + HEALTH_API + "v1/exams/h1/range?range_type=class&range_id=c1"));
    }

    @Test
    public void anExamIsCreatedForTheTeachersClasses() {
        Activity page = openSportAnalysis();
        waitForText(page, "Autumn fitness test");
        com.nd.sdp.component.slp.health.view.fragment.ConstitutionSpFragment list = null;
        for (androidx.fragment.app.Fragment outer : ((androidx.fragment.app.FragmentActivity) page).getSupportFragmentManager().getFragments()) {
            for (androidx.fragment.app.Fragment inner : outer.getChildFragmentManager().getFragments()) {
                if (inner instanceof com.nd.sdp.component.slp.health.view.fragment.ConstitutionSpFragment) {
                    list = (com.nd.sdp.component.slp.health.view.fragment.ConstitutionSpFragment) inner;
                }
            }
        }
        list.createConstitutionSp();
        Intent intent = shadowOf(page).getNextStartedActivityForResult().intent;
        CreateConstitutionSpActivity create = Robolectric.buildActivity(CreateConstitutionSpActivity.class, intent).setup().get();
        waitForText(create, "Class One");
    }

    @Test
    public void theModellingTabOpensAClassMapAndAStudentsMap() {
        server.put(HEALTH_API + "v1/healthy_knowledge_reports/class/c1/group_report", "[{\"knowledge_code\":\"k1\",\"knowledge_name\":\"Endurance\","
                + "\"level_code\":\"weak\",\"knowledge_levels\":[]}]");
        server.put(HEALTH_API + "v1/healthy_knowledge_reports/students/5001/single_report", "[{\"knowledge_code\":\"k2\",\"knowledge_name\":\"Speed\","
                + "\"level_code\":\"good\",\"knowledge_levels\":[]}]");
        Activity page = openSportAnalysis();
        waitForText(page, "Han Mei");
        ExpandableListView list = page.findViewById(R.id.expandable_listview);
        // The class's first row is its map, the others its students.
        list.performItemClick(null, 1, 0);
        assertEquals(SpKnowledgeMapGroupActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().getComponent().getClassName());
        Activity group = Robolectric.buildActivity(SpKnowledgeMapGroupActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        waitForText(group, "Endurance");
        list.performItemClick(null, 2, 0);
        Activity personal = Robolectric.buildActivity(KnowledgeMapPersonalActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        waitForText(personal, "Speed");
    }
}
