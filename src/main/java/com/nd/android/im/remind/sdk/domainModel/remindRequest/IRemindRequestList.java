/*
 * Declares no members, so it serves only as a type for remind request lists.
 */
package com.nd.android.im.remind.sdk.domainModel.remindRequest;

public interface IRemindRequestList {
}
