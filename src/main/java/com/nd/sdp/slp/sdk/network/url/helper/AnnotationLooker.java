/*
 * Inspects one class, at construction time, for the Service and RequestMapping annotations and
 * turns the result into a RequestMappingBean. RequestMapping is read only when Service is present.
 * So for a class without Service, isService is false and getRequestMapping returns null.
 */
package com.nd.sdp.slp.sdk.network.url.helper;

import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.sdk.network.url.annotation.RequestMapping;
import com.nd.sdp.slp.sdk.network.url.annotation.Service;
import com.nd.sdp.slp.sdk.network.url.bean.RequestMappingBean;

import java.lang.annotation.Annotation;

/**
 * 类说明：注解查找器
 *
 */
@Deprecated
public class AnnotationLooker {

    private static final String TAG = "AnnotationLooker";

    @SuppressWarnings("rawtypes")
    private Class mClazz;


    private Service mService;
    private RequestMapping mRequestMapping;

    public AnnotationLooker(@SuppressWarnings("rawtypes") Class clazz){
        this.mClazz = clazz;
        look();
    }

    private void look(){
        // getAnnotation can find these only because both annotation types are declared with
        // runtime retention.
        Annotation sAnnotation = mClazz.getAnnotation(Service.class);
        if(sAnnotation == null){
            Log.e(TAG, "Annotation Service is null..");
            return;
        }

        mService = (Service) sAnnotation;


        Annotation rAnnotation = mClazz.getAnnotation(RequestMapping.class);
        if(rAnnotation != null){
            mRequestMapping = (RequestMapping) rAnnotation;
        }

    }

    public boolean isService(){
        return mService != null;
    }

    @SuppressWarnings("unchecked")
    public RequestMappingBean getRequestMapping(){
        if(!isService()){
            Log.w(TAG, "Class " + mClazz.getSimpleName() + " is not Service. ");
            return null;
        }

        RequestMappingBean requestMappingBean =
                new RequestMappingBean();
        // A Service class without RequestMapping still gets a bean, just with no value set.
        if (mRequestMapping != null) {
            requestMappingBean.setValue(mRequestMapping.value());
        }

        return requestMappingBean;
    }



}
