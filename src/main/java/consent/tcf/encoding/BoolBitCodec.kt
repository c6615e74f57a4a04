package consent.tcf.encoding

// ──────────────────────────────────────────────────────────────┐
//  BoolBitCodec – single‑bit helpers                             │
// ──────────────────────────────────────────────────────────────┘
object BoolBitCodec {

    /**
     * Decode a **single** bit char into `true/false`.
     *
     * Boolean fields are written as a single ASCII `"0"` / `"1"`.
     *
     * @param value A **one‑character** string; any value other than `"1"` is
     *              silently treated as `false`.
     */
    fun parseBit(value: String): Boolean = value == "1"

    /**
     * Encode a Boolean into `"1"` (true) or `"0"` (false).
     */
    fun formatBit(value: Boolean): String = if (value) "1" else "0"
}
