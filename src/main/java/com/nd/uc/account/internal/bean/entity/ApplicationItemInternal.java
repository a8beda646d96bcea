package com.nd.uc.account.internal.bean.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.nd.uc.account.bean.ApplicationItem;

/**
 * The sign-in server's answer about an application to join an organisation.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ApplicationItemInternal extends ApplicationItem {
}
