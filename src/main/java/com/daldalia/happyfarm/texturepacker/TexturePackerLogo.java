/*
 * Zero-based region indices for the loading and logo images in a packed atlas.
 */
package com.daldalia.happyfarm.texturepacker;

public interface TexturePackerLogo {
	int LOADING_ID = 0;
	int LOGO_ID = 1;
}
