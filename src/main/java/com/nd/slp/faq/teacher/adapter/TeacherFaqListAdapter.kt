/*
 * Shows question entries in a RecyclerView, one data-bound row per entry, with up to five
 * attachment thumbnails. onCreateRealViewHolder inflates the row layout and passes the adapter
 * itself to the binding's adapter variable. resetData replaces the backing list.
 * onBindRealViewHolder then binds the entry as the model, clears all five image views, loads the
 * attachments in order, and wires each thumbnail to open a picture viewer over the URLs that
 * loaded.
 */
package com.nd.slp.faq.teacher.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.app2m.widget.recyclerview.RecyclerViewExtAdapter
import com.nd.sdp.slp.common.utils.AppFactoryUtils
import com.nd.slp.faq.BR
import com.nd.slp.faq.R
import com.nd.slp.faq.teacher.BindingAdapterUtil
import com.nd.slp.faq.teacher.biz.IntentHelp
import com.nd.slp.faq.teacher.entity.FaqCenterQuestionInfo

class TeacherFaqListAdapter(val context: Context, private val data: MutableList<FaqCenterQuestionInfo> = arrayListOf()) :
    RecyclerViewExtAdapter<TeacherFaqListAdapter.ViewHolder>() {
    override fun onCreateRealViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent?.context),
            R.layout.slp_faq_item_recycle_view_faq_center_question,
            parent,
            false
        )
        binding.setVariable(BR.adapter, this)
        return ViewHolder(binding.root).also { it.binding = binding }
    }

    /**
     * The list is cleared before adding, so passing null leaves the adapter empty;
     * notifyDataSetChanged then redraws every row.
     */
    fun resetData(datas: List<FaqCenterQuestionInfo>?) {
        data.clear()
        if (datas != null) {
            data.addAll(datas)
        }
        notifyDataSetChanged()
    }

    override fun getRealItemCount(): Int = data.size

    override fun onBindRealViewHolder(holder: ViewHolder?, position: Int) {
        with(holder) {
            this?.binding?.setVariable(BR.model, data[position])
        }
        // A new list is made on each bind and captured by that bind's click lambdas, so a recycled
        // row's listeners only ever see the current entry's URLs.
        val listStr = ArrayList<String>()
        // Loading stops at the first missing attachment. For example, with 2 attachments img1 and
        // img2 load, listStr holds 2 URLs, and img3 to img5 stay cleared.
        listOf(holder?.img1, holder?.img2, holder?.img3, holder?.img4, holder?.img5).forEach { it?.setImageDrawable(null) }
        // Each URL is added to listStr only after its loadImage call returns. This keeps listStr
        // index i matching image view i+1, which the click handlers below rely on.
        try {
            BindingAdapterUtil.loadImage(context, holder?.img1, data[position].attachments[0].url, -1, false)
            listStr.add(data[position].attachments[0].url)
            BindingAdapterUtil.loadImage(context, holder?.img2, data[position].attachments[1].url, -1, false)
            listStr.add(data[position].attachments[1].url)
            BindingAdapterUtil.loadImage(context, holder?.img3, data[position].attachments[2].url, -1, false)
            listStr.add(data[position].attachments[2].url)
            BindingAdapterUtil.loadImage(context, holder?.img4, data[position].attachments[3].url, -1, false)
            listStr.add(data[position].attachments[3].url)
            BindingAdapterUtil.loadImage(context, holder?.img5, data[position].attachments[4].url, -1, false)
            listStr.add(data[position].attachments[4].url)
        } catch (e: Exception) {
            //附件不足5张时越界，忽略
        }
        // Listeners are replaced on every bind, so a reused holder drops its earlier item's
        // handlers. The size check makes a tap on a slot with no loaded attachment do nothing.
        holder?.img1?.setOnClickListener {
            if (0 < listStr.size) AppFactoryUtils.goPictureExplorerActivity(context, listStr, 0)
        }
        holder?.img2?.setOnClickListener {
            if (1 < listStr.size) AppFactoryUtils.goPictureExplorerActivity(context, listStr, 1)
        }
        holder?.img3?.setOnClickListener {
            if (2 < listStr.size) AppFactoryUtils.goPictureExplorerActivity(context, listStr, 2)
        }
        holder?.img4?.setOnClickListener {
            if (3 < listStr.size) AppFactoryUtils.goPictureExplorerActivity(context, listStr, 3)
        }
        holder?.img5?.setOnClickListener {
            if (4 < listStr.size) AppFactoryUtils.goPictureExplorerActivity(context, listStr, 4)
        }
    }

    fun toQuestionDetail(questionId: String) {
        IntentHelp.toFaqCenterDetail(context, questionId)
    }


    /**
     * Returns the position itself, so every row reports a distinct view type value.
     */
    override fun getRealItemViewType(position: Int): Int {
        return position
    }

    /**
     * Looks up the five image views once, when the holder is built. binding is lateinit and is
     * assigned right after construction in onCreateRealViewHolder, so reading it before then
     * throws.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var binding: ViewDataBinding
        var img1: ImageView = itemView.findViewById(R.id.slp_faq_tea_question_img1)
        var img2: ImageView = itemView.findViewById(R.id.slp_faq_tea_question_img2)
        var img3: ImageView = itemView.findViewById(R.id.slp_faq_tea_question_img3)
        var img4: ImageView = itemView.findViewById(R.id.slp_faq_tea_question_img4)
        var img5: ImageView = itemView.findViewById(R.id.slp_faq_tea_question_img5)
    }

}
