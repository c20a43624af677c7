/*
 * Shows a strip of day cells above a pager of daily report cards. Both are driven by two parallel
 * lists: dates, which holds 13 midnights ending on the given day, and dailyReports, which holds
 * one entry per date with placeholders for missing days, so an index means the same day in both.
 * setData must run first: it rebuilds both lists, recreates both adapters and jumps to the newest
 * day. Selecting a page updates the selected day and snaps the strip to its first or last screen
 * of seven, and tapping a day moves the pager. Later status or read updates patch entries in place
 * and notify the adapters.
 */
package com.vallatix.main.view.dailyreport

import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.vallatix.common.model.WelvinexDaily
import com.vallatix.framework.ext.click
import com.vallatix.framework.ext.gone
import com.vallatix.framework.ext.visible
import com.vallatix.main.R
import com.vallatix.main.utils.EventTrackUtil
import com.facebook.shimmer.ShimmerFrameLayout
import java.util.Calendar
import kotlin.math.abs

class DateDailyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr)  {

    
    private val rvWeekDates: RecyclerView
    private val vpDailyReport: ViewPager2
    private val ivNotOpenDaily : View

    private val dateShimmerFrameLayout : ShimmerFrameLayout

    private val dailyShimmerFrameLayout : ShimmerFrameLayout

    /**
     * Recorded by setData and sent with each exposure event.
     */
    private var hasOpenDaily = false
    /**
     * Last visible strip position at the most recent layout. The scroll listener compares against
     * it to tell which way a drag went.
     */
    private var currentLastVisiablePosition = 0
    /**
     * Stays empty until setData runs. setupAdapters calls dates.last(), which throws on an empty
     * list, so adapters must be created through setData.
     */
    private var dates = listOf<Calendar>()
    private var dailyReports = mutableListOf<WelvinexDaily>()
    /**
     * Kept across setData calls, so a recreated week adapter reuses the last selection and
     * defaults to the newest date only the first time.
     */
    private var selectedDate: Calendar? = null
    private var onDateSelectedListener: ((Calendar) -> Unit)? = null
    private var onHistoryClickListener: (() -> Unit)? = null
    private var onDailyReportListener: ((WelvinexDaily?, Boolean) -> Unit)? = null
    private var onCreateDailyReportListener: ((WelvinexDaily?, Int) -> Unit)? = null
    private var onQueryDailyStatusListener: ((List<WelvinexDaily>, Int) -> Unit)? = null
    private var weekAdapter: WeekDateAdapter? = null
    /**
     * Number of date cells that fit across the strip at once. It also sets the page at which the
     * strip switches screens.
     */
    private val SCREEN_COUNT = 7
    private var typeface: Typeface? = null
    private var touchDownX = 0f
    private var touchDownY = 0f

    /**
     * Returns the live backing list itself, so later in-place updates show through it.
     */
    val dailyReportList: List<WelvinexDaily>
        get() = dailyReports
    init {
        // If the font asset fails to load, typeface stays null and the pager adapter keeps its
        // default font.
        try {
            typeface = Typeface.createFromAsset(context.resources.assets, "calendar.ttf")
        } catch (e: Exception) {
            
        }
        // 首先加载视图布局
        LayoutInflater.from(context).inflate(R.layout.view_date_picker, this, true)
        // Each !! throws during construction if view_date_picker lacks that id.
        rvWeekDates = findViewById<RecyclerView>(R.id.rv_week_dates)!!
        vpDailyReport = findViewById<ViewPager2>(R.id.vp_daily_report)!!
        ivNotOpenDaily = findViewById<View>(R.id.iv_daily_report_notopen)!!

        dateShimmerFrameLayout = findViewById<ShimmerFrameLayout>(R.id.date_shimmerFrameLayout)!!
        dailyShimmerFrameLayout = findViewById<ShimmerFrameLayout>(R.id.daily_shimmerFrameLayout)!!

        // These calls only configure layout and listeners; no adapter exists until setData.
        setupRecyclerView()
        setupViewPager()
    }

