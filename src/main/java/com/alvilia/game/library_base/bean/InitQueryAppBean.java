package com.alvilia.game.library_base.bean;

/**
 * The app's start-up query answer, handed to the React Native login.
 */
public class InitQueryAppBean {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
    }
}
