package com.nd.android.im.remind.ui.view.base;

public interface IBasePresenter {
    void destroy();

    /** What a presenter shows on its page: progress and short messages. */
    interface IBaseView {
        void showPending(int messageId);

        void dismissPending();

        void toast(int resId);

        void toast(String message);

        void toast(Throwable e, int defaultStringId);
    }
}
