/*
 * Immutable holder for the settings that ExamMediaHelper uses to start the network platform: an
 * optional base platform, an environment used when no base platform is given, an HTTP client and a
 * request interceptor. Its fields are private and are written only by the nested Builder. Every
 * field may stay null; ExamMediaHelper picks defaults for the base platform and the client.
 */
package com.nd.hy.android.ele.exam.media.helper;

import com.nd.hy.android.ele.platform.data.config.IBasePlatform;
import com.nd.smartcan.appfactory.keying.ProtocolConstant.ENV_TYPE;

import retrofit.RequestInterceptor;
import retrofit.client.Client;

public class ExamMediaPlatform {
    private IBasePlatform mBasePlatform;
    private ENV_TYPE mEnvironment;
    private Client mClient;
    private RequestInterceptor mRequestInterceptor;

    public IBasePlatform getBasePlatform() {
        return mBasePlatform;
    }

    public ENV_TYPE getEnvironment() {
        return mEnvironment;
    }

    public Client getClient() {
        return mClient;
    }

    public RequestInterceptor getRequestInterceptor() {
        return mRequestInterceptor;
    }

    /**
     * Prints only the base platform; the environment, client and interceptor are left out.
     */
    @Override
    public String toString() {
        return "{" + "mBasePlatform:" + mBasePlatform + "}";
    }

    /**
     * Each setter returns this so calls can be chained. Fields not set stay null.
     */
    public static class Builder {
        private IBasePlatform mBasePlatform;
        private ENV_TYPE mEnvironment;
        private Client mClient;
        private RequestInterceptor mRequestInterceptor;

        public Builder setBasePlatform(IBasePlatform mBasePlatform) {
            this.mBasePlatform = mBasePlatform;
            return this;
        }

        public Builder setEnvironment(ENV_TYPE mEnvironment) {
            this.mEnvironment = mEnvironment;
            return this;
        }

        public Builder setClient(Client mClient) {
            this.mClient = mClient;
            return this;
        }

        public Builder setRequestInterceptor(RequestInterceptor mRequestInterceptor) {
            this.mRequestInterceptor = mRequestInterceptor;
            return this;
        }

        /**
         * Copies all four builder fields onto the target, so a built object reflects the builder
         * as it was at build time.
         */
        private void apply(ExamMediaPlatform mb) {
            mb.mBasePlatform = mBasePlatform;
            mb.mEnvironment = mEnvironment;
            mb.mClient = mClient;
            mb.mRequestInterceptor = mRequestInterceptor;
        }

        /**
         * Each call makes a new instance, so one builder can produce several platforms, and later
         * setter calls do not change ones already built.
         */
        public ExamMediaPlatform build() {
            ExamMediaPlatform mb = new ExamMediaPlatform();
            apply(mb);
            return mb;
        }
    }

}
