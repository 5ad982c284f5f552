package errors

import descriptors.Descriptor

/** Map keys of this descriptor's kind can't be written. */
fun invalidKeyKindException(keyDescriptor: Descriptor): IllegalArgumentException =
    IllegalArgumentException("Value of type '$keyDescriptor' can't be used as a map key: its kind is ${keyDescriptor.kind}")
