/*
 * Implements the flower service by handing each call to a DAO and returning its result or
 * DaoException unchanged. Sending, amount, valid-count and ranking calls go through two DAOs held
 * in fields; each is created on first use and then reused for later calls on the same service
 * instance. Ask and thank messages, recommendations and batch valid counts build a fresh FlowerDao
 * on every call. Multi-user sending and clearing the give-back list each use their own DAO class,
 * also created per call.
 */
package com.nd.android.backpacksystem.sdk.serviceInterface.impl;

import com.nd.android.backpacksystem.sdk.bean.FlowerRankList;
import com.nd.android.backpacksystem.sdk.bean.FlowerValidCountInfo;
import com.nd.android.backpacksystem.sdk.bean.FlowerValidCountInfoList;
import com.nd.android.backpacksystem.sdk.bean.SendFlowerPostData;
import com.nd.android.backpacksystem.sdk.bean.flower.FlowerSendRequest;
import com.nd.android.backpacksystem.sdk.bean.flower.FlowerSendResult;
import com.nd.android.backpacksystem.sdk.bean.flower.SendTargetUsers;
import com.nd.android.backpacksystem.sdk.dao.CleanGiveBackListDao;
import com.nd.android.backpacksystem.sdk.dao.FlowerDao;
import com.nd.android.backpacksystem.sdk.dao.FlowerRankDao;
import com.nd.android.backpacksystem.sdk.dao.MulSendFlowerDao;
import com.nd.android.backpacksystem.sdk.serviceInterface.IFlowerService;
import com.nd.smartcan.frame.exception.DaoException;

public class FlowerServiceImpl implements IFlowerService {

	private FlowerDao flowerDao;
	private FlowerRankDao flowerRankDao;

	/**
	 * Creates the FlowerDao on the first call and returns that same instance afterwards, so every
	 * send, amount and valid-count call on this service shares one DAO. Being protected, a
	 * subclass may override it to supply another FlowerDao.
	 */
	protected FlowerDao getFlowerDao() {

		if (flowerDao == null)
			flowerDao = new FlowerDao();

		return flowerDao;
	}

	/**
	 * Same lazy pattern as getFlowerDao, for the DAO that serves the three ranking lists.
	 */
	protected FlowerRankDao getFlowerRankDao() {

		if (flowerRankDao == null)
			flowerRankDao = new FlowerRankDao();

		return flowerRankDao;
	}

	@Override
	public int sendFlower(int type, long userID, int gamificationType) throws DaoException {
		return getFlowerDao().send(type, userID, gamificationType);
	}

	@Override
	public String sendFlower2(int type, long userID, int gamificationType) throws DaoException {
		return getFlowerDao().send2(type, userID, gamificationType);
	}

	@Override
	public FlowerSendResult sendFlower2NoGami(int type, long userID, int count, String textMessage, String voiceMessage) throws DaoException {
		// The text and voice messages go to the DAO as given; the interface marks both as
		// optional.
		return getFlowerDao().send2NoGami(type, userID, count, textMessage, voiceMessage);
	}

	@Override
	public FlowerSendResult sendFlower2NoGami(FlowerSendRequest request) throws DaoException {
		return getFlowerDao().send2NoGami(request);
	}

	@Override
	public FlowerSendResult sendFlower2NoGami(int type, long userID, int count) throws DaoException {
		// Passes null for both the text and the voice message, so this overload behaves like the
		// five-argument form with no attached message.
		return getFlowerDao().send2NoGami(type, userID, count, null, null);
	}

	@Override
	public int getFlowerAmount(int type, long uid) throws DaoException {
		return getFlowerDao().getAmount(type, uid);
	}

	@Override
	public int getCacheFlowerAmount(int type, long uid, boolean cache) throws DaoException {
		return getFlowerDao().getCacheAmount(type, uid, cache);
	}

	@Override
	public FlowerValidCountInfo getFlowerValidCount(int type, long uid) throws DaoException {
		return getFlowerDao().getFlowerValidCount(type, uid);
	}

	/**
	 * The start and count values reach the DAO unchanged; the interface numbers start from 0, so a
	 * start of 0 and a count of 10 asks for the first ten entries.
	 */
	@Override
	public FlowerRankList getReceiveAmountRankList(int type, int start, int count) throws DaoException {
		return getFlowerRankDao().getReceiveAmountRankList(type, start, count);
	}

	@Override
	public FlowerRankList getReceiveTimeRankList(int type, int start, int count) throws DaoException {
		return getFlowerRankDao().getReceiveTimeRankList(type, start, count);
	}

	@Override
	public FlowerRankList getSendAmountRankList(int type, int start, int count) throws DaoException {
		return getFlowerRankDao().getSendAmountRankList(type, start, count);
	}

	@Override
	public String setAskMessage(int type, String askTextMessage, String askVoiceMessage) throws DaoException {
		// Builds a new FlowerDao here instead of calling getFlowerDao, so this call shares nothing
		// held by the cached DAO; the same applies to the other message, recommendation and batch
		// methods below.
		return new FlowerDao().setAskMessage(type, askTextMessage, askVoiceMessage);
	}

	@Override
	public String getAskMessage(int type, long uid) throws DaoException {
		return new FlowerDao().getAskMessage(type, uid);
	}

	@Override
	public String getCacheAskMessage(int type, long uid, boolean cache) throws DaoException {
		// The cache flag is forwarded as given, leaving the choice of cached or fresh data to the
		// DAO.
		return new FlowerDao().getCacheAskMessage(type, uid, cache);
	}

	@Override
	public String setThanksMessage(int type, String thankTextMessage, String thankVoiceMessage) throws DaoException {
		return new FlowerDao().setThanksMessage(type, thankTextMessage, thankVoiceMessage);
	}

	@Override
	public String getThanksMessage(int type) throws DaoException {
		return new FlowerDao().getThanksMessage(type);
	}

	@Override
	public SendTargetUsers getRecommendationList(int type, int count) throws DaoException {
		return new FlowerDao().getRecommendationList(type, count);
	}

	@Override
	public String mulSendFlower(String userIDs, SendFlowerPostData postData) throws DaoException {
		// userIDs is passed on as one string, and postData holds the send details; the DAO's reply
		// comes back as a raw string.
		return new MulSendFlowerDao().mulSendFlower(userIDs, postData);
	}

	@Override
	public String cleanGiveBackList(String type) throws DaoException {
		// type is a string here, unlike the int type used by the other flower calls.
		return new CleanGiveBackListDao().cleanGiveBackList(type);
	}

	@Override
	public FlowerValidCountInfoList getBatchFlowerValidCount(int type, final String userIDs) throws DaoException {
		// userIDs is a single string carrying the whole batch, which yields one
		// FlowerValidCountInfoList for all of them.
		return new FlowerDao().getBatchFlowerValidCount(type, userIDs);
	}
}
