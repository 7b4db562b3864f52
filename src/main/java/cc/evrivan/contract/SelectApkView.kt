package cc.evrivan.contract

import cc.evrivan.bean.AppInfo

interface SelectApkView {
    /**
     * SelectApkPresenter calls this from its worker thread, not from the main thread.
     */
    fun showAppList(list: List<AppInfo>)
}