    /**
     * Replaces the loading shimmer placeholders with the real strip and pager, stopping each
     * shimmer animation before hiding it.
     */
    fun changeViewShowStatus(){
        //1.去掉shimmer的动画
        dateShimmerFrameLayout.stopShimmer()
        dateShimmerFrameLayout.gone()
        dailyShimmerFrameLayout.stopShimmer()
        dailyShimmerFrameLayout.gone()
        //2.显示正式内容
        rvWeekDates.visible()
        vpDailyReport.visible()
    }
    //date和dailyreport是同一个list，涉及到的index值是同一个
    fun setData(
        date: Calendar,
        dailyReportList: List<WelvinexDaily>?,
        hasTriggerDaily : Boolean,
        clickOpenMoreCallBack: (Calendar) -> Unit,
        clickOpenDailyListCallBack: () -> Unit,
        clickDailyDetailCallBack: (WelvinexDaily?, Boolean) -> Unit,
        clickGenerateDailyCallBack: (WelvinexDaily?, Int) -> Unit,
        renderCompleted: (List<WelvinexDaily>, Int) -> Unit,
        isDarkStyleMode: Boolean
    ) {
        // Both lists are rebuilt together here, which keeps their indexes aligned. The reports
        // list is padded to one entry per date even when the input is null or short.
        dates = getTwoWeeksEndingToday(date)
        dailyReports = getTwoWeeksDailyList(dates, dailyReportList.orEmpty())

        // The listeners must be stored before setupAdapters, because the pager adapter takes the
        // current create and query listeners when it is constructed.
        onDateSelectedListener = clickOpenMoreCallBack
        onHistoryClickListener = clickOpenDailyListCallBack
        onDailyReportListener = clickDailyDetailCallBack
        onCreateDailyReportListener = clickGenerateDailyCallBack
        onQueryDailyStatusListener = renderCompleted

        setupAdapters()

        // 纠正显示位置
        vpDailyReport.setCurrentItem(dates.size - 1, false)
        val adapter = rvWeekDates.adapter
        rvWeekDates.scrollToPosition(adapter!!.itemCount-1)

        ivNotOpenDaily.click {
            clickDailyDetailCallBack(null, false)
        }

        this.hasOpenDaily = hasTriggerDaily
        //状态显示到界面
        if (hasTriggerDaily) {
            vpDailyReport.visible()
            vpDailyReport.alpha = if (isDarkStyleMode) 0.8f else 1f
            ivNotOpenDaily.gone()
            //查询生成状态为1的日报的最新状态
            var dailyFinishedList = dailyReports.filterIsInstance<WelvinexDaily>()
                .filter { it.generate_status == 1 }
            if (dailyFinishedList.isNotEmpty()){
                renderCompleted.invoke(dailyFinishedList, 0)
            }
        } else {
            ivNotOpenDaily.visible()
            vpDailyReport.gone()
        }
    }

    /**
     * Merges fresh report states by calendar day. Each item is matched to a date by the year and
     * day-of-year of its upper_time seconds, and the entry is replaced only when generate_status
     * differs. Items for days outside dates are ignored. For example, replacing a status-1 entry
     * at index 12 with one of status 0 turns the last page into a readable card.
     */
    fun refreshDailyReportList(list: List<WelvinexDaily>) {
        if (list.isEmpty()) {
            return
        }
        var hasRefresh = false
        // Re-assigning the adapter below rebuilds the pager, so the current page is saved here and
        // restored afterwards.
        val cache = vpDailyReport.currentItem
        
        // 遍历状态列表，更新对应日期的状态
        for (status in list) {
            val statusCalendar = Calendar.getInstance().apply {
                timeInMillis = status.upper_time * 1000
            }
            
            // 找到对应日期的索引
            val index = dates.indexOfFirst { date ->
                date.get(Calendar.YEAR) == statusCalendar.get(Calendar.YEAR) &&
                date.get(Calendar.DAY_OF_YEAR) == statusCalendar.get(Calendar.DAY_OF_YEAR)
            }
            
            if (index != -1 && index < dailyReports.size) {
                if (dailyReports[index].generate_status != status.generate_status){
                    dailyReports[index] = status
                    hasRefresh = true;
                }
                // 局部刷新对应位置
                weekAdapter?.notifyItemChanged(index+1)
            }
        }
        
        // 更新PagerAdapter的数据
        if (hasRefresh){
            // Assigning the adapter again makes the pager drop its current pages and bind them
            // anew, so each card picks up its new view type.
            val adapter = vpDailyReport.adapter as? DailyReportPagerAdapter
            adapter?.setData(dailyReports)
            vpDailyReport.adapter = adapter
            vpDailyReport.setCurrentItem(cache,false)
        }
    }

