/*
 * Shared base for parsers that turn file and folder message XML into FileMessageImpl objects.
 * decodeMessage stores the raw text on a new message, then delegates to the subclass's
 * decodeFileMessage. That method extracts attributes and calls initData, which builds the
 * SDPFileImpl and links it with the message in both directions. Any exception from a subclass
 * becomes a logged null result, so subclasses signal bad input by throwing.
 */
package nd.sdp.android.im.core.im.imCore.messageParser;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.commons.util.logger.Logger;

import nd.sdp.android.im.core.im.fileImpl.SDPFileImpl;
import nd.sdp.android.im.core.im.imUtils.IMFileUtils;
import nd.sdp.android.im.core.im.messageImpl.FileMessageImpl;
import nd.sdp.android.im.core.utils.StringUtils;

/**
 * 文件消息解析
 */
abstract class AbstractFileMessageParser implements IMessageParser<FileMessageImpl>
{
    AbstractFileMessageParser() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public FileMessageImpl decodeMessage(String content) {
        FileMessageImpl message = null;
        // Null or empty content yields null without creating a message.
        if (TextUtils.isEmpty(content)) {
            return null;
        }

        message = new FileMessageImpl();
        // The raw text must be set first, because decodeFileMessage reads it back from the message
        // instead of taking it as an argument.
        message.setRawMessage(content);
        try {
            decodeFileMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("AbstractFileMessageParser", "file parser faild content " + content);
            return null;
        }
        return message;
    }

    /**
     * Implementations read message.getRawMessage(), call initData on success and throw on
     * malformed input.
     */
    protected abstract void decodeFileMessage(final FileMessageImpl message) throws Exception;

    /**
     * 初始化文件消息
     */
    protected void initData(final String src, final String name, final String mime, final String md5,
                            final String fileSizeStr, final FileMessageImpl message, final String encoding, final String encryption)
    {
        SDPFileImpl file = new SDPFileImpl();
        file.setUrl(src);
        file.setName(name);
        // When no mime is given, the extension that IMFileUtils takes from the file name is used
        // in its place.
        if (TextUtils.isEmpty(mime)) {
            file.setMimeType(IMFileUtils.getExtensionName(name));
        } else {
            file.setMimeType(mime);
        }
        message.setFile(file);
        file.setFilesize(StringUtils.getLong(fileSizeStr));

        file.setMd5(md5);
        // The file points back to its message, just as message.setFile above points the message at
        // the file.
        file.setMessage(message);
        file.setEncoding(encoding);
        file.setEncryption(encryption);
    }
}
