/*
 * A bare marker event with no fields; its type alone carries the meaning.
 */
package com.game.sdk.api.event;

public class GameActivityEvent {
}
