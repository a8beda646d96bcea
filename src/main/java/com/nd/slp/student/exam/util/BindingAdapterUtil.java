/*
 * Sets the question-progress text of a bar TextView. In review mode it shows a colored position
 * over the total; otherwise it shows a formatted index string.
 */
package com.nd.slp.student.exam.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.nd.slp.student.exam.R;

/**
 * Binding Adapter 工具类
 *
 */
public class BindingAdapterUtil {

    /**
     * fakePositiocn is zero-based and shown plus one. realPosition is passed unchanged into the
     * slp_splice_quiz_index format.
     */
    public static void setBarText(TextView textView, boolean reviewModel, int questionTotal, int fakePositiocn, int realPosition) {
        Context context = textView.getContext();
        if (reviewModel) {
            String qa = context.getString(R.string.slp_sub_quiz_answer_area);
            SpannableString s = new SpannableString((fakePositiocn + 1) + "/" + questionTotal + " " + qa);
            ForegroundColorSpan coloredSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.slp_color_40d1ad));
            // The span covers only the position digits. For fakePositiocn 4 and a total of 20 the
            // text is "5/20 " plus the label, and one character is colored. For fakePositiocn 9
            // the text is "10/20 …" and two characters are colored.
            s.setSpan(coloredSpan, 0, String.valueOf(fakePositiocn + 1).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(s);
        } else {
            textView.setText(context.getString(R.string.slp_splice_quiz_index, realPosition));
        }

    }
}
