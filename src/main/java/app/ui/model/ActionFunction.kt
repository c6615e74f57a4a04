/*
 * Bundles many small conversions behind one function type, and the kind number given at
 * construction picks which one runs on each call. The branches read labels, ticket fields and
 * names, look up kotlinx serializers, describe and print JSON elements, log errors, mark semantics
 * nodes invisible and pick a dispatcher out of a coroutine context element. Each branch casts the
 * untyped argument to the type it expects, so an argument of another type makes it throw. Branches
 * with nothing to return give Unit. The file-level Suppress and OptIn let the serializer branches
 * use library-internal members such as isInterface and printQuoted.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.ui.model

import kotlinx.coroutines.CoroutineDispatcher
import app.logging.Logger
import kotlinx.serialization.PolymorphicSerializer as c_2
import app.search.model.ParcelableAmenity
import kotlinx.serialization.internal.isInterface
import kotlinx.serialization.serializerOrNull
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonArraySerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.json.JsonNullSerializer
import kotlinx.serialization.json.JsonObjectSerializer
import kotlinx.serialization.json.JsonPrimitiveSerializer
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlin.coroutines.CoroutineContext
import app.ticket2.Ticket
import kotlinx.serialization.json.internal.printQuoted
import android.location.Location
import atd.l.ChallengeResult
import atd.l.ChallengeResultCompleted
import com.usercentrics.sdk.errors.UsercentricsError
import de.braberio.network.entity.graphql.GraphqlError
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import app.passenger3.PassengerData

/**
 * kind is fixed per instance and chooses the branch in invoke; any value above 28 or below 0 falls
 * through to the last branch.
 */
class ActionFunction(private val kind: Int) : (Any?) -> Any? {

  override fun invoke(p: Any?): Any? {
      when(kind) {
          0 -> {
            // Kind 0 returns the amenity's label.
            val amenity = p as ParcelableAmenity
            return amenity.label
          }
          1 -> {
              val kClass = p as KClass<*>
              // Tries the class's own serializer first. If there is none, an interface gets a
              // polymorphic serializer; otherwise the result is null.
              return kClass.serializerOrNull()
                  ?: if (kClass.isInterface()) c_2(kClass) else null
          }
          2 -> {
              val kClass = p as KClass<*>
              // Kind 2 later narrows this star-projected result with an unchecked cast, because
              // nullable is only defined for serializers of non-null types.
              val retVal: KSerializer<*>? = kClass.serializerOrNull() ?: if (kClass.isInterface()) c_2(kClass) else null
              // Same lookup as kind 1, then made nullable. Stays null when no serializer is
              // found.
              return retVal?.let { (it as KSerializer<Any>).nullable }
          }
          3 -> {
              // Kind 3 only checks that p is a descriptor builder and leaves it unchanged.
              p as ClassSerialDescriptorBuilder
              return Unit
          }
          4 -> {
              p as String
              return p
          }
          5 -> {
              // Kind 5 registers the five JSON element kinds; they get indices 0 to 4 in this
              // order, and the builder rejects a name that is already registered.
              val builder = p as ClassSerialDescriptorBuilder
              builder.element("JsonPrimitive", JsonPrimitiveSerializer.descriptor)
              builder.element("JsonNull", JsonNullSerializer.descriptor)
              // The literal's serializer is private to the library; its descriptor is this primitive one.
              builder.element("JsonLiteral", PrimitiveSerialDescriptor("kotlinx.serialization.json.JsonLiteral", PrimitiveKind.STRING))
              builder.element("JsonObject", JsonObjectSerializer.descriptor)
              builder.element("JsonArray", JsonArraySerializer.descriptor)
              return Unit
          }
          6 -> {
              // Kind 6 formats one JSON object entry, with printQuoted adding quotes and escaping
              // the key; for example, key id with value 5 gives "id":5.
              p as Map.Entry<String, JsonElement>
              val key = p.key
              val value = p.value
              return StringBuilder().apply {
                  printQuoted(key) // show as quoted string
                  append(':')
                  append(value)
              }.toString()
          }
          7 -> {
              val e = p as GraphqlError
              return e.message
          }
          8 -> {
              // Kinds 8 to 17 each read one ticket field: category for 8, 11, 14 and 16, tag for 9
              // and 13, and order number for 10, 12, 15 and 17.
              val ticket = p as Ticket
              return ticket.category
          }
          9 -> {
              val ticket = p as Ticket
              return ticket.tag
          }
          10 -> {
              val ticket = p as Ticket
              return ticket.orderNumber
          }
          11 -> {
              val ticket = p as Ticket
              return ticket.category
          }
          12 -> {
              val ticket = p as Ticket
              return ticket.orderNumber
          }
          13 -> {
              val ticket = p as Ticket
              return ticket.tag
          }
          14 -> {
              val ticket = p as Ticket
              return ticket.category
          }
          15 -> {
              val ticket = p as Ticket
              return ticket.orderNumber
          }
          16 -> {
              val ticket = p as Ticket
              return ticket.category
          }
          17 -> {
              val ticket = p as Ticket
              return ticket.orderNumber
          }
          18 -> {
              // Kinds 18 and 19 pass the location on and return whatever the called function
              // returns.
              val loc = p as Location
              return ChallengeResult.a(loc)
          }
          19 -> {
              val loc = p as Location
              return ChallengeResultCompleted.a(loc)
          }
          20 -> {
              // Kind 20 only checks that p is a Boolean.
              p as Boolean
              return Unit
          }
          21 -> {
              val attendee = p as PassengerData
              // Kind 21 joins first and last name with one space; for example, A and B give "A B".
              return attendee.firstName + " " + attendee.lastName
          }
          22 -> {
              val err = p as UsercentricsError
              // Kinds 22 and 23 log the error's string form after a fixed prefix.
              Logger.log("Usercentrics error:" + err)
              return Unit
          }
          23 -> {
              val err = p as UsercentricsError
              Logger.log("Usercentrics error:" + err)
              return Unit
          }
          24 -> {
              val receiver = p as SemanticsPropertyReceiver
              // Kinds 24 to 27 hide the semantics node from accessibility services such as screen
              // readers; the value is Unit because the property carries no data.
              receiver[SemanticsProperties.InvisibleToUser] = Unit
              return Unit
          }
          25 -> {
              val receiver = p as SemanticsPropertyReceiver
              receiver[SemanticsProperties.InvisibleToUser] = Unit
              return Unit
          }
          26 -> {
              val receiver = p as SemanticsPropertyReceiver
              receiver[SemanticsProperties.InvisibleToUser] = Unit
              return Unit
          }
          27 -> {
              val receiver = p as SemanticsPropertyReceiver
              receiver[SemanticsProperties.InvisibleToUser] = Unit
              return Unit
          }
          28 -> {
              val element = p as CoroutineContext.Element
              // Returns null instead of throwing when the element is not a CoroutineDispatcher.
              return element as? CoroutineDispatcher
          }
          else -> {
              // Every remaining kind expects a String and writes it to the log.
              val token = p as String
              Logger.log("TOKEN FCM: $token")
              return Unit
          }
      }
  }
}
