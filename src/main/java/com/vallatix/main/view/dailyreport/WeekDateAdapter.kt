/*
 * Feeds a RecyclerView with one leading history cell followed by one cell per Calendar in
 * weekDates, so adapter position p maps to weekDates[p - 1]. A date cell counts as having a report
 * when some entry in dailyReports has a non-empty daily_id, generate_status 0 and an upper_time
 * that falls on the same year and day of year; getItemViewType and onBindViewHolder each repeat
 * that match on their own. Binding styles the day label, weekday line, read icon and background
 * from today, the first of the month, that match and selectedDate. Clicks go back through
 * onDateClick or onHistoryClick.
 */
package com.vallatix.main.view.dailyreport

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.vallatix.common.model.WelvinexDaily
import com.vallatix.framework.ext.gone
import com.vallatix.framework.ext.visible
import com.vallatix.main.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * selectedDate is a public var that is read on every bind, so a changed selection shows only after
 * the affected cells are rebound.
 */
class WeekDateAdapter(
    private var weekDates: List<Calendar>,
    var selectedDate: Calendar, private var dailyReports: List<WelvinexDaily>,
    private val onDateClick: (Int, Boolean) -> Unit,
    private val onHistoryClick: () -> Unit,
    val typeface: Typeface?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * 0 is the history cell, and 1 and 2 are dates without and with a matching report; both date
     * types inflate the same layout and differ only in how they are bound.
     */
    companion object {
        private const val TYPE_HISTORY = 0
        private const val TYPE_NO_REPORT = 1
        private const val TYPE_HAS_REPORT = 2
    }

    override fun getItemViewType(position: Int): Int {
        // Position 0 is always the history cell, and every later position indexes weekDates
        // shifted back by one.
        if (position == 0) return TYPE_HISTORY
        val date = weekDates[position - 1]
        val dailyReport = dailyReports.any {
            // upper_time is multiplied by 1000 because Calendar takes milliseconds, so 1700000000
            // becomes 1700000000000 ms. YEAR and DAY_OF_YEAR are compared in the default time
            // zone, so the match is by calendar day rather than by exact instant.
            !it.daily_id.isNullOrEmpty() && it.generate_status == 0 && date.get(Calendar.YEAR) == Calendar.getInstance().apply {
                timeInMillis = it.upper_time * 1000
            }.get(Calendar.YEAR) && date.get(Calendar.DAY_OF_YEAR) == Calendar.getInstance().apply {
                timeInMillis = it.upper_time * 1000
            }.get(Calendar.DAY_OF_YEAR)
        }
        return if (dailyReport) TYPE_HAS_REPORT else TYPE_NO_REPORT
    }

    /**
     * Only the three type constants reach here from getItemViewType, so the else branch throws on
     * any other value.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_HISTORY -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_week_date_history, parent, false)
                HistoryViewHolder(view)
            }

            TYPE_NO_REPORT, TYPE_HAS_REPORT -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_week_date, parent, false)
                DateViewHolder(view)
            }

            else -> throw IllegalArgumentException("Invalid viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type is recomputed from the position, and the casts below hold because RecyclerView
        // created this holder from getItemViewType for the same position.
        when (getItemViewType(position)) {
            TYPE_HISTORY -> {
                val historyViewHolder = holder as HistoryViewHolder
                historyViewHolder.itemView.setOnClickListener {
                    onHistoryClick()
                }
            }

            TYPE_NO_REPORT, TYPE_HAS_REPORT -> {
                val dateViewHolder = holder as DateViewHolder
                val date = weekDates[position - 1]
                // Today is read at bind time, so the 今 label moves to a new day only when the cell
                // is rebound.
                val today = Calendar.getInstance().apply {
                    timeInMillis = System.currentTimeMillis()
                }
                val isToday = date.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
                        date.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)
                val isFirstDay = date.get(Calendar.DATE) == 1
                // Calendar.MONTH is zero-based, hence the +1: a March 1 gives MONTH 2 and the
                // label "3月".
                val month = date.get(Calendar.MONTH) + 1
                // The day number follows the default locale, while the weekday name is always
                // formatted with Locale.CHINA.
                val dateFormatter = SimpleDateFormat("dd", Locale.getDefault())
                val weekFormatter = SimpleDateFormat("EEE", Locale.CHINA)

                // Today wins over the first of the month, so a 1st that is today shows 今 with its
                // weekday rather than the month label.
                if (isToday) {
                    dateViewHolder.tvDay.text = "今"
                    dateViewHolder.tvWeek.visible()
                    dateViewHolder.tvWeek.text = weekFormatter.format(date.time)
                } else if (isFirstDay) {
                    dateViewHolder.tvDay.text = "${month}月"
                    dateViewHolder.tvWeek.gone()
                } else {
                    dateViewHolder.tvDay.text = dateFormatter.format(date.time)
                    dateViewHolder.tvWeek.text = weekFormatter.format(date.time)
                    dateViewHolder.tvWeek.visible()
                }
                val hasDailyReport = dailyReports.any {
                    !it.daily_id.isNullOrEmpty() && it.generate_status == 0 && date.get(Calendar.YEAR) == Calendar.getInstance().apply {
                        timeInMillis = it.upper_time * 1000
                    }.get(Calendar.YEAR) && date.get(Calendar.DAY_OF_YEAR) == Calendar.getInstance().apply {
                        timeInMillis = it.upper_time * 1000
                    }.get(Calendar.DAY_OF_YEAR)
                }
                // Like hasDailyReport, this takes the first entry on that day with a non-empty
                // daily_id and generate_status 0. Its has_read is only consulted when
                // hasDailyReport is true.
                val dailyItem = dailyReports.find {
                    !it.daily_id.isNullOrEmpty() && it.generate_status == 0 && date.get(Calendar.YEAR) == Calendar.getInstance().apply {
                        timeInMillis = it.upper_time * 1000
                    }.get(Calendar.YEAR) && date.get(Calendar.DAY_OF_YEAR) == Calendar.getInstance().apply {
                        timeInMillis = it.upper_time * 1000
                    }.get(Calendar.DAY_OF_YEAR)
                }

                // Matched days get text_first and unmatched days get text_third; the selection
                // block below can override this colour.
                if (hasDailyReport) {
                    dateViewHolder.tvDay.setTextColor(
                        ContextCompat.getColor(
                            dateViewHolder.tvDay.context, com.vallatix.common.R.color.text_first
                        )
                    )
                    if (dailyItem?.has_read == true) {
                        // 已读日报：隐藏星期，显示选中图标
                        dateViewHolder.tvWeek.gone()
                        dateViewHolder.selectedDateIcon.visible()
                    } else {
                        // 未读日报：月初隐藏星期，否则显示；隐藏选中图标
                        if (isFirstDay) {
                            dateViewHolder.tvWeek.gone()
                        } else {
                            dateViewHolder.tvWeek.visible()
                        }
                        dateViewHolder.selectedDateIcon.gone()
                    }
                } else {
                    dateViewHolder.tvDay.setTextColor(
                        ContextCompat.getColor(
                            dateViewHolder.tvDay.context,
                            com.vallatix.common.R.color.text_third
                        )
                    )
                }
                // The selected day gets the bg_has_report_date background and text_first or
                // text_disable, depending on the match. Every other day resets to
                // bg_no_report_date, so a recycled cell drops any old highlight.
                if (date.get(Calendar.YEAR) == selectedDate.get(Calendar.YEAR) && date.get(Calendar.DAY_OF_YEAR) == selectedDate.get(
                        Calendar.DAY_OF_YEAR
                    )
                ) {
                    dateViewHolder.itemView.setBackgroundResource(R.drawable.bg_has_report_date)
                    if (hasDailyReport) {
                        dateViewHolder.tvDay.setTextColor(
                            ContextCompat.getColor(
                                dateViewHolder.tvDay.context, com.vallatix.common.R.color.text_first
                            )
                        )
                    } else {
                        dateViewHolder.tvDay.setTextColor(
                            ContextCompat.getColor(
                                dateViewHolder.tvDay.context, com.vallatix.common.R.color.text_disable
                            )
                        )
                    }
                } else {
                    dateViewHolder.itemView.setBackgroundResource(R.drawable.bg_no_report_date)
                }
                dateViewHolder.itemView.setOnClickListener {
                    // The listener captures position - 1 and hasDailyReport at bind time, so it
                    // reports the state as of the last bind.
                    onDateClick(position - 1, hasDailyReport)
                }
            }
        }
    }

    /**
     * The +1 is the history cell, so an empty weekDates still gives a count of 1.
     */
    override fun getItemCount(): Int = weekDates.size + 1

    class HistoryViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * The three views are looked up once per holder and reused on every bind, so each bind must
     * set their text, colour and visibility again.
     */
    class DateViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvDay: TextView = view.findViewById<TextView>(R.id.tv_day)!!
        val tvWeek: TextView = view.findViewById<TextView>(R.id.tv_week)!!
        val selectedDateIcon: ImageView = view.findViewById<ImageView>(R.id.iv_select_icon)!!
    }
}
