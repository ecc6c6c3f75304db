/*
 * Turns a numeric product type code into a readable label for logs, with the raw code appended in
 * brackets.
 */
package com.zenlavex.homemate.core.product;

/**
 * 产品类型名称
 */
public class ProductTypeNames {

    public static String describeProductType(int type) {
        String name;
        switch (type) {
            case 0:
                name = "zigbee device";
                break;

            case 1:
                name = "WiFi device";
                break;

            case 2:
                name = "Cicenter 300";
                break;

            case 3:
                name = "Minhub";
                break;

            default:
                name = "unknown";
                break;
        }
        // Codes that match no case still keep their number, so 3 gives "Minhub[3]" and 7 gives
        // "unknown[7]".
        return name + "[" + type + "]";
    }
}
