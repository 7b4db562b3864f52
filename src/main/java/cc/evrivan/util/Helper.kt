package cc.evrivan.util

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Proxy
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.widget.Toast

import cc.evrivan.StringFog

import java.net.NetworkInterface
import java.util.Collections

class Helper {
    companion object {
        val VERSION: String = StringFog.decrypt("")

        fun toastPlus(context: Context, str: String) {
            if (Looper.getMainLooper() == Looper.myLooper()) {

                Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
            } else {
                Handler(Looper.getMainLooper()).post { Toast.makeText(context, str, Toast.LENGTH_SHORT).show() };
            }
        }

        fun alertPlus(context: Context, title: String, content: String) {
            val builder = AlertDialog.Builder(context);
            builder.setTitle(title).setMessage(content)
                    .setNegativeButton(StringFog.decrypt(""), null);
            if (Looper.getMainLooper() == Looper.myLooper()) {
                builder.create().show();
            } else {
                Handler(Looper.getMainLooper()).post { builder.create().show() };
            }
        }

        fun alertPlus(context: Context, title: String, content: String, listener: DialogInterface.OnClickListener) {
            val builder = AlertDialog.Builder(context);
            builder.setTitle(title).setMessage(content)
                    .setNegativeButton(StringFog.decrypt(""), listener);
            if (Looper.getMainLooper() == Looper.myLooper()) {
                builder.create().show();
            } else {
                Handler(Looper.getMainLooper()).post { builder.create().show() };
            }
        }

        fun next(activity: Activity, activityClass: Any) {
            val intent = Intent(activity, activityClass as Class<*>);
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP;
            activity.startActivity(intent);
            activity.finish();
        }

        fun isWifiProxy(context: Context?): Boolean {
            // 是否大于等于4.0
            val IS_ICS_OR_LATER = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH
            val proxyAddress: String?
            val proxyPort: Int
            if (IS_ICS_OR_LATER) {
                proxyAddress = System.getProperty(StringFog.decrypt(""))
                val portStr = System.getProperty(StringFog.decrypt(""))
                proxyPort = Integer.parseInt(portStr ?: StringFog.decrypt(""))
            } else {
                proxyAddress = Proxy.getHost(context)
                proxyPort = Proxy.getPort(context)
            }
            return (!TextUtils.isEmpty(proxyAddress)) && proxyPort != -1
        }

        fun isVpnUsed(): Boolean {
            try {
                val niList = NetworkInterface.getNetworkInterfaces() ?: return false
                for (intf in Collections.list(niList)) {
                    if (!intf.isUp || intf.interfaceAddresses.size == 0) {
                        continue
                    }
                    if (StringFog.decrypt("") == intf.name || StringFog.decrypt("") == intf.name) {
                        return true
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            return false
        }
    }
}
