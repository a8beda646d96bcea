/*
 * Handles folder messages, which reuse FileMessageImpl marked as a folder. Decoding reads a folder
 * element and fills the file through initData, with the encoding attribute supplying both the mime
 * type and the encoding. Encoding writes the mime type into that same encoding attribute and
 * strips a matching extension from the name. This keeps the two directions in agreement on where
 * the type is stored.
 */
package nd.sdp.android.im.core.im.imCore.messageParser;

import android.util.Xml;

import com.nd.sdp.imapp.fix.Hack;

import java.io.IOException;
import java.io.StringWriter;

import nd.sdp.android.im.core.im.messageCodec.ChatXmlUtils;
import nd.sdp.android.im.core.im.messageCodec.MessageParseHelper;
import nd.sdp.android.im.core.im.messageImpl.FileMessageImpl;
import nd.sdp.android.im.sdk.exception.IMException;
import nd.sdp.android.im.sdk.im.file.ISDPFile;

import org.xmlpull.v1.XmlSerializer;

public class FolderMessageParser extends AbstractFileMessageParser {

    public FolderMessageParser() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void decodeFileMessage(FileMessageImpl message) throws Exception {
        // The folder mark is set before parsing; if parsing throws, the base class discards the
        // message anyway.
        message.setFolder();
        String content = message.getRawMessage();
        String[] simpleAttrs = new String[] {"src"   ,"name"  ,"encoding" ,"md5" ,"size"};
        String[] strs = ChatXmlUtils.getAttributeValueByTag(content, "folder", simpleAttrs);

        if (strs != null && simpleAttrs.length == strs.length) {
            // strs[2] is the encoding attribute, passed both as mime and as encoding, and strs[4]
            // is the size; no encryption is read for folders, so null is passed.
            initData(strs[0], strs[1], strs[2], strs[3], strs[4], message, strs[2], null);
        } else {
            throw new IMException(0, "parse folder Message Faild " + content);
        }
    }

    @Override
    public String encodeMessage(FileMessageImpl message) {
        String text = "";
        if (null == message) {
            return text;
        }
        ISDPFile file = message.getFile();
        if (null == file) {
            return text;
        }

        String src = file.getUrl();
        String md5 = file.getMd5();
        String name = file.getName();
        long size = file.getFilesize();
        String mime = file.getMimeType();

        // Cuts the name at the last occurrence of a dot plus the mime type: name docs.zip with
        // mime zip becomes docs. Because index must be above 0, a name that starts with that
        // suffix, such as .zip, stays unchanged.
        if(name != null) {
            int index = name.lastIndexOf("." + mime);
            if(index > 0) {
                name = name.substring(0, index );
            }
        }
        XmlSerializer serializer = Xml.newSerializer();
        StringWriter writer = new StringWriter();

        try {
            serializer.setOutput(writer);
            serializer.startDocument("UTF-8", null);

            // The mime type goes into the encoding attribute, which decodeFileMessage reads back
            // as the mime.
            MessageParseHelper.injectAttributes(serializer,"folder", new String[] { "src",   "name",  "size" ,      "encoding",         "md5"},
                                                                       new String[] { src,   name , String.valueOf(size), mime , md5});

            serializer.endTag("", "folder");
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
}
