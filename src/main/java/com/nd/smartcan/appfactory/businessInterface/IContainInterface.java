package com.nd.smartcan.appfactory.businessInterface;

/** An Activity that holds other pages inside it, as tabs; a page inside one shows no back arrow. */
public interface IContainInterface {
}
