/*
 * Converts video messages between VideoMessageImpl and a div element that wraps a video element
 * and an optional thumbnail image. decodeMessage runs parseVideoMessage, which walks the XML with
 * a relaxed pull parser until it finds a div and reads its type attribute. parseVideoElements then
 * fills the video file and thumbnail from the child elements up to the closing div. Both loops
 * stop after 100 events by throwing IMException, the only failure that makes decodeMessage return
 * null. Encoding writes the div with its type attribute and delegates the children to
 * MessageParseHelper.
 */
package nd.sdp.android.im.core.im.imCore.messageParser;

import android.text.TextUtils;
import android.util.Xml;

import com.nd.sdp.imapp.fix.Hack;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringWriter;

import nd.sdp.android.im.core.im.fileImpl.VideoFileImpl;
import nd.sdp.android.im.core.im.fileImpl.VideoThumb;
import nd.sdp.android.im.core.im.messageCodec.MessageParseHelper;
import nd.sdp.android.im.core.im.messageImpl.VideoMessageImpl;
import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk.exception.IMException;
import nd.sdp.android.im.sdk.im.enumConst.VideoType;
import nd.sdp.android.im.sdk.im.file.IVideoFile;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

public class VideoMessageParser implements IMessageParser<VideoMessageImpl> {
	public VideoMessageParser() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public VideoMessageImpl decodeMessage(String content) {
		VideoMessageImpl message = null;
		if (TextUtils.isEmpty(content)) {
			return null;
		}
		message = new VideoMessageImpl();
		message.setRawMessage(content);
		try {
			// Only IMException nulls the message; XML and IO errors are caught inside
			// parseVideoMessage, so malformed XML can still return a message without a video file.
			parseVideoMessage(content, message);
		} catch (IMException e) {
			e.printStackTrace();
			message = null;
		}
		return message;
	}

