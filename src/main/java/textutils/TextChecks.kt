package textutils

/** True when the text is null, empty or only blanks. */
fun String?.isBlankOrMissing(): Boolean = isNullOrBlank()
