// Stand-in for the maker's IM SDK: a picture message; its body is the picture file.
package nd.sdp.android.im.core.im.messageImpl;

import com.nd.android.coresdk.message.body.interfaces.IMessageBody;
import com.nd.android.coresdk.message.impl.IMMessage;

import nd.sdp.android.im.sdk.im.file.IPictureFile;
import nd.sdp.android.im.sdk.im.message.IPictureMessage;

public class PictureMessageImpl extends SDPMessageImpl<PictureMessageImpl.PictureBody> implements IPictureMessage {
    public PictureMessageImpl(IPictureFile picture) {
        super(new IMMessage(new PictureBody(picture)));
    }

    @Override
    public IPictureFile getOriPicture() {
        return getBody().mPicture;
    }

    /** The body of a picture message. */
    public static class PictureBody implements IMessageBody {
        private final IPictureFile mPicture;

        PictureBody(IPictureFile picture) {
            mPicture = picture;
        }
    }
}
