package app.di

/**
 * The factories ServiceFactory hands out for ids 0, 24 and 25 (indices 0, 1, 2): assisted
 * factories of background workers, which build their worker from [factory]'s graph. The workers
 * are not part of the app's sources, so nothing asks these factories for one yet.
 */
class IndexedFactory(val factory: ServiceFactory, val index: Int)
