package cc.evrivan.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cc.evrivan.R

class AppViewHoler(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * These are nullable because findViewById gives null when the item layout lacks the id.
     */
    var name: TextView? = itemView.findViewById(R.id.appName)
    var packageName: TextView? = itemView.findViewById(R.id.appPackageName)
    var date: TextView? = itemView.findViewById(R.id.appDate)
    var size: TextView? = itemView.findViewById(R.id.appSize)
    var img: ImageView? = itemView.findViewById(R.id.appImg)
}
