/*
 * Binds each InfoSource into a guide row card with a rounded image, name and description, and
 * marks subscribed rows through the background level and a check icon. Tapping the check icon
 * forwards the view and position to onItemClickListener. Each bind also registers the row with
 * Sensors Data exposure tracking, building properties from the source and the current user's uid.
 */
package com.vallatix.main.ui.guide

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.vallatix.common.model.InfoSource
import com.vallatix.common.provider.UserServiceProvider
import com.vallatix.eventtrack.EventTrack
import com.vallatix.framework.adapter.BaseBindViewHolder
import com.vallatix.framework.adapter.BaseRecyclerViewAdapter
import com.vallatix.framework.ext.click
import com.vallatix.framework.ext.gone
import com.vallatix.framework.ext.visible
import com.vallatix.framework.utils.DisplayUtil
import com.vallatix.main.R
import com.vallatix.main.databinding.LayoutGuideInfosourceItemBinding
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.core.business.exposure.SAExposureConfig
import com.sensorsdata.analytics.android.sdk.core.business.exposure.SAExposureData

import org.json.JSONException

class GuideTabItemAdapter :
    BaseRecyclerViewAdapter<InfoSource, LayoutGuideInfosourceItemBinding>() {

    /**
     * One config object is shared by every row's exposure data.
     */
    val exposureConfig = SAExposureConfig(0.0f, 0.0, false)

    @SuppressLint("CheckResult")
    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): LayoutGuideInfosourceItemBinding {
        return LayoutGuideInfosourceItemBinding.inflate(layoutInflater, parent, false)
    }

    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<LayoutGuideInfosourceItemBinding>,
        item: InfoSource?,
        position: Int
    ) {
        // A null item is skipped entirely, including exposure registration.
        item ?: return
        holder.binding.apply {
            // Placeholder and error show the same default icon; CenterCrop runs before
            // RoundedCorners, so the 8 dp corners are cut from the cropped image.
            val requestOptions = RequestOptions.placeholderOf(R.drawable.icon_inforesource_default)
                .error(R.drawable.icon_inforesource_default)
                .transform(
                    CenterCrop(),
                    RoundedCorners(DisplayUtil.dpToPx(8))
                )
            Glide.with(ivImage).load(item.info_source_profile).apply(requestOptions).into(ivImage)

            tvSubTitle.text = item.info_source_name
            tvSubDesc.text = item.info_source_description
            // The background is set again on each bind, before the level below is chosen.
            root.setBackgroundResource(R.drawable.bg_guide_item)

            // A null has_subscribed counts as not subscribed; level 2 marks subscribed rows and
            // level 3 the rest.
            if (item.has_subscribed == true) {
                root.background.level = 2
                ivAdd.visible()
                ivAdd.setImageResource(R.drawable.main_guide_checked)
            } else {
                ivAdd.gone()
                root.background.level = 3
            }

            // The check icon is hidden on rows that are not subscribed, so this click is reachable
            // only on subscribed rows; it reports the position from this bind.
            holder.binding.ivAdd.click {
                onItemClickListener?.invoke(holder.itemView, position)
            }
        }

        val prop = EventTrack.getInstance().createPropWithPubParams()

        // If a put throws JSONException, the properties added up to that point are still sent; uid
        // is empty when no user info exists.
        try {
            prop.put("sub_account_name", item.info_source_name)
            prop.put("sub_account_id", item.info_source_id)
            prop.put("uid", UserServiceProvider.getUserInfo()?.uid ?: "")

        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // The source id is passed to SAExposureData together with the shared config.
        var exposureData =
            SAExposureData(
                "App_Guidance_Sub_Account_Expose",
                prop, item.info_source_id, exposureConfig
            )
        // A row is registered again every time it is bound.
        SensorsDataAPI.sharedInstance()
            .addExposureView(holder.binding.root, exposureData);
    }
}
