package com.nd.module_cloudalbum.ui.activity.debug;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.nd.module_cloudalbum.R;
import com.nd.module_cloudalbum.sdk.bean.ImageSize;
import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.sdk.domain.rbac.RBACHelper;
import com.nd.module_cloudalbum.sdk.group.GroupMemberPermission;
import com.nd.module_cloudalbum.sdk.http.CloudalbumHttpCom;
import com.nd.module_cloudalbum.ui.activity.abs.CloudalbumAbsActivity;
import com.nd.module_cloudalbum.ui.util.NDAppFactoryUtil;
import com.nd.module_cloudalbum.ui.util.RxUtil;
import com.nd.module_cloudalbum.ui.util.im.ImUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.dataRelay.BizConstant;
import com.nd.smartcan.commons.util.dataRelay.BizContextManager;
import com.nd.smartcan.commons.util.dataRelay.IBizContext;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.social.rbac.aspect.RbacCheckManager;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * Debug activity built from code-created buttons. The mBizContextId, mOwnerUri and mOwnerType
 * fields it uses are not declared in this class. launch is the shown way to start it, passing the
 * owner uri, owner type and bizContextId as intent extras.
 */
public class DebugMainActivity extends CloudalbumAbsActivity {

    /**
     * Tag used by every Log call on this screen, so all of its debug output can be filtered
     * together.
     */
    private static final String TAG = "Robin";

    /**
     * Field holding the business type. onBizTypeChange reads it once during onCreate and again
     * after every edit.
     */
    private EditText mBizTypeView;
    /**
     * Container that createButton appends to. It stays null until onCreate looks it up, so
     * createButton cannot run earlier.
     */
    private ViewGroup mRootLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before the findViewById calls below, which would otherwise find
        // no views.
        setContentView(R.layout.cloudalbum_activity_test_main);

