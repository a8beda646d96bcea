/*
 * Base contract for screens with a collect button that loads an item's collection state and sets
 * whether the button is enabled.
 */
package com.nd.slp.exam.teacher.presenter.viewintf;

import com.nd.sdp.slp.sdk.teacer.intf.IBaseView;
import com.nd.slp.exam.teacher.entity.CollectionItemInfo;

public interface IQuestionAnswerCollectView extends IBaseView{
	void initCollectionInfo(CollectionItemInfo collectionItemInfo);
	void initCollectButtonEnable(boolean b);
	
}
