package com.vallatix.framework.base

import android.view.LayoutInflater
import android.view.ViewGroup
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable

/**
 * The class given as type argument [index] of [base] in the declaration of [owner]'s class,
 * following type variables through generic subclasses (e.g. BaseWebActivity<DB, VM>).
 */
internal fun typeArgumentOf(owner: Any, base: Class<*>, index: Int): Class<*> {
    var clazz: Class<*> = owner.javaClass
    var bindings: Map<TypeVariable<*>, Type> = emptyMap()
    while (clazz != Any::class.java) {
        val superType = clazz.genericSuperclass
        val raw: Class<*> = when (superType) {
            is ParameterizedType -> superType.rawType as Class<*>
            is Class<*> -> superType
            else -> break
        }
        val args = (superType as? ParameterizedType)?.actualTypeArguments?.map { bindings[it] ?: it } ?: emptyList()
        if (raw == base) {
            return when (val arg = args[index]) {
                is Class<*> -> arg
                is ParameterizedType -> arg.rawType as Class<*>
                else -> error("${owner.javaClass.name} gives no class for ${base.simpleName}'s type argument $index")
            }
        }
        bindings = raw.typeParameters.zip(args).toMap()
        clazz = raw
    }
    error("${owner.javaClass.name} does not extend ${base.simpleName}")
}

/** Calls the binding class's own static inflate(LayoutInflater). */
@Suppress("UNCHECKED_CAST")
internal fun <VB> inflateBinding(bindingClass: Class<*>, inflater: LayoutInflater): VB =
    bindingClass.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as VB

/** Calls the binding class's own static inflate(LayoutInflater, ViewGroup, boolean) without attaching. */
@Suppress("UNCHECKED_CAST")
internal fun <VB> inflateBinding(bindingClass: Class<*>, inflater: LayoutInflater, parent: ViewGroup?): VB =
    bindingClass.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        .invoke(null, inflater, parent, false) as VB
