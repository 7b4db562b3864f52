package cc.evrivan.util

import java.io.File
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class FileJobsTest {
    @get:Rule
    val tmp = TemporaryFolder()

    /**
     * Bytes count 0, 1, 2 and so on, wrapping every 256, so a copy that zero-fills or reorders
     * data fails the comparisons.
     */
    private fun file(dir: File, name: String, bytes: Int) = File(dir, name).apply { writeBytes(ByteArray(bytes) { it.toByte() }) }

    @Test
    fun fileSizes() {
        val dir = tmp.newFolder("sizes")
        val top = file(dir, "a.bin", 3)
        file(File(dir, "sub").apply { mkdir() }, "b.bin", 5)
        assertEquals(3L, GetFileSize.getFileSizes(top))
        // getFileSize walks subfolders: 3 + 5 = 8.
        assertEquals(8L, GetFileSize.getFileSize(dir))
        assertEquals(2L, GetFileSize.getlist(dir))

        // getFileSizes on a missing file returns 0 and creates the file.
        val missing = File(dir, "missing.bin")
        assertEquals(0L, GetFileSize.getFileSizes(missing))
        assertTrue(missing.exists())
    }

    @Test
    fun formatsEachUnit() {
        assertEquals("500", GetFileSize.FormetFileSize(500))
        // Each unit is a power of 1024 and the text carries no unit, so 2 KB, 3 MB and 5 GB read
        // "2", "3" and "5".
        assertEquals("2", GetFileSize.FormetFileSize(2L * 1024))
        assertEquals("3", GetFileSize.FormetFileSize(3L * 1048576))
        assertEquals("5", GetFileSize.FormetFileSize(5L * 1073741824))
    }

    @Test
    fun zipsAFolderAndAFileAndUnzipsThemBothWays() {
        val dir = tmp.newFolder("src")
        val a = file(dir, "a.bin", 300)
        val b = file(dir, "b.bin", 5000)
        val folderZip = File(tmp.root, "folder.zip").path
        ZipUtil.zip(dir.path, folderZip)
        val fileZip = File(tmp.root, "file.zip").path
        // A single file can be zipped as well as a folder.
        ZipUtil.zip(a.path, fileZip)

        val viaZipFile = tmp.newFolder("out1")
        ZipUtil.unzip(folderZip, viaZipFile.path)
        val viaAnt = tmp.newFolder("out2")
        // unzip and unZip are separate readers, and both must restore the same bytes.
        ZipUtil.unZip(folderZip, viaAnt.path)
        for (out in listOf(viaZipFile, viaAnt)) {
            assertArrayEquals(a.readBytes(), File(out, "a.bin").readBytes())
            assertArrayEquals(b.readBytes(), File(out, "b.bin").readBytes())
        }
        val single = tmp.newFolder("out3")
        ZipUtil.unzip(fileZip, single.path)
        // The lone file sits at the archive root, not under its folder.
        assertEquals(listOf("a.bin"), single.list()!!.toList())
        assertArrayEquals(a.readBytes(), File(single, "a.bin").readBytes())

        // zip does not create the target's missing parent folder; it throws IOException instead.
        assertThrows(IOException::class.java) { ZipUtil.zip(a.path, File(tmp.root, "missing/out.zip").path) }
    }

    @Test
    fun unzipMakesFoldersAndSkipsEntriesOutsideTheTarget() {
        val zip = File(tmp.root, "evil.zip")
        ZipOutputStream(zip.outputStream()).use {
            // "../evil.txt" would land beside out, in tmp.root. "dir/" is a folder entry with no
            // data.
            for (name in listOf("../evil.txt", "ok.txt", "dir/", "dir/in.txt")) {
                it.putNextEntry(ZipEntry(name))
                if (!name.endsWith("/")) it.write(name.toByteArray())
                it.closeEntry()
            }
        }
        val out = tmp.newFolder("out")
        ZipUtil.unzip(zip.path, out.path)
        // The escaping entry is skipped rather than written, and the rest still extract.
        assertFalse(File(tmp.root, "evil.txt").exists())
        assertEquals("ok.txt", File(out, "ok.txt").readText())
        assertEquals("dir/in.txt", File(out, "dir/in.txt").readText())
    }
}
