/* Stand-in for the BD-J player (stubs/): the BD-J platform class the program calls, with only the members it calls. */
package org.havi.ui;

import java.util.HashMap;
import java.util.Map;

public class HSceneTemplate {
    private final Map preferences = new HashMap();

    public void setPreference(int preference, Object object, int priority) {
        preferences.put(new Integer(preference), object);
    }

    public Object getPreferenceObject(int preference) {
        return preferences.get(new Integer(preference));
    }
}
