/*
 * A centered, vertical empty-state panel that inflates a fixed child layout holding an image, a
 * title, a description and one action text. The constructor inflates that layout, looks up the
 * four children and, if XML attributes are given, applies them through the same public setters
 * callers use later. Each text setter shows its view only when the text is non-empty. The two
 * setupEmptyState overloads combine the setters: the string form overwrites every text, while the
 * resource form skips any ID of 0. Visibility changes use GONE, so hidden parts take up no space.
 */
package com.vallatix.common.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible

import com.vallatix.common.R

/**
 * 空状态组件
 * 默认水平垂直居中显示
 */
class EmptyStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Child views are looked up once in init from the inflated layout; each lookup uses !!, so
     * construction throws if the layout lacks one of these IDs.
     */
    private val ivEmptyImage: ImageView
    private val tvEmptyTitle: TextView
    private val tvEmptyDescription: TextView
    private val tvEmptyAction: TextView

    init {
        // 设置 LinearLayout 属性
        orientation = VERTICAL
        // CENTER puts the stacked children in the middle both horizontally and vertically; the
        // layout is inflated with attachToRoot true, so its views become direct children of this
        // LinearLayout.
        gravity = android.view.Gravity.CENTER

        // 加载布局 - 使用 common 模块的资源
        LayoutInflater.from(context).inflate(
            R.layout.layout_empty_state_content,
            this,
            true
        )

        // 初始化视图
        ivEmptyImage = findViewById<ImageView>(R.id.iv_empty_image)!!
        tvEmptyTitle = findViewById<TextView>(R.id.tv_empty_title)!!
        tvEmptyDescription = findViewById<TextView>(R.id.tv_empty_description)!!
        tvEmptyAction = findViewById<TextView>(R.id.tv_empty_action)!!

        // 处理自定义属性
        attrs?.let {
            // Attributes are read only when the view comes from XML with an attribute set; a view
            // built in code keeps whatever the inflated layout declares until setters are called.
            val typedArray = context.obtainStyledAttributes(it,
                R.styleable.EmptyStateView
            )
            // The finally block recycles the TypedArray even if a setter throws partway through.
            try {
                // 设置图片
                val imageResId = typedArray.getResourceId(
                    R.styleable.EmptyStateView_emptyImg,
                    R.drawable.icon_applogo
                )
                // With attributes present the image is always set, falling back to icon_applogo
                // when emptyImg is absent.
                setEmptyImage(imageResId)

                // 设置标题
                val title = typedArray.getString(R.styleable.EmptyStateView_emptyTitle)
                // A missing or empty attribute skips the setter, so the layout's own text and
                // visibility stay as they are.
                if (!title.isNullOrEmpty()) {
                    setEmptyTitle(title)
                }

                // 设置描述
                val description = typedArray.getString(R.styleable.EmptyStateView_emptyDescription)
                if (!description.isNullOrEmpty()) {
                    setEmptyDescription(description)
                }

                // 设置按钮文字
                val actionText = typedArray.getString(R.styleable.EmptyStateView_emptyActionText)
                if (!actionText.isNullOrEmpty()) {
                    setEmptyActionText(actionText)
                }

                // 设置按钮可见性
                val showButton = typedArray.getBoolean(R.styleable.EmptyStateView_showActionButton, true)
                // This runs after the text step and overrides its visibility choice: with
                // emptyActionText empty and showActionButton absent (default true), the action
                // view is still shown.
                setActionButtonVisible(showButton)
            } finally {
                typedArray.recycle()
            }
        }
    }

    /**
     * 设置空状态图片
     */
    fun setEmptyImage(resId: Int) {
        ivEmptyImage.setImageResource(resId)
    }

    /**
     * 设置空状态图片
     */
    fun setEmptyImage(drawable: Drawable?) {
        ivEmptyImage.setImageDrawable(drawable)
    }

    /**
     * 设置空状态标题
     */
    fun setEmptyTitle(title: String?) {
        tvEmptyTitle.text = title
        // isVisible maps to VISIBLE or GONE, so a null or "" title hides the view.
        tvEmptyTitle.isVisible = !title.isNullOrEmpty()
    }

    /**
     * 设置空状态标题
     */
    fun setEmptyTitle(titleResId: Int) {
        // Resources.getString throws for an ID that does not resolve, including 0.
        setEmptyTitle(context.getString(titleResId))
    }

    /**
     * 设置空状态描述
     */
    fun setEmptyDescription(description: String?) {
        tvEmptyDescription.text = description
        tvEmptyDescription.isVisible = !description.isNullOrEmpty()
    }

    /**
     * 设置空状态描述
     */
    fun setEmptyDescription(descriptionResId: Int) {
        setEmptyDescription(context.getString(descriptionResId))
    }

    /**
     * 设置操作按钮文字
     */
    fun setEmptyActionText(actionText: String?) {
        tvEmptyAction.text = actionText
        tvEmptyAction.isVisible = !actionText.isNullOrEmpty()
    }

    /**
     * 设置操作按钮文字
     */
    fun setEmptyActionText(actionTextResId: Int) {
        setEmptyActionText(context.getString(actionTextResId))
    }

    /**
     * 设置操作按钮点击监听器
     */
    fun setOnActionClickListener(listener: OnClickListener?) {
        // Passing null removes any listener set earlier.
        tvEmptyAction.setOnClickListener(listener)
    }

    /**
     * 设置操作按钮点击监听器
     */
    fun setOnActionClickListener(listener: (View) -> Unit) {
        tvEmptyAction.setOnClickListener { listener.invoke(it) }
    }

    /**
     * 设置按钮可见性
     */
    fun setActionButtonVisible(visible: Boolean) {
        // This can show the action view even when its text is empty; a later setEmptyActionText
        // recomputes visibility from the text and replaces this choice.
        tvEmptyAction.isVisible = visible
    }

    /**
     * 显示空状态视图
     */
    fun show() {
        visibility = VISIBLE
    }

    /**
     * 隐藏空状态视图
     */
    fun hide() {
        // GONE rather than INVISIBLE, so the parent lays out as if this panel were absent.
        visibility = GONE
    }

    /**
     * 设置完整的空状态信息
     */
    fun setupEmptyState(
        imageResId: Int = R.drawable.icon_applogo,
        title: String? = null,
        description: String? = null,
        actionText: String? = null,
        actionClickListener: ((View) -> Unit)? = null
    ) {
        // Every text is overwritten, and a null argument hides that view. The listener is replaced
        // only when one is passed, so an earlier listener survives a call without one.
        setEmptyImage(imageResId)
        setEmptyTitle(title)
        setEmptyDescription(description)
        setEmptyActionText(actionText)

        actionClickListener?.let {
            setOnActionClickListener(it)
        }
    }

    /**
     * 设置完整的空状态信息（使用资源ID）
     */
    fun setupEmptyState(
        imageResId: Int = R.drawable.icon_applogo,
        titleResId: Int = 0,
        descriptionResId: Int = 0,
        actionTextResId: Int = 0,
        actionClickListener: ((View) -> Unit)? = null
    ) {
        setEmptyImage(imageResId)

        // Unlike the string overload, an ID of 0 leaves that part's current text and visibility
        // unchanged rather than hiding it, and it also avoids getString on an invalid ID.
        if (titleResId != 0) {
            setEmptyTitle(titleResId)
        }

        if (descriptionResId != 0) {
            setEmptyDescription(descriptionResId)
        }

        if (actionTextResId != 0) {
            setEmptyActionText(actionTextResId)
        }

        actionClickListener?.let {
            setOnActionClickListener(it)
        }
    }
}
