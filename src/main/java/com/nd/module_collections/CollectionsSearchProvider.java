/*
 * Plugs favorites into a shared search widget. It fetches favorites matching a keyword page by
 * page, maps each favorite's content type to a view type, and builds and binds a type-specific row
 * for it. The keyword of the latest search is kept in mKeyword and passed to every row in
 * onBindViewHolder, so rows bound after a new search get the new keyword. View types round-trip
 * through ContentType: getItemViewType turns the content_type string into an int, and
 * onCreateViewHolder turns that int back into a type to choose a layout and holder class.
 */
package com.nd.module_collections;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.module_collections.R;
import com.nd.module_collections.sdk.bean.ContentType;
import com.nd.module_collections.sdk.bean.Favorite;
import com.nd.module_collections.sdk.operator.FavoriteOperator;
import com.nd.module_collections.ui.widget.RvItem.RvItemAudio;
import com.nd.module_collections.ui.widget.RvItem.RvItemBase;
import com.nd.module_collections.ui.widget.RvItem.RvItemFile;
import com.nd.module_collections.ui.widget.RvItem.RvItemImage;
import com.nd.module_collections.ui.widget.RvItem.RvItemLink;
import com.nd.module_collections.ui.widget.RvItem.RvItemRichText;
import com.nd.module_collections.ui.widget.RvItem.RvItemText;
import com.nd.module_collections.ui.widget.RvItem.RvItemVideo;
import com.nd.sdp.android.common.search_widget.SearchMode;
import com.nd.sdp.android.common.search_widget.provider.ISearchCondition;
import com.nd.sdp.android.common.search_widget.provider.ISearchProvider;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class CollectionsSearchProvider implements ISearchProvider<Favorite> {

    /**
     * Source code that getSearchSourceCode reports for this provider's results.
     */
    public static final String COLLECTION_SEARCH_PROVIDER_SOURCE_CODE = "im-collection";

    private static final String TAG = "CollectionsSearchProvider";

    /**
     * Set by each getSearchObservable call and read both by the pending query and by
     * onBindViewHolder.
     */
    private String mKeyword;

    @Override
    public Observable<List<Favorite>> getSearchObservable(ISearchCondition condition) {
        // Offset and count are captured as finals, but the query reads the mKeyword field only
        // when subscribed, so a search started before subscription changes the keyword used.
        mKeyword = condition.getKeyword();
        final int offset = condition.getOffset();
        final int count = condition.getCount();
        // No scheduler is set, so the fetch runs on whichever thread subscribes.
        return Observable.create(new Observable.OnSubscribe<List<Favorite>>() {

            @Override
            public void call(Subscriber<? super List<Favorite>> subscriber) {
                List<Favorite> result = null;
                try {
                    result = FavoriteOperator.getFavoriteList(mKeyword, offset, count);
                    subscriber.onNext(result);
                    subscriber.onCompleted();
                } catch (ResourceException e) {
                    // A ResourceException is logged and passed to onError, and no items are
                    // emitted.
                    Log.e(TAG, "getSearchObservable ResourceException", e);

                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public int getSectionHeaderStringResId() {
        // Both section methods return string resource ids, not strings.
        return R.string.collections_list;
    }

    @Override
    public int getSectionFooterStringResId() {
        return R.string.collections_see_more;
    }

    @Override
    public int getItemViewType(Favorite data) {
        // Unrecognised types fall through to 0.
        int contentType = 0;
        String type = data.content_type;
        switch (ContentType.getTypeByString(type)){
            case TEXT:
                contentType = ContentType.TEXT.getValue();
                break;
            case RICHTEXT:
                contentType = ContentType.RICHTEXT.getValue();
                break;
            case LINK:
                contentType = ContentType.LINK.getValue();
                break;
            case IMAGE:
                contentType = ContentType.IMAGE.getValue();
                break;
            case AUDIO:
                contentType = ContentType.AUDIO.getValue();
                break;
            case FILE:
                contentType = ContentType.FILE.getValue();
                break;
            case VIDEO:
                contentType = ContentType.VIDEO.getValue();
                break;
            default:
        }
        return contentType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = 0;
        Context context = parent.getContext();
        RvItemBase rv = null;
        View view;
        // Each case inflates the search-specific layout without attaching it, leaving that to
        // RecyclerView, and wraps it in the matching holder; an unmatched view type returns a null
        // holder.
        switch (ContentType.getType(viewType)){
            case TEXT:
                layoutId = R.layout.rv_item_collections_text_for_content_search;
                view = LayoutInflater.from(context).inflate(layoutId, parent, false);
                rv = new RvItemText(context,view);
                break;
            case RICHTEXT:
                layoutId = R.layout.rv_item_collections_rich_text_for_content_search;
                view = LayoutInflater.from(context).inflate(layoutId, parent, false);
                rv =  new RvItemRichText(context,view);
                break;
            case LINK:
                layoutId = R.layout.rv_item_collections_link_for_content_search;
                view = LayoutInflater.from(context).inflate(layoutId, parent, false);
                rv =  new RvItemLink(context,view);
                break;
            case IMAGE:
                layoutId = R.layout.rv_item_collections_image_for_content_search;
                view = LayoutInflater.from(context).inflate(layoutId, parent, false);
                rv = new RvItemImage(context,view);
                break;
            case AUDIO:
                layoutId = R.layout.rv_item_collections_voice_for_content_search;
                view = LayoutInflater.from(context).inflate(layoutId, parent, false);
                rv = new RvItemAudio(context,view);
                break;
            case FILE:
                layoutId = R.layout.rv_item_collections_file_for_content_search;
                view = LayoutInflater.from(context).inflate(layoutId, parent, false);
                rv = new RvItemFile(context,view);
                break;
            case VIDEO:
                layoutId = R.layout.rv_item_collections_video_for_content_search;
                view = LayoutInflater.from(context).inflate(layoutId, parent, false);
                rv = new RvItemVideo(context,view);
                break;
            default:
                break;
        }
        return rv;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Favorite data) {
        // Dispatches by holder class to the matching setData, passing the current keyword; holders
        // of other classes are left unbound.
        if (holder instanceof RvItemText){
            ((RvItemText)holder).setData(data,mKeyword);
        }else if (holder instanceof RvItemRichText){
            ((RvItemRichText)holder).setData(data,mKeyword);
        }else if (holder instanceof RvItemLink){
            ((RvItemLink)holder).setData(data,mKeyword);
        }else if (holder instanceof RvItemImage){
            ((RvItemImage)holder).setData(data,mKeyword);
        }else if (holder instanceof RvItemAudio){
            ((RvItemAudio)holder).setData(data,mKeyword);
        }else if (holder instanceof RvItemFile){
            ((RvItemFile)holder).setData(data,mKeyword);
        }else if (holder instanceof RvItemVideo){
            ((RvItemVideo)holder).setData(data,mKeyword);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Forwards recycling to any RvItemBase holder through its own onViewRecycled hook.
        if (holder instanceof RvItemBase){
            ((RvItemBase)holder).onViewRecycled();
        }
    }

    @Override
    public SearchMode getSearchMode() {
        return SearchMode.NET;
    }

    @Override
    public View getSearchNoneView(ViewGroup parentView, String condition) {
        // No custom empty-result view is supplied.
        return null;
    }

    /**
     * Nothing to release here; the provider holds only the last keyword.
     */
    @Override
    public void onDestroy() {
    }

    @Override
    public String getSearchSourceCode() {
        return COLLECTION_SEARCH_PROVIDER_SOURCE_CODE;
    }
}
