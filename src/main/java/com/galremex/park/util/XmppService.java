package com.galremex.park.util;

/**
 * Declares no members and carries no state or behaviour.
 */
public class XmppService {
}
