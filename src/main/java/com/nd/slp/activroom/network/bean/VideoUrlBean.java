/*
 * A serialisable type with no fields or methods of its own.
 */
package com.nd.slp.activroom.network.bean;

import java.io.Serializable;

public class VideoUrlBean implements Serializable {
}
