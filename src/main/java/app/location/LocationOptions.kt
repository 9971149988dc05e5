package app.location

/** Bounds of a location search; callers only ask for the default (the whole map). */
class LocationOptions
