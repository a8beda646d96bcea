package com.nd.sdp.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.sdp.uc.adapter.R;
import com.nd.sdp.uc.adapter.ui.activity.UcChooseRegionCodeActivity;
import com.nd.sdp.uc.adapter.ui.activity.UcFindPasswordActivity;
import com.nd.sdp.uc.adapter.ui.activity.UcLoginActivity;
import com.nd.sdp.uc.adapter.ui.activity.UcRegisterActivity;
import com.nd.smartcan.appfactory.AppFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * Registration and password reset, which start with a text-message code; the sign-in stand-in sends no text
 * messages, and the pages tell its refusal.
 */
@RunWith(RobolectricTestRunner.class)
public class UcRegisterTest {
    private static final String COUNTRY_CODES = "/uc-config.example/v1.0/country_codes";
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start(null);
        System.setProperty(AppFactory.SERVER_SETTING, server.baseUrl());
        server.put("/uc-gateway.example/v2.1/agreement/YOUR_APP_ID", "{\"items\": []}");
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(AppFactory.SERVER_SETTING);
        server.stop();
    }

    @Test
    public void registerPageAsksForACodeForTheMobileNumber() throws InterruptedException {
        Application application = RuntimeEnvironment.getApplication();
        AppFactory.instance().goPage(application, "cmp://com.nd.sdp.uc_component/register");
        Intent next = shadowOf(application).getNextStartedActivity();
        assertEquals(UcRegisterActivity.class.getName(), next.getComponent().getClassName());
        askForCode(Robolectric.buildActivity(UcRegisterActivity.class, next).setup().get());
    }

    @Test
    public void passwordResetOpensFromTheLoginPageAndAsksForACode() throws InterruptedException {
        Application application = RuntimeEnvironment.getApplication();
        AppFactory.instance().goPage(application, "cmp://com.nd.sdp.uc_component/login");
        UcLoginActivity login = Robolectric.buildActivity(UcLoginActivity.class, shadowOf(application).getNextStartedActivity()).setup().get();
        login.findViewById(R.id.tv_forget_psw).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(UcFindPasswordActivity.class.getName(), next.getComponent().getClassName());
        askForCode(Robolectric.buildActivity(UcFindPasswordActivity.class, next).setup().get());
    }

    @Test
    public void theRegionChosenFromTheServersListIsShownOnTheRegisterPage() throws InterruptedException {
        server.put(COUNTRY_CODES, "[{\"name\": \"China\", \"country_code\": \"+86\", \"order\": \"zhongguo\"}, "
                + "{\"name\": \"Australia\", \"country_code\": \"+61\", \"order\": \"aodaliya\"}]");
        Application application = RuntimeEnvironment.getApplication();
        AppFactory.instance().goPage(application, "cmp://com.nd.sdp.uc_component/register");
        Activity register = Robolectric.buildActivity(UcRegisterActivity.class, shadowOf(application).getNextStartedActivity()).setup().get();
        register.findViewById(R.id.tv_region).performClick();
        ShadowActivity.IntentForResult request = shadowOf(register).getNextStartedActivityForResult();
        Activity chooser = Robolectric.buildActivity(UcChooseRegionCodeActivity.class, request.intent).setup().get();
        final ListView regions = chooser.findViewById(android.R.id.list);
        UcLoginTest.waitUntil(() -> regions.getAdapter().getCount() == 2);
        // the list is in the order of the names' spelling: Australia first
        regions.performItemClick(null, 0, 0);
        assertTrue(chooser.isFinishing());
        shadowOf(register).receiveResult(request.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        assertEquals("Australia(+61)", ((TextView) register.findViewById(R.id.tv_region)).getText().toString());
    }

    @Test
    public void aRegionListThatIsNotAListClosesTheChooser() throws InterruptedException {
        server.put(COUNTRY_CODES, "{}");
        Activity chooser = Robolectric.buildActivity(UcChooseRegionCodeActivity.class).setup().get();
        UcLoginTest.waitUntil(chooser::isFinishing);
        assertEquals(chooser.getString(R.string.uc_component_failed_to_load_data), ShadowToast.getTextOfLatestToast());
    }

    private static void askForCode(Activity page) throws InterruptedException {
        ((EditText) page.findViewById(R.id.et_mobile)).setText("13800000000");
        page.findViewById(R.id.tvSendCode).performClick();
        UcLoginTest.waitUntil(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        assertEquals("Text messages are not available in this app", ShadowToast.getTextOfLatestToast());
    }
}
