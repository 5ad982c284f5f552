package helpers

import descriptors.Descriptor
import kotlin.reflect.KClass

/** A descriptor that remembers the class it was made for. */
interface CapturedDescriptor : Descriptor {
    val capturedClass: KClass<*>
}

/** The class a contextual descriptor was made for, if it remembers one. */
fun capturedClass(descriptor: Descriptor): KClass<*>? = (descriptor as? CapturedDescriptor)?.capturedClass
