/*
 * Declares a Realm library module that includes all Realm model classes in this library.
 */
package com.nd.sdp.slp.datastore;

import io.realm.annotations.RealmModule;

@RealmModule(
        allClasses=true,
        library = true)
public class DataStoreModule {

}
