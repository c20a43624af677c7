/*
 * Renders the small and large daily-digest home-screen widgets with Glance, from JSON snapshots
 * stored in shared preferences. The two loaders parse those snapshots into DailySmallData and
 * DailyLargeData, or return null so the caller can show a skeleton. The small widget draws up to
 * seven day cells into one Canvas bitmap and lays rows of transparent click boxes over it, so box
 * widths must follow the bitmap's cell layout. The large widget draws its header, up to four
 * blocks and a footer as bitmaps sized from LocalSize and screen density. Every click opens a deep
 * link through openIntent; an invalid daily id falls back to the home link.
 */
package com.welvinex.reader.widget

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.util.Log

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.background
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.appwidget.cornerRadius
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.layout.wrapContentHeight
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider

import com.welvinex.reader.R

import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import org.json.JSONArray
import org.json.JSONObject

/**
 * Shared-preferences file that both loaders read; whatever writes the widget snapshots must use
 * the same name.
 */
private const val WIDGET_PREFS = "widget_data"

/**
 * Key whose value is the small widget's JSON snapshot: a "days" array plus channel, article and
 * read counts.
 */
private const val WIDGET_KEY_DAILY_SMALL = "widget_daily_small"

/**
 * Key whose value is the large widget's JSON snapshot: daily_id, date, an optional "blocks" array
 * and is_not_generated.
 */
private const val WIDGET_KEY_DAILY_LARGE = "widget_daily_large"

/**
 * Fallback link used whenever a daily id fails isInvalidDailyId or a block has no entry id.
 */
private const val DEEP_LINK_HOME = "welvinex://"

/**
 * The id is inserted into the query string as it is, so it must already be URL-safe.
 */
fun deepLinkDaily(dailyId: String): String = "welvinex://daily-detail?daily_id=$dailyId"

fun deepLinkDailyEntry(dailyId: String, entryId: String): String =
    "welvinex://daily-detail?daily_id=$dailyId&entry_id=$entryId"

/**
 * FLAG_ACTIVITY_NEW_TASK is needed because the widget starts the activity from outside any
 * activity task. On API 29+ the URL is also set as the intent identifier, which
 * Intent.filterEquals compares, so each distinct link produces a distinct intent.
 */
fun openIntent(url: String): Intent =
    Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setIdentifier(url)
        }
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }

/**
 * Empty ids and ids beginning with "placeholder" count as invalid; every click builder in this
 * file sends such ids to DEEP_LINK_HOME instead of a detail link.
 */
internal fun isInvalidDailyId(id: String): Boolean = id.isEmpty() || id.startsWith("placeholder")

/**
 * Returns null when the key is absent, the JSON is malformed, "days" is missing (getJSONArray
 * throws), any element is not an object, or the array is empty. Missing fields inside a day fall
 * back to defaults: "" for strings, false for has_read and 0 for the numbers.
 */
fun loadDailySmall(context: Context): DailySmallData? {
    val json = context.getSharedPreferences(WIDGET_PREFS, Context.MODE_PRIVATE)
        .getString(WIDGET_KEY_DAILY_SMALL, null) ?: return null
    return try {
        val root = JSONObject(json)
        val arr = root.getJSONArray("days")
        val days = (0 until arr.length()).map { i ->
            val obj = arr.getJSONObject(i)
            DailyDay(
                date = obj.optString("date", ""),
                dailyId = obj.optString("daily_id", ""),
                hasRead = obj.optBoolean("has_read", false),
                generateStatus = obj.optInt("generate_status", 0),
            )
        }
        // An empty days array gives null rather than data, so DailySmallContent never receives a
        // widget with no days.
        if (days.isEmpty()) null else DailySmallData(
            days = days,
            channelCount = root.optInt("channel_count", 0),
            articleCount = root.optInt("article_count", 0),
            readCount = root.optInt("read_count", 0),
        )
    } catch (e: Exception) {
        null
    }
}

/**
 * Unlike loadDailySmall, a missing "blocks" array becomes an empty list and still yields data.
 * Null comes back only when the key is absent, the JSON is malformed or a block element is not an
 * object.
 */
