package descriptors

/** Describes how a type is written: its kind and the descriptors of its elements. */
interface Descriptor {
    val kind: SerialKind
    val isInline: Boolean
    fun elementDescriptor(index: Int): Descriptor
}
