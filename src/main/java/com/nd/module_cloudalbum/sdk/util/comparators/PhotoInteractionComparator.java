/*
 * Orders photos by their combined comment and like counts, largest first. A photo with no
 * interaction record counts as zero, and a null wrapper compares equal to everything.
 */
package com.nd.module_cloudalbum.sdk.util.comparators;

import com.nd.module_cloudalbum.sdk.bean.PhotoExt;
import com.nd.module_cloudalbum.sdk.bean.PhotoInteraction;

import java.util.Comparator;

/**
 * 照片互动比较， 照片交互总数越多，照片排序越靠前
 */
public class PhotoInteractionComparator implements Comparator<PhotoExt> {
    @Override
    public int compare(PhotoExt p1, PhotoExt p2){
        if(p1==null || p2==null){
            return 0;
        }
        PhotoInteraction i1 = p1.getInteraction();
        PhotoInteraction i2 = p2.getInteraction();
        
        // For example, 3 comments and 2 likes give 5. Against a total of 4, the comparison returns
        // -1, so this photo sorts first.
        long t1 = (i1!=null? (i1.getComment() + i1.getLike()) : 0L);
        long t2 = (i2!=null? (i2.getComment() + i2.getLike()) : 0L);
        
        if(t1 - t2 > 0){
            return -1;
        }else if (t1 - t2 < 0){
            return 1;
        }else{
            return 0;
        }
    }
}
