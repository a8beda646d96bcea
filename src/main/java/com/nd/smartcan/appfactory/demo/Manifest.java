/*
 * Groups permission name strings as constants in a nested permission class; the constructors'
 * branches never run and only reference Hack.
 */
package com.nd.smartcan.appfactory.demo;

import com.nd.sdp.imapp.fix.Hack;

public final class Manifest {

    public Manifest() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static final class permission {
            /**
             * Two custom permissions under the app's own package prefix, followed by the standard
             * platform storage-read permission.
             */
            public static final java.lang.String CORE_SERVICE = "com.nd.app.factory.slp.student.permission.CORE_SERVICE";
            public static final java.lang.String NOTIFY_SERVICE = "com.nd.app.factory.slp.student.permission.NOTIFY_SERVICE";
            public static final java.lang.String READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";

        public permission() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }
}
