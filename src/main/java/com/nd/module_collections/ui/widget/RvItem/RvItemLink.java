/*
 * Binds a link favorite into a list row, showing the shared header, an optional preview image and
 * emoji-decoded, keyword-highlighted text, and on tap dispatches the link by its scheme. Web links
 * open in a web view, event links fire an app event with the query parameters, component links
 * navigate within the app and are recorded in CollectionsDataManager according to the list or
 * search screen hosting the row, and react links navigate without that bookkeeping.
 */
package com.nd.module_collections.ui.widget.RvItem;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.module_collections.R;
import com.nd.module_collections.sdk.bean.Favorite;
import com.nd.module_collections.ui.activity.CollectionsListActivity;
import com.nd.module_collections.ui.activity.CollectionsSearchActivity;
import com.nd.module_collections.ui.utils.CollectionsDataManager;
import com.nd.module_collections.ui.utils.CommonUtils;
import com.nd.module_collections.ui.utils.CsUrlUtils;
import com.nd.module_collections.ui.utils.UrlUtils;
import com.nd.module_collections.ui.utils.WebViewManager;
import com.nd.module_collections.ui.utils.img.ImageUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.Map;

public class RvItemLink extends RvItemBase {

    public ImageView ivLinkImage;
    public TextView tvContent;

    public static final String PRE_HTTP = "http://";
    public static final String PRE_HTTPS = "https://";
    public static final String PRE_EVENT = "event://";
    public static final String PRE_CMP = "cmp://";
    public static final String PRE_REACT = "react://";

    public RvItemLink(Context context, View convertView) {
        super(context, convertView);
        initView();
        // The emotion library is initialized for each holder created, before any text is decoded
        // in setData.
        EmotionManager.getInstance().init();
    }

    public void initView() {
        ivLinkImage = (ImageView) mConvertView.findViewById(R.id.iv_collections_item_linkimage);
        tvContent = (TextView) mConvertView.findViewById(R.id.tv_collections_item_content);
    }

    @Override
    public void setData(Favorite favorite, String keyword) {
        if (favorite == null || favorite.content == null) {
            return;
        }
        super.setData(favorite, keyword);

        // The link image may be empty
        if (!TextUtils.isEmpty(favorite.content.image)) {
            ivLinkImage.setVisibility(View.VISIBLE);
            // Absolute http or https addresses are loaded directly; anything else is treated as an
            // id and turned into a 480-size URL.
            if (favorite.content.image.startsWith(PRE_HTTP) || favorite.content.image.startsWith(PRE_HTTPS)) {
                ImageUtils.showImage(ivLinkImage, favorite.content.image);
            } else {
                String url = CsUrlUtils.getImageNormalUrl(favorite.content.image, 480);
                ImageUtils.showImage(ivLinkImage, url);
            }

        } else {
            ivLinkImage.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(favorite.content.text)) {
            int highLightColor = mContext.getResources().getColor(R.color.color3);
            // Emoji codes become images sized to the text view's font size in both dimensions, and
            // keyword highlighting is then applied over the decoded sequence.
            CharSequence emojSeq =
                    EmotionManager.getInstance().decode(favorite.content.text, (int) (tvContent.getTextSize()), (int) (tvContent.getTextSize()));
            tvContent.setText(CommonUtils.highlightWithEmoji(emojSeq, keyword, highLightColor));
        } else {
            // Cleared so a reused row does not keep an earlier item's text.
            tvContent.setText("");
        }
    }

    @Override
    public void setClickListener(View v) {
        super.setClickListener(v);
        Favorite favorite = getData();
        // Without a stored favorite or its content there is no link to follow.
        if (favorite == null || favorite.content == null) {
            return;
        }
        if (favorite.content.link.startsWith(PRE_HTTP) || favorite.content.link.startsWith(PRE_HTTPS)) {
            WebViewManager.openUrl(this.mContext, favorite.content.link);
        } else if (favorite.content.link.startsWith(PRE_EVENT)) {
            // For an event link the page part names the event and the query string becomes its
            // properties, copied into a MapScriptable for triggerEvent.
            String urlPage = UrlUtils.UrlPage(favorite.content.link);
            Map<String, String> rs = UrlUtils.URLRequest(favorite.content.link);
            MapScriptable properties = new MapScriptable<>();
            properties.putAll(rs);
            AppFactory.instance().triggerEvent(this.mContext, urlPage, properties);
        } else if (favorite.content.link.startsWith(PRE_CMP)) {
            AppFactory.instance().goPage(mContext, favorite.content.link);
            // After navigating, the favorite is handed to CollectionsDataManager under a list or
            // search entry depending on which activity hosts the row; other hosts record nothing.
            if (mContext != null) {
                if (mContext instanceof CollectionsListActivity) {
                    CollectionsDataManager
                            .getInstance()
                            .setThirdDelFav(favorite);
                } else if (mContext instanceof CollectionsSearchActivity) {
                    CollectionsDataManager
                            .getInstance()
                            .setSearchThirdDelFav(favorite);
                }
            }
        } else if (favorite.content.link.startsWith(PRE_REACT)) {
            AppFactory.instance().goPage(mContext, favorite.content.link);
        } else {
            // Links with any other scheme are only logged.
            Log.e("collectionLog", "unknown href data:" + favorite.content.link);
        }
    }

}
