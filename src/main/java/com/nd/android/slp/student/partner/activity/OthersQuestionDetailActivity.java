/*
 * Shows another user's question and its answers as the view side of QuestionDetailPresenter2. The
 * header carries the asker's avatar, name, publish time, title, content and an attachment grid,
 * and below it is a pull-to-refresh list of answers. onCreate builds the widgets first and only
 * then hands the launching Intent to the presenter's init, so the presenter can call back into
 * initQuestionDetail, onEmptyStatusChange and the other view methods once the views exist. User
 * actions such as pull-down, tapping the empty view, answer actions, attachment taps, the answer
 * button and asker taps are forwarded to mPresenter cast to QuestionDetailPresenter2. The activity
 * itself only renders, shows feedback and finishes, and finish notifies the presenter before
 * closing.
 */
package com.nd.android.slp.student.partner.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nd.android.slp.student.partner.activity.base.BasePActivity;
import com.nd.android.slp.student.partner.adapter.AnswerListAdapter3;
import com.nd.android.slp.student.partner.adapter.AnnexAdapter;
import com.nd.android.slp.student.partner.helper.CommonUtils2;
import com.nd.android.slp.student.partner.listener.ViewClickListener;
import com.nd.android.slp.student.partner.constant.ELoadDataStatus;
import com.nd.android.slp.student.partner.presenter.BasePresenter;
import com.nd.android.slp.student.partner.presenter.QuestionDetailPresenter2;
import com.nd.android.slp.student.partner.presenter.view.QuestionDetailView2;
import com.nd.android.slp.student.partner.entity.AnswerDetailInfo;
import com.nd.android.slp.student.partner.entity.AttachInfo;
import com.nd.android.slp.student.partner.entity.QuestionDetailInfo;
import com.nd.android.slp.student.partner.utils.AttachmentUtils;
import com.nd.android.slp.student.partner.utils.Logger2;
import com.nd.android.slp.student.partner.widget.toast.ToastHelper;
import com.nd.sdp.android.slp.student.partner.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 其他人的问题答案(遵循MVP，UI层界面)
 */
public class OthersQuestionDetailActivity extends BasePActivity implements QuestionDetailView2 {

    /**
     * Wraps the real ListView, so adapters and child lookups must go through getRefreshableView.
     */
    private PullToRefreshListView pullRefreshListView;
    /**
     * Stays null until the first initQuestionDetail call and is reused afterwards, so later loads
     * only swap the answer data.
     */
    private AnswerListAdapter3 answerAdapter;

    /**
     * Shown by the list while there are no answers, and also serves as a tap-to-retry target.
     */
    private TextView emptyView;

