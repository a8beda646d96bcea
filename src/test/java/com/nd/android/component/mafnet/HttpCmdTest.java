/*
 * Sends HttpCmd and HttpListResponseCmd requests to a local server under Robolectric and checks
 * what arrives and what comes back. Each request class prepends server.baseUrl() to the path its
 * annotations build. post() wraps the command's callback in a CallbackConvertor and pumps the main
 * looper until exactly one outcome is recorded. The server starts once per class, and its base URL
 * is also published as the AppFactory server setting; that setting is cleared before the server
 * stops. The tests cover the wire form of a PUT with bound and query fields, list parsing, the
 * cache, and a 404 reaching onFailure.
 */
package com.nd.android.component.mafnet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.nd.android.component.mafnet.annotation.ApiProvider;
import com.nd.android.component.mafnet.annotation.CacheProvider;
import com.nd.android.component.mafnet.annotation.RestfulFieldProvider;
import com.nd.android.component.mafnet.annotation.UrlProvider;
import com.nd.android.component.mafnet.cache.CacheHelp;
import com.nd.android.component.mafnet.constant.FieldType;
import com.nd.android.component.mafnet.constant.HttpType;
import com.nd.smartcan.appfactory.AppFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

/** Requests as the slp parts write them: a BaseRequest subclass whose URL is the service base plus its path. */
@RunWith(RobolectricTestRunner.class)
public class HttpCmdTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start(null);
        System.setProperty(AppFactory.SERVER_SETTING, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        // Cleared before stopping so that a later test class does not read the address of a server
        // that is gone.
        System.clearProperty(AppFactory.SERVER_SETTING);
        server.stop();
    }

    /**
     * The response type handed to both commands; its public fields match the JSON keys the tests
     * use.
     */
    public static class Note {
        public String id;
        public String title;
    }

    /**
     * The id field fills ${id} in the path, lang goes into the query, and the unannotated title
     * goes into the body. For ("7", "hello") the server sees: PUT /notes/7?lang=zh%20CN
     * {"title":"hello"}, with the space in "zh CN" percent-encoded.
     */
    @ApiProvider(type = HttpType.PUT)
    @UrlProvider(url = "/notes/${id}")
    static class SaveNoteRequest extends BaseRequest {
        @RestfulFieldProvider(type = FieldType.BIND)
        private String id;
        @RestfulFieldProvider(type = FieldType.PARAMS)
        private String lang = "zh CN";
        private String title;

        SaveNoteRequest(String id, String title) {
            this.id = id;
            this.title = title;
        }

        @Override
        public String getUrl() {
            // super.getUrl() gives the annotated path with ${id} bound, so the base is only
            // prepended here.
            return server.baseUrl() + super.getUrl();
        }
    }

    /**
     * A cached list request; the test expects its second and third posts, made within this
     * validity, to add no request at the server.
     */
    @CacheProvider(cache = true, validLength = 60000)
    @UrlProvider(url = "/notes")
    static class NoteListRequest extends BaseRequest {
        @Override
        public String getUrl() {
            return server.baseUrl() + super.getUrl();
        }
    }

    /**
     * No entry is seeded at /missing, so the test expects onFailure with code 404 and an empty
     * error type.
     */
    @UrlProvider(url = "/missing")
    static class MissingRequest extends BaseRequest {
        @Override
        public String getUrl() {
            return server.baseUrl() + super.getUrl();
        }
    }

    /**
     * Returns a one-element list holding either the parsed result or "errCode errorType" as a
     * string, so a test can tell success from failure by the element's type.
     */
    private static <T> List<Object> post(com.nd.smartcan.frame.command.RequestCommand<T> command) throws Exception {
        List<Object> outcome = new ArrayList<>();
        command.post(new CallbackConvertor<T>(new IRestfulCallback<T>() {
            @Override
            public void onSuccess(T result) {
                outcome.add(result);
            }

            @Override
            public void onFailure(int errCode, String errorType, String errMessage) {
                outcome.add(errCode + " " + errorType);
            }
        }));
        // Polls for up to 200 rounds of 20 ms (about 4 s). Idling the main looper after each sleep
        // runs the callbacks the command posts there.
        for (int i = 0; i < 200 && outcome.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails on a timeout with no outcome and also on a command that calls back twice.
        assertEquals(1, outcome.size());
        return outcome;
    }

    @Test
    public void sendsTheRequestAndHandsOnTheAnswer() throws Exception {
        Note saved = (Note) post(new HttpCmd<>(new SaveNoteRequest("7", "hello"), Note.class)).get(0);
        assertEquals("hello", saved.title);
        assertTrue(server.received().contains("PUT /notes/7?lang=zh%20CN {\"title\":\"hello\"}"));
    }

    @Test
    public void listsAreParsedAndCachedFailuresReported() throws Exception {
        // Seeds the GET answer for /notes: two notes, so index 1 is titled "b".
        server.put("/notes", "[{\"id\":\"1\",\"title\":\"a\"},{\"id\":\"2\",\"title\":\"b\"}]");
        List<Note> notes = (List<Note>) post(new HttpListResponseCmd<>(new NoteListRequest(), Note.class)).get(0);
        assertEquals("b", notes.get(1).title);
        // The baseline count; the two posts that follow must leave it unchanged.
        int requests = server.received().size();

        // Within its validity the answer comes from memory, then from the database copy.
        post(new HttpListResponseCmd<>(new NoteListRequest(), Note.class));
        // Empties the in-memory copy, so the third post can only be answered from the stored copy.
        CacheHelp.clearCache();
        notes = (List<Note>) post(new HttpListResponseCmd<>(new NoteListRequest(), Note.class)).get(0);
        assertEquals("a", notes.get(0).title);
        assertEquals(requests, server.received().size());

        // "404 " is errCode 404, a space, and an empty errorType.
        assertEquals("404 ", post(new HttpCmd<>(new MissingRequest(), Note.class)).get(0));
    }
}
