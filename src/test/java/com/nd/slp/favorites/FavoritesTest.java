package com.nd.slp.favorites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.nd.slp.activroom.ActivroomTest.findText;
import static com.nd.slp.activroom.ActivroomTest.idle;
import static com.nd.slp.activroom.ActivroomTest.openPage;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.nd.slp.res.ResCenterTest;
import com.nd.smartcan.appfactory.AppFactory;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** The favourites home's tabs other than resources (tested with the resource centre). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class FavoritesTest {
    /**
     * Shared by every test in the class; it is set once in startServer and stopped in stopServer.
     */
    static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start(null);
        // This must run before any test, because ResCenterTest's signInStudent and
        // receivedStartingWith read ResCenterTest's own static server field, not this one.
        ResCenterTest.useServer(server);
        System.setProperty(AppFactory.SERVER_SETTING, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        // Clearing the property means later test classes do not pick up this stopped server's
        // address.
        System.clearProperty(AppFactory.SERVER_SETTING);
        server.stop();
    }

    @Before
    public void signInStudent() throws Exception {
        // A throwaway ResCenterTest instance, used only to reuse its @Before. It seeds the account
        // and user-info responses on the shared server, logs in, and makes a connected Wi-Fi
        // network active.
        new ResCenterTest().signInStudent();
    }

    /**
     * Path prefix for most seeded responses; the reports test uses the v1.1 prefix for its list
     * instead.
     */
    static final String API = "/fepapi.svc.example/v1/";

    /**
     * Opens the home page, switches to the tab at index through onMenuItemClick, then idles 100 so
     * the tab's request can finish and its list can render. The indices used here are 0 tutors, 2
     * reports, 3 quality tests, 4 physical tests and 5 questions; ResCenterTest opens 1 for
     * resources.
     */
    static SlpFavoritesHomeActivity openTab(int index) throws Exception {
        SlpFavoritesHomeActivity page = openPage("cmp://com.nd.sdp.component.slp-favorites-biz/favorites_home", SlpFavoritesHomeActivity.class);
        page.onMenuItemClick(index);
        idle(100);
        return page;
    }

    @Test
    public void tutorsTabListsTheFavouriteTutors() throws Exception {
        server.put(API + "favorites/masters", "{\"total\":1,\"items\":[{\"id\":\"2001\",\"real_name\":\"Han Mei\",\"course\":\"MATH\",\"guide_student_evaluate\":\"4.5\"}]}");
        Activity page = openTab(0);
        assertNotNull(findText(page.getWindow().getDecorView(), "Han Mei"));
    }

    @Test
    public void reportsTabListsTheFavouriteReports() throws Exception {
        // The reports tab also asks for this config, so it is seeded with an empty value alongside
        // the list.
        server.put(API + "configs/course_image_common", "{\"config_key\":\"course_image_common\",\"value\":\"\"}");
        server.put("/fepapi.svc.example/v1.1/favorites/reports", "{\"total\":1,\"items\":[{\"favorite_id\":\"f4\",\"exam_id\":\"e4\","
                + "\"course\":\"MATH\",\"end_date\":\"2026-12-01\"}]}");
        Activity page = openTab(2);
        assertNotNull(findText(page.getWindow().getDecorView(), "2026-12-01"));
    }

    @Test
    public void qualityTestsTabListsTheFavouriteReports() throws Exception {
        // The quality-tests tab also loads the exam modules, so one module is seeded before the
        // report list.
        server.put(API + "qom/exams/modules", "[{\"code\":\"MOD_AS\",\"name\":\"Unit tests\"}]");
        server.put(API + "favorites/qom_reports", "{\"total\":1,\"items\":[{\"favorite_id\":\"f3\",\"exam_id\":\"e3\","
                + "\"exam_name\":\"Term quality test\",\"is_valid\":true}]}");
        Activity page = openTab(3);
        assertNotNull(findText(page.getWindow().getDecorView(), "Term quality test"));
    }

    @Test
    public void aPartnersFavouriteResourcesShowInTheirPage() throws Exception {
        // The seeded path carries the partner's user_id (3002, taken from the page URI below) and
        // the paging query the fragment sends.
        server.put(API + "favorites/resources?user_id=3002&offset=0&limit=30", "{\"total\":1,\"items\":[{\"id\":\"r1\","
                + "\"favorite_id\":\"f1\",\"title\":\"Fractions video\",\"origin\":\"res\",\"is_valid\":true}]}");
        // A bare FragmentActivity hosts the fragment. A container with id 4242 receives the
        // fragment that the app factory builds for the URI, and commitNow adds it synchronously
        // before the idle.
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        android.widget.FrameLayout container = new android.widget.FrameLayout(host);
        container.setId(4242);
        host.setContentView(container);
        androidx.fragment.app.Fragment fragment = AppFactory.instance().getIApfPage().getFragment(host,
                new com.nd.smartcan.appfactory.vm.PageUri("cmp://com.nd.sdp.component.slp-favorites-biz/favorites_resource?user_id=3002"));
        host.getSupportFragmentManager().beginTransaction().add(4242, fragment).commitNow();
        idle(100);
        assertNotNull(findText(container, "Fractions video"));
    }

    @Test
    public void physicalTestsTabListsTheFavouriteRecords() throws Exception {
        server.put(API + "favorites/physical_healths", "{\"total\":1,\"items\":[{\"exam_id\":\"e2\",\"exam_name\":\"Spring fitness test\","
                + "\"score\":88,\"uts\":\"outstanding\",\"favorite_type\":\"MOTOR_FUNCTION\"}]}");
        Activity page = openTab(4);
        assertNotNull(findText(page.getWindow().getDecorView(), "Spring fitness test"));
    }

    @Test
    public void questionsTabListsTheAnswersAndSavesAStudyNote() throws Exception {
        server.put(API + "favorites/faq_answers", "{\"total\":1,\"items\":[{\"favorite_id\":\"f2\",\"question_id\":\"q1\","
                + "\"title\":\"How do fractions add?\",\"answer\":\"Find the common denominator.\",\"course\":\"MATH\",\"attachments\":[]}]}");
        Activity page = openTab(5);
        View screen = page.getWindow().getDecorView();
        assertNotNull(findText(screen, "Find the common denominator."));
        // Tapping the edit-study control must start SlpFavAddStudyActivity. The started intent is
        // then replayed into a real activity to drive the note page.
        screen.findViewById(R.id.slp_fav_edit_study).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SlpFavAddStudyActivity.class.getName(), next.getComponent().getClassName());

        Activity note = Robolectric.buildActivity(SlpFavAddStudyActivity.class, next).setup().get();
        // Posting with the note still empty only shows the hint toast.
        note.findViewById(R.id.slp_fav_post).performClick();
        assertEquals(note.getString(R.string.slp_favorites_study_hint), ShadowToast.getTextOfLatestToast());
        // The sensitive-word list is seeded empty before the first post that carries real text.
        server.put("/censor2.svc.example/v0.1/sensitive_words", "{\"words\":[]}");
        ((EditText) note.findViewById(R.id.slp_fav_edit)).setText("Sixths first");
        note.findViewById(R.id.slp_fav_post).performClick();
        // The post asks for confirmation; its OK button is found by the batch-delete dialog's OK
        // label.
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                note.getString(R.string.slp_res_favorite_batch_delete_dialog_btn_ok)).performClick();
        idle(50);
        // Each logged request holds its method, path and body, so this prefix check confirms that
        // the note text was sent for favourite f2.
        assertTrue(ResCenterTest.receivedStartingWith("POST " + API + "favorites/update/f2/experience {\"experience\":\"Sixths first\""));
        assertEquals(note.getString(R.string.slp_fav_study_post_ok), ShadowToast.getTextOfLatestToast());
        assertTrue(note.isFinishing());

        // Back on the home page, edit mode is entered. The select-all control is found as the
        // first child of the batch-delete button's parent.
        findText(screen, page.getString(R.string.slp_res_favorite_edit_btn)).performClick();
        ViewGroup selectAll = (ViewGroup) ((ViewGroup) findText(screen, page.getString(R.string.slp_res_favorite_batch_delete_btn)).getParent()).getChildAt(0);
        selectAll.performClick();
        idle(5);
        // After the click, its icon must be the selected drawable, checked through the resource id
        // the drawable was created from.
        assertEquals(R.drawable.slp_favorite_ic_btn_selected, shadowOf(((ImageView) selectAll.getChildAt(0)).getDrawable()).getCreatedFromResId());
    }
}
