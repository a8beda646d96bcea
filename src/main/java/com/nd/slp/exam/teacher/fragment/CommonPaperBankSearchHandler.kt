/*
 * Connects the paper bank list's search box to its fragment. Typing stores a trimmed keyword on
 * the fragment and restarts loading, and the clear button empties the box.
 */
package com.nd.slp.exam.teacher.fragment

import android.text.Editable
import android.view.View

import com.nd.sdp.slp.sdk.binding.intf.IHandlerSearchStub
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState
import com.nd.slp.teacher.exam.databinding.SlpExamTeaCommonPaperBankListBinding

internal class CommonPaperBankSearchHandler(
    private val binding: SlpExamTeaCommonPaperBankListBinding,
    private val fragment: CommonPaperBankFragment
) : IHandlerSearchStub {

    override fun onClickSearchClear(view: View?) {
        binding.searchView.setSearchText("")
    }

    override fun onSearchTextChanged(s: Editable?) {
        // The keyword is stored before the state change and reload, so that loadData(0) runs with
        // the new trimmed text.
        fragment.keyword = s.toString().trim()
        fragment.mCommonLoadingState.state = CommonLoadingState.State.LOADING
        fragment.loadData(0)
    }

    override fun onAfterSearchTextChanged(s: Editable?) {

    }
}
