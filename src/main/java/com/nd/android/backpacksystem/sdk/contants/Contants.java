/*
 * Groups integer codes into nested holder classes; each class has a private constructor, so its
 * values are only read as static constants.
 */
package com.nd.android.backpacksystem.sdk.contants;

public class Contants {
	
	/** 禁止实例化 */
	private Contants(){}
	
	/**
	 * 日志类型
	 *
	 */
	public static final class LOGTYPE {
		/**
		 * 礼包赠送
		 */
		public static final int LOG_TYPE_SEND = 1;
		
		/**
		 * 门店优惠券
		 */
		public static final int LOG_TYPE_SOTRE_DONATION = 8;
		
		private LOGTYPE() {}
	}
	
	/**
	 * The codes are not listed in value order: lottery ticket 1, flower 2, gift bag 3 and
	 * electronic ticket 8, with 0 meaning all types.
	 */
	public static final class ITEM_TYPE {
		
		/**
		 * 所有物品类型
		 */
		public static final int ITEM_TYPE_ALL = 0;
		
		/**
		 * 电子卷
		 */
		public static final int ITEM_TYPE_ELECTRONIC_TICKET = 8;
		
		/**
		 * 鲜花
		 */
		public static final int ITEM_TYPE_FLOWER = 2;
		
		/**
		 * 礼包
		 */
		public static final int ITEM_TYPE_GIFT_BAG = 3;
		
		/**
		 * 抽奖券
		 */
		public static final int ITEM_TYPE_LOTTERY_TICKET = 1;
		
		private ITEM_TYPE() {}
	}
	
	public static final class ITEM_GROUP {
		/**
		 * 电子卷
		 */
		public static final int ITEM_TYPE_ELECTRONIC_TICKET = 8;
		private ITEM_GROUP(){}
	}
}
