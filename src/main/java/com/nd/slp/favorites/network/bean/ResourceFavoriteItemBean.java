/*
 * A Serializable class declaring no fields or methods; an instance holds nothing.
 */
package com.nd.slp.favorites.network.bean;

import java.io.Serializable;

public class ResourceFavoriteItemBean implements Serializable {
}