fun loadDailyLarge(context: Context): DailyLargeData? {
    val json = context.getSharedPreferences(WIDGET_PREFS, Context.MODE_PRIVATE)
        .getString(WIDGET_KEY_DAILY_LARGE, null) ?: return null
    return try {
        val root = JSONObject(json)
        val blocksArr = root.optJSONArray("blocks") ?: JSONArray()
        val blocks = (0 until blocksArr.length()).map { i ->
            val obj = blocksArr.getJSONObject(i)
            DailyBlock(
                theme = obj.optString("theme", ""),
                avatarUrl = obj.optString("avatar_url", ""),
                content = obj.optString("content", ""),
                entryId = obj.optString("entry_id", ""),
            )
        }
        DailyLargeData(
            dailyId = root.optString("daily_id", ""),
            date = root.optString("date", ""),
            blocks = blocks,
            isNotGenerated = root.optBoolean("is_not_generated", false),
        )
    } catch (e: Exception) {
        null
    }
}

/**
 * Uses the device's default time zone. The yyyy-MM-dd format must match the stored "date" strings,
 * because today's cell is found by plain string equality.
 */
private fun todayString(): String =
    SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())

/**
 * Returns the last dash-separated piece and keeps any leading zero, so a date ending in "-07"
 * yields "07". A string with no dash comes back whole.
 */
private fun dayNumber(dateStr: String): String = dateStr.split("-").lastOrNull() ?: dateStr

/**
 * Parses with the default time zone and reads DAY_OF_WEEK from a default-zone Calendar, so both
 * use the same zone. Values 1 to 7 index the array at 0 to 6, and the character is prefixed with
 * "周". Any date that cannot be parsed yields "".
 */
private fun weekdayText(dateStr: String): String {
    return try {
        val date = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(dateStr) ?: return ""
        val cal = Calendar.getInstance().apply { time = date }
        val dow = cal.get(Calendar.DAY_OF_WEEK) // 1=Sun .. 7=Sat
        val map = arrayOf("日", "一", "二", "三", "四", "五", "六")
        "周" + map[dow - 1]
    } catch (e: Exception) {
        ""
    }
}

/**
 * Cell width is (width − 8dp × (n − 1)) / n. Worked: at density 3 with widthPx 972 and 7 days, the
 * gap is 24px, the total gap is 144px and each cell is 828 / 7 ≈ 118.3px, starting at index ×
 * 142.3px. DailySmallContent sizes its click boxes from this same formula.
 */
private fun drawDateCellsBitmap(
    context: Context,
    days: List<DailyDay>,
    today: String,
    widthPx: Int,
    heightPx: Int,
): Bitmap {
    val density = context.resources.displayMetrics.density
    // Bitmap.createBitmap throws for zero or negative sizes, hence the minimum of 1px.
    val bitmap = Bitmap.createBitmap(widthPx.coerceAtLeast(1), heightPx.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)

    val colorCellBg = context.getColor(R.color.widget_color_gray_2)
    val colorTextFirst = context.getColor(R.color.widget_text_first)
    val colorTextThird = context.getColor(R.color.widget_text_third)
    val colorBrand = context.getColor(R.color.widget_brand_color_5)

    // Guards the division when days is empty; the loop then draws nothing and the bitmap stays
    // transparent.
    val count = days.size.coerceAtLeast(1)
    val gapPx = 8 * density
    val totalGap = gapPx * (count - 1)
    val cellW = ((widthPx.toFloat() - totalGap) / count).coerceAtLeast(1f)
    val cellH = heightPx.toFloat()

    val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    textPaint.typeface = Typeface.create("sans-serif", Typeface.BOLD)
    textPaint.isFakeBoldText = true
    textPaint.textAlign = Paint.Align.CENTER

    for ((index, day) in days.withIndex()) {
        val x = index * (cellW + gapPx)
        val rect = RectF(x, 0f, x + cellW, cellH)
        bgPaint.color = colorCellBg
        // The corner radius reuses the 8dp gap value.
        canvas.drawRoundRect(rect, gapPx, gapPx, bgPaint)

        val cx = x + cellW / 2f
        val dayText = if (day.date == today) "今" else dayNumber(day.date)
        val isToday = day.date == today

        // Day number
        textPaint.textSize = 14 * density
        textPaint.color = colorTextFirst
        textPaint.typeface = Typeface.create("sans-serif", Typeface.BOLD)
        // The day label's baseline sits at 42% of the cell height and the second line at 82%.
        canvas.drawText(dayText, cx, cellH * 0.42f, textPaint)

        // Checkmark if read, otherwise weekday
        textPaint.textSize = 10 * density
        // The typeface is set again for every cell because the weekday branch below switches it to
        // NORMAL, and that change would otherwise carry into the next cell's text.
        textPaint.typeface = Typeface.create("sans-serif", Typeface.BOLD)
        if (day.hasRead) {
            textPaint.color = colorBrand
            canvas.drawText("✓", cx, cellH * 0.82f, textPaint)
        } else {
            textPaint.color = colorTextThird
            textPaint.typeface = Typeface.create("sans-serif", Typeface.NORMAL)
            canvas.drawText(weekdayText(day.date), cx, cellH * 0.82f, textPaint)
        }
    }
    return bitmap
}

