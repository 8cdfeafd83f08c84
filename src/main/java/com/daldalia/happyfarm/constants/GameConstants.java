/*
 * An empty interface that declares no constants and has no members.
 */
package com.daldalia.happyfarm.constants;

public interface GameConstants {
}
