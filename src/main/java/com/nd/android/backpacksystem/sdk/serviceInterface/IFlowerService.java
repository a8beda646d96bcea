package com.nd.android.backpacksystem.sdk.serviceInterface;

import com.nd.android.backpacksystem.sdk.bean.FlowerRankList;
import com.nd.android.backpacksystem.sdk.bean.FlowerValidCountInfo;
import com.nd.android.backpacksystem.sdk.bean.FlowerValidCountInfoList;
import com.nd.android.backpacksystem.sdk.bean.SendFlowerPostData;
import com.nd.android.backpacksystem.sdk.bean.flower.FlowerSendRequest;
import com.nd.android.backpacksystem.sdk.bean.flower.FlowerSendResult;
import com.nd.android.backpacksystem.sdk.bean.flower.SendTargetUsers;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * 送花服务接口
 */
public interface IFlowerService {

	/*********************************** 送花操作接口(包括：送花、收花与回礼) *************************************/

	/**
	 * 发送花（即时通讯场景专用）
	 *
	 * @param type 发送花的类型
	 * @param userID 获取人UID
	 * @param gamificationType 游戏化服务的类型
	 * @return 发送结果
	 * @throws DaoException
	 */
	public int sendFlower(int type, long userID, int gamificationType) throws DaoException;

	/**
	 * 发送花（即时通讯场景专用）
	 *
	 * @param type 发送花的类型
	 * @param userID 获取人UID
	 * @param gamificationType 游戏化服务的类型
	 * @return 发送结果
	 * @throws DaoException 
	 */
	public String sendFlower2(int type, long userID, int gamificationType) throws DaoException;

	/**
	 * 发送花（即时通讯场景专用。含：文本消息与语音消息）
	 *
	 * @param type 发送花的类型
	 * @param userID 获取人UID
	 * @param count 发送数量
	 * @param textMessage 附带的文本消息（可空）
	 * @param voiceMessage	附带的语音消息（可空）
	 * @return 送花结果
	 * @throws DaoException 
	 */
	public FlowerSendResult sendFlower2NoGami(int type, long userID, int count, String textMessage, String voiceMessage) throws DaoException;

	/**
	 * 发送花（即时通讯场景专用，含：文本消息与语音消息）
	 *
	 * @param request 送花请求
	 * @return FlowerSendResult 送花结果
	 * @throws DaoException 
	 */
	public FlowerSendResult sendFlower2NoGami(FlowerSendRequest request) throws DaoException;

	/**
	 * 发送花（即时通讯场景专用。不含：文本消息与语音消息）
	 *
	 * @param type 发送花的类型
	 * @param userID 获取人UID
	 * @param count 发送数量
	 * @return 送花结果
	 * @throws DaoException 
	 */
	public FlowerSendResult sendFlower2NoGami(int type, long userID, int count) throws DaoException;

	/**
	 * 获取花朵数量
	 *
	 * @param type 花朵类型
	 * @param uid 用户UID
	 * @return 数量
	 * @throws DaoException
	 */
	public int getFlowerAmount(int type, long uid) throws DaoException;

	/**
	 * 获取花朵数量（可使用缓存）
	 *
	 * @param type 花朵类型
	 * @param uid 用户UID
	 * @param cache
	 *            是否缓存
	 * @return 数量
	 * @throws DaoException
	 */
	public int getCacheFlowerAmount(int type, long uid, boolean cache) throws DaoException;

	/**
	 * 获取送花是否合法
	 *
	 * @param type 花朵类型
	 * @param uid 用户UID
	 * @return 合法数量信息
	 */
	public FlowerValidCountInfo getFlowerValidCount(int type, long uid) throws DaoException;

	/**
	 * 获取送花排行榜
	 *
	 * @param type
	 * @param start
	 *            开始记录，编号规则：0,1,2,3,...
	 * @param count
	 * @return
	 * @throws DaoException
	 */
	public FlowerRankList getSendAmountRankList(int type, int start, int count) throws DaoException;

	/**
	 * 获取收花时间排行榜
	 *
	 * @param type
	 * @param start
	 * @param count
	 * @return
	 * @throws DaoException
	 */
	public FlowerRankList getReceiveTimeRankList(int type, int start, int count) throws DaoException;

	/**
	 * 获取收花排行榜
	 *
	 * @param type
	 * @param start
	 * @param count
	 * @return
	 * @throws DaoException
	 */
	public FlowerRankList getReceiveAmountRankList(int type, int start, int count) throws DaoException;

	/*********************************** 索(留言)操作接口 *************************************/

	/**
	 * 设置索要文字留言信息
	 *
	 * @param type 花朵类型
	 * @param askTextMessage
	 * @param askVoiceMessage
	 * @return 返回字符串
	 * @throws DaoException
	 */
	public String setAskMessage(int type, String askTextMessage, String askVoiceMessage) throws DaoException;

	/**
	 * 获取索要文字留言信息
	 *
	 * @param type 花朵类型
	 * @param uid 获取用户UID
	 * @return 返回字符串
	 * @throws DaoException
	 */
	public String getAskMessage(int type, long uid) throws DaoException;

	/**
	 * 获取索要文字留言信息(带缓存)
	 *
	 * @param type 花朵类型
	 * @param uid 获取用户UID
	 * @param cache 是否缓存
	 * @return 返回字符串
	 * @throws DaoException
	 */
	public String getCacheAskMessage(int type, long uid, boolean cache) throws DaoException;

	/**
	 * 设置感谢文字留言信息
	 *
	 * @param type 花朵类型
	 * @param thankTextMessage
	 * @param thankVoiceMessage
	 * @return 返回字符串
	 * @throws DaoException
	 */
	public String setThanksMessage(int type, String thankTextMessage, String thankVoiceMessage) throws DaoException;

	/**
	 * 获取感谢文字留言信息
	 *
	 * @param type 花朵类型
	 * @return 返回字符串
	 * @throws DaoException
	 */
	public String getThanksMessage(int type) throws DaoException;

	/**
	 * 送花推荐列表
	 *
	 * @param type
	 * @param count
	 * @return
	 */
	public SendTargetUsers getRecommendationList(int type, int count) throws DaoException;

	/**
	 * 给多个用户送花
	 *
	 * @param userIDs
	 * @param postData
	 * @return
	 * @throws DaoException
	 */
	public String mulSendFlower(String userIDs, final SendFlowerPostData postData) throws DaoException;

	/**
	 * 送花回礼数据清空
	 * 
	 * @param type num
	 * @throws DaoException
	 */
	public String cleanGiveBackList(String type) throws DaoException;

	/**
	 * 批量获取送花是否合法
	 *
	 * @param type 花朵类型
	 * @param userIDs 用户UID列表
	 * @return
	 * @throws DaoException
	 */
	public FlowerValidCountInfoList getBatchFlowerValidCount(int type, String userIDs) throws DaoException;
}
