/*
 * Builds a debug screen of buttons, each of which drives one collection operation through the app
 * factory. The operations are page navigation by cmp URI, fire-and-forget events, synchronous
 * events, and pages opened for a result. onCreate inflates the layout and stores its root view
 * group, then appends buttons and split lines, so the order on screen matches the order of the
 * calls. Most synchronous events run inside RxJava Observables that are subscribed on a background
 * scheduler and observed on the main thread. register watches a key-value provider, and each
 * add_fav notification stores its fav_id in mFavId, which the cross-component delete button then
 * sends.
 */
package com.nd.module_collections.ui.activity.debug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.nd.module_collections.CollectionsSearchProvider;
import com.nd.module_collections.R;
import com.nd.module_collections.ui.activity.CollectionsTagActivity;
import com.nd.module_collections.ui.utils.CommonUtils;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;
import com.nd.sdp.android.common.search_widget.SearchManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataObserver;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Extends the shared compat base activity; apart from its views, its only state is the last fav_id
 * reported by the key-value provider.
 */
public class CollectionDebugActivity extends CommonBaseCompatActivity {
    private static final String RICHTXT_MSG = "<div style=\"color:red;text-decoration:underline;\">\n" +
            "  <span>这是一段文本消息[sys:1001]</span> \n" +
            "   <img src=\"dentry://e206d268-dba1-4048-bad7-eaf05fec4668\" mime=\"jpeg\" width=\"240\" height=\"320\" encoding='zip' size=\"1201024\" alt=\"图片说明\" md5=\"bcb31b38e4c01691881e38023dea69e9\" />\n" +
            "  <br /> <span>这是另一段文本消息</span>\n" +
            "</div>";
    /**
     * A whole message as JSON with escaped quotes and slashes, parsed for the 收藏富文本Msg button;
     * content.rich_text carries the HTML beside content_type, icon, source_id, tagview_enable and
     * title.
     */
    private static final String RICHTXT_MSG_JSON = "{\"content_type\":\"RICHTEXT\",\"content\":{\"rich_text\":\"<div style=\\\"font-size:12pt;&#x20;font-family:微软雅黑;&#x20;color:#000000;\\\"><img src=\\\"50dec5d8-e565-4f38-94a7-981c4fc209fb\\\" size=\\\"26092\\\" mime=\\\"gif\\\" width=\\\"100\\\" height=\\\"100\\\" md5=\\\"f42496f036861961579db57e65546f6e\\\" name=\\\"img.gif\\\" \\/><span>天呐，竟然正常了<\\/span><\\/div>\"},\"icon\":\"https:\\/\\/cs.example\\/v0.1\\/static\\/cscommon\\/avatar\\/952716\\/952716.jpg?size=80\",\"source_id\":\"com.nd.social.im_70854893_5685\",\"tagview_enable\":true,\"title\":\"李明\"}";
    /**
     * Container that every createButton and createSplitline call appends to; it must be assigned
     * in onCreate before the first of those calls, or addView would run on null.
     */
    private ViewGroup mRootLayout;

    /**
     * Last fav_id delivered by the add_fav observer set up in register; it stays null until such a
     * notification arrives and is read by the cross-component delete button.
     */
    private String mFavId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated first so that findViewById below can find rootLayout.
        setContentView(R.layout.collections_activity_test_main);

        mRootLayout = (ViewGroup) findViewById(R.id.rootLayout );

        // Final alias of the activity for the anonymous listeners, inside which this would mean
        // the listener itself; goPage, triggerEvent and the result callbacks all take it.
        final CollectionDebugActivity context = this;

