package cc.evrivan.util

import cc.evrivan.StringFog

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.text.DecimalFormat

class GetFileSize {
    companion object {
        @Throws(IOException::class)
        fun getFileSizes(f: File): Long {
            var size: Long = 0
            if (f.exists()) {
                val fis = FileInputStream(f)
                size = fis.available().toLong()
                fis.close()
            } else {
                f.createNewFile()
                println(StringFog.decrypt(""))
            }
            return size
        }

        fun getFileSize(f: File): Long {
            var size: Long = 0
            val flist = f.listFiles()
            for (i in flist.indices) {
                if (flist[i].isDirectory) {
                    size = size + getFileSize(flist[i])
                } else {
                    size = size + flist[i].length()
                }
            }
            return size
        }

        fun FormetFileSize(fileS: Long): String {
            val df = DecimalFormat(StringFog.decrypt(""))
            return when {
                fileS < 1024 -> df.format(fileS.toDouble()) + StringFog.decrypt("");
                fileS < 1048576 -> df.format(fileS / 1024.toDouble()) + StringFog.decrypt("");
                fileS < 1073741824 -> df.format(fileS / 1048576.toDouble()) + StringFog.decrypt("");
                else -> df.format(fileS / 1073741824.toDouble()) + StringFog.decrypt("");
            }
        }

        fun getlist(f: File): Long {
            val flist = f.listFiles()
            var size = flist.size.toLong()
            for (i in flist.indices) {
                if (flist[i].isDirectory) {
                    size = size + getlist(flist[i]) - 1
                }
            }
            return size
        }
    }
}
