/*
 * TextView counterpart of the link-aware edit field: a paired static LocalLinkMovementMethod
 * tracks which link or image span is under the finger, highlights pressed image spans and clicks
 * the chosen span when the finger lifts. Whenever that method takes a touch, it marks the view's
 * linkHit flag. The view's own onTouchEvent returns that flag instead of the TextView result, so
 * touches that miss every link stay unconsumed and parent views can react to them.
 * performLongClick reports long presses as handled without doing anything.
 */
package com.nd.sdp.android.commentui.widget;

import static utils.ContentUtils.setUrlImageSpan;

import android.content.Context;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import utils.ContentUtils.URLImageClickSpan;
import utils.ContentUtils.URLSpanNoUnderline;
import utils.ContentUtils.UrlImageSpan;

public class ProTextView extends TextView {

    /**
     * False for maximum performance, true to allow parents to receive clicks
     * not on {@link android.text.style.URLSpan}.
     */
    private boolean dontConsumeNonUrlClicks = true;
    /**
     * True only for a touch that a link span handled during the current event. Reset on entry to
     * onTouchEvent.
     */
    private boolean linkHit;

    public ProTextView(Context context) {
        super(context);
    }

    public ProTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reset our state
        linkHit = false;

        // A missing layout means no hit testing is possible. The remembered selection is released
        // directly, with a click on ACTION_UP.
        if (getLayout() == null) {
            // Without a layout, release any pressed span directly
            if (getText() instanceof Spannable) {
                LocalLinkMovementMethod.getInstance().cleanSelectSpan(this, (Spannable) getText(),
                        event.getAction() == MotionEvent.ACTION_UP);
                linkHit = true;
            }
        }

        // Calls into TextView, which forwards the touch to the installed movement method, where
        // linkHit may be set.
        boolean result = super.onTouchEvent(event);

        // Ignore the result if TextView handles the event and we still want to
        // receive
        // next events although no link was hit (dontConsumeNonUrlClicks).
        if (dontConsumeNonUrlClicks) {
            // The flag is private and never changed, so the return value is always linkHit. False
            // lets the touch bubble to parents.
            return linkHit;
        }

        return result;
    }

    @Override
    public boolean performLongClick() {
        // Always reports the long press as consumed, so no default long-press action takes place.
        return true;
    }

    /**
     * Link movement method that highlights a pressed image span and fires the
     * selected link span when the touch is released.
     */
    public static class LocalLinkMovementMethod extends LinkMovementMethod {
        /**
         * Span to click when the finger lifts. Replaced on DOWN or MOVE and cleared by
         * cleanSelectSpan.
         */
        private URLSpanNoUnderline mSelectClickSpan;
        /**
         * Image span shown in its pressed state until cleanSelectSpan resets it.
         */
        private UrlImageSpan mSelectImageSpan;

        /**
         * Single shared instance, built on the first getInstance call. All widgets using it share
         * one selection.
         */
        private static LocalLinkMovementMethod sInstance;

        public static LocalLinkMovementMethod getInstance() {
            if (sInstance == null) {
                sInstance = new LocalLinkMovementMethod();
            }

            return sInstance;
        }

        /**
         * Returns the image span to its unpressed look, clicks the selected link only if isClick
         * is set, and always drops the link selection.
         */
        public void cleanSelectSpan(TextView widget, Spannable buffer, boolean isClick) {
            if (mSelectImageSpan != null) {
                setUrlImageSpan(widget, mSelectImageSpan, buffer, false, null);
                mSelectImageSpan = null;
            }
            if (isClick && mSelectClickSpan != null) {
                mSelectClickSpan.onClick(widget);
            }
            mSelectClickSpan = null;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            try {
                int action = event.getAction();
                // Only UP triggers a click. CANCEL and any other action clear the selection
                // without clicking and then use default handling.
                if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) {
                    if (action == MotionEvent.ACTION_UP) {
                        // Clicks whatever the most recent MOVE selected. A release away from every
                        // link clicks nothing.
                        cleanSelectSpan(widget, buffer, true);
                        if (widget instanceof ProTextView) {
                            ((ProTextView) widget).linkHit = true;
                        }
                        return true;
                    }
                    cleanSelectSpan(widget, buffer, false);
                } else {
                    int x = (int) event.getX();
                    int y = (int) event.getY();

                    // Maps the touch into text layout space. For example, y=120 with top padding
                    // 20 and scrollY 30 gives y=130.
                    x -= widget.getTotalPaddingLeft();
                    y -= widget.getTotalPaddingTop();
                    x += widget.getScrollX();
                    y += widget.getScrollY();

                    Layout layout = widget.getLayout();
                    int line = layout.getLineForVertical(y);
                    // Character offset nearest the touch on that line, used for span lookup.
                    int off = layout.getOffsetForHorizontal(line, x);

                    URLSpanNoUnderline[] link = buffer.getSpans(off, off, URLSpanNoUnderline.class);
                    if (action == MotionEvent.ACTION_DOWN) {
                        if (link.length != 0) {
                            UrlImageSpan[] imageLink = buffer.getSpans(off, off, UrlImageSpan.class);
                            // On an image, the span to click is the first URLImageClickSpan at
                            // that offset. If none exists, the previous selection is left
                            // unchanged.
                            if (imageLink.length != 0) {
                                mSelectImageSpan = setUrlImageSpan(widget, imageLink[0], buffer, true, null);
                                for (URLSpanNoUnderline urlSpan : link) {
                                    if (urlSpan instanceof URLImageClickSpan) {
                                        mSelectClickSpan = urlSpan;
                                        break;
                                    }
                                }
                            } else {
                                mSelectClickSpan = link[0];
                            }
                            if (widget instanceof ProTextView) {
                                ((ProTextView) widget).linkHit = true;
                            }
                            // A DOWN that hits a link is claimed. One that hits no link goes to
                            // Touch below.
                            return true;
                        }
                    } else {
                        // MOVE always claims the event. It unpresses the image when the finger
                        // leaves it or moves onto an image with a different URL.
                        UrlImageSpan[] imageLink = buffer.getSpans(off, off, UrlImageSpan.class);
                        if (mSelectImageSpan != null) {
                            if (imageLink.length == 0 || !mSelectImageSpan.getUrl().equals(imageLink[0].getUrl())) {
                                cleanSelectSpan(widget, buffer, false);
                            }
                        }

                        if (imageLink.length != 0) {
                            mSelectImageSpan = setUrlImageSpan(widget, imageLink[0], buffer, true, null);
                            for (URLSpanNoUnderline urlSpan : link) {
                                if (urlSpan instanceof URLImageClickSpan) {
                                    mSelectClickSpan = urlSpan;
                                    break;
                                }
                            }
                        } else {
                            // Away from images, the selection tracks the link under the finger, or
                            // nothing.
                            mSelectClickSpan = null;
                            if (link.length != 0) {
                                mSelectClickSpan = link[0];
                            }
                        }
                        if (widget instanceof ProTextView) {
                            ((ProTextView) widget).linkHit = true;
                        }
                        return true;
                    }
                }
                // Default Touch handling scrolls the text for DOWN away from links and for actions
                // other than UP.
                return Touch.onTouchEvent(widget, buffer, event);
            } catch (NullPointerException e) {
                return false;
            }
        }

    }
}
