package actions

/** A share started from the share selector sheet's story or feed icon. */
interface ShareAction : Runnable
