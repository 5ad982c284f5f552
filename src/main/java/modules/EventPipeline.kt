/*
 * Finds a contextual serializer for a class, given its type arguments' serializers, or returns
 * null.
 */
package modules

import descriptors.Descriptor
import kotlin.reflect.KClass

/** Contextual serializers by class. */
interface EventPipeline {
    interface Serializer {
        val descriptor: Descriptor
    }

    fun contextualSerializer(kClass: KClass<*>, typeArguments: List<Serializer>): Serializer?
}
