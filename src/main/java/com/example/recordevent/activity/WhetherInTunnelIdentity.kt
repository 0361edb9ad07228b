/*
 * Returns each tunnel option string unchanged as its own label.
 */
package com.example.recordevent.activity

object WhetherInTunnelIdentity : (String) -> String by { it }
