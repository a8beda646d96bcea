/*
 * Builds the app, SMS and phone remind methods once, in that order, inside a single shared
 * instance, and hands them out either as a list or by type string.
 */
package com.nd.android.im.remindview.remindItem.remindMethodItem;

import java.util.ArrayList;
import java.util.List;

public class RemindMethodFactory {

    private final static RemindMethodFactory mInstance = new RemindMethodFactory();

    private final List<IRemindMethod> mRemindMethods = new ArrayList<>();

    private RemindMethodFactory() {
        mRemindMethods.add(new RemindMethod_App());
        mRemindMethods.add(new RemindMethod_Msg());
        mRemindMethods.add(new RemindMethod_Phone());
    }

    public static RemindMethodFactory getInstance() {
        return mInstance;
    }

    public List<IRemindMethod> getRemindMethods() {
        // Returns a new list on each call, so callers can reorder or drop entries without changing
        // the factory's own order.
        return new ArrayList<>(mRemindMethods);
    }

    public IRemindMethod getRemindMethod(String pRemindType) {

        for (IRemindMethod remindMethod : mRemindMethods) {
            // Because this calls equals on each method's type, a null argument matches nothing and
            // falls through to the first entry, the app method.
            if (remindMethod.getType().equals(pRemindType)) {
                return remindMethod;
            }
        }

        //Give default when no type matches
        return mRemindMethods.get(0);
    }
}
