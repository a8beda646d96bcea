// Stand-in for the maker's rich text library (com.velsavan.android.rt): a TextView that shows HTML through the
// platform's Html parser. The tag converters' processors run before and after parsing; a span with a class gets
// the spans that the class style gives; <latex> formulas and images are clickable when a listener is set; images
// show the loading drawable (the error drawable when they have no source), none is fetched. A tap elsewhere on the
// text goes to the view around it.
package com.velsavan.android.rt;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.velsavan.android.rt.convert.process.ITagProcessor;
import com.velsavan.android.rt.convert.style.ISpanGenerator;
import com.velsavan.android.rt.convert.tag.BaseConverter;

import org.xml.sax.XMLReader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Turns HTML into shown text in a fixed order. First beforehandHtml runs, then each converter's
 * pre-processor in the order the converters were given. Then each class-bearing span is rewritten
 * into a custom tag, so <span class="red">x</span> becomes <rtclass_red>x</rtclass_red> and the
 * tag handler can see it. The handler pushes the start offset of each opened latex or class tag
 * and spans the text up to its close. After parsing, every ImageSpan gets a ClickableSpan over it
 * and the post-processors run in the same order. LinkMovementMethod is set only when a listener
 * exists. Listeners in a Config replace earlier ones only when they are not null.
 */
public class RichTextView extends TextView {
    private static final String CLASS_TAG = "rtclass_";

    private Drawable mLoadingRes;
    private Drawable mErrorRes;
    private int mImageAlign;
    private OnLatexClickListener mOnLatexClickListener;
    private OnImageClickListener mOnImageClickListener;

    public RichTextView(Context context) {
        super(context);
    }

    public RichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Only a formula or a picture takes a touch; elsewhere the touch goes to the view around the text. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Layout layout = getLayout();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && layout != null && getText() instanceof Spanned) {
            int x = (int) event.getX() - getTotalPaddingLeft() + getScrollX();
            int line = layout.getLineForVertical((int) event.getY() - getTotalPaddingTop() + getScrollY());
            int offset = layout.getOffsetForHorizontal(line, x);
            if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)
                    || ((Spanned) getText()).getSpans(offset, offset, ClickableSpan.class).length == 0) {
                return false;
            }
        }
        return super.onTouchEvent(event);
    }

    public interface OnLatexClickListener {
        void onLatexClick(String latex);
    }

    public interface OnImageClickListener {
        void onImageClick(String imageUrl);
    }

    public Drawable getLoadingRes() {
        return mLoadingRes;
    }

    public Drawable getErrorRes() {
        return mErrorRes;
    }

    public void setImageLoading(Drawable drawable) {
        mLoadingRes = drawable;
    }

    public void setImageError(Drawable drawable) {
        mErrorRes = drawable;
    }

    public void setImageAlign(int imageAlign) {
        mImageAlign = imageAlign;
    }

    public void setOnLatexClickListener(OnLatexClickListener listener) {
        mOnLatexClickListener = listener;
    }

    /** The HTML before it is parsed; subclasses rewrite it. */
    protected String beforehandHtml(String html) {
        return html;
    }

    /** Told of the parsed text before it is shown. */
    public void onCreateSpanned(Spanned spanned) {
    }

    /** Shows the parsed text. */
    public void afterCreateSpanned(Spanned spanned) {
        setText(spanned);
    }

    public void setHtmlFromString(String html) {
        setHtmlFromString(new Config.Builder().setHtml(html).build());
    }

    public void setHtmlFromString(final Config config) {
        if (config.onLatexClickListener != null) {
            mOnLatexClickListener = config.onLatexClickListener;
        }
        if (config.imageClickListener != null) {
            mOnImageClickListener = config.imageClickListener;
        }
        String html = beforehandHtml(config.html == null ? "" : config.html);
        List<ITagProcessor> processors = new ArrayList<>();
        for (BaseConverter<?> converter : config.converters) {
            ITagProcessor processor = converter.getTagProcessor();
            if (processor != null) {
                processors.add(processor);
                html = processor.onPreProcess(html);
            }
        }
        html = html.replaceAll("<span[^>]*?class\\s*=\\s*\"([\\w-]+)\"[^>]*>(.*?)</span>", "<" + CLASS_TAG + "$1>$2</" + CLASS_TAG + "$1>");
        Spanned spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                Drawable drawable = TextUtils.isEmpty(source) ? mErrorRes : mLoadingRes;
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                }
                return drawable;
            }
        }, new Html.TagHandler() {
            private final List<Integer> starts = new ArrayList<>();

            @Override
            public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
                if (!tag.startsWith(CLASS_TAG) && !tag.equals("latex")) {
                    return;
                }
                if (opening) {
                    starts.add(output.length());
                    return;
                }
                int start = starts.isEmpty() ? 0 : starts.remove(starts.size() - 1);
                int end = output.length();
                if (tag.equals("latex")) {
                    final String latex = output.subSequence(start, end).toString();
                    output.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            if (mOnLatexClickListener != null) {
                                mOnLatexClickListener.onLatexClick(latex);
                            }
                        }
                    }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (config.spanGenerator != null) {
                    List<Object> spans = config.spanGenerator.gen("span", tag.substring(CLASS_TAG.length()));
                    for (Object span : spans == null ? new ArrayList<>() : spans) {
                        output.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        });
        SpannableStringBuilder text = new SpannableStringBuilder(spanned);
        for (final ImageSpan image : text.getSpans(0, text.length(), ImageSpan.class)) {
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (mOnImageClickListener != null) {
                        mOnImageClickListener.onImageClick(image.getSource());
                    }
                }
            }, text.getSpanStart(image), text.getSpanEnd(image), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        spanned = text;
        for (ITagProcessor processor : processors) {
            spanned = processor.onSufProcess(spanned);
        }
        onCreateSpanned(spanned);
        afterCreateSpanned(spanned);
        if (mOnLatexClickListener != null || mOnImageClickListener != null) {
            setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    public static class Config {
        final String html;
        final List<BaseConverter<?>> converters;
        final ISpanGenerator spanGenerator;
        final OnLatexClickListener onLatexClickListener;
        final OnImageClickListener imageClickListener;

        Config(Builder builder) {
            html = builder.html;
            converters = builder.converters;
            spanGenerator = builder.spanGenerator;
            onLatexClickListener = builder.onLatexClickListener;
            imageClickListener = builder.imageClickListener;
        }

        public static class Builder {
            private String html;
            private final List<BaseConverter<?>> converters = new ArrayList<>();
            private ISpanGenerator spanGenerator;
            private OnLatexClickListener onLatexClickListener;
            private OnImageClickListener imageClickListener;

            public Builder setHtml(String html) {
                this.html = html;
                return this;
            }

            public Builder setCustomTagConverters(BaseConverter<?>... converters) {
                this.converters.addAll(Arrays.asList(converters));
                return this;
            }

            public Builder setCustomClassStyle(ISpanGenerator spanGenerator) {
                this.spanGenerator = spanGenerator;
                return this;
            }

            public Builder setOnLatexClickListener(OnLatexClickListener listener) {
                this.onLatexClickListener = listener;
                return this;
            }

            public Builder setImageClickListener(OnImageClickListener listener) {
                this.imageClickListener = listener;
                return this;
            }

            public Config build() {
                return new Config(this);
            }
        }
    }
}
