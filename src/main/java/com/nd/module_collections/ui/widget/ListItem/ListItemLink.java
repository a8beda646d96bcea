/*
 * Renders a web-link favorite as a list row and routes taps by the scheme of its link. setData
 * shows or hides the preview image, picks the body text and fills the source label through
 * bindFavoriteSource. Along the way, handleFAQ checks whether the item comes from the FAQ
 * component and, if so, shows an extra line that names the asker or the answerer. When only a user
 * id is stored, that name is looked up asynchronously, and the callbacks call isBoundTo before
 * they touch any view. setClickListener opens http(s) links in a web view, fires app events, or
 * goes to cmp or react pages, and it falls back to linkForWeb when link is empty.
 */
package com.nd.module_collections.ui.widget.ListItem;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.nd.module_collections.R;
import com.nd.module_collections.sdk.bean.Favorite;
import com.nd.module_collections.sdk.extend.faq.FAQExtraDataKeys;
import com.nd.module_collections.ui.activity.CollectionsListActivity;
import com.nd.module_collections.ui.activity.CollectionsSearchActivity;
import com.nd.module_collections.ui.utils.CollectionsDataManager;
import com.nd.module_collections.ui.utils.CommonUtils;
import com.nd.module_collections.ui.utils.CsUrlUtils;
import com.nd.module_collections.ui.utils.ImUtil;
import com.nd.module_collections.ui.utils.UrlUtils;
import com.nd.module_collections.ui.utils.WebViewManager;
import com.nd.module_collections.ui.utils.img.ImageUtils;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.language.StringUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

import utils.urlParam.UrlMacroparameterUtils;

/**
 * 网页类型的收藏item处理
 */
public class ListItemLink extends ListItemBase implements FAQExtraDataKeys {
    public ImageView ivLinkImage;
    public TextView tvContent;
    public TextView tvSrc;
    private TextView mTvExtra;

    public ListItemLink(Context context) {
        super(context);
    }

    @Override
    public void initView(Context context) {
        getLayoutInflater(context).inflate(R.layout.listitem_collections_link, this, true);
        ivLinkImage = (ImageView) findViewById(R.id.iv_collections_item_linkimage);
        tvContent = (TextView) findViewById(R.id.tv_collections_item_content);
        tvSrc = (TextView) findViewById(R.id.tv_collections_item_src);
        mTvExtra = (TextView) findViewById(R.id.tv_collections_extra);

        super.initView(context);
    }

    @Override
    public void setData(Favorite favorite, boolean isDoublePane, boolean isPhone) {
        super.setData(favorite, isDoublePane, isPhone);

        if (favorite.content != null) {
            if (!TextUtils.isEmpty(favorite.content.image)) {
                // Visibility is restored here because an earlier bind of this reused view may have
                // set the image to GONE.
                if (ivLinkImage.getVisibility() != View.VISIBLE) {
                    ivLinkImage.setVisibility(View.VISIBLE);
                }

                if (favorite.content.image.startsWith(PRE_HTTP) || favorite.content.image.startsWith(PRE_HTTPS)) {
                    ImageUtils.showImage(ivLinkImage, favorite.content.image);
                } else {
                    String url = CsUrlUtils.getImageNormalUrl(favorite.content.image, 480);
                    ImageUtils.showImage(ivLinkImage, url);
                }
            } else {
                ivLinkImage.setVisibility(View.GONE);
            }
            String itemContent;
            // FAQ items show their title as the body; all other items show content.text. handleFAQ
            // runs on every bind, so it also resets the layout of the extra line.
            if (handleFAQ(favorite.content.extra_data)) {//这个判断即是判断是不是FAQ，也是申请作者信息
                itemContent = favorite.content.title;
            } else {
                itemContent = favorite.content.text;// 设置默认的内容
            }
            // An empty body clears the text view, so a reused row does not show the previous
            // favorite's text.
            if (!TextUtils.isEmpty(itemContent)) {
                int color = getResources().getColor(R.color.collections_link_num_color);
                // The body is styled with the view's current text size in pixels and the
                // link-number color.
                tvContent.setText(CommonUtils.changeToSpan(getContext(), itemContent, (int) tvContent.getTextSize(), color));
            } else {
                tvContent.setText("");
            }

            bindFavoriteSource(tvSrc, favorite);
        }
    }

