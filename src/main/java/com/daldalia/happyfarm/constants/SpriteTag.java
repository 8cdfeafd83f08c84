/*
 * An empty interface that holds no tag constants and has no members.
 */
package com.daldalia.happyfarm.constants;

public interface SpriteTag {
}
