/*
 * Orders photos newest first by parsing each photo's create time. A null wrapper, a null photo or
 * a time that fails to parse compares equal to the other side.
 */
package com.nd.module_cloudalbum.sdk.util.comparators;

import android.text.TextUtils;
import android.util.Log;

import com.nd.module_cloudalbum.sdk.bean.Photo;
import com.nd.module_cloudalbum.sdk.bean.PhotoExt;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

/**
 * 照片时间比较， 照片时间比较晚，照片排序越靠前
 */
public class PhotoCreateTimeComparator implements Comparator<PhotoExt> {
    /**
     * One formatter instance is shared by every compare call on this comparator. SimpleDateFormat
     * keeps internal state, so one instance must not sort on several threads at once. The trailing
     * Z expects a numeric offset such as +0800.
     */
    private DateFormat dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss.SSSZ");


    @Override
    public int compare(PhotoExt p1, PhotoExt p2){
        if(p1==null || p2==null){
            return 0;
        }
        Photo i1 = p1.getPhoto();
        Photo i2 = p2.getPhoto();

        if(i1==null || i2==null){
            return 0;
        }

        // An empty create time is checked on p1 first, so p1 is placed ahead whenever only its own
        // time is empty.
        if(TextUtils.isEmpty(i1.getCreateTime()) && TextUtils.isEmpty(i2.getCreateTime())){
            return 0;
        }else if(TextUtils.isEmpty(i1.getCreateTime())){
            return -1;
        }else if(TextUtils.isEmpty(i2.getCreateTime())){
            return 1;
        }else{
            try {
                Date d1 = dateFormat.parse(i1.getCreateTime());
                Date d2 = dateFormat.parse(i2.getCreateTime());
                long t1 = d1.getTime();
                long t2 = d2.getTime();
                // A later t1 returns -1, which puts p1 before p2.
                if(t1 - t2 > 0){
                    return -1;
                }else if (t1 - t2 < 0){
                    return 1;
                }else{
                    return 0;
                }

            }catch (ParseException e){
                // On a parse failure the error is logged and the pair is treated as equal.
                Log.e("PhotoExtComparator", "Exception: ", e);
                return 0;
            }
        }
    }
}
