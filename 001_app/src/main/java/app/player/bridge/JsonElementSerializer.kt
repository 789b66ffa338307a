/*
 * Lets arbitrary plain Kotlin values (maps, lists, strings, numbers and booleans) take part in
 * kotlinx serialization by converting them to and from a JsonElement through JsonValueConverter.
 * It reuses the JsonElement descriptor.
 */
package app.player.bridge

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement

internal object JsonElementSerializer : KSerializer<Any> {

    private val jsonElementSerializer = JsonElement.serializer()
    override val descriptor: SerialDescriptor = jsonElementSerializer.descriptor

    override fun serialize(encoder: Encoder, value: Any) =
        encoder.encodeSerializableValue(jsonElementSerializer, JsonValueConverter.toJsonElement(value))

    /**
     * A JSON null has no non-null Any form, so it decodes to the string "null".
     */
    override fun deserialize(decoder: Decoder): Any =
        JsonValueConverter.toPlainObject(decoder.decodeSerializableValue(jsonElementSerializer)) ?: "null"
}
