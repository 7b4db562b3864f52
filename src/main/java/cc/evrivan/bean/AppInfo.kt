package cc.evrivan.bean

import android.graphics.drawable.Drawable
import cc.evrivan.StringFog
import java.util.Date

data class AppInfo(
    var name: String = "",
    var img: Drawable? = null,
    var packageName: String = "",
    var installDate: Date = Date(),
    var versionName: String = "",
    var versionNo: String = "",
    var size: String = "",
    var path: String = ""
) {

    override fun toString(): String {
        return StringFog.decrypt("") + name + StringFog.decrypt("") + img +
                StringFog.decrypt("") + packageName + StringFog.decrypt("") + installDate + StringFog.decrypt("") + versionName +
                StringFog.decrypt("") + versionNo + StringFog.decrypt("") + size + StringFog.decrypt("") + path + StringFog.decrypt("")
    }
}
