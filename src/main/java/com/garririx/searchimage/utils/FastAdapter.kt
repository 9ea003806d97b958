/*
 * Base RecyclerView adapter that keeps its own list of models and gives each row a ViewHolder
 * holding a ViewBinding. onCreateViewHolder asks the subclass for an inflater for the view type.
 * onBindViewHolder passes the row's model and view type back to the subclass's onBind, which must
 * treat the binding as the type it inflated for that view type.
 */
package com.garririx.searchimage.utils

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A list adapter whose rows are view bindings: subclasses say how to inflate a row and how to
 * fill it with its model.
 */
abstract class FastAdapter<T> : RecyclerView.Adapter<FastAdapter.ViewHolder>() {

    private val items = ArrayList<T>()

    /**
     * Replaces all rows with a copy of list.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun submitList(list: List<T>) {
        items.clear()
        items.addAll(list)
        // Every row is rebound on each submit; there is no diffing, so no item animations run.
        notifyDataSetChanged()
    }

    /**
     * The returned function takes the usual inflate arguments, such as a generated binding's
     * inflate reference.
     */
    abstract fun getBindingInflater(viewType: Int): (LayoutInflater, ViewGroup, Boolean) -> ViewBinding

    abstract fun onBind(holder: ViewHolder, model: T, viewType: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(getBindingInflater(viewType)(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getItemViewType is not overridden here, so it is 0 unless a subclass overrides it;
        // onBind gets the same value that chose the inflater.
        onBind(holder, items[position], getItemViewType(position))
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
}