/**
 * Builds one clickable day cell as Glance views, using the same label choices as
 * drawDateCellsBitmap: "今" for today, otherwise the day number, then a check mark if read or the
 * weekday if not.
 */
@Composable
private fun DateCell(
    day: DailyDay,
    isToday: Boolean,
    modifier: GlanceModifier = GlanceModifier,
) {
    val dayText = if (isToday) "今" else dayNumber(day.date)
    val hasRead = day.hasRead

    Column(
        modifier = modifier
            .background(ColorProvider(R.color.widget_color_gray_2))
            .cornerRadius(8.dp)
            .clickable(
                actionStartActivity(
                    if (isInvalidDailyId(day.dailyId)) openIntent(DEEP_LINK_HOME)
                    else openIntent(deepLinkDaily(day.dailyId)),
                ),
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = dayText,
            style = TextStyle(
                color = ColorProvider(R.color.widget_text_first),
                fontSize = 14.sp,
                fontWeight = if (isToday) FontWeight.Medium else FontWeight.Bold,
            ),
        )
        if (hasRead) {
            Text(
                text = "✓",
                style = TextStyle(
                    color = ColorProvider(R.color.widget_brand_color_5),
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Bold,
                ),
            )
        } else {
            Text(
                text = weekdayText(day.date),
                style = TextStyle(
                    color = ColorProvider(R.color.widget_text_third),
                    fontSize = 9.sp,
                ),
            )
        }
    }
}

/**
 * Shows a header that opens todayUrl, the date-cell strip and a one-line summary. The "/7" in the
 * header is fixed text and does not depend on how many days are present.
 */
