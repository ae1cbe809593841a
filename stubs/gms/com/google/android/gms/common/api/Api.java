/*
 * Stand-in for Google Play services (not the real library). See stubs/README.md.
 */
package com.google.android.gms.common.api;

/** Names an API a GoogleApiClient is built for; the stand-in only knows LocationServices.API. */
public final class Api {
}
