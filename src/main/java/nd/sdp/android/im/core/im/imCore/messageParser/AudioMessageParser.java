/*
 * Converts audio chat messages between an audio XML element and an AudioMessageImpl with an
 * AudioFileImpl attached. decodeMessage keeps the raw text and reads the element's attributes
 * through ChatXmlUtils. encodeMessage writes the same fields back as attributes of one audio
 * element with XmlSerializer. Decoding returns null instead of throwing when the attributes cannot
 * be read.
 */
package nd.sdp.android.im.core.im.imCore.messageParser;

import android.text.TextUtils;
import android.util.Xml;

import com.nd.sdp.imapp.fix.Hack;

import java.io.IOException;
import java.io.StringWriter;

import nd.sdp.android.im.core.im.fileImpl.AudioFileImpl;
import nd.sdp.android.im.core.im.messageCodec.ChatXmlUtils;
import nd.sdp.android.im.core.im.messageCodec.MessageParseHelper;
import nd.sdp.android.im.core.im.messageImpl.AudioMessageImpl;
import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk.im.file.IAudioFile;

import org.xmlpull.v1.XmlSerializer;

public class AudioMessageParser implements IMessageParser<AudioMessageImpl> {

	public AudioMessageParser() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public AudioMessageImpl decodeMessage(String content) {
		AudioMessageImpl message = null;
		// Empty or null content skips parsing and returns null.
		if (!TextUtils.isEmpty(content)) {
			message = new AudioMessageImpl();
			message.setRawMessage(content);
			// A failed attribute lookup discards the message, so callers only receive messages
			// that carry an audio file.
			if (!parseAudioFile(message)) {
				message = null;
			}
		}
		return message;
	}

	@Override
	public String encodeMessage(AudioMessageImpl message) {
		String text = "";
		// A missing message or audio file yields an empty string rather than XML.
		if (null == message) {
			return text;
		}
		IAudioFile file = message.getAudioFile();
		if (null == file) {
			return text;
		}

		String src = file.getUrl();
		String md5 = file.getMd5();
		int dura = file.getDuration();
		long size = file.getFilesize();
		String name = file.getName();
		String mime = file.getMimeType();

		XmlSerializer serializer = Xml.newSerializer();
		StringWriter writer = new StringWriter();

		try {
			serializer.setOutput(writer);
			serializer.startDocument("UTF-8", null);

			// injectAttributes pairs the two arrays by position, so names and values must stay in
			// the same order; the closing tag is written separately below.
			MessageParseHelper.injectAttributes(serializer,"audio", new String[] { "src", "dura",
							"size", "name", "md5", "mime", "encoding" }, new String[] { src, String.valueOf(dura),
							String.valueOf(size), name, md5, mime, file.getEncoding() });

			serializer.endTag("", "audio");
			serializer.endDocument();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Serializer exceptions are only printed, so whatever reached the writer up to that point
		// is still passed to getString.
		text = MessageParseHelper.getString(writer);
		return text;
	}

	private boolean parseAudioFile(AudioMessageImpl message) {
		boolean res = true;

		String content = message.getRawMessage();
		// The indexes into strs below follow this array's order (name is 3, mime 4, md5 5), which
		// differs from the encoder's order; only the attribute names have to match.
		String[] simpleAttrs = new String[] { "src", "dura", "size", "name", "mime", "md5", "encoding" };
		String[] strs = ChatXmlUtils.getAttributeValueByTag(content, "audio",
				simpleAttrs);

		// The lookup must return exactly one value per requested attribute; anything else counts
		// as a failed parse.
		if (strs != null && simpleAttrs.length == strs.length) {
			AudioFileImpl file = new AudioFileImpl();
			file.setUrl(strs[0]);
			file.setName(strs[3]);

			message.setFile(file);
			file.setDuration(StringUtils.getInt(strs[1]));
			file.setFilesize(StringUtils.getLong(strs[2]));
			file.setMimeType(strs[4]);
			file.setMd5(strs[5]);
			file.setMessage(message);
			file.setEncoding(strs[6]);
		} else {
			res = false;
		}

		return res;
	}
}
