package com.nd.sdp.android.mixgateway.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The mix-gateway component as the shell creates it, and its export handler.
 */
@RunWith(RobolectricTestRunner.class)
public class MixGatewayTest {

    @Test
    public void exportEventWritesTheStatisticsArchive() {
        assertTrue(AppFactory.instance().getComponent("com.nd.sdp.component.mix-gateway-biz") instanceof MixGatewayComponent);
        AppFactory.instance().triggerEvent(RuntimeEnvironment.getApplication(), "mix_gateway_export", new MapScriptable());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("聚合数据导出成功", ShadowToast.getTextOfLatestToast());
        File archive = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "mix-gateway.zip");
        assertTrue(archive.length() > 0);
    }
}
