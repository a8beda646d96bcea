/*
 * Writes IM message parts as XML elements through a caller-supplied XmlSerializer, and turns the
 * written buffer back into a string. Each inject method only appends start tags, attributes, text
 * or end tags to the serializer it is given, so the caller owns the document. The caller must
 * start the document, call these methods in the order the elements should appear, and flush into a
 * StringWriter before calling getString. The string constants are the element and attribute names
 * used in that markup.
 */
package nd.sdp.android.im.core.im.messageCodec;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.Hack;

import java.io.IOException;
import java.io.StringWriter;

import nd.sdp.android.im.sdk.im.file.IPictureFile;
import nd.sdp.android.im.sdk.im.file.IVideoFile;

import org.xmlpull.v1.XmlSerializer;

/**
 * 
 * 消息解析通用类
 */
public final class MessageParseHelper {
	//message element
	public static final String IMG = "img"; 
	public static final String URL = "url"; 
	public static final String FILE = "file"; 
	
	//message attribute
	public static final String WIDTH = "width";
	public static final String HEIGHT = "height";
	public static final String SIZE = "size";
	
	//image attribute
	public static final String SRC = "src"; 
	public static final String TYPE = "type"; 
	public static final String MIME = "mime";
	public static final String ALT = "alt";
	public static final String THUMB = "thumb";
	public static final String NAME = "name";
	public static final String MD5 = "md5";
	
	public static final String VIDEO = "video";
	public static final String AUDIO = "audio";
	
	public static final String DURA = "dura"; 	//播放时长
	public static final String ENCODING = "encoding"; 	//视频编码
	public static final String COMPRESSED = "compressed";

	public static final String ENCRYPTION = "encryption";

	public static final String IMAGE = "image"; 	//图片类型

	public static final String FOLDER = "folder";

	/**
	 * This is the exact declaration text that getString removes. Only this spelling matches, so a
	 * declaration with other quotes or spacing stays in the output.
	 */
	public static final String UTF8_HEAD = "<?xml version='1.0' encoding='UTF-8' ?>";

