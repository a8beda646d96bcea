/*
 * Shared base for assignment lists. It keeps entries in a DefaultContainerImpl, holds the
 * registered observers, and forwards added, removed and changed events to them on the Android main
 * thread through RxJava. Subclasses supply the server loading and getTipNumFrom, which picks their
 * count out of the statistics the HTTP service returns. onDestroy clears the container and the
 * listener list and sets both to null. The dispatch methods check for a null listener list because
 * their delivery runs later on the main thread.
 */
package com.nd.sdp.im.assignment.sdk.assignmentList.impl;

import com.nd.sdp.im.assignment.basicService.BasicServiceFactory;
import com.nd.sdp.im.assignment.basicService.http.IHttpService;
import com.nd.sdp.im.assignment.basicService.http.bean.AssignmentStatistic;
import com.nd.sdp.im.assignment.sdk.assignment.IAssignment;
import com.nd.sdp.im.assignment.sdk.assignmentList.IAssignmentList;
import com.nd.sdp.im.assignment.sdk.assignmentList.container.DefaultContainerImpl;
import com.nd.sdp.im.assignment.sdk.assignmentList.container.IContainer;
import com.nd.sdp.im.assignment.sdk.assignmentList.dataObserver.IListDataObserver;
import com.nd.sdp.im.assignment.sdk.enumConst.AssignmentType;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public abstract class AbsAssignmentList<T extends IAssignment ,S extends  IListDataObserver<T>> implements IAssignmentList<T,S> {



  /**
   * Set in the constructor and set to null by onDestroy.
   */
  protected IContainer<T> mContainer = null;

  protected  Subscription mSubscription = null;

  /**
   * Observers in registration order, stored in a plain ArrayList that has no locking of its own.
   */
  protected List<S> mListener  = new ArrayList<S>();

  /**
   * Picks the subclass's count from the server statistics. getTipNumObservable calls it only with
   * a non-null value.
   */
  protected abstract Integer getTipNumFrom(AssignmentStatistic assignmentStatistic);

  /**
   * Set by each subclass constructor. MyCreatedAssignmentList sends its value as the type filter
   * of reload requests.
   */
  protected  AssignmentType mTaskStatus = null;

  public AbsAssignmentList(){
    mContainer = new DefaultContainerImpl<T>();
  }


  /**
   * Looked up from BasicServiceFactory on every call instead of being kept in a field.
   */
  protected  IHttpService getHttpService(){
      return BasicServiceFactory.getInstance().getHttpService();
  }


  @Override
  public void addData(T data) {
    mContainer.add(data);
    dispatchOnAssignmentAdded(data);
  }


  @Override
  public Observable<Integer> getTipNumObservable() {
    // The HTTP request runs inside call(), so it happens on the subscribing thread, once per
    // subscription. A null statistic yields 0 rather than an error.
    return Observable.create(new Observable.OnSubscribe<Integer>() {
      @Override
      public void call(Subscriber<? super Integer> subscriber) {
        try{
          AssignmentStatistic assignmentStatistic = getHttpService().getStatistic();
          if(assignmentStatistic == null) {
            subscriber.onNext(0);
            subscriber.onCompleted();
            return;
          }
          subscriber.onNext(getTipNumFrom(assignmentStatistic));
          subscriber.onCompleted();
        }catch (Exception e) {
          subscriber.onError(e);
        }
      }
    });

  }


  @Override
  public T removeData(long seqId) {
    // Sequence ids are stored as strings, so the long is converted; for example, 42 becomes "42".
    // When nothing matched, data is null and observers are still notified with that null.
    T data =  mContainer.remove(seqId + "");
    dispatchOnAssignmentRemoved(data);
    return data;
  }



	@Override
	public void addListener(S observer) {
		// Registering the same observer twice has no effect, so it receives each event once.
		if (!mListener.contains(observer)) {
			mListener.add(observer);
		}

	}

	@Override
	public void removeListener(S observer) {
		mListener.remove(observer);
	}

	@Override
	public void onDestroy() {
		// Setting the fields to null after clearing them lets dispatches already queued for the
		// main thread see the null list and return without calling anyone.
		if (mContainer != null) {
			mContainer.clear();
			mContainer = null;

		}
		
		if (mListener != null) {
			mListener.clear();
			mListener = null;
		}
		

	
	}


	@Override
	public T getDataByTaskID(String taskId) {
		return mContainer.getByTaskID(taskId);
	}
	
	
	@Override
	public T getData(String reqId) {
		return mContainer.get(reqId);
	}




  /**
   * Returns at once when no one is listening. Otherwise observeOn hands the event to the Android
   * main thread, so callbacks arrive there asynchronously, whatever thread called this.
   */
  protected void dispatchOnAssignmentAdded(final T assignment) {

		if (mListener == null || mListener.isEmpty()) {
			return;
		}; 

	  Observable.just(assignment).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<T>() {
		  @Override
		  public void onCompleted() {

		  }

		  @Override
		  public void onError(Throwable e) {

		  }

		  @Override
		  public void onNext(T message) {
			  // Checked again because onDestroy may have run between scheduling and delivery.
			  if (mListener == null) {
				  return;
			  }
			  // Copying lets an observer add or remove listeners inside its callback without
			  // breaking the loop over the list.
			  ArrayList<S> locals = new ArrayList<S>(mListener);

			  for (IListDataObserver<T> listener : locals) {
				  listener.onAssignmentAdded(message);
			  }
		  }
	  });

	}

  /**
   * Same main-thread delivery as dispatchOnAssignmentAdded, calling onAssignmentRemoved instead.
   */
  protected void dispatchOnAssignmentRemoved(final T assignment) {

		if (mListener == null || mListener.isEmpty()) {
			return;
		}

    Observable.just(assignment).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<T>() {
      @Override
      public void onCompleted() {

      }

      @Override
      public void onError(Throwable e) {

      }

      @Override
      public void onNext(T message) {
        if (mListener == null) {
          return;
        }
        ArrayList<S> locals = new ArrayList<S>(mListener);

        for (IListDataObserver<T> listener : locals) {
          listener.onAssignmentRemoved(message);
        }
      }
    });
	}

	protected void dispatchOnAssignmentChanged(final T pOldData,final T pNewData) {
		
		if (mListener == null || mListener.isEmpty()) {
			return;
		}

		// just(null) carries no data. It only triggers one onNext on the main thread, where the
		// captured old and new values are passed on.
		Observable.just(null).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {

			}

			@Override
			public void onNext(Object message) {
				if (mListener == null) {
					return;
				}
				ArrayList<S> locals = new ArrayList<S>(mListener);

				for (IListDataObserver<T> listener : locals) {
					listener.onAssignmentChanged(pOldData,pNewData);
				}
			}
		});
	}
 
    
	
	
}
