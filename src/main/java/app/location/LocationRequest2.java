/*
 * Immutable request that holds a location, options, an offset and a limit, where a bitmask in the
 * constructor lets callers take a default for any of the four.
 */
package app.location;

import com.app.tgtg.model.remote.item.LatLngInfo;

public final class LocationRequest2 {
    public final LatLngInfo location;

    public final LocationOptions options;

    public final Integer offset;

    public final Integer limit;

    // Each set bit in mask replaces the matching argument with its default value.
    public LocationRequest2(LatLngInfo latLngInfo, LocationOptions locationOptions, Integer passedOffset, Integer passedLimit, int mask) {
        // Bit 1 selects location, bit 2 options, bit 4 offset and bit 8 limit. For example, mask 5
        // replaces location and offset with defaults but keeps the passed options and limit.
        LatLngInfo location = (mask & 1) != 0 ? new LatLngInfo(0.0d, 0.0d, 3, null) : latLngInfo;
        LocationOptions options = (mask & 2) != 0 ? new LocationOptions() : locationOptions;
        // The default offset or limit is 0; when the bit is clear, a null argument stays null.
        Integer offset = (mask & 4) != 0 ? Integer.valueOf(0) : passedOffset;
        Integer limit = (mask & 8) != 0 ? Integer.valueOf(0) : passedLimit;
        this.location = location;
        this.options = options;
        this.offset = offset;
        this.limit = limit;
    }

}
