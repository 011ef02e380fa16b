/*
 * Maps each login scene to its server number; getValue returns it, so SCENE_THIRD_ONE_BIND_LOGIN
 * gives 5.
 */
package com.didi.unifylogin.base.net;

/** Why the login page runs, with the value the sign-in server knows it by. */
public enum LoginScene {
    SCENE_THIRD_LOGIN(3),
    SCENE_THIRD_ONE_BIND_LOGIN(5);

    private final int value;

    LoginScene(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
