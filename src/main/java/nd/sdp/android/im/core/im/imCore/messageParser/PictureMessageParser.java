/*
 * Converts picture messages between an img (or image) XML element and a PictureMessageImpl holding
 * one PictureFileImpl. Decoding reads twelve attributes and resolves fallbacks between alternative
 * attribute names; decodeMessage catches any failure, logs it and returns null. Encoding writes
 * the original picture's fields as attributes of a single img element. FULL_IMAGE is the attribute
 * name for the full-image flag in both directions.
 */
package nd.sdp.android.im.core.im.imCore.messageParser;

import android.text.TextUtils;
import android.util.Xml;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.IOException;
import java.io.StringWriter;

import nd.sdp.android.im.core.im.fileImpl.PictureFileImpl;
import nd.sdp.android.im.core.im.messageCodec.ChatXmlUtils;
import nd.sdp.android.im.core.im.messageCodec.MessageParseHelper;
import nd.sdp.android.im.core.im.messageImpl.PictureMessageImpl;
import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk.exception.IMException;
import nd.sdp.android.im.sdk.im.file.IPictureFile;

import org.xmlpull.v1.XmlSerializer;

public class PictureMessageParser implements IMessageParser<PictureMessageImpl> {
    /**
     * Attribute name for the full-image flag, used by both parsePictureFile and encodeMessage.
     */
    public static final String FULL_IMAGE = "fullimage";

    public PictureMessageParser() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public PictureMessageImpl decodeMessage(String content) {
        PictureMessageImpl message = null;
        if (TextUtils.isEmpty(content)) {
            return null;
        }

        message = new PictureMessageImpl();
        message.setRawMessage(content);
        // parsePictureFile throws IMException when neither tag yields the attributes; any
        // exception ends in a logged null.
        try {
            parsePictureFile(message);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("PictureMessageParser", "picture parser faild content " + content);
            return null;
        }
        return message;
    }
    @Override
    public String encodeMessage(PictureMessageImpl message) {
        String text = "";
        if (null == message) {
            return text;
        }
        // Only the original picture is encoded; without it the result is an empty string.
        IPictureFile file = message.getOriPicture();
        if (null == file) {
            return text;
        }

        String src = file.getUrl();
        String md5 = file.getMd5();
        String mime = file.getMimeType();
        int width = file.getWidth();
        int height = file.getHeight();
        long size = file.getFilesize();
        String name = file.getName();
        // The boolean flag is written as the text true or false.
        String fullImage = file.isFullImage() ? "true" : "false";

        XmlSerializer serializer = Xml.newSerializer();
        StringWriter writer = new StringWriter();

        try {
            // A null src becomes an empty src attribute.
            if(src ==  null) {
                src =  "";
            }
            serializer.setOutput(writer);
            serializer.startDocument("UTF-8", null);

            // Names and values pair by position, so both arrays must keep the same order.
            MessageParseHelper.injectAttributes(serializer,"img",
                    new String[] { "src", "mime", "width", "height",
                            "size", "name", "md5", FULL_IMAGE, "encoding" },
                    new String[] { src, mime, String.valueOf(width), String.valueOf(height),
                            String.valueOf(size), name, md5, fullImage, file.getEncoding()});

            serializer.endTag("", "img");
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

    private void parsePictureFile(PictureMessageImpl message) throws Exception {

        String content = message.getRawMessage();
        String[] simpleAttrs = new String[] {
                "src",
                "type",
                "width",
                "height",
                "size",
                "thumb",
                "name",
                "mime",
                "md5",
                "alt",
                FULL_IMAGE,
                "encoding",
        };
        // The img tag is tried first. On a null result or a wrong count, the same attributes are
        // looked up on an image tag, and the message is rejected only if that also fails.
        String[] strs = ChatXmlUtils.getAttributeValueByTag(content, "img",simpleAttrs);

        if (strs == null || simpleAttrs.length != strs.length) {
            strs = ChatXmlUtils.getAttributeValueByTag(content, "image", simpleAttrs);
            if (strs == null || simpleAttrs.length != strs.length) {
                throw new IMException(0, "parse picture Message Faild " + content );
            }
        }

        PictureFileImpl file = new PictureFileImpl();
        int width = StringUtils.getInt(strs[2]);
        int height = StringUtils.getInt(strs[3]);

        String src = strs[0];
        // An empty src leaves the url unset instead of storing an empty string.
        if (!TextUtils.isEmpty(src)) {
            file.setUrl(src);
        }

        // The type attribute takes priority over mime: with type empty and mime image/png, the
        // mime type becomes image/png.
        if (TextUtils.isEmpty(strs[1])) {
            file.setMimeType(strs[7]);
        } else {
            file.setMimeType(strs[1]);
        }

        file.setWidth(width);
        file.setHeight(height);

        file.setFilesize(StringUtils.getLong(strs[4]));

        // The name attribute takes priority over alt as the file name; alt is used only when name
        // is empty.
        if (TextUtils.isEmpty(strs[6])) {
            file.setName(strs[9]);
        } else {
            file.setName(strs[6]);
        }
        // The full-image flag is passed as text and only when present, so a missing attribute
        // leaves the file's own value untouched.
        if (!TextUtils.isEmpty(strs[10])) {
            file.setIsFullImage(strs[10]);
        }
        file.setMd5(strs[8]);
        message.setFile(file);
        // The encoding at index 11 is stored as read, even when empty.
        file.setEncoding(strs[11]);
        file.setMessage(message);
    }

}
