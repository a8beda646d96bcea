/*
 * Drives the user-agreement flow under Robolectric against a local StandInServer whose base URL is
 * handed to AppFactory through a system property before any test runs. Each test puts a JSON body
 * on the agreement endpoint, opens the agreement page by its cmp address, and then polls the main
 * looper with UcLoginTest.waitUntil until the page shows its retry button, starts its next
 * activity or finishes. The @Before step sets the first-start flag again and the @After step
 * replaces the agreement with an empty object, so every test begins from the same preferences and
 * server answer. The helpers build the response body, the running page and the intent it starts
 * next.
 */
package com.nd.sdp.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.nd.app.factory.slp.student.TestStudentApplication;
import com.nd.component.MainContainerActivity;
import com.nd.sdp.slp.sdk.activity.LoginBeforeActivity;
import com.nd.sdp.uc.adapter.AgreementManager;
import com.nd.sdp.uc.adapter.R;
import com.nd.sdp.uc.adapter.UcComponentConst;
import com.nd.sdp.uc.adapter.ui.activity.UcAgreementDialogActivity;
import com.nd.sdp.uc.adapter.ui.activity.UcAgreementPageActivity;
import com.nd.sdp.uc.adapter.utils.PreferencesConfig;
import com.nd.smartcan.appfactory.AppFactory;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** The agreement page's branches: a failed request, an agreement declined, none for the app's language. */
@RunWith(RobolectricTestRunner.class)
public class UcAgreementTest {
    /**
     * The path the agreement page's request reaches on the server; each put on it replaces the
     * body, so the latest put decides what the page loads.
     */
    private static final String AGREEMENT = "/uc-gateway.example/v2.1/agreement/YOUR_APP_ID";
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        // Started once for the whole class; tests share this instance and only change what it
        // answers.
        server = StandInServer.start(null);
        // Points AppFactory at the local server before any page is opened.
        System.setProperty(AppFactory.SERVER_SETTING, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        // Cleared so the address of this class's server does not carry over into other test
        // classes run in the same JVM.
        System.clearProperty(AppFactory.SERVER_SETTING);
        server.stop();
    }

    /** As on a first start: the agreement not yet accepted (the preferences object outlives a test). */
    @Before
    public void firstStart() {
        PreferencesConfig.getInstance(RuntimeEnvironment.getApplication()).setAgreementFirst(true);
    }

    @After
    public void forgetAgreement() {
        // Resets the endpoint after every test so a body such as the en-US agreement cannot leak
        // into the next test.
        server.put(AGREEMENT, "{}");
    }

