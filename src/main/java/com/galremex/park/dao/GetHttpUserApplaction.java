/*
 * Declares an empty class with no fields or methods.
 */
package com.galremex.park.dao;

public class GetHttpUserApplaction
{
}
