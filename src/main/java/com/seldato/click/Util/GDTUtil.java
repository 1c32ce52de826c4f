/*
 * Holds one shared mutable flag, isOnStoreUpdate, starting false.
 */
package com.seldato.click.Util;

public class GDTUtil {

    public static boolean isOnStoreUpdate = false;

}
