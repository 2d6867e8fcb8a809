package com.alvilia.game.library_base.bean;

/**
 * The mini program to launch: its original id, the page path and the release type.
 */
public class MiniProgramBean {
    public String userName;
    public String path;
    public int miniprogramType;
}
