package cc.evrivan.util

import cc.evrivan.StringFog

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

import org.apache.tools.ant.Project
import org.apache.tools.ant.taskdefs.Expand

class ZipUtil {
    companion object {
        /**
         * 解压zip到指定的路径
         *
         * @param zipFile ZIP的名称
         * @param descDir 要解压缩的路径
         * @throws IOException
         */
        @Throws(IOException::class)
        fun unzip(zipFile: String, descDir: String) {
            val buffer = ByteArray(1024)
            var inputStream: InputStream? = null
            var outputStream: OutputStream? = null
            var zf: ZipFile? = null
            try {
                zf = ZipFile(zipFile)
                val entries = zf.entries()
                while (entries.hasMoreElements()) {

                    //从ZipFile中得到一个ZipEntry
                    val zipEntry = entries.nextElement()
                    val zipEntryName = zipEntry.name

                    // 跳过会写到目标目录之外的条目
                    if (!File(descDir, zipEntryName).canonicalPath.startsWith(File(descDir).canonicalPath + File.separator)) {
                        continue
                    }
                    // 目录条目只建目录
                    if (zipEntry.isDirectory) {
                        File(descDir, zipEntryName).mkdirs()
                        continue
                    }

                    //用ZipFile获得InputStream
                    inputStream = zf.getInputStream(zipEntry)

                    //创建输出流
                    val descFilePath = descDir + File.separator + zipEntryName
                    val descFile = createFile(descFilePath)
                    outputStream = FileOutputStream(descFile)
                    while (true) {
                        val len: Int = inputStream.read(buffer)
                        if (len > 0) {
                            outputStream.write(buffer, 0, len)
                        } else {
                            break
                        }
                    }
                    inputStream.close()
                    outputStream.close()
                }
            } finally {
                // 关闭资源
                if (inputStream != null) {
                    inputStream.close()
                }
                if (outputStream != null) {
                    outputStream.close()
                }
                zf?.close()
            }
        }


        @Throws(IOException::class)
        private fun createFile(filePath: String): File {
            val file = File(filePath)
            val parentFile = file.parentFile!!
            if (!parentFile.exists()) {
                parentFile.mkdirs()
            }
            if (!file.exists()) {
                file.createNewFile()
            }
            return file
        }


        fun unZip(zipFile: String, outFile: String) {
            // 准备一个虚拟的 Project 作用域，该作用域仅用于承载 “解压” 这一个动作
            val proj = Project()
            val expand = Expand()
            // 将 taskName 和 taskType 设置为 expand
            expand.project = proj
            expand.taskType = StringFog.decrypt("")
            expand.taskName = StringFog.decrypt("")
            // 将要解压的 zip 文件作为 src 属性的参数
            expand.setSrc(File(zipFile))
            // 将解压路径作为 dest 属性的参数
            expand.setDest(File(outFile))
            expand.execute()
        }

        // 压缩文件夹
        fun zip(src: String?, dest: String?) {
            var out: ZipOutputStream? = null
            try {
                val outFile = File(dest)
                val fileOrDirectory = File(src)
                out = ZipOutputStream(FileOutputStream(outFile))
                if (fileOrDirectory.isFile) {
                    zipFileOrDirectory(out, fileOrDirectory, "")
                } else {
                    val entries = fileOrDirectory.listFiles()
                    for (entry in entries) {
                        zipFileOrDirectory(out, entry, "")
                    }
                }
            } finally {
                if (out != null) {
                    out.close()
                }
            }
        }

        private fun zipFileOrDirectory(out: ZipOutputStream, fileOrDirectory: File, curPath: String) {
            var input: FileInputStream? = null
            try {
                if (!fileOrDirectory.isDirectory) {
                    // 压缩文件
                    val buffer = ByteArray(4096)
                    var bytes_read: Int
                    input = FileInputStream(fileOrDirectory)
                    val entry = ZipEntry(curPath + fileOrDirectory.name)
                    out.putNextEntry(entry)
                    while (input.read(buffer).also { bytes_read = it } != -1) {
                        out.write(buffer, 0, bytes_read)
                    }
                    out.closeEntry()
                } else {
                    // 压缩目录
                    val entries = fileOrDirectory.listFiles()
                    for (entry in entries) {
                        // 递归压缩，更新curPath
                        zipFileOrDirectory(out, entry, curPath + fileOrDirectory.name + StringFog.decrypt(""))
                    }
                }
            } finally {
                if (input != null) {
                    try {
                        input.close()
                    } catch (ex: IOException) {
                        ex.printStackTrace()
                    }
                }
            }
        }
    }
}
