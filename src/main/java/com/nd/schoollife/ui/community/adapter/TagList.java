/*
 * Holds an ordered list of forum tags where lookups and removal go by tag name, not by object
 * identity. getTag returns null for an out-of-range index, indexOf and indexOfName return the
 * first match or -1, and addTag accepts repeated names.
 */
package com.nd.schoollife.ui.community.adapter;

import com.nd.android.forum.bean.tag.ForumTagInfo;

import java.util.ArrayList;
import java.util.List;

public class TagList {

	private List<ForumTagInfo> tags = null;
	
	public TagList() {
		tags = new ArrayList<ForumTagInfo>();
	}
	public ForumTagInfo getTag(int index) {
		ForumTagInfo ftInfo = null;
		if (index >= 0 && index < tags.size()) {
			ftInfo = tags.get(index);
		}
		return ftInfo;
	}

	public int indexOf(ForumTagInfo info) {
		int size = tags.size();

		for (int i = 0; i < size; i++) {
			// info must be non-null and every stored tag must have a name, since equals is called
			// on the stored name.
			if (tags.get(i).getName().equals(info.getName()))
				return i;
		}

		return -1;
	}
	
	public int indexOfName(String name){
		int size = tags.size();

		for (int i = 0; i < size; i++) {
			if (tags.get(i).getName().equals(name))
				return i;
		}

		return -1;
	}

	public int addTag(ForumTagInfo info) {
		tags.add(info);
		return tags.size();
	}

	public int size() {
		return tags.size();
	}

	/**
	 * Replaces the contents with fTags in order; fTags must be non-null.
	 */
	public void setTags(List<ForumTagInfo> fTags) {
		int size = fTags.size();
		tags.clear();

		for (int i = 0; i < size; i++) {
			addTag(fTags.get(i));
		}
	}

	public boolean removeAt(int index) {
		if (index >= 0 && index < tags.size()) {
			tags.remove(index);
			return true;
		}
		return false;
	}

	public boolean removeTag(ForumTagInfo info) {
		int index = indexOf(info);
		if (index >= 0) {
			tags.remove(index);
			return true;
		}
		return false;
	}

	public void clear() {
		tags.clear();
	}
}
