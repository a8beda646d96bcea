/*
 * Intercepts every method marked with PullBlackCheckAsyn and runs a blacklist check through
 * PullBlackManager before the method body may run. A scan of the method's annotated parameters
 * collects the user id, the context and an optional message into a map keyed by PullBlackConst
 * strings. The around advice reads that map. When both the id and the context are present, it
 * hands control to the manager's check, whose listener resumes the method. The advice always
 * returns null, so an intercepted method's own return value is lost.
 */
package com.nd.sdp.android.blacklistlibrary.aspect;

import android.content.Context;

import com.nd.sdp.android.blacklistlibrary.PullBlackConst;
import com.nd.sdp.android.blacklistlibrary.PullBlackManager;
import com.nd.sdp.android.blacklistlibrary.R;
import com.nd.smartcan.commons.util.logger.Logger;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

@Aspect
public class CheckPullBlackAspect
{
    /**
     * 注意，切面必须是类的完整名称
     */
    @Pointcut("execution(@com.nd.sdp.android.blacklistlibrary.aspect.PullBlackCheckAsyn * *(..))")
    public void checkMethod() {
    }


    /**
     * The original method runs at once when the id or the context is missing. Otherwise it runs
     * only when the listener's continueMethod is called.
     */
    @Around("checkMethod()")
    public Object checkBlackAsyn(final ProceedingJoinPoint joinPoint) throws Throwable {
        Map<String, Object> stringObjectMap = getMethodParameterNamesByAnnotation(joinPoint);
        boolean hasActivity = stringObjectMap.containsKey(PullBlackConst.BLACK_CHECK_ACTIVITY);

        if (!stringObjectMap.containsKey(PullBlackConst.BLACK_CHECK_UID) || !hasActivity) {
            joinPointProceed(joinPoint);
            return null;
        }

        // The map holds a boxed Long, so this cast unboxes it. A uid parameter of any other type
        // arrives here as 0.
        long blackedUid = (long) stringObjectMap.get(PullBlackConst.BLACK_CHECK_UID);
        Context context = (Context) stringObjectMap.get(PullBlackConst.BLACK_CHECK_ACTIVITY);

        String defaultMsg = context.getResources().getString(R.string.black_list_error_toast);

        // A string argument marked PullBlackMessage replaces the resource text; without one, the
        // default toast string is shown.
        String customizeMsg = stringObjectMap.containsKey(PullBlackConst.BLACK_CHECK_TOAST_RES) ? (String) stringObjectMap.get(PullBlackConst.BLACK_CHECK_TOAST_RES) : defaultMsg;

        PullBlackManager.INSTANCE.checkSinglePersonPullBlackResultAsyn(blackedUid, customizeMsg, context, new PullBlackManager.CheckPullBlackResultListener()
        {

            @Override
            public void continueMethod() {
                joinPointProceed(joinPoint);
            }
        });

        return null;
    }

    /**
     * Runs the intercepted method and logs anything it throws rather than rethrowing it, so
     * callers never see its exceptions.
     */
    private void joinPointProceed(ProceedingJoinPoint joinPoint) {
        try {
            joinPoint.proceed();
        } catch (Throwable throwable) {
            Logger.e(PullBlackManager.class, throwable
                    .getMessage());
        }
    }

    /**
     * Walks each parameter's annotations alongside the argument at the same index. When several
     * parameters carry the same annotation, the last one wins, because put overwrites the earlier
     * entry.
     */
    private static Map<String, Object> getMethodParameterNamesByAnnotation(ProceedingJoinPoint joinPoint) {
        Object[] args = joinPoint.getArgs();
        Method method = ((MethodSignature) joinPoint.getSignature()).getMethod();

        Map<String, Object> map = new HashMap<>();
        Annotation[][] annotations;
        if (null != (annotations = method.getParameterAnnotations()) || 0 != annotations.length) {
            for (int i = 0; i < annotations.length; ++i) {
                Annotation[] paramAnnotations = annotations[i];
                int count = paramAnnotations.length;

                for (int j = 0; j < count; ++j) {
                    Annotation annotation = paramAnnotations[j];
                    if (annotation instanceof PullBlackUid) {
                        long value = 0;
                        // Primitive long arguments come back from getArgs boxed as Long. A String
                        // such as "42" is parsed to 42, and a non-numeric string makes
                        // Long.valueOf throw NumberFormatException.
                        if (args[i] instanceof Long) {
                            value = (long) args[i];
                        } else if (args[i] instanceof String) {
                            value = Long.valueOf((String) args[i]);
                        }
                        map.put(PullBlackConst.BLACK_CHECK_UID, value);
                    } else if (annotation instanceof PullBlackMessage && args[i] instanceof String) {
                        map.put(PullBlackConst.BLACK_CHECK_TOAST_RES, (String) args[i]);
                    } else if (annotation instanceof PullBlackActivity && args[i] instanceof Context) {
                        map.put(PullBlackConst.BLACK_CHECK_ACTIVITY, args[i]);
                    }
                }
            }
        }

        return map;
    }
}
