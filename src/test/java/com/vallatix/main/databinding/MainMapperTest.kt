/*
 * Checks that setting bean on the find-tab article item binding and executing pending bindings
 * passes the same bean instance on to the included content binding.
 */
package com.vallatix.main.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import com.google.gson.Gson
import com.vallatix.common.model.ArticleListData
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MainMapperTest {
    @Test
    fun includedContentGetsTheCardsBeanThroughTheMainMapper() {
        val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(),
            com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar))
        val binding = LayoutHomeArticlesItemFindtabBinding.inflate(inflater, null, false)
        // The publish time is in seconds, three hours back: now/1000 minus 10800.
        val pubTime = System.currentTimeMillis() / 1000 - 3 * 3600
        val bean = Gson().fromJson("""{"entry_id":"a1","pub_time":$pubTime}""", ArticleListData::class.java)
        binding.bean = bean
        binding.executePendingBindings()
        // This is assertSame, not assertEquals: the include must get this very object.
        assertSame(bean, binding.contentGroup.bean)
    }
}
