/*
 * Holds a page of flower ranking entries with a total count, and renders them as indented text,
 * one line per entry.
 */
package com.nd.android.backpacksystem.sdk.bean;

/**
 * 鲜花排行信息列表
 */
public class FlowerRankList extends BaseDataList<FlowerRank> {

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("count:").append(getCount()).append("\n");
		sb.append("items:").append("\n");
		// A null or empty item list prints a single empty marker under the items header instead of
		// rows.
		if (getItems() != null && !getItems().isEmpty()) {
			for (FlowerRank r : getItems()) {
				sb.append("\t");
				sb.append("rankId:").append(r.getRankId()).append(", ");
				sb.append("uid:").append(r.getUid()).append(", ");
				sb.append("amount:").append(r.getAmount()).append("\n");
			}
		} else {
			sb.append("\tempty");
		}
		return sb.toString();
	}

}
