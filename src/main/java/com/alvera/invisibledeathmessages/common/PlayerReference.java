/*
 * Pairs a player's account name with a plain-text display name for matching.
 */
package com.alvera.invisibledeathmessages.common;

public record PlayerReference(String name, String displayName) {
}
