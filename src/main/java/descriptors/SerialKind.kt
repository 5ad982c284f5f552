/*
 * ENUM, CONTEXTUAL, LIST and MAP are singletons compared by identity, while PrimitiveKind and
 * PolymorphicKind stay open to subclassing.
 */
package descriptors

/** The kinds a Descriptor can have. */
open class SerialKind {
    object ENUM : SerialKind()
    object CONTEXTUAL : SerialKind()
}

open class PrimitiveKind : SerialKind()

sealed class StructureKind : SerialKind() {
    object LIST : StructureKind()
    object MAP : StructureKind()
}

open class PolymorphicKind : SerialKind()