	@Override
	public String encodeMessage(VideoMessageImpl message) {
		String text = "";
		if (null == message) {
			return text;
		}

		XmlSerializer serializer = Xml.newSerializer();
		StringWriter writer = new StringWriter();
		try {
			serializer.setOutput(writer);
			serializer.startDocument("UTF-8", null);
			serializer.startTag("", "div");
			IVideoFile file = message.getVideoFile();
			if (file!=null){
				// The type attribute has to be written straight after startTag and before any
				// child is injected, because XmlSerializer only accepts attributes there.
				serializer.attribute("", "type", file.getVideoType().getValue());
				MessageParseHelper.injectVideo(serializer, file);

			}
			// The thumbnail is injected on its own terms, so a message can encode a thumbnail
			// without a video or a video without a thumbnail.
			if (message.getThumb() != null) {
				MessageParseHelper.injectPicture(serializer, message.getThumb());
			}

			serializer.endTag("", "div");
			serializer.endDocument();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Serializer exceptions are only printed, so the text written so far is still returned.
		text = MessageParseHelper.getString(writer);
		return text;
	}

	private static void parseVideoElements(XmlPullParser parser, VideoMessageImpl videoMessage) throws XmlPullParserException, IOException, IMException {
		// Starts from the event after the div start tag; the loop ends at the matching div end
		// tag.
		int event = parser.next();
		String tag = parser.getName();
		int tryCount = 0;
		while(!(event == XmlPullParser.END_TAG && tag.equals("div"))){
			tryCount ++;
			// More than 100 events inside the div aborts decoding, for example when the closing
			// div never arrives.
			if(tryCount >100){
				throw new IMException(0, "dead loop:" +videoMessage.getRawMessage());
			}
			// Events with no name, such as text, and all end tags carry nothing to read and are
			// skipped.
			if(tag == null || event == XmlPullParser.END_TAG){
				event = parser.next();
				tag = parser.getName();
				continue;
			}
			
			// Both image and img children describe the thumbnail; a later one replaces an earlier
			// one, and the same holds for repeated video children.
			if(tag.equals("image") || tag.equals("img")){
				VideoThumb thumb = new VideoThumb();
				thumb.setUrl(parser.getAttributeValue("", "src"));
				thumb.setMimeType(parser.getAttributeValue("", "mime"));
				thumb.setWidth(StringUtils.getInt(parser.getAttributeValue("", "width")));
				thumb.setHeight(StringUtils.getInt(parser.getAttributeValue("", "height")));
				thumb.setFilesize(StringUtils.getInt(parser.getAttributeValue("", "size")));
				// The thumbnail's name comes from its alt attribute.
				thumb.setName(parser.getAttributeValue("", "alt"));
				thumb.setMd5(parser.getAttributeValue("", "md5"));
				thumb.setEncoding(parser.getAttributeValue("", "encoding"));
				videoMessage.setThumb(thumb);
				thumb.setMessage(videoMessage);
			} else if(tag.equals("video")){
				VideoFileImpl video = new VideoFileImpl();
				video.setUrl(parser.getAttributeValue("", "src"));
				video.setMimeType(parser.getAttributeValue("", "mime"));
				video.setDuration(StringUtils.getInt(parser.getAttributeValue("", "dura")));
				video.setFilesize(StringUtils.getInt(parser.getAttributeValue("", "size")));
				video.setEncoding(parser.getAttributeValue("", "encoding"));
				video.setWidth(StringUtils.getInt(parser.getAttributeValue("", "width")));
				video.setHeight(StringUtils.getInt(parser.getAttributeValue("", "height")));
				video.setMd5(parser.getAttributeValue("", "md5"));
				video.setName(parser.getAttributeValue("", "name"));
				video.setEncoding(parser.getAttributeValue("", "encoding"));
				
				// The file and the message are linked in both directions.
				videoMessage.setFile(video);
				video.setMessage(videoMessage);
			}
			event = parser.next();
			tag = parser.getName();
		}
	}
	
	public void parseVideoMessage(String content, VideoMessageImpl videoMessage) throws IMException {
        // Null or empty input does nothing, leaving the message without files.
        if(TextUtils.isEmpty(content) || videoMessage == null) {
            return;
        }
        try {
            XmlPullParserFactory formingFactory = XmlPullParserFactory.newInstance();
            XmlPullParser formingParser = formingFactory.newPullParser();
            // Relaxed mode from android.util.Xml lets the parser accept markup that is not strict
            // XML.
            formingParser.setFeature(Xml.FEATURE_RELAXED, true);
            formingParser.setInput(new ByteArrayInputStream(content.getBytes("UTF-8")), "UTF-8");
            int event = formingParser.getEventType();
            String tag;
            int tryCount = 0;
            while(event != XmlPullParser.END_DOCUMENT){
            	tryCount++;
            	// Counts top-level events only; everything consumed inside parseVideoElements
            	// counts as a single step here.
            	if(tryCount >100){
            		throw new IMException(0, "dead loop:" +videoMessage.getRawMessage());
            	}
            	switch (event) {
            	case XmlPullParser.START_TAG:
            		tag = formingParser.getName();
            		// Start tags other than div are skipped; the name is compared without regard
            		// to case here, unlike the closing div check in parseVideoElements.
            		if(tag == null || tag.equalsIgnoreCase("div") == false){
            			break;
            		}
            		// The type attribute must be read now, because parseVideoElements moves the
            		// parser past this start tag.
            		String type = formingParser.getAttributeValue("", "type");
            		parseVideoElements(formingParser, videoMessage);
            		VideoFileImpl video = (VideoFileImpl)videoMessage.getVideoFile();
            		// The type text is applied through VideoType.getType only when a video child
            		// was found.
            		if(video != null){
            			video.setVideoType(VideoType.getType(type));
            		}
            		break;
            	default:
            		break;
            	}
            	event = formingParser.next();
            }
        } catch (XmlPullParserException e) {
        	e.printStackTrace();
        } catch (IOException e) {
        	e.printStackTrace();

        }
    }
}
