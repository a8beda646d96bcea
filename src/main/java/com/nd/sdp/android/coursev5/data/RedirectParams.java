package com.nd.sdp.android.coursev5.data;

import java.io.Serializable;

/**
 * The parameters that come with a redirect target (RedirectVo.params); nothing reads them.
 */
public class RedirectParams implements Serializable {
}
