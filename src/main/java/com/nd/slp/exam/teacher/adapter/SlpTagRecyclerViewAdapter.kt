/*
 * Shows one row per score-point tag, each labelled with a fixed tag string plus a 1-based number.
 * The knowledge, core and ability codes are printed with their names, which KnowledgeCache
 * resolves against the matching realm given to the constructor. The knowledge core indicator is
 * resolved by finding the knowledge code's node in the knowledge tree and then the quota whose
 * code matches the indicator.
 */
package com.nd.slp.exam.teacher.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nd.sdp.slp.datastore.cache.KnowledgeCache
import com.nd.sdp.slp.datastore.knowledge.KnowledgeChildRealm
import com.nd.sdp.slp.datastore.knowledge.KnowledgeRealm
import com.nd.slp.exam.teacher.network.data.QuestionDetailData
import com.nd.slp.teacher.exam.R

class SlpTagRecyclerViewAdapter(private val values: List<QuestionDetailData.Crosshead.ScorePoint.Tag>, private val knowledgeRealm: KnowledgeRealm?, private val ability: KnowledgeRealm?, private val core: KnowledgeRealm?) : RecyclerView.Adapter<SlpTagRecyclerViewAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.slp_exam_fragment_tag_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val tag = values[position]

        holder.tvTag.setText(R.string.slp_exam_tag)
        // Appends the 1-based index to the label just set, so position 0 reads as the label
        // followed by 1.
        holder.tvTag.text = String.format("%s%d", holder.tvTag.text, position + 1)
        // A null code leaves the field empty; with a code but no realm the text is the code
        // followed by a space and an empty name. The core and ability lines below follow the same
        // rule.
        holder.tvKnowledge.text = if (tag.knowledge != null) String.format("%s %s", tag.knowledge, getKnowledgeName(tag.knowledge)) else ""
        holder.tvCore.text = if (tag.core != null) String.format("%s %s", tag.core, getCoreName(tag.core)) else ""
        holder.tvAbility.text = if (tag.ability != null) String.format("%s %s", tag.ability, getAbilityName(tag.ability)) else ""
        // Needs both codes, because the indicator is searched only under the node for the
        // knowledge code.
        holder.tvKnowledgeCoreIndicator.text = if (tag.knowledge != null && tag.knowledgeCoreIndicator != null) getKnowledgeCoreIndicatorName(tag.knowledge, tag.knowledgeCoreIndicator) else ""
    }

    override fun getItemCount(): Int {
        return values.size
    }


    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val tvTag: TextView = view.findViewById(R.id.tv_tag)
        val tvKnowledge: TextView = view.findViewById(R.id.tv_knowledge)
        val tvCore: TextView = view.findViewById(R.id.tv_core)
        val tvAbility: TextView = view.findViewById(R.id.tv_ability)
        val tvKnowledgeCoreIndicator: TextView = view.findViewById(R.id.tv_knowledge_core_indicator)
    }

    /**
     * 获取知识名称
     */
    private fun getKnowledgeName(knowledge: String): String {
        return if (knowledgeRealm == null) "" else KnowledgeCache.getNameByCode(knowledge, knowledgeRealm)
    }

    /**
     * 获取能力名称
     */
    private fun getAbilityName(knowledge: String): String {
        return if (ability == null) "" else KnowledgeCache.getNameByCode(knowledge, ability)
    }

    /**
     * 获取知识核心指标
     */
    private fun getKnowledgeCoreIndicatorName(knowledge: String, knowledgeCoreIndicator: String): String {
        var targetName = ""
        if (knowledgeRealm != null) {
            // Searches the whole knowledge tree below the realm's top-level children, not only the
            // first level.
            val targetKnowledgeChildRealm = getKnowledgeChildRealmByCode(knowledge, knowledgeRealm.children)
            if (targetKnowledgeChildRealm != null) {
                val quotas = targetKnowledgeChildRealm.quotas
                if (quotas != null) {
                    for (q in quotas) {
                        // The first quota with a matching code wins, shown as its bizCode and
                        // description; no match leaves the text empty.
                        if (q.code == knowledgeCoreIndicator) {
                            targetName = String.format("%s %s", q.bizCode, q.description)
                            break
                        }
                    }
                }
            }

        }
        return targetName
    }

    /**
     * 通过code查找
     */
    private fun getKnowledgeChildRealmByCode(code: String, children: List<KnowledgeChildRealm>): KnowledgeChildRealm? {
        var targetChild: KnowledgeChildRealm? = null
        // Depth-first in list order: a child is tested before its descendants, and the first match
        // anywhere ends the search. For children [A with child B], searching B fails at A,
        // descends into A's children and returns B.
        for (child in children) {
            if (code == child.code) {
                targetChild = child
                break
            } else if (child.children.isNotEmpty()) {
                targetChild = getKnowledgeChildRealmByCode(code, child.children)
                if (targetChild != null) {
                    break
                }
            }
        }
        return targetChild
    }

    /**
     * 获取核心名称
     */
    private fun getCoreName(knowledge: String): String {
        return if (core == null) "" else KnowledgeCache.getNameByCode(knowledge, core)


    }
}
