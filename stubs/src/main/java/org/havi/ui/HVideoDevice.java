/* Stand-in for the BD-J player (stubs/): the BD-J platform class the program calls, with only the members it calls. */
package org.havi.ui;

public class HVideoDevice extends HScreenDevice {
    public HVideoConfiguration getBestConfiguration(HVideoConfigTemplate template) {
        return new HVideoConfiguration();
    }

    /**
     * Unlike HAVi, this does not require reserveDevice first.
     */
    public boolean setVideoConfiguration(HVideoConfiguration configuration) throws HPermissionDeniedException, HConfigurationException {
        if (configuration == null) {
            throw new HConfigurationException();
        }
        return true;
    }
}
