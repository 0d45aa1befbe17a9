package com.galremex.park.util;

/**
 * Declares no members, so it behaves as a plain Thread.
 */
public class XmppRunnable extends Thread {
}
