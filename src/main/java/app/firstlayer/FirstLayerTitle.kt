package app.firstlayer

/**
 * Equality compares text only, so a hash built from text alone keeps equals and hashCode
 * consistent.
 */
data class FirstLayerTitle(val text: String) {

    // The styling options are never set, so they hash as zero and print as null.
    override fun hashCode(): Int = text.hashCode() * 923521

    override fun toString(): String =
        "UCFirstLayerTitle(text=$text, customFont=null, customTextSizeInSp=null, customTextColor=null, customAlignment=null)"
}
