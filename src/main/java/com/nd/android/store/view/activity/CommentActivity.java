/*
 * Lets the user rate an ordered item as liked or disliked, write a comment, optionally post it
 * anonymously, and publish it. onCreate builds the views, then reads the order id and goods from
 * the launching intent, which start() fills. Publishing from the menu logs a tracking event,
 * checks the length, then runs the text through the censor filter on an io thread. Depending on
 * the returned mode, it highlights words, shows a toast, offers a replacement dialog or posts the
 * comment. A successful post closes this screen, opens the success screen and posts an order-list
 * update event.
 */
package com.nd.android.store.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.nd.android.censorsdk.CensorFilter;
import com.nd.android.censorsdk.bean.CensorWordListAndIndex;
import com.nd.android.censorsdk.bean.SensitiveWordBean;
import com.nd.android.censorsdk.utils.CommonUtils;
import com.nd.android.commons.bus.EventBus;
import com.nd.android.store.R;
import com.nd.android.store.async.ActivityCallback2;
import com.nd.android.store.async.ContextCommand;
import com.nd.android.store.communication.eventBus.OrderListUpdateEvent;
import com.nd.android.store.util.EventTracker;
import com.nd.android.store.util.OrderDisplayUtils;
import com.nd.android.store.util.ToastUtil2;
import com.nd.android.store.view.dialog.CensorDialog;
import com.nd.android.storesdk.ServiceFactory;
import com.nd.android.storesdk.bean.order.OrderGoodsInfo;
import com.nd.android.storesdk.dao.bean.CmtIrtInterAction;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommentActivity extends NewStoreBaseActivity {

    private static final String TAG = "CommentActivity";
    private static final String TAG_FONT = "font";
    /**
     * Scores sent with the comment: a checked like box sends 5, otherwise 1 is sent.
     */
    public static final int LEVEL_LIKE = 5;
    public static final int LEVEL_DISLIKE = 1;
    private String mOrderId;
    private CheckedTextView mLikeCtv;
    private CheckedTextView mUnlikeCtv;
    private View mLikeView;
    private View mUnlikeView;
    private EditText mContentEt;
    private CheckBox mAnonymCb;
    private OrderGoodsInfo good;

    private TextView mTvCountTip;
    private int mMaxCommentLength;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.store_activity_comment);
        // initViews must run first because initDatas attaches a watcher to mContentEt and writes
        // mTvCountTip, and initDatas must run before the tracking call, which reads good.
        initViews();
        initDatas();

        sendEventWithGoodsid("social_shop_commentEdit_view");
    }

    private void initDatas() {
        Intent intent = getIntent();
        good = (OrderGoodsInfo) intent.getSerializableExtra("order_good");
        // 保存订单ID
        mOrderId = intent.getStringExtra("ORDER_ID");

        //评论最大输入字符数
        mMaxCommentLength = StringUtils.toInt(getString(R.string.store_input_info_edit_count));
        TextWatcher wcTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit with the whole current text, passing the limit and two
                // colours (normal and over-limit) so the helper can refresh the counter view.
                OrderDisplayUtils.updateWordCountView(CommentActivity.this, s.toString(), mMaxCommentLength,
                        getResources().getColor(R.color.store_textColorDescribe),
                        getResources().getColor(R.color.store_comment_max_count_tip), mTvCountTip);
            }
        };
        mContentEt.addTextChangedListener(wcTextWatcher);

        // Seeds the counter as 0 of the limit, because the watcher only fires once the text
        // changes.
        mTvCountTip.setText(getString(R.string.store_edit_count_number_format, 0, mMaxCommentLength));
    }

    /**
     * 发表评论
     */
    private void postComment() {
        // 判断评论字数和超过最大值
        int wrodCount = OrderDisplayUtils.getWordCount(mContentEt.getText().toString().trim(), mMaxCommentLength);
        // Counting uses the trimmed text, but the censor check and the post below receive the
        // untrimmed text.
        if (wrodCount > mMaxCommentLength) {
            ToastUtil2.showMessage(String.format(getResources().getString(R.string.store_content_max), mMaxCommentLength));
            return;
        }

        //判断评论内容是否含有敏感词
        chargeCensorWord(mContentEt.getText().toString());
    }

    /**
     * Collects each censored word's index array in list order, in the shape handlerWidgetContent
     * expects.
     */
    private static List<int[]> getCensorIndexArray(SensitiveWordBean wordBean) {
        List<int[]> indexArray = new ArrayList<int[]>();
        for (CensorWordListAndIndex wordListAndIndex : wordBean.getCensorWordListAndIndexList()) {
            indexArray.add(wordListAndIndex.getCensorWordIndex());
        }

        return indexArray;
    }

    /**
     * Recolours the editor in two passes: first the whole range, for example {0, 7} for a
     * 7-character text, is painted black to clear earlier highlights, then the given ranges get
     * the highlight colour. setText resets the cursor, hence the final setSelection.
     */
    public static void handlerWidgetContent(List<int[]> index, EditText mEditText, int selection) {
        //首先设置原文为黑色
        List<int[]> blackIndex = new ArrayList<int[]>();
        int[] blackArray = new int[2];
        blackArray[0] = 0;
        blackArray[1] = mEditText.length();
        blackIndex.add(blackArray);
        mEditText.setText(CommonUtils.handlerTextWithColor(mEditText.getText(), blackIndex, R.color.store_censor_black));
        //敏感词高亮
        mEditText.setText(CommonUtils.handlerTextWithColor(mEditText.getText(), index, R.color.censor_highlight_color));
        mEditText.setSelection(selection);
    }


    private void chargeCensorWord(final String str) {
        // Captured before the asynchronous check so the cursor can be put back where it was at
        // publish time after highlighting rewrites the text.
        final int selectionEnd = mContentEt.getSelectionEnd();
        CensorFilter censorFilter = CensorFilter.getInstance(this);
        Observable<SensitiveWordBean> sensitiveWordBeanObservable = censorFilter.getCensorWordObservable(str, "SHOP_COMMENT", 2, TAG_FONT, "");
        // The filter runs on the io scheduler and results come back on the main thread, because
        // the handlers touch views, toasts and dialogs.
        sensitiveWordBeanObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<SensitiveWordBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed check does not block publishing: the original text is posted unchecked.
                Logger.e(TAG, e.getMessage());
                postGoodsComment(str);
            }

            @Override
            public void onNext(SensitiveWordBean sensitiveWordBean) {
                checkCensorResult(sensitiveWordBean);
            }

            public void checkCensorResult(SensitiveWordBean sensitiveWordBean) {
                // A null result or a result with no sensitive words posts the original text
                // unchanged.
                if (sensitiveWordBean != null) {
                    if (sensitiveWordBean.isContainSensitive()) {
                        // FORBID_HIGHLIGHT and FORBID_PROMPT stop the post with a toast, and only
                        // the first also highlights. REPLACE highlights and posts whatever text
                        // the dialog hands back. Any other mode posts the original text.
                        switch (sensitiveWordBean.getWordMode()) {
                            case "FORBID_HIGHLIGHT":
                                handlerWidgetContent(getCensorIndexArray(sensitiveWordBean), mContentEt, selectionEnd);
                                ToastUtil2.showResId(R.string.store_censor_toast);
                                break;
                            case "FORBID_PROMPT":
                                ToastUtil2.showResId(R.string.store_censor_toast);
                                break;
                            case "REPLACE":
                                handlerWidgetContent(getCensorIndexArray(sensitiveWordBean), mContentEt, selectionEnd);
                                // The dialog receives the original text; nothing is posted unless
                                // onTagSelected fires.
                                CensorDialog censorDialog = new CensorDialog(CommentActivity.this, str, "SHOP_COMMENT");
                                censorDialog.setCallback(new CensorDialog.TagCallback() {
                                    @Override
                                    public void onTagSelected(String data) {
                                        postGoodsComment(data);
                                    }
                                });
                                censorDialog.show();
                                break;
                            default:
                                postGoodsComment(str);
                                break;
                        }
                    } else {
                        postGoodsComment(str);
                    }

                } else {
                    postGoodsComment(str);
                }
            }
        });
    }

    private void postGoodsComment(final String comment) {
        try {
            postCommand(new ContextCommand(this) {
                @Override
                public CmtIrtInterAction executeRequest() throws Exception {
                    // The score is read when the request runs, not when publish was tapped; the
                    // click listeners keep exactly one box checked.
                    int level = mLikeCtv.isChecked() ? LEVEL_LIKE : LEVEL_DISLIKE;
                    // Sends the order id, the goods and sku ids from the intent's goods, the
                    // comment text and the anonymous flag.
                    return ServiceFactory.INSTANCE.getOrdersService().commentGoods(mOrderId, good.getGoodsId(), good.getSkuId(), comment, mAnonymCb.isChecked(), level);
                }
            }, new ActivityCallback2<CmtIrtInterAction>(this) {
                        @Override
                        public void handleSuccess(CmtIrtInterAction irt) {
                            // Finishes this screen before opening the success screen, so going
                            // back from there skips the editor.
                            finish();
                            CommentSucActivity.start(CommentActivity.this, good.getGoodsId());

                            //发消息到主界面，更新订单列表
                            EventBus.postEvent(OrderListUpdateEvent.class.getSimpleName(),
                                    new OrderListUpdateEvent(6, mOrderId, good.getGoodsId(), good.getSkuId()));
                        }

                        @Override
                        public void handleFailure(Exception error) {
                            // Server or network failures only show an error; the user stays on the
                            // editor with the text intact.
                            ToastUtil2.showError(error);
                        }
                    }
            );
        } catch (Exception e) {
            // Exceptions thrown while handing the command over are only logged, with no message
            // shown to the user.
            Log.e(TAG, String.valueOf(e.getMessage()));
        }

    }


    private void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.store_do_comment);
        setSupportActionBar(toolbar);

        // 解决软键盘弹出会遮挡住评论输入框的问题
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        mLikeView = findViewById(R.id.ll_comment_like);
        mLikeCtv = (CheckedTextView) findViewById(R.id.ctv_comment_like);
        mUnlikeView = findViewById(R.id.ll_comment_unlike);
        mUnlikeCtv = (CheckedTextView) findViewById(R.id.ctv_comment_unlike);
        mContentEt = (EditText) findViewById(R.id.et_comment);
        mAnonymCb = (CheckBox) findViewById(R.id.cb_comment_anonym);
        mTvCountTip = (TextView) findViewById(R.id.txt_count_tip);

        // Like is the default selection on every launch.
        setLikeChecked(true);
        initListeners();
    }

    /**
     * Each side only reacts when the other side is checked, so one box is always checked, and
     * tapping the checked side cannot clear it.
     */
    private void initListeners() {
        mLikeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mUnlikeCtv.isChecked()) {
                    setUnlickChecked(false);
                    setLikeChecked(true);
                }
            }
        });
        mUnlikeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mLikeCtv.isChecked()) {
                    setLikeChecked(false);
                    setUnlickChecked(true);
                }
            }
        });
    }

    private void setLikeChecked(boolean isChecked) {
        mLikeCtv.setChecked(isChecked);
        mLikeView.setBackgroundResource(isChecked ? R.drawable.store_shape_comment_selector_bg_checked : R.drawable.store_shape_comment_selector_bg_normal);
    }

    /**
     * Same as setLikeChecked, but for the dislike box and its background.
     */
    private void setUnlickChecked(boolean isChecked) {
        mUnlikeCtv.setChecked(isChecked);
        mUnlikeView.setBackgroundResource(isChecked ? R.drawable.store_shape_comment_selector_bg_checked : R.drawable.store_shape_comment_selector_bg_normal);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.store_post_comment, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The publish event is tracked before validation, so it is logged even when the length
        // check or the censor filter stops the post.
        if (item.getItemId() == R.id.store_post) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("goodsId", good.getGoodsId());
            params.put("isLike", mLikeCtv.isChecked() ? 1 : 0);
            params.put("isAnonymous", mAnonymCb.isChecked() ? 1 : 0);
            EventTracker.getInstance().trackEventWithParams(this, "social_shop_commentEdit_publish", params);
            postComment();
            return true;
        }
        // Returning false leaves other items, such as home, to the base class and
        // onSupportNavigateUp.
        return false;
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }

    /**
     * The extra keys must match those read in initDatas; without the goods extra, the goods-id
     * lookups in onCreate and on publish have no object to read.
     */
    public static void start(Context context, String orderId, OrderGoodsInfo good) {
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra("ORDER_ID", orderId);
        intent.putExtra("order_good", good);
        context.startActivity(intent);
    }

    /**
     * Reads good, so it can only run after initDatas has filled it.
     */
    private void sendEventWithGoodsid(String eventName) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("goodsId", good.getGoodsId());
        EventTracker.getInstance().trackEventWithParams(this, eventName, params);
    }
}
