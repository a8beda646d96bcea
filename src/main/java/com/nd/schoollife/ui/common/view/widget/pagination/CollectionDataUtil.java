/*
 * Removes duplicates from a list in place, using an equality test the caller supplies, and keeps
 * either the first or the last copy of each.
 */
package com.nd.schoollife.ui.common.view.widget.pagination;

import com.nd.schoollife.common.toast.AppLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * 定义集合类数据元素操作的工具类，方便公共支持
 */
public final class  CollectionDataUtil {
    //暂定定义为一私有构造函数
    private CollectionDataUtil() {
        super();
    }

    public static final String TAG = CollectionDataUtil.class.getSimpleName();

    /**
     * 删除list中的重复元素
     * @param list 源数据集合
     * @param isKeeyFirst 是否保留先前数据集里面的元素
     * @return 处理后的数据集合
     */
    public static <T> List<T> removeDuplicate(List<T> list, boolean isKeeyFirst, DataDuplicate<T> callBack) {

        // With no test, the list is returned unchanged.
        if (callBack == null) {
            AppLogger.error(TAG, "removeDuplicate is fail! DataDuplicate<T> must not be  null! ");
            return list;
        }

        if (isKeeyFirst) {
            // For each i, the scan runs from the end down to i+1 and removes every match, so
            // removals never shift indices still to be visited. For example, [A,B,A2,C] with A2
            // equal to A becomes [A,B,C].
            for (int i = 0; i < list.size() - 1; i++) {
                for (int j = list.size() - 1; j > i; j--) {
                    if (callBack.isDataDuplicate(list.get(j), list.get(i))) {
                        list.remove(j);
                    }
                }
            }
            return list;
        } else {
            // Keeping the last copy works by reversing, keeping the first copy, then reversing
            // back. For example, [A,B,A2] becomes [A2,B,A], then [A2,B], then [B,A2]. The same
            // list instance is changed and returned, so it must support clear, add and set.
            int j = 0;
            int originSize = list.size();
            List<T> tempList = new ArrayList<T>();
            // The list is filled to full size first, so the reversing set calls below have valid
            // indices.
            tempList.addAll(list);
            for (T e : list) {//将原始数据倒序保存到temp中
                j++;
                tempList.set(originSize - j, e);
            }
            tempList = removeDuplicate(tempList, true, callBack);//删除temp中的重复数据

            list.clear();//将源list清空
            list.addAll(tempList);//将temp中删除后的数据拷贝到新list中
            int sampleIndex = 0;
            int sampleListSize = tempList.size();
            // The deduped items are written back in reverse, which restores the original order.
            for (T sample : tempList) {//将上述处理后的数据倒序存回源list中
                sampleIndex++;
                list.set(sampleListSize - sampleIndex, sample);
            }
            return list;
        }
    }

    public interface DataDuplicate<T> {
        boolean isDataDuplicate(T fElem, T cElem);
    }
}
