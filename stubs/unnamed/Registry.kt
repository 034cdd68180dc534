// Stand-in for Coil's ComponentRegistry (coil3), under the name the app's image-loader factory uses.
package unnamed

import coil3.ComponentRegistry

class Registry(
    interceptors: List<Any?>,
    mappers: List<Any?>,
    keyers: List<Any?>,
    fetcherFactories: List<Any?>,
    decoderFactories: List<Any?>,
) : ComponentRegistry(interceptors, mappers, keyers, fetcherFactories, decoderFactories)
