/*
 * Loads dentries for a search screen in two modes: browsing one file category of a space by latest
 * update, or searching by keyword with cursor paging. Each request runs its DAO query on the
 * RxJava io scheduler and delivers the list to view on the main thread. It calls
 * setEmptyState(true) before the query and setEmptyState(false) once a list or an error arrives.
 * Both modes share one Subscription, so starting either one cancels any request still running. The
 * keyword, searchCursor and category fields carry state between calls, and category tells
 * getSearchType which mode produced the current list.
 */
package com.nd.android.sdp.netdisk.directory.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.nd.android.sdp.netdisk.core.presenter.DentryQueryPresenter;
import com.nd.android.sdp.netdisk.sdk.common.util.NetDiskDaoManager;
import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;
import com.nd.android.sdp.netdisk.sdk.model.strategy.GetFilesOrder;
import com.nd.android.sdp.netdisk.sdk.model.strategy.GetFilesSort;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FileSearchPresenterImpl implements DentryQueryPresenter {
    private static final String TAG = "k";

    private final DentryQueryView view;
    private Subscription subscription;
    /**
     * Empty means the keyword search starts from the first page; otherwise this holds the update
     * timestamp of the last dentry on the previous page. It is written on the io thread under the
     * instance lock.
     */
    private String searchCursor;
    private String keyword;
    private int spaceId;
    /**
     * 0 after a keyword search and the selectType value after selectRange; getSearchType reads it
     * back.
     */
    private int category = 0;

    public FileSearchPresenterImpl(DentryQueryView view, int spaceId) {
        this.spaceId = spaceId;
        this.view = view;
    }

    @Override
    public void selectRange(int selectType, final int scrollDirection){
        view.setEmptyState(true);
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        // Switching to a category clears the keyword and the cursor, so a later keyword search
        // starts from the first page whatever its direction.
        category = selectType;
        keyword = "";
        searchCursor = "";
        String typeStr = "DOCUMENT";
        // 101 to 104 select the named categories; any other value, 0 included, queries DOCUMENT.
        switch (selectType) {
            case 101:
                typeStr = "MUSIC";
                break;
            case 102:
                typeStr = "VIDEO";
                break;
            case 103:
                typeStr = "PICTURE";
                break;
            case 104:
                typeStr = "OTHER";
                break;
            default:
                break;
        }
        final String typeName = typeStr;
        subscription = Observable.create(new Observable.OnSubscribe<List<NetDiskDentry>>() {
            @Override
            public void call(Subscriber<? super List<NetDiskDentry>> subscriber) {
                try {
                    // Fetches 20 files of that category in the space, latest update first;
                    // scrollDirection goes straight to the DAO.
                    List<NetDiskDentry> fileList = NetDiskDaoManager.getInstance().getFileList(typeName, GetFilesOrder.UPDATE_TIME, GetFilesSort.DESC, scrollDirection, 20, spaceId).buildNetDiskDentryList();
                    subscriber.onNext(fileList);
                } catch (ResourceException e) {
                    Log.w(TAG, "searchFileRecursion Exception", e);
                    subscriber.onError(e);
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Subscriber<List<NetDiskDentry>>() {
              @Override
              public void onNext(List<NetDiskDentry> dentries) {
                  // A positive direction passes the page to showSearchResult; zero or a negative
                  // direction replaces the list through setNetDiskDentries.
                  if (scrollDirection > 0){
                      view.showSearchResult(dentries);
                  } else {
                      view.setNetDiskDentries(dentries);
                  }
                  view.setEmptyState(false);
              }

              @Override
              public void onCompleted() {
              }

              @Override
              public void onError(Throwable e) {
                  view.error(e);
                  view.setEmptyState(false);
              }
          });
    }

    @Override
    public void searchDentries(String keyword, final int searchDirection){
        // An empty or null keyword only clears the stored keyword and cursor; no query runs, and
        // the view and any running request are left as they are.
        if(TextUtils.isEmpty(keyword)) {
            this.keyword = "";
            this.searchCursor = "";
            return;
        }

        view.setEmptyState(true);
        // Uses the same monitor as the cursor write on the io thread, so once this unsubscribe
        // returns, the old request can no longer change searchCursor.
        synchronized (this) {
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
        category = 0;
        this.keyword = keyword;
        // A nonzero direction continues from the cursor of the previous page; for example, a
        // search with direction 0 starts from "" and, if its last result has timestamp T, stores
        // T, and the next call with direction 1 queries from T.
        if(searchDirection == 0){
            //重新搜索，空cursor从头开始
            searchCursor = "";
        }
        subscription = Observable.create(new Observable.OnSubscribe<List<NetDiskDentry>>() {
            @Override
            public void call(Subscriber<? super List<NetDiskDentry>> subscriber) {
                try {
                    // The keyword field is read when the query runs, not the method parameter.
                    List<NetDiskDentry> fileList = NetDiskDaoManager.getInstance().searchFile(FileSearchPresenterImpl.this.keyword, searchCursor, spaceId);
                    if(fileList != null && !fileList.isEmpty()){
                        Log.i(TAG, "getSearchObservable :: searchFile :: result size-->" + fileList.size());
                        NetDiskDentry last = fileList.get(fileList.size() - 1);
                        // The cursor advances only if this request is still subscribed, so a
                        // cancelled search cannot overwrite the cursor of a newer one; an empty or
                        // null page leaves it unchanged.
                        synchronized (FileSearchPresenterImpl.this) {
                            if (!subscriber.isUnsubscribed()) {
                                searchCursor = last.getUpdateTimeStamp();
                            }
                        }
                    }
                    subscriber.onNext(fileList);
                } catch (ResourceException e) {
                    Log.w(TAG, "searchFileRecursion Exception", e);
                    subscriber.onError(e);
                }
                // This also runs after onError; RxJava's wrapper around the subscriber drops it,
                // and the onCompleted below is empty either way.
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Subscriber<List<NetDiskDentry>>() {
              @Override
              public void onNext(List<NetDiskDentry> dentries) {
                  if(searchDirection > 0){
                      view.showSearchResult(dentries);
                  } else {
                      view.setNetDiskDentries(dentries);
                  }
                  view.setEmptyState(false);
              }

              @Override
              public void onCompleted() {
              }

              @Override
              public void onError(Throwable e) {
                  view.error(e);
                  view.setEmptyState(false);
              }
          });
    }

    @Override
    public int getSearchType() {
        return category;
    }

    /**
     * 释放订阅
     */
    @Override
    public void onDestroy() {
        // Setting the field to null makes a second call do nothing.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }
}
