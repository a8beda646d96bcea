/*
 * Serializable list result whose items field holds MasterSubscribeRangeBean1 day entries,
 * extending ListEntity.
 */
package com.nd.android.slp.doubleteacher.model;

import java.io.Serializable;
import java.util.List;

public class MasterSubscribeRanggeListEntity extends ListEntity implements Serializable{
    public List<MasterSubscribeRangeBean1> items;
}
