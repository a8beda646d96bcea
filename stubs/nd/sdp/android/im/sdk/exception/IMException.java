// Stand-in for the maker's IM SDK: its checked exception.
package nd.sdp.android.im.sdk.exception;

public class IMException extends Exception {
    private final int mCode;

    public IMException(String message) {
        this(0, message);
    }

    public IMException(int code, String message) {
        super(message);
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }
}
