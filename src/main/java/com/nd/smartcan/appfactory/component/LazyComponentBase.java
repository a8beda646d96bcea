package com.nd.smartcan.appfactory.component;

/**
 * A component that the shell creates like any other; AppFactory.getLazyComponentBase finds it by id.
 */
public class LazyComponentBase extends ComponentBase {
}
