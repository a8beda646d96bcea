/*
 * Declares how works adapters create their row holders, given an item check listener, and provides
 * a base holder for PhotoExt rows. Its setPhoto receives the owner, the photo, the check state and
 * the owner type, and the base version only keeps the photo.
 */
package com.nd.module_cloudalbum.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.nd.module_cloudalbum.sdk.bean.PhotoExt;
import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.ui.widget.easyrecyclerview.adapter.BaseViewHolder;

public interface IWorksAdapter{

    WorksViewHolder onCreateViewHolder(ViewGroup parent, WorksAdapter.OnInteractionItemCheckListener onSelectPhoto);

    abstract class WorksViewHolder extends BaseViewHolder<PhotoExt> {

        private PhotoExt photoExt;

        public WorksViewHolder(View itemView) {
            super(itemView);
        }

        public void setPhoto(Context context, AlbumOwner albumOwner, PhotoExt photo, boolean checkable, boolean isChecked, String ownerType) {
            this.photoExt = photo;
        }

    }
}
