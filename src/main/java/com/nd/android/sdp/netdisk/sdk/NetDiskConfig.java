/*
 * Reads the base URL and cloud-storage server name for two services, the netdisk and the group
 * history files, from the app factory's config manager, keyed by each service's component ID.
 * Callers choose a service with TYPE_NETDISK or TYPE_GROUP_HISTORY, and getBaseUrl or
 * getCsServerName dispatches to the matching lazy getter. Each getter asks the config bean only
 * while its cached value is null or empty. A missing property is therefore looked up again on
 * every call, while a non-empty value is kept for the life of the process. URLs are cached in
 * static fields and server names in fields of the singleton.
 */
package com.nd.android.sdp.netdisk.sdk;

import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;

/**
 * 网盘/共享配置读取接口类
 * 
 *
 */
public class NetDiskConfig {


    //网盘/共享的服务编号
    public static final int TYPE_NETDISK = 1;
    public static final int TYPE_GROUP_HISTORY = 2;
    
    /**
     * 读取网盘、群组文件共享服务地址的IComponent服务ID
     */
    public final static String NETDISK_COMPONENT_ID = "com.nd.social.netdisk";


    /**
     * 网盘、群组文件共享-配置项：云存储服务器名称
     */
    private final static String NETDISK_KEY_CS_SERVER_NAME = "NETDISK_KEY_CS_SERVER_NAME";

    /**
     * 读取历史文件(群组文件共享)的IComponent服务ID
     */
    public static final String GROUP_HIST_FILE_COMPONENT_ID = "com.nd.sdp.grouphistoryfiles";

    /**
     * 群组文件共享-配置项：云服务器名称
     */
    private static final String GROUP_HIST_FILE_KEY_CS_SERVER_NAME = "GROUP_HIST_FILE_KEY_CS_SERVER_NAME";

    private static final String NETDISK_ENVKEY = "NETDISK_ENVKEY";

    private static final String NETDISK_GROUP_HISTORY = "History_Group_File_Host";

    /**
     * Static caches shared by every instance; no shown code resets them, so a loaded URL keeps its
     * value even after logout.
     */
    private static String URL_NETDISK;
    private static String URL_GROUP_HISTORY;

    /**
     * Created on the first INSTANCE() call and kept from then on.
     */
    private static NetDiskConfig sInstance = null;

    private String mCsServerName;
    private String mGroupHistFileCsServerName;

    private NetDiskConfig() {
    }



    public final static NetDiskConfig INSTANCE() {
        if (sInstance == null) {
            sInstance = new NetDiskConfig();
        }

        return sInstance;
    }


    /**
     * Returns null when the app factory has no config manager; otherwise returns whatever the
     * manager holds for the given service ID, which may also be null.
     */
    public static IConfigBean getConfigBean(String serviceId) {
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        if (configManager != null) {
            return configManager.getServiceBean(serviceId);
        }
        return null;
    }

    /**
     * 根据所选服务类型，得到该服务类型的域名（群组文件共享或网盘）
     *
     * @param type the type
     * @return the baseUrl
     */
    public String getBaseUrl(int type) {
        if (type == TYPE_NETDISK) {
            return getNetDiskUrl();
        } else if (type == TYPE_GROUP_HISTORY) {
            return getGroupHistFileUrl();
        }
        // Any type other than 1 or 2 yields null.
        return null;
    }

    /**
     * 根据所选服务类型，得到该服务类型的云存储服务器名称
     *
     * @param type NetDiskConfig.TYPE_NETDISK | NetDiskConfig.TYPE_GROUP_HISTORY
     * @return the csServerName
     */
    public String getCsServerName(int type) {
        // Unlike getBaseUrl, every type other than TYPE_NETDISK takes this branch, so type 7
        // returns the group history server name.
        if (type == TYPE_NETDISK) {
            return getNetDiskCsServiceName();
        } else {
            return getGroupHistFileCsServerName();
        }
    }


    /**
     * 获取群组文件共享的CS的服务名称.
     *
     * @return the group hist file cs server name
     */
    private String getGroupHistFileCsServerName() {
        // TextUtils.isEmpty treats null and "" alike, so an empty configured value triggers a
        // fresh lookup on every call.
        if (TextUtils.isEmpty(mGroupHistFileCsServerName)) {
            IConfigBean serviceBean = getConfigBean(GROUP_HIST_FILE_COMPONENT_ID);
            if (serviceBean != null) {
                mGroupHistFileCsServerName = serviceBean.getProperty(GROUP_HIST_FILE_KEY_CS_SERVER_NAME, null);
            }
        }
        return mGroupHistFileCsServerName;
    }

    /**
     * 获取网盘的云存储的服务名称
     *
     * @return 云存储服务名称
     */
    private String getNetDiskCsServiceName() {
        if (TextUtils.isEmpty(mCsServerName)) {
            IConfigBean serviceBean = getConfigBean(NETDISK_COMPONENT_ID);
            if (serviceBean != null) {
                mCsServerName = serviceBean.getProperty(NETDISK_KEY_CS_SERVER_NAME, null);
            }
        }
        return mCsServerName;
    }


    /**
     * 获取群组文件共享域名.
     *
     * @return the group hist file url
     */
    public String getGroupHistFileUrl() {
        if (TextUtils.isEmpty(URL_GROUP_HISTORY)) {
            IConfigBean serviceBean = getConfigBean(GROUP_HIST_FILE_COMPONENT_ID);
            if (serviceBean != null) {
                // The host is read from the group history component under its own key, not under
                // NETDISK_ENVKEY.
                URL_GROUP_HISTORY = serviceBean.getProperty(NETDISK_GROUP_HISTORY, null);
            }
        }
        return URL_GROUP_HISTORY;
    }

    /**
     * 获取网盘的服务域名
     *
     * @return 服务域名
     */
    public String getNetDiskUrl() {

        if (TextUtils.isEmpty(URL_NETDISK)) {
            IConfigBean serviceBean = getConfigBean(NETDISK_COMPONENT_ID);
            if (serviceBean != null) {
                // The netdisk URL comes from the NETDISK_ENVKEY property of the netdisk component.
                URL_NETDISK = serviceBean.getProperty(NETDISK_ENVKEY, null);
            }
        }
        return URL_NETDISK;
    }


}
