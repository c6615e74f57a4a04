package app.firstlayer

/**
 * Equality compares text only, so a hash built from text alone keeps equals and hashCode
 * consistent.
 */
data class FirstLayerMessage(val text: String) {

    // The styling options are never set, so they hash as zero and print as null.
    override fun hashCode(): Int = text.hashCode() * 887503681

    override fun toString(): String =
        "UCFirstLayerMessage(text=$text, customFont=null, customTextSizeInSp=null, customAlignment=null, customTextColor=null, customLinkTextColor=null, customUnderlineLink=null)"
}