	/**
	 * The constructor is private because the class has only static members and is never
	 * instantiated.
	 */
	private MessageParseHelper() {
		// never runs; only keeps a reference to Hack
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	/**
	 * 解析消息 文本部分
	 * @param xmlSerializer XmlSerializer
	 * @param tag String
	 * @param text String
	 * @throws IllegalArgumentException
	 * @throws IllegalStateException
	 * @throws IOException
	 */
	public static void injectText(XmlSerializer xmlSerializer, String tag, String text) throws IllegalArgumentException, IllegalStateException, IOException {
		// An empty namespace writes the element without a prefix, and the serializer escapes the
		// text.
		xmlSerializer.startTag("", tag);
		xmlSerializer.text(text);
		xmlSerializer.endTag("", tag);
	}

	/**
	 * 解析消息 图片附件部分
	 * @param xmlSerializer XmlSerializer
	 * @param picture IPictureFile
	 * @throws IllegalArgumentException
	 * @throws IllegalStateException
	 * @throws IOException
	 */
	public static void injectPicture(XmlSerializer xmlSerializer, IPictureFile picture) throws IllegalArgumentException, IllegalStateException, IOException {

		String url = picture.getUrl();
		String md5 = picture.getMd5();
		String mime = picture.getMimeType();
		int width = picture.getWidth();
		int height = picture.getHeight();
		long size = picture.getFilesize();
		String name = picture.getName();
		
		xmlSerializer.startTag("", IMG);
		
		// Source and MIME attributes are written only when the value is neither null nor empty,
		// since TextUtils.isEmpty covers both cases.
		if (!TextUtils.isEmpty(url)) {
			xmlSerializer.attribute("", SRC, url);
		}
		if (!TextUtils.isEmpty(mime)) {
			xmlSerializer.attribute("", MIME, mime);
		}
		
		// Dimensions and size are always written, so getters that return zero give width="0"
		// height="0" size="0".
		xmlSerializer.attribute("", WIDTH, String.valueOf(width));
		xmlSerializer.attribute("", HEIGHT, String.valueOf(height));
		xmlSerializer.attribute("", SIZE, String.valueOf(size));
		
		// For pictures the file name goes out as the alt attribute, while injectVideo writes it as
		// name.
		if (!TextUtils.isEmpty(name)) {
			xmlSerializer.attribute("", ALT, name);
		}
		if (!TextUtils.isEmpty(md5)) {
			xmlSerializer.attribute("", MD5, md5);
		}
		
		// Closing the img element here makes each call produce one complete element with no
		// children.
		xmlSerializer.endTag("", IMG);
	}

	/**
	 * 解析消息 视频附件部分
	 * @param xmlSerializer XmlSerializer
	 * @param video IVideoFile
	 * @throws IllegalArgumentException
	 * @throws IllegalStateException
	 * @throws IOException
	 */
	public static void injectVideo(XmlSerializer xmlSerializer, IVideoFile video) throws IllegalArgumentException, IllegalStateException, IOException {
		String url = video.getUrl();
		String md5 = video.getMd5();
		String mime = video.getMimeType();
		int width = video.getWidth();
		int height = video.getHeight();
		long size = video.getFilesize();
		String name = video.getName();
		String encoding = video.getEncoding();
		long duration = video.getDuration();
		
		xmlSerializer.startTag("", VIDEO);
		
		if (!TextUtils.isEmpty(url)) {
			xmlSerializer.attribute("", SRC, url);
		}
		if (!TextUtils.isEmpty(mime)) {
			xmlSerializer.attribute("", MIME, mime);
		}
		
		// These numeric attributes are written unconditionally, as they are for pictures.
		xmlSerializer.attribute("", WIDTH, String.valueOf(width));
		xmlSerializer.attribute("", HEIGHT, String.valueOf(height));
		xmlSerializer.attribute("", SIZE, String.valueOf(size));
		
		if (!TextUtils.isEmpty(md5)) {
			xmlSerializer.attribute("", MD5, md5);
		}
		if (!TextUtils.isEmpty(encoding)) {
			xmlSerializer.attribute("", ENCODING, encoding);
		}
		// 视频添加播放时长
		xmlSerializer.attribute("", DURA, String.valueOf(duration));
		
		if (!TextUtils.isEmpty(name)) {
			xmlSerializer.attribute("", NAME, name);
		}
		
		// The video element is closed here, so the caller does not need to end it.
		xmlSerializer.endTag("", VIDEO);
	}

	/**
	 * 从 StringWriter 中返回字符串
	 * @param sw StringWriter
	 * @return sw.toString().replace(UTF8_HEAD, "") 字符串内容
     */
	public static String getString(StringWriter sw) {
		// A null writer gives an empty string rather than throwing. Otherwise every occurrence of
		// UTF8_HEAD is cut out, so "<?xml version='1.0' encoding='UTF-8' ?><img .../>" becomes
		// "<img .../>".
		return null == sw ? "" : sw.toString().replace(UTF8_HEAD, "");
	}

	public static void injectAttribute(XmlSerializer xmlSerializer, String tag,
                                       String attribute, String text) throws IllegalArgumentException,
			IllegalStateException, IOException {
		// This opens the element and sets one attribute but does not end it. The caller must add
		// any content and call endTag itself to keep the document well formed.
		xmlSerializer.startTag("", tag);
		xmlSerializer.attribute("", attribute, text);
	}

	public static void injectAttributes(XmlSerializer xmlSerializer, String tag,
                                      String[] attributes, String[] texts) throws IllegalArgumentException,
			IllegalStateException, IOException {
		xmlSerializer.startTag("", tag);
		// The loop bound comes from attributes alone, so texts must be at least as long or
		// indexing throws. A pair is skipped when either side is null, and the element is left
		// open as in injectAttribute.
		int len = attributes.length;
		for (int i = 0; i<len; i++) {
			if (null != attributes[i] && null != texts[i]) {
				xmlSerializer.attribute("", attributes[i], texts[i]);
			}
		}
	}
}
