/*
 * Follows the older student home's online teacher entry into OnlineTeacherActivity, then through
 * its recommended teachers and study progress tabs to the screens they start. The server, the
 * sign-in and the waiting helpers all come from QualityExamTest, so both classes share one server
 * and one record of received requests. Each test relies on the user info and grade courses
 * registered in signInStudent, adds the lists it needs, and only then opens the page. Lists load
 * in the background, so views are looked up with waitForText or polled rather than read right
 * after setup. Started screens are not launched on their own: a test takes the next started intent
 * and builds that activity itself.
 */
package com.nd.slp.student.ot;

import static com.nd.slp.student.qom.QualityExamTest.findText;
import static com.nd.slp.student.qom.QualityExamTest.idle;
import static com.nd.slp.student.qom.QualityExamTest.server;
import static com.nd.slp.student.qom.QualityExamTest.waitFor;
import static com.nd.slp.student.qom.QualityExamTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.tabs.TabLayout;
import com.nd.android.slp.doubleteacher.OnlineGuideActivity;
import com.nd.sdp.component.slp.student.HomeActivity;
import com.nd.slp.student.mediaplay.VideoPlayActivity;
import com.nd.slp.student.qom.QualityExamTest;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The online teacher home that the older student home opens, its tabs and the screens they open. */
@RunWith(RobolectricTestRunner.class)
public class OnlineTeacherTest {
    /**
     * Path prefix of the online teacher service. The guidance question goes to another service,
     * whose path is written out in full where it is used.
     */
    private static final String API = "/api.alpha.example/v1/";

    @BeforeClass
    public static void startServer() {
        // Delegates to QualityExamTest so that the statically imported server is the one started
        // here.
        QualityExamTest.startServer();
    }

    @AfterClass
    public static void stopServer() {
        QualityExamTest.stopServer();
    }

    @Before
    public void signInStudent() throws Exception {
        // Signs in through a fresh QualityExamTest and then sends the login event through
        // UcComponentUtils. The grade G7 selects the grade courses, and their single code MA is
        // the course the teacher list is later queried with.
        new QualityExamTest().signInStudent();
        com.nd.sdp.uc.adapter.utils.UcComponentUtils.sendLoginEvent(RuntimeEnvironment.getApplication());
        server.put(API + "users/actions/get_user_info", "{\"id\":\"3001\",\"student_info\":{\"grade\":\"G7\"}}");
        server.put(API + "commonapi/get_grade_courses", "[{\"code\":\"MA\",\"name\":\"Maths\"}]");
    }

    /** The older home's online teacher entry, as the student taps it. */
    private static OnlineTeacherActivity openOnlineTeachers() throws InterruptedException {
        // Checks that the home's entry starts OnlineTeacherActivity, then builds the page from
        // that same intent, so any extras the home sets reach it.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(com.nd.sdp.component.slp.student.R.id.tv_two_teacher).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(OnlineTeacherActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(OnlineTeacherActivity.class, next).setup().get();
    }

