package cc.aapt.base

open class BasePresenter<V> {
    /**
     * Null until BaseBackActivity.onCreate assigns the activity, so read it with ?.
     */
    var view: V? = null
}
