/*
 * Attachment media kind: image is 1, audio is 2.
 */
package com.nd.sdp.im.assignment.sdk.enumConst;

public enum AttachmentType {
	// 图片
	Image(1),

    // 音频
	Audio(2);

    private int mStatus = 0;

    AttachmentType(int status) {
		mStatus = status;
	}

	public int getValue() {
		return mStatus;
	}	
	
	/**
	 * Any other value, including 0, is treated as Image.
	 */
	public static AttachmentType getByValue(int pValue) {
		AttachmentType[] types = AttachmentType.values();
		for(AttachmentType status : types) {
			if (status.getValue() == pValue) {
				return status;
			}
		}
        return Image;
	}
}
