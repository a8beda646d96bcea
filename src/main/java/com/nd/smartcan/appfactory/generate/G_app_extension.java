/*
 * Returns a new insertion-ordered map holding a single key mapped to an empty string, built afresh
 * on each createMap call.
 */
package com.nd.smartcan.appfactory.generate;

import com.nd.smartcan.appfactory.businessInterface.IJsonMapCreator;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

public class G_app_extension implements IJsonMapCreator {

    @Override
    public Map<String, Object> createMap() {
        Stack<Object> sSelfStack = new Stack<>();
        sSelfStack.push(new LinkedHashMap<String, Object>(1));
        ((Map) sSelfStack.peek()).put("cmp://com.nd.smartcan.appfactory.main_component/main_virtual", "");
        return (Map) sSelfStack.peek();
    }

}
