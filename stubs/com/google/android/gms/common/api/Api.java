// Stand-in for Google Play services games (not the real SDK): names a service for addApi.
package com.google.android.gms.common.api;

public final class Api {
}
