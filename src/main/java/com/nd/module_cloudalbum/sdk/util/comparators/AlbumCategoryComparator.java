/*
 * Orders albums by a fixed category precedence: category 2 first, then 1, 3, 4, 0 and 5. A null
 * album and any other category value share the last rank, 100, so they compare equal to each
 * other.
 */
package com.nd.module_cloudalbum.sdk.util.comparators;

import com.nd.module_cloudalbum.sdk.bean.Album;

import java.util.Comparator;

public class AlbumCategoryComparator implements Comparator<Album>{
    
    /**
     * Maps a category to its position in the precedence list, for example category 0 gives 4 and
     * category 7 gives 100.
     */
    private static int categoryRank(Album as){
        if(as == null){
            return 100;
        }
        int rank = 100;
        switch (as.getCategory()) {
        case 2:
            rank = 0;
            break;
        case 1:
            rank = 1;
            break;
        case 3:
            rank = 2;
            break;
        case 4:
            rank = 3;
            break;
        case 0:
            rank = 4;
            break;
        case 5:
            rank = 5;
            break;

        default:
            break;
        }
        
        return rank;
    }
    @Override
    public int compare(Album lhs, Album rhs) {
        int lr = categoryRank(lhs);
        int rr = categoryRank(rhs);
        
        // Both ranks lie in 0..100, so the difference cannot overflow; category 2 against category
        // 5 gives 0 - 5 = -5.
        return (lr - rr);
    }
}