    /**
     * The default small user icon covers an empty URL, loading and failure, and resetting before
     * load stops a reused ImageView from briefly showing the previous avatar.
     */
    private final DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.ic_user_default_small)
            .showImageOnLoading(R.drawable.ic_user_default_small)
            .showImageOnFail(R.drawable.ic_user_default_small)
            .cacheInMemory(true).resetViewBeforeLoading(true)
            .build();

    //下拉刷新监听器
    private PullToRefreshBase.OnRefreshListener2 refreshListener = new PullToRefreshBase.OnRefreshListener2() {
        // A pull-down reloads the whole question through the presenter, which is expected to end
        // the spinner via refreshComplete.
        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {
            ((QuestionDetailPresenter2) mPresenter).loadData();
        }

        // The list is set to PULL_FROM_START in initViews, so pull-up is not enabled.
        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {
           //nothing to do
        }
    };

    /**
     * 附件列表点击监听器
     */
    private ItemClickListener itemClickListener = new ItemClickListener();

    /**
     * 答案列表回答监听器
     */
    private AnswerListAdapter3.AnswerActionListener answerActionListener = new AnswerListAdapter3.AnswerActionListener() {

        @Override
        public void onCancelReply(int position, AnswerDetailInfo itemInfo) {
            ((QuestionDetailPresenter2) mPresenter).onCancelReply(position, itemInfo);
        }

        @Override
        public void onViewAllReplies(int position, AnswerDetailInfo itemInfo) {
            ((QuestionDetailPresenter2) mPresenter).onViewAllReplies(position, itemInfo);
        }

        @Override
        public void onPraise(int position, AnswerDetailInfo itemInfo) {
            ((QuestionDetailPresenter2) mPresenter).onPraise(position, itemInfo);
        }

        @Override
        public void onReply(int position, AnswerDetailInfo itemInfo) {
            ((QuestionDetailPresenter2) mPresenter).onReply(position, itemInfo);
        }

        // Only the attachment index and the attachment list reach the presenter; the outer answer
        // position is not forwarded.
        @Override
        public void onAttachmentClick(int oneLevelPosition, int twoLevelPosition, List<AttachInfo> attachments) {
            ((QuestionDetailPresenter2) mPresenter).onAnswerAttachmentClick(twoLevelPosition, attachments);
        }
    };

    private ViewClickListener clickListener = new ViewClickListener() {

        @Override
        public void onViewClick(View view) {
            // One listener is shared by the back button, the answer button, the asker avatar and
            // the asker name, so it dispatches on the view id.
            int viewId = view.getId();
            if(viewId == R.id.ibtn_back) {
                finish();
            } else if(viewId == R.id.btn_to_answer) {
                ((QuestionDetailPresenter2) mPresenter).toAnswer();
            } else if(viewId == R.id.iv_user_icon || viewId == R.id.tv_name) {
                // The tag is set in initQuestionDetail, so the avatar and name get this listener
                // only after question data has arrived.
                QuestionDetailInfo detailInfo = (QuestionDetailInfo) view.getTag();
                ((QuestionDetailPresenter2) mPresenter).openUserPage(detailInfo.getAsk_user_id(), detailInfo.getAsk_user_name());
            }
        }
    };
    @Override
    protected BasePresenter createPresenter() {
        // Goes through newPresenter so a subclass can supply its own presenter, but every call
        // site casts mPresenter to QuestionDetailPresenter2, so an override must return that type
        // or a subclass.
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_detail);
        // Views must exist before init runs, because the presenter may call view methods that use
        // emptyView, pullRefreshListView or the header widgets.
        initViews();
        ((QuestionDetailPresenter2) mPresenter).init(getIntent());
    }

    /**
     * 接收activity的返回参数
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger2.debug(TAG, "onActivityResult requestCode=" + requestCode + ", resultCode=" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, and request code 103 is the only one acted on; any
        // other code is ignored.
        if(Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 103: {
                    ((QuestionDetailPresenter2) mPresenter).handleAnswerResult();
                    break;
                }
            }
        }

    }

    @Override
    public void onBackPressed() {
        Logger2.debug(TAG, "onBackPressed()");
        super.onBackPressed();
    }

    @Override
    public void finish() {
        Logger2.debug(TAG, "finish()");
        ((QuestionDetailPresenter2) mPresenter).onFinish();
        super.finish();
    }

    /**
     * 界面初始化
     */
    private void initViews(){
        TextView tvTitle = (TextView) this.findViewById(R.id.tv_title);
        tvTitle.setText(R.string.slp_question_detail);
        Button btnToAnswer = (Button) this.findViewById(R.id.btn_to_answer);
        btnToAnswer.setVisibility(View.VISIBLE);

        pullRefreshListView = (PullToRefreshListView) findViewById(R.id.ptrlv_answer);

        //设置pullRefreshListView的刷新模式
        pullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // Only the pull-down callback does work, matching the PULL_FROM_START mode set just above.
        pullRefreshListView.setOnRefreshListener(refreshListener);

        //默认空值情况下，也要设置空值视图
        emptyView = (TextView) CommonUtils2.createEmptyView(getViewActivity());
        // Tapping the empty view retries the same load as a pull-down.
        emptyView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                ((QuestionDetailPresenter2) mPresenter).loadData();//重新加载
            }
        });
        pullRefreshListView.setEmptyView(emptyView);
        onEmptyStatusChange(ELoadDataStatus.status_init);

        //返回键按钮
        View btnBack = this.findViewById(R.id.ibtn_back);
        btnBack.setOnClickListener(clickListener);
        btnToAnswer.setOnClickListener(clickListener);
    }

    protected QuestionDetailPresenter2 newPresenter() {
        return new QuestionDetailPresenter2();
    }

    @Override
    public void onEmptyStatusChange(ELoadDataStatus status) {
        CommonUtils2.updateEmptyView(emptyView, status);
    }

    @Override
    public void updateButtonUI(int position) {
        // The header is inside the ListView, so answer position p is adapter row p+1, and
        // getChildAt counts only visible rows. For example, answer 4 with first visible row 2
        // gives child index 4+1-2 = 3.
        ListView listView = pullRefreshListView.getRefreshableView();
        //加上头部信息
        View convertView = listView.getChildAt(position + 1 - listView.getFirstVisiblePosition());

        // A null child means that row is not currently on screen, so only a warning is logged and
        // no view is touched.
        if(convertView == null) {
            Logger2.warn(TAG, "updateButtonUI failed, can't find convertview: position=" + position + ", firstVisiblePosition" + listView.getFirstVisiblePosition());
        }  else {
            //只刷新该行的子view
            answerAdapter.updateItemView(this, convertView, position);
        }
    }

    @Override
    public void initQuestionDetail(QuestionDetailInfo questionDetailInfo) {
        //加载问题详情的头部信息
        ViewGroup vgQuestionDetail = (ViewGroup) findViewById(R.id.vg_question_detail);
        // The header lives in vg_question_detail, so lookups are scoped to it; its tv_title is
        // distinct from the toolbar tv_title set in initViews.
        ImageView ivUserIcon = (ImageView) vgQuestionDetail.findViewById(R.id.iv_user_icon);
        TextView tvName = (TextView) vgQuestionDetail.findViewById(R.id.tv_name);
        TextView tvPublishTime = (TextView) vgQuestionDetail.findViewById(R.id.tv_publish_time);
        TextView tvTitle = (TextView) vgQuestionDetail.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) vgQuestionDetail.findViewById(R.id.tv_question_content);
        GridView gvAnnex = (GridView) vgQuestionDetail.findViewById(R.id.gv_annex);
        // The asker id is turned into a long to build the avatar URL.
        String iconUrl = CommonUtils2.getAvatarUrl(Long.valueOf(questionDetailInfo.getAsk_user_id()).longValue());
        ImageLoader.getInstance().displayImage(iconUrl, ivUserIcon, imageOptions);
        // Both tags carry the whole question info so the shared click listener can read the
        // asker's id and name.
        ivUserIcon.setTag(questionDetailInfo);
        tvName.setTag(questionDetailInfo);
        ivUserIcon.setOnClickListener(clickListener);
        tvName.setOnClickListener(clickListener);
        // Lets long question text scroll inside the TextView itself.
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        tvName.setText(questionDetailInfo.getAsk_user_name());
        tvPublishTime.setText(CommonUtils2.formatDate(questionDetailInfo.getCreate_date()));
        tvTitle.setText(questionDetailInfo.getTitle());
        tvContent.setText(questionDetailInfo.getContent());
        //显示附件
        if(AttachmentUtils.isEmpty(questionDetailInfo.getAttachments())) {
            // With no attachments the grid is removed from layout instead of showing an empty
            // area.
            gvAnnex.setVisibility(View.GONE);
        } else {
            gvAnnex.setVisibility(View.VISIBLE);
            // A new adapter is built on every call, so a repeated load replaces the attachment
            // list.
            gvAnnex.setAdapter(new AnnexAdapter(this, questionDetailInfo.getAttachments()));

            //设置附件点击事件监听器
            if(gvAnnex.getOnItemClickListener() == null) {
                // Attached only once, because this method can run again for the same activity.
                gvAnnex.setOnItemClickListener(itemClickListener);
            }
        }

        //显示答案列表
        if(answerAdapter == null) {
            //必须获取refreshableView才是真正的ListView
            ListView listView = (ListView) pullRefreshListView.getRefreshableView();
            //在初始化adapter的时候，将数据设置进去
            answerAdapter = new AnswerListAdapter3(questionDetailInfo.getAnswers(), answerActionListener);
            // The first call creates the adapter with the answers; every later call takes the else
            // branch and only replaces its data, keeping the same adapter on the list.
            listView.setAdapter(answerAdapter);
        } else {
            //重新设置答案数据
            answerAdapter.setAnswers(questionDetailInfo.getAnswers());
        }
    }//-- end of initQuestionDetail

    @Override
    public void refreshComplete() {
        // Ends the pull-to-refresh spinner started by a pull-down.
        pullRefreshListView.onRefreshComplete();
    }

    @Override
    public void showLoading(int txtId) {
        showDefaultDialog(txtId);
    }

    @Override
    public void dismissLoading() {
        dismissDefaultDialog();
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void showToast(int txtId) {
        ToastHelper.getInstance().show(this, txtId);
    }

    @Override
    public void showToast(String txt) {
        ToastHelper.getInstance().show(this, txt);
    }

    @Override
    public Activity getViewActivity() {
        // Gives the presenter the Activity for launching pages and other context needs.
        return this;
    }

    /**
     * 附件点击响应
     */
    class ItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
            // The position is an index into the question's attachment grid, not into the answer
            // list.
            Logger2.debug(TAG, "detail onItemClick position=" + position);
            ((QuestionDetailPresenter2) mPresenter).onQuestionAttachmentClick(position);
        }
    }
}
