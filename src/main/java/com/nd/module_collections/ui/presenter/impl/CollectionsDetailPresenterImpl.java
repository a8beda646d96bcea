/*
 * Backs the detail screen of one favorite. delete calls FavoriteOperator.deleteFavorite on an io
 * thread and reports back to the view on the main thread, while forward, copyLinks and openWeb act
 * right away on the calling thread. Each delete subscription goes into one CompositeSubscription
 * made in the constructor. onDestroy unsubscribes that container, so any delete result that comes
 * in later is not delivered to the view.
 */
package com.nd.module_collections.ui.presenter.impl;

import android.content.Context;
import android.text.ClipboardManager;
import android.text.TextUtils;

import com.nd.module_collections.R;
import com.nd.module_collections.sdk.bean.Favorite;
import com.nd.module_collections.sdk.operator.FavoriteForwardOperator;
import com.nd.module_collections.sdk.operator.FavoriteOperator;
import com.nd.module_collections.ui.presenter.CollectionsDetailPresenter;
import com.nd.module_collections.ui.utils.RxUtil;
import com.nd.module_popup.widget.toast.NDToastManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.core.restful.ResourceException;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CollectionsDetailPresenterImpl implements CollectionsDetailPresenter {

    private final View mView;
    /**
     * Collects the delete subscriptions so that onDestroy can cancel them together; an RxJava
     * CompositeSubscription that is already unsubscribed unsubscribes any subscription added to it
     * afterwards.
     */
    private CompositeSubscription mCompositeSubscription = null;

    public CollectionsDetailPresenterImpl(CollectionsDetailPresenter.View view) {
        this.mView = view;
        // 初始化订阅容器
        mCompositeSubscription = RxUtil.getNewCompositeSubIfUnsubscribed(mCompositeSubscription);
    }

    /**
     * Does nothing; the detail screen gets no reload from this presenter.
     */
    @Override
    public void refresh() {

    }

    /**
     * 删除一条收藏数据
     *
     * @param favorite
     */
    @Override
    public void delete(final Favorite favorite) {
        // 等待视图
        mView.pending(R.string.collections_delete);
        // 执行删除接口
        Subscription subscription = Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    // Runs on an io thread because of subscribeOn below; only the favorite's id is
                    // sent for deletion.
                    FavoriteOperator.deleteFavorite(favorite.getFavId());
                } catch (ResourceException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
                subscriber.onNext(null);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The raw throwable goes to the view, which picks the message to show.
                        mView.errorToast(e);
                    }

                    // Delivered on the main thread, so the view can change its list directly; the
                    // same Favorite instance that was passed to delete is the one removed.
                    @Override
                    public void onNext(Object o) {
                        // Toast提示
                        mView.toast(R.string.collections_deleted_success);
                        // 刷新列表
                        mView.deleteFavorite(favorite);
                    }
                });
        // 加入订阅容器
        mCompositeSubscription.add(subscription);

    }

    /**
     * 走转发接口
     *
     * @param context
     * @param favorite
     */
    @Override
    public void forward(final Context context, final Favorite favorite) {
        // Hands the favorite and context to the forward operator; no subscription or view feedback
        // is involved.
        FavoriteForwardOperator.forward(context, favorite);
    }

    /**
     * 复制Links
     *
     * @param url
     */
    @Override
    public void copyLinks(String url, Context context) {
        // This is the older android.text ClipboardManager, which holds plain text; the url is
        // copied as given, with no emptiness check like the one openWeb makes.
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(url);
        NDToastManager.showToast(context, context.getString(R.string.collections_copy_link_success));
    }

    @Override
    public void openWeb(String url, final Context context) {
        if (!TextUtils.isEmpty(url)) {
            // A null or empty url does nothing; otherwise the app factory's page service opens the
            // url in the given context.
            AppFactory.instance().getIApfPage().goPage(context, url);
        }
    }

    /**
     * Presenter回收
     */
    @Override
    public void onDestroy() {
        // Rx释放资源
        RxUtil.unsubscribeIfNotNull(mCompositeSubscription);
    }

}
