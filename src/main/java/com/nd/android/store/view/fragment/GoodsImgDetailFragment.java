/*
 * Shows a goods item's rich-text description in a WebView. The HTML comes from the fragment
 * arguments. onCreate rewrites each img tag's data-src id into a src image URL built through
 * CsManager, and onCreateView then loads the rewritten mSourceHtml. A scroll listener shows a
 * back-to-top icon once the page scrolls past one WebView height. Tapping the icon calls goToTop,
 * which repeats its scroll until a check finds the view at the top.
 */
package com.nd.android.store.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.nd.android.store.R;
import com.nd.android.store.util.OrderDisplayUtils;
import com.nd.android.store.view.widget.ObservableWebView;
import com.nd.smartcan.content.CsManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 商品图文详情页
 */
public class GoodsImgDetailFragment extends Fragment {

    /**
     * Starts as the argument HTML and is rewritten in place by replaceDentryIdWithUrl, so that
     * rewrite must finish in onCreate before onCreateView loads it.
     */
    private String mSourceHtml;

    private ObservableWebView mImgDetailWv;
    private View mToTopView;//回到顶部图标

    public static Fragment getInstance(String imgDetailHtml) {
        GoodsImgDetailFragment fragment = new GoodsImgDetailFragment();
        Bundle args = new Bundle();
        args.putString("goods_detail_html", imgDetailHtml);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSourceHtml = getArguments().getString("goods_detail_html");
        // The original argument string is scanned while mSourceHtml receives the replacements, so
        // each scan step reads unmodified HTML.
        replaceDentryIdWithUrl(mSourceHtml);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.store_layout_goods_img_detail, null, false);
        mImgDetailWv = (ObservableWebView) rootView.findViewById(R.id.wv_goods_detail_img);
        mToTopView = rootView.findViewById(R.id.iv_to_top);

        /**
         * 显示回到顶部的图标
         */
        mImgDetailWv.setOnWebviewScrollListener(new ObservableWebView.IOnWebViewScroll() {
            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {
                // t is the new vertical scroll offset. The icon appears once the page is scrolled
                // more than one WebView height and hides below that, and at exactly one height it
                // keeps its current state. The visibility checks skip calls that would not change
                // anything.
                if (t > mImgDetailWv.getHeight() && mToTopView.getVisibility() != View.VISIBLE) {
                    mToTopView.setVisibility(View.VISIBLE);
                } else if (t < mImgDetailWv.getHeight()) {
                    if (mToTopView.getVisibility() != View.GONE) {
                        mToTopView.setVisibility(View.GONE);
                    }
                }
            }
        });

        /**
         * 点击图标返回顶部
         */
        mToTopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToTop();
            }
        });

        /**
         * 加载富文本html
         */
        mImgDetailWv.loadDataWithBaseURL(null, mSourceHtml, "text/html", "utf-8", null);
        return rootView;
    }

    /**
     * 返回顶部
     */
    private void goToTop() {
        // Scrolls to the top and checks again 50 ms later; while scrollY is still above 0 it
        // repeats, so the call keeps re-posting until a check finds the view at the top.
        mImgDetailWv.scrollTo(0, 0);
        mImgDetailWv.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mImgDetailWv.getScrollY() > 0) {
                    goToTop();
                }
            }
        }, 50);
    }

    /**
     * 递归替换掉富文本中图片的data-src属性值（图片的dentry_id），替换成图片的url
     */
    private void replaceDentryIdWithUrl(String htmlStr) {
        String str = "<img";

        int index1 = htmlStr.indexOf(str);

        if (index1 > -1) {

            int index2 = htmlStr.indexOf(">", index1);
            // Takes the text between "<img" and the next ">". For <img data-src="abc"
            // width="300"/> this is data-src="abc" width="300"/, which the next lines trim and
            // strip of the self-closing slash.
            String imgTab = htmlStr.substring(index1 + str.length(), index2);

            imgTab = imgTab.trim();
            if (imgTab.endsWith("/")) {
                imgTab = imgTab.substring(0, imgTab.length() - 1);
            }
            String arr[] = imgTab.split(" ");

            Map<String, String> imgAttrMap = new HashMap<>();
            String url = null;

            for (String a : arr) {
                // Each space-separated token is split on '=' and its value loses its first and
                // last characters, the quotes, giving data-src -> abc and width -> 300. Other
                // attributes are ignored.
                String arr2[] = a.split("=");
                if (arr2.length > 1&& ("data-src".equals(arr2[0]) || "width".equals(arr2[0]))) {
                    String t = arr2[1];
                    imgAttrMap.put(arr2[0], t.substring(1, t.length() - 1));
                }
            }

            if (imgAttrMap.containsKey("data-src")) {
                String dentryId = imgAttrMap.get("data-src");
                /**
                 * 指定了width时按宽度取图，未指定时默认取960尺寸的大图
                 */
                if (imgAttrMap.containsKey("width")) {
                    CsManager.CS_FILE_SIZE imgWidth = OrderDisplayUtils.parseFileSize(imgAttrMap.get("width"));
                    String imgUrl = CsManager.getDownCsUrlByRangeDen(dentryId, imgWidth);
                    url = OrderDisplayUtils.buildImageUrl(imgUrl);
                } else {
                    url = CsManager.getDownCsUrlByRangeDen(imgAttrMap.get("data-src"));
                    url = OrderDisplayUtils.buildSizedImageUrl(url, CsManager.CS_FILE_SIZE.SIZE_960.getSize());
                }

                /**
                 * 替换掉源数据中的dentyId
                 */
                mSourceHtml = mSourceHtml.replace(String.format("data-src=\"%s\"", dentryId), String.format("src=\"%s\"", url));
            }

            // Continues from this tag's '>', so the next call finds the following <img. The
            // recursion ends when no <img remains.
            replaceDentryIdWithUrl(htmlStr.substring(index2));
        }
    }

}
