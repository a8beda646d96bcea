// Stand-in for the maker's web sub-page host (com.nd.smartcan.frame).
package com.nd.smartcan.frame.js;

public interface ISubpageContainer {
    IH5SubPage getSubPage();
}
