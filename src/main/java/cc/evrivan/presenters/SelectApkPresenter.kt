package cc.evrivan.presenters

import android.content.pm.PackageManager
import androidx.core.content.pm.PackageInfoCompat
import cc.aapt.base.BasePresenter
import cc.evrivan.bean.AppInfo
import cc.evrivan.contract.SelectApkView
import cc.evrivan.util.GetFileSize
import java.io.File
import java.util.Date

class SelectApkPresenter : BasePresenter<SelectApkView>() {

    fun getApks(packageManager: PackageManager) {
        // Loading each package's label, icon and APK size is slow, so it runs off the main thread.
        Thread {
            // A package without applicationInfo throws here, which ends the thread, so showAppList
            // is never called.
            val list = packageManager.getInstalledPackages(0).map { info ->
                val app = info.applicationInfo!!
                AppInfo(
                    name = app.loadLabel(packageManager).toString(),
                    img = app.loadIcon(packageManager),
                    packageName = info.packageName,
                    installDate = Date(info.firstInstallTime),
                    versionName = info.versionName ?: "",
                    versionNo = PackageInfoCompat.getLongVersionCode(info).toString(),
                    size = GetFileSize.FormetFileSize(GetFileSize.getFileSizes(File(app.sourceDir))),
                    path = app.sourceDir
                )
            }
            // This still runs on the worker thread, so the view must post its UI changes to the
            // main thread.
            view?.showAppList(list)
        }.start()
    }
}
