/*
 * Icon action view that flips a 0/1 mode on each click. It marks the switch view selected when the
 * mode is 1 and reports the new mode to OnSwitchChange.
 */
package com.nd.android.store.view.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.view.ActionProvider;

import com.nd.android.store.R;

public class SwitchMenuProvider extends ActionProvider {

    private int type=0;//0 或 1，每次点击切换
    private OnSwitchChange listener;
    private View img;

    public SwitchMenuProvider(Context context) {
        super(context);
    }

    /**
     * Setting a listener later keeps the current mode.
     */
    public void setListener(OnSwitchChange listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateActionView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.store_menu_switch, null);
        img = view.findViewById(R.id.ll_switch);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToSwitch();
            }
        });
        return view;
    }

    /**
     * With no listener set, a click leaves type and the selection unchanged. Otherwise type 0
     * becomes 1, the view is selected and onChange(1) fires; the next click restores 0.
     */
    private void goToSwitch() {
        if(listener != null){
            type = type == 0?1:0;
            if(type == 0){
                img.setSelected(false);
            }else{
                img.setSelected(true);
            }
            listener.onChange(type);
        }
    }

    public interface OnSwitchChange{
        void onChange(int type);
    }
}
