/*
 * Serializable user-info holder that declares no fields of its own.
 */
package com.galremex.library.model;

import java.io.Serializable;

public class M_DriveUserInfo implements Serializable {
}
