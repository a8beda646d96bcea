/*
 * Checks that a knowledge tree fetched from the server is stored and read back through
 * KnowledgeCache. It is read once as a map from quota codes to descriptions, and once as a tree
 * that leaves out hidden children. Results come back through callbacks into AtomicReferences, and
 * await polls them while idling the main looper.
 */
package com.nd.sdp.slp.datastore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.nd.sdp.slp.datastore.cache.KnowledgeCache;
import com.nd.sdp.slp.datastore.knowledge.KnowledgeChildRealm;
import com.nd.sdp.slp.datastore.knowledge.KnowledgeRealm;
import com.nd.smartcan.appfactory.AppFactory;

import standin.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class KnowledgeCacheTest {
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

    /**
     * Polls up to 200 times, idling the main looper and sleeping 25 ms, about 5 s in all. It
     * returns null if the callback never set a value, so callers assert on the result.
     */
    private static <T> T await(AtomicReference<T> result) throws InterruptedException {
        for (int i = 0; i < 200 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        return result.get();
    }

    @Test
    public void knowledgeTreeFromTheServerIsKeptAndReadBackWithoutItsHiddenNodes() throws Exception {
        // A curriculum of its own: trees that other tests fetched stay in the store for the run.
        server.put("/fepapi.svc.example/v1/tags/action/get", "{\"id\":\"k-math\",\"tag_type\":\"knowledge\",\"name\":\"Maths\","
                + "\"course\":\"MATH\",\"edu_period\":\"P2\",\"curriculum_criteria\":\"2013\",\"children\":["
                + "{\"code\":\"A1\",\"name\":\"Numbers\",\"hidden\":false,\"quotas\":[{\"code\":\"Q1\",\"description\":\"Counting\"}]},"
                + "{\"code\":\"A2\",\"name\":\"Old unit\",\"hidden\":true}]}");

        AtomicReference<Map<String, String>> quotas = new AtomicReference<>();
        // Quota keys join the child's code and the quota's code: A1 with Q1 gives A1Q1.
        KnowledgeCache.getQuotaMap("MATH", "P2", "2013", true, quotas::set);
        assertEquals("Counting", await(quotas).get("A1Q1"));

        AtomicReference<KnowledgeRealm> stored = new AtomicReference<>();
        // The same course, period and criteria read the whole tree back.
        KnowledgeCache.getKnowledge("MATH", "P2", "2013", true, stored::set);
        KnowledgeRealm knowledge = await(stored);
        assertNotNull(knowledge);
        List<String> names = new ArrayList<>();
        for (KnowledgeChildRealm child : knowledge.getChildren()) {
            names.add(child.getName());
        }
        // A2 is hidden, so only Numbers remains among the children.
        assertEquals(java.util.Collections.singletonList("Numbers"), names);
        assertEquals("Numbers", KnowledgeCache.getNameByCode("A1", knowledge));
    }
}
