package com.alvilia.game.library_base.model;

/**
 * The signed-in user kept under the "local_user" preference and handed to the login callback.
 */
public class ModoUserinfo {
    public String uid;
    public String token;
}
