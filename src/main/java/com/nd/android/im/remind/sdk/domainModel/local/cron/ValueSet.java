/*
 * Mutable pair of a position and an int value, both held in public fields.
 */
package com.nd.android.im.remind.sdk.domainModel.local.cron;

class ValueSet {
    public int pos;

    public int value;
}
