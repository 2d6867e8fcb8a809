package com.alvilia.game.library_base;

/**
 * Server addresses. No real host is known, so the pay pages are looked for on this machine.
 */
public class ModoContents {
    public static final String BASE_URL = "http://localhost/";
}
