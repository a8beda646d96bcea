/*
 * Holds one pie-chart entry, a value and a color resource id, plus the geometry computed from it.
 * The static getDataWithPercent fills in each item's share, angle and cumulative end angle. It
 * then uses getMaxValue and setMaxFlag to mark the largest entries, mutating the passed list and
 * returning it.
 */
package com.nd.module_cloudalbum.ui.widget.Statistic.Sector;

import java.util.List;

public class SectorItem {
	
	private int value;
	private float angle;
	private float mPercentage;
	private float positionAngle;
	private boolean maxFlag = false;
	private int mColor;
	
	/**计算各数据的比例值和扇形角度*/
	public static List<SectorItem> getDataWithPercent(List<SectorItem> data){
		if(data==null||data.isEmpty()) return null;
		int max = 0;
		float sum = 0;
		float positionAngle = 0;
		//求所有数据的总和
		for(SectorItem item:data){
			// A zero total makes every share below NaN, since 0f/0f is NaN.
			sum += item.getValue();
		}
		float current = 0;
		float p;
		for(int i=0;i<data.size();i++){
			current = data.get(i).getValue();
			p = current/sum;
			// positionAngle is cumulative: values 1, 1 and 2 give angles 90, 90 and 180 and
			// position angles 90, 180 and 360, the end edge of each sector.
			positionAngle += 360 * p;
			data.get(i).setPercentage(p);//扇形所占百分比
			data.get(i).setAngle(360 * p);//扇形角度
			data.get(i).setPositionAngle(positionAngle);//扇形位置角度
		}
		max = SectorItem.getMaxValue(data);
		SectorItem.setMaxFlag(data,max);
		return data;
	}
	/**返回最大数据位置*/
	public static int getMaxValue(List<SectorItem> data){
		// This returns the index of the first largest value, not the value itself, and 0 for a
		// null or empty list; values 5, 9 and 9 give index 1.
		int max = 0;
		if(data==null||data.isEmpty()) return max;
		int maxValue = data.get(0).getValue();
		for(int i=1;i<data.size();i++){
			if(maxValue<data.get(i).getValue()){
				maxValue = data.get(i).getValue();
				max = i;
			}
		}
		return max;
	}
	/**设置最大数值扇区为大扇区*/
	public static void setMaxFlag(List<SectorItem> data,int max){
		for(int i=0;i<data.size();i++){
			// Every item tied with the maximum is flagged, so several sectors can be enlarged;
			// flags are only ever set here, never cleared.
			if(data.get(i).getValue()==data.get(max).getValue()){
				data.get(i).setMaxFlag(true);
			}
		}
	}
	public SectorItem(){
		
	}
	
	public SectorItem(int mount,int color){
		this.value = mount;
		this.mColor = color;
	}
	
	public float getAngle() {
		return angle;
	}

	public int getColor() {
		return mColor;
	}

	public double getPercentage() {
		return mPercentage;
	}

	public float getPositionAngle() {
		return positionAngle;
	}

	public int getValue() {
		return value;
	}

	public boolean isMax(){
		return maxFlag;
	}
	
	public void setAngle(float angle) {
		this.angle = angle;
	}

	public void setColor(int color) {
		this.mColor = color;
	}

	public void setMaxFlag(boolean max){
		this.maxFlag = max;
	}
	
	public void setPercentage(float p) {
		this.mPercentage = p;
	}

	public void setPositionAngle(float positionAngle) {
		this.positionAngle = positionAngle;
	}

	public void setValue(int value) {
		this.value = value;
	}
	
}