@Composable
fun DailySmallContent(data: DailySmallData, todayUrl: String) {
    val today = todayString()
    // Because yyyy-MM-dd strings sort lexicographically in date order, this keeps the seven most
    // recent days, oldest first.
    val last7 = data.days.sortedBy { it.date }.takeLast(7)

    Column(
        modifier = GlanceModifier
            .fillMaxSize()
            .padding(horizontal = 18.dp, vertical = 18.dp),
    ) {
        Row(
            modifier = GlanceModifier
                .fillMaxWidth()
                .wrapContentHeight()
                .clickable(actionStartActivity(openIntent(todayUrl))),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = "日报",
                style = TextStyle(
                    color = ColorProvider(R.color.widget_brand_color_5),
                    fontSize = 19.sp,
                    fontWeight = FontWeight.Bold,
                ),
            )
            Text(
                text = "打卡",
                style = TextStyle(
                    color = ColorProvider(R.color.widget_text_first),
                    fontSize = 19.sp,
                    fontWeight = FontWeight.Bold,
                ),
            )
            Spacer(modifier = GlanceModifier.defaultWeight())
            Text(
                text = "${data.readCount}/7",
                style = TextStyle(
                    color = ColorProvider(R.color.widget_text_first),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                ),
            )
        }

        Spacer(modifier = GlanceModifier.height(22.dp))

        // Date cells are drawn into one bitmap; transparent boxes on top act as click targets.
        val context = LocalContext.current
        // The width comes from the size Glance reports for the current widget layout.
        val widgetWidthDp = LocalSize.current.width
        // The cells sit inside the column's 18dp side padding, so the bitmap is drawn at the width
        // left between them and shown unscaled.
        val contentHPadding = 18.dp
        val availableWidthDp = (widgetWidthDp.value) - (contentHPadding.value * 2)
        // If the computed width is zero or negative, a 320dp width is used instead. The 40dp
        // height matches the Box that holds the image.
        val sizePx = with(context.resources.displayMetrics) {
            val widthPx = (availableWidthDp * density).toInt()
            (if (widthPx <= 0) (320 * density).toInt() else widthPx) to (40 * density).toInt()
        }

        // The bitmap gets the same last7 list and today string that the click rows use, so cell i
        // and box i refer to the same day.
        val bgBitmap = drawDateCellsBitmap(
            context = context,
            days = last7,
            today = today,
            widthPx = sizePx.first,
            heightPx = sizePx.second,
        )

        // Click cells follow drawDateCellsBitmap's layout: n cells with 8dp gaps between them. Each
        // click box spans its cell and the gap after it, so box i starts where cell i is drawn.
        // Worked: a 360dp wide widget leaves 324dp; with 7 days each cell is (324 - 48) / 7 ≈
        // 39.4dp and each box 47.4dp, so the second row starts 4 × 47.4 ≈ 189.7dp in.
        val cellCount = last7.size.coerceAtLeast(1)
        val cellWidthDp = ((availableWidthDp - 8f * (cellCount - 1)) / cellCount).coerceAtLeast(1f) + 8f

        // Children of a Box stack in order, so both click rows sit above the image. Both rows
        // start at the left edge, so the second row needs its spacer.
        Box(
            modifier = GlanceModifier
                .fillMaxWidth()
                .height(40.dp),
        ) {
            // When the 320dp fallback width was used, FillBounds stretches the bitmap to the real
            // box size.
            Image(
                provider = ImageProvider(bgBitmap),
                contentDescription = null,
                modifier = GlanceModifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds,
            )

            // Click targets must match the background Bitmap alignment.
            // First click row (days 1-4)
            Row(
                modifier = GlanceModifier
                    .fillMaxWidth()
                    .height(40.dp),
            ) {
                // With fewer than four days, only that many boxes are created, and the rest of the
                // row stays unclickable.
                last7.take(4).forEach { d ->
                    val url = if (isInvalidDailyId(d.dailyId)) DEEP_LINK_HOME else deepLinkDaily(d.dailyId)
                    // Boxes sit edge to edge; each covers one cell and the gap after it.
                    Box(
                        modifier = GlanceModifier
                            .width(cellWidthDp.dp)
                            .fillMaxHeight()
                            .clickable(actionStartActivity(openIntent(url))),
                    ) {}
                }
            }

            // Second click row (days 5-7), offset past the first four cells
            Row(
                modifier = GlanceModifier
                    .fillMaxWidth()
                    .height(40.dp),
            ) {
                // The spacer equals the width of four boxes. With four or fewer days, drop(4) is
                // empty and this row holds only the spacer.
                Spacer(modifier = GlanceModifier.width((cellWidthDp * 4).dp))
                last7.drop(4).forEach { d ->
                    val url = if (isInvalidDailyId(d.dailyId)) DEEP_LINK_HOME else deepLinkDaily(d.dailyId)
                    Box(
                        modifier = GlanceModifier
                            .width(cellWidthDp.dp)
                            .fillMaxHeight()
                            .clickable(actionStartActivity(openIntent(url))),
                    ) {}
                }
            }
        }

        // Pushes the summary line to the bottom
        Spacer(modifier = GlanceModifier.defaultWeight())

        // maxLines = 1 keeps the summary to a single line regardless of how long the counts make
        // it.
        Text(
            text = "订阅的 ${data.channelCount} 个频道，昨日更新了 ${data.articleCount} 篇文章",
            modifier = GlanceModifier
                .fillMaxWidth()
                .padding(bottom = 6.dp)
                .clickable(actionStartActivity(openIntent(todayUrl))),
            style = TextStyle(
                color = ColorProvider(R.color.widget_text_second),
                fontSize = 12.sp,
            ),
            maxLines = 1,
        )
    }
}

/**
 * Placeholder layout for the small widget: two rows of four icon-and-label gray blocks and a
 * footer bar. It has no click actions.
 */
