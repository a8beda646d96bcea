/*
 * Fetches pages of alarm events created by or sent to the current user. Created lists are
 * deserialized by the inherited REST call. The received list is fetched as a raw string and parsed
 * by the class's own Jackson mapper, which ignores unknown JSON fields.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.dao;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.AlarmBeanList;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AlarmListDao extends BaseRemindDao<AlarmBeanList> {
    /**
     * Read only by getReceivedList, and configured in the constructor before any call can use it.
     */
    private ObjectMapper mMapper = new ObjectMapper();
    public AlarmListDao(){
        super();
        mMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }

    /**
     * Example: bizID "b1", status "s", offset 0 and limit 20 give base +
     * "/events/created?biz=b1&status=s&$offset=0&$limit=20"; bizID and status are appended as
     * given, so they must already be URL-safe.
     */
    public AlarmBeanList getCreatedList(String bizID, String status, int offset, int limit) throws DaoException {
        String urlTmpl = "/events/created?";
        StringBuilder uri = new StringBuilder(this.getResourceUri())
                .append(urlTmpl)
                .append("biz=")
                .append(bizID)
                .append("&status=")
                .append(status)
                .append("&$offset=").append(offset)
                .append("&$limit=").append(limit);

        return super.get(uri.toString(), null, AlarmBeanList.class);
    }

    /**
     * Same request as the four-argument overload, but without the status filter.
     */
    public AlarmBeanList getCreatedList(String bizID, int offset, int limit) throws DaoException {
        String urlTmpl = "/events/created?";
        StringBuilder uri = new StringBuilder(this.getResourceUri())
                .append(urlTmpl)
                .append("biz=")
                .append(bizID)
                .append("&$offset=").append(offset)
                .append("&$limit=").append(limit);

        return super.get(uri.toString(), null, AlarmBeanList.class);
    }

    public AlarmBeanList getReceivedList(int offset, int limit, String updatedTime) throws DaoException {
        String urlTmpl = "/events/received?";
        StringBuilder uri = new StringBuilder(this.getResourceUri())
                .append(urlTmpl)
                .append("$offset=").append(offset)
                .append("&$limit=").append(limit)
                .append("&update_time=");

        String encodedTime = "";
        try{
            // A space becomes "+" and "+" becomes "%2B", so "a b+c" is sent as "a+b%2Bc"; if
            // encoding throws, the trace is printed and update_time is sent empty.
            encodedTime = URLEncoder.encode(updatedTime, "utf-8");
        }catch (UnsupportedEncodingException e){
            e.printStackTrace();
        }

        uri.append(encodedTime);

        String testStr = super.get(uri.toString(), null, String.class);
        try{
            return mMapper.readValue(testStr, AlarmBeanList.class);
        } catch (IOException e) {
            // Any Jackson parse error is wrapped with code 1001, so callers only ever see
            // DaoException.
            throw new DaoException(1001, "unpack msg failed:"+e.getMessage());
        }
    }
}
