package com.vallatix.framework.adapter

import androidx.viewbinding.ViewBinding

/** A row built from a view binding; itemView is the binding's root. */
open class BaseBindViewHolder<VB : ViewBinding>(val binding: VB) : BaseViewHolder(binding.root)