@Composable
fun SkeletonForDailySmall() {
    Column(
        modifier = GlanceModifier
            .fillMaxSize()
            .padding(horizontal = 12.dp, vertical = 10.dp),
    ) {
        Spacer(modifier = GlanceModifier.height(18.dp))

        // Icons grid (2 rows x 4 cols)
        repeat(2) {
            androidx.glance.layout.Row(
                modifier = GlanceModifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                horizontalAlignment = androidx.glance.layout.Alignment.CenterHorizontally,
            ) {
                repeat(4) {
                    Column(
                        modifier = GlanceModifier.defaultWeight(),
                        horizontalAlignment = androidx.glance.layout.Alignment.CenterHorizontally,
                    ) {
                        Box(
                            modifier = GlanceModifier
                                .width(34.dp)
                                .height(34.dp)
                                .background(ColorProvider(R.color.widget_divider_line))
                                .cornerRadius(10.dp),
                        ) {}
                        Spacer(modifier = GlanceModifier.height(6.dp))
                        Box(
                            modifier = GlanceModifier
                                .width(70.dp)
                                .height(10.dp)
                                .background(ColorProvider(R.color.widget_divider_line))
                                .cornerRadius(6.dp),
                        ) {}
                    }
                }
            }
            Spacer(modifier = GlanceModifier.height(12.dp))
        }

        // Footer
        Box(
            modifier = GlanceModifier
                .fillMaxWidth()
                .padding(top = 6.dp, bottom = 6.dp)
                .background(ColorProvider(R.color.widget_divider_line))
                .cornerRadius(8.dp),
        ) {
            Spacer(modifier = GlanceModifier.height(14.dp))
        }
    }
}

/**
 * An empty URL returns null without connecting. Only a 200 response is decoded; any other code, an
 * undecodable body (decodeStream returns null) or any exception yields null. The finally block
 * disconnects whether the call succeeds or fails. Connect and read each time out after 8 seconds.
 */
suspend fun downloadBitmap(url: String): Bitmap? {
    if (url.isEmpty()) return null
    var conn: HttpURLConnection? = null
    return try {
        conn = URL(url).openConnection() as HttpURLConnection
        conn.connectTimeout = 8000
        conn.readTimeout = 8000
        conn.instanceFollowRedirects = true
        conn.setRequestProperty("User-Agent", "Mozilla/5.0")
        conn.connect()
        val code = conn.responseCode
        // Only the last 40 characters of the URL are logged.
        Log.d("WIDGET_AVATAR", "url=${url.takeLast(40)} code=$code")
        if (code == 200) {
            val bmp = conn.inputStream.use { BitmapFactory.decodeStream(it) }
            Log.d("WIDGET_AVATAR", "decoded: ${bmp != null}")
            bmp
        } else null
    } catch (e: Exception) {
        Log.e("WIDGET_AVATAR", "error: ${e.message}")
        null
    } finally {
        conn?.disconnect()
    }
}

/**
 * Everything is drawn around cy, which is the height minus 12dp but at least 26dp. The title,
 * divider and pill are centred on cy/2, and the double rule sits just below cy. Worked: titleH =
 * 46dp gives cy = 34dp, so content is centred at 17dp and the rules fall at 36dp and 39dp, inside
 * the bitmap.
 */