    /**
     * 处理FAQ问答的文案布局显示，主要是用户名称的展示
     * 如果是FAQ问答，则更改处理一下文案的显示布局
     *
     * @param extra 额外的数据，每个key对应的值为
     *              faq_type             0:提问,1:回答
     *              faq_nick_name        提问或者是回答人得昵称
     *              faq_answer_content   如果是回答，则是回答的内容
     * @return 是否按FAQ处理
     */
    private boolean handleFAQ(Map extra) {
        // An item counts as FAQ only when extra_data has the FAQ component id (compared ignoring
        // case) and a faq_type entry, whose value is cast to Integer. Type 0 is a question. Type 1
        // counts only when faq_answer_content is also present. Any other case falls through to the
        // plain link layout.
        if (extra != null
                && extra.containsKey("componentId")
                && "com.nd.biz.ifaq-app".equalsIgnoreCase((String) extra.get("componentId"))
                && extra.containsKey("faq_type")) {

            int faqType = (Integer) extra.get("faq_type");
            if (0 == faqType) {
                handleFaqQuestion(extra);
                return true;
            } else if (1 == faqType && extra.containsKey("faq_answer_content")) {
                handleFaqAnswer(extra);
                return true;
            }
        }
        // Plain link layout: hides the extra line, allows three body lines and shows the source
        // label. This undoes an FAQ layout left on a reused row.
        mTvExtra.setVisibility(View.GONE);
        tvContent.setMaxLines(3);
        tvSrc.setVisibility(View.VISIBLE);
        return false;
    }

