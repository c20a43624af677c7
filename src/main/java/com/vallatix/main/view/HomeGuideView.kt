/*
 * Draws a dimmed overlay over the whole view, cuts a circular or rounded-rectangle hole in it,
 * rings the hole with a dashed border, and places an inflated hint view beside the hole with a
 * filled triangle pointing at it. Callers set the hole through setShape or its circle and
 * rectangle helpers, and the hint side through setHintPosition or setHintDirection; each of these
 * requests layout and a redraw. onLayout turns shapeParams into a border box, positions the hint
 * on the requested side, switches to the opposite side when the hint does not fit, and then
 * rebuilds arrowPath from the hint's final bounds. onDraw rebuilds the hole and border paths from
 * the same shapeParams, clears the hole inside an offscreen layer, and draws the arrow over the
 * result. hintDirection and arrowPath are written during layout and read while drawing, so the
 * arrow reflects the most recent layout pass.
 */
package com.vallatix.main.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.vallatix.main.R

class HomeGuideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Used only with the CLEAR xfermode in onDraw, which zeroes every pixel it covers, so this
     * paint's colour and alpha do not affect the result.
     */
    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        alpha = 180
    }
    /**
     * Stroke of 3 px with 10 px dashes and 10 px gaps. It is drawn into the layer after the hole
     * is cleared, so the ring stays visible around the hole.
     */
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#EAEAEA")
        style = Paint.Style.STROKE
        strokeWidth = 3f
        val interval = 10f // 虚线、点和间隙的大小
        pathEffect = DashPathEffect(floatArrayOf(interval, interval), 0f)
    }

    private var shapeParams: ShapeParams = ShapeParams(ShapeType.RECTANGLE)
    private val holePath = Path()
    private val borderPath = Path()
    private val xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

    /**
     * The border sits this far outside the hole. onLayout also uses it to build the border box, so
     * the hint and the arrow are spaced from the border rather than from the hole itself.
     */
    private val borderOffset = 10f

    /**
     * Rebuilt on every layout by updateArrowPath and drawn in onDraw. It stays empty until the
     * first layout pass.
     */
    private var arrowPath = Path()
    /**
     * This is the requested side. onLayout may overwrite it when the hint does not fit, and the
     * switched value then becomes the starting side for later layouts.
     */
    private var hintDirection = HintDirection.ABOVE
    /**
     * Fills the whole layer in onDraw before the hole is cleared. The default is black with
     * partial alpha.
     */
    var bgTransparentColor = Color.parseColor("#B3000000")

    /** The overlay colour, for callers that set it by call. */
    @JvmName("applyBgTransparentColor")
    fun setBgTransparentColor(color: Int) {
        // The JvmName lets this method sit beside the property's own generated setter, which has
        // the same parameter type.
        bgTransparentColor = color
    }

    /**
     * 箭头宽（底边）
     */
    private val arrowWidth = 40f

    /**
     * 箭头高度
     */
    private val arrowHeight = 20f

    /**
     * 箭头和边框间距
     */
    private val arrowGap = 16f

    private lateinit var hintView: View
    private lateinit var hintText: TextView

    init {
        // ViewGroups skip onDraw by default, so without this call neither the overlay nor the
        // arrow would be drawn.
        setWillNotDraw(false)

        // 加载提示视图布局
        hintView = LayoutInflater.from(context).inflate(R.layout.home_guide_hint_layout, this, false)
        // The layout is inflated without attaching so that addView can add it as a child of this
        // frame. The non-null assertion fails at construction if the layout lacks hint_text.
        hintText = hintView.findViewById<TextView>(R.id.hint_text)!!
        addView(hintView)
    }

    // 预定义的形状类型
    enum class ShapeType {
        CIRCLE,         // 圆形
        RECTANGLE       // 矩形(包括可能的圆形矩形)
    }

    // 形状参数
    data class ShapeParams(
        val type: ShapeType = ShapeType.RECTANGLE,

        // 适用于圆形
        val centerX: Float = 0f,
        val centerY: Float = 0f,

        // 圆形的半径
        val radius: Float = 0f,

        // 适用于矩形和圆角矩形
        val rectLeft: Float = 0f,
        val rectTop: Float = 0f,
        val rectRight: Float = 0f,
        val rectBottom: Float = 0f,

        val cornerRadius: Float = 0f  // 圆角半径，0表示直角
    )

    /**
     * 设置镂空形状
     */
    fun setShape(params: ShapeParams) {
        /**
         * Only the stored params drive layout and drawing. The following calls schedule the hint
         * placement and the path rebuild.
         */
        shapeParams = params
        updateHollowRect()
        requestLayout()
        invalidate()
    }

    /**
     * 配置圆形镂空区域
     */
    fun setCircleShape(centerX: Float, centerY: Float, radius: Float) {
        // Arguments are positional (type, centerX, centerY, radius), so the rectangle fields and
        // cornerRadius keep their 0 defaults.
        setShape(ShapeParams(ShapeType.CIRCLE, centerX, centerY, radius))
    }

    /**
     * 配置矩形镂空区域
     */
    fun setRectShape(
        left: Float, top: Float, right: Float, bottom: Float,
        cornerRadius: Float = 16f
    ) {
        // The circle fields stay at 0. cornerRadius defaults to 16 px, and 0 gives square corners.
        setShape(
            ShapeParams(
                type = ShapeType.RECTANGLE,
                rectLeft = left,
                rectTop = top,
                rectRight = right,
                rectBottom = bottom,
                cornerRadius = cornerRadius
            )
        )
    }

    /**
     * 更新镂空区域的边界信息
     */
    private fun updateHollowRect() {
        // For a circle the bounding box is the centre plus or minus the radius; for example,
        // centre (100,100) with radius 50 gives (50,50,150,150).
        when (shapeParams.type) {
            ShapeType.CIRCLE -> {
                val r = shapeParams.radius
                setHollowRect(
                    RectF(
                        shapeParams.centerX - r, shapeParams.centerY - r,
                        shapeParams.centerX + r, shapeParams.centerY + r
                    )
                )
            }

            ShapeType.RECTANGLE -> {
                setHollowRect(
                    RectF(
                        shapeParams.rectLeft, shapeParams.rectTop,
                        shapeParams.rectRight, shapeParams.rectBottom
                    )
                )
            }
        }
    }

    /**
     * 镂空区域变化后重新布局并重绘
     */
    private fun setHollowRect(rect: RectF) {
        // The argument is not read. The method only schedules a new layout, so that the hint
        // follows the hole, and a redraw.
        requestLayout()
        invalidate()
    }

    /**
     * 设置提示文字
     */
    fun setHintText(text: String) {
        hintText.text = text
    }

    /**
     * 设置提示文字位置
     * @param above 是否显示在镂空区域上方
     */
    fun setHintPosition(above: Boolean) {
        // A boolean shortcut that can select only ABOVE or BELOW.
        hintDirection = if (above) HintDirection.ABOVE else HintDirection.BELOW
        requestLayout()
        invalidate()
    }

    fun setHintDirection(direction: HintDirection) {
        // The side is applied on the next layout, which may still switch it if the hint does not
        // fit.
        hintDirection = direction
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // 测量提示视图
        measureChild(hintView, widthMeasureSpec, heightMeasureSpec)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // FrameLayout first positions the hint by its gravity. The hintView.layout call further
        // down replaces that position.
        super.onLayout(changed, left, top, right, bottom)

        val hintWidth = hintView.measuredWidth
        val hintHeight = hintView.measuredHeight

        val hollowCenterX: Float
        val hollowCenterY: Float

        // 根据镂空区域大小和位置调整提示文字位置
        val borderLeft: Float
        val borderTop: Float
        val borderRight: Float
        val borderBottom: Float

        // The border box is the shape's bounds grown by borderOffset on every side. For example,
        // rect (100,200,500,300) gives the box (90,190,510,310).
        when (shapeParams.type) {
            ShapeType.CIRCLE -> {
                hollowCenterX = shapeParams.centerX
                hollowCenterY = shapeParams.centerY

                borderLeft = shapeParams.centerX - shapeParams.radius - borderOffset
                borderTop = shapeParams.centerY - shapeParams.radius - borderOffset
                borderRight = shapeParams.centerX + shapeParams.radius + borderOffset
                borderBottom = shapeParams.centerY + shapeParams.radius + borderOffset
            }

            ShapeType.RECTANGLE -> {
                hollowCenterX = (shapeParams.rectLeft + shapeParams.rectRight) / 2
                hollowCenterY = (shapeParams.rectTop + shapeParams.rectBottom) / 2

                borderLeft = shapeParams.rectLeft - borderOffset
                borderTop = shapeParams.rectTop - borderOffset
                borderRight = shapeParams.rectRight + borderOffset
                borderBottom = shapeParams.rectBottom + borderOffset
            }
        }

        // 计算默认位置（居中于镂空区域）
        var hintLeft: Float
        var hintTop: Float

        when (hintDirection) {
            HintDirection.ABOVE, HintDirection.BELOW -> {
                // The hint is centred on the hole and clamped between 0 and width. If the hint is
                // wider than the view, the right-edge clamp makes hintLeft negative.
                hintLeft = (hollowCenterX - (hintWidth / 2)).coerceAtLeast(0f)
                if (hintLeft + hintWidth > width) {
                    hintLeft = (width - hintWidth).toFloat()
                }
                hintTop = if (hintDirection == HintDirection.ABOVE) {
                    borderTop - hintHeight - arrowHeight - arrowGap
                } else {
                    borderBottom + arrowHeight + arrowGap
                }
                // With the box above, a 300x80 hint and ABOVE, hintTop is 190-80-20-16 = 74. If
                // the box top were 40, hintTop would be -76, and because 310+20+16+80 = 426 fits
                // the height, the hint switches to BELOW at 346. When neither side fits, the hint
                // is pinned to the top edge.
                if (hintDirection == HintDirection.ABOVE && hintTop < 0) {
                    if (borderBottom + arrowHeight + arrowGap + hintHeight <= height) {
                        hintDirection = HintDirection.BELOW
                        hintTop = borderBottom + arrowHeight + arrowGap
                    } else {
                        hintTop = 0f
                    }
                }
                // This check mirrors the one above: the hint moves above if that side fits, and
                // otherwise it is pinned to the bottom edge. Because only one side switches, a
                // hint that moved to BELOW cannot switch back in the same pass.
                if (hintDirection == HintDirection.BELOW && hintTop + hintHeight > height) {
                    if (borderTop - arrowGap - arrowHeight - hintHeight >= 0) {
                        hintDirection = HintDirection.ABOVE
                        hintTop = borderTop - hintHeight - arrowHeight - arrowGap
                    } else {
                        hintTop = (height - hintHeight).toFloat()
                    }
                }
            }

            HintDirection.LEFT, HintDirection.RIGHT -> {
                // This branch is the vertical counterpart of the one above. The hint is centred on
                // the hole vertically and clamped, and its horizontal side switches between LEFT
                // and RIGHT by the same fit rules.
                hintTop = (hollowCenterY - (hintHeight / 2)).coerceAtLeast(0f)
                if (hintTop + hintHeight > height) {
                    hintTop = (height - hintHeight).toFloat()
                }
                hintLeft = if (hintDirection == HintDirection.LEFT) {
                    borderLeft - hintWidth - arrowHeight - arrowGap
                } else {
                    borderRight + arrowHeight + arrowGap
                }
                if (hintDirection == HintDirection.LEFT && hintLeft < 0) {
                    if (borderRight + arrowHeight + arrowGap + hintWidth <= width) {
                        hintDirection = HintDirection.RIGHT
                        hintLeft = borderRight + arrowHeight + arrowGap
                    } else {
                        hintLeft = 0f
                    }
                }
                if (hintDirection == HintDirection.RIGHT && hintLeft + hintWidth > width) {
                    if (borderLeft - arrowGap - arrowHeight - hintWidth >= 0) {
                        hintDirection = HintDirection.LEFT
                        hintLeft = borderLeft - hintWidth - arrowHeight - arrowGap
                    } else {
                        hintLeft = (width - hintWidth).toFloat()
                    }
                }
            }
        }

        // 布置提示文字视图
        hintView.layout(
            hintLeft.toInt(),
            hintTop.toInt(),
            (hintLeft + hintWidth).toInt(),
            (hintTop + hintHeight).toInt()
        )

        // This must run after hintView.layout, because the arrow is clamped to the hint's final
        // edges and uses the possibly switched hintDirection.
        updateArrowPath(
            hollowCenterX,
            hollowCenterY,
            borderLeft,
            borderTop,
            borderRight,
            borderBottom
        )
    }

    private fun updateArrowPath(
        hollowCenterX: Float,
        hollowCenterY: Float,
        borderLeft: Float,
        borderTop: Float,
        borderRight: Float,
        borderBottom: Float
    ) {
        // The path is cleared first, so when the catch block fires, no arrow is drawn.
        arrowPath.reset()
        try {
            when (hintDirection) {
                HintDirection.ABOVE, HintDirection.BELOW -> {
                    // The tip is kept at least 40 px inside each hint edge. For a hint spanning
                    // 150 to 450, the range is 190 to 410. maxOf keeps max not below min, because
                    // coerceIn throws when the hint is narrower than 80 px.
                    val arrowMinX = hintView.left + arrowWidth
                    val arrowMaxX = maxOf(arrowMinX, hintView.right - arrowWidth)
                    val arrowX = hollowCenterX.coerceIn(arrowMinX, arrowMaxX)
                    if (hintDirection == HintDirection.ABOVE) {
                        val arrowY = borderTop - arrowGap - arrowHeight
                        // Continuing the example, the tip is at y 190-16 = 174 and the base at
                        // 154, which is the hint's bottom edge (74+80), with the base spanning 20
                        // px on each side of arrowX.
                        arrowPath.moveTo(arrowX, borderTop - arrowGap)
                        arrowPath.lineTo(arrowX - arrowWidth / 2, arrowY)
                        arrowPath.lineTo(arrowX + arrowWidth / 2, arrowY)
                        arrowPath.close()
                    } else {
                        val arrowY = borderBottom + arrowGap + arrowHeight
                        arrowPath.moveTo(arrowX, borderBottom + arrowGap)
                        arrowPath.lineTo(arrowX - arrowWidth / 2, arrowY)
                        arrowPath.lineTo(arrowX + arrowWidth / 2, arrowY)
                        arrowPath.close()
                    }
                }

                HintDirection.LEFT, HintDirection.RIGHT -> {
                    // This is the same clamp applied along the hint's vertical edges for the side
                    // directions.
                    val arrowMinY = hintView.top + arrowWidth
                    val arrowMaxY = maxOf(arrowMinY, hintView.bottom - arrowWidth)
                    val arrowY = hollowCenterY.coerceIn(arrowMinY, arrowMaxY)
                    if (hintDirection == HintDirection.LEFT) {
                        // The tip sits arrowGap to the left of the border, and the base sits
                        // arrowHeight further left, on the hint's right edge.
                        val arrowX = borderLeft - arrowGap - arrowHeight
                        arrowPath.moveTo(borderLeft - arrowGap, arrowY)
                        arrowPath.lineTo(arrowX, arrowY - arrowWidth / 2)
                        arrowPath.lineTo(arrowX, arrowY + arrowWidth / 2)
                        arrowPath.close()
                    } else {
                        val arrowX = borderRight + arrowGap + arrowHeight
                        arrowPath.moveTo(borderRight + arrowGap, arrowY)
                        arrowPath.lineTo(arrowX, arrowY - arrowWidth / 2)
                        arrowPath.lineTo(arrowX, arrowY + arrowWidth / 2)
                        arrowPath.close()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDraw(canvas: Canvas) {
        // 创建离屏缓冲区以启用Xfermode
        val layerId = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)

        // 绘制背景
        canvas.drawColor(bgTransparentColor)

        // The paths are rebuilt from shapeParams on every draw instead of being cached from
        // layout.
        setupPaths()

        // 设置Xfermode用于创建镂空区域
        bgPaint.xfermode = xfermode

        // 在离屏缓冲区绘制镂空区域
        canvas.drawPath(holePath, bgPaint)

        // 移除画笔的Xfermode
        bgPaint.xfermode = null

        // 绘制镂空区域的边框
        canvas.drawPath(borderPath, borderPaint)

        // 合并图层
        canvas.restoreToCount(layerId)

        // The arrow is drawn after the layer is merged, so it sits on top of the overlay. It is
        // blue-filled, and its paint is created again on each draw.
        val arrowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.Color_339EFE)
            style = Paint.Style.FILL
        }
        canvas.drawPath(arrowPath, arrowPaint)

        // The hint child is drawn after onDraw during child dispatch, so it appears above the
        // overlay.
        super.onDraw(canvas)
    }

    private fun setupPaths() {
        // 重置路径
        holePath.reset()
        borderPath.reset()

        when (shapeParams.type) {
            ShapeType.CIRCLE -> {
                // 镂空区域路径
                holePath.addCircle(
                    shapeParams.centerX, shapeParams.centerY,
                    shapeParams.radius, Path.Direction.CW
                )

                // 边框路径
                borderPath.addCircle(
                    shapeParams.centerX, shapeParams.centerY,
                    shapeParams.radius + borderOffset, Path.Direction.CW
                )
            }

            ShapeType.RECTANGLE -> {
                // 镂空区域路径
                val rect = RectF(
                    shapeParams.rectLeft, shapeParams.rectTop,
                    shapeParams.rectRight, shapeParams.rectBottom
                )
                // The border below reuses this cornerRadius even though its rectangle is
                // borderOffset larger on every side.
                holePath.addRoundRect(
                    rect, shapeParams.cornerRadius, shapeParams.cornerRadius,
                    Path.Direction.CW
                )

                // 边框路径
                val borderRect = RectF(
                    shapeParams.rectLeft - borderOffset, shapeParams.rectTop - borderOffset,
                    shapeParams.rectRight + borderOffset, shapeParams.rectBottom + borderOffset
                )
                borderPath.addRoundRect(
                    borderRect, shapeParams.cornerRadius, shapeParams.cornerRadius,
                    Path.Direction.CW
                )
            }

        }
    }

    /**
     * onLayout resolves this to the side the hint ends up on. updateArrowPath then points the
     * arrow from that side toward the border.
     */
    enum class HintDirection {
        ABOVE,
        BELOW,
        LEFT,
        RIGHT
    }
}
