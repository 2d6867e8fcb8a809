/*
 * Mutable state for a loading screen: setLoadingProgress replaces the progress and the tip
 * together, while show (false at first) and visible (true at first) are independent flags.
 */
package com.alvilia.game.module_rn.model;

/**
 * The loading screen's state: progress 0 to 100 with its text, the tip, and whether it shows.
 */
public class LoadingModel {
    private int progress;
    private String tipTxt;
    private boolean show;
    private boolean visible = true;

    public LoadingModel(String tipTxt, int progress) {
        this.tipTxt = tipTxt;
        this.progress = progress;
    }

    public void setLoadingProgress(int progress, String tipTxt) {
        this.progress = progress;
        this.tipTxt = tipTxt;
    }

    public int getProgress() {
        return progress;
    }

    public String getProgressTxt() {
        // No clamping happens, so 42 reads "42%" and a value outside 0 to 100 is shown as given.
        return progress + "%";
    }

    public String getTipTxt() {
        return tipTxt;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
