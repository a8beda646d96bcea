/*
 * Handles the plain file message form. Decoding reads src, name, mime, md5, size, encoding and
 * encryption from a file element and hands them to AbstractFileMessageParser.initData. Encoding
 * writes one file element from the message's ISDPFile. Decoding failures surface as an
 * IMException, which the base class turns into a null message.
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

public class FileMessageParser extends AbstractFileMessageParser
{
    public FileMessageParser() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void decodeFileMessage(FileMessageImpl message) throws Exception {
        String content = message.getRawMessage();
        String[] simpleAttrs = new String[] {"src", "name" ,"mime", "md5", "size", "encoding", "encryption"};
        // strs holds values in the order of simpleAttrs, so initData's arguments below take src,
        // name, mime, md5 and size first, then encoding and encryption after the message.
        String[] strs = ChatXmlUtils.getAttributeValueByTag(content, "file", simpleAttrs);

        if (strs != null && simpleAttrs.length == strs.length) {
            initData(strs[0], strs[1], strs[2], strs[3], strs[4], message, strs[5], strs[6]);
            return;
        } else {
            // Thrown when the file element or its attributes cannot be read; the base
            // decodeMessage logs it and returns null.
            throw new IMException(0, "parse File Message Faild " + content);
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

        XmlSerializer serializer = Xml.newSerializer();
        StringWriter writer = new StringWriter();

        try {
            serializer.setOutput(writer);
            serializer.startDocument("UTF-8", null);

            // The compressed attribute is always written as an empty string, and values pair with
            // names by position.
            MessageParseHelper.injectAttributes(serializer,"file",
                    new String[] { "src", "name", "size","compressed", "md5", "mime"},
                    new String[] { src,    name,   String.valueOf(size), "",  md5 , mime });

            serializer.endTag("", "file");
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
