/*
 * Shows PPT page thumbnails in a RecyclerView, one numbered image per URL, and highlights the
 * selected page. lastItemPosition holds the selection. Tapping a different item reports its
 * position to the GalleryItemClick listener and then moves the highlight through updateItem.
 * refrushList swaps in a new URL list, and setSelect redraws every row.
 */
package com.nd.slp.student.mediaplay.pptindicator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nd.slp.student.mediaplay.R;

import java.util.List;

public class PPTRecyclerViewAdapter extends RecyclerView.Adapter<PPTRecyclerViewHolder> {

    private List<String>         imgThumbNailPptUrl;
    private Context             mComtext;
    /**
     * Index of the highlighted item; it starts at 0, so the first page is highlighted before any
     * tap.
     */
    private int                 lastItemPosition =0;

    public PPTRecyclerViewAdapter(Context context, List<String> imgThumbNailPptUrl) {
        this.mComtext = context;
        this.imgThumbNailPptUrl = imgThumbNailPptUrl;
    }

    @Override
    public PPTRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.slp_res_item_rc_ppt, null);
        PPTRecyclerViewHolder viewHolder = new PPTRecyclerViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final PPTRecyclerViewHolder holder, final int position) {
        // The click handler reads holder.getAdapterPosition() when the tap happens rather than the
        // bound position, which can be out of date once rows move or change.
        holder.getItemImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the item that is already selected does nothing: no callback and no
                // rebind.
                if(lastItemPosition==holder.getAdapterPosition()){
                    return;
                }
                if (galleryClick != null) {
                    galleryClick.garryClick(holder.getAdapterPosition());
                }
                updateItem(holder.getAdapterPosition());
            }
        });
        // The label is 1-based, so position 0 shows "1".
        holder.getPositionTextView().setText(position+1+"");
        Glide.with(mComtext).load(imgThumbNailPptUrl.get(position))
                .placeholder(R.drawable.slp_res_ic_downing)
                .error(R.drawable.slp_res_downing_lose)
                .into(holder.getItemImg());
        // The background is set on every bind because recycled holders may still carry the other
        // background.
        if(position==lastItemPosition){
            holder.getItemImg().setBackgroundResource(R.drawable.slp_res_shape_rectangle);
        }else{
            holder.getItemImg().setBackgroundResource(R.drawable.slp_res_shape_noshape);
        }
    }

    public void setSelect(int position) {
        notifyDataSetChanged();
    }

    /**
     * Rebinds only the old and new rows. For example, with row 2 selected, a tap on row 5 sets
     * lastItemPosition to 5 and notifies rows 5 and 2, so row 5 gains the frame and row 2 loses
     * it.
     */
    public void updateItem(int position) {
        int lastPosition=lastItemPosition;
        lastItemPosition=position;
        notifyItemChanged(lastItemPosition);
        notifyItemChanged(lastPosition);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return imgThumbNailPptUrl!=null?imgThumbNailPptUrl.size():0;
    }

    private GalleryItemClick   galleryClick;

    public void setOnGalleryItemListener(GalleryItemClick galleryClick) {
        this.galleryClick = galleryClick;
    }

    public interface GalleryItemClick {

        void garryClick(int position);
    }

    /**
     * Only replaces the list reference; rows show the new URLs after a later notify call such as
     * setSelect.
     */
    public void refrushList( List<String> imgThumbNailPptUrl){
        this.imgThumbNailPptUrl=imgThumbNailPptUrl;
    }
}
