/*
 * Shows one switch for the important-message setting, bound to ImportantMsgPluginConfig in both
 * directions. The constructor inflates the layout and subscribes to the config's status stream,
 * read on the IO scheduler and delivered on the main thread; each value is applied to the switch
 * with the listener detached. User toggles go back through the listener to setSwitchStatus.
 */
package com.nd.sdp.android.im.plugin.importantMsg.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.nd.sdp.android.im.plugin.importantMsg.R;
import com.nd.sdp.android.im.plugin.importantMsg.ui.utils.ImportantMsgPluginConfig;
import com.nd.sdp.im.common.executor.ImComExecutor;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 开关控件
 */
public class ImportantMsgSettingSwitchView extends LinearLayout {
    private SwitchCompat mScImportantMsg;

    /**
     * Holds the status subscription so onDetachedFromWindow can stop its updates.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();


    public ImportantMsgSettingSwitchView(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.important_msg_plugin_setting_switch_view, this, true);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        mScImportantMsg = (SwitchCompat) findViewById(R.id.sc_important_msg);
        // Default shown before the first status arrives; no listener is attached yet, so this does
        // not write to the config.
        mScImportantMsg.setChecked(true);
        initSwitch();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // clear unsubscribes the status stream, so no later update reaches the switch after
        // detach.
        mCompositeSubscription.clear();
    }

    private void initSwitch() {
        mCompositeSubscription.add(ImportantMsgPluginConfig.getInstance()
                .getSwitchStatusObservable()
                .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the switch keeps whatever state it last showed.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        setSwitch(aBoolean);
                    }
                }));

    }

    private void setSwitch(boolean checked) {
        setCheckedFromCode(checked);
    }


    // Updates the switch state without reporting it back to the config
    private void setCheckedFromCode(boolean checked) {
        mScImportantMsg.setOnCheckedChangeListener(null);
        mScImportantMsg.setChecked(checked);
        mScImportantMsg.setOnCheckedChangeListener(mCheckChangeListener);
    }


    /**
     * Field initializers run before the constructor body, so this is non-null when
     * setCheckedFromCode attaches it.
     */
    private CompoundButton.OnCheckedChangeListener mCheckChangeListener = new CompoundButton
            .OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Fires only for user toggles, since code-driven changes run with this listener
            // removed.
            ImportantMsgPluginConfig.getInstance().setSwitchStatus(isChecked);
        }
    };


}
