/*
 * Sorts catalogs by their sort value in descending order.
 */
package com.nd.module_cloudalbum.sdk.util.comparators;

import com.nd.module_cloudalbum.sdk.bean.Catalog;

import java.util.Comparator;

public class CatalogSortComparator implements Comparator<Catalog>{
    
    public CatalogSortComparator(){
        
    }
    @Override
    public int compare(Catalog lhs, Catalog rhs) {
        // The operands are reversed to sort descending: lhs sort 5 and rhs sort 3 give 3 - 5 = -2,
        // so the 5 comes first.
        return (rhs.getSort() - lhs.getSort());
    }
}
