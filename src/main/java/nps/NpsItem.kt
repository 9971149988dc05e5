package nps

import kotlinx.serialization.Serializable

/** The step of the NPS card the user is on; [title] is sent with the analytics events. */
@Serializable
enum class NpsStep(val title: String) { RATING("Rating"), THANKS("Thanks") }

/** A delivery order the user may rate: the score (0-10) and comment given so far. */
@Serializable
data class NpsItem(
    val orderId: String,
    var npsScore: Int = -1,
    var npsComment: String? = null,
    var step: NpsStep = NpsStep.RATING,
    var rated: Boolean = false,
)
