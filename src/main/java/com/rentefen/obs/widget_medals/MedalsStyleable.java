/*
 * The index constants 0 to 3 select entries of attributes, so attributes[indexSecond] is its
 * second; reordering the array changes what each index means.
 */
package com.rentefen.obs.widget_medals;

/**
 * Styleable class for medals
 */
public final class MedalsStyleable {

    public static final int indexFirst = 0;
    public static final int indexSecond = 1;
    public static final int indexThird = 2;
    public static final int indexFourth = 3;

    public static final int[] attributes = new int[]{
        2130969082,
        2130969135,
        2130969466,
        2130969695
    };
}