    /**
     *  返回0，代表最左边那个(从0开始)
     *  返回-1，代表没有找到
     */
    fun getSeletedDailyPosition(dailyId : String) : Int{
        dailyReports.forEachIndexed { index, item ->
            if (item.daily_id == dailyId) {
                return index
            }
        }
        return -1
    }

    /**
     *  返回0，代表最左边那个(从0开始)
     *  返回-1，代表没有找到
     */
    fun getSeletedDailyPosition() : Int{
        val currentItem = vpDailyReport.currentItem
        if (currentItem >= 0){
            return currentItem
        }else{
            return -1
        }
    }

    /**
     * Jumps without animation. When the page changes this still fires onPageSelected, so tracking
     * and strip snapping follow.
     */
    fun scroolToIndex(index : Int){
        vpDailyReport.setCurrentItem(index, false)
    }

    /**
     * Marks the first report with this daily_id as read, then redraws its card and its strip cell
     * at index + 1. Errors from notifying are swallowed, and the method returns after the first
     * match.
     */
    fun refreshDailyReportStatus(dailyId : String){
        dailyReports.forEachIndexed { index, item ->
            if (item.daily_id == dailyId) {
                item.has_read = true
                try {
                    (vpDailyReport.adapter as? DailyReportPagerAdapter)?.let {
                        if (index < it.itemCount){
                            it.notifyItemChanged(index)
                        }
                    }
                    weekAdapter?.let {
                        if (index+1 < it.itemCount){
                            it.notifyItemChanged(index+1)
                        }
                    }
                } catch (e : Exception){ }
                return
            }
        }
    }

    /**
     * Redraws every strip cell, since both the old and the new selected cells change.
     */
    private fun updateSelectedDate(date: Calendar) {
        selectedDate = date
        weekAdapter?.selectedDate = date
        weekAdapter?.notifyDataSetChanged()
    }

