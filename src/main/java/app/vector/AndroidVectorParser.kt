/*
 * Reads float attributes from a TypedArray on behalf of an XML resource parser, falling back to a
 * default when the XML has no such attribute. It also collects the changing-configuration bits of
 * every array it reads. Equality, hashing and toString use only the parser and those bits.
 */
package app.vector

import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import app.libversion.TypedHolder
import app.xml.XmlAttributes

class AndroidVectorParser(
    xmlResourceParser: XmlResourceParser,
) {

    val xmlParser: XmlResourceParser

    /**
     * Bits are only ever ORed in, so once set they are never cleared.
     */
    var config: Int = 0

    /**
     * Not part of equals, hashCode or toString.
     */
    val pathBuffer: TypedHolder = TypedHolder(12, false).also {
        it.payload = FloatArray(64)
    }

    init {
        this.xmlParser = xmlResourceParser
    }

    fun getFloatAttribute(
        typedArray: TypedArray,
        str: String,
        i: Int,
        f: Float,
    ): Float {
        // The TypedArray is consulted only when the parser reports the attribute by name;
        // otherwise f is returned unchanged.
        val f2 =
            if (XmlAttributes.hasAttribute(this.xmlParser, str)) {
                typedArray.getFloat(i, f)
            } else {
                f
            }
        // Merged even when the default was returned, so every call adds the array's configuration
        // bits.
        addConfig(typedArray.getChangingConfigurations())
        return f2
    }

    fun addConfig(i: Int) {
        this.config = this.config or i
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AndroidVectorParser) return false
        val other2: AndroidVectorParser = other
        return this.xmlParser.equals(other2.xmlParser) && this.config == other2.config
    }

    override fun hashCode(): Int {
        return ((xmlParser.hashCode() * 31) + this.config)
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("AndroidVectorParser(xmlParser=")
        sb.append(xmlParser)
        sb.append(", config=")
        sb.append(this.config)
        sb.append(')')
        return sb.toString()
    }
}
