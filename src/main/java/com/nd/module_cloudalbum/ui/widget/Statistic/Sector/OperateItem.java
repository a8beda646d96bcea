/*
 * Plain mutable holder for one item's comment, download, like and look counts, plus a name and a
 * picture path. Each field has a matching getter and setter, and nothing is computed, checked or
 * validated on the way in or out.
 */
package com.nd.module_cloudalbum.ui.widget.Statistic.Sector;

public class OperateItem {

	private int comment;
	private int download;
	private int like;
	private int look;
	private String name;
	private String picPath;
	
	public int getComment() {
		return comment;
	}
	public int getDownload() {
		return download;
	}
	public int getLike() {
		return like;
	}
	public int getLook() {
		return look;
	}
	public String getName() {
		return name;
	}
	public String getPicPath() {
		return picPath;
	}
	public void setComment(int comment) {
		this.comment = comment;
	}
	public void setDownload(int download) {
		this.download = download;
	}
	public void setLike(int like) {
		this.like = like;
	}
	public void setLook(int look) {
		this.look = look;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPicPath(String picPath) {
		this.picPath = picPath;
	}
	
}
