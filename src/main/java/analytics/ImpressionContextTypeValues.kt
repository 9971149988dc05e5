// the enum serializer factory is published by the library but marked internal
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package analytics

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.createAnnotatedEnumSerializer

/**
 * Supplies the serializer for ImpressionContextType when invoked, by delegating to the library's
 * annotated-enum factory.
 */
class ImpressionContextTypeValues : kotlin.jvm.functions.Function0<KSerializer<ImpressionContextType>> {
    /**
     * Serial names and annotation slots are matched to ImpressionContextType.values() by position,
     * so the nine entries must follow the enum's declaration order.
     */
    override fun invoke(): KSerializer<ImpressionContextType> = createAnnotatedEnumSerializer("com.app.tgtg.services.analytics.ImpressionContextType", ImpressionContextType.values(), arrayOf<String?>("DISCOVER", "LIST", "MAP", "FAVORITE_LIST", "DETAIL", "BUCKET", "DELIVERY_LIST", "SEARCH_LIST", "RECOMMENDATIONS"), arrayOf<Array<Annotation>?>(null, null, null, null, null, null, null, null, null), null)
}
