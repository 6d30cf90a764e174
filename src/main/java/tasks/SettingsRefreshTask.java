package tasks;

import app.util.SettingsManager;

/**
 * MainService's task 0: drops the Settings held in memory and loads them again, so a newer
 * settings version on the config host is picked up while the app runs.
 */
public final class SettingsRefreshTask implements Runnable {

    @Override
    public void run() {
        SettingsManager.settings = null;
        SettingsManager.getSettings();
    }
}
