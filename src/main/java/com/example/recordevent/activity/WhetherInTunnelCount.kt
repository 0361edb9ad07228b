/*
 * Reports zero for every list of strings, regardless of size.
 */
package com.example.recordevent.activity

object WhetherInTunnelCount : (List<String>) -> Int by { 0 }
