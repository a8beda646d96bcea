// Stand-in for the maker's business-context registry (com.nd.smartcan.commons): contexts by id, in memory.
package com.nd.smartcan.commons.util.dataRelay;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class BizContextManager {
    private static final BizContextManager INSTANCE = new BizContextManager();
    private final Map<String, IBizContext> mContexts = new ConcurrentHashMap<>();

    private BizContextManager() {
    }

    public static BizContextManager getInstance() {
        return INSTANCE;
    }

    public IBizContext createBizContext() {
        BizContext context = new BizContext(UUID.randomUUID().toString());
        mContexts.put(context.mId, context);
        return context;
    }

    public IBizContext getBizContext(String id) {
        return id == null ? null : mContexts.get(id);
    }

    private static final class BizContext implements IBizContext {
        private final String mId;
        private final Map<String, String> mValues = new HashMap<>();
        private final Map<String, BizConstant.BizFlag> mFlags = new HashMap<>();

        BizContext(String id) {
            mId = id;
        }

        @Override
        public String getId() {
            return mId;
        }

        @Override
        public synchronized String getValue(String key) {
            return mValues.get(key);
        }

        @Override
        public synchronized void putValue(String key, String value, BizConstant.BizFlag flag) {
            mValues.put(key, value);
            mFlags.put(key, flag);
        }

        @Override
        public synchronized Map<String, String> getValues(BizConstant.BizFlag flag) {
            Map<String, String> values = new HashMap<>();
            for (Map.Entry<String, String> e : mValues.entrySet()) {
                if (mFlags.get(e.getKey()) == flag) {
                    values.put(e.getKey(), e.getValue());
                }
            }
            return values;
        }
    }
}
