/*
 * Builds the REST calls for one reminder, identified by the ID passed at construction, along with
 * account-level calls that do not use that ID, such as quota, permissions, token and order
 * creation. The state changes finish, rollback, pause and restart all go through operate, which
 * posts a typed operation body to the reminder's react-action URI. Edits are sent as PATCH
 * requests whose body is a map assembled field by field. setUpContents and setUpStrategies turn
 * the SDK's content and strategy objects into the nested map shape placed in that body. Nothing is
 * cached, and each call reads the base URL afresh.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.dao;

import android.text.TextUtils;

import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.FreeRemindCountBean;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindBean;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindTokenRequest;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.SupportRemindType;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.UnfinishedRemindCountBean;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.req.RemindOperation;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.req.RemindOperationFinish;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.req.RemindOperationPause;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.req.RemindOperationRestart;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.req.RemindOperationRollback;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.req.RemindPatch;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.resp.RemindResult;
import com.nd.android.im.remind.sdk.basicService.data.content.AlarmContentAudio;
import com.nd.android.im.remind.sdk.basicService.data.content.AlarmContentFile;
import com.nd.android.im.remind.sdk.basicService.data.content.AlarmContentImage;
import com.nd.android.im.remind.sdk.basicService.data.content.AlarmContentText;
import com.nd.android.im.remind.sdk.basicService.data.content.AlarmContentVideo;
import com.nd.android.im.remind.sdk.basicService.data.content.BaseAlarmContent;
import com.nd.android.im.remind.sdk.basicService.data.strategy.BaseRemindStrategy;
import com.nd.android.im.remind.sdk.basicService.data.strategy.RemindStrategyLocation;
import com.nd.android.im.remind.sdk.basicService.data.strategy.RemindStrategyTime;
import com.nd.android.im.remind.sdk.basicService.utils.TimeUtils;
import com.nd.android.im.remind.sdk.enumConst.RemindContentMime;
import com.nd.android.im.remind.sdk.enumConst.RemindContentType;
import com.nd.android.im.remind.sdk.enumConst.RemindStrategyType;
import com.nd.android.im.remind.sdk.payment.CreateOrderParam;
import com.nd.android.im.remind.sdk.payment.OrderInfo;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RemindDao extends BaseRemindDao<RemindResult> {

    /**
     * Empty unless the ID constructor is used, so ID-based calls made after the no-argument
     * constructor target "/reminders/" with nothing after it.
     */
    private String mRemindID = "";

    public RemindDao(String remindID){
        mRemindID = remindID;
    }

    /**
     * Leaves mRemindID empty, which suits the calls that never read it, such as
     * getFreeRemindCount, getSupportRemindType and createOrder.
     */
    public RemindDao(){

    }

    /**
     * The four operation methods differ only in the body class handed to operate; what each body
     * holds is defined by those request classes.
     */
    public RemindResult finish() throws DaoException {
        RemindOperationFinish requestBody = new RemindOperationFinish();

        return this.operate(requestBody);
    }

    public RemindResult rollback() throws DaoException {
        RemindOperationRollback requestBody = new RemindOperationRollback();

        return this.operate(requestBody);
    }

    public RemindResult pause() throws DaoException {
        RemindOperationPause requestBody = new RemindOperationPause();

        return this.operate(requestBody);
    }

    public RemindResult restart() throws DaoException {
        RemindOperationRestart requestBody = new RemindOperationRestart();

        return this.operate(requestBody);
    }

    /**
     * DELETE on the single-reminder URI, the same path used by get and modify.
     */
    public RemindResult delete() throws DaoException {
        String uri = new StringBuilder(this.getResourceUri()).append("/reminders/" + this.mRemindID).toString();

        return super.delete(uri, null, RemindResult.class);
    }

    public RemindResult deleteBatch() throws DaoException {
        // The stored ID string is placed verbatim as the reminder_ids query value, so whatever
        // list format the server expects has to be present in the string passed to the
        // constructor.
        String uri = getResourceUri() + "/reminders?reminder_ids="+this.mRemindID;

        return super.delete(uri, null, RemindResult.class);
    }

    /**
     * GET with no ID and no query; the reply is mapped onto FreeRemindCountBean.
     */
    public FreeRemindCountBean getFreeRemindCount() throws DaoException {
        String uri = getResourceUri() + "/reminders/mobile/count";

        return super.get(uri, null, FreeRemindCountBean.class);
    }

    public UnfinishedRemindCountBean getUnFinishedRemindCount(String biz_id, int expiredTime) throws DaoException {
        String uriTmpl = getResourceUri() + "/reminders/businesses/%s/unfinished_count?expired_time=%d";

        // expiredTime fills %d and biz_id fills %s, so biz "b1" and 30 give
        // ".../reminders/businesses/b1/unfinished_count?expired_time=30".
        String uri = String.format(uriTmpl, biz_id, expiredTime);

        return super.get(uri, null, UnfinishedRemindCountBean.class);
    }

    public TokenInfo getRemindTokenInfo(String biz_id, RemindTokenRequest request) throws DaoException {
        String uriTmpl = getResourceUri() + "/cs_tokens?biz=" + biz_id;

        // Passes an empty map rather than null as the third argument, unlike most calls here; the
        // token request is the POST body and biz travels in the query string.
        return super.post(uriTmpl, request, new HashMap<String, Object>(), TokenInfo.class);
    }

    public SupportRemindType getSupportRemindType() throws DaoException {
        String uriTmpl = getResourceUri() + "/reminders/permissions";

        return super.get(uriTmpl, null, SupportRemindType.class);
    }

    public OrderInfo createOrder(CreateOrderParam params) throws DaoException {
        String uriTmpl = getResourceUri() + "/reminder/orders";

        // Posts the payment parameters to the orders path and deserializes the reply as OrderInfo.
        return super.post(uriTmpl, params, new HashMap<String, Object>(), OrderInfo.class);
    }

    /**
     * Returns a RemindBean rather than the RemindResult the class is parameterized with, because
     * the target class is passed to each get call.
     */
    public RemindBean get() throws DaoException {
        String uri = new StringBuilder(this.getResourceUri()).append("/reminders/" + this.mRemindID).toString();

        return super.get(uri, null, RemindBean.class);
    }

    public RemindResult modify(RemindPatch patchRequestBody) throws DaoException {
        StringBuilder uriBuilder = new StringBuilder(this.getResourceUri()).append("/reminders/" + this.mRemindID);

        Map<String, Object> requestBody = new HashMap<String, Object>();

        // All three keys are put even when a getter returns null or an empty list, unlike the
        // overloads below, which omit empty input; the patch object's lists go in as they are,
        // without the setUp conversion.
        requestBody.put("title", patchRequestBody.getTitle());
        requestBody.put("content", patchRequestBody.getContents());
        requestBody.put("strategy", patchRequestBody.getStrategies());

        return patch(uriBuilder.toString(), requestBody, null, RemindResult.class);
    }

    /**
     * Partial update: a key appears only when its argument is non-empty, so a null title with one
     * text content yields a body holding only "content".
     */
    public RemindResult modify(String title, List<BaseAlarmContent> contents, List<BaseRemindStrategy> strategies) throws DaoException {
        StringBuilder uriBuilder = new StringBuilder(this.getResourceUri()).append("/reminders/" + this.mRemindID);

        Map<String, Object> requestBody = new HashMap<String, Object>();

        // TextUtils.isEmpty treats both null and "" as absent, so neither is ever sent as a title.
        if (!TextUtils.isEmpty(title)) {
            requestBody.put("title", title);
        }

        if (contents != null && contents.size() > 0) {
            setUpContents(requestBody, contents);
        }

        if (strategies != null && strategies.size() > 0) {
            setUpStrategies(requestBody, strategies);
        }

        return patch(uriBuilder.toString(), requestBody, null, RemindResult.class);
    }


    /**
     * Same as the three-list overload, but it always attaches ext with both values, even when they
     * are zero or negative.
     */
    public RemindResult modify(String title, List<BaseAlarmContent> contents, List<BaseRemindStrategy> strategies, int durationTime, int expiredTime) throws DaoException {
        StringBuilder uriBuilder = new StringBuilder(this.getResourceUri()).append("/reminders/" + this.mRemindID);

        Map<String, Object> requestBody = new HashMap<String, Object>();

        if (!TextUtils.isEmpty(title)) {
            requestBody.put("title", title);
        }

        if (contents != null && contents.size() > 0) {
            setUpContents(requestBody, contents);
        }

        if (strategies != null && strategies.size() > 0) {
            setUpStrategies(requestBody, strategies);
        }

        try {
            Map<String, Object> exts = new HashMap<>();
            exts.put("reminder_duration", Integer.valueOf(durationTime));
            exts.put("reminder_expired", Integer.valueOf(expiredTime));

            requestBody.put("ext", exts);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return patch(uriBuilder.toString(), requestBody, null, RemindResult.class);
    }

    /**
     * Extends the partial update with reminder types, sent under "modality" when the list is
     * non-empty.
     */
    public RemindResult modify(String title, List<BaseAlarmContent> contents, List<BaseRemindStrategy> strategies, List<String> reminderTypes, int durationTime, int expiredTime) throws DaoException {
        StringBuilder uriBuilder = new StringBuilder(this.getResourceUri()).append("/reminders/" + this.mRemindID);

        Map<String, Object> requestBody = new HashMap<String, Object>();

        if (!TextUtils.isEmpty(title)) {
            requestBody.put("title", title);
        }

        if (contents != null && contents.size() > 0) {
            setUpContents(requestBody, contents);
        }

        if (strategies != null && strategies.size() > 0) {
            setUpStrategies(requestBody, strategies);
        }

        if (reminderTypes != null && !reminderTypes.isEmpty()) {
            requestBody.put("modality", reminderTypes);
        }

        // Unlike the five-argument overload, ext is sent only when both values are positive:
        // duration 10 with expired 0 sends no ext at all.
        if (durationTime > 0 && expiredTime > 0) {
            try {
                Map<String, Object> exts = new HashMap<>();
                exts.put("reminder_duration", Integer.valueOf(durationTime));
                exts.put("reminder_expired", Integer.valueOf(expiredTime));

                requestBody.put("ext", exts);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return patch(uriBuilder.toString(), requestBody, null, RemindResult.class);
    }

    /**
     * Every state operation posts to "/reminders/{id}/actions/react"; only the body differs
     * between them.
     */
    private RemindResult operate(RemindOperation operationBody) throws DaoException {
        String uri = new StringBuilder(this.getResourceUri()).append("/reminders/" + mRemindID + "/actions/react").toString();

        return super.post(uri, operationBody, null, RemindResult.class);
    }

    /**
     * Converts contents in list order into maps keyed "mime" and "type" plus type-specific fields,
     * then stores the list under "content", replacing any earlier value. Items of any other
     * BaseAlarmContent subclass are skipped without error, so the list can end up empty and an
     * empty "content" array is still sent. The instanceof checks run in order, so an item whose
     * class extends a listed type matches the first branch it satisfies.
     */
    private void setUpContents(Map<String, Object> container, List<BaseAlarmContent> contents) {
        List<Map<String, Object>> contentsList = new ArrayList<Map<String, Object>>();

        for (BaseAlarmContent content : contents) {
            // Text items carry only the content string besides mime and type.
            if (content instanceof AlarmContentText) {
                Map<String, Object> contentItem = new HashMap<String, Object>();

                contentItem.put("mime", RemindContentMime.TEXT.getValue());
                contentItem.put("type", RemindContentType.TEXT.getValue());
                contentItem.put("content", ((AlarmContentText) content).getContent());

                contentsList.add(contentItem);
            } else if (content instanceof AlarmContentImage) {
                Map<String, Object> contentItem = new HashMap<String, Object>();

                contentItem.put("mime", RemindContentMime.IMAGE.getValue());
                contentItem.put("type", RemindContentType.IMAGE.getValue());
                AlarmContentImage contentData = ((AlarmContentImage) content);

                // src carries the image's dentry ID; the remaining fields are copied straight from
                // the image object's getters.
                contentItem.put("src", contentData.getSrcDentryID());
                contentItem.put("width", contentData.getWidth());
                contentItem.put("height", contentData.getHeight());
                contentItem.put("size", contentData.getFileSize());
                contentItem.put("alt", contentData.getAlt());
                contentItem.put("md5", contentData.getMD5());

                contentsList.add(contentItem);
            } else if (content instanceof AlarmContentAudio) {
                Map<String, Object> contentItem = new HashMap<String, Object>();

                contentItem.put("mime", RemindContentMime.AUDIO.getValue());
                contentItem.put("type", RemindContentType.AUDIO.getValue());
                AlarmContentAudio contentData = ((AlarmContentAudio) content);

                contentItem.put("src", contentData.getSrcDentryID());
                // Audio sends its duration as "dura" and has no width or height.
                contentItem.put("dura", contentData.getDuration());
                contentItem.put("size", contentData.getFileSize());
                contentItem.put("md5", contentData.getMD5());

                contentsList.add(contentItem);
            }else if(content instanceof AlarmContentFile){
                Map<String, Object> contentItem = new HashMap<String, Object>();

                contentItem.put("mime", RemindContentMime.FILE.getValue());
                contentItem.put("type", RemindContentType.FILE.getValue());
                AlarmContentFile contentData = ((AlarmContentFile) content);

                contentItem.put("src", contentData.getSrcDentryID());
                // Files send "name" in place of dimensions.
                contentItem.put("name", contentData.getName());
                contentItem.put("size", contentData.getFileSize());
                contentItem.put("md5", contentData.getMD5());

                contentsList.add(contentItem);
            } else if (content instanceof AlarmContentVideo) {
                Map<String, Object> contentItem = new HashMap<String, Object>();

                // Video items combine the audio duration field with image dimensions.
                contentItem.put("mime", RemindContentMime.VIDEO.getValue());
                contentItem.put("type", RemindContentType.VIDEO.getValue());
                AlarmContentVideo contentData = ((AlarmContentVideo) content);

                contentItem.put("src", contentData.getSrcDentryID());
                contentItem.put("dura", contentData.getDuration());
                contentItem.put("width", contentData.getWidth());
                contentItem.put("height", contentData.getHeight());
                contentItem.put("size", contentData.getFileSize());
                contentItem.put("md5", contentData.getMD5());

                // A video with no preview still gets a "preview" key holding an empty map, so
                // every video item has the field.
                if (contentData.getPreview() == null) {
                    Map<String, Object> previewItem = new HashMap<String, Object>();

                    contentItem.put("preview", previewItem);
                } else {
                    Map<String, Object> previewItem = new HashMap<String, Object>();

                    // A preview is encoded like an image item, with the image mime and type and
                    // the same six fields.
                    previewItem.put("mime", RemindContentMime.IMAGE.getValue());
                    previewItem.put("type", RemindContentType.IMAGE.getValue());

                    previewItem.put("src", contentData.getPreview().getSrcDentryID());
                    previewItem.put("width", contentData.getPreview().getWidth());
                    previewItem.put("height", contentData.getPreview().getHeight());
                    previewItem.put("size", contentData.getPreview().getFileSize());
                    previewItem.put("alt", contentData.getPreview().getAlt());
                    previewItem.put("md5", contentData.getPreview().getMD5());

                    contentItem.put("preview", previewItem);
                }

                contentsList.add(contentItem);
            }
        }

        container.put("content", contentsList);
    }

    /**
     * Converts strategies into maps under "strategy", keeping list order. Time strategies become a
     * cron description with start and end times formatted by TimeUtils, and location strategies
     * become a coordinate with label and scale. Strategies of any other subclass are dropped, so a
     * list with neither type still sends an empty "strategy" array.
     */
    private void setUpStrategies(Map<String, Object> container, List<BaseRemindStrategy> strategies) {
        List<Map<String, Object>> strategyList = new ArrayList<Map<String, Object>>();

        for (BaseRemindStrategy strategy : strategies) {
            if (strategy instanceof RemindStrategyTime) {
                Map<String, Object> strategyItem = new HashMap<String, Object>();

                strategyItem.put("type", RemindStrategyType.Time.getValue());
                RemindStrategyTime contentData = ((RemindStrategyTime) strategy);

                strategyItem.put("cron_expression", contentData.getCronExpression());
                // is_cyclic and custom are copied as their getters return them, without
                // conversion.
                strategyItem.put("is_cyclic", contentData.getIsCyclic());
                strategyItem.put("start_time", TimeUtils.getTimeString(contentData.getStartTime()));
                strategyItem.put("end_time", TimeUtils.getTimeString(contentData.getEndTime()));
                strategyItem.put("custom", contentData.getCustom());

                strategyList.add(strategyItem);
            } else if (strategy instanceof RemindStrategyLocation) {
                Map<String, Object> strategyItem = new HashMap<String, Object>();

                // Location strategies send coordinates, label and scale, with no time fields.
                strategyItem.put("type", RemindStrategyType.Location.getValue());
                RemindStrategyLocation contentData = (RemindStrategyLocation)strategy;

                strategyItem.put("longitude", contentData.getLongitude());
                strategyItem.put("latitude", contentData.getLatitude());
                strategyItem.put("label", contentData.getLabel());
                strategyItem.put("scale", contentData.getScale());

                strategyList.add(strategyItem);
            }
        }

        container.put("strategy", strategyList);
    }
}
