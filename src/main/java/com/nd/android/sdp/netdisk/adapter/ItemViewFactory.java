/*
 * Defines how list rows are created and how they report taps. A factory builds a DentryViewHolder
 * for a view type. The base holder finds the shared icon, name and optional selection views,
 * stores the bound dentry, and can wire row click and long click to an ItemClickListener that
 * receives the holder itself. Subclasses extend bind and supply bindTransmit for transfer state.
 */
package com.nd.android.sdp.netdisk.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.sdp.netdisk.R;
import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;
import com.nd.android.sdp.netdisk.sdk.transmit.bean.TransmitDentry;
import com.nd.smartcan.appfactory.AppFactory;

public interface ItemViewFactory {

    DentryViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    interface ItemClickListener {
        void onItemClick(View view, DentryViewHolder holder);

        boolean onItemLongClick(View view, DentryViewHolder holder);
    }



    abstract class DentryViewHolder extends RecyclerView.ViewHolder{

        protected final ImageView iconView;

        protected final TextView nameView;

        protected final View selectedView;

        protected NetDiskDentry dentry;

        /**
         * Stays -1 until setPosition is called, as DentryAdapter does on every bind.
         */
        protected int position = -1;

        public int getItemPosition(){
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public DentryViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.iv_icon);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            selectedView = itemView.findViewById(R.id.v_selected);
        }

        /**
         * Each call replaces the row's earlier click and long-click listeners, and the listener's
         * long-click result decides whether that event is consumed.
         */
        public void setListener(final ItemViewFactory.ItemClickListener listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(v, DentryViewHolder.this);
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return listener.onItemLongClick(v, DentryViewHolder.this);
                }
            });
        }

        /**
         * dentry must not be null, since its name is read at once.
         */
        public void bind(NetDiskDentry dentry, boolean checkable, boolean checked) {
            this.dentry = dentry;
            nameView.setText(dentry.getName());
            setSelectedState(checkable, checked);
        }

        public abstract void bindTransmit(TransmitDentry dentry);


        public void setSelectedState(boolean checkable, boolean checked) {
            // Layouts without a v_selected view skip selection display entirely.
            if (selectedView != null) {
                selectedView.setVisibility(checkable ? View.VISIBLE : View.GONE);
                if (checkable) {
                    String talkback = AppFactory.instance().getApfConfig().getContext().getString(checked ? R.string.netdisk_talkback_selected : R.string.netdisk_talkback_no_select);
                    selectedView.setContentDescription(talkback);
                    // The description is read from the application context, and a hover-enter
                    // event is sent so accessibility services can announce it. setSelected below
                    // runs even when the marker is hidden.
                    selectedView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_HOVER_ENTER);
                }
                selectedView.setSelected(checked);
            }
        }

        public NetDiskDentry getDentry(){
            return this.dentry;
        }
    }
}
