// Stand-in for the maker's IM SDK: a system message; its body is a JSON command ("cmd" names it).
package nd.sdp.android.im.core.im.messageImpl;

import com.nd.android.coresdk.message.body.interfaces.IMessageBody;
import com.nd.android.coresdk.message.impl.IMMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class SystemMessageImpl extends SDPMessageImpl<SystemMessageImpl.SystemBody> {
    public SystemMessageImpl(String json) throws JSONException {
        super(new IMMessage(new SystemBody(new JSONObject(json))));
    }

    public JSONObject getJSONObject() {
        return getBody().mJson;
    }

    public String getCmd() {
        return getJSONObject().optString("cmd");
    }

    /** The body of a system message. */
    public static class SystemBody implements IMessageBody {
        private final JSONObject mJson;

        SystemBody(JSONObject json) {
            mJson = json;
        }
    }
}