    private fun setupRecyclerView() {
        // 4dp converted to pixels, used as the gap on each side of a cell.
        val itemMargin = (4 * resources.displayMetrics.density).toInt()
        val screenCount = SCREEN_COUNT // 一屏显示7个日期

        rvWeekDates.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        rvWeekDates.addItemDecoration(object : RecyclerView.ItemDecoration() {

            // Before the first layout the strip's own width is 0. In that case it falls back to a
            // fixed layout width, then to the parent's width for MATCH_PARENT, then to the
            // measured width.
            private fun getRecyclerViewWidth(parent: RecyclerView): Int {
                val directWidth = parent.width
                if (directWidth > 0) return directWidth
                val params = parent.layoutParams
                if (params.width > 0) return params.width
                if (params.width == ViewGroup.LayoutParams.MATCH_PARENT) {
                    val parentViewGroup = parent.parent as? ViewGroup
                    if (parentViewGroup != null) {
                        return parentViewGroup.width
                    }
                }
                return parent.measuredWidth
            }

            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {

                val recyclerViewWidth = getRecyclerViewWidth(parent)


                val itemPosition = parent.getChildAdapterPosition(view)
                val itemCount = parent.adapter?.itemCount ?: 0

                // 设置间距
                if (itemPosition == 0) {
                    outRect.left = 0
                    outRect.right = itemMargin
                }else if (itemPosition == itemCount - 1) {
                    outRect.left = itemMargin
                    outRect.right = 0
                }else{
                    outRect.left = itemMargin
                    outRect.right = itemMargin
                }

                // 动态计算item宽度
                val dynamicItemWidth = (recyclerViewWidth - (screenCount * 2 - 1) * itemMargin) / screenCount

                // 设置item的宽度
                val layoutParams = view.layoutParams
                layoutParams.width = dynamicItemWidth
                view.layoutParams = layoutParams
            }
        })
        // PagerSnapHelper.attachToRecyclerView throws if an OnFlingListener is already set, so any
        // existing one is cleared first.
        rvWeekDates.onFlingListener = null;
        // 添加分页效果
        val snapHelper = object : PagerSnapHelper() {
        }
        snapHelper.attachToRecyclerView(rvWeekDates)

        rvWeekDates.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState : Int) {
                // When a drag settles, the last visible position is compared with the one recorded
                // at the last layout. A smaller value means the user dragged back, so the strip
                // jumps to the first cell; a larger value jumps it to the last cell. For example,
                // a recorded 12 and a current 9 give scrollToPosition(0). This keeps the strip on
                // its first or last screen.
                if (newState == RecyclerView.SCROLL_STATE_IDLE){
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager;
                    val lastVisiablePosition = layoutManager.findLastVisibleItemPosition()
                    if (currentLastVisiablePosition > lastVisiablePosition){
                        rvWeekDates.scrollToPosition(0)
                    }else if (currentLastVisiablePosition < lastVisiablePosition){
                        rvWeekDates.scrollToPosition(rvWeekDates.adapter!!.itemCount -1)
                    }
                    
                }
            }
        })

        rvWeekDates.addOnLayoutChangeListener(object : OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // Recorded after every layout, including those caused by the scrollToPosition
                // calls, so the next drag is judged against where the strip came to rest.
                val lastVisiablePosition = (rvWeekDates.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                currentLastVisiablePosition = lastVisiablePosition
            }
        })

    }

    private fun setupViewPager() {
        vpDailyReport.apply {
            // Turning off clipping and keeping three pages offscreen lets neighbouring cards
            // render at the pager edges. Each page is shifted by 20 px times its page offset.
            clipToPadding = false
            clipChildren = false
            offscreenPageLimit = 3
            val recyclerView = getChildAt(0) as? RecyclerView
            recyclerView?.overScrollMode = View.OVER_SCROLL_NEVER
            
            // 页面平移效果
            setPageTransformer { page, position ->
                page.translationX = position * 20
            }
            
            // 添加页面切换监听
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // position indexes dates directly, because pager pages and dates share one
                    // index.
                    val date = dates[position]
                    onDateSelectedListener?.invoke(date)
                    updateSelectedDate(date)
                    val dates = dates
                    var datePosition = -1  // 默认值为-1，表示未找到
                    // The selected date comes from dates itself, so datePosition ends up equal to
                    // position.
                    dates.forEachIndexed { index, element ->
                        // 找到年月日完全相同的日期
                        if (element.get(Calendar.YEAR) == date.get(Calendar.YEAR) && element.get(Calendar.DAY_OF_YEAR) == date.get(Calendar.DAY_OF_YEAR)) {
                            datePosition = index  // 保存找到的位置
                            return@forEachIndexed
                        }
                    }
                    // With 13 dates, pages 0 to 5 snap the strip to its first screen
                    // (scrollToPosition(0)), and page 6 onward snaps it to its last screen (the
                    // last cell).
                    if (datePosition < SCREEN_COUNT -1){
                        rvWeekDates.scrollToPosition(0)
                    }else{
                        rvWeekDates.scrollToPosition(rvWeekDates.adapter!!.itemCount -1)
                    }
                    //曝光日报
                    try {
                        var daily_report = dailyReports[position];
                        if (daily_report != null){
                            EventTrackUtil.track("App_Expose_Card_Daily", mapOf(
                                "opened" to hasOpenDaily as Any,
                                "status" to daily_report.generate_status as Any,
                                "daily_id" to daily_report.daily_id as Any,
                                "timestamp" to (daily_report.upper_time * 1000) as Any,
                                "has_read" to daily_report.has_read as Any
                            ))
                        }
                    } catch (e : Exception){

                    }
                }
            })
        }
    }

    private fun setupAdapters() {
        // 设置日期适配器
        weekAdapter = WeekDateAdapter(
            weekDates = dates,
            selectedDate = selectedDate ?: dates.last()!!,
            dailyReports = dailyReports,
            onDateClick = { position, _ ->
                // 当点击日期时更新选中状态
                val date = dates[position]
                vpDailyReport.setCurrentItem(position, true)
                updateSelectedDate(date)

                try {
                    var daily_report = dailyReports[position];
                    if (daily_report != null) {
                        EventTrackUtil.track("App_Click_Daily_Date", mapOf(
                            "status" to daily_report.generate_status as Any,
                            "daily_id" to daily_report.daily_id as Any,
                            "timestamp" to (daily_report.upper_time * 1000) as Any
                        ))
                    }
                }catch (e : Exception){

                }
            },
            onHistoryClick = {
                onHistoryClickListener?.invoke()
            },
            typeface = typeface
        )
        rvWeekDates.adapter =  weekAdapter
        val adapter = rvWeekDates.adapter
        // Seeds the drag-direction check with the last cell, matching the scroll to the end that
        // setData performs.
        currentLastVisiablePosition =adapter!!.itemCount - 1

        // 设置日报适配器
        val reportAdapter = DailyReportPagerAdapter(onCreateDailyReportListener, onQueryDailyStatusListener, typeface)

        // Tapping a card reports it as opened, marks it read locally and redraws that card and the
        // whole strip. Null items are ignored.
        reportAdapter.setOnItemClickListener { itemView, position ->
            val daily = reportAdapter.getItem(position)
            if(daily != null){
                onDailyReportListener?.invoke(daily, true)
                daily.has_read = true
                reportAdapter.notifyItemChanged(position)
                weekAdapter?.notifyDataSetChanged()
            }
        }

        vpDailyReport.adapter = reportAdapter

        // Data is supplied only after the adapter is attached to the pager.
        reportAdapter.setData(dailyReports)
    }

    /**
     * Only the first child, the root inflated from view_date_picker, is laid out, and it fills
     * this view's bounds.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (childCount == 0) return

        val child = getChildAt(0)

        child.layout(0, 0, r - l, b - t)
    }

    /**
     * That single child is measured with this view's own specs, and its size is reconciled with
     * them through resolveSize.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (childCount == 0) {
            setMeasuredDimension(0, 0)
            return
        }

        val child = getChildAt(0)

        child.measure(widthMeasureSpec, heightMeasureSpec)

        val height = child.measuredHeight
        val width = child.measuredWidth

        setMeasuredDimension(
            View.resolveSize(width, widthMeasureSpec),
            View.resolveSize(height, heightMeasureSpec)
        )
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // On touch down, ancestors are asked not to intercept, so horizontal swipes stay inside
        // this view; a mainly vertical drag hands interception back to them.
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = ev.x
                touchDownY = ev.y
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                if (abs(ev.y - touchDownY) > abs(ev.x - touchDownX)) {
                    parent?.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        // Interception itself is left to the default, so touch events keep reaching the strip and
        // the pager.
        return super.onInterceptTouchEvent(ev)
    }

}

/**
 * Returns 13 midnights, oldest first, ending with the given day. The input is cloned, so the
 * caller's Calendar is not changed. For day N the list runs from N-12 to N.
 */
