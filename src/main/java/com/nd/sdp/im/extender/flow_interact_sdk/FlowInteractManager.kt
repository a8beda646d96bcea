/*
 * Aggregates conversation flow interactions and dialog actions from every provider that the
 * service loader finds, and routes each interaction's list view and bar view to a matching view
 * binder. The provider and binder lists are loaded lazily on first use and fixed after that.
 * getItemViewType records which binder produced each view type in mBindersByType, and
 * onCreateViewHolder reads that map back. A type must therefore pass through getItemViewType
 * before a holder of that type can be created. Observers are held in a copy-on-write list, so they
 * can be added or removed while others iterate it.
 */
package com.nd.sdp.im.extender.flow_interact_sdk

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import com.nd.sdp.android.serviceloader.AnnotationServiceLoader
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The flow interactions of the conversations, gathered from the providers the service loader declares, each drawn
 * by the view binder of its class; and the dialog actions waiting in a conversation.
 */
object FlowInteractManager {
    /**
     * Adding the same observer twice has no effect, and removing one that is absent does nothing.
     */
    private val mObservers = CopyOnWriteArrayList<IFlowInteractObserver>()
    /**
     * Filled only by getItemViewType. If two binders return the same type number, the later call
     * overwrites the earlier entry.
     */
    private val mBindersByType = ConcurrentHashMap<Int, IViewDataBinder>()

    /**
     * Loaded once, on the first access. Providers that are registered after that point are not
     * seen.
     */
    private val mFlowInteractProviders by lazy { AnnotationServiceLoader.load(IFlowInteractProvider::class.java).toList() }
    private val mDialogActionProviders by lazy { AnnotationServiceLoader.load(IDialogActionProvider::class.java).toList() }
    private val mViewDataBinders by lazy {
        // Every provider may supply several binders. They are flattened into one list, kept in
        // load order.
        AnnotationServiceLoader.load(IViewDataBinderProvider::class.java).flatMap { it.getViewDataBinder() }
    }

    fun addFlowInteractObserver(observer: IFlowInteractObserver) {
        if (!mObservers.contains(observer)) {
            mObservers.add(observer)
        }
    }

    fun removeFlowInteractObserver(observer: IFlowInteractObserver) {
        mObservers.remove(observer)
    }

    fun getFlowInteracts(convId: String): MutableList<IFlowInteract> {
        // Concatenates each provider's results in provider order. The copy is mutable, so callers
        // may edit it without touching provider data.
        return mFlowInteractProviders.flatMap { it.getFlowInteracts(convId) }.toMutableList()
    }

    fun getDialogAction(convId: String, readCursor: Long): List<IDialogAction> {
        return mDialogActionProviders.flatMap { it.getDialogActions(convId, readCursor) }
    }

    private fun getBinder(flowInteract: IFlowInteract): IViewDataBinder? {
        // The first binder in load order whose item class accepts the instance wins. A binder for
        // a supertype that is listed earlier hides one for a subtype.
        return mViewDataBinders.firstOrNull { it.getItemClass().isInstance(flowInteract) }
    }

    /** The view type of the item, as its binder gives it; -1 when no binder draws it. */
    fun getItemViewType(flowInteract: IFlowInteract): Int {
        val binder = getBinder(flowInteract) ?: return -1
        val type = binder.getItemViewType(flowInteract)
        mBindersByType[type] = binder
        return type
    }

    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FlowInteractHolder {
        // Throws for any type that getItemViewType never returned, including -1.
        val binder = mBindersByType[viewType] ?: throw IllegalArgumentException("no view binder for type $viewType")
        return binder.onCreateViewHolder(parent, viewType)
    }

    fun inflateBarView(parent: ViewGroup, flowInteract: IFlowInteract, holder: IFlowInteractWindowHolder) {
        getBinder(flowInteract)?.inflateBarView(parent, flowInteract, holder)
    }

    fun getCollapseText(context: Context, flowInteract: IFlowInteract, isCollapse: Boolean): CharSequence {
        // An interaction that no binder accepts yields empty text instead of null.
        return getBinder(flowInteract)?.getCollapseText(context, flowInteract, isCollapse) ?: ""
    }

    fun getCollapseBgRes(context: Context, flowInteract: IFlowInteract): Drawable? {
        return getBinder(flowInteract)?.getCollapseBgRes(context, flowInteract)
    }
}