private fun drawTitleDividerBitmap(context: Context, data: DailyLargeData, widthPx: Int, heightPx: Int): Bitmap {
    val density = context.resources.displayMetrics.density
    val bitmap = Bitmap.createBitmap(widthPx.coerceAtLeast(1), heightPx.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).also { it.textAlign = Paint.Align.LEFT }

    val colorFirst = context.getColor(R.color.widget_text_first)
    val colorThird = context.getColor(R.color.widget_text_third)
    val colorBrand = context.getColor(R.color.widget_brand_color_5)
    val colorBg = context.getColor(R.color.widget_color_gray_2)

    val fontPx = 18 * density
    val datePillFontPx = 14 * density

    val cy = (heightPx - 12 * density).coerceAtLeast(26 * density)

    // Title: bold sans-serif
    paint.textSize = fontPx
    paint.typeface = Typeface.create("sans-serif", Typeface.BOLD)
    val tm = paint.fontMetrics
    // ascent is negative, so subtracting half of (ascent + descent) moves the baseline until the
    // glyphs' vertical centre falls on cy/2.
    val baseline = cy / 2f - (tm.ascent + tm.descent) / 2f

    var cx = 0f
    // cx advances by each measured width, so the three coloured words sit flush against each
    // other.
    paint.color = colorFirst; canvas.drawText("个人", cx, baseline, paint); cx += paint.measureText("个人")
    paint.color = colorBrand; canvas.drawText("专属", cx, baseline, paint); cx += paint.measureText("专属")
    paint.color = colorFirst; canvas.drawText("日报", cx, baseline, paint); cx += paint.measureText("日报")

    // Divider: 16dp tall
    val dividerMargin = 10 * density
    val dividerH = 16 * density
    cx += dividerMargin
    paint.color = colorThird
    paint.strokeWidth = 1.5f * density
    // drawLine always strokes and uses strokeWidth; the FILL style only matters for the pill that
    // is drawn next.
    paint.style = Paint.Style.FILL
    canvas.drawLine(cx, (cy - dividerH) / 2f, cx, (cy + dividerH) / 2f, paint)
    cx += dividerMargin

    // Date pill on a gray background
    val dateStr = data.date
    paint.textSize = datePillFontPx
    val pillPadH = 8 * density
    val textW = paint.measureText(dateStr)
    val pillH = 22 * density
    val pillW = textW + pillPadH * 2
    // The pill is 22dp tall and centred on cy/2. Its 100dp corner radius is far larger than half
    // its height, which gives it fully rounded ends.
    val pillTop = (cy - pillH) / 2f
    val pillRect = RectF(cx, pillTop, cx + pillW, pillTop + pillH)
    paint.color = colorBg
    paint.style = Paint.Style.FILL
    canvas.drawRoundRect(pillRect, 100 * density, 100 * density, paint)

    val pillTm = paint.fontMetrics
    // The font metrics are read again because textSize changed to the pill size.
    val pillBaseline = pillTop + pillH / 2f - (pillTm.ascent + pillTm.descent) / 2f
    paint.color = colorFirst
    canvas.drawText(dateStr, cx + pillPadH, pillBaseline, paint)

    // Double line at bottom (3dp + 1dp)
    paint.color = colorFirst
    paint.strokeWidth = 3 * density
    val lineY = cy + 2 * density
    canvas.drawLine(0f, lineY, widthPx.toFloat(), lineY, paint)
    paint.strokeWidth = 1 * density
    canvas.drawLine(0f, cy + 5 * density, widthPx.toFloat(), cy + 5 * density, paint)

    return bitmap
}

/**
 * The top 14dp band holds a 4dp marker bar and the theme text, starting 12dp in. The content line
 * is centred in the remaining height and is ellipsized to the full width. Worked: blockH = 44dp
 * centres the content at 14 + 15 = 29dp.
 */
private fun drawBlockBitmap(
    context: Context,
    block: DailyBlock,
    avatarBm: Bitmap?,
    widthPx: Int,
    heightPx: Int,
): Bitmap {
    val density = context.resources.displayMetrics.density
    val bitmap = Bitmap.createBitmap(widthPx.coerceAtLeast(1), heightPx.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).also { it.textAlign = Paint.Align.LEFT }

    val colorFirst = context.getColor(R.color.widget_text_first)
    val colorThird = context.getColor(R.color.widget_text_third)

    val bh = 14 * density

    // Theme marker and title
    paint.color = colorThird; paint.style = Paint.Style.FILL
    canvas.drawRect(0f, 0f, 4 * density, bh, paint)
    paint.textSize = 13 * density
    paint.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
    val themeTm = paint.fontMetrics
    val themeBaseline = bh / 2f - (themeTm.ascent + themeTm.descent) / 2f
    canvas.drawText(block.theme, 4 * density + 8 * density, themeBaseline, paint)

    // Content (ellipsized if overflow)
    paint.color = colorFirst
    paint.textSize = bh
    paint.typeface = Typeface.create("sans-serif", Typeface.BOLD)
    val tm = paint.fontMetrics
    // Same centring formula as the title, applied to the area below the theme band.
    val baseline = bh + (heightPx - bh) / 2f - (tm.ascent + tm.descent) / 2f
    val txt = ellipsize(paint, block.content, widthPx.toFloat())
    canvas.drawText(txt, 0f, baseline, paint)

    return bitmap
}

/**
 * Removes one character at a time from the end and measures each candidate with "…" attached. If
 * even "…" alone is wider than maxW, end reaches 0 and only "…" is returned.
 */
private fun ellipsize(p: Paint, txt: String, maxW: Float): String {
    if (p.measureText(txt) <= maxW) return txt
    var end = txt.length
    while (end > 0 && p.measureText(txt.substring(0, end) + "\u2026") > maxW) end--
    return txt.substring(0, end) + "\u2026"
}

/**
 * The label is right-aligned at the bitmap's right edge, with its baseline at 80% of the height.
 */
