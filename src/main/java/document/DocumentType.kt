package document

/** The documents of a charity order. */
enum class DocumentType { PICKUP_DOCUMENT, MANIFEST }
