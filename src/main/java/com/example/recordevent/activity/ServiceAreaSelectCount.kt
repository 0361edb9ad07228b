/*
 * Reports zero for every service-area list, whatever its size or contents.
 */
package com.example.recordevent.activity

object ServiceAreaSelectCount : (List<ServiceAreaEntity>) -> Int by { 0 }