private fun drawViewMoreBitmap(context: Context, widthPx: Int, heightPx: Int): Bitmap {
    val density = context.resources.displayMetrics.density
    val bitmap = Bitmap.createBitmap(widthPx.coerceAtLeast(1), heightPx.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    val colorSecond = context.getColor(R.color.widget_text_second)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    paint.color = colorSecond; paint.textSize = 10 * density; paint.textAlign = Paint.Align.RIGHT
    canvas.drawText("查看更多 >", widthPx.toFloat(), heightPx * 0.8f, paint)
    return bitmap
}

/**
 * Bitmaps are sized in pixels: 24dp padding, a 46dp title and a 20dp footer, with blocks taking a
 * quarter of the rest but never less than 44dp. Worked: a 360×360dp widget at density 3 gives
 * 1080px, inner width 936px, and blocksAvailH = 1080 − 144 − 138 − 60 = 738px, so blockH = 184px.
 * On screen the blocks take weighted shares, and FillBounds stretches each bitmap to its share.
 */
@Composable
fun DailyLargeContentCanvas(context: Context, data: DailyLargeData, avatarBitmaps: List<Bitmap?>) {
    val widgetSize = LocalSize.current
    val dp = context.resources.displayMetrics.density
    val wPx = (widgetSize.width.value * dp).toInt().coerceAtLeast(1)
    val hPx = (widgetSize.height.value * dp).toInt().coerceAtLeast(1)

    val padPx = (24f * dp).toInt()
    val innerW = (wPx - padPx * 2).coerceAtLeast(1)
    val titleH = (46 * dp).toInt()
    val footerH = (20 * dp).toInt()
    val blocksAvailH = hPx - padPx * 2 - titleH - footerH
    // The space is always divided by 4, even when there are fewer blocks, and the division is
    // integer.
    val blockH = ((blocksAvailH / 4)).coerceAtLeast((44 * dp).toInt())

    val titleBm = drawTitleDividerBitmap(context, data, innerW, titleH)
    // getOrNull tolerates an avatar list that is shorter than the block list.
    val blockBms = data.blocks.take(4).mapIndexed { i, block ->
        drawBlockBitmap(context, block, avatarBitmaps.getOrNull(i), innerW, blockH)
    }
    val viewMoreBm = drawViewMoreBitmap(context, innerW, footerH)
    val todayUrl = if (isInvalidDailyId(data.dailyId)) DEEP_LINK_HOME else deepLinkDaily(data.dailyId)

    Column(modifier = GlanceModifier.fillMaxSize().padding(24.dp)) {
        // Dividing the pixel height by density converts it back to dp so the image slot matches
        // the bitmap.
        Image(provider = ImageProvider(titleBm), contentDescription = null,
            modifier = GlanceModifier.fillMaxWidth().height((titleH / dp).dp),
            contentScale = ContentScale.FillBounds)
        Column(modifier = GlanceModifier.fillMaxWidth().defaultWeight().padding(top = 12.dp)) {
            blockBms.forEachIndexed { i, bm ->
                val url = if (!isInvalidDailyId(data.dailyId) && data.blocks[i].entryId.isNotEmpty())
                    deepLinkDailyEntry(data.dailyId, data.blocks[i].entryId) else DEEP_LINK_HOME
                Image(provider = ImageProvider(bm), contentDescription = null,
                    modifier = GlanceModifier.fillMaxWidth().defaultWeight()
                        .clickable(actionStartActivity(openIntent(url))),
                    contentScale = ContentScale.FillBounds)
            }
        }
        Image(provider = ImageProvider(viewMoreBm), contentDescription = null,
            modifier = GlanceModifier.fillMaxWidth().height((footerH / dp).dp)
                .clickable(actionStartActivity(openIntent(todayUrl))),
            contentScale = ContentScale.FillBounds)
    }
}

/**
 * Rebuilds the large header as Glance views, with today's date shown as MM/dd in the device time
 * zone, followed by the double rule. The whole area opens the home link.
 */
@Composable
fun DailyLargeNotGenerated() {
    val todayStr = SimpleDateFormat("MM/dd", Locale.US).format(Date())
    Column(
        modifier = GlanceModifier.fillMaxSize().padding(24.dp)
            .clickable(actionStartActivity(openIntent(DEEP_LINK_HOME))),
    ) {
        Row(modifier = GlanceModifier.fillMaxWidth().wrapContentHeight(), verticalAlignment = Alignment.CenterVertically) {
            Text("个人", style = TextStyle(color = ColorProvider(R.color.widget_text_first), fontSize = 18.sp, fontWeight = FontWeight.Bold))
            Text("专属", style = TextStyle(color = ColorProvider(R.color.widget_brand_color_5), fontSize = 18.sp, fontWeight = FontWeight.Bold))
            Text("日报", style = TextStyle(color = ColorProvider(R.color.widget_text_first), fontSize = 18.sp, fontWeight = FontWeight.Bold))
            androidx.glance.layout.Spacer(modifier = GlanceModifier.width(10.dp))
            Box(modifier = GlanceModifier.size(1.dp, 22.dp).background(ColorProvider(R.color.widget_text_third))) {}
            androidx.glance.layout.Spacer(modifier = GlanceModifier.width(10.dp))
            Box(
                modifier = GlanceModifier.background(ColorProvider(R.color.widget_color_gray_2)).cornerRadius(100.dp).padding(horizontal = 8.dp, vertical = 2.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(todayStr, style = TextStyle(color = ColorProvider(R.color.widget_text_first), fontSize = 16.sp, fontWeight = FontWeight.Bold))
            }
        }
        androidx.glance.layout.Spacer(modifier = GlanceModifier.height(8.dp))
        Box(modifier = GlanceModifier.fillMaxWidth().height(3.dp).background(ColorProvider(R.color.widget_text_first))) {}
        androidx.glance.layout.Spacer(modifier = GlanceModifier.height(3.dp))
        Box(modifier = GlanceModifier.fillMaxWidth().height(1.dp).background(ColorProvider(R.color.widget_text_first))) {}

        androidx.glance.layout.Spacer(modifier = GlanceModifier.defaultWeight())

        Box(
            modifier = GlanceModifier.fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {}

        androidx.glance.layout.Spacer(modifier = GlanceModifier.defaultWeight())
    }
}

/**
 * Placeholder for the large widget: header bars, the double rule, two rows sharing the remaining
 * height by weight, and a footer bar. It has no click actions.
 */
@Composable
fun SkeletonForDailyLarge() {
    Column(modifier = GlanceModifier.fillMaxSize().padding(24.dp)) {
        // Header: title, divider, date pill
        Row(
            modifier = GlanceModifier.fillMaxWidth().wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = GlanceModifier
                    .width(90.dp).height(16.dp)
                    .background(ColorProvider(R.color.widget_divider_line)),
            ) {}
            Spacer(modifier = GlanceModifier.width(10.dp))
            Box(
                modifier = GlanceModifier
                    .width(1.dp).height(22.dp)
                    .background(ColorProvider(R.color.widget_color_gray_2)),
            ) {}
            Spacer(modifier = GlanceModifier.width(10.dp))
            Box(
                modifier = GlanceModifier
                    .width(44.dp).height(22.dp)
                    .background(ColorProvider(R.color.widget_color_gray_2))
                    .cornerRadius(100.dp),
            ) {}
        }

        Spacer(modifier = GlanceModifier.height(8.dp))
        Box(
            modifier = GlanceModifier
                .fillMaxWidth()
                .height(3.dp)
                .background(ColorProvider(R.color.widget_divider_line)),
        ) {}
        Spacer(modifier = GlanceModifier.height(3.dp))
        Box(
            modifier = GlanceModifier
                .fillMaxWidth()
                .height(1.dp)
                .background(ColorProvider(R.color.widget_divider_line)),
        ) {}
        // Content: two rows (each weight 1)
        repeat(2) {
            Row(
                modifier = GlanceModifier.fillMaxWidth().defaultWeight(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(
                    modifier = GlanceModifier.width(160.dp).wrapContentHeight(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Box(
                        modifier = GlanceModifier
                            .width(50.dp).height(14.dp)
                            .background(ColorProvider(R.color.widget_divider_line)),
                    ) {}
                }
                Spacer(modifier = GlanceModifier.width(14.dp))
                Box(
                    modifier = GlanceModifier
                        .defaultWeight()
                        .fillMaxHeight()
                        .background(ColorProvider(R.color.widget_divider_line)),
                ) {}
            }
        }
        // Footer
        Box(
            modifier = GlanceModifier
                .fillMaxWidth()
                .background(ColorProvider(R.color.widget_divider_line)),
        ) {
            Spacer(modifier = GlanceModifier.height(14.dp)) // placeholder for "查看更多 >" text height
        }
    }
}
