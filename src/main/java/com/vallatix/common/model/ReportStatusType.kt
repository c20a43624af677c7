/*
 * Each report status kind carries its integer code in num.
 */
package com.vallatix.common.model

enum class ReportStatusType (var num: Int){

    LingoSummaryGuide(2),
    AppGuide(1)//应用内部
}
