/*
 * Extends PageInfo with the newest and oldest activity times of the loaded records, which
 * ActivePageCtrlAdapter reads and updates between requests.
 */
package com.nd.schoollife.ui.common.view.widget.pagination;

/**
 * 定义前辈的分页管理对象
 * 
 */
public class ActivePageInfo extends PageInfo {
  
	public ActivePageInfo(){
        super();
    }

    public ActivePageInfo(int size){
        this.size = size;
    }
    
	/**
	 * The implicit super() runs, so the page size keeps whatever PageInfo's no-argument
	 * constructor sets.
	 */
	public ActivePageInfo(long maxActive, long minActive){
        this.maxActive = maxActive;
        this.minActive = minActive;
    }

    public ActivePageInfo(long maxActive, long minActive, int size){
        this.maxActive = maxActive;
        this.minActive = minActive;
        this.size = size;
    }

    /**
     * -1 means the value is not known yet. ActivePageCtrlAdapter treats any negative maximum as
     * unset and replaces it.
     */
    private long maxActive = -1;         //最大活动日期（联表中最新的记录时间）
    private long minActive = -1;         //最小活动日期（联表中最旧的记录时间）

    //get/set
    public long getMaxActive() {
        return maxActive;
    }

    public void setMaxActive(long maxActive) {
        this.maxActive = maxActive;
    }

    public long getMinActive() {
        return minActive;
    }

    public void setMinActive(long minActive) {
        this.minActive = minActive;
    }

}
