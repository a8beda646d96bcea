/*
 * Builds download options for a message attachment as an RxJava pipeline. A builder is seeded with
 * the target file's name, parent directory and logger. It may then get token, policy and expireAt
 * URL parameters fetched by conversation id, and is finally built. The token lookup is skipped
 * when the conversation is not found locally or the message carries a download-without-token extra
 * equal to "true". buildTokenInfo also works on its own and leaves the builder untouched when the
 * token is missing or empty.
 */
package com.nd.sdp.android.im.plugin.importantMsg.ui.msg.file;

import android.text.TextUtils;
import android.util.Log;

import com.nd.android.coresdk.common.transmit.enumConst.TransmitFileType;
import com.nd.android.sdp.dm.options.DownloadOptions;
import com.nd.android.sdp.dm.options.DownloadOptionsBuilder;
import com.nd.module_im.common.helper.CSDownloadLogger;
import com.nd.smartcan.content.base.authorize.TokenInfo;

import java.io.File;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.fileTransmit.TokenProvider;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public final class IMDownloadManagerHelper {
    private static final String TAG = "IMDownloadManagerHelper";

    /**
     * Static-only helper; the private constructor prevents instances.
     */
    private IMDownloadManagerHelper() {
    }

    /**
     * build token info in builder
     *
     * @return DownloadOptionsBuilder DownloadOptionsBuilder
     */
    public static DownloadOptionsBuilder buildTokenInfo(DownloadOptionsBuilder builder, TokenInfo tokenInfo){
        // A null builder throws IllegalArgumentException, while an invalid token only logs and
        // returns the builder unchanged.
        if (builder == null) {
            throw new IllegalArgumentException("builder null");
        }

        // Invalid means null token info or an empty token string; the download then proceeds with
        // no token URL parameters.
        if (!isTokenValid(tokenInfo)) {
            Log.w(TAG, "token info is invalid");
            return builder;
        }

        // Adds the three token fields as URL query parameters and sets the same logger that
        // buildDownloadOptions already set.
        return builder.urlParam("token", tokenInfo.token)
                .urlParam("policy", tokenInfo.policy)
                .urlParam("expireAt", tokenInfo.expireAt)
                .downloadLogger(CSDownloadLogger.INSTANCE);
    }

    private static boolean isTokenValid(TokenInfo tokenInfo) {
        return tokenInfo != null && !TextUtils.isEmpty(tokenInfo.token);
    }

    /**
     * Nothing runs until subscription, and each subscriber gets a fresh builder. file must be
     * non-null because its name and parent are read inside call. It emits one DownloadOptions, or
     * an error if the token lookup errors, since flatMap passes that error on.
     */
    public static Observable<DownloadOptions> buildDownloadOptions(final ISDPMessage sdpMessage, final String dentryId, final File file, final TransmitFileType transmitFileType) {

        return Observable.create(new Observable.OnSubscribe<DownloadOptionsBuilder>() {
            @Override
            public void call(Subscriber<? super DownloadOptionsBuilder> subscriber) {
                subscriber.onNext(new DownloadOptionsBuilder()
                        .fileName(file.getName())
                        .parentDirPath(file.getParent())
                        .downloadLogger(CSDownloadLogger.INSTANCE)
                );
                subscriber.onCompleted();
            }
        }).flatMap(appendTokenInfo(sdpMessage, dentryId, transmitFileType))
                .map(new Func1<DownloadOptionsBuilder, DownloadOptions>() {
                    @Override
                    public DownloadOptions call(DownloadOptionsBuilder builder) {
                        return builder.build();
                    }
                });
    }

    /**
     * Returns the flatMap step that either passes the builder straight through or waits on an
     * asynchronous token lookup; in both branches the same builder instance flows on to build.
     */
    private static Func1<DownloadOptionsBuilder, Observable<DownloadOptionsBuilder>> appendTokenInfo(final ISDPMessage sdpMessage, final String dentryId, final TransmitFileType transmitFileType) {
        return new Func1<DownloadOptionsBuilder, Observable<DownloadOptionsBuilder>>() {
            @Override
            public Observable<DownloadOptionsBuilder> call(final DownloadOptionsBuilder builder) {
                if (isDownloadWithoutToken(sdpMessage)) {
                    Log.w(TAG, "download file without token");
                    return Observable.just(builder);
                }

                Log.w(TAG, "download file with token");
                return TokenProvider.INSTANCE.getTokenByConversationId(sdpMessage.getConversationId(),
                        dentryId, transmitFileType)
                        .map(new Func1<TokenInfo, DownloadOptionsBuilder>() {
                            @Override
                            public DownloadOptionsBuilder call(TokenInfo tokenInfo) {
                                // buildTokenInfo changes the builder in place, so its return value
                                // is not needed here.
                                IMDownloadManagerHelper.buildTokenInfo(builder, tokenInfo);
                                return builder;
                            }
                        });
            }
        };
    }

    /**
     * Skips the token when getConversation returns null for the message's conversation id, or when
     * the extra equals "true" ignoring case, e.g. "TRUE"; a null extra compares false.
     */
    private static boolean isDownloadWithoutToken(final ISDPMessage sdpMessage) {
        final String conversationId = sdpMessage.getConversationId();
        return (_IMManager.instance.getConversation(conversationId) == null) || "true".equalsIgnoreCase(sdpMessage.getExtraValue("KEY_DOWNLOAD_WITHOUT_TOKEN"));
    }

}
