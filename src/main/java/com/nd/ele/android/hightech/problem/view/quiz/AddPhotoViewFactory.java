/*
 * Builds a quiz's add-photo button whose click opens the system's picker for any image type, and
 * whose result comes back as a "problem.ON_ACTIVITY_RESULT" event. The listener registered with
 * the context adds the picked image's URI string to the quiz's answer, marks the answer changed,
 * posts "problem.ON_UPDATE_ANSWER" for the quiz and shows the new attachment count on the button.
 */
package com.nd.ele.android.hightech.problem.view.quiz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import com.nd.hy.android.hightech.R;
import com.nd.hy.android.problem.core.event.ProblemEvent;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.theatre.NotifyListener;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.core.theatre.ProblemEventListener;
import com.nd.hy.android.problem.patterns.config.ProblemDataConfig;
import com.nd.hy.android.problem.patterns.view.home.ProblemHomeActivity;

/**
 * Attaches an image that the user picks to the quiz's answer; the button tells how many are attached.
 */
public final class AddPhotoViewFactory {

    /**
     * Base of the picker's request code; each quiz adds its position, so quiz 3 asks with 0x4003
     * and only its own button takes that result.
     */
    private static final int REQUEST_PICK_IMAGE = 0x4000;

    private AddPhotoViewFactory() {
    }

    public static View create(Context context, ProblemContext problemContext, ProblemDataConfig dataConfig,
            int quizPosition, int childPosition) {
        // The answer is fetched, or created, once here and captured by the listener, so later
        // attachments go into this same object.
        Answer answer = problemContext.getUserAnswerIfNullCreate(quizPosition);
        // The context must be both a NotifyListener and an Activity, as the casts here and in the
        // click handler require.
        NotifyListener notifyListener = (NotifyListener) context;
        Button add = new Button(context);
        add.setText(context.getString(R.string.hyhts_add_photo, answer.getAttachments().size()));
        add.setOnClickListener(v -> ((Activity) context).startActivityForResult(
                new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICK_IMAGE + quizPosition));
        notifyListener.registerViewer(new ProblemEventListener() {
            @Override
            protected void onEvent(ProblemContext problemContext, ProblemEvent problemEvent) {
                // Every registered listener hears every event, so a button no longer in a window,
                // another request code or a cancelled pick is ignored.
                if (!add.isAttachedToWindow() || !"problem.ON_ACTIVITY_RESULT".equals(problemEvent.getName())
                        || problemEvent.getData().getInt(ProblemHomeActivity.KEY_REQUEST_CODE) != REQUEST_PICK_IMAGE + quizPosition
                        || problemEvent.getData().getInt(ProblemHomeActivity.KEY_RESULT_CODE) != Activity.RESULT_OK) {
                    return;
                }
                Intent data = problemEvent.getData().getParcelable(ProblemHomeActivity.KEY_RESULT_DATA);
                Uri image = data == null ? null : data.getData();
                if (image != null) {
                    answer.getAttachments().add(image.toString());
                    answer.updateDataChange();
                    notifyListener.postEvent("problem.ON_UPDATE_ANSWER", quizPosition);
                    add.setText(context.getString(R.string.hyhts_add_photo, answer.getAttachments().size()));
                }
            }
        });
        return add;
    }
}
