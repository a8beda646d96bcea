/*
 * Builds a waiting dialog for a flash-sale order that polls the order status once a second until
 * the server reports a non-zero status or the request fails. Polling starts in the constructor, so
 * setListener has to be called right after construction; every result path calls the listener. The
 * cancel button and dismissal both stop the timer and fire onReady, at most once, through
 * notifyReady.
 */
package com.nd.android.store.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.store.R;
import com.nd.android.store.async.ActivityCallback2;
import com.nd.android.store.async.AppCommand;
import com.nd.android.store.util.OrderDisplayUtils;
import com.nd.android.store.util.PollingTimer;
import com.nd.android.storesdk.ServiceFactory;
import com.nd.android.storesdk.bean.secondkill.SeckillOrderReturn;

import pl.droidsonroids.gif.GifImageView;

public class LineUpDialog extends MaterialDialog.Builder {

    private GifImageView mLineUpView;

    private Context mContext;

    private long mActivityId;
    private long mGoodsId;

    private LineUpListener mLineUpListener;

    private PollingTimer mCountDownTimer;

    /**
     * Guards onReady: the cancel button dismisses and then calls notifyReady, and the dismiss
     * listener calls it too.
     */
    private boolean mReadyNotified;

    public interface LineUpListener {
        void onOrderStatus(int orderStatus, String orderId, String message);

        void onError(Exception e);

        void onReady();
    }

    public void setListener(LineUpListener listener) {
        this.mLineUpListener = listener;
    }

    public LineUpDialog(Context context, long activityId, long goodsId) {
        super(context);

        mContext = context;
        mActivityId = activityId;
        mGoodsId = goodsId;
        // The inflated layout is read straight from the builder's customView field to set the
        // waiting animation.
        customView(R.layout.store_goods_buy_line_up_dialog_cotent, false);
        mLineUpView = (GifImageView) customView.findViewById(R.id.gim_line_up);
        getLayoutId();
    }

    /**
     * Sets the waiting image, the cancel button and the dismiss listener, then creates and starts
     * the polling timer.
     */
    private void getLayoutId() {
        mLineUpView.setImageResource(R.drawable.social_mall_prediction_waiting);
        positiveText(mContext.getResources().getString(R.string.store_wait_to_buy_cacel));
        onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                dialog.dismiss();
                mCountDownTimer.stop();
                notifyReady();
            }
        });

        dismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                mCountDownTimer.stop();
                notifyReady();
            }
        });

        // 每秒查询一次秒杀订单状态，状态非0时停止轮询
        mCountDownTimer = new PollingTimer(1000) {

            @Override
            public void execute(final PollingTimer.PollCallback callback) {

                // The context is cast to Activity for the callback, so the dialog must be built
                // with an Activity context.
                queryOrder(mActivityId, mGoodsId, new ActivityCallback2<SeckillOrderReturn>((Activity)mContext) {

                    @Override
                    public void handleSuccess(SeckillOrderReturn sor) {
                        // Status 0 only reports completion to the timer; any other status goes to
                        // the listener with the order id and message, and polling is stopped.
                        if (sor.getStatus() != 0) {
                            mLineUpListener.onOrderStatus(sor.getStatus(), sor.getOrderId(), sor.getSeckillOrderReturnResponse());
                            mCountDownTimer.stop();
                        } else {
                            callback.onComplete();
                        }
                    }

                    @Override
                    public void handleFailure(Exception e) {
                        // Polling stops before the error reaches the listener.
                        mCountDownTimer.stop();
                        mLineUpListener.onError(e);
                    }
                });
            }
        };

        mCountDownTimer.start();
    }

    private void notifyReady() {
        if (!mReadyNotified) {
            mReadyNotified = true;
            mLineUpListener.onReady();
        }
    }

    /**
     * Posts the query as an AppCommand through postCommandIfNetworkAvailable; the result or
     * exception arrives in the callback's handleSuccess or handleFailure.
     */
    private void queryOrder(final long activityId, final long goodsId, ActivityCallback2<SeckillOrderReturn> callback) {
        OrderDisplayUtils.postCommandIfNetworkAvailable(new AppCommand<SeckillOrderReturn>() {

            @Override
            public SeckillOrderReturn executeRequest() throws Exception {
                return querySeckill();
            }

            public SeckillOrderReturn querySeckill() throws Exception {
                return ServiceFactory.INSTANCE.getSecondKillService().querySeckillOrder(activityId, goodsId);
            }
        }, callback);
    }
}
