/*
 * One quiz color: a color resource id, its name, and whether its tile is outlined.
 */
package com.belravia.armoney.models;

public class ColorModel {
    public int colorCode;
    public String colorName;
    public boolean isSelected;
}
