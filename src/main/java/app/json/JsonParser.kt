package app.json

import kotlinx.serialization.json.Json

/**
 * The consent services' JSON parser, handed to them by their container: the shared [Json] set up
 * by [JsonDeserializer].
 */
class JsonParser {
    val json: Json = JsonDeserializer.json
}
