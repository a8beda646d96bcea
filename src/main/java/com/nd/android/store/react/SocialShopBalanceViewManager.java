/*
 * Native view manager behind SocialShopBalanceView that shows a wallet balance widget supplied by
 * another component. createViewInstance builds an empty container and starts a wallet config fetch
 * with itself as callback. When the config arrives, addOrUpdateGoldLayout either obtains the
 * balance view through a synchronous app event and inserts it, or sends the existing one back
 * through the same event. After each, the widget is measured and its height in dp is sent to
 * JavaScript. The manager holds one root, context and widget, so they describe the most recently
 * created view.
 */
package com.nd.android.store.react;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.nd.android.store.R;
import com.nd.android.store.StoreComponent;
import com.nd.android.store.businiss.WalletConfigManager;
import com.nd.android.store.view.bean.WallCurrencyConfig;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.helper.UIHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class SocialShopBalanceViewManager extends SimpleViewManager<ViewGroup> implements WalletConfigManager.ConfigStatusCallBack {

    private View goldLayout;
    private RelativeLayout root;
    private ThemedReactContext reactContext;

    @Override
    protected ViewGroup createViewInstance(ThemedReactContext reactContext) {
        this.reactContext = reactContext;
        // Reset so a new container gets its own widget instead of reusing one attached to a
        // previous root.
        goldLayout = null;
        root = new RelativeLayout(reactContext);
        root.setBackgroundColor(reactContext.getResources().getColor(R.color.store_balance_bg));
        WalletConfigManager.getInstance().fetchData(this);
        return root;
    }

    @Override
    public Map<String, Integer> getCommandsMap() {
        // Command id 1 must match REQUEST_CODE_REFRESH in receiveCommand.
        return MapBuilder.of("refreshBalanceView", 1);
    }

    @Override
    public void receiveCommand(ViewGroup root, int commandId, ReadableArray args) {
        final int REQUEST_CODE_REFRESH = 1;
        switch (commandId) {
            case REQUEST_CODE_REFRESH:
                refreshBalanceView();
                break;
            default:
                break;
        }
    }

    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        return MapBuilder.<String, Object>builder()
                .put("onHeightChange", MapBuilder.of("registrationName", "onHeightChange"))
                .build();
    }

    private void refreshBalanceView() {
        // Refreshing re-fetches the wallet config; the widget itself is touched only when
        // onWalletConfigLoadComplete fires.
        WalletConfigManager.getInstance().fetchData(this);
    }

    public void addOrUpdateGoldLayout(final ViewGroup root, final ThemedReactContext reactContext) {
        // Nothing happens when the balance view is disabled or the user is a guest.
        if (StoreComponent.USE_BALANCEVIEW && !UCManager.getInstance().isGuest()) {
            if (goldLayout == null) {
                List<WallCurrencyConfig> configs = WalletConfigManager.getInstance().getWallCurrencyConfigList();
                // Without currency configs there is nothing to request, and goldLayout stays null
                // so a later load can try again.
                if (configs == null || configs.isEmpty()) {
                    return;
                }
                List<String> codes = new ArrayList<>();
                for (WallCurrencyConfig config : configs) {
                    codes.add(config.getCode());
                }
                MapScriptable params = new MapScriptable();
                params.put("code", codes);
                // Only the first result's view entry is used; a missing or non-View entry leaves
                // the container empty.
                MapScriptable[] results = AppFactory.instance().triggerEventSync(reactContext,
                        "wallet_event_balance_view", params);
                if (results != null && results.length > 0) {
                    Object viewRes = results[0].get("view");
                    if (viewRes != null && viewRes instanceof View) {
                        goldLayout = (View) viewRes;
                        // Index 0 places the widget first in the container's child order.
                        root.addView(goldLayout, 0);
                        goldLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                AppFactory.instance().goPage(reactContext, "cmp://com.nd.social.component.auction/BalanceDetails");
                            }
                        });
                        updateHeight();
                    }
                }
            } else {
                MapScriptable params = new MapScriptable();
                // On later loads the existing widget is passed back under the view key and
                // re-measured, without being added again.
                params.put("view", goldLayout);
                AppFactory.instance().triggerEventSync(reactContext, "wallet_event_balance_view",
                        params);
                updateHeight();
            }
        }
    }

    @Override
    public void onWalletConfigLoadComplete() {
        addOrUpdateGoldLayout(root, reactContext);
    }

    private void updateHeight() {
        doUpdateHeight();
    }

    private void doUpdateHeight() {
        // Both specs are UNSPECIFIED so the widget reports its natural size, independent of the
        // container.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        goldLayout.measure(widthMeasureSpec, heightMeasureSpec);
        int measureHeight = goldLayout.getMeasuredHeight();
        // Measured pixels are converted to dp for JavaScript, e.g. 150 px at density 3 gives 50.
        int viewHeight = (int) UIHelper.px2dip(reactContext, measureHeight);
        sendHeightEvent(viewHeight);
        goldLayout.invalidate();
    }


    private void sendHeightEvent(int height) {
        WritableMap map = Arguments.createMap();
        map.putInt("height", height);
        // The event is sent as onChange on the root's id; the bubbling constants map it to the
        // onHeightChange prop.
        reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(
                root.getId(),
                "onChange",
                map);
    }

    @Override
    public String getName() {
        return "SocialShopBalanceView";
    }

    @Override
    public Map getExportedCustomBubblingEventTypeConstants() {
        return MapBuilder.builder()
                .put(
                        "onChange",
                        MapBuilder.of(
                                "phasedRegistrationNames",
                                MapBuilder.of("bubbled", "onHeightChange")))
                .build();
    }
}
