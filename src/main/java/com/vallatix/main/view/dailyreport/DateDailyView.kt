package com.vallatix.main.view.dailyreport

import com.vallatix.common.model.WelvinexDaily
import java.util.Calendar

fun getTwoWeeksEndingToday(today: Calendar): List<Calendar> {
    return mutableListOf<Calendar>().apply {
        // The argument is cloned, so the caller's Calendar is not changed.
        val endDate = today.clone() as Calendar
        endDate.set(Calendar.HOUR_OF_DAY, 0) // 设置时间为当天的 00:00:00
        endDate.set(Calendar.MINUTE, 0)
        endDate.set(Calendar.SECOND, 0)
        endDate.set(Calendar.MILLISECOND, 0)
        // Produces 13 dates at local midnight, oldest first, with today last.
        for (i in 12 downTo 0) {
            val date = endDate.clone() as Calendar
            date.add(Calendar.DATE, -i) // 从 endDate 开始减去 i 天
            add(date)
        }
    }
}

fun getTwoWeeksDailyList(
    dateList: List<Calendar>,
    dailyList: List<WelvinexDaily>
): List<WelvinexDaily> {
    val resultList = mutableListOf<WelvinexDaily>()
    dateList.forEach { calendar ->
        val daily = dailyList.firstOrNull { item ->
            val date: Calendar = Calendar.getInstance()
            // upper_time is in seconds. Matching compares year and day-of-year in the default time
            // zone, and the first match wins if several reports share a day.
            date.setTimeInMillis(item.upper_time * 1000)
            calendar.get(Calendar.YEAR) == date.get(Calendar.YEAR)
                && calendar.get(Calendar.DAY_OF_YEAR) == date.get(Calendar.DAY_OF_YEAR)
        }
        if (daily != null) {
            resultList.add(daily)
        } else {
            // A day without a report gets a placeholder whose time is that day's midnight in
            // seconds.
            resultList.add(
                WelvinexDaily(
                    "",
                    calendar.timeInMillis / 1000,
                    "",
                    "",
                    false,
                    0,
                    0,
                    0,
                    "",
                    2,
                    ""
                )
            )
        }
    }
    return resultList
}
