/* Stand-in for the BD-J player (stubs/): the BD-J platform class the program calls, with only the members it calls. */
package org.havi.ui;

import java.awt.Dimension;

public class HVideoDevice extends HScreenDevice {
    private HVideoConfiguration configuration = new HVideoConfiguration(new Dimension(1920, 1080));

    public HVideoConfiguration getBestConfiguration(HVideoConfigTemplate template) {
        Object size = template.getPreferenceObject(8);
        return new HVideoConfiguration(size instanceof Dimension ? (Dimension) size : new Dimension(1920, 1080));
    }

    public boolean setVideoConfiguration(HVideoConfiguration configuration) throws HPermissionDeniedException, HConfigurationException {
        if (configuration == null) {
            throw new HConfigurationException();
        }
        this.configuration = configuration;
        return true;
    }

    public HVideoConfiguration getCurrentConfiguration() {
        return configuration;
    }
}
