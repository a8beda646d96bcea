/*
 * Robolectric tests that host the problem frame's confirm and loading dialogs in a bare
 * FragmentActivity, show them through its fragment manager, then drive their views and the back
 * key. Each test builds a dialog from its factory and sets listener, texts and flags before
 * showing it, because the test reads the resulting views only after show. It then finds views by
 * id and checks text, visibility, listener calls and whether the dialog survives a back press.
 */
package com.nd.hy.android.problem.extras.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.nd.hy.android.problem.extras.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The problem frame's dialogs as a question's plug-in shows them: the confirmation and the loading dialog. */
@RunWith(RobolectricTestRunner.class)
public class ProblemDialogTest {
    /**
     * Rebuilt before every test, so no dialog fragment or back stack carries over from an earlier
     * test.
     */
    private FragmentActivity activity;

    @Before
    public void openHost() {
        // setup() drives the activity to resumed, which the fragment manager needs before a dialog
        // can be shown and its view created.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * Shows the dialog under the tag "dialog", which the first test later looks up to prove the
     * dialog is gone.
     */
    private void show(androidx.fragment.app.DialogFragment dialog) {
        dialog.show(activity.getSupportFragmentManager(), "dialog");
        // The show transaction is posted to the main looper; idling it runs the transaction, so
        // getView() and getDialog() are set when the test reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses back on the dialog; true when it stays open. */
    private static boolean staysOnBack(androidx.fragment.app.DialogFragment dialog) {
        // Down then up, as a real key press delivers them; the dialog's back handling reacts to
        // this pair.
        dialog.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Lets any dismissal that the back key started finish before the state is read.
        shadowOf(Looper.getMainLooper()).idle();
        // A dismissed fragment may drop its dialog, so null counts as closed as well as a dialog
        // that is no longer showing.
        return dialog.getDialog() != null && dialog.getDialog().isShowing();
    }

    @Test
    public void theConfirmationAnswersItsListenerAndCloses() {
        // Collects each value the listener gets; after one click on the sure button it must hold
        // exactly [true].
        List<Boolean> answers = new ArrayList<>();
        // With these arguments the test expects the cancel button to be visible; the next test
        // passes false, false and expects title, cancel and divider gone.
        ProblemConfirmDialog dialog = ProblemConfirmDialog.newInstance(true, true);
        dialog.setOnConfirmClickListener(answers::add);
        dialog.setTitle("删除图片");
        dialog.setContent("确定删除这张图片吗？");
        show(dialog);

        View root = dialog.getView();
        assertEquals("删除图片", ((TextView) root.findViewById(R.id.pbm_confirm_title)).getText().toString());
        assertEquals("确定删除这张图片吗？", ((TextView) root.findViewById(R.id.pbm_confirm_content)).getText().toString());
        assertEquals(View.VISIBLE, root.findViewById(R.id.pbm_confirm_cancle).getVisibility());

        // The click must both report true to the listener and dismiss; after idling, the fragment
        // manager has no fragment left under the tag.
        root.findViewById(R.id.pbm_confirm_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(true), answers);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("dialog"));
    }

    @Test
    public void aLoneConfirmationHidesTitleAndCancelAndMayKeepTheBackKey() {
        List<Boolean> answers = new ArrayList<>();
        ProblemConfirmDialog dialog = ProblemConfirmDialog.newInstance(false, false);
        // A listener whose onBackPressed returns true: the back key must then leave the dialog
        // open and never call onConfirmClick.
        dialog.setOnConfirmClickListener(new OnConfirmClickListener() {
            @Override
            public void onConfirmClick(boolean hasConfirm) {
                answers.add(hasConfirm);
            }

            @Override
            public boolean onBackPressed() {
                return true;
            }
        });
        show(dialog);

        View root = dialog.getView();
        assertEquals(View.GONE, root.findViewById(R.id.pbm_confirm_title).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.pbm_confirm_cancle).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.view_divider).getVisibility());
        assertTrue(staysOnBack(dialog));
        // Confirms the back press was absorbed rather than reported as a confirm or cancel answer.
        assertTrue(answers.isEmpty());
    }

    @Test
    public void theLoadingDialogShowsItsMessageAndKeepsTheBackKeyUnlessCancelable() {
        ProblemLoadingDialog dialog = ProblemLoadingDialog.newInstance();
        dialog.setMessage("正在提交答案");
        // Progress on and cancel off: the progress view must be visible and back must not close
        // the dialog.
        dialog.setShowProgress(true);
        dialog.setCanCancel(false);
        show(dialog);

        View root = dialog.getView();
        assertEquals("正在提交答案", ((TextView) root.findViewById(R.id.pbm_tv_loading)).getText().toString());
        assertEquals(View.VISIBLE, root.findViewById(R.id.pbm_pb_loading).getVisibility());
        assertTrue(staysOnBack(dialog));

        // A second dialog with its defaults, shown on the same manager under the same tag: its
        // progress view is gone and back does close it.
        ProblemLoadingDialog cancelable = ProblemLoadingDialog.newInstance();
        show(cancelable);
        assertEquals(View.GONE, cancelable.getView().findViewById(R.id.pbm_pb_loading).getVisibility());
        assertFalse(staysOnBack(cancelable));
    }
}
