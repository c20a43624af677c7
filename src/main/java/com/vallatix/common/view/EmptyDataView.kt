/*
 * Shows an empty-state block made of an image, a title and a content line, stacked vertically and
 * centred in a view that fills its parent. The layout is inflated once into mBinding in init, and
 * XML attributes then set the texts, the image and its size, the background and the bottom
 * padding. When the view is created without attributes, none of those values or defaults are
 * applied, and the inflated children keep their layout state. The setters return the same view so
 * calls can be chained after construction.
 */
package com.vallatix.common.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.vallatix.common.R
import com.vallatix.common.databinding.ViewEmptyDataBinding
import com.vallatix.framework.ext.gone
import com.vallatix.framework.ext.visible
import com.vallatix.framework.utils.DisplayUtil

class EmptyDataView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var mBinding: ViewEmptyDataBinding

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        // -1 is MATCH_PARENT for both width and height.
        layoutParams = ViewGroup.LayoutParams(-1, -1)
        // 绑定布局
        mBinding = ViewEmptyDataBinding.inflate(LayoutInflater.from(context), this, true)
        // 初始化自定义属性
        obtainAttributes(context, attrs)
    }

    private fun obtainAttributes(context: Context, attrs: AttributeSet?) {
        attrs?.let {
            val typedArray: TypedArray = context.obtainStyledAttributes(it, R.styleable.EmptyDataView)
            val titleText = typedArray.getString(R.styleable.EmptyDataView_emptyTextTitle)
            val contentText = typedArray.getString(R.styleable.EmptyDataView_emptyText)
            // Falls back to the module's empty-data drawable when no image attribute is given.
            val imageRes = typedArray.getResourceId(R.styleable.EmptyDataView_emptyImage, R.drawable.app_emptydata)
            val bgColor = typedArray.getColor(
                R.styleable.EmptyDataView_bg_color, ContextCompat.getColor(context, R.color.transparent)
            )
            val paddingBottom = typedArray.getDimension(R.styleable.EmptyDataView_emptyPaddingBottom, 0F).toInt()
            // Width and height each default to 67 dp converted to pixels when their attribute is
            // absent.
            val imgWidth = typedArray.getDimension(
                R.styleable.EmptyDataView_emptyImageWitdth, DisplayUtil.dpToPx(67f)
            ).toInt()
            val imgHeight = typedArray.getDimension(
                R.styleable.EmptyDataView_emptyImageHeight, DisplayUtil.dpToPx(67f)
            ).toInt()
            // Every value has already been copied out, so the array can be recycled before the
            // values are applied.
            typedArray.recycle()
            // A missing or empty title is set to gone rather than left blank, so it takes no space
            // in the column.
            if (!titleText.isNullOrEmpty()) {
                mBinding.tvNoDataTitle.text = titleText
                mBinding.tvNoDataTitle.visible()
            } else {
                mBinding.tvNoDataTitle.gone()
            }
            if (!contentText.isNullOrEmpty()) {
                mBinding.tvNoDataContent.text = contentText
                mBinding.tvNoDataContent.visible()
            } else {
                mBinding.tvNoDataContent.gone()
            }
            mBinding.ivNoData.layoutParams.width = imgWidth
            mBinding.ivNoData.layoutParams.height = imgHeight
            mBinding.ivNoData.setImageResource(imageRes)
            setBackgroundColor(bgColor)
            setPadding(0, 0, 0, paddingBottom)
        }
    }

    fun setBgColor(bgColor: Int): EmptyDataView {
        setBackgroundColor(bgColor)
        return this@EmptyDataView
    }

    fun setImageResource(resId: Int): EmptyDataView {
        // A resource id of 0 means no image: the image view is hidden instead of being given a
        // drawable.
        if (resId == 0) {
            mBinding.ivNoData.visibility = View.GONE
        } else {
            mBinding.ivNoData.visibility = View.VISIBLE
            mBinding.ivNoData.setImageResource(resId)
        }
        return this@EmptyDataView
    }

    fun setTitleText(text: String?): EmptyDataView {
        // This shows the title even when text is null or empty, unlike the attribute handling in
        // obtainAttributes.
        mBinding.tvNoDataTitle.text = text
        mBinding.tvNoDataTitle.visible()
        return this@EmptyDataView
    }

    fun setText(text: String?): EmptyDataView {
        mBinding.tvNoDataContent.text = text
        mBinding.tvNoDataContent.visible()
        return this@EmptyDataView
    }
}
