/*
 * View contract for resource screens that adds asking the user to confirm playing a video over a
 * mobile network.
 */
package com.nd.slp.exam.teacher.presenter.viewintf;

import com.nd.sdp.slp.sdk.teacer.intf.IBaseView;

public interface IBaseResourceView extends IBaseView{
	
	void confirmPlayVideoInMobileNetwork(String videoId, String videoUrl);
	
}
