/*
 * Switches a FrameLayout between its XML content child and one extra view per non-content state.
 * setController inflates and binds each state's view, hidden, after the content child. setState
 * then shows exactly one of them and rebinds the state view on every call. Call setController
 * before setState, or the state views do not exist yet.
 */
package com.garririx.searchimage.presentation.views.statelayout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.garririx.searchimage.R
import com.garririx.searchimage.utils.makeGone
import com.garririx.searchimage.utils.makeVisible

class StateLayout(
    context: Context,
    attributeSet: AttributeSet
) : FrameLayout(context, attributeSet, R.attr.stateLayoutStyle) {

    enum class State {
        UNKNOWN, CONNECTION_ERROR, LOADING, CONTENT, EMPTY, LOCKED, UNAVAILABLE
    }

    /**
     * Supplies the holders that build and fill each state's view; setState asks for them again on
     * each rebind.
     */
    abstract class Controller {
        abstract fun getHolders(): Map<State, BindingHolder<out ViewBinding>>
    }

    abstract class BindingHolder<B : ViewBinding> {
        @Suppress("UNCHECKED_CAST")
        fun bind(viewBinding: ViewBinding) {
            onBindView(viewBinding as B)
        }

        abstract fun getViewBinding(inflater: LayoutInflater, parent: ViewGroup?, attachToRoot: Boolean): B
        abstract fun onBindView(viewBinding: B)
    }

    /**
     * Starts as CONTENT, so setState(CONTENT) before any other state changes nothing.
     */
    private var state = State.CONTENT
    private val stateMap: MutableMap<State, ViewBinding> = HashMap()

    private var controller: Controller? = null

    fun setController(controller: Controller) {
        this.controller = controller
        stateMap.clear()
        val inflater = LayoutInflater.from(context)
        controller.getHolders().forEach { entry ->
            val holder = entry.value
            // attachToRoot is false because addView below attaches the root itself.
            val viewHolder = holder.getViewBinding(inflater, this, false)
            holder.bind(viewHolder)
            stateMap[entry.key] = viewHolder
            viewHolder.also {
                it.root.makeGone()
                // Appended after existing children, so the XML content view stays at index 0.
                addView(it.root)
            }
        }
    }

    fun setState(state: State) {
        // Runs even when the state is unchanged, so repeated calls refresh the shown data.
        // getValue throws if the controller no longer returns a holder for a state that was
        // inflated.
        if (state != State.CONTENT) {
            stateMap[state]?.let { root ->
                this.controller?.getHolders()?.getValue(state)?.bind(root)
            }
        }

        if (this.state == state) {
            return
        } else {
            this.state = state
            changeState()
        }
    }

    private fun changeState() {
        stateMap.forEach {
            it.value.root.makeGone()
        }
        getContentView().makeGone()
        when (state) {
            // UNKNOWN is rejected only here, after every view has already been hidden.
            State.UNKNOWN -> throw IllegalArgumentException("Unknown state of layout")
            State.CONTENT -> {
                getContentView().makeVisible()
            }
            else -> {
                // A state with no holder leaves every view hidden, including the content.
                stateMap[this.state]?.let {
                    it.root.makeVisible()
                }
            }
        }
    }

    /**
     * Relies on the content child being declared first in XML.
     */
    private fun getContentView(): View = getChildAt(0)
}
