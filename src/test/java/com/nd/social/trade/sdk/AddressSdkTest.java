/*
 * Runs the address and trade SDKs against a local StandInServer. The server starts once for the
 * class, and its base URL goes into the system property named by AppFactory.SERVER_SETTING; before
 * each test the address SDK's host is taken from the shop's trade_url. Each test registers a JSON
 * body at a path under TRADE with put, makes one SDK call, and checks the parsed result or the
 * request lines the server logged, written as method, then path and query. The log is searched
 * with contains or anyMatch, so a check passes wherever in it the request appears.
 */
package com.nd.social.trade.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.trade.sdk.address.AddressSdkManager;
import com.nd.social.trade.sdk.address.bean.AwardInformation;
import com.nd.social.trade.sdk.address.bean.MobileLocation;
import com.nd.social.trade.sdk.address.bean.ParamObj;
import com.nd.social.trade.sdk.trade.TradeSdkManager;
import com.nd.social.trade.sdk.trade.bean.TradeConfigParam;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** The address SDK as the shop uses it: its host is the shop's trade_url setting, with a closing slash. */
@RunWith(RobolectricTestRunner.class)
public class AddressSdkTest {
    /**
     * Path prefix that every registered body and expected request line is built on; the tests
     * expect the SDK's relative paths to land under it.
     */
    private static final String TRADE = "/trading.example/v0.1";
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
    public void pointAtTheTradeService() {
        String tradeUrl = AppFactory.instance().getConfigManager().getServiceBean("com.nd.social.socialshop").getProperty("trade_url", null);
        // Set before every test because the manager comes from getInstance and is shared by all of
        // them.
        AddressSdkManager.getInstance().setHost_url(tradeUrl + "/");
    }

    @Test
    public void aMobileNumberIsLocated() throws Exception {
        server.put(TRADE + "/mobile_location", "{\"mobile\":\"13800000000\",\"province\":\"Fujian\",\"city\":\"Fuzhou\",\"operator\":\"CM\"}");
        MobileLocation location = AddressSdkManager.getInstance().getAreaService().getMobileLocation("13800000000");
        assertEquals("Fuzhou", location.getCity());
        // The number goes out as the tel query parameter, giving mobile_location?tel=13800000000.
        assertTrue(server.received().contains("GET " + TRADE + "/mobile_location?tel=13800000000"));
    }

    @Test
    public void theAwardFormOfABusinessTypeIsRead() throws Exception {
        server.put(TRADE + "/lottery/address_types/5", "{\"id\":5,\"name\":\"Prize\",\"items\":[]}");
        ParamObj business = new ParamObj();
        // The business type value becomes the first path segment, so lottery and id 5 give
        // lottery/address_types/5.
        business.setBizTypeVaule("lottery");
        AwardInformation form = AddressSdkManager.getInstance().getAddressService().getTemplateForFillingAwardInformation(5, business);
        assertEquals("Prize", form.getAwardName());
    }

    @Test
    public void withoutABusinessTypeTheAuctionsAddressesAreUsedAndAMissingOneFails() {
        try {
            // A null business type falls back to the auction paths. Nothing is registered for id
            // 404, and the server's 404 answer surfaces as a DaoException carrying that status.
            AddressSdkManager.getInstance().getAddressService().getAddressDetail("404", null);
            fail("a missing address is an error");
        } catch (DaoException e) {
            assertEquals(404, e.getStatus().getCode());
        }
        assertTrue(server.received().contains("GET " + TRADE + "/auction/address/404"));
    }

    /** The shop starts the trade SDK on its trade_url, with the SDK's version. */
    @Test
    public void orderStatisticsAreAskedOfTheShopsTradeService() throws Exception {
        TradeSdkManager.getInstance().getQueryService().queryStatistics(new TradeConfigParam("lottery"), "{\"uids\":[42]}");
        // The trailing space ends the match at the path, so a query string or a longer path after
        // statistics would not count.
        assertTrue(server.received().stream().anyMatch(r -> r.startsWith("POST " + TRADE + "/lottery/orders/batch/statistics ")));
    }
}
