/*
 * Runs one square request in the background, chosen by the request code given at construction, and
 * returns the service's answer as the task result. The three cached-list codes read local data and
 * run even offline. Every other code first needs a network; without one it returns a
 * SquareErrorBean carrying a network error message. Network requests parse their arguments from
 * the string params given to executeTask, and each code reads them from different positions. A
 * DaoException becomes an error bean through MediaUtils.
 */
package com.nd.schoollife.ui.square.task;

import android.content.Context;

import com.nd.schoollife.SchoolLifeUtil;
import com.nd.schoollife.bussiness.service.ForumPostBeanService;
import com.nd.schoollife.bussiness.service.MessageCenterService;
import com.nd.schoollife.common.bean.SquareErrorBean;
import com.nd.schoollife.common.helper.NetworkUtils2;
import com.nd.schoollife.ui.common.base.CommonAsyncTask;
import com.nd.schoollife.ui.common.base.callback.LoadingView;
import com.nd.schoollife.ui.common.base.listener.ResultListener;
import com.nd.schoollife.ui.common.media.MediaUtils;
import com.nd.schoollife.ui.common.task.CallStyle;
import com.nd.sdp.cq.commonres.user.UserAdapterHelper;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

import lib.dependency.nd.com.forumui.R;

/**
 * The square's requests, by request code: the post lists (513 subscribed, 514 hot, 515 sent by the user, 516 joined
 * by the user, 517 a section's in the user's city, 518 a section's), the cached lists (6357009 subscribed, 6357010
 * hot, 6357011 all), the mentions of the user (1536), the replies to the user's threads (1538) and posts (1539), the
 * praises of the user's posts (1540) and the users of a list of uids (6356999). A failed request answers a
 * SquareErrorBean.
 */
public class MessageCenterTask extends CommonAsyncTask {

    public MessageCenterTask(Context context, int requestCode, CallStyle callStyle, ResultListener listener) {
        super(context, requestCode, callStyle, listener);
    }

    public MessageCenterTask(Context context, LoadingView loadingView, int requestCode, CallStyle callStyle,
                             ResultListener listener) {
        super(context, loadingView, requestCode, callStyle, listener);
    }

    public void executeTask(String... params) {
        execute2(params);
    }

    @Override
    protected Object doInBackground(String... params) {
        ForumPostBeanService service = new ForumPostBeanService();
        // The current uid is used only by the cached lists; the network requests take their ids
        // from params.
        long uid = SchoolLifeUtil.getCurrentUid();
        switch (requestCode) {
            // Cached lists are answered before the network check, so they load offline.
            case 6357009:
                return service.loadSubscribedCachedPosts(uid);
            case 6357010:
                return service.loadHotCachedPosts(uid);
            case 6357011:
                return service.loadAllCachedPosts(uid);
            default:
                break;
        }
        // Every other code needs a network. Without one, the task answers an error bean with code
        // network_not_connection and never calls the service.
        if (!NetworkUtils2.isNetworkAvailable(appContext)) {
            SquareErrorBean error = new SquareErrorBean();
            error.setErrorCode("network_not_connection");
            error.setMsg(appContext.getString(R.string.forum_network_error));
            return error;
        }
        try {
            switch (requestCode) {
                case 513:
                    // 513 reads params[1] as a long and params[0] as an int, and passes them in
                    // that order.
                    return service.loadMyRssPosts(Long.parseLong(params[1]), Integer.parseInt(params[0]));
                case 514: {
                    // 514 turns a page index into an offset: params 20 and 2 give size 20 and
                    // offset 2 * 20 = 40.
                    int size = Integer.parseInt(params[0]);
                    return service.loadHandpickedPosts(Integer.parseInt(params[1]) * size, size);
                }
                case 515:
                    // 515 and 516 pass params[1] and then params[0], both parsed as ints.
                    return service.loadMyPosts(Integer.parseInt(params[1]), Integer.parseInt(params[0]));
                case 516:
                    return service.loadMyJoinedPosts(Integer.parseInt(params[1]), Integer.parseInt(params[0]));
                case 517:
                    // 517 takes four params: two strings, then params[3] as a long and params[2]
                    // as an int.
                    return service.loadCityPosts(params[0], params[1], Long.parseLong(params[3]),
                            Integer.parseInt(params[2]));
                case 518:
                    // 518 takes params[0] as a string, params[2] as a long and params[1] as an
                    // int.
                    return service.loadSectionPosts(params[0], Long.parseLong(params[2]), Integer.parseInt(params[1]));
                case 1536:
                    // The message lists take params[0] as a long and params[1] as an int, and the
                    // service's answer is copied into a new ArrayList.
                    return new ArrayList<>(MessageCenterService.INSTANCE.loadAtMe(Long.parseLong(params[0]),
                            Integer.parseInt(params[1])));
                case 1538:
                    return new ArrayList<>(MessageCenterService.INSTANCE.loadReplyMe(Long.parseLong(params[0]),
                            Integer.parseInt(params[1])));
                case 1540:
                    return new ArrayList<>(MessageCenterService.INSTANCE.loadPraiseMe(Long.parseLong(params[0]),
                            Integer.parseInt(params[1])));
                case 1539:
                    return new ArrayList<>(MessageCenterService.INSTANCE.loadReplyMeThreads(Long.parseLong(params[0]),
                            Integer.parseInt(params[1])));
                case 6356999: {
                    List<Long> uids = new ArrayList<>();
                    // params[0] is a comma-separated uid list. Blank entries are skipped and the
                    // rest are trimmed, so 1, ,3 gives the uids 1 and 3.
                    for (String uid2 : params[0].split(",")) {
                        if (!uid2.trim().isEmpty()) {
                            uids.add(Long.parseLong(uid2.trim()));
                        }
                    }
                    return UserAdapterHelper.getUsers(uids);
                }
                default:
                    // An unknown request code returns null.
                    return null;
            }
        } catch (DaoException e) {
            return MediaUtils.toErrorBean(e);
        }
    }
}
