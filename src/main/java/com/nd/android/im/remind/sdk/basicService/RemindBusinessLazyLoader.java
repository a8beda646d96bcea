/*
 * Keeps a static registry of alarm businesses keyed by the hash code of each biz code. The first
 * call to getAlarmBusiness or getAllBusiness collects IBusinessRetriever instances from the
 * service loader and from the manifest set named remind_business_retriever, registers each
 * business they return, and snapshots the registry into a list. registerBusiness can also be
 * called directly: entries added after the snapshot are found by getAlarmBusiness but do not
 * appear in getAllBusiness.
 */
package com.nd.android.im.remind.sdk.basicService;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.im.remind.sdk.domainModel.IAlarmBusiness;
import com.nd.android.im.remind.sdk.domainModel.IBusinessRetriever;
import com.nd.android.im.remind.sdk.utils.ServiceLoaderUtils;
import com.nd.sdp.android.common.lazyloader.manifest.ManifestSetLoader;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class RemindBusinessLazyLoader {
    private static final String TAG = "RemindBusinessLazy";
    /**
     * Keyed by String.hashCode of the biz code, so two codes with the same hash share one slot and
     * the later one is ignored.
     */
    private static final Map<Integer, IAlarmBusiness> mBusinessMap = new ConcurrentHashMap<>();

    /**
     * Null means retrievers have not been collected yet; it is set once and never reset.
     */
    private static List<IAlarmBusiness> mBusinessList = null;

    public static void registerBusiness(IAlarmBusiness business){
        if(business == null || TextUtils.isEmpty(business.getBizCode())) return;
        int hashCode = business.getBizCode().hashCode();
        // The first registration for a hash wins; a later one is dropped without a log entry.
        if(mBusinessMap.containsKey(hashCode)) return;
        Logger.i(TAG, "registerBusiness "+business.getBizName()+" Code:"+business.getBizCode()+" HashCode:"+hashCode);
        mBusinessMap.put(hashCode, business);
    }

    /**
     * The argument must be a hash, as registerBusiness stores it, not the biz code string itself.
     */
    public static IAlarmBusiness getAlarmBusiness(int bizCode){
        initBusinessFromOtherComponent();
        IAlarmBusiness business = mBusinessMap.get(bizCode);
        if(business == null){
            //get default value
            business = mBusinessMap.get(-1732052765);
        }
        return business;
    }

    public static List<IAlarmBusiness> getAllBusiness(){
        initBusinessFromOtherComponent();
        // Returns a copy, so callers cannot change the cached snapshot.
        return new ArrayList<>(mBusinessList);
    }

    /**
     * Synchronized so that concurrent first calls collect the retrievers only once.
     */
    private static synchronized void initBusinessFromOtherComponent() {
            if(mBusinessList == null ) {
                Logger.i(TAG, "initBusinessFromOtherComponent");
                Context context = AppFactory.instance().getApplicationContext();

                List<IBusinessRetriever> retrievers = new ArrayList<>();
                // The instanceof checks keep only objects that really are retrievers.
                List<?> servicesInSpis = ServiceLoaderUtils.getFromServiceLoader(IBusinessRetriever.class);
                if (servicesInSpis != null) {
                    for (Object obj : servicesInSpis) {
                        if (obj instanceof IBusinessRetriever) {
                            IBusinessRetriever retriever = (IBusinessRetriever) obj;
                            retrievers.add(retriever);
                        }
                    }
                }

                //用于获取其它组件的IBusinessRetriever实现类
                ManifestSetLoader<IBusinessRetriever> loader = ManifestSetLoader.create(context,
                        "remind_business_retriever", IBusinessRetriever.class);
                // Manifest-declared retrievers are registered after the service-loaded ones, so a
                // service-loaded business wins when both give the same biz hash.
                Set<IBusinessRetriever> results = loader.load();
                if (results != null) {
                    for (Object obj : results) {
                        if (obj instanceof IBusinessRetriever) {
                            IBusinessRetriever retriever = (IBusinessRetriever) obj;
                            retrievers.add(retriever);
                        }
                    }
                }
                for (IBusinessRetriever retriever : retrievers) {
                    IAlarmBusiness business = retriever.getBusiness();
                    if (business == null) continue;
                    RemindBusinessLazyLoader.registerBusiness(business);
                }
                // Snapshot of the map's values at this moment, in the map's iteration order, not
                // in registration order.
                mBusinessList = new ArrayList<>(mBusinessMap.values());
        }
    }
}
