// Stand-in for the class that a string-obfuscation build plugin generates; no registry serves it.
// It decodes nothing: decrypt hands its argument back, so the texts that the code hides show empty.
package cc.evrivan

object StringFog {
    fun decrypt(value: String): String = value
}
