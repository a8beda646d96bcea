package com.nd.sdp.uc;

/**
 * The sign-in component of the app (com.nd.sdp.uc_component).
 */
public interface IUcComponent {
}
