/*
 * Two integer mode constants: default is 0 and alternate is 1.
 */
package com.lorlelin.radius;

public abstract class ModeConstants {

    public static final int DEFAULT_MODE    = 0;
    public static final int ALTERNATE_MODE = 1;
}
