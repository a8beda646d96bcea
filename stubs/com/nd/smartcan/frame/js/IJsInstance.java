// Stand-in for the maker's JS-bridge instance type (com.nd.smartcan.frame): a module made per page.
package com.nd.smartcan.frame.js;

public interface IJsInstance {
}
