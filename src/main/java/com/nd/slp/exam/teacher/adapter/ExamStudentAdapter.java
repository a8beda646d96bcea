/*
 * Binds exam students into rows grouped by letter. Each row shows the student's name, avatar and
 * either an ability-level icon or a formatted score. A letter heading appears only on the first
 * row of each group. Grouping compares each item's letter with the one before it, so the list must
 * already be sorted by letter. Rows are reused through the private ViewHolder stored as the row's
 * tag.
 */
package com.nd.slp.exam.teacher.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader;
import com.nd.slp.exam.teacher.biz.CommonBiz;
import com.nd.slp.exam.teacher.entity.ExamStudentInfo;
import com.nd.slp.teacher.exam.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ExamStudentAdapter extends BaseRefrenceAdapter<ExamStudentInfo> {

    /**
     * Chooses the result column for every row: only the value UNITTEST selects the icon instead of
     * the score text.
     */
    private String mTestType;
    /**
     * Divider offset in pixels for rows that are not first in a group; 0 means it has not yet been
     * read from resources.
     */
    private int mLineMargin;

    public ExamStudentAdapter(String testType, List<ExamStudentInfo> people) {
        super(people);
        mTestType = testType;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        ViewHolder holder;
        if (contentView == null) {
            contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.slp_te_item_exam_student, parent, false);
            holder = new ViewHolder(contentView);
        } else {
            holder = (ViewHolder) contentView.getTag();
        }

        ExamStudentInfo info = getItem(position);

        String letter = String.valueOf(info.getAlphabet());
        // null when this item shares its letter with the previous one
        String currentLetter = letter;
        // Example: letters A, A, B give headings at positions 0 and 2 and none at 1; position 0
        // always gets a heading.
        if (position > 0) {
            ExamStudentInfo preInfo = getItem(position - 1);
            if (TextUtils.equals(currentLetter, String.valueOf(preInfo.getAlphabet()))) {
                currentLetter = null;
            }
        }

        if (currentLetter != null) {
            holder.mViewLetterLine.setVisibility(View.VISIBLE);
            holder.mTvLetter.setVisibility(View.VISIBLE);
            // A recycled row may have been shifted earlier, so the divider is reset to full width
            // here.
            holder.mViewLine.setX(0.0f);
        } else {
            holder.mViewLetterLine.setVisibility(View.GONE);
            holder.mTvLetter.setVisibility(View.GONE);
            // Read once, on the first row that needs it, then reused.
            if (mLineMargin == 0) {
                mLineMargin = parent.getContext().getResources().getDimensionPixelOffset(R.dimen.slp_exam_student_avatar_margin);
            }
            holder.mViewLine.setX(mLineMargin);
        }

        // The letter z is shown as # in the heading.
        holder.mTvLetter.setText(
                "z".equals(letter) ? "#" : letter);
        holder.mTvName.setText(info.getName());

        if ("UNITTEST".equals(mTestType)) {
            holder.mIvAbilityLevel.setVisibility(View.VISIBLE);
            holder.mTvScore.setVisibility(View.GONE);
            holder.mIvAbilityLevel.setImageResource(CommonBiz.getUtsStatusResId(info.getScoreText()));
        } else {
            holder.mIvAbilityLevel.setVisibility(View.GONE);
            holder.mTvScore.setVisibility(View.VISIBLE);
            holder.mTvScore.setText(CommonBiz.getScoreFormat(info.getScore()));
        }

        // The avatar is loaded by user id, with a small default image as placeholder.
        NDAvatarLoader.with(parent.getContext())
                .uid(info.getUid())
                .placeHolder(parent.getContext().getDrawable(R.drawable.slp_te_avatar_default_small))
                .into(holder.mIvAvatar);

        return contentView;
    }

    private static final class ViewHolder {

        private TextView mTvLetter;
        private View mViewLetterLine;
        private View mViewLine;
        private CircleImageView mIvAvatar;
        private TextView mTvName;
        private TextView mTvScore;
        private ImageView mIvAbilityLevel;

        public ViewHolder(View container) {
            mTvLetter = (TextView) container.findViewById(R.id.tv_letter);
            mViewLetterLine = container.findViewById(R.id.view_letter_line);
            mViewLine = container.findViewById(R.id.view_line);
            mIvAvatar = (CircleImageView) container.findViewById(R.id.iv_avatar);
            mTvName = (TextView) container.findViewById(R.id.tv_name);
            mTvScore = (TextView) container.findViewById(R.id.tv_score);
            mIvAbilityLevel = (ImageView) container.findViewById(R.id.iv_ability_level);

            // The row is tagged with this holder, which is how getView finds it on reuse; the
            // generic ViewHolder.get expects a SparseArray tag instead, so the two must not be
            // mixed on one row.
            container.setTag(this);
        }

    }

}
