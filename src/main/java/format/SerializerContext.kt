package format

import modules.EventPipeline

/** The writer's settings and the module its contextual serializers come from. */
class SerializerContext(val module: EventPipeline, val configuration: Configuration) {
    class Configuration(val allowStructuredMapKeys: Boolean)
}
