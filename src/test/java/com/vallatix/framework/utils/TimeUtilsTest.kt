/*
 * Checks TimeUtils' formatting of relative times, server time strings and dates. The default time
 * zone is pinned to Asia/Shanghai (UTC+8) before each test and restored after, because the results
 * depend on it. nowSec is the current time in seconds.
 */
package com.vallatix.framework.utils

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import java.util.TimeZone

class TimeUtilsTest {
    private val saved = TimeZone.getDefault()
    private val nowSec get() = System.currentTimeMillis() / 1000

    @Before
    fun zone() = TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"))

    @After
    fun restore() = TimeZone.setDefault(saved)

    @Test
    fun listTimesAreRelativeWhileRecentThenDates() {
        assertEquals("刚刚", TimeUtils.formatTimeAgo(nowSec - 10))
        assertEquals("5分钟前", TimeUtils.formatTimeAgo(nowSec - 5 * 60 - 5))
        // This argument is in milliseconds, and the result must match the seconds form.
        assertEquals("3小时前", TimeUtils.formatTimeAgo((nowSec - 3 * 3600 - 5) * 1000))
        // 1577930400 s is 2020-01-02 02:00 UTC, which is 10:00 in UTC+8, past the relative range,
        // so a date is shown.
        assertEquals("2020-01-02", TimeUtils.formatTimeAgo(1577930400L))
        assertEquals("3天前", TimeUtils.formatTimeAgoInWeek(nowSec - 3 * 86400 - 5))
        assertEquals("30小时前", TimeUtils.formatTimeAgoIn48hour(nowSec - 30 * 3600 - 5))
        // A zero time gives an empty string.
        assertEquals("", TimeUtils.formatTimeAgoIn48hour(0))
    }

    @Test
    fun serverTextTimesAreConverted() {
        // 00:30 UTC becomes 08:30 in UTC+8.
        assertEquals("2024-05-01 08:30", TimeUtils.formatTimeLocalChina("2024-05-01T00:30:00.123Z"))
        // A time with no zone is read as UTC too.
        assertEquals("2024-05-01 08:30", TimeUtils.formatTimeLocalChina("2024-05-01 00:30:00"))
        // Text that is not a time is returned unchanged.
        assertEquals("昨天", TimeUtils.formatTimeLocalChina("昨天"))
        assertEquals("2023-03-04", TimeUtils.formatTimeTDayOrHour("2023-03-04 10:00:00"))
        // 1677895200 s is 2023-03-04 02:00 UTC, the same day in UTC+8.
        assertEquals("2023-03-04", TimeUtils.formatTimeTDayOrHour("1677895200"))
        // 1714521600 s is 2024-05-01 00:00 UTC, 08:00 the same day in UTC+8.
        assertEquals("5月1日", TimeUtils.getFormattedDayTime(1714521600L))
        assertEquals("2024-05-01", TimeUtils.formatLocalCurTime(1714521600_000L))
    }
}
