/*
 * Presenter for an organization album's photo list. Each public method wraps a blocking
 * album-service, HTTP or local sync-database call in an RxJava Observable, passes it through
 * RxUtil.applySchedulers, and reports the outcome through the View callbacks
 * (pending/cleanPending, loading, toasts and setters). Every subscription goes into one
 * CompositeSubscription, created in the constructor and handed to RxUtil.unsubscribeIfNotNull in
 * onDestroy. getAlbumBusinessSingle calls getPhotoExtList once the album is loaded.
 * getPhotoExtList puts a placeholder entry holding the stored sync version at the front of the
 * list, and its onNext strips it off again and copies that version into the album.
 */
package com.nd.module_cloudalbum.ui.presenter.impl.org;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.commons.bus.EventBus;
import com.nd.module_cloudalbum.R;
import com.nd.module_cloudalbum.album.AlbumService;
import com.nd.module_cloudalbum.album.PhotoOperator;
import com.nd.module_cloudalbum.album.PraiseOperator;
import com.nd.module_cloudalbum.util.GlobalParam;
import com.nd.module_cloudalbum.sdk.bean.Album;
import com.nd.module_cloudalbum.sdk.bean.Capacity;
import com.nd.module_cloudalbum.sdk.bean.Photo;
import com.nd.module_cloudalbum.sdk.bean.PhotoExt;
import com.nd.module_cloudalbum.sdk.bean.PraiseAction;
import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.sdk.http.CloudalbumHttpCom;
import com.nd.module_cloudalbum.sdk.sync.db.dao.CloudalbumSyncAlbumDao;
import com.nd.module_cloudalbum.sdk.sync.db.dao.CloudalbumSyncMarkDao;
import com.nd.module_cloudalbum.sdk.sync.db.dao.CloudalbumSyncPhotoImageDao;
import com.nd.module_cloudalbum.sdk.sync.util.SyncUtil;
import com.nd.module_cloudalbum.ui.constants.OrderTypePhotos;
import com.nd.module_cloudalbum.ui.presenter.org.CloudalbumOrgPhotoListPresenter;
import com.nd.module_cloudalbum.ui.util.CommonUtils;
import com.nd.module_cloudalbum.ui.util.ExceptionUtils;
import com.nd.module_cloudalbum.ui.util.LocalFileUtil;
import com.nd.module_cloudalbum.ui.util.NDAppFactoryUtil;
import com.nd.module_cloudalbum.ui.util.RxUtil;
import com.nd.module_cloudalbum.ui.util.im.ImUtil;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.IllegalFormatException;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class CloudalbumOrgPhotoListPresenterImpl implements CloudalbumOrgPhotoListPresenter {

    /**
     * Log tag for every warning written when a background call fails.
     */
    private static final String TAG = "BuzPhotoListPresenter";
    /**
     * Receives all results, and is also read inside background work for its Context and
     * AlbumOwner, so it must stay usable until onDestroy.
     */
    private final View mView;

    /**
     * Collects every Subscription started by this presenter; each public method adds its own at
     * the end.
     */
    private CompositeSubscription mCompositeSubscription;
    /**
     * Passed to every service and DAO call, and turned into the bizType key through
     * NDAppFactoryUtil.getBizType.
     */
    private String mBizContextId;

    public CloudalbumOrgPhotoListPresenterImpl(View view, String bizContextId) {
        mView = view;
        mBizContextId=bizContextId;
        // The field is still null at this point, so the helper is given null and the field takes
        // whatever composite it returns.
        mCompositeSubscription = RxUtil.getNewCompositeSubIfUnsubscribed(mCompositeSubscription);
    }

    @Override
    public void onDestroy() {
        // Releases the shared composite, which holds the subscriptions of all calls made so far.
        RxUtil.unsubscribeIfNotNull(mCompositeSubscription);
    }

    @Override
    public void downloadPhoto(final PhotoExt photoExt) {
        // The pending indicator is cleared in onError or onNext; onCompleted below does nothing.
        mView.pending(R.string.cloudalbum_downloading) ;
        Subscription subscription = Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    Photo photo = photoExt.getPhoto() ;
                	
                	// A PhotoExt without a Photo emits false, which ends in the failure toast
                	// rather than an error.
                	boolean saveVerify = false;
                	if (photo != null) {
						// A ResourceException from this URL lookup reaches onError before any
						// gallery save is attempted.
						AlbumService.getAlbumDownloadUrl(photo.getPhotoId(), mView.getAlbumOwner(), mBizContextId);
						saveVerify = LocalFileUtil.saveImageToGallery(photo, true,
								GlobalParam.getEnvironmentName(), mView.getAlbumOwner());
					}	
					subscriber.onNext(saveVerify);
                } catch (ResourceException e) {
                	Log.w(TAG, "onDownloadPhoto Exception: ", e);
                	subscriber.onError(e); 
                }
                
                subscriber.onCompleted();
            }
        })
        .compose(RxUtil.<Boolean> applySchedulers())
        .subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
            	mView.cleanPending() ;
            	int resId = R.string.cloudalbum_download_photo_failed ;
            	String msg = ExceptionUtils.getExceptionMessage(throwable, resId) ;
            	mView.errorToast(msg) ;
            }

            @Override
            public void onNext(Boolean verifyDownload) {
            	mView.cleanPending() ;
                if (verifyDownload) {
                	// The success toast appears whether or not the network is up, but the photo is
                	// marked downloaded only when it is connected.
                	if(CommonUtils.isNetworkConnected(mView.getContext())) {
                		mView.setDownloadDone(photoExt) ;
                	}
                	mView.toast(R.string.cloudalbum_download_success) ;
                } else {
                	mView.toast(R.string.cloudalbum_download_photo_failed) ;
                }
            }
        });
        mCompositeSubscription.add(subscription);
    }

	@Override
	public void downloadPhotoByCache(final PhotoExt photoExt) {
        mView.pending(R.string.cloudalbum_downloading) ;
		Subscription subscription = Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
            	// Context, user ID and environment are read inside call, so they are read on the
            	// scheduler thread chosen by applySchedulers.
            	Context context = mView.getContext() ;
        		final String userId = String.valueOf(ImUtil.getCurrentUid()) ;
        		final String env = GlobalParam.getEnvironmentName() ;
            	Photo albumPhoto = null ;
            	if (photoExt != null) albumPhoto = photoExt.getPhoto();
            	boolean verifyDownload = false;
                try {
					// A null PhotoExt, a null Photo or an empty photo ID skips all work and emits
					// false.
					if (albumPhoto != null && !TextUtils.isEmpty(albumPhoto.getPhotoId())) {
						// The download URL is requested only when online; offline, the method goes
						// straight to the synced copy.
						if(CommonUtils.isNetworkConnected(context)) {
							AlbumService.getAlbumDownloadUrl(albumPhoto.getPhotoId(), mView.getAlbumOwner(), mBizContextId);
						}
						// The synced image is tried first, and LocalFileUtil is used only when
						// that returns false.
						verifyDownload = SyncUtil.saveSyncedImageToGallery(context, albumPhoto, true, userId, env, mBizContextId);
						if (!verifyDownload) {
							verifyDownload = LocalFileUtil.saveImageToGallery(albumPhoto, true, GlobalParam.getEnvironmentName(), mView.getAlbumOwner());
						}
					}
                    subscriber.onNext(verifyDownload);
                } catch (ResourceException e) {
                	Log.w(TAG, "downloadPhotoByCache Exception: ", e);
                	subscriber.onError(e); 
                }
                subscriber.onCompleted();
            }
        })
        .compose(RxUtil.<Boolean> applySchedulers())
        .subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
            	// Unlike downloadPhoto, the pending indicator is also cleared on completion.
            	mView.cleanPending() ;
            }

            @Override
            public void onError(Throwable throwable) {
            	mView.cleanPending() ;
            	int resId = R.string.cloudalbum_download_photo_failed ;
            	String msg = ExceptionUtils.getExceptionMessage(throwable, resId) ;
            	mView.errorToast(msg) ;
            }

            @Override
            public void onNext(Boolean verifyDownload) {
            	mView.cleanPending() ;
                // Here the photo is marked downloaded with no network check and no success toast;
                // only failure is announced.
                if (verifyDownload) {
                	mView.setDownloadDone(photoExt) ;
                } else {
                	mView.toast(R.string.cloudalbum_download_photo_failed) ;
                }
            }
        });
        mCompositeSubscription.add(subscription);        
	}

	/**
	 * Loads one album, remotely or through the sync database, shows it with setRefreshAlbum, then
	 * always goes on to load its photo list with the same arguments.
	 */
	@Override
	public void getAlbumBusinessSingle(final Album localAlbum, final long groupId, final String albumId, 
			final OrderTypePhotos.PhotosType photosType, final OrderTypePhotos.OrderType orderType,
			final boolean flagDataRemote) {
        Subscription subscription = Observable.create(new Observable.OnSubscribe<Album>() {
            @Override
            public void call(Subscriber<? super Album> subscriber) {
            	Album album = null ;
            	
            	try {
                	Context context = mView.getContext() ;
                	AlbumOwner albumOwner = mView.getAlbumOwner() ;
        			final String userId = ImUtil.getCurrentUidStr() ;
        			final String env = GlobalParam.getEnvironmentName() ;
        			
					if (flagDataRemote) {
						// The remote path fetches the album directly and does not write it to the
						// sync database.
						album = AlbumService.getAlbum(albumId, String.valueOf(5) , String.valueOf(groupId), albumOwner,
								mBizContextId);
					} else {
						// The local path keeps the upgrade flag of the caller's album, because the
						// album read back from the database below replaces it; a null localAlbum
						// counts as false.
						final boolean originUpgrade = localAlbum!=null?localAlbum.isHasUpgrade():false;
						String bizType = NDAppFactoryUtil.getBizType(mBizContextId);
						try {
							// When online, the fresh album is written into the sync database
							// first. An IllegalFormatException here is only logged, and the method
							// falls through to the local read.
							if (CommonUtils.isNetworkConnected(context)) {
								album = AlbumService.getAlbum(albumId, String.valueOf(5) , String.valueOf(groupId), albumOwner,
										mBizContextId);
								if (album != null) {
									CloudalbumSyncAlbumDao.updateAlbum(context, album, String.valueOf(groupId), albumOwner, userId,
											env, bizType);
								}
							}
						} catch (IllegalFormatException e) {
							Log.w(TAG, "getAlbumBusinessSingle Exception: ", e);
						}
						
						// The shown album is always the stored row, online or not, so it reflects
						// the update just written or the last synced state.
						album = CloudalbumSyncAlbumDao.queryAlbum(context, albumId, String.valueOf(groupId), true, 
								albumOwner, userId, env, bizType);
						album.setHasUpgrade(originUpgrade);
					}
				} catch (ResourceException e) {
					Log.w(TAG, "getAlbumBusinessSingle Exception: ", e);
					subscriber.onError(e); 
				}
            	
            	subscriber.onNext(album);
            	subscriber.onCompleted();
            }
        })
        .compose(RxUtil.<Album> applySchedulers())
        .subscribe(new Subscriber<Album>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
                int resId = R.string.cloudalbum_get_photo_list_failure ;
                String msg = ExceptionUtils.getExceptionMessage(throwable, resId) ;
                mView.errorToast(msg) ;				
			}

			@Override
			public void onNext(Album album) {
				// A null album is not pushed to the view, but the photo list is still requested;
				// getPhotoExtList then has no album to copy the sync version into.
				if (album != null) {
					mView.setRefreshAlbum(album) ;
				}
				
				getPhotoExtList(album, groupId, albumId, photosType, orderType, flagDataRemote);
			}
		});
		mCompositeSubscription.add(subscription);		
	}


	@Override
	public void getAlbumCapacity(final String albumId) {
		Subscription subscription = Observable.create(new Observable.OnSubscribe<Capacity>() {
            @Override
            public void call(Subscriber<? super Capacity> subscriber) {
            	Capacity capacity = null ;
            	try {
					// Fetches the album's storage capacity from the server for the current owner
					// and business context.
					capacity = CloudalbumHttpCom.getCapacity(albumId, mView.getAlbumOwner(), mBizContextId) ;
				} catch (ResourceException e) {
					Log.w(TAG, "getPhotoExtList Exception: ", e);
	            	subscriber.onError(e); 
				}
            	
            	subscriber.onNext(capacity);
            	subscriber.onCompleted();
            }
        })
        .compose(RxUtil.<Capacity> applySchedulers())
        .subscribe(new Subscriber<Capacity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {      	
            	int resId = R.string.cloudalbum_business_get_capacity;
            	String msg = ExceptionUtils.getExceptionMessage(throwable, resId) ;
            	mView.errorToast(msg) ;
            }

            @Override
            public void onNext(Capacity capacity) {
            	// The loading indicator is turned off only on success; onError shows the toast but
            	// leaves it as is.
            	mView.loading(false);
                mView.setAlbumCapacity(capacity);
            }
        });
        mCompositeSubscription.add(subscription);
	}

	@Override
	public void postPraise(final String targetId, final PraiseAction isCurrentLike, final PhotoExt photoExt, final String currentId) {
		// The owner is read on the calling thread before subscribing and captured for the
		// background call.
		final AlbumOwner albumOwner = mView.getAlbumOwner() ;
		Subscription subscription = Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {          	
                try {
					// Sends the praise action and emits whether it took effect.
					boolean isPraise = PraiseOperator.doPraiseAction(targetId, isCurrentLike, albumOwner, mBizContextId);
                    subscriber.onNext(isPraise);                      
                } catch (ResourceException e) {
                	Log.w(TAG, "onPostPraise Exception", e);
                    subscriber.onError(e);                 
                }
                subscriber.onCompleted();
            }
        }).compose(RxUtil.<Boolean> applySchedulers())
        .subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
            }

            // Praise failures are only logged in call; nothing is shown to the user.
            @Override
            public void onError(Throwable throwable) {   
            }

            @Override
            public void onNext(Boolean isPraise) {            	
                if (isPraise) {
                	// The event carries true only when currentId is non-empty and equal to
                	// targetId; for example "p1"/"p1" gives true, while "" or "p1"/"p2" gives
                	// false.
                	EventBus.postEvent("action_ispraise_photolist", !TextUtils.isEmpty(currentId)&&currentId.equals(targetId));
                }
            }
        });

        mCompositeSubscription.add(subscription);
	}

    @Override
    public void getPhotoExtList(final Album localAlbum, final long groupId, final String albumId, 
    		final OrderTypePhotos.PhotosType photosType, final OrderTypePhotos.OrderType orderType,
    		final boolean flagDataRemote) {
    	// Turned off again in onNext or onError.
    	mView.loading(true);
    	Subscription subscription = Observable.create(new Observable.OnSubscribe<List<PhotoExt>>() {
            @Override
            public void call(Subscriber<? super List<PhotoExt>> subscriber) {
            	List<PhotoExt> data = null ;
            	// leading placeholder entry, removed again in onNext
            	PhotoExt ext = new PhotoExt();
            	
            	// True only when the sync database holds a non-empty version for this album, that
            	// is, when the album has been synced locally.
            	boolean isAlbumSync = false;
			    try {
			    	// A Photo carrying the sync version as its ID is attached to the placeholder,
			    	// so onNext can read it without a null check on getPhoto().
			    	final Photo albumPhoto = new Photo();         	
			    	final String bizType = NDAppFactoryUtil.getBizType(mBizContextId);
			    	final String albumSyncVer = CloudalbumSyncMarkDao.queryAlbumSyncVer(mView.getContext(),
			    			albumId, groupId+"", mView.getAlbumOwner(), ImUtil.getCurrentUidStr(),
			    			GlobalParam.getEnvironmentName(), bizType);
			    	isAlbumSync = !TextUtils.isEmpty(albumSyncVer);
			    	albumPhoto.setPhotoId(albumSyncVer);
			    	ext.setPhoto(albumPhoto);
		        } catch (IllegalFormatException e) {
                	Log.w(TAG, "getPhotoExtList Exception: ", e);
                }
            	
            	try {
            		// Stored photos are used only for a synced album when remote data was not
            		// forced; every other case reads the full list from the server.
            		if (isAlbumSync&&!flagDataRemote) {
    					AlbumOwner albumOwner = mView.getAlbumOwner();
    					String bizType = NDAppFactoryUtil.getBizType(mBizContextId);
    					data = CloudalbumSyncPhotoImageDao.queryPhotos(mView.getContext().getApplicationContext(), albumId, 
    							albumOwner, ImUtil.getCurrentUidStr(), GlobalParam.getEnvironmentName(), bizType);
    					
    					// When online, server-side comments and interactions are merged into the
    					// stored entries by matching photo IDs. The first match wins, only
    					// non-null values are copied, stored entries with no server match stay
    					// unchanged, and server-only photos are not added.
    					if (CommonUtils.isNetworkConnected(mView.getContext())) {
    						List<PhotoExt> remoteData = PhotoOperator.getAllPhotoExts(albumId, photosType, orderType, mView.getAlbumOwner(), mBizContextId) ;
    		            	for(PhotoExt localExt : data) {		            		
    		            		for(PhotoExt remoteExt : remoteData) {
    		            			if (localExt.getPhoto().getPhotoId().equals(remoteExt.getPhoto().getPhotoId())) {				
    		            				if (remoteExt.getComment() != null) {
    		            					localExt.setComment(remoteExt.getComment());	
    		            				}
    		            				if (remoteExt.getInteraction() != null) {
    		            					localExt.setInteraction(remoteExt.getInteraction());	
    		            				}
    		            				break;
    		            			}
    		            		}
    		            	}		
    					}				
				    } else {
				    	// Remote path: the server list is used as is, ordered and filtered by
				    	// photosType and orderType.
				    	data = PhotoOperator.getAllPhotoExts(albumId, photosType, orderType, mView.getAlbumOwner(), mBizContextId) ;
				    }    		
				} catch (ResourceException e) {
					Log.w(TAG, "getPhotoExtList Exception: ", e);
	            	subscriber.onError(e); 
				}
            	
            	// The placeholder is added only to a non-null list, so a failed or empty load
            	// reaches the view as null with no version update.
            	if (data != null) {
            		data.add(0, ext) ;
            	}
            	
            	subscriber.onNext(data);
            	subscriber.onCompleted();
            }
        })
        .compose(RxUtil.<List<PhotoExt>> applySchedulers())
        .subscribe(new Subscriber<List<PhotoExt>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
            	mView.loading(false);
            	int resId = R.string.cloudalbum_get_photo_list_failure ;
            	String msg = ExceptionUtils.getExceptionMessage(throwable, resId) ;
				mView.errorToast(msg) ;
            }

            @Override
            public void onNext(List<PhotoExt> data) {
            	mView.loading(false);
            	// Index 0 is the placeholder; its photo ID holds the sync version read in call,
            	// possibly empty, and it becomes the album's version before the album is
            	// refreshed.
            	if (data != null && data.size() > 0) {
            		PhotoExt photo = data.get(0) ;
            		if (localAlbum != null) {
            			localAlbum.setVer(photo.getPhoto().getPhotoId());
            			mView.setRefreshAlbum(localAlbum);
            		}
            		// The placeholder is removed before the list is handed over, so the view sees
            		// only real photos.
            		data.remove(0) ;
            	} 
            	
                mView.setPhotoExtList(data) ;
            }
        });
        mCompositeSubscription.add(subscription);
    }

	@Override
	public void getPhotoExtLocalList(final String albumId) {
    	Subscription subscription = Observable.create(new Observable.OnSubscribe<List<PhotoExt>>() {
            @Override
            public void call(Subscriber<? super List<PhotoExt>> subscriber) {
            	List<PhotoExt> data = null ;
            	
            	try {
					AlbumOwner albumOwner = mView.getAlbumOwner();
					String bizType = NDAppFactoryUtil.getBizType(mBizContextId);
					data = CloudalbumSyncPhotoImageDao.queryPhotos(mView.getContext().getApplicationContext(), albumId, 
							albumOwner, ImUtil.getCurrentUidStr(), GlobalParam.getEnvironmentName(), bizType);
				} catch (IllegalFormatException e) {
					Log.w(TAG, "getPhotoExtLocalList Exception: ", e);
	            	subscriber.onError(e); 
				}
            	
            	subscriber.onNext(data);
            	subscriber.onCompleted();
            }
        })
        .compose(RxUtil.<List<PhotoExt>> applySchedulers())
        .subscribe(new Subscriber<List<PhotoExt>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
            	// Loading is not turned on by this method, but it is turned off on both outcomes.
            	mView.loading(false);
            	int resId = R.string.cloudalbum_get_photo_list_failure ;
            	String msg = ExceptionUtils.getExceptionMessage(throwable, resId) ;
				mView.errorToast(msg) ;
            }

            @Override
            public void onNext(List<PhotoExt> data) {
            	mView.loading(false);
                mView.setPhotoExtList(data) ;
            }
        });
        mCompositeSubscription.add(subscription);	
	}

	@Override
	public void getIsOpenSync(final long groupId, final Album compareAlbum) {
		Subscription subscription = Observable.create(new Observable.OnSubscribe<Album>() {
            @Override
            public void call(Subscriber<? super Album> subscriber) {           	
                try {
                 	Context context = mView.getContext() ;
        			String albumId = compareAlbum.getAlbumId();
        			String strGroupId = String.valueOf(groupId);
        			AlbumOwner albumOwner = mView.getAlbumOwner();
        			String currUserId = ImUtil.getCurrentUidStr();
        			String currEnv = GlobalParam.getEnvironmentName();
        			String bizType = NDAppFactoryUtil.getBizType(mBizContextId);

					String albumSyncVer = CloudalbumSyncMarkDao.queryAlbumSyncVer(context, albumId, strGroupId, albumOwner, 
							currUserId, currEnv, bizType);
					// The version is copied into the album even when empty, which marks the album
					// as not synced.
					compareAlbum.setVer(albumSyncVer);
					if (!TextUtils.isEmpty(albumSyncVer)) {
				    	boolean flagUpdated = false;
				    	// The stored version is parsed as a long and checked against the server's
				    	// version list. For example, with a stored "12" and the server reporting
				    	// the maximum not yet reached, hasUpgrade becomes true.
				    	boolean flagReachMax = CloudalbumHttpCom.getAlbumUpdateVersions(strGroupId, 
				    			albumId, albumOwner, mBizContextId).hasReachMaxVersion(Long.parseLong(albumSyncVer));
				    	if (!flagReachMax) {
				    		flagUpdated = true;
				    	}
				    	// For an unsynced album, this is skipped and the album keeps its existing
				    	// upgrade flag.
				    	compareAlbum.setHasUpgrade(flagUpdated);
					}
				} catch (ResourceException e) {
					Log.w(TAG, "getIsOpenSync Exception: ", e);
	            	subscriber.onError(e); 
				}
                subscriber.onNext(compareAlbum);                      
                subscriber.onCompleted();
            }
        }).compose(RxUtil.<Album> applySchedulers())
        .subscribe(new Subscriber<Album>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {   
            	// Even on failure, the view gets compareAlbum with whatever version was set before
            	// the error.
            	mView.setUpdateAlbum(compareAlbum);
            }

            @Override
            public void onNext(Album albumHasUpgrade) {             	          	
                // The update notice is shown only when an upgrade is pending; the album is passed
                // to setUpdateAlbum in both cases.
                if (albumHasUpgrade.isHasUpgrade()) {
                	mView.notifyWhenAlbumHasUpdate(albumHasUpgrade);
                }
                mView.setUpdateAlbum(albumHasUpgrade);
            }
        });

        mCompositeSubscription.add(subscription);	   
	}

}
