/*
 * A ViewPager adapter that shows one Glide-loaded, center-cropped image per URL string.
 * instantiateItem inflates a fresh page, and destroyItem removes it from the container. In loop
 * mode with more than one item, the list is padded at both ends, so pager positions run one ahead
 * of the caller's indices, and the click handler maps them back. The listener is read when each
 * page is created, so it must be set before pages are instantiated.
 */
package com.nd.slp.sdk.view.banner

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.nd.sdp.slp.sdk.view.R

class BannerItemAdapter(items: List<String>, private val isLoop: Boolean) : PagerAdapter(){

    private val items: MutableList<String> = ArrayList()

    private var itemClickListener: OnItemClickListener? = null

    init {
        if(!items.isEmpty()) {
            this.items.addAll(items)
            // For example, [A,B,C] becomes [C,A,B,C,A] with a count of 5. One item, or loop mode
            // off, leaves the list unpadded.
            if (isLoop && this.items.size > 1) {
                this.items.add(0, items[items.size - 1])
                this.items.add(items[0])
            }
        }
    }

    /**
     * Returns the padded list, so in loop mode its size is the caller's count plus 2.
     */
    fun getItems(): List<String>{
        return items
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        var view = View.inflate(container.context, R.layout.slp_sdk_view_banner_item, null)
        if(view != null){
            val bannerImg = view.findViewById<ImageView>(R.id.banner_img)
            Glide.with(container.context)
                    .load(items[position])
                    .asBitmap()
                    .centerCrop()
                    .into(bannerImg)

            // Pages created while no listener is set get no click handler, and setting one later
            // does not affect them.
            itemClickListener?.let { listener ->
                view.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // In loop mode the first page is a copy of the last item, so positions shift by one
                        if (isLoop && getItems().size > 1) {
                            val realCount = getItems().size - 2
                            // With realCount 3, position 0 maps to (−1+3)%3 = 2 (C), position 1
                            // maps to 0, and position 4 maps to (3+3)%3 = 0 (A).
                            listener.onItemClick((position - 1 + realCount) % realCount)
                        } else {
                            listener.onItemClick(position)
                        }
                    }
                })
            }
        }

        container.addView(view)

        return view!!
    }

    override fun isViewFromObject(view: View, any: Any): Boolean {
        // Each page's key object is its inflated view, so identity comparison is enough.
        return view == any
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        container.removeView(any as View)
    }

    fun setOnItemClickListener(listener: OnItemClickListener){
        this.itemClickListener = listener
    }

    interface OnItemClickListener{
        fun onItemClick(position: Int)
    }


}