    /**
     * 处理FAQ的回答显示
     */
    private void handleFaqAnswer(final Map extra) {
        // extra_data里面存在faq_nick_name字段时直接使用昵称
        if (extra.containsKey("faq_nick_name") && !TextUtils.isEmpty((CharSequence) extra.get("faq_nick_name"))) {
            // A non-empty faq_nick_name is used at once, formatted together with the answer text
            // into the answer tip string.
            String name = (String) extra.get("faq_nick_name");
            String answerContent = (String) extra.get("faq_answer_content");
            handleFAQCommon(getContext().getString(R.string.collections_faq_answer_tip, name, answerContent));
        } else {
            // Without a nickname, the display name is looked up from faq_user_id; without a user
            // id, the anonymous label is used instead.
            if (extra.containsKey("faq_user_id")) {
                // The lookup can finish after this row has been rebound to another favorite, so
                // both callbacks return early unless isBoundTo still matches this extra_data map.
                ImUtil.getDisplayUserNameByIdRx((String) extra.get("faq_user_id")).subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isBoundTo(extra)) {
                            return;
                        }
                        // A failed lookup still switches to the FAQ layout, but with an empty
                        // extra line.
                        handleFAQErrorCommon();
                    }

                    @Override
                    public void onNext(String s) {
                        if (!isBoundTo(extra)) {
                            return;
                        }
                        String answerContent = (String) extra.get("faq_answer_content");
                        handleFAQCommon(getContext().getString(R.string.collections_faq_answer_tip, s, answerContent));

                    }
                });
            } else {
                // Anonymous answer: formats the tip with the anonymous label and applies the same
                // layout as handleFAQCommon inline.
                String answerName = getContext().getString(R.string.collections_anonymous);
                String answerContent = (String) extra.get("faq_answer_content");
                mTvExtra.setText(getContext().getString(R.string.collections_faq_answer_tip, answerName, answerContent));
                mTvExtra.setVisibility(VISIBLE);
                tvContent.setMaxLines(2);
                tvSrc.setVisibility(GONE);
            }
        }
    }

    /**
     * 处理FAQ的提问显示
     */
    private void handleFaqQuestion(final Map extra) {
        // extra_data里面存在faq_nick_name字段时直接使用昵称
        if (extra.containsKey("faq_nick_name") && !TextUtils.isEmpty((CharSequence) extra.get("faq_nick_name"))) {
            // Question tip takes only the name; unlike the answer tip, no content is added.
            String name = (String) extra.get("faq_nick_name");
            handleFAQCommon(getContext().getString(R.string.collections_faq_question_tip, name));
        } else {
            // Same lookup chain as for answers: faq_user_id through ImUtil first, then the
            // anonymous label when no id is stored.
            if (extra.containsKey("faq_user_id")) {
                // The callbacks check isBoundTo, for the same reason as in handleFaqAnswer.
                ImUtil.getDisplayUserNameByIdRx((String) extra.get("faq_user_id")).subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isBoundTo(extra)) {
                            return;
                        }
                        handleFAQErrorCommon();
                    }

                    @Override
                    public void onNext(String s) {
                        if (!isBoundTo(extra)) {
                            return;
                        }
                        handleFAQCommon(getContext().getString(R.string.collections_faq_question_tip, s));
                    }
                });
            } else {
                String name = getContext().getString(R.string.collections_anonymous);
                mTvExtra.setText(getContext().getString(R.string.collections_faq_question_tip, name));
                mTvExtra.setVisibility(VISIBLE);
                tvContent.setMaxLines(2);
                tvSrc.setVisibility(GONE);
            }
        }
    }


    /**
     * Compares by reference: true only while the bound favorite still holds this exact extra_data
     * instance. An equal but separate map counts as not bound, and so does a null favorite or null
     * content.
     */
    private boolean isBoundTo(Map extra) {
        Favorite favorite = getData();
        return favorite != null && favorite.content != null && favorite.content.extra_data == extra;
    }

    /**
     * FAQ 提问和回答公共的逻辑布局处理
     */
    private void handleFAQCommon(String message) {
        // FAQ layout: extra line visible with the message, body limited to two lines, source label
        // hidden.
        mTvExtra.setText(message);
        mTvExtra.setVisibility(VISIBLE);
        tvContent.setMaxLines(2);
        tvSrc.setVisibility(GONE);
    }


    /**
     * 发生错误，提示用户重新查看
     */
    private void handleFAQErrorCommon() {
        // Keeps the FAQ layout but leaves the extra line blank.
        mTvExtra.setText("");
        mTvExtra.setVisibility(VISIBLE);
        tvContent.setMaxLines(2);
        tvSrc.setVisibility(GONE);

    }


    @Override
    public void setClickListener(Fragment fragment, int position) {
        Favorite favorite = getData();
        //异常数据不处理
        if (favorite == null || favorite.content == null) {
            return;
        }

        if (!StringUtils.isEmpty(favorite.content.link)) {
            //link字段可以是http地址、event跳转、cmp跳转、react跳转中的一个
            if (favorite.content.link.startsWith(PRE_HTTP) || favorite.content.link.startsWith(PRE_HTTPS)) {
                // http(s) links first get their uid macros filled in by bindCommonArg, then open
                // in the in-app web view.
                String url = bindCommonArg(favorite.content.link);
                WebViewManager.openUrl(getContext(), url);
            } else if (favorite.content.link.startsWith(PRE_EVENT)) {
                // The event id comes from the link by UrlUtils.UrlPage, and its query arguments
                // from URLRequest. The arguments are copied into a MapScriptable, because
                // triggerEvent takes that type.
                String eventId = UrlUtils.UrlPage(favorite.content.link);
                Map<String, String> args = UrlUtils.URLRequest(favorite.content.link);
                MapScriptable map = new MapScriptable();
                map.putAll(args);
                AppFactory.instance().triggerEvent(getContext(), eventId, map);
            } else if (favorite.content.link.startsWith(PRE_CMP)) {
                AppFactory.instance().goPage(getContext(), favorite.content.link);
                // After a cmp page opens, the favorite is recorded in CollectionsDataManager: one
                // setter for the list screen, another for the search screen. In any other host
                // context, nothing is recorded.
                if (getContext() != null) {
                    if (getContext() instanceof CollectionsListActivity) {
                        CollectionsDataManager.getInstance().setThirdDelFav(favorite);
                    } else if (getContext() instanceof CollectionsSearchActivity) {
                        CollectionsDataManager.getInstance().setSearchThirdDelFav(favorite);
                    }
                }
            } else if (favorite.content.link.startsWith(PRE_REACT)) {
                AppFactory.instance().goPage(getContext(), favorite.content.link);
            } else {
                Log.e("collectionLog", "unknown href data:" + favorite.content.link);
            }
        } else {
            //link为空时使用linkForWeb跳转
            String targetLink = bindCommonArg(favorite.content.linkForWeb);
            AppFactory.instance().getIApfPage().goPage(getContext(), targetLink);
        }
    }

    /**
     * 添加公共的可替换参数
     *
     * @param url 替换前的url
     * @return 替之后的url
     */
    public static String bindCommonArg(String url) {
        // A null or empty URL comes back unchanged, and no user lookup happens.
        if (StringUtils.isEmpty(url)) {
            return url;
        }

        // Reads the uid of the current user session; this step needs a signed-in user.
        long uid = UCManager.getInstance().getCurrentUser().getUser().getUid();
        UrlMacroparameterUtils.UrlParamValue urlParamValue = new UrlMacroparameterUtils.UrlParamValue();
        HashMap<String, String> result = new HashMap<>();

        //公共
        urlParamValue.toUid = uid;

        result.put("${uid}", String.valueOf(uid));
        // The uid is set as toUid on the macro values, and replaceUrlParam builds the returned URL
        // from those values.
        return UrlMacroparameterUtils.replaceUrlParam(url, urlParamValue);
    }

    /**
     * Scheme prefixes used by setClickListener to pick a handler, and by setData to decide whether
     * an image value is already a URL.
     */
    public static final String PRE_HTTP = "http://";
    public static final String PRE_HTTPS = "https://";
    public static final String PRE_EVENT = "event://";
    public static final String PRE_CMP = "cmp://";
    public static final String PRE_REACT = "react://";


}
