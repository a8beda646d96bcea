/*
 * Robolectric tests that start each picker screen through its static start method from a plain
 * host Activity, then build the started Activity from the intent recorded on that host. They read
 * the values of the screen's NumberPicker wheels and check that tapping the done button finishes
 * the screen. open depends on start having been called on the same host first, since it pops the
 * host's next started intent.
 */
package com.nd.ent.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import com.nd.ent.picker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class PickerActivityTest {

    /**
     * Built and resumed once per test instance; JUnit makes a new instance for each test, so the
     * started-activity queue that open reads holds only the current test's intent.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    private <T extends Activity> T open(Class<T> type) {
        // Pops the intent that start queued on the host; if start was never called this is null
        // and the next line fails with a NullPointerException.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building from the recorded intent keeps any extras that start put on it, so the screen
        // sees what a real launch would give it.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static int wheel(Activity activity, int index) {
        FrameLayout container = activity.findViewById(R.id.ent_picker_container);
        // Takes the container's first child as the layout holding the wheels and reads the wheel
        // at index; in these tests 0, 1 and 2 are year, month and day on the date screen, and 0 is
        // the hour on the time screen.
        return ((NumberPicker) ((android.view.ViewGroup) container.getChildAt(0)).getChildAt(index)).getValue();
    }

    @Test
    public void datePickerShowsTodayAndClosesOnDone() {
        DatePickerActivity.start(host);
        DatePickerActivity activity = open(DatePickerActivity.class);
        Calendar now = Calendar.getInstance();
        assertEquals(now.get(Calendar.YEAR), wheel(activity, 0));
        // Calendar months count from 0, so the wheel is expected to show the month plus one: March
        // is 2 in Calendar and 3 on the wheel.
        assertEquals(now.get(Calendar.MONTH) + 1, wheel(activity, 1));
        assertEquals(now.get(Calendar.DAY_OF_MONTH), wheel(activity, 2));

        activity.findViewById(R.id.ent_picker_done).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void timePickerShowsNowAndClosesOnDone() {
        TimePickerActivity.start(host);
        TimePickerActivity activity = open(TimePickerActivity.class);
        Calendar now = Calendar.getInstance();
        // HOUR_OF_DAY runs 0 to 23, so the hour wheel is expected on the 24-hour scale.
        assertEquals(now.get(Calendar.HOUR_OF_DAY), wheel(activity, 0));

        activity.findViewById(R.id.ent_picker_done).performClick();
        assertTrue(activity.isFinishing());
    }
}
