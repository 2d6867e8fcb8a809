/*
 * Root callback type with one success method carrying a result of type T.
 */
package com.alvilia.game.module_login.base;

public interface BaseModoLoginCallback<T> {
    public void success(T t);
}
