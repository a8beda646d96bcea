/*
 * List response page: the inherited total plus a public list of MasterSubscribeBody1 items.
 */
package com.nd.android.slp.doubleteacher.model;

import java.io.Serializable;
import java.util.List;

public class MasterSubscribeBodyListEntity extends ListEntity implements Serializable{

    public List<MasterSubscribeBody1> items;
}