    @Test
    public void anAgreementThatCannotBeLoadedOffersARetryThatLoadsItAgain() throws InterruptedException {
        // A body that is not JSON makes the load fail, the branch that shows the retry button.
        server.put(AGREEMENT, "not json");
        final UcAgreementPageActivity page = openAgreementPage();
        // The load finishes off the main thread, so the test polls until the button turns visible
        // instead of checking at once.
        UcLoginTest.waitUntil(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return page.findViewById(R.id.btn_retry).getVisibility() == View.VISIBLE;
            }
        });
        // A failed load leaves the first-start flag set, so the agreement is still owed.
        assertTrue(PreferencesConfig.getInstance(page).getAgreementFirst());

        // Replaced before the click, so the retry's second request gets a valid en-US agreement.
        server.put(AGREEMENT, agreement("en-US"));
        page.findViewById(R.id.btn_retry).performClick();
        // Checked right after the click, before the reload's result arrives.
        assertEquals(View.GONE, page.findViewById(R.id.btn_retry).getVisibility());
        // With an agreement in the app's language loaded, the page moves on to the dialog
        // activity.
        assertEquals(UcAgreementDialogActivity.class.getName(), nextPage(page).getComponent().getClassName());
    }

    @Test
    public void aDeclinedAgreementClosesThePageAndIsAskedAgainNextTime() throws InterruptedException {
        server.put(AGREEMENT, agreement("en-US"));
        UcAgreementPageActivity page = openAgreementPage();
        // The dialog page is built from the intent the agreement page started, so it receives the
        // same extras.
        Robolectric.buildActivity(UcAgreementDialogActivity.class, nextPage(page)).setup();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The first decline posts a second, reconfirming dialog; idling lets it show before
        // getLatestDialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog reconfirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Declining the reconfirmation ends the flow.
        reconfirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Declining twice finishes the agreement page itself, not only the dialog page.
        assertTrue(page.isFinishing());
        // The flag staying true is what makes the agreement be asked for again on the next start.
        assertTrue(PreferencesConfig.getInstance(page).getAgreementFirst());
    }

    @Test
    public void withNoAgreementInTheAppsLanguageThePageGoesStraightOn() throws InterruptedException {
        // Only a fr-FR block is offered, so the page finds no agreement for its language.
        server.put(AGREEMENT, agreement("fr-FR"));
        final UcAgreementPageActivity page = openAgreementPage();
        UcLoginTest.waitUntil(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return page.isFinishing();
            }
        });
        // Going straight on clears the first-start flag, so later starts skip the agreement.
        assertFalse(PreferencesConfig.getInstance(page).getAgreementFirst());
        assertEquals(LoginBeforeActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anAgreementUpdatedSinceItWasAcceptedIsShownWhenTheTabPageShows() throws Exception {
        final Application application = RuntimeEnvironment.getApplication();
        // Marks the agreement as accepted earlier, at update time 50.
        PreferencesConfig.getInstance(application).setAgreementFirst(false);
        PreferencesConfig.getInstance(application).setAgreementLastUpdateTime(50);
        // The served block has update_time 100, later than the stored 50, which is what makes it
        // count as updated.
        server.put(AGREEMENT, agreement("en-US"));
        TestStudentApplication.seedStudentProfile();
        AppFactory.instance().goPage(application, AppFactory.instance().getEnvironment("main_page"));
        // Built from the intent goPage started, which sets off the agreement check on the main
        // page.
        Robolectric.buildActivity(MainContainerActivity.class, shadowOf(application).getNextStartedActivity()).setup();

        // A one-element array lets the anonymous supplier hand the intent back, since captured
        // locals must be effectively final.
        final Intent[] next = new Intent[1];
        UcLoginTest.waitUntil(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                next[0] = shadowOf(application).getNextStartedActivity();
                return next[0] != null;
            }
        });
        assertEquals(UcAgreementDialogActivity.class.getName(), next[0].getComponent().getClassName());
        // -1 is only the value read when the extra is absent; the extra has to equal the update
        // mode.
        assertEquals(AgreementManager.AGREEMENT_MODE_UPDATE, next[0].getIntExtra(UcComponentConst.KEY_AGREEMENT_MODE, -1));
    }

    /**
     * One language block at update_time 100 holding a single agreement; only the language changes
     * between tests.
     */
    private static String agreement(String language) {
        return "{\"items\": [{\"language\": \"" + language + "\", \"update_time\": 100,"
                + " \"items\": [{\"ag_id\": 1, \"ag_name\": \"Terms of Service\"}]}]}";
    }

    private static UcAgreementPageActivity openAgreementPage() {
        // Going through AppFactory's routing also checks that this address maps to
        // UcAgreementPageActivity.
        AppFactory.instance().goPage(RuntimeEnvironment.getApplication(), "cmp://com.nd.sdp.uc_component/user_agreement");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UcAgreementPageActivity.class.getName(), next.getComponent().getClassName());
        // setup takes the page through its lifecycle to resumed, so it is running when the test
        // goes on.
        return Robolectric.buildActivity(UcAgreementPageActivity.class, next).setup().get();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call yields an activity
     * started later.
     */
    private static Intent nextPage(final UcAgreementPageActivity page) throws InterruptedException {
        final Intent[] next = new Intent[1];
        // Fails with AssertionError once waitUntil's rounds run out with nothing started.
        UcLoginTest.waitUntil(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                next[0] = shadowOf(page).getNextStartedActivity();
                return next[0] != null;
            }
        });
        return next[0];
    }
}
