/*
 * Scores how well a user matches a search key, for ordering search results. sortWeight(User, ...)
 * scores each requested field with the substring scorer, keeps the highest score, then adds a
 * work-status penalty for users who have left. A result of -1 with no penalty means no field
 * matched.
 */
package com.nd.sdp.uc.adapter.impl;

import android.text.TextUtils;

import com.nd.smartcan.accountclient.UserSortWeight;
import com.nd.smartcan.accountclient.core.ATTFilter;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.commons.util.language.MapHelper;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Calendar;

public class SearchUserSortWeightImpl implements UserSortWeight {

  private static final String TAG = "SearchUserSortWeight";
  /**
   * Cached current year, where 0 means not read yet.
   */
  private static int sCurrentYear = 0;

  @Override
  public int sortWeight(User user, String searchKey, String filterFields) {
    // An empty or null field list searches all four supported fields. Field names outside these
    // four are ignored.
    if (TextUtils.isEmpty(filterFields)) {
      filterFields = "user_name|org_user_code|real_name|nick_name";
    }

    // Starts at -1, the scorer's no-match value, so the result stays -1 when nothing matches.
    int maxWeight = -1;
    for (String field : filterFields.split("\\|")) {
      if (ATTFilter.UserName.getValue().equals(field)) {
        maxWeight = Math.max(maxWeight, sortWeight(user.getUserName(), searchKey));
      } else if (ATTFilter.OrgUserCode.getValue().equals(field)) {
        String orgUserCode = MapHelper.getStringValueByKey(user.getOrgExInfo(), "org_user_code", "");
        maxWeight = Math.max(maxWeight, sortWeight(orgUserCode, searchKey));
      } else if (ATTFilter.NickName.getValue().equals(field)) {
        // Nick names and real names are each tried in plain, short and full variants, and the best
        // of the three counts.
        maxWeight = Math.max(maxWeight, sortWeight(user.getNickName(), searchKey));
        maxWeight = Math.max(maxWeight, sortWeight(user.getNickNameShort(), searchKey));
        maxWeight = Math.max(maxWeight, sortWeight(user.getNickNameFull(), searchKey));
      } else if (ATTFilter.RealName.getValue().equals(field)) {
        String realName = MapHelper.getStringValueByKey(user.getOrgExInfo(), "real_name", "");
        String realNameShort = MapHelper.getStringValueByKey(user.getOrgExInfo(), "real_name_short", "");
        String realNameFull = MapHelper.getStringValueByKey(user.getOrgExInfo(), "real_name_full", "");
        maxWeight = Math.max(maxWeight, sortWeight(realName, searchKey));
        maxWeight = Math.max(maxWeight, sortWeight(realNameShort, searchKey));
        maxWeight = Math.max(maxWeight, sortWeight(realNameFull, searchKey));
      }
    }
    maxWeight += sortWeightWorkStatus(user);
    Logger.d(TAG, "sortWeight=" + maxWeight);
    return maxWeight;
  }

  /**
   * Keeps the text before the first '-', so a value of the form YYYY-MM-DD yields its YYYY part as
   * an int. A string with no dash, or one starting with '-', is passed whole to stringToInt.
   */
  protected static int getYear(String dateString) {
    if (!TextUtils.isEmpty(dateString)) {
      int index = dateString.indexOf('-');
      if (index >= 1) {
        dateString = dateString.substring(0, index);
      }
    }
    return StringUtils.stringToInt(dateString);
  }

  /**
   * The year is read once under a lock and then reused, so it does not change while the process
   * runs.
   */
  protected static int getCurrentYear() {
    if (sCurrentYear == 0) {
      synchronized (SearchUserSortWeightImpl.class) {
        if (sCurrentYear == 0) {
          sCurrentYear = Calendar.getInstance().get(Calendar.YEAR);
        }
      }
    }
    return sCurrentYear;
  }

  /**
   * 用户名中关键字的位置越靠前，权重越高，匹配长度占用用户名总长度越大，权重越高
   */
  protected static int sortWeight(String userName, String color) {
    // The score is matchedLength * 1000 / nameLength - matchIndex, compared case-insensitively and
    // floored at 0. For example, "san" in "zhangsan" gives 3000/8 = 375, minus index 5, for a
    // score of 370. An exact full match scores 1000, while no match or an empty argument returns
    // -1.
    if (!TextUtils.isEmpty(userName)
        && !TextUtils.isEmpty(color)) {
      userName = userName.toLowerCase();
      color = color.toLowerCase();

      int index = userName.indexOf(color);
      if (index >= 0) {
        int length = color.length();
        int length2 = userName.length();

        int matchWeight = length * 1000 / length2;

        int weight = matchWeight - index;

        if (weight < 0) {
          weight = 0;
        }

        return weight;
      }
    }

    return -1;
  }

  /**
   * A user with work_status 2 loses 1000, plus 10 for each year between the leave year and now;
   * someone who left three years ago gets -1030. A missing work_status defaults to 1, which adds
   * no penalty, and a leave year that is not positive costs only the flat 1000.
   */
  protected static int sortWeightWorkStatus(User user) {
    int sortWeight = 0;

    int workStatus = MapHelper.getIntValueByKey(user.getOrgExInfo(), "work_status", 1);
    if (workStatus == 2) {
      sortWeight = -1000;

      int yearMonth = getYear(MapHelper.getStringValueByKey(user.getOrgExInfo(), "leave_date", ""));
      if (yearMonth > 0) {
        int diffYear = getCurrentYear() - yearMonth;
        sortWeight -= diffYear * 10;
      }
    }

    return sortWeight;
  }
}
