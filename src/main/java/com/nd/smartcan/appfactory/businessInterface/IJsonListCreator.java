package com.nd.smartcan.appfactory.businessInterface;

import java.util.ArrayList;

/**
 * A generated configuration table that builds one list (G_app_components, G_app_service).
 */
public interface IJsonListCreator {
    ArrayList<Object> createList();
}
