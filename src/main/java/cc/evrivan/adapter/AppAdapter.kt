package cc.evrivan.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cc.evrivan.R
import cc.evrivan.StringFog
import cc.evrivan.bean.AppInfo
import cc.evrivan.holder.AppViewHoler
import java.text.SimpleDateFormat

class AppAdapter(private var list: List<AppInfo>) : RecyclerView.Adapter<AppViewHoler>() {
    private var listener: AppAdapterClick? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHoler {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_app, parent, false)
        return AppViewHoler(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: AppViewHoler, position: Int) {
        val appItem = list[position]
        holder.name!!.setText(appItem.name)
        holder.packageName!!.setText(appItem.packageName)
        holder.date!!.setText(SimpleDateFormat(StringFog.decrypt("")).format(appItem.installDate))
        holder.size!!.setText(appItem.size)
        holder.img!!.setImageDrawable(appItem.img)
        holder.itemView.setOnClickListener {
            listener?.onClick(appItem);
        }
    }

    fun onClick(listener: AppAdapterClick) {
        this.listener = listener
    }

    interface AppAdapterClick {
        fun onClick(appItem: AppInfo)
    }

}
