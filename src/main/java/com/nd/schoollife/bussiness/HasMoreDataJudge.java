package com.nd.schoollife.bussiness;

import java.util.List;

/** Judges from a loaded page whether more pages follow. */
public interface HasMoreDataJudge {
    boolean judgeHasMoreData(List data, int pageSize);
}
