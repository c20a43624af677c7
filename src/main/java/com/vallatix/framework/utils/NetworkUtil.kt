package com.vallatix.framework.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.NetworkInterface

object NetworkUtil {

    fun isConnected(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val caps = cm.getNetworkCapabilities(cm.activeNetwork ?: return false) ?: return false
        return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /**
     * The device's own addresses on its active interfaces (no lookup over the network):
     * first IPv4, first global IPv6; null where there is none.
     */
    fun getIPAddresses(context: Context): Pair<String?, String?> {
        var v4: String? = null
        var v6: String? = null
        NetworkInterface.getNetworkInterfaces()?.toList()?.filter { it.isUp && !it.isLoopback }?.forEach { nif ->
            nif.inetAddresses.toList().forEach { addr ->
                if (addr is Inet4Address && v4 == null) v4 = addr.hostAddress
                if (addr is Inet6Address && v6 == null && !addr.isLinkLocalAddress) v6 = addr.hostAddress?.substringBefore('%')
            }
        }
        return Pair(v4, v6)
    }
}
