package com.nd.pbl.pblcomponent.command;

import com.nd.pbl.pblcomponent.base.PblEnv2;
import com.nd.sdp.star.starmodule.dao.StarRequest;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * The PBL sign-out (签退) requests. No file of the tree shows the sign-out service's request or answer: the user's
 * sign-out of a day is asked as GET {signOutHost}/v0.1/sign_outs/{uid}?date=yyyy-MM-dd, answered {"done": true|false}.
 */
public class SignCmd {

    /** Whether the signed-in user has signed out today. */
    public static StarRequest<Boolean> isSignOutDone() {
        return new StarRequest<Boolean>() {
            @Override
            public Boolean execute() throws Exception {
                String date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
                Map<?, ?> answer = getDao().doGet(PblEnv2.getInstance().getSignOutHost() + "/v0.1/sign_outs/"
                        + URLParam.getUserId() + "?date=" + date, null, Map.class);
                return answer != null && Boolean.TRUE.equals(answer.get("done"));
            }
        };
    }
}
