package com.gl;

/**
 * Kinds of custom remote device; the constant order is part of the contract, since ordinal values
 * shift if one is inserted.
 */
public enum CustomType {
    /**custom*/
    CUSTOM,
    /**air conditioner*/
    AC,
    /**tv*/
    TV,
    /**set top box*/
    STB,
    /**curtain control*/
    CURTAIN,
    /**fan control*/
    FAN,
    /**sound box control*/
    SOUNDBOX,
    /**rc light*/
    RC_LIGHT,
    /**iptv ctrl*/
    IPTV,
    /**Ac&Fan comb*/
    AC_FAN,
    /**projector*/
    PROJECTOR,
    /**air purifier*/
    AIR_PURIFIER,
    /**one key*/
    ONE_KEY,
    /**
     * Last constant; appending new kinds after it keeps earlier ordinals unchanged.
     */
    GRATIA_KEY;
}
