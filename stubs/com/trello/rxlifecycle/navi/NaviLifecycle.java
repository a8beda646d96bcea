// Stand-in for rxlifecycle-navi (not served at the RxLifecycle version in use): turns a Navi component's
// activity callbacks into an RxLifecycle ActivityEvent stream.
package com.trello.rxlifecycle.navi;

import com.trello.navi.Event;
import com.trello.navi.Listener;
import com.trello.navi.NaviComponent;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.ActivityLifecycleProvider;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.RxLifecycle;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * Each of the six Navi callbacks pushes its ActivityEvent into one BehaviorSubject that backs all
 * three provider methods; unlike rxlifecycle-navi, which throws IllegalArgumentException when the
 * component does not handle every needed event, this stub checks nothing.
 */
public class NaviLifecycle {
    public static ActivityLifecycleProvider createActivityLifecycleProvider(NaviComponent activity) {
        final BehaviorSubject<ActivityEvent> lifecycle = BehaviorSubject.create();
        forward(activity, Event.CREATE, lifecycle, ActivityEvent.CREATE);
        forward(activity, Event.START, lifecycle, ActivityEvent.START);
        forward(activity, Event.RESUME, lifecycle, ActivityEvent.RESUME);
        forward(activity, Event.PAUSE, lifecycle, ActivityEvent.PAUSE);
        forward(activity, Event.STOP, lifecycle, ActivityEvent.STOP);
        forward(activity, Event.DESTROY, lifecycle, ActivityEvent.DESTROY);
        return new ActivityLifecycleProvider() {
            @Override
            public Observable<ActivityEvent> lifecycle() {
                return lifecycle.asObservable();
            }

            @Override
            public <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
                return RxLifecycle.bindUntilActivityEvent(lifecycle, event);
            }

            @Override
            public <T> LifecycleTransformer<T> bindToLifecycle() {
                return RxLifecycle.bindActivity(lifecycle);
            }
        };
    }

    private static <T> void forward(NaviComponent activity, Event<T> event, final BehaviorSubject<ActivityEvent> lifecycle,
                                    final ActivityEvent activityEvent) {
        activity.addListener(event, new Listener<T>() {
            @Override
            public void call(T value) {
                lifecycle.onNext(activityEvent);
            }
        });
    }
}
