package com.nd.sdp.android.proxylayer.msgProxy;

import com.nd.sdp.android.ndvote.groupstatistics.msg.StatisticsChangeMsgProcess;
import com.nd.sdp.android.ndvote.groupstatistics.msg.StatisticsCreateMsgProcess;
import com.nd.sdp.android.ndvote.groupstatistics.msg.StatisticsFinishMsgProcess;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

/**
 * Supplies the system-message classes listed in provide() through IServiceProvider: the
 * vote-statistics types (the IM SDK's friend and group processors are not in this app).
 */
public final class Provider_ISysMsgProcessProxy implements IServiceProvider {

	@Override
	public Collection<Class> provide() {
		// Arrays.asList returns a fixed-size list, so callers can't add or remove entries. Each
		// class appears once; a new type needs both its import and an entry here.
		return Arrays.asList(
				StatisticsChangeMsgProcess.class 
				,StatisticsCreateMsgProcess.class 
				,StatisticsFinishMsgProcess.class 
		);
	}

}
