/*
 * Wraps an unparseable response as status 422, using the raw response as the description.
 */
package com.nd.sdp.android.mixgateway.exeception;

public class ConvertException extends InternalException {

    public ConvertException(String response) {
        super(Status.CLIENT_ERROR_UNPROCESSABLE_ENTITY(response));
    }

}
