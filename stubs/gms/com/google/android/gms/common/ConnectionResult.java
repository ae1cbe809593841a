/*
 * Stand-in for Google Play services (not the real library): Play services' location client works
 * only beside the Play services app on a phone, a host that is not here. See stubs/README.md.
 */
package com.google.android.gms.common;

/** The reason a connection failed; this stand-in never fails, so nothing creates one. */
public class ConnectionResult {
}
