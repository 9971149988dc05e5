/*
 * Builds three lookup tables in the static initializer that turn enum positions into small case
 * numbers for switch statements over ItemState, ItemOption and ItemMode. Each array is as long as
 * its enum's values(), so a lookup by ordinal stays in range, and any slot not set stays 0. Every
 * store sits in its own try block that catches NoSuchFieldError, so a constant missing at run time
 * leaves only its slot at 0 and class loading still succeeds.
 */
package app.animation;

import com.app.tgtg.model.remote.item.response.ItemState;

import companions.EnumCompanion;
import itemenums.ItemMode;
import itemenums.ItemOption;

public abstract class ItemStateSwitchMap {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;

    static {
        // Example: SOLD_OUT maps to 1 and FEW_LEFT to 5 whatever their ordinals are; a switch then
        // branches on these numbers.
        int[] itemStateMapping = new int[ItemState.values().length];
        try {
            itemStateMapping[ItemState.SOLD_OUT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            itemStateMapping[ItemState.SALES_ENDED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            itemStateMapping[ItemState.INACTIVE_TODAY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            itemStateMapping[ItemState.AVAILABLE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            itemStateMapping[ItemState.FEW_LEFT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = itemStateMapping;
        // ItemOption uses fixed indices instead of ordinal() calls: index 2 maps to 1, index 4 to
        // 2 and index 3 to 3, while indices 0 and 1 stay 0. The Companion value read in each block
        // is not used.
        int[] optionMapping = new int[ItemOption.values().length];
        try {
            EnumCompanion companion = ItemOption.Companion;
            optionMapping[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            EnumCompanion companion = ItemOption.Companion;
            optionMapping[4] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            EnumCompanion companion = ItemOption.Companion;
            optionMapping[3] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = optionMapping;
        // ItemMode index 0 maps to 1 and index 1 maps to 2.
        int[] modeMapping = new int[ItemMode.values().length];
        try {
            EnumCompanion companion = ItemMode.Companion;
            modeMapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            EnumCompanion companion = ItemMode.Companion;
            modeMapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$2 = modeMapping;
    }
}
