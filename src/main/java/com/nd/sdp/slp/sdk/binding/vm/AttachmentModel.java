/*
 * Wraps an AttachmentBean as a bindable item, copying the source file name and URL once at
 * construction; the values never change afterwards.
 */
package com.nd.sdp.slp.sdk.binding.vm;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.nd.sdp.slp.sdk.network.bean.AttachmentBean;

/**
 * 附件实体
 *
 */
public class AttachmentModel extends BaseObservable{
	private String			fileName;
	private String			url;
	
	
	public AttachmentModel(AttachmentBean bean){
		fileName = bean.getSource_file_name();
		url = bean.getUrl();
	}

	@Bindable
	public String getFileName() {
		return fileName;
	}

	@Bindable
	public String getUrl() {
		return url;
	}
	

	
}
