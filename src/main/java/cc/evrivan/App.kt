package cc.evrivan

class App {
    companion object{
        fun getName(value: String):String?{
            var sbu = StringBuffer()
            val str = StringFog.decrypt("").split("")
            for (str1 in str) {
            }

            // each separated token is a numeric char code
            for (j in value.split(StringFog.decrypt("").toRegex()).toTypedArray()) {
                sbu.append(j.toInt().toChar())
            }
            return sbu.toString()
        }
    }
}
