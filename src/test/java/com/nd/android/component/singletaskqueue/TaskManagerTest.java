/*
 * Checks that TaskManager runs the tasks it is given one at a time. A task added with the id of
 * one still queued replaces that one and runs after the tasks already waiting. The listener hears
 * each id as its task completes and then "all". The test pumps the main looper until "all"
 * arrives.
 */
package com.nd.android.component.singletaskqueue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TaskManagerTest {

    @Test
    public void runsTasksOneAfterAnotherAndReplacesQueuedOnesOfTheSameId() throws Exception {
        // Synchronized because the task bodies may run off the test thread while this thread reads
        // the list.
        List<String> ran = Collections.synchronizedList(new ArrayList<>());
        List<String> told = new ArrayList<>();
        TaskManager<CommonTask> manager = new TaskManager<>();
        manager.registerTaskListener(new TaskManager.OnTaskListener() {
            @Override
            public void onComplete(String id) {
                told.add(id);
            }

            @Override
            public void onAllComplete() {
                told.add("all");
            }
        });
        manager.addTask(new CommonTask("a", () -> ran.add("a")));
        manager.addTask(new CommonTask("b", () -> ran.add("b1")));
        manager.addTask(new CommonTask("c", () -> ran.add("c")));
        manager.addTask(new CommonTask("b", () -> ran.add("b2")));
        // Waits up to 200 rounds of 20 ms for onAllComplete, idling the main looper so that
        // listener callbacks run.
        for (int i = 0; i < 200 && !told.contains("all"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // "a" started before the second "b" came, but "b1" was still queued and was dropped for
        // "b2", which runs after "c". That gives [a, c, b2], and the listener reports the shared
        // id "b" once.
        assertEquals("[a, c, b2]", ran.toString());
        assertEquals("[a, c, b, all]", told.toString());
        assertFalse(manager.hasTask());
    }
}
