// Stand-in for the maker's SDK class com.nd.smartcan.frame.js.IJsInstance.
package com.nd.smartcan.frame.js;

public interface IJsInstance {
}
