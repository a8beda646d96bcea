/*
 * EditText whose touch handling works with LocalLinkMovementMethod to support clickable link spans
 * and pressable image spans. With that method installed as the movement method, TextView hands it
 * each touch. It remembers the span under the finger, draws image spans as pressed through
 * setUrlImageSpan, fires the remembered span's onClick on ACTION_UP, and sets the view's linkHit
 * flag. onTouchEvent then reports a touch as handled only when linkHit was set, so touches away
 * from links reach parent views. Long clicks are always swallowed.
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
import android.widget.EditText;
import android.widget.TextView;

import utils.ContentUtils.URLImageClickSpan;
import utils.ContentUtils.URLSpanNoUnderline;
import utils.ContentUtils.UrlImageSpan;

public class ProEditText extends EditText {

    /**
     * False for maximum performance, true to allow parents to receive clicks
     * not on {@link android.text.style.URLSpan}.
     */
    private boolean dontConsumeNonUrlClicks = true;
    /**
     * Set during a touch when a link took the event, either by the movement method or by the
     * no-layout branch. Cleared at the start of each onTouchEvent.
     */
    private boolean linkHit;

    public ProEditText(Context context) {
        super(context);
    }

    public ProEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reset our state
        linkHit = false;

        // Without a layout, coordinates cannot be mapped to text, so any pending selection is
        // cleared here. The selected span fires if this is ACTION_UP.
        if (getLayout() == null) {
            // Without a layout, release any pressed span directly
            if (getText() instanceof Spannable) {
                LocalLinkMovementMethod.getInstance().cleanSelectSpan(this, (Spannable)getText(),
                		event.getAction() == MotionEvent.ACTION_UP);
                linkHit = true;
            }
        }

        // The superclass passes the event to the movement method, which may set linkHit.
        boolean result = super.onTouchEvent(event);

        // Ignore the result if TextView handles the event and we still want to
        // receive
        // next events although no link was hit (dontConsumeNonUrlClicks).
        if (dontConsumeNonUrlClicks) {
            // dontConsumeNonUrlClicks is never reassigned, so this branch always runs and the
            // TextView result is discarded.
            return linkHit;
        }

        return result;
    }

    @Override
    public boolean performLongClick() {
        // Returning true marks every long press as handled, so the default long-press behaviour of
        // the text view never runs.
        return true;
    }

    /**
     * Link movement method that highlights a pressed image span and fires the
     * selected link span when the touch is released.
     */
    public static class LocalLinkMovementMethod extends LinkMovementMethod {
        /**
         * Link span picked on the last DOWN or MOVE, fired on UP.
         */
        private URLSpanNoUnderline mSelectClickSpan;
        /**
         * Image span currently drawn as pressed. cleanSelectSpan restores it.
         */
        private UrlImageSpan mSelectImageSpan;

        /**
         * Created lazily on first call. Its selection fields are shared by every widget that uses
         * it.
         */
        private static LocalLinkMovementMethod sInstance;

        public static LocalLinkMovementMethod getInstance() {
            if (sInstance == null) {
                sInstance = new LocalLinkMovementMethod();
            }

            return sInstance;
        }
        
        /**
         * Restores the pressed image span to its normal look, fires the selected link only when
         * isClick is true, and then forgets both selections.
         */
        public void cleanSelectSpan(TextView widget, Spannable buffer,boolean isClick) {
            if (mSelectImageSpan != null) {
            	setUrlImageSpan(widget, mSelectImageSpan, buffer, false,null);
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
                // UP fires the click. CANCEL and other actions only clear the selection and go on
                // to default handling.
                if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) {
                    if (action == MotionEvent.ACTION_UP) {
                    	// The span fired is whichever one the last MOVE left selected, so lifting
                    	// the finger off every link fires nothing.
                    	cleanSelectSpan(widget, buffer,true);
                        if (widget instanceof ProEditText) {
                            ((ProEditText) widget).linkHit = true;
                        }
                        return true;
                    }
                    cleanSelectSpan(widget, buffer, false);
                } else {
	                int x = (int) event.getX();
	                int y = (int) event.getY();
	                
	                // Turns view coordinates into layout coordinates. For example, a touch at x=50
	                // with left padding 10 and scrollX 0 maps to x=40.
	                x -= widget.getTotalPaddingLeft();
	                y -= widget.getTotalPaddingTop();
	                x += widget.getScrollX();
	                y += widget.getScrollY();
	
	                Layout layout = widget.getLayout();
	                int line = layout.getLineForVertical(y);
	                int off = layout.getOffsetForHorizontal(line, x);
	
	                // Link spans covering the character under the touch point.
	                URLSpanNoUnderline[] link = buffer.getSpans(off, off, URLSpanNoUnderline.class);
	                if (action == MotionEvent.ACTION_DOWN) {
	                	if (link.length != 0) {
	                		UrlImageSpan[] imageLink = buffer.getSpans(off, off, UrlImageSpan.class);
	                		// On an image, the click target is the first URLImageClickSpan among
	                		// the links there. If there is none, mSelectClickSpan keeps its
	                		// earlier value.
	                		if (imageLink.length != 0) {
	                			mSelectImageSpan = setUrlImageSpan(widget, imageLink[0], buffer, true, null);
	                			for (URLSpanNoUnderline urlSpan : link) {
	                				if (urlSpan instanceof URLImageClickSpan) {
	                					mSelectClickSpan = urlSpan;
	                					break;
	                				}
								}
	                		}else{
	                			mSelectClickSpan = link[0];
	                		}
	                		if (widget instanceof ProEditText) {
	                			((ProEditText) widget).linkHit = true;
	                		}
	                		// DOWN on a link is consumed. DOWN elsewhere falls through to Touch.
	                		return true;
	                	}
	                }else{
	                	// Every MOVE is consumed and rechecks the selection. The pressed look is
	                	// dropped when the finger leaves the image or reaches an image with
	                	// another URL.
	                	UrlImageSpan[] imageLink = buffer.getSpans(off, off, UrlImageSpan.class);
	                	if (mSelectImageSpan != null) {
	                		if (imageLink.length == 0 || !mSelectImageSpan.getUrl().equals(imageLink[0].getUrl())) {
	                			cleanSelectSpan(widget, buffer,false);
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
						}else{
							// Off an image, the selection follows the link under the finger, or
							// becomes none.
							mSelectClickSpan = null;
							if (link.length != 0) {
								mSelectClickSpan = link[0];
							}
						}
	                	if (widget instanceof ProEditText) {
	                		((ProEditText) widget).linkHit = true;
	                	}
	                	return true;
	                }
	            }
				// Default scroll handling for DOWN away from links and for actions other than UP.
				return Touch.onTouchEvent(widget, buffer, event);
			} catch (NullPointerException e) {
				return false;
			}
        }

    }
}