    @Test
    public void theTeachersRecommendedForTheStudentsCourseOpenTheirMicroCourses() throws Exception {
        server.put(API + "recommend_knowledge_teachers", "{\"items\":[{\"id\":\"t1\",\"real_name\":\"Han Mei\","
                + "\"school_name\":\"No. 5 Middle School\",\"course\":\"MA\",\"knowledge\":\"k1\"}]}");
        server.put(API + "master_infos/t1/micro_courses", "{\"total\":1,\"items\":[{\"id\":\"m1\",\"title\":\"Fractions\","
                + "\"progress\":0.5,\"unit_test_count\":2,\"finished_unit_test_count\":1}]}");
        OnlineTeacherActivity page = openOnlineTeachers();
        View name = waitForText(page, "Han Mei");
        assertNotNull(name);
        assertNotNull(findText(page.getWindow().getDecorView(), "No. 5 Middle School"));
        // The checked query asks for ten teachers from offset 0 for course MA, which comes from
        // the grade courses.
        assertTrue(server.received().toString().contains("GET " + API + "recommend_knowledge_teachers?limit=10&course=MA&offset=0"));
        // The teacher's micro courses, with the student's progress in them.
        ((View) name.getParent().getParent()).findViewById(R.id.ot_recommend_teacher_micro_course).performClick();
        // The micro course screen is built from the intent the button started. Its row should show
        // 1 of 2 unit tests done, progress 0.5 as 50%, and a title naming the teacher.
        MicroCourseActivity courses = Robolectric.buildActivity(MicroCourseActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        assertNotNull(waitForText(courses, "Fractions"));
        assertNotNull(findText(courses.getWindow().getDecorView(), "Unit tests done: 1 / 2"));
        assertNotNull(findText(courses.getWindow().getDecorView(), "50%"));
        assertNotNull(findText(courses.getWindow().getDecorView(), "Micro courses of Han Mei"));
        // A micro course opens in the resource centre's preview.
        courses.findViewById(R.id.ot_micro_course_item_root_layout).performClick();
        // Only the started component is checked; the resource preview itself is not built.
        assertEquals(com.nd.slp.res.ResourceDetailActivity.class.getName(),
                shadowOf(courses).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRecommendedTeachersGuidanceButtonSendsHimTheStudentsQuestionOnceItIsWritten() throws Exception {
        // Only the teacher's id t1 and course MA matter here, because both must appear in the
        // question body checked at the end.
        server.put(API + "recommend_knowledge_teachers", "{\"items\":[{\"id\":\"t1\",\"real_name\":\"Han Mei\",\"course\":\"MA\"}]}");
        OnlineTeacherActivity page = openOnlineTeachers();
        ((View) waitForText(page, "Han Mei").getParent().getParent()).findViewById(R.id.ot_recommend_teacher_online_direction).performClick();
        OnlineGuideActivity guide = Robolectric.buildActivity(OnlineGuideActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        View commit = findText(guide.getWindow().getDecorView(), "Send");
        // An empty question is not sent.
        android.app.Dialog shown = ShadowDialog.getLatestDialog();
        commit.performClick();
        assertEquals("Enter a title and a description", ShadowToast.getTextOfLatestToast());
        assertSame(shown, ShadowDialog.getLatestDialog());

        ((EditText) guide.findViewById(com.nd.android.slp.doubleteacher.R.id.edt_title)).setText("Fractions");
        ((EditText) guide.findViewById(com.nd.android.slp.doubleteacher.R.id.edt_desc)).setText(" Why is 1/2 more than 1/3? ");
        // A question that the service does not take is not said to be sent, and the page stays to send it again.
        server.refuse("POST /fepapi.svc.example/v1/faq/actions/ask", 500);
        commit.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(1);
        // Returns true once the guide's private hasCommitted field is back to false, meaning the
        // failed send has been handled, or once the page is finishing, and null otherwise. The
        // assertions after it then require that the page stayed open and showed no sent message.
        waitFor(() -> Boolean.FALSE.equals(ReflectionHelpers.getField(guide, "hasCommitted")) || guide.isFinishing() ? true : null);
        assertFalse(guide.isFinishing());
        assertNotEquals("Your question is sent", ShadowToast.getTextOfLatestToast());
        commit.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the retry, the body posted to the ask endpoint is fetched from the server.
        String asked = waitFor(() -> server.get("/fepapi.svc.example/v1/faq/actions/ask"));
        // On failure, the message prints every request the server received, to show where the
        // question went instead.
        assertNotNull(server.received().toString(), asked);
        // The body must name teacher t1 and course MA, and its description must have the spaces
        // around the typed text trimmed.
        assertTrue(asked, asked.contains("\"teacher_id\":\"t1\"") && asked.contains("\"course\":\"MA\"")
                && asked.contains("\"description\":\"Why is 1/2 more than 1/3?\""));
    }

    @Test
    public void theStudyProgressTabListsTheStudentsMicroCoursesAndPlaysOne() throws Exception {
        // The empty teacher list keeps the first tab quiet. The learning task for micro course m1
        // has progress 0.5 and one video asset, v1.
        server.put(API + "recommend_knowledge_teachers", "{\"items\":[]}");
        server.put(API + "learning_tasks", "{\"items\":[{\"course\":\"MA\",\"resource_id\":\"m1\",\"resource_title\":\"Fractions video\","
                + "\"progress\":0.5,\"items\":[{\"asset_type\":\"video\",\"asset_id\":\"v1\"}]}]}");
        server.put(API + "micro_courses/m1", "{\"id\":\"m1\",\"content\":{\"preview\":\"\"}}");
        OnlineTeacherActivity page = openOnlineTeachers();
        TabLayout tabs = page.findViewById(R.id.online_teacher_tab);
        // Selecting the tab at index 1 loads the learning tasks for learner 3001, the signed-in
        // user's id, ten at a time from offset 0.
        tabs.getTabAt(1).select();
        assertNotNull(waitForText(page, "Fractions video"));
        View progress = findText(page.getWindow().getDecorView(), "Studied 50%");
        assertNotNull(progress);
        assertTrue(server.received().toString().contains("GET " + API + "learning_tasks?limit=10&resource_type=micro_course&learner_id=3001&offset=0"));
        // Its study button plays the micro course's video.
        ((View) progress.getParent().getParent()).findViewById(R.id.ot_study_progress_study_btn).performClick();
        // The study button's intent must target VideoPlayActivity, matching the task's video
        // asset.
        Intent play = shadowOf(page).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
    }

    /** The notice of the recommended teachers tab, once a load has left one (not the blank it shows while loading). */
    private static int teacherNotice(OnlineTeacherActivity page) throws InterruptedException {
        View list = page.findViewById(R.id.ot_recommend_teacher_recycler);
        // The notice image is found two levels above the list, in the layout that holds the tab's
        // contents.
        ImageView notice = ((View) list.getParent().getParent()).findViewById(R.id.slp_ot_notice_img);
        // Checks up to 20 times, with idle(60) between checks, while the image has no drawable or
        // still shows empty_shape, the blank used while loading. It then returns whichever
        // resource is set.
        for (int i = 0; i < 20 && (notice.getDrawable() == null
                || shadowOf(notice.getDrawable()).getCreatedFromResId() == R.drawable.empty_shape); i++) {
            idle(60);
        }
        return shadowOf(notice.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theTeachersTabTellsAnEmptyListAndAStudentWithoutAGrade() throws Exception {
        server.put(API + "recommend_knowledge_teachers", "{\"items\":[]}");
        // An empty item list should leave the slp_ic_empty notice.
        assertEquals(R.drawable.slp_ic_empty, teacherNotice(openOnlineTeachers()));
        // Without the student's grade there are no courses to recommend teachers of.
        server.put(API + "users/actions/get_user_info", "{\"id\":\"3001\"}");
        assertEquals(R.drawable.slp_ic_error, teacherNotice(openOnlineTeachers()));
    }
}