        mBizTypeView = (EditText) findViewById(R.id.biz_type);
        // Only afterTextChanged reacts, and by then the Editable holds the finished text, so
        // onBizTypeChange sees the new value. Typing one character therefore creates one new
        // context.
        mBizTypeView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                onBizTypeChange();
            }
        });

        // Seeds mBizContextId from the field's starting text before any button exists. The
        // listener above fires only on later edits, so without this call a click made before any
        // edit would have no context id from this screen.
        onBizTypeChange();

        mRootLayout = (ViewGroup) findViewById(R.id.rootLayout);

        // Inside the anonymous listener classes below, this names the listener, so the activity is
        // captured here as self. goPage and triggerEventSync receive it as their Context.
        final DebugMainActivity self = this;

        {
            // Buttons appear in the layout in the order these blocks create them. This one opens
            // the upload page through openUploadPhoto.
            createButton(this, "上传照片").setOnClickListener(view -> {
                self.openUploadPhoto(self, view);
            });
        }

        {
            // The static helper uses the activity only as a Context and ignores the clicked view.
            createButton(this, "清除RBAC缓存").setOnClickListener(view -> {
                DebugMainActivity.clearRbacCache(self, view);
            });
        }

        {
            // Opens the community album, whose address is built from the business type tied to the
            // current context id.
            createButton(this, "社区相册").setOnClickListener(view -> {
                self.openCommunityAlbum(self, view);
            });
        }

        {
            // Each navigation button reads mBizContextId when clicked, not when its listener is
            // created, so an edit to the business type after onCreate still reaches the page it
            // opens.
            createButton(this, "个人相册").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The base address has no query, so appendBizContextId starts one: the result
                    // is the page address followed by ?bizContextId= and the id.
                    String url = appendBizContextId("cmp://com.nd.social.cloudalbum/cloudalbum_main_page",
                            mBizContextId);
                    AppFactory.instance()
                            .goPage(self, url);
                }
            });
        }

        {
            createButton(this, "个人相册-照片任务").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The address already carries taskid and taskname, so the id is added as a
                    // third query parameter after an ampersand.
                    String url = appendBizContextId(
                            "cmp://com.nd.social.cloudalbum/cloudalbum_main_page?taskid=1234567&taskname=测试任务2",
                            mBizContextId);
                    AppFactory.instance()
                            .goPage(self, url);
                }
            });
        }

        {
            // Example: an address ending in ?refresh=true becomes one ending in
            // ?refresh=true&bizContextId=<id>.
            createButton(this, "个人相册[强制刷新]").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = appendBizContextId("cmp://com.nd.social.cloudalbum/cloudalbum_main_page?refresh=true",
                            mBizContextId);
                    AppFactory.instance()
                            .goPage(self, url);
                }
            });
        }

        {
            // Same main page as above but with a uid query parameter; the context id is appended
            // after it.
            createButton(this, "群相册").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = appendBizContextId("cmp://com.nd.social.cloudalbum/cloudalbum_main_page?uid=g:53312394",
                            mBizContextId);
                    AppFactory.instance()
                            .goPage(self, url);
                }
            });
        }

        {
            // Album page addressed by the hard-coded u and album_id parameters, followed by the
            // context id.
            createButton(this, "个人相册详情").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = appendBizContextId(
                            "cmp://com.nd.social.cloudalbum/cloudalbum_album_page?u=2107151511&album_id=117",
                            mBizContextId);
                    AppFactory.instance()
                            .goPage(self, url);
                }
            });
        }

        {
            // Same album page with a different u value and album id.
            createButton(this, "群相册详情").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = appendBizContextId(
                            "cmp://com.nd.social.cloudalbum/cloudalbum_album_page?u=G:2086209&album_id=115",
                            mBizContextId);
                    AppFactory.instance()
                            .goPage(self, url);
                }
            });
        }

        {
            // The event runs synchronously inside onClick, so the UI thread waits until
            // triggerEventSync returns.
            createButton(this, "形象照获取（早期）").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    MapScriptable map = new MapScriptable();
                    map.put("user_id", "594111");
                    map.put("size", "origin");
                    map.put("bizContextId", mBizContextId);

                    MapScriptable[] mapScriptables = AppFactory.instance().triggerEventSync(self,
                            "cloudalbum_get_user_portrait_event", map);
                    // The check covers both a null and an empty result array, and neither case
                    // logs anything. Only the first result's portrait_url is read.
                    if (mapScriptables != null && mapScriptables.length > 0) {
                        Log.i(TAG,
                                String.valueOf(mapScriptables[0].get("portrait_url")));
                    }
                }
            });
        }

        {
            // Photo page addressed by u and photo_id. The variant below also passes album_id.
            createButton(this, "个人照片详情").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = appendBizContextId(
                            "cmp://com.nd.social.cloudalbum/cloudalbum_photo_page?u=594111&photo_id=18262",
                            mBizContextId);
                    AppFactory.instance()
                            .goPage(self, url);
                }
            });
        }

        {
            createButton(this, "群照片详情").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = appendBizContextId(
                            "cmp://com.nd.social.cloudalbum/cloudalbum_photo_page?u=G:6142654&album_id=226&photo_id=274",
                            mBizContextId);
                    AppFactory.instance()
                            .goPage(self, url);
                }
            });
        }

        {
            // The address ends right after the uid=o: prefix, so appendBizContextId places
            // &bizContextId=<id> directly after that prefix.
            createButton(this, "公司相册主页").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = appendBizContextId(
                            "cmp://com.nd.social.cloudalbum/cloudalbum_main_page_org?uid=o:",
                            mBizContextId);
                    AppFactory.instance()
                            .goPage(self, url);
                }
            });
        }

        {
            // The event call sits inside Observable.create, so it runs only once subscribe is
            // called below, on whatever schedulers RxUtil.applySchedulers sets up.
            createButton(this, "时光轴照片信息").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Observable.create(new Observable.OnSubscribe<MapScriptable>() {
                        @Override
                        public void call(Subscriber<? super MapScriptable> subscriber) {
                            // The only parameter sent is the current context id.
                            MapScriptable map = new MapScriptable();
                            map.put("bizContextId", mBizContextId);

                            MapScriptable[] mapScriptables = AppFactory.instance().triggerEventSync(self,
                                    "cloudalbum_timeline_photo_list_event", map);
                            // The first result is emitted. When no result comes back, an Exception
                            // is sent to onError instead.
                            if (mapScriptables != null && mapScriptables.length > 0) {
                                subscriber.onNext(mapScriptables[0]);
                            } else {
                                subscriber.onError(new Exception("getTimeLinePhoto error"));
                            }
                            subscriber.onCompleted();
                        }
                    })
                            .compose(RxUtil.applySchedulers())
                            .subscribe(new Subscriber<MapScriptable>() {
                                @Override
                                public void onCompleted() {

                                }

                                // Errors are dropped without logging, so a failed event leaves
                                // nothing in the log.
                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onNext(MapScriptable entry) {
                                    if (null == entry) {
                                        return;
                                    }
                                    // Logs only when the result carries a total key; any other
                                    // result is ignored.
                                    if (entry.containsKey("total")) {
                                        Log.i(TAG, "Get timeline photos, total --> " + entry.get("total"));
                                    }
                                }
                            });
                }
            });
        }

        {
            createButton(this, "形象照信息").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Observable.create(new Observable.OnSubscribe<MapScriptable>() {
                        @Override
                        public void call(Subscriber<? super MapScriptable> subscriber) {
                            MapScriptable map = new MapScriptable();
                            // uids is passed as a String array with one entry. The variant below
                            // sends two entries to a different event.
                            map.put("uids", new String[]{"u:2079396232"});
                            map.put("bizContextId", mBizContextId);

                            MapScriptable[] mapScriptables = AppFactory.instance().triggerEventSync(self,
                                    "cloudalbum_event_portraits_detail", map);
                            // Uses the same emit-or-error pattern as the timeline button, and its
                            // subscriber logs only the items key.
                            if (mapScriptables != null && mapScriptables.length > 0) {
                                subscriber.onNext(mapScriptables[0]);
                            } else {
                                subscriber.onError(new Exception("getPortraitsDetail error"));
                            }
                            subscriber.onCompleted();
                        }
                    })
                            .compose(RxUtil.applySchedulers())
                            .subscribe(new Subscriber<MapScriptable>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onNext(MapScriptable entry) {
                                    if (null == entry) {
                                        return;
                                    }
                                    if (entry.containsKey("items")) {
                                        Log.i(TAG, "Get getPortraits detail, items --> " + entry.get("items"));
                                    }
                                }
                            });
                }
            });
        }

        {
            createButton(this, "形象照信息2").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Observable.create(new Observable.OnSubscribe<MapScriptable>() {
                        @Override
                        public void call(Subscriber<? super MapScriptable> subscriber) {
                            MapScriptable map = new MapScriptable();
                            // Two user ids go to cloudalbum_event_portrait_uids rather than the
                            // portraits-detail event used above.
                            map.put("uids", new String[]{"u:594111", "u:202736"});
                            map.put("bizContextId", mBizContextId);

                            MapScriptable[] mapScriptables = AppFactory.instance().triggerEventSync(self,
                                    "cloudalbum_event_portrait_uids", map);
                            if (mapScriptables != null && mapScriptables.length > 0) {
                                subscriber.onNext(mapScriptables[0]);
                            } else {
                                subscriber.onError(new Exception("getPortraitsDetail error"));
                            }
                            subscriber.onCompleted();
                        }
                    })
                            .compose(RxUtil.applySchedulers())
                            .subscribe(new Subscriber<MapScriptable>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onNext(MapScriptable entry) {
                                    if (null == entry) {
                                        return;
                                    }
                                    if (entry.containsKey("items")) {
                                        Log.i(TAG, "Get getPortraits detail, items --> " + entry.get("items"));
                                    }
                                }
                            });
                }
            });
        }

        {
            createButton(this, "动态相册").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Observable.create(new Observable.OnSubscribe<MapScriptable>() {
                        @Override
                        public void call(Subscriber<? super MapScriptable> subscriber) {
                            MapScriptable map = new MapScriptable();
                            map.put("app_id", "ndtest_newpersonintroduce");
                            // The uid is read from the signed-in user when the Observable is
                            // subscribed, which happens on each click.
                            map.put("uid", ImUtil.getCurrentUidStr());
                            map.put("bizContextId", mBizContextId);

                            MapScriptable[] mapScriptables = AppFactory.instance().triggerEventSync(self,
                                    "cloudalbum_event_apps_album_photolist", map);
                            if (mapScriptables != null && mapScriptables.length > 0) {
                                subscriber.onNext(mapScriptables[0]);
                            } else {
                                subscriber.onError(new Exception("cloudalbum_event_apps_album_photolist error"));
                            }
                            subscriber.onCompleted();
                        }
                    })
                            .compose(RxUtil.applySchedulers())
                            .subscribe(new Subscriber<MapScriptable>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onNext(MapScriptable entry) {
                                    if (null == entry) {
                                        return;
                                    }
                                    if (entry.containsKey("items")) {
                                        Log.i(TAG, "cloudalbum_event_apps_album_photolist, items --> " + entry.get("items"));
                                    }
                                }
                            });
                }
            });
        }

        {
            // Calls the album HTTP layer directly instead of going through an app event.
            createButton(this, "形象照测试").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Observable.create(new Observable.OnSubscribe<MapScriptable>() {
                        @Override
                        public void call(Subscriber<? super MapScriptable> subscriber) {
                            MapScriptable result = new MapScriptable();
                            // The owner is built from mOwnerUri and mOwnerType, and both requests
                            // below also carry the current context id.
                            AlbumOwner owner = AlbumOwner.build(mOwnerUri, mOwnerType);
                            String url = CloudalbumHttpCom.getPortrayUrl(ImageSize.ORIGIN, owner, mBizContextId);

                            // A ResourceException from the portrait request is printed and
                            // swallowed, so the stream still emits and completes.
                            try {
                                CloudalbumHttpCom.getPortrait(owner, mBizContextId)
                                        .getPhoto()
                                        .getImage()
                                        .getSrc();
                            } catch (ResourceException e) {
                                e.printStackTrace();
                            }

                            // Emits null, and the onNext below ignores its value. This button
                            // produces no log line of its own.
                            subscriber.onNext(null);
                            subscriber.onCompleted();
                        }
                    })
                            .compose(RxUtil.applySchedulers())
                            .subscribe(new Subscriber<MapScriptable>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onNext(MapScriptable entry) {

                                }
                            });
                }
            });
        }

        {
            // Starts three lookups. The two Rx subscriptions are started one after the other, but
            // nothing waits for the first, so their results are logged independently.
            createButton(this, "组织信息").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logs a yes or no marker for ImUtil.isMigrated before either lookup starts.
                    Log.i(TAG, "组织是否迁移-->" + (ImUtil.isMigrated() ? "是" : "否"));

                    RBACHelper.getUserRoles()
                            .subscribe(new Subscriber<List<String>>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Unlike the album buttons, both lookups here log failures
                                    // together with the throwable.
                                    Log.w(TAG, " 用户 角色 获取失败", e);
                                }

                                @Override
                                public void onNext(List<String> nodeNames) {
                                    Log.i(TAG, "用户 角色-->" + nodeNames);
                                }
                            });

                    // Parses a fixed literal. The Long is final so the anonymous subscriber below
                    // can include it in its log lines.
                    final Long uid = Long.parseLong("207000015374");
                    ImUtil.getUserNodeName(uid)
                            .subscribe(new Subscriber<List<String>>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    Log.w(TAG, String.valueOf(uid) + " 用户 组织 获取失败", e);
                                }

                                @Override
                                public void onNext(List<String> nodeNames) {
                                    Log.i(TAG, String.valueOf(uid) + " 用户 组织-->" + nodeNames);
                                }
                            });
                }
            });
        }

        {
            createButton(this, "群权限").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Queries the member permission of the current user only, in one hard-coded
                    // group, with the current context id.
                    ImUtil.queryGroupMemberPermission(2086209L, new String[]{ImUtil.getCurrentUidStr()}, mBizContextId)
                            .subscribe(new Subscriber<GroupMemberPermission>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onNext(GroupMemberPermission groupMemberPermission) {
                                    // Logs only the role name. onError stays empty, so a failed
                                    // query is silent.
                                    Log.i(TAG, groupMemberPermission.getRoleName());
                                }
                            });

                }
            });
        }
    }

    /**
     * Creates a button that fills the row width and wraps its height, appends it after the
     * existing children of mRootLayout, and returns it so the caller can attach a click listener.
     */
    private Button createButton(final Context context, String name) {
        Button button = new Button(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mRootLayout.addView(button, params);
        button.setText(name);
        return button;
    }

    /**
     * Static entry point for this screen. The owner uri, owner type and context id go in as string
     * extras under the keys below, and the given context starts the activity.
     */
    public static void launch(Context context, String ownerUri, String ownerType, String bizContextId) {
        Intent intent = new Intent(context, DebugMainActivity.class);
        intent.putExtra("cloudalbum_key_owner_uri", ownerUri);
        intent.putExtra("cloudalbum_key_owner_type", ownerType);
        intent.putExtra("bizContextId", bizContextId);
        context.startActivity(intent);
    }

    /**
     * Adds bizContextId as the last query parameter of url, choosing ? or & depending on whether
     * url already contains a question mark.
     */
    private String appendBizContextId(String url, String bizId) {
        // An empty url is returned unchanged, with no parameter added.
        if (StringUtils.isEmpty(url)) {
            return url;
        }

        if (url.contains("?")) {
            // A trailing ampersand is dropped first so the separator is not doubled: a?x=1&
            // becomes a?x=1&bizContextId=<id>.
            if (url.endsWith("&")) {
                url = url.substring(0, url.length() - 1);
            }

            url = url + "&bizContextId=" + bizId;

        } else {
            if (url.endsWith("?")) {
                url = url.substring(0, url.length() - 1);
            }

            url = url + "?bizContextId=" + bizId;

        }

        return url;
    }

    /**
     * Opens the upload page through AppFactory's page interface, with the current context id
     * appended as the only query parameter.
     */
    private void openUploadPhoto(Context context, View v) {
        String bizType = NDAppFactoryUtil.getBizType(mBizContextId);
        String url = appendBizContextId("cmp://com.nd.social.cloudalbum/cloudalbum_upload_photo",
                mBizContextId);
        AppFactory.instance()
                .getIApfPage()
                .goPage(context, url);
    }

    /**
     * Clears the RBAC check cache, then triggers com.nd.rbac_resource_update with no parameters.
     * The clear runs first, so the event is sent after the cache is already empty.
     */
    private static void clearRbacCache(Context context, View unused) {
        RbacCheckManager.instance()
                .clearCache();
        AppFactory.instance()
                .getIApfEvent()
                .triggerEventSync(context, "com.nd.rbac_resource_update", null);
    }

    private void openCommunityAlbum(Context context, View unused) {
        // Example: if getBizType returns abc, the address becomes
        // cloudalbum_main_page?uid=c:abc&bizContextId=<id>.
        String bizType = NDAppFactoryUtil.getBizType(mBizContextId);
        String url = appendBizContextId(
                "cmp://com.nd.social.cloudalbum/cloudalbum_main_page?uid=c:" + bizType,
                mBizContextId);
        AppFactory.instance()
                .getIApfPage()
                .goPage(context, url);
    }

    /**
     * Turns the text field's current content into a new business context and makes its id current.
     * Each call creates another context rather than updating the previous one.
     */
    private void onBizTypeChange() {
        String bizType = mBizTypeView.getText()
                .toString();
        IBizContext bizContext = BizContextManager.getInstance()
                .createBizContext();
        // Stores the text under sdp-biz-type with the ADD_HTTP_HEADER flag. An empty field stores
        // an empty type.
        bizContext.putValue("sdp-biz-type", bizType, BizConstant.BizFlag.ADD_HTTP_HEADER);
        // Replacing the id here is what makes later clicks use the new context. Pages opened
        // earlier keep the id they were given.
        mBizContextId = bizContext.getId();
    }
}
