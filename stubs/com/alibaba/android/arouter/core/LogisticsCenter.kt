// Stand-in for ARouter's com.alibaba.android.arouter.core.LogisticsCenter and Warehouse
// (arouter-api): finds the route tables of package com.alibaba.android.arouter.routes in the app's
// dex files or, on a plain JVM such as Robolectric, on the class path; loads a group's routes on
// first use; completes a postcard with its target and makes each provider once.
package com.alibaba.android.arouter.core

import android.content.Context
import android.util.Log
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.alibaba.android.arouter.facade.template.IInterceptorGroup
import com.alibaba.android.arouter.facade.template.IProvider
import com.alibaba.android.arouter.facade.template.IProviderGroup
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot
import dalvik.system.DexFile
import java.io.File
import java.net.JarURLConnection
import java.util.TreeMap

object LogisticsCenter {
    const val TAG = "ARouter"
    private const val ROUTES_PACKAGE = "com.alibaba.android.arouter.routes"

    lateinit var context: Context

    private val groupsIndex = HashMap<String, Class<out IRouteGroup>>()
    private val routes = HashMap<String, RouteMeta>()
    private val providersIndex = HashMap<String, RouteMeta>()
    private val providers = HashMap<Class<*>, IProvider>()
    private val interceptorsIndex = TreeMap<Int, String>()
    val interceptors = ArrayList<IInterceptor>()

    /** Loads the root, provider and interceptor tables, then makes and initialises the interceptors. */
    @Synchronized
    fun init(context: Context) {
        this.context = context
        for (name in routeTableNames(context)) {
            val simpleName = name.substringAfterLast('.')
            when {
                simpleName.startsWith("ARouter\$\$Root\$\$") ->
                    (newInstance(name) as IRouteRoot).loadInto(groupsIndex)
                simpleName.startsWith("ARouter\$\$Providers\$\$") ->
                    (newInstance(name) as IProviderGroup).loadInto(providersIndex)
                simpleName.startsWith("ARouter\$\$Interceptors\$\$") ->
                    (newInstance(name) as IInterceptorGroup).loadInto(interceptorsIndex)
            }
        }
        for (className in interceptorsIndex.values) {
            // A table may name an interceptor that this build does not hold; it is left out.
            val interceptor = try {
                newInstance(className) as IInterceptor
            } catch (e: ClassNotFoundException) {
                Log.w(TAG, "ARouter::No interceptor class $className")
                continue
            }
            interceptor.init(context)
            interceptors.add(interceptor)
        }
    }

    private fun newInstance(className: String): Any = Class.forName(className).getConstructor().newInstance()

    /** The names of the classes in the route table package: from the APK's dex files on a device, else from the class path. */
    private fun routeTableNames(context: Context): Set<String> {
        val names = LinkedHashSet<String>()
        val info = context.applicationInfo
        for (apk in listOfNotNull(info?.sourceDir) + (info?.splitSourceDirs?.toList() ?: emptyList())) {
            try {
                @Suppress("DEPRECATION")
                val dex = DexFile(apk)
                dex.entries().toList().filterTo(names) { it.startsWith("$ROUTES_PACKAGE.") }
                dex.close()
            } catch (e: Throwable) {
                // Not a dex-bearing APK here (a plain JVM); the class path is read below.
            }
        }
        val dir = ROUTES_PACKAGE.replace('.', '/')
        val loader = context.classLoader ?: LogisticsCenter::class.java.classLoader!!
        for (url in loader.getResources(dir)) {
            val files = when (url.protocol) {
                "file" -> File(url.toURI()).list()?.toList() ?: emptyList()
                "jar" -> (url.openConnection() as JarURLConnection).jarFile.entries().toList()
                    .map { it.name }.filter { it.startsWith("$dir/") }.map { it.substring(dir.length + 1) }
                else -> emptyList()
            }
            files.filter { it.endsWith(".class") && !it.contains('/') }
                .mapTo(names) { "$ROUTES_PACKAGE." + it.removeSuffix(".class") }
        }
        return names
    }

    /** A postcard for the provider registered for the given interface name, or null. */
    @Synchronized
    fun buildProvider(serviceName: String): Postcard? {
        val meta = providersIndex[serviceName] ?: return null
        return Postcard(meta.path, meta.group)
    }

    /**
     * Fills the postcard from its route: type and target class, and for a provider its single
     * instance (made and initialised on first use). Returns false when no route or target exists.
     */
    @Synchronized
    fun completion(postcard: Postcard): Boolean {
        var meta = routes[postcard.path]
        if (meta == null) {
            val group = groupsIndex.remove(postcard.group) ?: return false
            group.getConstructor().newInstance().loadInto(routes)
            meta = routes[postcard.path] ?: return false
        }
        val destination = meta.destination ?: try {
            Class.forName(meta.className!!).also { meta.destination = it }
        } catch (e: ClassNotFoundException) {
            return false
        }
        postcard.destination = destination
        postcard.type = meta.type
        postcard.priority = meta.priority
        postcard.extra = meta.extra
        if (meta.type == RouteType.PROVIDER) {
            postcard.provider = providers.getOrPut(destination) {
                (destination.getConstructor().newInstance() as IProvider).also { it.init(context) }
            }
            postcard.greenChannel()
        }
        return true
    }
}
