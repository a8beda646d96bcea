/*
 * Builds a filter-panel action view for order lists. The panel is filled once in
 * onCreateActionView from six condition keys, the tag list and the wallet currency list, and the
 * listener is attached there. setData must therefore be called before the view is created. Later
 * setData calls change only the fields and do not reach a panel that already exists.
 */
package com.nd.android.store.view.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.view.ActionProvider;

import com.nd.android.store.R;
import com.nd.android.store.businiss.WalletConfigManager;
import com.nd.android.store.util.FilterBuilder;
import com.nd.android.store.util.GoodsFilterHelper;
import com.nd.android.storesdk.bean.goods.GoodsTagInfo;
import com.nd.sdp.android.ele.common.ui.common.OnFilterChangedListener;
import com.nd.sdp.android.ele.common.ui.filter.view.PanelFilterView;

import java.util.List;

public class OrderFilterMenuProvider extends ActionProvider {
    /**
     * Tag list read only in onCreateActionView; it stays null if setData was never called.
     */
    private List<GoodsTagInfo> mInfos = null;
    private OnFilterChangedListener listener;
    private PanelFilterView panelFilterView;

    public OrderFilterMenuProvider(Context context) {
        super(context);
    }

    @Override
    public View onCreateActionView() {
        // The layout root must be a PanelFilterView or this cast throws ClassCastException.
        panelFilterView = (PanelFilterView) LayoutInflater.from(getContext()).inflate(R.layout.store_menu_order_filter, null);
        panelFilterView.setText("");
        panelFilterView.setDrawableNormalResId(R.drawable.general_top_icon_screen_normal);
        panelFilterView.setDrawableCheckedResId(R.drawable.general_top_icon_screen_pressed);
        // The key array names the panel's conditions. Tags and currencies are each passed through
        // GoodsFilterHelper before being handed to the builder, which fills the panel.
        new FilterBuilder.ConditionListBuilder()
                .setKeys(new String[]{
                        "goods_name",
                        "goods_category",
                        "order_start_time",
                        "order_end_time",
                        "goods_currency",
                        "order_goods_price"
                })
                .setTags(GoodsFilterHelper.prependAllTags(getContext(), mInfos))
                .setCurrencies(
                        GoodsFilterHelper.prependAllCurrencies(getContext(), WalletConfigManager.getInstance().getWallCurrencyConfigList()))
                .fillPanel(getContext(), panelFilterView);
        // Registers whatever listener is stored at this moment. A listener set afterwards is not
        // attached.
        panelFilterView.addFilterChangedListener(listener);
        panelFilterView.setBackgroundResource(android.R.color.transparent);
        panelFilterView.setDialogOkBtnText(getContext().getString(R.string.store_buy_filter_save));
        return panelFilterView;
    }

    /**
     * Only stores both values; they take effect at the next onCreateActionView.
     */
    public void setData(OnFilterChangedListener l, List<GoodsTagInfo> infos) {
        listener = l;
        mInfos = infos;
    }
}
