/*
 * Checks that NdTinyHttpAsyncTask runs doInBackground off the test's thread, delivers
 * onPostExecute on it, ends FINISHED, and refuses a second execute2.
 */
package com.common.android.utils.concurrent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NdTinyHttpAsyncTaskTest {

    @Test
    public void runsInTheBackgroundAndDeliversOnTheMainThreadOnce() throws Exception {
        List<String> seen = new ArrayList<>();
        // The test runs on Robolectric's main thread, so this is the thread onPostExecute must
        // use.
        Thread main = Thread.currentThread();
        NdTinyHttpAsyncTask<String, Void, String> task = new NdTinyHttpAsyncTask<String, Void, String>() {
            @Override
            protected String doInBackground(String... params) {
                assertNotEquals(main, Thread.currentThread());
                return params[0] + " done";
            }

            @Override
            protected void onPostExecute(String result) {
                assertSame(main, Thread.currentThread());
                seen.add(result);
            }
        };
        task.execute2("job");
        // Waits up to 200 × 20 ms, idling the main looper so the posted result is delivered.
        for (int i = 0; i < 200 && seen.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The list's text proves onPostExecute ran exactly once, with "job done".
        assertEquals("[job done]", seen.toString());
        // FINISHED is already set by the time the result is seen.
        assertEquals(NdTinyHttpAsyncTask.Status.FINISHED, task.getStatus());
        try {
            task.execute2("again");
            fail();
        } catch (IllegalStateException expected) {
            // a task runs once
        }
    }
}