        createButton(this, "收藏列表").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation buttons like this pass only a cmp page URI, and nothing comes back to
                // this screen.
                AppFactory.instance().goPage(context, "cmp://com.nd.social.collection/collection_main_page");
            }
        });
		
		createButton(this, "收藏文字").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	// Fire-and-forget save: the value returned by triggerEvent, if any, is not used,
            	// so this screen never sees whether the save succeeded.
            	MapScriptable data = new MapScriptable();
                data.put("text", "This is a text");
                data.put("icon", "https://cs-beta.example/v0.1/static/preproduction_content_cscommon/avatar/2107149139/2107149139.jpg?size=80");
                data.put("title", "title2107149139");
                data.put("content_type", "TEXT");
                data.put("source_id", "com.nd.social.im_14243646_1");
                data.put("source_uid", "123456");
                // tags is put as a String array, not a list or a joined string; every tag-carrying
                // payload on this screen uses the same shape.
                String[] tags = new String[] {"测试标签1","测试标签2","测试标签3"};
                data.put("tags",tags);
                AppFactory.instance().triggerEvent(context, "collection_save_event", data);
            }
        });
		
		createButton(this, "收藏富文本").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	MapScriptable data = new MapScriptable();
                // Sends the HTML constant under rich_text with content_type RICHTEXT;
                // tagview_enable is put as a Boolean and source_display as a plain label.
                data.put("rich_text", RICHTXT_MSG);
                data.put("icon", "https://cs.example/v0.1/static/cscommon/avatar/952716/952716.jpg?size=80");
                data.put("title", "李明");
                data.put("content_type", "RICHTEXT");
                data.put("source_id", "com.nd.social.im_70854893_5685");
                data.put("tagview_enable",true);
                data.put("source_display","新闻");
                AppFactory.instance().triggerEvent(context, "collection_save_event", data);
            }
        });
		
		createButton(this, "收藏富文本Msg").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	MapScriptable data = new MapScriptable();
                // If RICHTXT_MSG_JSON fails to parse, the JSONException is printed and no event is
                // triggered; otherwise the whole parsed object goes under the single key message.
                try {
                    data.put("message", new JSONObject(RICHTXT_MSG_JSON));
                    AppFactory.instance().triggerEvent(context, "collection_save_event", data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        createButton(this, "收藏选择").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the send page for a result with request code 34; onActivityResult logs
                // only code 34952, so this page's result arrives but is not logged.
                PageUri uri = new PageUri("cmp://com.nd.social.collection/collection_send_page");
                AppFactory.instance().goPageForResult(uri, new ICallBackListener() {

                    @Override
                    public Activity getActivityContext() {
                        return context;
                    }

                    @Override
                    public int getRequestCode() {
                        return 34;
                    }
                });
            }
        });

        createButton(this, "收藏夹").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the catalog page without parameters; the dictionary buttons further down
                // open the same page with query parameters.
                AppFactory.instance().goPage(context, "cmp://com.nd.social.collection/collection_catalog_page");
            }
        });

        createButton(this, "跨组件访问（收藏文字）").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same text payload as the 收藏文字 button except for the title, but sent through
                // collection_add_event_sync_new instead of collection_save_event.
                MapScriptable data = new MapScriptable();
                data.put("text", "This is a text");
                data.put("icon", "https://cs-beta.example/v0.1/static/preproduction_content_cscommon/avatar/2107149139/2107149139.jpg?size=80");
                data.put("title", "2107149139");
                data.put("content_type", "TEXT");
                data.put("source_id", "com.nd.social.im_14243646_1");
                data.put("source_uid", "123456");
                String[] tags = new String[] {"测试标签1","测试标签2","测试标签3"};
                data.put("tags",tags);
                AppFactory.instance().triggerEvent(context, "collection_add_event_sync_new", data);
            }
        });

        createButton(this, "跨组件访问（删除文字）").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MapScriptable data = new MapScriptable();
                // Sends whatever mFavId holds; before any add_fav notification has arrived, the
                // fav_id value is null.
                data.put("fav_id", mFavId);
                AppFactory.instance().triggerEvent(context, "collection_delete_event_sync_new", data);
            }
        });

        createButton(this, " 根据标签查询收藏列表").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag=2 filter travels as a query parameter inside the page URI itself.
                AppFactory.instance().goPage(context, "cmp://com.nd.social.collection/collection_main_page?tag=2");
            }
        });

        createButton(this, " 移除收藏（通过fav_id）").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final MapScriptable mapScriptable = new  MapScriptable();
                // fav_id here is a fixed long, while the tag-removal button below sends its fav_id
                // as a String.
                long fav_id = 111111111L;
                mapScriptable.put("fav_id", fav_id);
                // Runs the synchronous delete on an io thread and delivers on the main thread; all
                // three subscriber callbacks are empty, so the outcome is dropped.
                Observable.create(new Observable.OnSubscribe<MapScriptable[]>() {
                    @Override
                    public void call(Subscriber<? super MapScriptable[]> subscriber) {
                        // Skips the event entirely when the subscriber has already unsubscribed.
                        if (!subscriber.isUnsubscribed()) {
                            MapScriptable[] result = null;
                            try {
                                // If triggerEventSync throws, the exception is printed and passed
                                // to onError, and result stays null.
                                result = AppFactory.instance().triggerEventSync(context, "collection_delete_event", mapScriptable);
                            } catch (Exception e) {
                                e.printStackTrace();
                                subscriber.onError(e);
                            }
                            subscriber.onNext(result);
                            subscriber.onCompleted();
                        }
                    }
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<MapScriptable[]>() {

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(MapScriptable[] mapScriptable) {

                            }
                        });
            }
        });

        createButton(this, " 移除收藏标签").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Removes one tag from one favorite, so fav_id and tag travel in the same map,
                // with fav_id as the String 19085.
                final MapScriptable mapScriptable = new  MapScriptable();
                String fav_id = "19085";
                String tag = "测试标签1";
                mapScriptable.put("fav_id", fav_id);
                mapScriptable.put("tag", tag);
                // Same io-then-main-thread pattern as the delete button above, again with empty
                // callbacks.
                Observable.create(new Observable.OnSubscribe<MapScriptable[]>() {
                    @Override
                    public void call(Subscriber<? super MapScriptable[]> subscriber) {
                        if (!subscriber.isUnsubscribed()) {
                            MapScriptable[] result = null;
                            try {
                                result = AppFactory.instance().triggerEventSync(context, "remove_favorite_tag_event", mapScriptable);
                            } catch (Exception e) {
                                e.printStackTrace();
                                subscriber.onError(e);
                            }
                            subscriber.onNext(result);
                            subscriber.onCompleted();
                        }
                    }
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<MapScriptable[]>() {
                            @Override
                            public void onCompleted() {
                            }
                            @Override
                            public void onError(Throwable e) {

                            }
                            @Override
                            public void onNext(MapScriptable[] data) {

                            }
                        });
            }
        });

        createButton(this, " 获取标签列表").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A plain thread keeps the synchronous tag-list call off the main thread; the
                // returned array is discarded, so the click has no visible effect here.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Passes an empty map, so the event receives no parameters.
                        AppFactory.instance().triggerEventSync(context, "get_tag_list_event", new MapScriptable());
                    }
                }).start();
            }
        });

        createButton(this, "上传Link(图片以https形式)").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // LINK save with a remote image given by url; image size and dimensions are the
                // string 0, and link_for_web supplies a web address beside the short link.
                MapScriptable data = new MapScriptable();
                data.put("img_size", "0");
                data.put("title", "粉丝134267");
                data.put("text", "自动化测试专用图文素材");
                data.put("source_id", "com.nd.social.im_3317941_137");
                data.put("source_uid", "123456");
                data.put("link", "https://shorturl.example/yeeame");
                data.put("link_for_web", "https://activity.example/v1.0/portal/activity2/detail?activity_id=12121212&auth=#uckey#");
                data.put("img_height", "0");
                data.put("img_width", "0");
                data.put("content_type", "LINK");
                data.put("url", "https://cs-beta.example/v0.1/realUrl?dentryId=e206d268-dba1-4048-bad7-eaf05fec4668&size=120");
                AppFactory.instance().triggerEvent(context, "collection_save_event", data);
            }
        });

        createButton(this, "上传Link(图片以https形式，sync)").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The payload is built inside call, so it is made on the new thread together with
                // the synchronous save.
                Observable.create(new Observable.OnSubscribe<MapScriptable>() {
                    @Override
                    public void call(Subscriber<? super MapScriptable> subscriber) {
                        MapScriptable input = new MapScriptable();
                        input.put("img_size", "0");
                        input.put("title", "粉丝134267");
                        input.put("text", "自动化测试专用图文素材");
                        input.put("source_id", "com.nd.social.im_3317941_137");
                        // Unlike the async LINK button, source_uid here repeats source_id, and
                        // link_title is set.
                        input.put("source_uid", "com.nd.social.im_3317941_137");
                        input.put("link", "https://shorturl.example/yeeame");
                        input.put("link_title", "link_title123456");
                        input.put("img_height", "0");
                        input.put("img_width", "0");
                        input.put("content_type", "LINK");
                        input.put("url", "https://cs-beta.example/v0.1/realUrl?dentryId=e206d268-dba1-4048-bad7-eaf05fec4668&size=120");

                        // A null or empty result array becomes onError with a fixed message;
                        // otherwise only result[0] is passed on and later array elements are
                        // ignored.
                        MapScriptable[] result = AppFactory.instance().triggerEventSync(context, "collection_save_event_sync", input);
                        if (result != null && result.length > 0) {
                            subscriber.onNext(result[0]);
                        } else {
                            subscriber.onError(new Exception("collection_save_event_sync error"));
                        }
                        subscriber.onCompleted();
                    }
                })
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<MapScriptable>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(MapScriptable data) {
                                // Logs the new favorite id only when the returned map has fav_id;
                                // for example, a result map holding fav_id 42 logs 42.
                                if (data != null && data.containsKey("fav_id")) {
                                    Log.i("Robin", "collection_save_event_sync :: fav_id-->" + data.get("fav_id"));
                                }
                            }
                        });
            }
        });

        createButton(this, "FileType").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Observable.create(new Observable.OnSubscribe<MapScriptable>() {
                    @Override
                    public void call(Subscriber<? super MapScriptable> subscriber) {
                        // FILE payload described by url, dentryid, md5, size, mime and filename;
                        // size is put as the int 2048, while image sizes elsewhere on this screen
                        // are strings.
                        MapScriptable input = new MapScriptable();
                        input.put("icon", "https://cs-beta.example/v0.1/static/preproduction_content_cscommon/avatar/10004088/10004088.jpg?size=80&version=1437449119346");
                        input.put("title", "小助手");
                        input.put("source_id", "com.nd.social.im_3317941_137_DSDAD");
                        input.put("source_uid", "com.nd.social.im_3317941_137_DSDAD");
                        input.put("content_type", "FILE");
                        input.put("url", "https://cs-beta.example/v0.1/realUrl?dentryId=e206d268-dba1-4048-bad7-eaf05fec4668&size=120");
                        input.put("dentryid", "cc1b89fb-c543-450f-89df-e636ebe6d2d2");
                        input.put("md5", "de113530815d8eb6ff9086dc13bb430b");
                        input.put("size", 2048);
                        input.put("mime", "jpg");
                        input.put("filename", "害你加班的bug就是我写的");

                        // Uses the same synchronous save event and null-or-empty check as the LINK
                        // sync button.
                        MapScriptable[] result = AppFactory.instance().triggerEventSync(context, "collection_save_event_sync", input);
                        if (result != null && result.length > 0) {
                            subscriber.onNext(result[0]);
                        } else {
                            subscriber.onError(new Exception("collection_save_event_sync error"));
                        }
                        subscriber.onCompleted();
                    }
                })
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<MapScriptable>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(MapScriptable data) {
                                if (data != null && data.containsKey("fav_id")) {
                                    Log.i("Robin", "collection_save_event_sync :: fav_id-->" + data.get("fav_id"));
                                }
                            }
                        });

            }
        });

        createButton(this, "上传Link(图片以本地形式)").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MapScriptable data = new MapScriptable();
                data.put("img_size", "0");
                data.put("title", "粉丝11111");
                data.put("text", "自动化测试专用图文素材222222222");
                data.put("source_id", "com.nd.social.im_3317941_137");
                data.put("source_uid", "com.nd.social.im_3317941_137");
                data.put("link", "https://shorturl.example/yeeame");
                data.put("img_height", "0");
                data.put("img_width", "0");
                data.put("content_type", "LINK");
                // Instead of url, this LINK save names a local directory in local_path and the
                // image file in filename.
                data.put("local_path", "/sdcard/Pictures/Screenshots");
                data.put("filename", "03986_proximainferi_2560x1440.jpg");
                AppFactory.instance().triggerEvent(context, "collection_save_event", data);
            }
        });

        createButton(this, "一个失败的案例").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // LINK payload whose link is a cmp URI rather than https, with text made of many
                // bracketed emoticon codes and 100-by-100 image dimensions.
                MapScriptable input = new MapScriptable();
                input.put("img_size", "0");
                input.put("icon", "https://cs-beta.example/v0.1/realUrl?path=%2Fpreproduction_content_cscommon%2Favatar%2F2107140764%2F2107140764.jpg&size=80");
                input.put("title", "粉丝134267");
                input.put("text", "[发呆2][酷][大哭7][得意1][得意1][尴尬1][e喜极而泣][e眨眼][e眨眼][e喜极而泣][e害羞][e哭][e花心][e哭][e害羞][e花心][e害羞][e满足][e花心][e哭][e大笑][e眨眼][e花心][e花心][e眨眼][e大笑][e惊悚][e眨眼][e飞吻][e调皮][e飞吻][e眨眼]");
                input.put("img_mime", "jpg");
                input.put("source_id", "com.nd.social.im_22168472_1");
                input.put("link", "cmp://com.nd.social.weibo/weiboDetailPage?id=e97e47b2-9a17-4551-b788-3546fb647780");
                input.put("img_height", "100");
                input.put("link_title", "快来顶我的微博");
                input.put("img_width", "100");
                input.put("content_type", "LINK");
                input.put("url", "https://cs-beta.example/v0.1/realUrl?path=%2Fpreproduction_content_cscommon%2Favatar%2F2107156015%2F2107156015.jpg&size=80");

                // Sent through the same asynchronous save event as the other LINK buttons, so no
                // result is seen here.
                AppFactory.instance().triggerEvent(context, "collection_save_event", input);
            }
        });

        createButton(this, "启动标签管理页面").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                // Opens the tag activity by class with an explicit intent, not through a cmp URI.
                intent.setClass(CollectionDebugActivity.this, CollectionsTagActivity.class);
                startActivity(intent);
            }
        });

        createButton(this, "Test getFavoritesEventSync").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Queries favorites synchronously on a new thread; on the main thread the first
                // result map is logged only if it carries total.
                Observable.create(new Observable.OnSubscribe<MapScriptable>() {
                    @Override
                    public void call(Subscriber<? super MapScriptable> subscriber) {
                        MapScriptable input = new MapScriptable();

                        // The filters combine two tags, a keyword, type IMAGE, a source and a
                        // source_id in one request.
                        String tags[] = new String[] {"测试标签1","测试标签2"};
                        input.put("tags", tags);
                        input.put("keyword", "测试关键字");
                        input.put("type", "IMAGE");
                        input.put("source", "android");
                        input.put("source_id", "collection_test_1234");
                        // Paging asks for the first 30 items from offset 0, sorted by create_time
                        // descending.
                        input.put("offset", 0);
                        input.put("limit", 30);
                        input.put("orderby", "create_time desc");

                        MapScriptable[] result = AppFactory.instance().triggerEventSync(context, "collection_get_favorites_event_sync", input);
                        if (result != null && result.length > 0) {
                            subscriber.onNext(result[0]);
                        } else {
                            subscriber.onError(new Exception("getFavoritesEventSync error"));
                        }
                        subscriber.onCompleted();
                    }
                })
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<MapScriptable>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(MapScriptable data) {
                                if (data != null && data.containsKey("total")) {
                                    Log.i("Robin", "Get timeline photos, total --> " + data.get("total"));
                                }
                            }
                        });
            }
        });

        createButton(this, "Test save to collection sync").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Observable.create(new Observable.OnSubscribe<MapScriptable>() {
                    @Override
                    public void call(Subscriber<? super MapScriptable> subscriber) {
                        long time = System.currentTimeMillis();
                        MapScriptable input = new MapScriptable();

                        input.put("icon", "https://cs-beta.example/v0.1/static/preproduction_content_cscommon/avatar/2107170337/2107170337.jpg");
                        input.put("source", "");
                        input.put("title", "wh测试3123123");
                        input.put("link", "cmp://com.nd.sdp.component.elearning-businesscourse/course?course_id=eb029d5d-2889-4698-bb9e-5d9dc3885f39");
                        input.put("link_web", "https://course-gateway.example/onetest/course/eb029d5d-2889-4698-bb9e-5d9dc3885f39");
                        input.put("text", "asdfasdf");
                        input.put("source_id", "eLearning-businesscourse_2-eb029d5d-2889-4698-bb9e-5d9dc3885f39");
                        input.put("source_uid", "eLearning-businesscourse_2-eb029d5d-2889-4698-bb9e-5d9dc3885f39");
                        input.put("md5", "c6c88524bcfd7d81d5062e8d349bad2f");
                        input.put("content_type", "LINK");

                        // Same synchronous save event as the earlier LINK sync button; a null or
                        // empty result becomes onError.
                        MapScriptable[] result = AppFactory.instance().triggerEventSync(context, "collection_save_event_sync", input);
                        if (result != null && result.length > 0) {
                            subscriber.onNext(result[0]);
                        } else {
                            subscriber.onError(new Exception("getFavoritesEventSync error"));
                        }
                        subscriber.onCompleted();
                    }
                })
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<MapScriptable>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(MapScriptable data) {
                                // The subscriber logs only when the result map has a total key.
                                if (data != null && data.containsKey("total")) {
                                    Log.i("Robin", "Get timeline photos, total --> " + data.get("total"));
                                }
                            }
                        });
            }
        });

        // Split line between the collection buttons and the search buttons.
        createSplitline(this);

        createButton(this, "注册搜索源").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Registers CollectionsSearchProvider under the id im-collection, then a portal
                // named im whose only module is that id.
                SearchManager.INSTANCE.registerSearchProvider("im-collection", CollectionsSearchProvider.class);

                List<String> module = new ArrayList<String>();
                module.add("im-collection");
                SearchManager.INSTANCE.registerSearchPortal("im", module);
            }
        });

        createButton(this, "启动内容搜索界面").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Starts the search screen for portal im, the same portal id that the button above
                // registers.
                SearchManager.INSTANCE.startSearchActivity(CollectionDebugActivity.this, "im");
            }
        });

        // Split line between the search buttons and the dictionary buttons.
        createSplitline(this);

        createButton(this, "辞书fragment").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                // Opens DictionarySupportTestActivity from the same package by explicit intent.
                intent.setClass(CollectionDebugActivity.this, DictionarySupportTestActivity.class);
                startActivity(intent);
            }
        });

        createButton(this, "辞书收藏夹").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // from, source and sort travel as query parameters; sort lists score then time
                // separated by a comma, and source holds raw Chinese text.
                AppFactory.instance().goPage(context, "cmp://com.nd.social.collection/collection_catalog_page?from=dictionary&source=新编学生字典&sort=score,time");
            }
        });

        createButton(this, "辞书收藏夹弹窗").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dialog variant of the catalog page opened for a result with request code 34952,
                // so a returned fav_id and source_id reach the log in onActivityResult.
                PageUri uri = new PageUri("cmp://com.nd.social.collection/collection_catalog_dialog_page?from=dictionary&source=新编学生字典&sort=score,time");
                AppFactory.instance().goPageForResult(uri, new ICallBackListener() {

                    @Override
                    public Activity getActivityContext() {
                        return context;
                    }

                    @Override
                    public int getRequestCode() {
                        return 34952;
                    }
                });
            }
        });

        createButton(this, "辞书收藏内容列表").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppFactory.instance().goPage(context, "cmp://com.nd.social.collection/collection_dic_collection_list_page");
            }
        });

        createButton(this, "添加辞书收藏").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The table has 27 entries and the bound is the table length, so any entry from
                // "#" through "Z" can be picked.
                String[] sectionTitle = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
                        "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X",
                        "Y", "Z"};
                // For example, nextInt 3 picks C, which both prefixes link_title and is stored as
                // score, so the title and the score always share one letter.
                int nextInt = new Random().nextInt(sectionTitle.length);

                try {
                    MapScriptable mapScriptable = new MapScriptable();
                    // link_title carries inline sub markup after the picked letter.
                    mapScriptable.put("link_title", sectionTitle[nextInt] + "不作死就不会死<sub>3</sub>");
                    mapScriptable.put("text", "bu zuo si jiu bu hui si");
                    mapScriptable.put("content_type", "LINK");
                    mapScriptable.put("link", "https://www.baidu.com");
                    mapScriptable.put("source", "com.nd.android.sdp.dictionary_123456_1");
                    mapScriptable.put("score", sectionTitle[nextInt]);
                    String[] tags = new String[]{"成语"};
                    mapScriptable.put("tags", tags);
                    // Any exception from building the map or triggering the event is caught and
                    // printed, so it does not escape the click handler.
                    AppFactory.instance().triggerEvent(context, "collection_add_event_sync_new", mapScriptable);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        createButton(this, "添加辞书收藏到收藏夹[随机数据]").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String word = "abcdefghijklmnopqrstuvwxyz";
                // nextInt over the 26-letter string yields 0 to 25; for example, 2 gives c, which
                // is put as score as a boxed Character rather than a String.
                int nextInt = new Random().nextInt(word.length());
                char c = word.charAt(nextInt);
                MapScriptable mapScriptable = new MapScriptable();
                mapScriptable.put("link_title", "<font face=\"Hzxy-shusongfont\">丿</font>");
                mapScriptable.put("text", "<a href=\"djfklsjdfkl\">山东</a>面积、数量、力量、规模、程度等方面超过一般或超过所比较的对象");
                mapScriptable.put("score", c);
                mapScriptable.put("content_type", "LINK");
                // The random UUID suffix makes each tap send a different source_id.
                String source_id = "com.nd.sdp.component.cmp-dictionary.10.cbfe8883-ddb2-4c99-ad9d-e1e95a62dce7.zi"+ UUID.randomUUID().toString();
                mapScriptable.put("source_id", source_id);
                // source_uid gets its own random suffix
                String source_uid = "com.nd.sdp.component.cmp-dictionary.10.cbfe8883-ddb2-4c99-ad9d-e1e95a62dce7.zi"+ UUID.randomUUID().toString();
                mapScriptable.put("source_uid", source_uid);
                mapScriptable.put("link", "cmp://com.nd.sdp.component.cmp-dictionary/dictionary_detail_page?dict_id=10&word_id=cbfe8883-ddb2-4c99-ad9d-e1e95a62dce7&spell=zi");
                mapScriptable.put("source", "新编学生字典");
                String[] tags = new String[]{"字"};
                mapScriptable.put("tags", tags);
                // extra_data is a nested String-to-String map put as a single value in the page
                // parameters.
                Map<String, String> extra_data = new HashMap<>();
                // dic_layout_type: 加载的模板类型, dic_spell: 拼音, dic_spell_file_path: 拼音音频路径
                extra_data.put("dic_spell", "dà");
                extra_data.put("dic_spell_file_path", "${ref_path}/edu_product/esp/assets/a8d05ca0-28a9-4c53-8ff1-334dba401a56/áng.mp3");
                extra_data.put("dic_layout_type", "dic_layout_type_001");
                mapScriptable.put("extra_data", extra_data);
                // The whole map is attached to the dialog page through setParam instead of being
                // sent as an event, and the page is opened for a result with code 34952.
                PageUri uri = new PageUri("cmp://com.nd.social.collection/collection_catalog_dialog_page?from=dictionary");
                uri.setParam(mapScriptable);
                AppFactory.instance().goPageForResult(uri, new ICallBackListener() {

                    @Override
                    public Activity getActivityContext() {
                        return context;
                    }

                    @Override
                    public int getRequestCode() {
                        return 34952;
                    }
                });
            }
        });

        createButton(this, "收藏夹选择移动").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Move payload: favorite_ids is one comma-separated string holding six ids, the
                // target catalog_id is 1234, and action=move is added to the URI.
                MapScriptable data = new MapScriptable();
                data.put("catalog_id", "1234");
                data.put("favorite_ids", "1,2,3,4,5,6");
                PageUri uri = new PageUri("cmp://com.nd.social.collection/collection_catalog_dialog_page?from=dictionary&action=move");
                uri.setParam(data);
                AppFactory.instance().goPageForResult(uri, new ICallBackListener() {

                    @Override
                    public Activity getActivityContext() {
                        return context;
                    }

                    @Override
                    public int getRequestCode() {
                        return 34952;
                    }
                });
            }
        });

        createButton(this, "收藏夹红点事件测试").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Runs synchronously on the main thread with null as the parameter map.
                MapScriptable[] result = AppFactory.instance().triggerEventSync(context, "collection_catalog_badge_event", null);
                if (result != null && result.length > 0) {
                    if (result[0] != null) {
                        MapScriptable data = result[0];
                        // Logs true only when result[0] has a result key holding Boolean true; a
                        // missing key or a non-Boolean value such as the string yes logs false.
                        Log.i("Robin", "收藏夹红点事件测试-->" + (data.containsKey("result")?((data.get("result") instanceof Boolean)?(Boolean) data.get("result"):false):false));
                    }
                }
            }
        });

        createButton(this, "生僻字测试").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Logs the six isChineseByREG outcomes in input order, joined by " , "; one input
                // is a Unicode escape and another mixes a Latin letter with a trailing space.
                Log.i("Robin", CommonUtils.isChineseByREG("阿扎良")
                        + " , " + CommonUtils.isChineseByREG("绿色奥运")
                        + " , " + CommonUtils.isChineseByREG("福娃")
                        + " , " + CommonUtils.isChineseByREG("\u4d16")
                        + " , " + CommonUtils.isChineseByREG("A组裁判员 ")
                        + " , " + CommonUtils.isChineseByREG("刑"));
            }
        });

        // Observers are attached after all buttons exist, once per onCreate.
        register();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 34952 with a non-null intent carrying both fav_id and source_id is
        // logged; closed pages without data and other codes such as 34 pass silently.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==34952 && data!=null && data.hasExtra("fav_id") && data.hasExtra("source_id")) {
            Log.i("Robin", "onActivityResult :: CollectionsSelectCatalogDialogActivity :: fav_id-->" + data.getStringExtra("fav_id")+" , source_id-->"+data.getStringExtra("source_id"));
        }
    }

    /**
     * Adds a full-width, wrap-content button to mRootLayout at once, before its text is set, and
     * returns it so the caller can attach a click listener.
     */
    private Button createButton(Context context, String text) {
        Button button = new Button(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mRootLayout.addView(button, lp);
        button.setText(text);
        return button;
    }

    /**
     * Inserts a half-transparent coloured bar 10dp tall; the value named lrPadding is used for the
     * top and bottom margins, while the side margins are 0.
     */
    private View createSplitline(Context context) {
        View view = new View(context);
        view.setBackgroundColor(getResources().getColor(com.nd.sdp.android.common.res.R.color.color14));
        view.setAlpha(0.5f);
        // dip2px turns the dp values into pixels for the current screen, so the bar keeps its
        // physical size across densities.
        int lrPadding = CommonUtils.dip2px(context, 13);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(context, 10));
        lp.setMargins(0, lrPadding, 0, lrPadding);
        mRootLayout.addView(view, lp);
        return view;
    }

    /**
     * Looks up the key-value provider for com.nd.module_collections and, when one exists, observes
     * two keys; if the provider is null, nothing is registered and mFavId is never set.
     */
    public void register(){

        IKvDataProvider provider = AppFactory.instance().getDataCenter().getKvProvider("com.nd.module_collections");
        // The provider is logged before the null check, so a missing provider shows as null in the
        // log.
        Log.e("tester01","returnValue=" + provider);
        if (provider != null) {
            provider.addObserver("add_fav", new IKvDataObserver() {
                @Override
                public void onChange(KvDataProviderBase kvDataProviderBase, String key, String value) {
                    Log.e("tester01","key=" + key + "   value=" + value);
                    try {
                        // value must be a JSON object whose fav_id is a string; a parse failure is
                        // caught and printed and leaves mFavId unchanged.
                        JSONObject jsonObject = new JSONObject(value);
                        mFavId = (String) jsonObject.get("fav_id");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            // del_fav changes are only logged, and mFavId keeps its last value after a delete.
            provider.addObserver("del_fav", new IKvDataObserver() {
                @Override
                public void onChange(KvDataProviderBase kvDataProviderBase, String key, String value) {
                    Log.e("tester01","key=" + key + "   value=" + value);
                }
            });
        }
    }
}
