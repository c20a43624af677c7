package com.vallatix.main.databinding

import android.app.Activity
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding
import com.vallatix.common.model.WelvinexDaily
import com.vallatix.main.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DataBindingRuntimeTest {
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(),
        com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
    // an activity's inflater with that theme: activity_main holds a <fragment> (its NavHostFragment),
    // which only a FragmentActivity inflates
    private val inflater by lazy {
        Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
            .layoutInflater.cloneInContext(context)
    }

    @Test
    fun boundBeanShowsOnceTheRootIsAttached() {
        val root = inflater.inflate(R.layout.layout_have_data_daily_item, null)
        val binding = LayoutHaveDataDailyItemBindingImpl(null, root)
        binding.setBean(WelvinexDaily("d1", 0, "Morning brief", null, false, 0, 0, 0, null, 0, null))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("", binding.topicTitle.text.toString())
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(root)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Morning brief", binding.topicTitle.text.toString())
    }

    /** Every view binding in the build finds all its views in its layout; every data-binding class
     *  inflates into its Impl through its module's mapper (or, while that mapper is out of the build,
     *  its Impl gets each slot with the class it declares). */
    @Test
    fun everyBindingInTheBuildMapsItsLayout() {
        val classes = File("target/classes").absoluteFile
        val failures = mutableListOf<String>()
        classes.walk().filter { it.path.contains("/databinding/") && it.name.endsWith("Binding.class") }.forEach { f ->
            val name = f.relativeTo(classes).path.removeSuffix(".class").replace('/', '.')
            val cls = Class.forName(name)
            try {
                if (!ViewDataBinding::class.java.isAssignableFrom(cls)) {
                    // merge layouts have only inflate(inflater, parent)
                    val inflate = cls.methods.find { it.name == "inflate" && it.parameterCount == 1 } ?: return@forEach
                    inflate.invoke(null, inflater)
                } else if (runCatching { Class.forName(name + "Impl") }.isFailure) {
                    return@forEach // mylibrary's twin of main's layout_home_lib_articles_item
                } else if (runCatching { Class.forName(name.substringBefore(".databinding") + ".DataBinderMapperImpl") }.isSuccess) {
                    // through DataBindingUtil and the module's mapper: null means no mapper entry
                    val binding = cls.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater)
                    if (binding?.javaClass?.name != name + "Impl") failures += "$name: got $binding"
                } else {
                    val impl = Class.forName(name + "Impl")
                    if (impl.declaredFields.any { it.name == "sIncludes" && run { it.isAccessible = true; it.get(null) } != null }) return@forEach
                    val layout = R.layout::class.java.getField(f.name.removeSuffix("Binding.class")
                        .replace(Regex("(?<=[a-z0-9])(?=[A-Z])"), "_").lowercase()).getInt(null)
                    impl.getConstructor(androidx.databinding.DataBindingComponent::class.java, View::class.java)
                        .newInstance(null, inflater.inflate(layout, null))
                }
            } catch (e: Throwable) {
                failures += "$name: ${(e.cause ?: e)}"
            }
        }
        assertEquals(emptyList<String>(), failures)
    }
}
