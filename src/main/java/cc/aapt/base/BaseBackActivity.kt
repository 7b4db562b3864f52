package cc.aapt.base

import android.app.Activity
import android.os.Bundle
import android.view.MenuItem

abstract class BaseBackActivity<V, P : BasePresenter<V>> : Activity() {
    var presenter: P? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        actionBar?.setDisplayHomeAsUpEnabled(true)
        presenter = getOnePresenter()
        // V is erased, so this cast is unchecked. A subclass that does not implement V fails only
        // once the presenter calls its view.
        @Suppress("UNCHECKED_CAST")
        presenter?.view = this as V
        initView()
        initEvent()
        initData()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // This is the up arrow enabled in onCreate. It finishes the activity rather than
        // navigating to a parent.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    abstract fun getLayoutId(): Int

    abstract fun getOnePresenter(): P

    abstract fun initView()

    abstract fun initEvent()

    abstract fun initData()
}
