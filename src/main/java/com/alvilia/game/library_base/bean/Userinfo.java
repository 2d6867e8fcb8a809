package com.alvilia.game.library_base.bean;

/**
 * The server's view of a signed-in user.
 */
public class Userinfo {
}
