/*
 * Declares no fields or accessors, so instances carry no reminder data of their own.
 */
package com.nd.android.storesdk.bean.secondkill;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

public class SmsRemindInfo implements Serializable {
    private static final long serialVersionUID = 1L;

}
