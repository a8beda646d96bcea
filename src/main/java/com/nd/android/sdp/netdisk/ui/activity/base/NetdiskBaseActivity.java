/*
 * Base activity for the netdisk screens that relays every lifecycle, window, result and permission
 * callback to a Navi emitter. Code that registers through addListener, or through the RxLifecycle
 * provider built on it, therefore sees the activity's lifecycle as events. Each override calls the
 * framework first and the emitter second, except onStop, which reverses the order. onCreate also
 * applies the shared theme, records the activity in StackManager and ends by calling
 * setupActivityComponent; onDestroy takes it out of StackManager again.
 */
package com.nd.android.sdp.netdisk.ui.activity.base;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;

import com.nd.android.sdp.netdisk.R;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;
import com.trello.navi.Event;
import com.trello.navi.Listener;
import com.trello.navi.NaviComponent;
import com.trello.navi.internal.NaviEmitter;
import com.trello.rxlifecycle.ActivityLifecycleProvider;
import com.trello.rxlifecycle.navi.NaviLifecycle;

import utils.StackManager;

public abstract class NetdiskBaseActivity extends CommonBaseCompatActivity implements NaviComponent {

    /**
     * Receives each relayed callback and dispatches it to the listeners registered for that event.
     */
    private final NaviEmitter base = NaviEmitter.createActivityEmitter();
    /**
     * Built on this activity as a NaviComponent, so it gets its events by adding listeners to
     * base; base is declared first, so it already exists when this initializer runs.
     */
    private ActivityLifecycleProvider mActivityLifecycleProvider = NaviLifecycle.createActivityLifecycleProvider(this);

    /**
     * Subclass hook run last in onCreate, after the theme, super.onCreate, the emitter's create
     * event and StackManager registration.
     */
    protected abstract void setupActivityComponent();

    /**
     * Unchecked cast inferred from the assignment target: a mismatched view type compiles but
     * throws ClassCastException where the result is assigned, and an id not in the content view
     * yields null.
     */
    protected <T extends View> T $(int id) {
        return (T) findViewById(id);
    }

    public <T> void addListener(Event<T> event, Listener<T> listener) {
        this.base.addListener(event, listener);
    }

    public ActivityLifecycleProvider getActivityLifecycleProvider() {
        return this.mActivityLifecycleProvider;
    }

    public boolean handlesEvents(Event... events) {
        return this.base.handlesEvents(events);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        this.base.onActivityResult(requestCode, resultCode, data);
    }

    @TargetApi(19)
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.base.onAttachedToWindow();
    }

    public void onBackPressed() {
        super.onBackPressed();
        this.base.onBackPressed();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.base.onConfigurationChanged(newConfig);
    }

    protected void onCreate(Bundle savedInstanceState) {
        // Must precede super.onCreate so the theme is in place before the framework and any layout
        // inflation use it.
        setTheme(R.style.CommonBase_Theme);
        super.onCreate(savedInstanceState);
        this.base.onCreate(savedInstanceState);
        // Paired with pullFragmentActivity in onDestroy; an activity that is never destroyed stays
        // registered.
        StackManager.putFragmentActivity(this);
        setupActivityComponent();
    }

    /**
     * This overload only forwards to super and the emitter; the theme, StackManager and
     * setupActivityComponent steps live in the single-bundle onCreate.
     */
    @TargetApi(21)
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        this.base.onCreate(savedInstanceState, persistentState);
    }

    protected void onDestroy() {
        super.onDestroy();
        this.base.onDestroy();
        StackManager.pullFragmentActivity(this);
    }

    @TargetApi(19)
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.base.onDetachedFromWindow();
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.base.onNewIntent(intent);
    }

    protected void onPause() {
        super.onPause();
        this.base.onPause();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        this.base.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    protected void onRestart() {
        super.onRestart();
        this.base.onRestart();
    }

    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        this.base.onRestoreInstanceState(savedInstanceState);
    }

    @TargetApi(21)
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
        this.base.onRestoreInstanceState(savedInstanceState, persistentState);
    }

    protected void onResume() {
        super.onResume();
        this.base.onResume();
    }

    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        this.base.onSaveInstanceState(outState);
    }

    @TargetApi(21)
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        this.base.onSaveInstanceState(outState, outPersistentState);
    }

    protected void onStart() {
        super.onStart();
        this.base.onStart();
    }

    protected void onStop() {
        // The emitter runs before super.onStop here, so stop listeners act before the activity has
        // finished stopping.
        this.base.onStop();
        super.onStop();
    }

    public <T> void removeListener(Listener<T> listener) {
        this.base.removeListener(listener);
    }

}
