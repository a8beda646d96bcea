// Stand-in for the maker's rich text library (com.velsavan.android.rt): a TextView showing HTML through the
// platform's Html parser, images drawn with the set placeholder pictures. The tag converters process the text before and after parsing; <span class="..."> gets the
// spans of the class style; a tapped picture or <latex> formula goes to its listener.
package com.velsavan.android.rt;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.velsavan.android.rt.convert.process.ITagProcessor;
import com.velsavan.android.rt.convert.style.ISpanGenerator;
import com.velsavan.android.rt.convert.tag.BaseConverter;

import org.xml.sax.XMLReader;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

public class RichTextView extends TextView {
    private static final String CLASS_TAG = "rtclass-";
    private Drawable mImageLoading;
    private Drawable mImageError;
    private int mImageAlign;
    private OnLatexClickListener mLatexClickListener;

    public RichTextView(Context context) {
        super(context);
    }

    public RichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHtmlFromString(String html) {
        setHtmlFromString(new Config.Builder().setHtml(html).setOnLatexClickListener(mLatexClickListener).build());
    }

    /** The picture shown in place of an image of the text. */
    public void setImageLoading(Drawable drawable) {
        mImageLoading = drawable;
    }

    public Drawable getLoadingRes() {
        return mImageLoading;
    }

    public Drawable getErrorRes() {
        return mImageError;
    }

    /** The picture shown for an image without an address. */
    public void setImageError(Drawable drawable) {
        mImageError = drawable;
    }

    /** The alignment of images with the text, an ImageSpan ALIGN_ value. */
    public void setImageAlign(int align) {
        mImageAlign = align;
    }

    public void setOnLatexClickListener(OnLatexClickListener listener) {
        mLatexClickListener = listener;
    }

    public void setHtmlFromString(final Config config) {
        String html = beforehandHtml(config.html == null ? "" : config.html);
        for (BaseConverter<?> converter : config.converters) {
            ITagProcessor processor = converter.getTagProcessor();
            if (processor != null) {
                html = processor.onPreProcess(html);
            }
        }
        html = html.replaceAll("<span\\s+class\\s*=\\s*[\"']([\\w-]+)[\"'][^>]*>(.*?)</span>", "<" + CLASS_TAG + "$1>$2</" + CLASS_TAG + "$1>");
        Spanned spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                Drawable drawable = source == null || source.isEmpty() ? mImageError : mImageLoading;
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                }
                return drawable;
            }
        }, new TagHandler(config));
        for (BaseConverter<?> converter : config.converters) {
            ITagProcessor processor = converter.getTagProcessor();
            if (processor != null) {
                spanned = processor.onSufProcess(spanned);
            }
        }
        if (config.imageClickListener != null) {
            SpannableStringBuilder builder = new SpannableStringBuilder(spanned);
            for (final ImageSpan image : builder.getSpans(0, builder.length(), ImageSpan.class)) {
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        config.imageClickListener.onImageClick(image.getSource());
                    }
                }, builder.getSpanStart(image), builder.getSpanEnd(image), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            spanned = builder;
        }
        if (config.imageClickListener != null || config.latexClickListener != null) {
            setMovementMethod(LinkMovementMethod.getInstance());
        }
        onCreateSpanned(spanned);
        afterCreateSpanned(spanned);
    }

    /**
     * The HTML before it is parsed.
     */
    protected String beforehandHtml(String html) {
        return html;
    }

    public void onCreateSpanned(Spanned spanned) {
    }

    /**
     * Shows the parsed text.
     */
    public void afterCreateSpanned(Spanned spanned) {
        setText(spanned);
    }

    private static class TagHandler implements Html.TagHandler {
        private final Config config;
        private final Deque<Integer> starts = new ArrayDeque<>();

        TagHandler(Config config) {
            this.config = config;
        }

        @Override
        public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
            boolean classTag = tag.startsWith(CLASS_TAG);
            if (!classTag && !"latex".equalsIgnoreCase(tag)) {
                return;
            }
            if (opening) {
                starts.push(output.length());
                return;
            }
            int start = starts.isEmpty() ? 0 : starts.pop();
            int end = output.length();
            if (classTag) {
                if (config.classStyle != null) {
                    List<Object> spans = config.classStyle.gen("span", tag.substring(CLASS_TAG.length()));
                    for (Object span : spans) {
                        output.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            } else if (config.latexClickListener != null) {
                final String latex = output.subSequence(start, end).toString();
                output.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        config.latexClickListener.onLatexClick(latex);
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    public interface OnImageClickListener {
        void onImageClick(String imageUrl);
    }

    public interface OnLatexClickListener {
        void onLatexClick(String latex);
    }

    public static class Config {
        final String html;
        final BaseConverter<?>[] converters;
        final OnLatexClickListener latexClickListener;
        final OnImageClickListener imageClickListener;
        final ISpanGenerator classStyle;

        Config(Builder builder) {
            html = builder.html;
            converters = builder.converters;
            latexClickListener = builder.latexClickListener;
            imageClickListener = builder.imageClickListener;
            classStyle = builder.classStyle;
        }

        public static class Builder {
            private String html;
            private BaseConverter<?>[] converters = new BaseConverter<?>[0];
            private OnLatexClickListener latexClickListener;
            private OnImageClickListener imageClickListener;
            private ISpanGenerator classStyle;

            public Builder setHtml(String html) {
                this.html = html;
                return this;
            }

            public Builder setCustomTagConverters(BaseConverter<?>... converters) {
                this.converters = converters;
                return this;
            }

            public Builder setOnLatexClickListener(OnLatexClickListener listener) {
                latexClickListener = listener;
                return this;
            }

            public Builder setImageClickListener(OnImageClickListener listener) {
                imageClickListener = listener;
                return this;
            }

            public Builder setCustomClassStyle(ISpanGenerator generator) {
                classStyle = generator;
                return this;
            }

            public Config build() {
                return new Config(this);
            }
        }
    }
}
