package purchaseflow

/** The steps after a purchase, in the order PostPurchaseViewModel lists them. */
enum class PostPurchaseStep {
    NOTIFICATION_EXPLANATION,
    EMAIL_EXPLANATION,
    EMAIL_PROMPT,
    PHONE_EXPLANATION,
    PHONE_PROMPT,
    END;

    /** Set by the step before: whether this prompt should be shown. */
    var shouldPrompt: Boolean = false
}
