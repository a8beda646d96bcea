/*
 * Checks the mix-gateway component as AppFactory creates it, along with its ConfigProvider.
 * Export, started either by an AppFactory event or by a broadcast to ExportReceiver, must leave a
 * non-empty mix-gateway.zip in the external cache directory. The provider test sets up the gateway
 * and checks its address filter and that it stays off. It also checks that REST requests still
 * pass while the gateway is off and that direct gateway requests fail.
 */
package com.nd.sdp.android.mixgateway.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.nd.sdp.android.mixgateway.MixBase;
import com.nd.sdp.android.mixgateway.MixGateway;
import com.nd.sdp.android.mixgateway.exeception.GatewayException;
import com.nd.sdp.android.mixgateway.gateway.RequestX;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import standin.StandInServer;

/**
 * The mix-gateway component as the shell creates it, and its export handler.
 */
@RunWith(RobolectricTestRunner.class)
public class MixGatewayTest {
    /**
     * Shared by both tests; its base URL is the AppFactory server setting, which is how
     * ClientResource calls reach it.
     */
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

    @Test
    public void exportEventAndBroadcastWriteTheStatisticsArchive() {
        // The component's id must resolve to MixGatewayComponent before its event is triggered.
        assertTrue(AppFactory.instance().getComponent("com.nd.sdp.component.mix-gateway-biz") instanceof MixGatewayComponent);
        AppFactory.instance().triggerEvent(RuntimeEnvironment.getApplication(), "mix_gateway_export", new MapScriptable());
        // The export reports through a toast posted to the main looper, so the looper is idled
        // before the toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("聚合数据导出成功", ShadowToast.getTextOfLatestToast());
        File archive = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "mix-gateway.zip");
        assertTrue(archive.length() > 0);

        // The export broadcast does the same.
        assertTrue(archive.delete());
        RuntimeEnvironment.getApplication().sendBroadcast(new android.content.Intent(RuntimeEnvironment.getApplication(), ExportReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(archive.length() > 0);
    }

    @Test
    public void providerSetsUpTheGatewayThatItsSettingsLeaveOff() {
        // The system creates the provider when the app's process starts; the gateway's host is the stand-in server's.
        Robolectric.setupContentProvider(ConfigProvider.class, "com.nd.app.factory.slp.student.mixgateway.config");
        MixBase gateway = MixGateway.instance();
        // The filter returns false for an address on an outside host and true for the cs path.
        assertFalse(gateway.filter(new RequestX.Builder().url("https://api.weixin.qq.com/sns/userinfo").create()));
        assertTrue(gateway.filter(new RequestX.Builder().url("https://cs.example/v0.1/static").create()));
        assertFalse(gateway.isRunning());
        // Every request of the REST client runs through the gateway's interceptor, which sends it on while the gateway is off.
        server.put("/cs.example/v0.1/static", "{\"name\":\"static\"}");
        try {
            // A ResourceException is rethrown as an AssertionError so the test fails with its
            // cause.
            assertEquals("static", new ClientResource(server.baseUrl() + "/cs.example/v0.1/static").get(java.util.Map.class).get("name"));
        } catch (ResourceException e) {
            throw new AssertionError(e);
        }
        try {
            // While the gateway is off, a direct request must fail with a GatewayException
            // wrapping an IllegalStateException; fail() catches a request that returns instead.
            gateway.request(new RequestX.Builder().url("https://cs.example/v0.1/static").create());
            fail();
        } catch (GatewayException e) {
            assertTrue(e.getCause() instanceof IllegalStateException);
        }
    }
}
