/*
 * Builds rich-content views for quiz text. Content is run through a tag processor and wrapped in a
 * VideoContentView with image, LaTeX and custom-tag handlers. The view's text view then gets the
 * quiz font, spacing, size and colour. The content overload builds the config and passes it to the
 * config overload, which does the styling.
 */
package com.nd.slp.student.exam.quiz;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.nd.hy.android.ele.exam.media.view.VideoContentView;
import com.nd.hy.android.ele.exam.media.view.VideoViewConfig;
import com.nd.sdp.slp.common.utils.AppFactoryUtils;
import com.nd.slp.exam.base.util.HtmlTagUtil;
import com.nd.slp.exam.base.view.quiz.UnderDotSpan;
import com.nd.slp.exam.base.view.quiz.UnderWaveSpan;
import com.nd.slp.student.exam.R;
import com.velsavan.android.rt.RichTextView;
import com.velsavan.android.rt.convert.style.ISpanGenerator;

import java.util.ArrayList;
import java.util.List;

public class RenderUtil {

    /**
     * Looks up rtv_content in the view returned by onCreateView and skips styling if that ID is
     * absent. Arial is loaded from app assets, and lines get 10 px of extra spacing with a
     * multiplier of 1. The size is a pixel offset from the dimension resource applied in raw
     * pixels, so no further scaling happens.
     */
    public static VideoContentView getMediaRichView(VideoViewConfig config, final FragmentActivity fragmentActivity,
                                                    int quiz_font_size_res, int quiz_font_color_res) {
        VideoContentView videoContentView = new VideoContentView(config);
        View view = videoContentView.onCreateView();
        TextView richTextView = (TextView) view.findViewById(R.id.rtv_content);
        if (richTextView != null) {
            richTextView.setTypeface(Typeface.createFromAsset(fragmentActivity.getAssets(), "font/arial.ttf"));
            richTextView.setLineSpacing(10, 1);
            richTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragmentActivity.getResources().getDimensionPixelOffset
                    (quiz_font_size_res));
            richTextView.setTextColor(fragmentActivity.getResources().getColor(quiz_font_color_res));
        }
        return videoContentView;
    }


    public static VideoContentView getMediaRichView(final FragmentActivity fragmentActivity, final String content, int
            quiz_font_size_res, int quiz_font_color_res) {
        String tagProcessStem;
        // Null or empty content skips tag processing and renders an empty string.
        if (TextUtils.isEmpty(content)) {
            tagProcessStem = "";
        } else {
            tagProcessStem = HtmlTagUtil.tagProcess(content, AppFactoryUtils.getComponentEnvCsStaticApi());
        }
        VideoViewConfig config = new VideoViewConfig.Builder()
                .setFragmentActivity(fragmentActivity)
                .setContent(tagProcessStem)
                .setmOnImageClickListener(new RichTextView.OnImageClickListener() {
                    @Override
                    public void onImageClick(String imgUrl) {
                        AppFactoryUtils.goPictureExplorerActivity(fragmentActivity, imgUrl);
                    }
                })
                .setOnLatexClickListener(new RichTextView.OnLatexClickListener() {
                    @Override
                    public void onLatexClick(String clickString) {
                        // An empty LaTeX string is ignored instead of opening the preview screen.
                        if (!TextUtils.isEmpty(clickString)) {
                            AppFactoryUtils.goLatexPreviewActivity(fragmentActivity, clickString);
                        }
                    }
                })
                .setSpanGenerator(new ISpanGenerator() {
                    @Override
                    public List<Object> gen(String content, String tagName) {
                        List<Object> spanList = new ArrayList<Object>();
                        // Only "wave" and "dot" tags get an underline span built from the
                        // activity's resources; any other tag yields an empty span list.
                        switch (tagName) {
                            case "wave":
                                spanList.add(new UnderWaveSpan(fragmentActivity.getResources()));
                                break;
                            case "dot":
                                spanList.add(new UnderDotSpan(fragmentActivity.getResources()));
                                break;
                        }
                        return spanList;
                    }
                }).build();
        return getMediaRichView(config, fragmentActivity, quiz_font_size_res, quiz_font_color_res);
    }

}
