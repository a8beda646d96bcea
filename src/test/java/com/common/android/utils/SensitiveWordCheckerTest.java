/*
 * Tests SensitiveWordChecker against a local HTTP server whose address goes into the AppFactory
 * server setting for the whole class; each test sets the word-list reply, runs the asynchronous
 * check and pumps the main looper until exactly one callback arrives.
 */
package com.common.android.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;

import com.nd.smartcan.appfactory.AppFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import lib.dependency.nd.com.forumui.R;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SensitiveWordCheckerTest {
    /**
     * Each test puts the word-list reply it wants at this path first.
     */
    private static final String WORDS = "/censor2.svc.example/v0.1/sensitive_words";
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

    /** What the callback was told: "pass", or the index lists (null when no tip is wanted). */
    private static final class Outcome implements SensitiveWordChecker.CheckCallback {
        /**
         * Records each callback in order, so check can assert there was exactly one.
         */
        final List<Object> calls = new ArrayList<>();

        @Override
        public void onSensitive(List<List<int[]>> indexList) {
            calls.add(indexList == null ? "no tip" : indexList);
        }

        @Override
        public void onPass() {
            calls.add("pass");
        }
    }

    private static Outcome check(boolean isHandler, String... texts) throws InterruptedException {
        Editable[] sources = new Editable[texts.length];
        for (int i = 0; i < texts.length; i++) {
            sources[i] = Editable.Factory.getInstance().newEditable(texts[i]);
        }
        Outcome outcome = new Outcome();
        SensitiveWordChecker.checkSensitiveWords(sources, texts, isHandler, outcome);
        // Polls for up to 200 × 20 ms, about four seconds, idling the main looper so a result
        // posted there is delivered.
        for (int i = 0; i < 200 && outcome.calls.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, outcome.calls.size());
        return outcome;
    }

    @Test
    public void findsTheListedWordsAndHighlightsTheChosenOne() throws Exception {
        server.put(WORDS, "{\"words\": [\"bad\"], \"need_tip\": true}");
        Outcome outcome = check(false, "fine", "a bad bad day");
        List<List<int[]>> indexes = (List<List<int[]>>) outcome.calls.get(0);
        assertEquals(0, indexes.get(0).size());
        // Each match is a [start, end) pair: "bad" starts at index 2 of "a bad bad day" and ends
        // at 5, the second at 6 to 9; the clean first text gets an empty list.
        assertArrayEquals(new int[]{2, 5}, indexes.get(1).get(0));
        assertArrayEquals(new int[]{6, 9}, indexes.get(1).get(1));

        EditText editText = new EditText(RuntimeEnvironment.getApplication());
        editText.setText("a bad bad day");
        // The checks below expect the highlight colour inside the first match and the selection to
        // start at 3.
        SensitiveWordChecker.highlightText(indexes, editText, 3, 1);
        Spanned text = editText.getText();
        int highlight = RuntimeEnvironment.getApplication().getResources().getColor(R.color.censor_highlight_color);
        ForegroundColorSpan[] spans = text.getSpans(2, 3, ForegroundColorSpan.class);
        // Several spans may cover that index, so the last one found is compared.
        assertEquals(highlight, spans[spans.length - 1].getForegroundColor());
        assertEquals(3, editText.getSelectionStart());
    }

    @Test
    public void passesWordsInsideMentionsCleanTextAndAFailedCheck() throws Exception {
        server.put(WORDS, "{\"words\": [\"bad\"], \"need_tip\": true}");
        // With isHandler true a word inside an @mention passes, but the same word outside it is
        // still reported.
        assertEquals("pass", check(true, "hi @badguy").calls.get(0));
        assertTrue(check(true, "hi @badguy, bad").calls.get(0) instanceof List);
        assertEquals("pass", check(false, "all good").calls.get(0));

        server.put(WORDS, "{\"words\": [\"bad\"], \"need_tip\": false}");
        // need_tip false still reports the word, only with null indexes, which Outcome records as
        // no tip.
        assertEquals("no tip", check(false, "bad").calls.get(0));

        server.put(WORDS, "not json");
        // A word list that is not JSON lets the text pass.
        assertEquals("pass", check(false, "bad").calls.get(0));
    }
}
