package function;

import kotlin.jvm.functions.Function1;

/** A one-argument callback written in Java and handed to Kotlin code as a function. */
@SuppressWarnings("rawtypes")
public interface OneArgFunction extends Function1 {
}
