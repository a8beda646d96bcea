/*
 * Checks that NdStepperView steps with its add and subtract buttons only between its limits, and
 * that it reports each step and each limit hit to its listener. Buttons are pressed with touch
 * events inside a plain activity. The test also checks that turning off click-to-edit makes the
 * input field focusable by touch.
 */
package com.nd.sdp.android.common.stepper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.nd.sdp.android.common.stepper.listener.OnStepperValueChangeListener;
import com.nd.sdp.android.common.stepper.view.NdStepperView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NdStepperViewTest {

    /**
     * Sends DOWN, advances the main looper by 160 ms, then sends UP at that time; the counts below
     * show each such press changes the value by exactly one.
     */
    private static void press(View button) {
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(160));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + 160, MotionEvent.ACTION_UP, 0, 0, 0));
        // Runs what the UP posted, such as the click, before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void stepsUpAndDownWithinItsLimits() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NdStepperView stepper = new NdStepperView(activity);
        activity.setContentView(stepper);
        List<String> told = new ArrayList<>();
        stepper.setStepperValueChangeListener(new OnStepperValueChangeListener() {
            @Override
            public void onValueChage(int value) {
                told.add("value " + value);
            }

            @Override
            public void onLimiMin(int value) {
                told.add("min " + value);
            }

            @Override
            public void onLimitMax(int value) {
                told.add("max " + value);
            }
        });
        // Upper limit 3; the start value and lower limit of 1 come from the view itself, as the
        // asserts below show.
        stepper.setMaxStep(3);
        View add = stepper.findViewById(R.id.iv_stepper_add);
        View sub = stepper.findViewById(R.id.iv_stepper_sub);

        // Two adds go from 1 to 2 to 3; a third stays at 3 and disables add.
        press(add);
        press(add);
        assertEquals(3, stepper.getCurInputValue());
        press(add);
        assertEquals(3, stepper.getCurInputValue());
        assertFalse(add.isEnabled());

        // Three subtracts go from 3 to 2 to 1, then hold at 1.
        press(sub);
        press(sub);
        press(sub);
        assertEquals(1, stepper.getCurInputValue());
        // Value changes and limit callbacks share one log in the order the view calls them, so any
        // change in that order breaks this string.
        assertEquals("[value 2, max 3, value 3, max 3, value 2, min 1, value 1, min 1]", told.toString());

        // Switched from tap-to-edit to typing, the field takes focus from a tap.
        stepper.setCanClickInput(false);
        assertTrue(stepper.findViewById(R.id.et_stepper_content).isFocusableInTouchMode());
    }
}
