/*
 * An eagerly created singleton with no members besides its accessor.
 */
package com.nd.android.im.remind.sdk.basicService;

public class AlarmServiceFactory {

    private static AlarmServiceFactory ourInstance= new AlarmServiceFactory();
    public static AlarmServiceFactory getInstance() {
        return ourInstance;
    }

}
