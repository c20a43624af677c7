package com.vallatix.main

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.sun.net.httpserver.HttpServer
import com.welvinex.backend.LocalBackend
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Gives the active network internet or takes it away, as NetworkUtil reads it. */
fun online(internet: Boolean = true) {
    val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
    val caps = ShadowNetworkCapabilities.newInstance()
    if (internet) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
}

/** The backend replacement drops each request unanswered, as a server that can't be reached; LocalBackend.resetShared() answers again. */
fun serverUnreachable() {
    val server = LocalBackend::class.java.getDeclaredField("server").apply { isAccessible = true }.get(LocalBackend.shared()) as HttpServer
    server.removeContext("/")
    server.createContext("/") { it.close() }
}
