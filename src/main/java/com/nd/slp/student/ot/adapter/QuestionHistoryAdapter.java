/*
 * Shows a student's question history as RecyclerView rows, each with the ask date, title and
 * description. Once a teacher has answered, a row also shows the answer text, a star rating or a
 * rate button, and an optional recommended micro-course. Answered rows start an asynchronous
 * lookup of the teacher's real name through OnlineTeacherService on an IO thread; the result is
 * delivered on the main thread and written only if the row's name view still carries the same
 * teacher id as its tag. Each lookup subscriber is registered in the CompositeSubscription
 * supplied by the caller, so unsubscribing that composite cancels pending lookups. Tapping the
 * answer area opens a centred popup with the full answer, while rate and micro-course taps are
 * reported by position to the registered listener.
 */
package com.nd.slp.student.ot.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.slp.student.ot.R;
import com.nd.slp.student.ot.network.OnlineTeacherService;
import com.nd.slp.student.ot.network.bean.QuestionHistoryBean;
import com.nd.slp.student.ot.network.bean.TeacherBean;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class QuestionHistoryAdapter extends RecyclerView.Adapter<QuestionHistoryAdapter.ViewHolder> {

    private static final String TAG = QuestionHistoryAdapter.class.getName();

    private final List<QuestionHistoryBean.ItemsBean> dataList;

    private Context context;
    /**
     * Supplied by the caller; each name lookup adds its subscriber here, and the subscriber
     * removes itself when it completes or fails.
     */
    private CompositeSubscription mCompositeSubscription;

    public QuestionHistoryAdapter(Context context, List<QuestionHistoryBean.ItemsBean> dataList
            , CompositeSubscription compositeSubscription) {
        this.context = context;
        this.dataList = dataList;
        this.mCompositeSubscription = compositeSubscription;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(
                LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ot_study_question_history_item
                        , viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // Positions past the end of the list are skipped, leaving the holder untouched.
        if (position < dataList.size()) {
            final QuestionHistoryBean.ItemsBean itemsBean = dataList.get(position);
            // Keeps only the text before the first "T", so a timestamp shaped like
            // YYYY-MM-DDThh:mm:ss is shown as YYYY-MM-DD; a value with no "T" is shown whole.
            viewHolder.publishDate.setText(itemsBean.getAsk_time().split("T")[0]);
            viewHolder.questionTitle.setText(itemsBean.getTitle());
            viewHolder.questionDesc.setText(itemsBean.getDescription());

            // A null or empty answer marks the question as unanswered, which hides the whole
            // answer block and shows the placeholder text instead.
            if (TextUtils.isEmpty(itemsBean.getAnswer_content())) {// 未回答
                viewHolder.answerLayout.setVisibility(View.GONE);
                viewHolder.noAnswer.setVisibility(View.VISIBLE);
            } else {// 已回答
                viewHolder.answerLayout.setVisibility(View.VISIBLE);
                viewHolder.noAnswer.setVisibility(View.GONE);
                // Holders are recycled, so the teacher id is stored as a tag and the name is
                // blanked before the lookup starts. The async result checks this tag, so a reply
                // for an earlier row cannot overwrite the current one, and the blank text keeps
                // the previous row's name from showing in the meantime.
                viewHolder.teacherName.setTag(itemsBean.getTeacher_id());
                viewHolder.teacherName.setText("");
                setTeacherRealName(viewHolder.teacherName, itemsBean.getTeacher_id());
                viewHolder.teacherAnswer.setText(itemsBean.getAnswer_content());

                // A rating counts as given only if the evaluation string is non-empty and all
                // digits, which keeps parseInt from failing on text. The emptiness check is needed
                // because an empty string passes the digit test. For example, "4" shows four
                // stars, while "good" or "" falls back to the rate button.
                if (!TextUtils.isEmpty(itemsBean.getAnswer_evaluate()) &&
                        TextUtils.isDigitsOnly(itemsBean.getAnswer_evaluate())) {// 已评价
                    viewHolder.ratingBar.setVisibility(View.VISIBLE);
                    viewHolder.rateButton.setVisibility(View.GONE);
                    String answerEvaluate = itemsBean.getAnswer_evaluate();
                    viewHolder.ratingBar.setRating(Integer.parseInt(answerEvaluate));
                } else {// 未评价
                    viewHolder.ratingBar.setVisibility(View.GONE);
                    viewHolder.rateButton.setVisibility(View.VISIBLE);
                }

                if (TextUtils.isEmpty(itemsBean.getRefer_micro_course_title())) {
                    // 当没有推荐微课标题的时候隐藏微课所在的布局
                    viewHolder.microCourseLayout.setVisibility(View.GONE);
                } else {
                    viewHolder.microCourseLayout.setVisibility(View.VISIBLE);

                    // The template's %s-style placeholder receives the recommended course title
                    // through String.format.
                    String microCourseTitle = context.getString(R.string.slp_qh_recommend_micro_course_title);
                    microCourseTitle = String.format(microCourseTitle, itemsBean.getRefer_micro_course_title());
                    viewHolder.microCourseName.setText(microCourseTitle);
                }
            }

            // Each bind replaces this listener, so a recycled holder always opens the answer of
            // the item it currently shows.
            viewHolder.answerTeacherLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindowForAnswerContent(itemsBean.getAnswer_content());
                }
            });

            // 点击去评价
            if (mOnItemClickListener != null) {
                // These handlers are attached only if a listener is already set at bind time. They
                // report the position captured during that bind rather than the holder's live
                // position.
                viewHolder.rateButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mOnItemClickListener.onRatePostClick(position);
                    }
                });

                // 点击推荐微课所在的布局
                viewHolder.microCourseLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.onClickMicroCourseLayout(position);
                    }
                });
            }
        }
    }

    // 获取屏幕尺寸
    public DisplayMetrics getDisplay() {
        // Queries the default display on every call; popupWindowForAnswerContent calls it twice,
        // once for each dimension.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(dm);
        return dm;
    }

    private void popupWindowForAnswerContent(String content) {

        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = mLayoutInflater.inflate(R.layout.ot_question_history_answer_pop_window, null);
        // The popup takes 80% of the screen width and 60% of its height using integer arithmetic,
        // so a 1080×1920 screen gives 864×1152. The final true makes the window focusable, so it
        // receives key and touch input.
        PopupWindow popupWindow = new PopupWindow(contentView, getDisplay().widthPixels * 8 / 10,
                getDisplay().heightPixels * 3 / 5, true);

        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.bg_popup_window_answer_content);
        Drawable drawable = new BitmapDrawable(context.getResources(), bmp);
        popupWindow.setBackgroundDrawable(drawable);

        TextView textView = (TextView) contentView.findViewById(R.id.ot_qh_answer_pop_answer_content);
        textView.setText(content);

        popupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
    }

    /**
     * 根据teacherId获得真实姓名
     *
     * @param textView
     * @param teacherId
     */
    private void setTeacherRealName(final TextView textView, final int teacherId) {
        // A service is built and a request sent on every bind of an answered row, so scrolling
        // back to a row repeats the lookup.
        OnlineTeacherService service = RequestClient.buildService(context, OnlineTeacherService.class);
        Observable<TeacherBean> teacherBean = service.getTeacher(teacherId);
        final Subscriber<TeacherBean> subscriber = new Subscriber<TeacherBean>() {
                    @Override
                    public void onCompleted() {
                        // CompositeSubscription.remove both drops the reference held since the
                        // subscribe call and unsubscribes this subscriber.
                        mCompositeSubscription.remove(this);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, e.getMessage());
                        // On failure the name view keeps the blank text set at bind time; the
                        // error is only logged.
                        mCompositeSubscription.remove(this);
                    }

                    @Override
                    public void onNext(TeacherBean result) {
                        try {
                            // The tag comparison discards replies for a row this view no longer
                            // shows. The unboxing cast and the formatting sit inside the try, so
                            // an unexpected tag type only logs.
                            if (textView.getTag() != null && (int) textView.getTag() == teacherId) {
                                // A missing real name becomes an empty string so the template
                                // still formats.
                                String teacherName = result.getReal_name() == null ? "" : result.getReal_name();
                                String replayText = String.format(context.getString(R.string.slp_qh_teacher_name_replay), teacherName);
                                textView.setText(replayText);
                            }
                        } catch (Exception e) {
                            Log.d(TAG, e.getMessage());
                        }
                    }
                };
        // The request runs on the IO scheduler and results arrive on the main thread, which the
        // TextView update in onNext needs.
        teacherBean.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        // Held by the caller's CompositeSubscription until it terminates; unsubscribing the
        // composite cancels all pending name lookups.
        mCompositeSubscription.add(subscriber);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when rows are inserted or
        // removed above it.
        return position;
    }

    /**
     * Views are looked up once when the holder is created and reused for every item bound to it.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView publishDate;
        TextView questionTitle;
        TextView questionDesc;
        TextView noAnswer;

        ViewGroup answerLayout;
        ViewGroup answerTeacherLayout;
        TextView teacherName;
        TextView teacherAnswer;

        AppCompatButton rateButton;
        RatingBar ratingBar;

        ViewGroup microCourseLayout;
        TextView microCourseName;

        public ViewHolder(View itemView) {
            super(itemView);
            publishDate = (TextView) itemView.findViewById(R.id.ot_question_history_publish_date);
            questionTitle = (TextView) itemView.findViewById(R.id.ot_question_history_student_question_title);
            questionDesc = (TextView) itemView.findViewById(R.id.ot_question_history_student_question_desc);
            noAnswer = (TextView) itemView.findViewById(R.id.ot_question_history_no_answer);

            answerLayout = (ViewGroup) itemView.findViewById(R.id.ot_question_history_answer_layout);
            answerTeacherLayout = (ViewGroup) itemView.findViewById(R.id.ot_question_history_answer_teacher_layout);
            teacherName = (TextView) itemView.findViewById(R.id.ot_question_history_teacher_name);

            teacherAnswer = (TextView) itemView.findViewById(R.id.ot_question_history_teacher_answer);
            rateButton = (AppCompatButton) itemView.findViewById(R.id.ot_question_history_rate_button);
            ratingBar = (RatingBar) itemView.findViewById(R.id.ot_question_history_ratingbar);
            microCourseLayout = (ViewGroup) itemView.findViewById(R.id.ot_question_history_micro_course_layout);
            microCourseName = (TextView) itemView.findViewById(R.id.ot_question_history_micro_course_name);
        }
    }

    /**
     * Callbacks receive the position captured at bind time, which the caller maps back into its
     * own list.
     */
    public interface OnItemClickListener {
        void onRatePostClick(int position);

        void onClickMicroCourseLayout(int position);
    }


    private OnItemClickListener mOnItemClickListener;

    /**
     * Takes effect only for rows bound afterwards, because onBindViewHolder decides at bind time
     * whether to attach the rate and micro-course handlers.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }
}
