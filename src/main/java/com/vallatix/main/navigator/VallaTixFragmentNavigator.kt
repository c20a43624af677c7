package com.vallatix.main.navigator

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator

/**
 * 底部 tab 导航器：unlike FragmentNavigator, which replaces the fragment on every navigation, this
 * one keeps each tab's fragment alive. The fragment of a destination is tagged with
 * destId.toString(); navigating to it shows the fragment under that tag (adding it the first time)
 * and hides all the others, so each tab keeps its state. MainActivity's item listener and
 * preloadFindFragment find the tab fragments by the same tag.
 */
@Navigator.Name("vallatix_fragment")
class VallaTixFragmentNavigator(
    private val context: Context,
    private val fragmentManager: FragmentManager,
    private val containerId: Int
) : FragmentNavigator(context, fragmentManager, containerId) {

    override fun navigate(
        destination: Destination,
        args: Bundle?,
        navOptions: NavOptions?,
        navigatorExtras: Navigator.Extras?
    ): NavDestination? {
        if (fragmentManager.isStateSaved) {
            return null
        }
        val tag = destination.id.toString()
        val transaction = fragmentManager.beginTransaction()

        // 隐藏其它 tab
        for (fragment in fragmentManager.fragments) {
            if (fragment.tag != tag && !fragment.isHidden) {
                transaction.hide(fragment)
            }
        }

        var fragment = fragmentManager.findFragmentByTag(tag)
        if (fragment == null) {
            fragment = fragmentManager.fragmentFactory.instantiate(context.classLoader, destination.className)
            fragment.arguments = args
            transaction.add(containerId, fragment, tag)
        } else {
            transaction.show(fragment)
        }
        transaction.setPrimaryNavigationFragment(fragment)
        transaction.setReorderingAllowed(true)
        transaction.commit()
        return destination
    }
}
