/*
 * Bundles phone, a nullable code and three integer fields, all private and read-only.
 */
package com.welvinex.reader.bean

class Login(
    private val phone: String,
    private val code: String?,
    private val sub_source:Int,
    private val source: Int,
    private val action:Int
)
