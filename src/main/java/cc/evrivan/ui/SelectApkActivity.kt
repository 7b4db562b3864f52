package cc.evrivan.ui

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cc.aapt.base.BaseBackActivity
import cc.evrivan.R
import cc.evrivan.StringFog
import cc.evrivan.adapter.AppAdapter
import cc.evrivan.bean.AppInfo
import cc.evrivan.contract.SelectApkView
import cc.evrivan.presenters.SelectApkPresenter

import com.ldoublem.loadingviewlib.view.LVBlock

class SelectApkActivity : BaseBackActivity<SelectApkView, SelectApkPresenter>(), SelectApkView {

    private val handler: Handler = Handler(Handler.Callback { msg ->
        if (msg.what == 1) {

            val list: List<AppInfo> = msg.obj as List<AppInfo>

            val adapter: AppAdapter = AppAdapter(list)
            adapter.onClick(object : AppAdapter.AppAdapterClick {
                override fun onClick(appItem: AppInfo) {
                    AlertDialog.Builder(this@SelectApkActivity)
                            .setTitle(StringFog.decrypt(""))
                            .setNeutralButton(StringFog.decrypt(""), null)
                            .setNegativeButton(StringFog.decrypt(""), object : DialogInterface.OnClickListener {
                                override fun onClick(dialogInterface: DialogInterface?, i: Int) {
                                    val intent: Intent = Intent()
                                    intent.putExtra(StringFog.decrypt(""), appItem.path)
                                    setResult(101, intent)
                                    finish()
                                }
                            })
                            .setMessage(StringFog.decrypt("") + appItem.name + StringFog.decrypt(""))
                            .create()
                            .show()
                }
            })
            val selectApkList: RecyclerView = findViewById(R.id.selectApkList)
            selectApkList.adapter = adapter
            val selectApkLoading: LVBlock = findViewById(R.id.selectApkLoading)
            selectApkLoading.visibility = View.GONE
            selectApkList.visibility = View.VISIBLE
        }
        false
    })

    override fun getLayoutId(): Int {
        return R.layout.activity_select_apk
    }

    override fun initData() {
        presenter?.getApks(packageManager)
    }

    override fun initView() {
        title = StringFog.decrypt("")
        val selectApkList: RecyclerView = findViewById(R.id.selectApkList)
        selectApkList.visibility = View.GONE
        val selectApkLoading: LVBlock = findViewById(R.id.selectApkLoading)
        selectApkLoading.startAnim()
        selectApkList.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
    }

    override fun initEvent() {
    }

    override fun getOnePresenter(): SelectApkPresenter {
        return SelectApkPresenter()
    }

    override fun showAppList(list: List<AppInfo>) {

        val message: Message = Message()
        message.what = 1
        message.obj = list
        handler.sendMessage(message)
    }
}
