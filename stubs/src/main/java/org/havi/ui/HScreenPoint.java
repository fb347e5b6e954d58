/* Stand-in for the BD-J player (stubs/): the BD-J platform class the program calls, with only the members it calls. */
package org.havi.ui;

public class HScreenPoint {
    public float x, y;

    public HScreenPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