fun getTwoWeeksEndingToday(today: Calendar): List<Calendar> {
    return mutableListOf<Calendar>().apply {
        val endDate = today.clone() as Calendar
        endDate.set(Calendar.HOUR_OF_DAY, 0) // 设置时间为当天的 00:00:00
        endDate.set(Calendar.MINUTE, 0)
        endDate.set(Calendar.SECOND, 0)
        endDate.set(Calendar.MILLISECOND, 0)
        // Calendar.add on DATE rolls over months and years, so the range can cross a month
        // boundary.
        for (i in 12 downTo 0) {
            val date = endDate.clone() as Calendar
            date.add(Calendar.DATE, -i) // 从 endDate 开始减去 i 天
            add(date)
        }
    }
}

/**
 * Aligns reports with dateList. For each date it takes the first report whose upper_time, read as
 * epoch seconds in the default time zone, falls on the same year and day-of-year; later reports
 * for that day are ignored. A day with no report gets a new placeholder built from that date's
 * midnight in seconds. The result always has dateList.size entries in date order.
 */
fun getTwoWeeksDailyList(
    dateList: List<Calendar>,
    dailyList: List<WelvinexDaily>
): MutableList<WelvinexDaily> {
    val resultList = mutableListOf<WelvinexDaily>()
    dateList.forEach { calendar ->
        val daily = dailyList.firstOrNull { item ->
            val date: Calendar = Calendar.getInstance()
            date.setTimeInMillis(item.upper_time * 1000)
            calendar.get(Calendar.YEAR) == date.get(Calendar.YEAR)
                && calendar.get(Calendar.DAY_OF_YEAR) == date.get(Calendar.DAY_OF_YEAR)
        }
        if (daily != null) {
            resultList.add(daily)
        } else {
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
