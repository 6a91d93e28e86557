// Stands in for the plugin framework's host configuration (RePlugin's config object), which no public
// registry serves. It only carries the settings the host hands over in PluginManagerInit.
package unnamed;

public class PluginConfig {
    private PluginCallbacks hostCallbacks;
    private PluginEventListener eventCallbacks;
    private boolean debugMode;
    private boolean installAllowed = true;

    public PluginCallbacks getHostCallbacks() {
        return hostCallbacks;
    }

    public void setHostCallbacks(PluginCallbacks hostCallbacks) {
        this.hostCallbacks = hostCallbacks;
    }

    public PluginEventListener getEventCallbacks() {
        return eventCallbacks;
    }

    public void setEventCallbacks(PluginEventListener eventCallbacks) {
        this.eventCallbacks = eventCallbacks;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void setInstallAllowed(boolean installAllowed) {
        this.installAllowed = installAllowed;
    }
}
