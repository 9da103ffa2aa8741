/*
 * Holds the asset file names of the title and body text fonts.
 */
package com.zenvatec;

public class Basicutil {
    public static String appFontTitle = "AvenirLTStd-Light_0.otf";
    public static String appFontText = "AvenirLTStd-Heavy_0.otf";
}
