// Stand-in for com.github.mikephil.charting.components.Description (MPAndroidChart 3.0, not served by any registry):
// the chart's description label; this stand-in only keeps whether it is enabled.
package com.github.mikephil.charting.components;

public class Description {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
